/*
 * Main Swing window that groups WAV files into classification sets, holds the analysis settings
 * and shows one analysed window. The tree model is the shared state: each child of the root holds
 * a JsClassificationSet, each child of a set holds a File, and analyse() relies on exactly that
 * layout when it casts user objects. analyse() checks the integer fields, builds one
 * JsFileConfigurationContainer per file node (file, its own configuration and the node itself) and
 * hands the list to JsAnalyser. Afterwards it tells the model that each file node's structure
 * changed. Selecting a JsWindowNode calls showWindow(), which rebuilds the right-hand panel, and
 * chkLinear switches the spectrum panel shown last.
 */
package de.norvilin.iti.amsl.jsteganalyzer.dlg;

import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsAnalyseConfiguration;
import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsAnalyser;
import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsClassificationSet;
import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsFileConfigurationContainer;
import de.norvilin.iti.amsl.jsteganalyzer.component.CsWindowUtil;
import de.norvilin.iti.amsl.jsteganalyzer.component.JsSpectrumPanel;
import de.norvilin.iti.amsl.jsteganalyzer.component.JsWaveFormPanel;
import de.norvilin.iti.amsl.jsteganalyzer.component.JsWindowNode;
import de.norvilin.iti.amsl.jsteganalyzer.component.document.IntegerNumberDocument;
import de.norvilin.iti.amsl.jsteganalyzer.component.filter.JsWaveFileFilter;
import de.norvilin.iti.amsl.jsteganalyzer.img.JsImages;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsARFFUtil;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsConst;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsMathUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsChannel;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Hauptfenster: Klassifikationssets mit ihren WAV-Dateien, die Analyseeinstellungen und die
 * Ansicht eines ausgewählten Fensters.
 */
