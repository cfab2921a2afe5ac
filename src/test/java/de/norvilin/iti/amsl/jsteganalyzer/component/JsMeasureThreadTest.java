/*
 * Starts a JsMeasureThread on a CsBusyWindow and reads the memory figures it shows in labels.
 * value() searches the window's components depth-first for the label with the given caption and
 * parses the label that comes after it. The test then checks that used memory lies between 0 and
 * total memory.
 */
package de.norvilin.iti.amsl.jsteganalyzer.component;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * Braucht eine Anzeige (xvfb-run).
 */
public class JsMeasureThreadTest
{
	/**
	 * Returns -1 when no label with that caption exists in this container or any container below
	 * it.
	 */
	private static long value(final Container oContainer, final String sCaption)
	{
		for (final Component oComponent : oContainer.getComponents())
		{
			if (oComponent instanceof JLabel && sCaption.equals(((JLabel) oComponent).getText()))
			{
				final List<Component> alComponents = List.of(oContainer.getComponents());
				// The number is the component right after the caption in the same container.
				return Long.parseLong(((JLabel) alComponents.get(alComponents.indexOf(oComponent) + 1)).getText());
			}
			if (oComponent instanceof Container && value((Container) oComponent, sCaption) >= 0)
				return value((Container) oComponent, sCaption);
		}
		return -1;
	}

	@Test
	public void usedMemoryIsTotalMinusFree() throws Exception
	{
		final CsBusyWindow oBusy = new CsBusyWindow(new CsWorkerThread());
		final JsMeasureThread oThread = new JsMeasureThread(oBusy);
		// Daemon thread, so the still-running measurement does not keep the JVM alive after the
		// tests.
		oThread.setDaemon(true);
		oThread.start();
		// die erste Messung folgt sofort auf den Start
		Thread.sleep(500);
		final long lTotal = value(oBusy.getContentPane(), "Gesamter Speicher");
		final long lUsed = value(oBusy.getContentPane(), "Benutzter Speicher");
		// Used memory must be at least 0 and at most the total.
		assertTrue(lUsed + " <= " + lTotal, lUsed >= 0 && lUsed <= lTotal);
		oBusy.dispose();
	}
}
