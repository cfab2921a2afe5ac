/*
 * Sums, over every bin except the first and last, the absolute difference between a magnitude and
 * the mean of itself and its two neighbours, so smoother spectra give smaller values.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.spectral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Beschreibt die Qualitaet der feinen Spitzen im Spektrum.
 */
public class JsSpectralSmoothness extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		double dSpectralSmoothness=0;
		double[] spec = oWindow.getFFT().getMagnitudeSpectrum();
		
		for(int i = 0; i < spec.length; i++){
			
			// The ends are skipped because they lack one neighbour, so spectra with fewer than
			// three bins give 0.
			if(i!=0 && i!= spec.length-1){
				
				// Example: neighbours 2, 5, 2 have a mean of 3, which adds |5-3| = 2.
				dSpectralSmoothness+=Math.abs(spec[i]-((spec[i-1]+spec[i]+spec[i+1])/3));
			}
			
		}
		
		dResult = new double[1];
		dResult[0] = dSpectralSmoothness;
	}

	@Override
	public String getName() {
		return "Spektrale Gl\u00e4tte";
	}
}
