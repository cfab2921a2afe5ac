package de.norvilin.iti.amsl.jsteganalyzer.component;

import de.norvilin.iti.amsl.jsteganalyzer.util.JsStringUtil;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <code>JsMeasureThread</code> ist ein Thread, der regelmäßig Statistiken über Speicherverbrauch
 * und Ausführungszeit sammelt, sowie an ein <code>CsBusyWindow</code> übergibt.
 */
public class JsMeasureThread extends Thread {
	private CsBusyWindow oBusyWindow = null;
	
	
	/**
	 * Standardkonstruktor
	 * 
	 * @param oBusyWindow CsBusyWindow-Objekt an das die erfassten Daten übermittelt werden!
	 */
	public JsMeasureThread( CsBusyWindow oBusyWindow ) {
		super();
		
		this.oBusyWindow = oBusyWindow;
	}

	
	/**
	 * Erfasst permanent Daten über die Ausführungsumgebung, in welcher dieses Programm läuft und
	 * übermittelt diese an das CsBusyWindow.
	 */
	public void run() {
		long startTime = 0;
		GregorianCalendar calBegin = new GregorianCalendar();
		this.oBusyWindow.setBegin( JsStringUtil.formatTime ( calBegin.getTime() ) );
		startTime = calBegin.getTimeInMillis();
		
		long lMaxMemory = 0;
		long lTotalMemory = 0;
		long lFreeMemory = 0;
		// The used value is total minus free.
		long lUsedMemory = lTotalMemory - lFreeMemory;
	
		// Max memory is read in MiB before the loop; total and free memory are refreshed every
		// second.
		lMaxMemory = Runtime.getRuntime().maxMemory() / 1024 / 1024;
		
		// The loop ends when the thread is interrupted.
		while ( true ) {
			lTotalMemory = Runtime.getRuntime().totalMemory() / 1024 / 1024;
			lFreeMemory = Runtime.getRuntime().freeMemory() / 1024 / 1024;
			
			lUsedMemory = lTotalMemory - lFreeMemory;

			this.oBusyWindow.setMaxMemory( Long.toString( lMaxMemory ) );
			this.oBusyWindow.setTotalMemory( Long.toString( lTotalMemory ) );
			this.oBusyWindow.setUsedMemory( Long.toString( Math.abs( lUsedMemory ) ) );
			this.oBusyWindow.setFreeMemory( Long.toString( lFreeMemory ) );
			
			long currentTime = System.currentTimeMillis();
			long elapsed = currentTime - startTime;
			
			// The elapsed milliseconds are formatted as a Date, so the shown time depends on how
			// formatTime treats the time zone of the epoch.
			this.oBusyWindow.setTime( JsStringUtil.formatTime ( new Date( elapsed ) ) );
			
			try {
				sleep( 1000 );
			} catch ( InterruptedException e ) {
				return;
			}
		}
	}

	
}