public class JsDlgMain extends JFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * Root of the tree; analyse() visits its children in order and treats each one as a set node.
	 */
	private DefaultMutableTreeNode oRoot = new DefaultMutableTreeNode( "Klassifikationssets" );
	private DefaultTreeModel oTreeModel = new DefaultTreeModel( oRoot );
	/**
	 * Package-private so code in the same package, such as the tests, can read the model and set
	 * selections.
	 */
	JTree oTree = new JTree( oTreeModel );

	/**
	 * Both fields accept any integer from 0 to CNT_MAXIMUM_WINDOWSIZE, so a value such as 1000
	 * gets in here and is only rejected by analyse().
	 */
	JTextField txtWindowSize = new JTextField( new IntegerNumberDocument( 0, JsConst.CNT_MAXIMUM_WINDOWSIZE ), Integer.toString( JsConst.CNT_DEFAULT_WINDOWSIZE ), 6 );
	JTextField txtOverlapping = new JTextField( new IntegerNumberDocument( 0, JsConst.CNT_MAXIMUM_WINDOWSIZE ), Integer.toString( JsConst.CNT_DEFAULT_OVERLAPPING ), 6 );
	JTextField txtFrom = new JTextField( new IntegerNumberDocument( 0, Integer.MAX_VALUE ), "0", 6 );
	/**
	 * The lower bound of -1 and the empty default go with the label below: empty or -1 means the
	 * analysis runs to the end of the file.
	 */
	JTextField txtTo = new JTextField( new IntegerNumberDocument( -1, Integer.MAX_VALUE ), "", 6 );
	JCheckBox chkHamming = new JCheckBox( "Hammingfenster benutzen" );
	/**
	 * Output directory for the ARFF files; it starts in the working directory and is read again on
	 * every analyse() call.
	 */
	JTextField txtOutput = new JTextField( System.getProperty( "user.dir" ) );

	/**
	 * Right-hand side of the split pane; showWindow() replaces its whole content each time.
	 */
	JPanel panWindow = new JPanel( new BorderLayout() );
	JCheckBox chkLinear = new JCheckBox( "Lineare Darstellung", true );
	/**
	 * Stays null until the first window is shown, so the chkLinear listener has to check it before
	 * use.
	 */
	private JsSpectrumPanel oSpectrumPanel = null;

	/**
	 * Baut das Fenster auf; beim Schließen endet das Programm.
	 */
	public JsDlgMain() {
		super( "JSteganalyzer" );
		this.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );

		JToolBar oToolBar = new JToolBar();
		JButton btnNewSet = new JButton( "Neues Klassifikationsset", JsImages.ICON16_CLASSIFICATIONSET );
		// showInputDialog returns null on cancel; addClassificationSet ignores null and blank
		// input, so cancelling adds nothing.
		btnNewSet.addActionListener( e -> addClassificationSet( JOptionPane.showInputDialog( this, "Klasse:" ) ) );
		JButton btnAddFiles = new JButton( "Dateien hinzufügen", JsImages.ICON16_AUDIOFILE );
		btnAddFiles.addActionListener( e -> chooseFiles() );
		JButton btnAnalyse = new JButton( "Analysieren", JsImages.ICON16_ANALYSE );
		// analyse() returns null on success, and showMessage then shows no dialog.
		btnAnalyse.addActionListener( e -> showMessage( analyse() ) );
		oToolBar.add( btnNewSet );
		oToolBar.add( btnAddFiles );
		oToolBar.add( btnAnalyse );

		// Einstellungen
		JPanel panSettings = new JPanel( new GridBagLayout() );
		// Each addSetting call fills one row and returns the next free row index, which is passed
		// to the following call.
		int iRow = 0;
		iRow = addSetting( panSettings, iRow, "Fenstergröße", txtWindowSize );
		iRow = addSetting( panSettings, iRow, "Überlappung", txtOverlapping );
		iRow = addSetting( panSettings, iRow, "Von Sample", txtFrom );
		iRow = addSetting( panSettings, iRow, "Bis Sample (leer, -1 = Ende)", txtTo );
		// The post-increment puts the checkbox on the current row across both columns and moves
		// the output row below it.
		panSettings.add( chkHamming, new GridBagConstraints( 0, iRow++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 2, 5, 2, 5 ), 0, 0 ) );
		JPanel panOutput = new JPanel( new BorderLayout() );
		JButton btnOutput = new JButton( "..." );
		btnOutput.addActionListener( e -> chooseOutputDirectory() );
		panOutput.add( txtOutput, BorderLayout.CENTER );
		panOutput.add( btnOutput, BorderLayout.EAST );
		// The returned row is not needed, because this is the last row.
		addSetting( panSettings, iRow, "ARFF-Ausgabeordner", panOutput );

		// Baum mit Symbolen je Knotenart
		oTree.setCellRenderer( new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = 1L;

			// Every node in this model is a DefaultMutableTreeNode, so the cast below holds for
			// each value passed in.
			public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus ) {
				super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );
				Object o = ((DefaultMutableTreeNode) value).getUserObject();
				// Window nodes are recognised by the node class itself and checked first; the
				// other kinds are told apart by their user object.
				if( value instanceof JsWindowNode )
					setIcon( JsImages.ICON16_WINDOW );
				else if( o instanceof JsClassificationSet )
					setIcon( JsImages.ICON16_CLASSIFICATIONSET );
				else if( o instanceof JsChannel )
					setIcon( JsImages.ICON16_CHANNEL );
				else if( o instanceof File ) {
					setIcon( JsImages.ICON16_AUDIOFILE );
					// Shows only the file name instead of the full path that File.toString would
					// give.
					setText( ((File) o).getName() );
				}
				return this;
			}
		} );
		// Only window nodes change the right panel; selecting a set, file or channel leaves the
		// last view as it is.
		oTree.addTreeSelectionListener( e -> {
			if( e.getPath().getLastPathComponent() instanceof JsWindowNode )
				showWindow( (JsWindowNode) e.getPath().getLastPathComponent() );
		} );
		// Applies the checkbox to the panel shown now; showWindow() also reads it when it builds a
		// new panel.
		chkLinear.addActionListener( e -> {
			if( oSpectrumPanel != null ) {
				oSpectrumPanel.setUseLinear( chkLinear.isSelected() );
				oSpectrumPanel.repaint();
			}
		} );

		JPanel panLeft = new JPanel( new BorderLayout() );
		panLeft.add( new JScrollPane( oTree ), BorderLayout.CENTER );
		panLeft.add( panSettings, BorderLayout.SOUTH );
		this.getContentPane().add( oToolBar, BorderLayout.NORTH );
		JSplitPane oSplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, panLeft, panWindow );
		oSplitPane.setDividerLocation( 380 );
		this.getContentPane().add( oSplitPane, BorderLayout.CENTER );
		this.setSize( 1000, 700 );
		// Called after setSize, because centering uses the window's current width and height.
		CsWindowUtil.setWindowCentered( this );
	}

	/**
	 * Label in column 0 at its natural width, field in column 1 with weightx 1 so it takes the
	 * extra width; returns iRow + 1.
	 */
	private int addSetting( JPanel panSettings, int iRow, String sLabel, Component oField ) {
		panSettings.add( new JLabel( sLabel ), new GridBagConstraints( 0, iRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 2, 5, 2, 5 ), 0, 0 ) );
		panSettings.add( oField, new GridBagConstraints( 1, iRow, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 2, 5, 2, 5 ), 0, 0 ) );
		return iRow + 1;
	}

	/**
	 * null means there is nothing to report.
	 */
	private void showMessage( String sMessage ) {
		if( sMessage != null )
			JOptionPane.showMessageDialog( this, sMessage );
	}

	/**
	 * Legt ein neues Klassifikationsset an und wählt es aus; eine leere Klasse legt nichts an.
	 */
	public void addClassificationSet( String sClazz ) {
		if( sClazz == null || sClazz.trim().isEmpty() )
			return;
		DefaultMutableTreeNode nodeSet = new DefaultMutableTreeNode( new JsClassificationSet( sClazz.trim() ) );
		// Appended as the last child of the root, so sets keep the order in which they were
		// created.
		oTreeModel.insertNodeInto( nodeSet, oRoot, oRoot.getChildCount() );
		// Selecting the new set makes it the target of the next addFiles call.
		oTree.setSelectionPath( new TreePath( nodeSet.getPath() ) );
	}

	private void chooseFiles() {
		JFileChooser oChooser = new JFileChooser();
		oChooser.setMultiSelectionEnabled( true );
		oChooser.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES );
		oChooser.setFileFilter( new JsWaveFileFilter() );
		// Any message from addFiles, for example that no set is selected, is shown as a dialog.
		if( oChooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
			showMessage( addFiles( oChooser.getSelectedFiles() ) );
	}

	private void chooseOutputDirectory() {
		// The chooser opens in the directory currently typed in the field.
		JFileChooser oChooser = new JFileChooser( txtOutput.getText() );
		oChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
		if( oChooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
			txtOutput.setText( oChooser.getSelectedFile().getAbsolutePath() );
	}

	/**
	 * Fügt die Dateien dem ausgewählten Klassifikationsset hinzu, aus Ordnern deren WAV-Dateien.
	 * 
	 * @return null oder die Meldung, warum nichts hinzugefügt wurde
	 */
	public String addFiles( File[] aFiles ) {
		TreePath oPath = oTree.getSelectionPath();
		// A selected file, channel or window node is refused as well, because only a set node's
		// user object is a JsClassificationSet.
		if( oPath == null || !(((DefaultMutableTreeNode) oPath.getLastPathComponent()).getUserObject() instanceof JsClassificationSet) )
			return "Bitte zuerst ein Klassifikationsset auswählen.";
		DefaultMutableTreeNode nodeSet = (DefaultMutableTreeNode) oPath.getLastPathComponent();
		JsClassificationSet oSet = (JsClassificationSet) nodeSet.getUserObject();
		for( File oFile : aFiles ) {
			// A directory contributes only its own entries that pass the filter, one level deep; a
			// file chosen directly is added without that check.
			for( File oWave : oFile.isDirectory() ? oFile.listFiles( new JsWaveFileFilter( false ) ) : new File[] { oFile } ) {
				// The set's file list and the tree children are appended together, so both keep
				// the same order.
				oSet.getFiles().add( oWave );
				oTreeModel.insertNodeInto( new DefaultMutableTreeNode( oWave ), nodeSet, nodeSet.getChildCount() );
			}
		}
		oTree.expandPath( oPath );
		return null;
	}

	/**
	 * Analysiert alle Dateien aller Sets mit den Einstellungen des Fensters; kehrt zurück, wenn
	 * das Busy-Fenster der Analyse geschlossen ist.
	 * 
	 * @return null oder die Meldung, warum nicht analysiert wurde
	 */
	public String analyse() {
		int iWindowSize = ((IntegerNumberDocument) txtWindowSize.getDocument()).getValue();
		// For example 512 passes and 1000 returns the message.
		if( !JsMathUtil.isPowerOfTwo( iWindowSize ) )
			return "Die Fenstergröße muss eine Zweierpotenz sein.";
		// sonst rückt JsChannel nicht weiter
		if( ((IntegerNumberDocument) txtOverlapping.getDocument()).getValue() >= iWindowSize )
			return "Die Überlappung muss kleiner als die Fenstergröße sein.";
		ArrayList<JsFileConfigurationContainer> alContainers = new ArrayList<JsFileConfigurationContainer>();
		for( int i = 0; i < oRoot.getChildCount(); i++ ) {
			// Every child of the root is a set node, because addClassificationSet is the only
			// place that inserts under the root.
			DefaultMutableTreeNode nodeSet = (DefaultMutableTreeNode) oRoot.getChildAt( i );
			String sClazz = ((JsClassificationSet) nodeSet.getUserObject()).getClazz();
			// Called once for each set before its files, so sets without files are registered too.
			JsARFFUtil.addClass( sClazz );
			for( int j = 0; j < nodeSet.getChildCount(); j++ ) {
				DefaultMutableTreeNode nodeFile = (DefaultMutableTreeNode) nodeSet.getChildAt( j );
				// Knoten einer früheren Analyse entfernen
				nodeFile.removeAllChildren();
				// eine Konfiguration je Datei, da JsChannel.analyse "bis" umschreibt
				JsAnalyseConfiguration oConfig = new JsAnalyseConfiguration( iWindowSize,
						((IntegerNumberDocument) txtOverlapping.getDocument()).getValue(),
						((IntegerNumberDocument) txtFrom.getDocument()).getValue(),
						((IntegerNumberDocument) txtTo.getDocument()).getValue(),
						chkHamming.isSelected(), sClazz, new File( txtOutput.getText() ) );
				// The container carries the tree node so that results can be attached under the
				// right file.
				alContainers.add( new JsFileConfigurationContainer( (File) nodeFile.getUserObject(), oConfig, nodeFile ) );
			}
		}
		// Sets that contain no files add nothing to the list, so this also covers sets that are
		// all empty.
		if( alContainers.isEmpty() )
			return "Keine Dateien zum Analysieren vorhanden.";
		// The analysis is started from the constructor; the list is read again below.
		new JsAnalyser( alContainers );
		for( JsFileConfigurationContainer oContainer : alContainers )
			oTreeModel.nodeStructureChanged( oContainer.getNodeFile() );
		return null;
	}

	/**
	 * Zeigt die Samples von..bis des Kanals eines Fensterknotens als Wellenform, Spektrum und
	 * Eckdaten.
	 */
	public void showWindow( JsWindowNode nodeWindow ) {
		JsChannel oChannel = nodeWindow.getChannel();
		// Bytes per sample; sample i takes bytes i * iSize up to (i + 1) * iSize, for example 2048
		// to 2050 for i = 1024 with 2 bytes.
		int iSize = oChannel.getSizeOfSamples();
		List<JsSample> alSamples = new ArrayList<JsSample>();
		// Stops at the window end or at the last sample of the channel, whichever comes first, so
		// a shorter last window yields fewer samples.
		for( int i = nodeWindow.getFrom(); i < nodeWindow.getTo() && i < oChannel.getNumberOfSamples(); i++ )
			alSamples.add( new JsSample( Arrays.copyOfRange( oChannel.getBytes(), i * iSize, (i + 1) * iSize ) ) );
		JsWindow oWindow = new JsWindow( alSamples, nodeWindow.getNumber(), oChannel );

		// Kept in the field so the chkLinear listener can change this panel later.
		oSpectrumPanel = new JsSpectrumPanel( oWindow.getFFT(), chkLinear.isSelected() );
		JPanel panGraphs = new JPanel( new GridLayout( 2, 1 ) );
		panGraphs.add( new JsWaveFormPanel( alSamples ) );
		panGraphs.add( oSpectrumPanel );
		JPanel panSouth = new JPanel( new BorderLayout() );
		panSouth.add( oWindow.getInfoPanel(), BorderLayout.CENTER );
		panSouth.add( chkLinear, BorderLayout.EAST );

		panWindow.removeAll();
		panWindow.add( panGraphs, BorderLayout.CENTER );
		panWindow.add( panSouth, BorderLayout.SOUTH );
		// After removeAll and add, revalidate lays out the new children and repaint clears what
		// the old ones had drawn.
		panWindow.revalidate();
		panWindow.repaint();
	}
}
