/*
 * Measures spectral irregularity as the square root of the summed squared differences between
 * neighbouring magnitude bins, divided by the RMS amplitude taken from a JsRMSAmplitude entry in
 * the parameter list.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.spectral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.feature.temporal.JsRMSAmplitude;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Beschreibt die extem feinen Spitzen im Spektrum.
 */
public class JsSpectralIrregularity extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		double sum=0;
		double[] spec = oWindow.getFFT().getMagnitudeSpectrum();
		double dRMS = 0;
		
		// That RMS feature must already be computed; without it dRMS stays 0, and the division
		// gives infinity, or NaN for a flat spectrum.
		for(JsFeatureParameter oParameter : oListParameter){
			if(oParameter.getParameter() instanceof JsRMSAmplitude){
				dRMS = oParameter.getParameter().getFeature()[0];
			}
		}
		
		// Starting at 1 pairs each bin with its predecessor, so n bins give n-1 differences.
		for(int i = 1; i < spec.length; i++){
			sum += Math.pow((spec[i]-spec[i-1]),2);
		}

		dResult = new double[1];
		dResult[0] =Math.sqrt(sum/dRMS);
	}

	@Override
	public String getName() {
		return "Spektrale Unregelm\u00e4\u00dfigkeit";
	}
}
