/*
 * Counts how often the window's signal changes sign and stores the count as its single result.
 * Sign changes between neighbouring samples are judged by JsSampleUtil.checkLeadingSign, while a
 * sample exactly on zero starts a pending crossing that is counted only once the signal leaves
 * zero on the far side.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.temporal;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsSampleUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Zero Crossing Rate
 */
public class JsZeroCrossingRate extends JsFeature
{
	@Override
	public void calculateFeature(JsWindow oWindow,
								 JsWindow oPreviousWindow,
								 JsWindow oNextWindow,
								 ArrayList<JsFeatureParameter> oListParameter)
	{
		// keep track of the direction in which the signal reached 0. 0 = undefined, 1 = downwards, 2 = upwards
		int iZeroCrossingState = 0;
		// Set together with a nonzero state and cleared together with it, so while a crossing is
		// pending the first branch is skipped.
		boolean bReachedZero = false;		

		double dLastSampleValue = 0;
		double dCurrentSampleValue = 0;
		JsSample oSample;		
		int iZeroCrossingRate = 0;
		int i;
		List<JsSample> oListSamples = oWindow.getSamples();

		for(i = 0; i < oListSamples.size(); i++)
		{
			oSample = oListSamples.get(i);
			dCurrentSampleValue = oSample.getValue();

			if(iZeroCrossingState == 0 || !bReachedZero)
			{
				if(dCurrentSampleValue == 0 && iZeroCrossingState == 0 && i != 0)
				{	
					bReachedZero = true;
					// The direction comes from the previous sample; an equal or lower previous
					// value counts as upwards. Example: 5, 0, 0, -3 records downwards at the first
					// zero and counts one crossing at -3.
					if(dLastSampleValue > dCurrentSampleValue) 								
					{
						iZeroCrossingState = 1;	
					} 
					else 
					{
						iZeroCrossingState = 2;	
					}

				} else {

					// check leading sign
					if(JsSampleUtil.checkLeadingSign((int)dLastSampleValue, (int)dCurrentSampleValue))
						iZeroCrossingRate++;
				}
			}
			else if((iZeroCrossingState == 1 && dCurrentSampleValue < 0) || (iZeroCrossingState == 2 && dCurrentSampleValue > 0))
			{
				// cross zero, based on last move
				iZeroCrossingRate++;
				bReachedZero = false;
				iZeroCrossingState = 0;
			}

			dLastSampleValue = oSample.getValue();
		}	

		// set result
		dResult = new double[1];
		dResult[0] = iZeroCrossingRate;
	}

	@Override
	public String getName()
	{
		return "Zero Crossing Rate";
	}

}
