/*
 * Processes one analysis window of samples. It weights samples with a Hamming curve, takes second
 * differences, tests for silence and computes a full feature vector for a window together with its
 * previous and next windows. analyse creates fresh feature objects on each call and hands the
 * spectral centroid and RMS amplitude objects to the two features that depend on them.
 */
package de.norvilin.iti.amsl.jsteganalyzer.util;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureVector;
import de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral.JsFMFCC;
import de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral.JsFMFCCDerivate;
import de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral.JsMFCC;
import de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral.JsMFCCDerivate;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsFormants;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsFundamentalFrequency;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralBandwidth;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralCentroid;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralEntropy;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralIrregularity;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralRollOff;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralSmoothness;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralVariation;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectrum;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsEntropy;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsLSBFlippingRate;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsLSBFlippingRatio;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsMean;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsMedian;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsRMSAmplitude;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsShortTimeAverageMagnitude;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsShortTimeEnergy;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsZeroCrossingRate;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The JsWindowUtil class contains methods to manipulate windows, to analyze
 * windows etc.
 */
public class JsWindowUtil
{
	/**
	 * Applies a hamming window function to the given samples.
	 * 
	 * @param alSamples
	 *            The samples to be windowed.
	 * @return Returns a list of windowed samples.
	 */
	public static List<JsSample> applyWindowFunction(final List<JsSample> alSamples)
	{
		// The result is a new list, and each new sample carries the bytes of the sample it was
		// made from.
		final List<JsSample> alChangedSamples = new ArrayList<JsSample>();
		for (int i = 0; i < alSamples.size(); i++)
		{
			final JsSample jsSample = alSamples.get(i);
			double changedValue = jsSample.getValue();
			// The weight is 0.54 - 0.46 cos(2πi/(N-1)), which is 0.08 at both ends and 1.0 in the
			// middle. For example, N = 5 and i = 2 give cos(π) = -1 and a weight of 1.0.
			changedValue = (0.54D - 0.46D * Math.cos(2.0D * i * Math.PI / (alSamples.size() - 1))) * changedValue;
			final JsSample newSample = new JsSample(changedValue);
			newSample.setBytes(jsSample.getBytes(), false);
			alChangedSamples.add(newSample);
		}
		return alChangedSamples;
	}

	/**
	 * Apply second derivative to the list of samples.
	 * 
	 * @param alSamples
	 * @return The filtered sample array.
	 */
	public static List<JsSample> applySecondDerivate(final List<JsSample> alSamples)
	{
		final List<JsSample> alChangedSamples = new ArrayList<JsSample>();
		// A zero at each end keeps the output as long as the input for three or more samples. For
		// example, [1, 4, 9] becomes [0, 2, 0] since 9 - 2·4 + 1 = 2. Fewer than three samples
		// give just the two zeros.
		alChangedSamples.add(new JsSample(0.0D));
		for (int i = 0; i < alSamples.size() - 1; i++)
			if (i <= alSamples.size() - 3)
			{
				double changedValue = 0;
				 changedValue = alSamples.get(i + 2).getValue() - 2 * alSamples.get(i + 1).getValue() + alSamples.get(i).getValue();
				// New samples carry only the value; unlike applyWindowFunction, no bytes are
				// copied.
				final JsSample newSample = new JsSample(changedValue);
				alChangedSamples.add(newSample);
			}
		alChangedSamples.add(new JsSample(0.0D));
		return alChangedSamples;
	}

	/**
	 * Calculates all features for the given window.
	 * 
	 * @return The feature vector with the calculated features.
	 */
	public static JsFeatureVector analyse(final JsWindow oWindow, final JsWindow oPreviousWindow,
			final JsWindow oNextWindow)
	{
		// The first seventeen features follow the order of JsFeatureVectorUtil's global vector.
		// The centroid and RMS amplitude are added before the features that take them as
		// parameters.
		final JsFeatureVector oFeatureVector = new JsFeatureVector();

		// time domain
		oFeatureVector.addFeature(new JsZeroCrossingRate());
		oFeatureVector.addFeature(new JsEntropy());
		oFeatureVector.addFeature(new JsLSBFlippingRatio());
		oFeatureVector.addFeature(new JsLSBFlippingRate());
		oFeatureVector.addFeature(new JsMean());
		oFeatureVector.addFeature(new JsMedian());
		oFeatureVector.addFeature(new JsRMSAmplitude());
		oFeatureVector.addFeature(new JsShortTimeEnergy());
		oFeatureVector.addFeature(new JsShortTimeAverageMagnitude());

		// frequency domain
		oFeatureVector.addFeature(new JsFundamentalFrequency());
		oFeatureVector.addFeature(new JsSpectralEntropy());
		oFeatureVector.addFeature(new JsSpectralCentroid());
		oFeatureVector.addFeature(new JsSpectralBandwidth());
		oFeatureVector.addFeature(new JsSpectralRollOff());
		oFeatureVector.addFeature(new JsSpectralIrregularity());
		oFeatureVector.addFeature(new JsSpectralVariation());
		oFeatureVector.addFeature(new JsSpectralSmoothness());

		// subband features
		oFeatureVector.addFeature(new JsFormants());
		oFeatureVector.addFeature(new JsSpectrum());

		// cepstrum features
		oFeatureVector.addFeature(new JsMFCC());
		oFeatureVector.addFeature(new JsFMFCC());
		oFeatureVector.addFeature(new JsMFCCDerivate());
		oFeatureVector.addFeature(new JsFMFCCDerivate());

		// calculate features
		for (final JsFeature oFeature : oFeatureVector.getFeatures())
			if (oFeature instanceof JsSpectralBandwidth)
			{
				// Bandwidth is given the centroid feature object of this same vector, added
				// earlier, as its single parameter.
				final JsFeature oSc = oFeatureVector.getFeature(JsSpectralCentroid.class);
				final ArrayList<JsFeatureParameter> oListparameter = new ArrayList<JsFeatureParameter>();
				oListparameter.add(new JsFeatureParameter(oSc));
				oFeature.calculateFeature(oWindow, oPreviousWindow, oNextWindow, oListparameter);
			}
			else if (oFeature instanceof JsSpectralIrregularity)
			{
				// Irregularity likewise gets this vector's RMS amplitude feature object as its
				// only parameter.
				final JsFeature oRMS = oFeatureVector.getFeature(JsRMSAmplitude.class);
				final ArrayList<JsFeatureParameter> oListparameter = new ArrayList<JsFeatureParameter>();
				oListparameter.add(new JsFeatureParameter(oRMS));
				oFeature.calculateFeature(oWindow, oPreviousWindow, oNextWindow, oListparameter);
			}
			else
				oFeature.calculateFeature(oWindow, oPreviousWindow, oNextWindow, null);
		// The vector holds twenty-three features. Bandwidth and irregularity got a parameter list,
		// and all others got null.
		return oFeatureVector;
	}

	/**
	 * Checks whether a window contains no positive sample value.
	 * 
	 * @return true if no sample is greater than zero
	 */
	public static boolean isSilence(final JsWindow oCurrentWindow)
	{
		// Only a positive value ends the check, so a window of all-negative samples such as -5 and
		// -3 counts as silence, as does an empty window.
		final List<JsSample> al = oCurrentWindow.getSamples();
		for (final JsSample jsSample : al)
			if (jsSample.getValue() > 0.0)
				return false;
		return true;
	}
}
