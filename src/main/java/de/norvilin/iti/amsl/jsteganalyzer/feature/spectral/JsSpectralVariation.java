/*
 * Sums the absolute bin-by-bin differences between this window's magnitude spectrum and the
 * previous window's, giving 0 when there is no previous window, as for the first one.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.spectral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet den Unterschied zwischen benachbarten Spektren.
 */
public class JsSpectralVariation extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		double dSpectralVariation = 0;
		
		if(oPreviousWindow!=null){
			// The magnitudes are compared bin by bin.
			double[] spec = oWindow.getFFT().getMagnitudeSpectrum();
			double[] specPrevious = oPreviousWindow.getFFT().getMagnitudeSpectrum();
			// Both bounds are checked, so spectra of unequal length are compared only over their
			// shared bins; for example, 512 and 256 bins compare the first 256.
			for(int i = 0; i < spec.length && i < specPrevious.length; i++){
				dSpectralVariation += Math.abs(spec[i] - specPrevious[i]);
			}
		}else{
			dSpectralVariation = 0;
		}
		dResult = new double[1];
		dResult[0] = dSpectralVariation;
	}

	@Override
	public String getName() {
		return "Spektrale Variation";
	}
}
