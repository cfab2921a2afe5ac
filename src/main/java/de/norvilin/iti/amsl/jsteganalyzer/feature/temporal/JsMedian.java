package de.norvilin.iti.amsl.jsteganalyzer.feature.temporal;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsSampleUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Median (amplitude)
 */
public class JsMedian extends JsFeature
{	
	@Override
	public void calculateFeature(JsWindow oWindow,
								 JsWindow oPreviousWindow,
								 JsWindow oNextWindow,
								 ArrayList<JsFeatureParameter> oListParameter)
	{
		double dMedian;		
		// The window's list is cloned before sorting so the window's own sample order stays
		// unchanged.
		List<JsSample> oListSamplesSorted = JsSampleUtil.clone(oWindow.getSamples());
		
		// sort samples
		Collections.sort(oListSamplesSorted);

		// the middle value, or for an even size the average between the two middle values, is
		// returned
		dMedian = (oListSamplesSorted.get((oListSamplesSorted.size() - 1) / 2).getValue() + oListSamplesSorted.get(oListSamplesSorted.size() / 2).getValue()) / 2.0;			

		// set result
		dResult = new double[1];
		// For an odd size both indices point at the middle element; for 1, 2, 3 this gives 2.
		dResult[0] = dMedian;
	}

	@Override
	public String getName()
	{
		return "Median";
	}

}
