package de.norvilin.iti.amsl.jsteganalyzer.component;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * <code>CsWindowUtil</code> enthält Hilfsmethoden für Fenster.
 */
public class CsWindowUtil {
	
	/**
	 * Zentriert das Fenster auf dem Bildschirm.
	 * 
	 * @param window Fenster, das zentriert wird
	 */
	public static void setWindowCentered( Window window ) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Halves the free space on each axis. A window larger than the screen gets a negative
		// offset, e.g. 1000 px wide on an 800 px screen gives x = -100.
		window.setLocation( (screen.width - window.getWidth()) / 2, (screen.height - window.getHeight()) / 2 );
	}
}
