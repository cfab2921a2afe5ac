/*
 * Stores the mean absolute sample value of the window, so positive and negative samples add up
 * instead of cancelling as they would in the plain mean.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.temporal;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Short time average magnitude
 */
public class JsShortTimeAverageMagnitude extends JsFeature
{
	@Override
	public void calculateFeature(JsWindow oWindow,
								 JsWindow oPreviousWindow,
								 JsWindow oNextWindow,
								 ArrayList<JsFeatureParameter> oListParameter)
	{
		// Held as a double so the division below keeps the fraction.
		double dShortTimeAverageMagnitude = 0;
		int i;
		List<JsSample> oListSamples = oWindow.getSamples(); 

		// calculate sum of absolute sample values;
		for(i = 0; i < oListSamples.size(); i++)
			dShortTimeAverageMagnitude += Math.abs(oListSamples.get(i).getValue()); 		
		
		// set result
		dResult = new double[1];
		// Values 2 and -4 give (2 + 4) / 2 = 3.0; an empty window divides 0 by 0 and gives NaN.
		dResult[0] = dShortTimeAverageMagnitude / (double)oListSamples.size();
	}

	@Override
	public String getName()
	{
		return "Short Time Average Magnitude";
	}
}
