/*
 * Stores the sum of squared sample values over the window as its single result, not divided by the
 * sample count, so the value grows with window length.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.temporal;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Short time energy
 */
public class JsShortTimeEnergy extends JsFeature
{
	@Override
	public void calculateFeature(JsWindow oWindow,
								 JsWindow oPreviousWindow,
								 JsWindow oNextWindow,
								 ArrayList<JsFeatureParameter> oListParameter)
	{
		double dShortTimeEnergy = 0;
		int i;
		List<JsSample> oListSamples = oWindow.getSamples(); 

		// calculate sum of squared sample values;
		for(i = 0; i < oListSamples.size(); i++)
			dShortTimeEnergy += Math.pow(oListSamples.get(i).getValue(), 2); 			
		
		// set result
		dResult = new double[1];
		// Values 3 and -4 give 9 + 16 = 25.0; an empty window gives 0.0.
		dResult[0] = dShortTimeEnergy;
	}

	@Override
	public String getName()
	{
		return "Short Time Energy";
	}
}
