/*
 * Stores the root mean square of the window's sample values: squares are summed, averaged over the
 * sample count, and the square root is taken.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.temporal;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * RMS Amplitude
 */
public class JsRMSAmplitude extends JsFeature
{
	@Override
	public void calculateFeature(JsWindow oWindow,
								 JsWindow oPreviousWindow,
								 JsWindow oNextWindow,
								 ArrayList<JsFeatureParameter> oListParameter)
	{
		double dRMSAmplitude;
		// Squares accumulate in a long; taking the absolute value before squaring leaves each
		// square unchanged.
		long lSumSquaredSampleValues = 0;
		int i;
		List<JsSample> oListSamples = oWindow.getSamples();

		// sum up squared sample values
		for(i = 0; i < oListSamples.size(); i++)
			lSumSquaredSampleValues += (Math.abs(oListSamples.get(i).getValue()) * Math.abs(oListSamples.get(i).getValue()));

		// calculate RMS amplitude
		dRMSAmplitude = Math.sqrt(lSumSquaredSampleValues / (double)oListSamples.size());

		// set result
		dResult = new double[1];
		// Example: values 3 and -4 give sqrt((9 + 16) / 2) = sqrt(12.5), about 3.54; an empty
		// window gives NaN.
		dResult[0] = dRMSAmplitude;
	}

	@Override
	public String getName()
	{
		return "RMS Amplitude";
	}
}
