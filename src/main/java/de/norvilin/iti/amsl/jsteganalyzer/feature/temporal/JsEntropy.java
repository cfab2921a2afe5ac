package de.norvilin.iti.amsl.jsteganalyzer.feature.temporal;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.transform.JsHistogram;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsMathUtil;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsSampleUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Entropy
 */
public class JsEntropy extends JsFeature
{
	@Override
	public void calculateFeature(JsWindow oWindow,
								 JsWindow oPreviousWindow,
								 JsWindow oNextWindow,
								 ArrayList<JsFeatureParameter> oListParameter)
	{
		double dEntropy = 0.0;

		// get histogram
		JsHistogram oHistogram = new JsHistogram(oWindow.getSamples().size(), JsSampleUtil.toDoubleArray(oWindow.getSamples()));
		int[] iHistogram = oHistogram.getHistogram();

		// calculate entropy
		for(int i = 0; i < iHistogram.length; i++)
		{
			// Empty bins are skipped, since log2(0) has no finite value; a bin's probability is its
			// share of the samples.
			double dProbability = iHistogram[i] / (double) oWindow.getSamples().size();
			if(iHistogram[i] != 0) 
				dEntropy += (dProbability * JsMathUtil.log_2(dProbability));
		}
		
		dResult = new double[1];
		// The value is minus the sum of p * log2(p) over non-empty bins; counts 2 and 2 of four
		// samples give -(0.5*-1 + 0.5*-1) = 1.
		dResult[0] = (-1) * dEntropy;
	}

	@Override
	public String getName()
	{
		return "Entropie";
	}

}
