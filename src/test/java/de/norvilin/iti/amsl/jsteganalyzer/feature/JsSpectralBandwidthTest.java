/*
 * Checks that the spectral centroid and bandwidth features come out in hertz, using one 512-sample
 * window of two equally strong tones placed symmetrically around bin 32.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature;

import static org.junit.Assert.assertEquals;

import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralBandwidth;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralCentroid;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsWindowUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsChannel;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JsSpectralBandwidthTest
{
	@Test
	public void bandwidthIsInHzAroundTheCentroid()
	{
		// zwei gleich starke Töne genau auf den Bins 16 und 48 von 512 bei 44100 Hz
		final double dBinWidth = 44100.0 / 512;
		final List<JsSample> alSamples = new ArrayList<JsSample>();
		for (int i = 0; i < 512; i++)
			alSamples.add(new JsSample((double) Math.round(4000 * (Math.sin(2 * Math.PI * 16 * i / 512) + Math.sin(2 * Math.PI * 48 * i / 512)))));
		final JsWindow oWindow = new JsWindow(alSamples, 0, new JsChannel(1024, 0, 2, 44100, null));

		final JsFeatureVector oVector = JsWindowUtil.analyse(oWindow, null, oWindow);
		assertEquals(32 * dBinWidth, oVector.getFeature(JsSpectralCentroid.class).getFeature()[0], 2.0);
		assertEquals(16 * dBinWidth, oVector.getFeature(JsSpectralBandwidth.class).getFeature()[0], 1.0);
	}
}
