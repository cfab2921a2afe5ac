/*
 * Checks single features against hand-computed values and simple spectra. window() wraps plain
 * sample values in a JsWindow, and tones() builds 1024 samples of seeded Gaussian noise plus sine
 * tones placed exactly on FFT bins. feature() runs one JsFeature on a window and returns the first
 * value of its result. The seed is fixed, so tones() with the same noise level always gives the
 * same noise, and two calls differ only in their tones. That lets a tone's effect be compared
 * against a noise-only baseline.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral.JsMFCC;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsFundamentalFrequency;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralEntropy;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsEntropy;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsMedian;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsRMSAmplitude;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsChannel;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class JsFeatureTest
{
	private static JsWindow window(final double... aValues)
	{
		final List<JsSample> alSamples = new ArrayList<JsSample>();
		for (final double d : aValues)
			alSamples.add(new JsSample(d));
		// Every test window is wrapped in the same JsChannel with a 44100 Hz rate, matching the
		// rate used in tones().
		return new JsWindow(alSamples, 0, new JsChannel(1024, 0, 2, 44100, null));
	}

	/**
	 * 1024 Samples bei 44100 Hz: Rauschen und gleich starke Sinustöne genau auf den Bins, die mit
	 * Sample -1 bei 0 beginnen, damit die Präemphase der MFCC keinen Sprung sieht.
	 */
	private static JsWindow tones(final double dNoise, final double dAmplitude, final int... aBins)
	{
		// Seed 1 is reset on every call, so the noise is the same in each window.
		final Random oRandom = new Random(1);
		final double[] aValues = new double[1024];
		for (int i = 0; i < aValues.length; i++)
		{
			// Noise and tones are rounded to whole numbers, like 16-bit sample values.
			aValues[i] = Math.round(dNoise * oRandom.nextGaussian());
			for (final int iBin : aBins)
				aValues[i] += Math.round(dAmplitude * Math.sin(2 * Math.PI * iBin * (i + 1) / 1024));
		}
		return window(aValues);
	}

	private static double feature(final JsFeature oFeature, final JsWindow oWindow)
	{
		// The null arguments are enough for the features tested here; the first value of the
		// result is returned.
		oFeature.calculateFeature(oWindow, null, null, null);
		return oFeature.getFeature()[0];
	}

	@Test
	public void temporalFeaturesFollowTheirDefinitions()
	{
		// The sorted values 1, 2, 3 have 2 in the middle, and a single value is its own median.
		assertEquals(2.0, feature(new JsMedian(), window(3, 1, 2)), 0.0);
		assertEquals(7.0, feature(new JsMedian(), window(7)), 0.0);
		// The square root of (9 + 16) / 2 = 12.5.
		assertEquals(Math.sqrt((9 + 16) / 2.0), feature(new JsRMSAmplitude(), window(3, -4)), 1e-9);
		// zwei gleich häufige Werte: ein Bit
		assertEquals(1.0, feature(new JsEntropy(), window(1, 1, 5, 5)), 1e-9);
	}

	@Test
	public void spectralEntropyDoesNotDependOnLoudness()
	{
		final double dQuiet = feature(new JsSpectralEntropy(), tones(0, 500, 16, 48));
		// Amplitudes 500 and 4000 on bins 16 and 48 must give the same entropy within 0.01.
		assertEquals(dQuiet, feature(new JsSpectralEntropy(), tones(0, 4000, 16, 48)), 0.01);
		// Two tones spread the energy over more than one bin but far from all of them, so the
		// value lies strictly between 0 and 1.
		assertTrue(dQuiet > 0 && dQuiet < 1);
	}

	@Test
	public void fundamentalFrequencyIsTheOneWhoseHarmonicsFit()
	{
		// Bins 5, 10, 15 and 20 are the harmonics of bin 5, so the result is 5 * 44100 / 1024,
		// about 215.33 Hz.
		assertEquals(5 * 44100.0 / 1024, feature(new JsFundamentalFrequency(), tones(0, 3000, 5, 10, 15, 20)), 0.01);
	}

	@Test
	public void mfccSeeOnlyTonesInsideTheFilterBank()
	{
		// Bin 116 liegt bei 4996 Hz in der Filterbank (bis 6,85 kHz), Bin 232 bei 9992 Hz darüber
		final double dNoise = feature(new JsMFCC(), tones(100, 0));
		// A tone inside the filter bank raises the first coefficient by more than 0.2.
		assertTrue(feature(new JsMFCC(), tones(100, 3000, 116)) > dNoise + 0.2);
		// A tone above the filter bank leaves the first coefficient within 0.01 of the noise-only
		// value.
		assertEquals(dNoise, feature(new JsMFCC(), tones(100, 3000, 232)), 0.01);
	}
}
