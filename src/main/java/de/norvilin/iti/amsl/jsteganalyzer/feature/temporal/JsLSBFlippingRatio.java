/*
 * Counts the window's samples whose integer value from JsByteUtil.toInt is even or odd, and stores
 * the even count divided by the odd count as the single result.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.temporal;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsByteUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * LSB Flipping Ratio
 * Note: Ratio can be infinity
 */
public class JsLSBFlippingRatio extends JsFeature
{
	@Override
	public void calculateFeature(JsWindow oWindow,
								 JsWindow oPreviousWindow,
								 JsWindow oNextWindow,
								 ArrayList<JsFeatureParameter> oListParameter)
	{
		// A negative odd value leaves remainder -1, which is still nonzero and so counts as odd.
		int iNumLSBZero = 0;		
		int iNumLSBOne = 0;
		int i;
		
		List<JsSample> oListSamples = oWindow.getSamples();

		// iterate over all samples
		for(i = 0; i < oListSamples.size(); i++)
		{
			// check whether sample is odd or even
			if(JsByteUtil.toInt(oListSamples.get(i).getBytes()) % 2 != 0)
				iNumLSBOne++;
			else
				iNumLSBZero++;
		}

		// set result
		dResult = new double[1];
		// Example: 3 even and 1 odd give 3.0; no odd samples give Infinity, and an empty window
		// gives 0/0, which is NaN.
		dResult[0] = (double)iNumLSBZero / (double)iNumLSBOne;
	}

	@Override
	public String getName()
	{
		return "LSB Flipping Ratio";
	}

}
