package de.norvilin.iti.amsl.jsteganalyzer.feature.temporal;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsByteUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * LSB Flipping Rate
 */
public class JsLSBFlippingRate extends JsFeature
{
	@Override
	public void calculateFeature(JsWindow oWindow,
								 JsWindow oPreviousWindow,
								 JsWindow oNextWindow,
								 ArrayList<JsFeatureParameter> oListParameter)
	{
		int iLSBFlippingRate = 0;		
		int iLastLSBState = 0; // 0 = undefined, 1 = 'even', 2 = 'odd'
		int i;
		
		List<JsSample> oListSamples = oWindow.getSamples();

		// iterate over all samples
		for(i = 0; i < oListSamples.size(); i++)
		{
			// check whether sample is odd or even
			if(JsByteUtil.toInt(oListSamples.get(i).getBytes()) % 2 != 0)
			{
				// Only a change between neighbouring samples counts; three odd samples in a row
				// give 0.
				if(iLastLSBState == 1) {
					// increase LSB flipping rate
					iLSBFlippingRate++;
				}
				// After the first sample the state is always 1 or 2, so the first sample never
				// counts as a flip.
				iLastLSBState = 2;

			} else {
				// sample is even
				if(iLastLSBState == 2) {
					// increase LSB flipping rate
					iLSBFlippingRate++;
				}
				iLastLSBState = 1;
			}
		}

		// set result
		dResult = new double[1];
		// This is an absolute count, not divided by the window length; at most size - 1.
		dResult[0] = iLSBFlippingRate;
	}

	@Override
	public String getName()
	{
		return "LSB Flipping Rate";
	}
}
