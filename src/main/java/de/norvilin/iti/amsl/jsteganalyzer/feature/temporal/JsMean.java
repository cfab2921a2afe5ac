/*
 * Stores the arithmetic mean of the window's sample values as the single result value.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.temporal;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Mean (amplitude)
 */
public class JsMean extends JsFeature
{
	@Override
	public void calculateFeature(JsWindow oWindow,
								 JsWindow oPreviousWindow,
								 JsWindow oNextWindow,
								 ArrayList<JsFeatureParameter> oListParameter)
	{
		// Summed in a long so the total has more room than an int.
		long lSumSampleValues = 0;
		int i;
		List<JsSample> oListSamples = oWindow.getSamples();
				
		for(i = 0; i < oListSamples.size(); i++)
			lSumSampleValues += oListSamples.get(i).getValue();			
		
		dResult = new double[1];
		// The cast to double keeps the fraction: values 1, 2 and 6 give 9 / 3 = 3.0, and an empty
		// window gives NaN.
		dResult[0] = lSumSampleValues / (double)oListSamples.size();
	}

	@Override
	public String getName()
	{
		return "Mittelwert";
	}
	
}
