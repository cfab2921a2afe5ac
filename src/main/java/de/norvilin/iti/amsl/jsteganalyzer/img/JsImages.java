package de.norvilin.iti.amsl.jsteganalyzer.img;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Each icon is loaded once when the class initializes. Any of them is null if its resource is
 * missing or cannot be read.
 */
public class JsImages {

	/**
	 * Icon for audiofiles
	 */
	public final static ImageIcon ICON16_AUDIOFILE = getImageIcon("audiofile16.gif"); //$NON-NLS-1$

	/**
	 * Icon for classificationsets
	 */
	public final static ImageIcon ICON16_CLASSIFICATIONSET = getImageIcon("classificationset16.gif"); //$NON-NLS-1$

	/**
	 * Icon for analyser
	 */
	public final static ImageIcon ICON16_ANALYSE = getImageIcon("analyse16.gif"); //$NON-NLS-1$

	/**
	 * Icon for windows
	 */
	public final static ImageIcon ICON16_WINDOW = getImageIcon("window16.gif"); //$NON-NLS-1$

	public final static ImageIcon ICON16_CHANNEL = getImageIcon("channel16.gif"); //$NON-NLS-1$

	/**
	 * Liest ein Icon für das Swing-GUI ein
	 * 
	 * @param resname Der Name oder der Pfad des Icons
	 * @return Entweder das Icon oder null
	 */
	private static ImageIcon getImageIcon(String resname) {
		// A relative name resolves against this class's package directory. The result is null when
		// the file is absent.
		URL url = JsImages.class.getResource(resname);
		ImageIcon icon = null;
		if (url != null) {
			try {
				icon = new ImageIcon(url);
			} catch (Throwable ex) {
				// no icon available
				ex.printStackTrace();
			}
		}
		return icon;
	}

}
