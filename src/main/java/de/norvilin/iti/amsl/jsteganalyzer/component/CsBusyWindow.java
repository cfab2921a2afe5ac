package de.norvilin.iti.amsl.jsteganalyzer.component;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

/**
 * <code>CsBusyWindow</code> stellt ein Fenster dar, das dem Benutzer visualisiert, dass das
 * Programm am Arbeiten ist.
 */
public class CsBusyWindow extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel rootPanel = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JLabel labIcon = new JLabel();
	private JLabel label = new JLabel();
	private JLabel label2 = new JLabel();
	private JLabel labTextBegin = new JLabel( "Start" );
	private JLabel labTextTime = new JLabel( "Ausführungszeit" );
	private JLabel labTextTotalMemory = new JLabel( "Gesamter Speicher" );
	private JLabel labTextMaxMemory = new JLabel( "Maximaler Speicher" );
	private JLabel labTextFreeMemory = new JLabel( "Freier Speicher" );
	private JLabel labTextUsedMemory = new JLabel( "Benutzter Speicher" );
	
	private JLabel labBegin = new JLabel();
	private JLabel labTime = new JLabel();
	private JLabel labTotalMemory = new JLabel();
	private JLabel labMaxMemory = new JLabel();
	private JLabel labFreeMemory = new JLabel();
	private JLabel labUsedMemory = new JLabel();
	
	private CsWorkerThread worker;
	private CsControlThread controlThread;
	private JPanel labelPanel = new JPanel();
	private GridBagLayout gridBagLayout1 = new GridBagLayout();
	
	private JProgressBar oProgressBarOverall = new JProgressBar( JProgressBar.HORIZONTAL );
	private JProgressBar oProgressBar = new JProgressBar( JProgressBar.HORIZONTAL );
	private JPanel oEmptyPanel = new JPanel ();
	private static final String oTitle = "Beschäftigt";
	private static final String oMessage = "";
	
	
	/**
	 * Konstruktor.
	 * 
	 * @param worker CsWorkerThread welches angezeigt werden soll
	 */
	public CsBusyWindow( CsWorkerThread worker ) {
		this.init( worker, oTitle, oMessage );
	}
	
	
	/**
	 * Konstruktor.
	 * 
	 * @param owner JDialog welches dieses Fenster besitzen soll
	 * @param worker CsWorkerThread welches angezeigt werden soll
	 */
	public CsBusyWindow( JDialog owner, CsWorkerThread worker ) {
		super( owner );
		this.init( worker, oTitle, oMessage );
	}
	
	
	/**
	 * Konstruktor.
	 * 
	 * @param owner JFrame welches dieses Fenster besitzen soll
	 * @param worker CsWorkerThread welches angezeigt werden soll
	 */
	public CsBusyWindow( JFrame owner, CsWorkerThread worker ) {
		super( owner );
		this.init( worker, oTitle, oMessage );
	}
	
	
	/**
	 * Konstruktor.
	 * 
	 * @param owner JDialog welches dieses Fenster besitzen soll
	 * @param worker CsWorkerThread welches angezeigt werden soll
	 * @param title Titel des Fensters
	 * @param message Text für den Benutzer
	 */
	public CsBusyWindow( JDialog owner, CsWorkerThread worker, String title, String message ) {
		super( owner );
		this.init( worker, title, message );
	}
	
	
	/**
	 * Konstruktor.
	 * 
	 * @param owner JFrame welches dieses Fenster besitzen soll
	 * @param worker CsWorkerThread welches angezeigt werden soll
	 * @param title Titel des Fensters
	 * @param message Text für den Benutzer
	 */
	public CsBusyWindow( JFrame owner, CsWorkerThread worker, String title, String message ) {
		super( owner );
		this.init( worker, title, message );
	}
	
	
	/**
	 * Konstruktor.
	 * 
	 * @param owner JFrame welches dieses Fenster besitzen soll
	 */
	protected CsBusyWindow ( JFrame owner ) {
		super ( owner );
	}

	
	/**
	 * Führt einige Initialisierungen am CsBusyWindow aus.<br>
	 * <br>
	 * Diese Methode erwartet den zu beobachtenden CsWorkerThread, sowie ein Titel bzw. Text für das Fenster.
	 * 
	 * @param worker CsWorkerThread welches angezeigt werden soll
	 * @param title Titel des Fensters
	 * @param message Text für den Benutzer
	 */
	private void init ( CsWorkerThread worker, String title, String message ) {
		// The dialog is modal, so setVisible(true) blocks the caller until kill hides it.
		this.setModal( true );
		this.worker = worker;
		// A null worker is allowed here, but CsControlThread.run and kill both dereference it
		// later.
		if (worker != null) {
			worker.setBusyWindow( this );
			// The worker runs at minimum priority so that the event thread keeps the window
			// responsive.
			worker.setPriority( Thread.MIN_PRIORITY );
		}

		controlThread = new CsControlThread();
		controlThread.setBusyWindow( this );
		// The dialog stays hidden during setup so that the control thread is not started before
		// the layout is built.
		this.setVisible(false);

		try {
			this.jbInit();
			this.setTitle( title );
			this.setSize( 400, 250 );
			this.setResizable( false );
			CsWindowUtil.setWindowCentered( this );
			label.setText( message );
			// The user cannot close the window; only kill, called once the worker has ended,
			// removes it.
			this.setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
			this.initProgressBar();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	/**
	 * Blendet das <code>CsBusyWindow</code> ein bzw. aus.<br>
	 * <br>
	 * Wird das Fenster eingeblendet, so wird der beinhaltete
	 * <code>CsWorkerThread</code> ausgeführt.
	 *
	 * @param b <code>boolean</code> <code>true</code> - Fenster wird sichtbar, sonst nicht.
	 */
	public void setVisible(boolean b) {
		// Starting the control thread starts the worker. This must happen before super.setVisible,
		// because a modal dialog blocks there. A second setVisible(true) would start the same
		// thread again and throw IllegalThreadStateException.
		if (b && this.controlThread != null)
			controlThread.start();

		super.setVisible(b);
	}

	
	/**
	 * Liefert den <code>CsWorkerThread</code>, welcher dieses
	 * Fenster beinhaltet.
	 *
	 * @return CsWorkerThread
	 */
	public Thread getWorkerThread() {
		return worker;
	}

	
	/**
	 * Sorgt dafür, dass das <code>CsBusyWindow</code> geschlossen
	 * wird.
	 */
	public void kill() {
		this.setVisible(false);
		this.dispose();
		this.worker.setBusyWindow( null );
		this.controlThread.setBusyWindow( null );
		this.worker = null;
		this.controlThread = null;
		this.getRootPane().removeAll();
		this.removeAll();
		this.labIcon.setIcon(null);
		this.labIcon.removeAll();
		// getOwner is null for the constructor without an owner, so this line would throw in that
		// case.
		this.getOwner().remove(this);
	}

	
	/**
	 * Sorgt dafür, dass der anzuzeigende Text gesetzt wird.
	 * 
	 * @param text String
	 */
	public void setText(String text) {
		this.label.setText(text);
		label.repaint();
	}
	
	/**
	 * Sorgt dafür, dass der anzuzeigende Text für eine von diesem
	 * CsBusyWindow beinhaltete Datei gesetzt wird.
	 * 
	 * @param oFile String
	 */
	public void setFileText(String oFile) {
		this.label2.setText( oFile );
		label2.repaint();
	}
	
	
	/**
	 * Setzt den freien Speicher von der Ausführungsumgebung für den Benutzer sichtbar.
	 * 
	 * @param text Freier Speicher
	 */
	public void setFreeMemory( String text ) {
		this.labFreeMemory.setText( text );
		this.labFreeMemory.repaint();
	}	
	
	
	/**
	 * Setzt den benutzten Speicher von der Ausführungsumgebung für den Benutzer sichtbar.
	 * 
	 * @param text Benutzter Speicher
	 */
	public void setUsedMemory( String text ) {
		this.labUsedMemory.setText( text );
		this.labUsedMemory.repaint();
	}	
	
	
	/**
	 * Setzt den angeforderten Speicher von der Ausführungsumgebung für den Benutzer sichtbar.
	 * 
	 * @param text Gesamter Speicher
	 */
	public void setTotalMemory( String text ) {
		this.labTotalMemory.setText( text );
		this.labTotalMemory.repaint();
	}
	
	
	/**
	 * Setzt den maximal möglichen Speicher von der Ausführungsumgebung für den Benutzer sichtbar.
	 * 
	 * @param text Maximaler Speicher
	 */
	public void setMaxMemory( String text ) {
		this.labMaxMemory.setText( text );
		this.labMaxMemory.repaint();
	}
	
	
	/**
	 * Setzt den Startzeitpunkt der Ausführung für den Benutzer sichtbar.
	 * 
	 * @param text Startzeitpunkt
	 */
	public void setBegin( String text ) {
		this.labBegin.setText( text );
		this.labBegin.repaint();
	}
	
	
	/**
	 * Setzt die Ausführungszeit für den Benutzer sichtbar.
	 * 
	 * @param text Ausführungszeit
	 */
	public void setTime( String text ) {
		this.labTime.setText( text );
		this.labTime.repaint();
	}
	
	
	/**
	 * Liefert den dem Benutzer anzuzeigende Text als Zeichenkette.
	 * 
	 * @return Text als Zeichenkette
	 */
	public String getText() {
		return this.label.getText();
	}

	
	/**
	 * Builds a two-column grid. Full-width rows hold the progress bars and the text labels, and
	 * the following rows pair a caption with its value. An empty panel with vertical weight at the
	 * bottom pushes all rows to the top.
	 */
	void jbInit() throws Exception {
		rootPanel.setLayout(borderLayout1);
		label.setBackground
			(UIManager.getColor("Panel.background"));
		labIcon.setBackground(Color.white);
		labIcon.setBorder(BorderFactory.createLoweredBevelBorder());
		labIcon.setOpaque(true);
		labelPanel.setLayout(gridBagLayout1);
		labelPanel.setBackground
			(UIManager.getColor("Panel.background"));
		getContentPane().add(rootPanel);
		rootPanel.add(labIcon, BorderLayout.WEST);
		rootPanel.add(labelPanel, BorderLayout.CENTER);
		
		int iRow = 0;
		labelPanel.setBorder ( BorderFactory.createEmptyBorder(10, 10, 10, 10) );
		// The overall bar and its spacer label share row 0, because iRow is only incremented on
		// the spacer.
		labelPanel.add ( this.oProgressBarOverall, new GridBagConstraints(0, iRow, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), 0,0 ) );
		labelPanel.add ( new JLabel(), new GridBagConstraints(0, iRow++, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), 0,0 ));
		labelPanel.add ( this.oProgressBar, new GridBagConstraints(0, iRow, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), 0,0 ) );
		labelPanel.add ( new JLabel(), new GridBagConstraints(0, iRow++, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), 0,0 ));
		labelPanel.add(label2,  new GridBagConstraints(0, iRow++, 2, 1, 1.0, 0.0, 
				                                      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
				                                      new Insets(5,5,0,5), 0,0));
		labelPanel.add(label,  new GridBagConstraints(0, iRow++, 2, 1, 1.0, 0.0, 
	                                      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
	                                      new Insets(5,5,0,5), 0,0));
		
		labelPanel.add(labTextBegin,  new GridBagConstraints(0, iRow, 1, 1, 0, 0, 
				                                      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
				                                      new Insets(5,5,0,5), 0,0));
		labelPanel.add(labBegin,  new GridBagConstraints(1, iRow++, 1, 1, 1.0, 0, 
												  GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
												  new Insets(5,5,0,5), 0,0));
		
		labelPanel.add(labTextTime,  new GridBagConstraints(0, iRow, 1, 1, 0, 0, 
                                              GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                                              new Insets(5,5,0,5), 0,0));
		labelPanel.add(labTime,  new GridBagConstraints(1, iRow++, 1, 1, 1.0, 0, 
			                                      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
			                                      new Insets(5,5,0,5), 0,0));
		
		labelPanel.add(labTextMaxMemory,  new GridBagConstraints(0, iRow, 1, 1, 0, 0, 
	                                      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
	                                      new Insets(5,5,0,5), 0,0));
		labelPanel.add(labMaxMemory,  new GridBagConstraints(1, iRow++, 1, 1, 1.0, 0, 
									  GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
									  new Insets(5,5,0,5), 0,0));
		
		labelPanel.add(labTextTotalMemory,  new GridBagConstraints(0, iRow, 1, 1, 0, 0, 
			                                      				   GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
			                                      				   new Insets(5,5,0,5), 0,0));
		labelPanel.add(labTotalMemory,  new GridBagConstraints(1, iRow++, 1, 1, 1.0, 0, 
				                                           	GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
				                                           	new Insets(5,5,0,5), 0,0));
		
		labelPanel.add(labTextUsedMemory,  new GridBagConstraints(0, iRow, 1, 1, 0, 0, 
	                                      					   GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
	                                      					   new Insets(5,5,0,5), 0,0));
		labelPanel.add(labUsedMemory,  new GridBagConstraints(1, iRow++, 1, 1, 1.0, 0, 
	                                           			   GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
	                                           			   new Insets(5,5,0,5), 0,0));
		labelPanel.add(labTextFreeMemory,  new GridBagConstraints(0, iRow, 1, 1, 0, 0, 
                                      					           GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                                      					           new Insets(5,5,0,5), 0,0));
		labelPanel.add(labFreeMemory,  new GridBagConstraints(1, iRow++, 1, 1, 1.0, 0, 
                                           			           GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                                           			           new Insets(5,5,0,5), 0,0));
		labelPanel.add ( this.oEmptyPanel, new GridBagConstraints(0, iRow++, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0 ) );
	}
	
	
	/**
	 * The step bar starts hidden, without text, in the range 0..100 with value 0.
	 */
	private void initProgressBar () {
		this.setProgressBarVisible( false );
		this.setProgressBarTextVisible( false );
		this.setNumberOfTicks( 100 );
		this.oProgressBar.setValue( 0 );
	}
	
	
	/**
	 * Sorgt dafür, das die ProgressBar dieses CsBusyWindows sichtbar bzw. unsichtbar wird,
	 * je nachdem ob visible auf true oder false gesetzt wird.
	 */
	public void setProgressBarVisible( boolean visible ) {
		this.oProgressBar.setVisible( visible );
	}
	
	
	/**
	 * Setzt die Anzahl der Schritte dieser ProgressBar.
	 */
	public void setNumberOfTicks( int number ) {
		// Zero or negative counts are ignored and the previous range is kept.
		if ( number > 0 ) {
			this.oProgressBar.setMinimum( 0 );
			this.oProgressBar.setMaximum( number );
		}
	}
	
	
	/**
	 * Setzt die Anzahl der Schritte für die Komplettes Prozess für diese ProgressBar.
	 */
	public void setNumberOfTicksOverall( int number ) {
		if ( number > 0 ) {
			this.oProgressBarOverall.setMinimum( 0 );
			this.oProgressBarOverall.setMaximum( number );
		}
	}
	
	
	/**
	 * Sorgt dafür, das der Text auf dieser ProgressBar sichtbar bzw. unsichtbar wird,
	 * je nachdem ob visible auf true oder false gesetzt wird.
	 */
	public void setProgressBarTextVisible ( boolean visible ) {
		// The icon and the bar text exclude each other: showing the text hides the icon.
		this.labIcon.setVisible ( !visible );
		this.oProgressBar.setStringPainted( visible );
	}
	
	
	/**
	 * Setzt den Text für diese ProgressBar, welcher angezeigt werden soll.
	 */
	public void setProgressBarText( String text ) {
		this.oProgressBar.setString( text );
	}
	
	
	/**
	 * Schaltet den Wert dieser ProgressBar eins hoch.
	 */
	public void nextTick() {
		this.nextTick("");
	}
	
	
	/**
	 * Setzt den Text für diese ProgressBar, welcher angezeigt werden soll.
	 * Schaltet den Wert dieser ProgressBar eins hoch.
	 */
	public void nextTick( String text ) {
		// Once the maximum is reached, further ticks leave the value unchanged, but the text is
		// still replaced.
		int v = this.oProgressBar.getValue();
		this.setProgressBarValue( v + 1 );
		this.setProgressBarText( text );
	}
	
	
	/**
	 * Setzt den Wert dieser ProgressBar.
	 */
	public void setProgressBarValue( int value ) {
		// Values outside the range are dropped rather than clamped.
		if ( value >= this.oProgressBar.getMinimum() && value <= this.oProgressBar.getMaximum() )
			this.oProgressBar.setValue( value );
	}
	
	
	/**
	 * Schaltet den Wert der ProgressBar für den kompletten Prozess eins hoch.
	 */
	public void nextTickOverall () {
		int v = this.oProgressBarOverall.getValue();
		this.setProgressBarValueOverall( v + 1 );
	}
	
	
	/**
	 * Setzt den Wert der ProgressBar für den kompletten Prozess.
	 */	
	public void setProgressBarValueOverall ( int value ) {
		// Values outside the range are dropped rather than clamped, as for the step bar.
		if ( value >= this.oProgressBarOverall.getMinimum() && value <= this.oProgressBarOverall.getMaximum() )
			this.oProgressBarOverall.setValue( value );
	}
	
	
	/**
	 * Setzt das Icon für dieses CsBusyWindow.
	 * Dieses wird links vom Text eingefügt und angezeigt.
	 */
	public void setIcon ( Icon ico ) {
		this.labIcon.setIcon ( ico );
	}
	
	
}
