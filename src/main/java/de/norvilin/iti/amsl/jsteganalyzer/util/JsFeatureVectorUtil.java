/*
 * Holds a static list that pairs each channel number with a global feature vector.
 * getGlobalFeatureVector searches this list. When the channel has no entry, it falls through to
 * getNewGlobalFeatureVector. That method builds a vector of seventeen time and frequency features,
 * drops any entry for that channel and stores the new one. Because entries live in a static list,
 * a channel's vector persists across calls until getNewGlobalFeatureVector replaces it.
 */
package de.norvilin.iti.amsl.jsteganalyzer.util;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureVector;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsFundamentalFrequency;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralBandwidth;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralCentroid;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralEntropy;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralIrregularity;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralRollOff;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralSmoothness;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectralVariation;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsEntropy;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsLSBFlippingRate;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsLSBFlippingRatio;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsMean;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsMedian;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsRMSAmplitude;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsShortTimeAverageMagnitude;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsShortTimeEnergy;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsZeroCrossingRate;

import java.util.ArrayList;

/**
 * Keeps one cumulative feature vector per channel of the file being analysed.
 */
public class JsFeatureVectorUtil
{
	/**
	 * Every insertion goes through getNewGlobalFeatureVector, which first removes the channel's
	 * old entry, so the list holds at most one container per channel.
	 */
	private static ArrayList<JsGlobalFeatureVectorContainer>	alFeatureVector	= new ArrayList<JsGlobalFeatureVectorContainer>();

	public static JsFeatureVector getGlobalFeatureVector(final int iChannelNumber)
	{
		// An empty list and an unknown channel both lead to a new stored vector. For example, with
		// only channel 0 stored, asking for channel 1 misses in the loop and reaches the final
		// return, which creates and stores a vector for channel 1.
		if (JsFeatureVectorUtil.alFeatureVector.size() > 0)
		{
			for (final JsGlobalFeatureVectorContainer gfvc : JsFeatureVectorUtil.alFeatureVector)
				if (gfvc.getChannelNumber() == iChannelNumber)
					return gfvc.getFeatureVector();
		}
		else
			return JsFeatureVectorUtil.getNewGlobalFeatureVector(iChannelNumber);
		return JsFeatureVectorUtil.getNewGlobalFeatureVector(iChannelNumber);
	}

	/**
	 * Replaces the channel's vector by a new, empty one.
	 */
	public static JsFeatureVector getNewGlobalFeatureVector(final int iChannelNumber)
	{
		// The features are added in the same order as the time and frequency domain features in
		// JsWindowUtil.analyse. Changing the order here changes the order of the global vector.
		final JsFeatureVector newGlobalVector = new JsFeatureVector();
		// These seventeen features are the time and frequency domain part of JsWindowUtil.analyse.
		// Its formant, spectrum and cepstral features have no counterpart in this global vector.
		newGlobalVector.addFeature(new JsZeroCrossingRate());
		newGlobalVector.addFeature(new JsEntropy());
		newGlobalVector.addFeature(new JsLSBFlippingRatio());
		newGlobalVector.addFeature(new JsLSBFlippingRate());
		newGlobalVector.addFeature(new JsMean());
		newGlobalVector.addFeature(new JsMedian());
		newGlobalVector.addFeature(new JsRMSAmplitude());
		newGlobalVector.addFeature(new JsShortTimeEnergy());
		newGlobalVector.addFeature(new JsShortTimeAverageMagnitude());
		newGlobalVector.addFeature(new JsFundamentalFrequency());
		newGlobalVector.addFeature(new JsSpectralEntropy());
		newGlobalVector.addFeature(new JsSpectralCentroid());
		newGlobalVector.addFeature(new JsSpectralBandwidth());
		newGlobalVector.addFeature(new JsSpectralRollOff());
		newGlobalVector.addFeature(new JsSpectralIrregularity());
		newGlobalVector.addFeature(new JsSpectralVariation());
		newGlobalVector.addFeature(new JsSpectralSmoothness());

		// Removing the old entry before adding one keeps lookups from returning a stale vector,
		// since getGlobalFeatureVector returns the first match in list order.
		JsFeatureVectorUtil.alFeatureVector.removeIf(oOld -> oOld.getChannelNumber() == iChannelNumber);
		final JsGlobalFeatureVectorContainer gfvc = new JsGlobalFeatureVectorContainer(newGlobalVector, iChannelNumber);
		JsFeatureVectorUtil.alFeatureVector.add(gfvc);

		return newGlobalVector;
	}

	/**
	 * Pairs a vector with its channel. Both fields are set only in the constructor and are read
	 * through the getters.
	 */
	private static class JsGlobalFeatureVectorContainer
	{
		private JsFeatureVector	newGlobalVector;
		private int				iChannelNumber;

		public JsGlobalFeatureVectorContainer(final JsFeatureVector newGlobalVector, final int iChannelNumber)
		{
			this.newGlobalVector = newGlobalVector;
			this.iChannelNumber = iChannelNumber;
		}

		public JsFeatureVector getFeatureVector()
		{
			return this.newGlobalVector;
		}

		public int getChannelNumber()
		{
			return this.iChannelNumber;
		}
	}
}
