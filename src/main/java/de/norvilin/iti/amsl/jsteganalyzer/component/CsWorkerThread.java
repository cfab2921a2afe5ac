package de.norvilin.iti.amsl.jsteganalyzer.component;

/**
 * <code>CsWorkerThread</code> stellt einen Thread dar, der von einem
 * <code>CsControlThread</code> überwacht wird. Diese Beiden Threads sind jeweils durch ein
 * <code>CsBusyWindow</code> gebunden. Wird der <code>CsWorkerThread</code> beendet, so wird damit
 * das zugehörige <code>CsBusyWindow</code> automatisch auch terminiert!
 */
public class CsWorkerThread extends Thread {
	/**
	 * This is set by CsBusyWindow.init and cleared to null by CsBusyWindow.kill, so code running
	 * in the thread must expect null after the window closes.
	 */
	private CsBusyWindow busy;
	
	/**
	 * Standartkonstruktor der Klasse
	 */
	public CsWorkerThread() {
		super();
	}
	
	/**
	 * Konstruktor der Klasse, um einen <code>CsWorkerThread</code> zu erstellen.
	 * 
	 * @param aRunnable Das anzuwendende <code>Runnable</code>. 
	 */
	public CsWorkerThread( Runnable aRunnable ) {
		super( aRunnable );
	}
	
	
	/**
	 * Setzt das <code>CsBusyWindow</code>, in welchem der <code>CsWorkerThread</code>
	 * beim Ausführen ein Fenster anzeigt.
	 * 
	 * @param busy Das <code>CsBusyWindow</code>, das gesetzt wird.
	 */
	public void setBusyWindow( CsBusyWindow busy ){
		this.busy = busy;
	}
	
	
	/**
	 * Liefert das <code>CsBusyWindow</code>, in welchem der <code>CsWorkerThread</code>
	 * beim Ausführen ein Fenster anzeigt.<br>
	 * <br>
	 * Wurde noch <b>kein</b> <code>CsBusyWindow</code> über
	 * <code>setBusyWindow()</code> gesetzt, so wird <code>null</code> geliefert!
	 * 
	 * @return CsBusyWindow dieses Threads
	 */
	public CsBusyWindow getBusyWindow(){
		return busy;
	}

}
