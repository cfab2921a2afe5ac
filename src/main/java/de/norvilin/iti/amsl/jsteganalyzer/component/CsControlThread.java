package de.norvilin.iti.amsl.jsteganalyzer.component;

/**
 * <code>CsControlThread</code> ist ein Thread, der die Ausführung eines
 * <code>CsWorkerThread</code>s kontrolliert. Dabei wird der Thread gestartet und so lange
 * überwacht, bis er wieder beendet wurde, bzw. stirbt. Erst danach wird das BusyWindow, auf dem
 * der <code>CsWorkerThread</code> rennt, geschlossen.
 */
public class CsControlThread extends CsWorkerThread {
	private Thread worker;

	
	/**
	 * Standartkonstruktor der Klasse
	 */
	public CsControlThread() {
		super();
		this.setPriority( Thread.MIN_PRIORITY );
	}

	
	/**
	 * Überschreibt die setBusyWindow()-Methode der Basisklasse, da der CsWorkerThread
	 * für den CsControlThread mitgesetzt werden muss.
	 */
	public void setBusyWindow( CsBusyWindow busy ){
		super.setBusyWindow( busy );
		CsBusyWindow temp = this.getBusyWindow();
		if ( temp != null )
			worker = temp.getWorkerThread();
	}
	
	
	/**
	 * Führt den Thread aus, überwacht den CsWorkerThread und killt das CsBusyWindow,
	 * sobald der Thread wieder beendet wurde.
	 */
	public void run() {
		// The worker is polled every 250 ms. Interrupts are swallowed, so the loop only ends when
		// the worker dies. The window is then closed from this thread, not from the event thread.
		worker.start();
		while (worker.isAlive()){
			try {
				sleep(250);
			} catch (Exception e) {}
		}
		this.getBusyWindow().kill();
	}
	
	
}
