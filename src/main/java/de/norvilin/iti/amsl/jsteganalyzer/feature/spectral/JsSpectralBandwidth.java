/*
 * Computes the spectral bandwidth as the square root of the power-weighted mean squared distance,
 * in Hz, between each bin label and the spectral centroid. The centroid is read from a
 * JsSpectralCentroid result in the parameter list, so that feature must be computed first; if it
 * is absent, distances are measured from 0 Hz.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.spectral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet den Bandbreiten Deskriptor des Spektrums.
 */
public class JsSpectralBandwidth extends JsFeature {

	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		double[] spec = oWindow.getFFT().getMagnitudeSpectrum();
		double[] fftbin = oWindow.getFFT().getBinLabels();
		double d1 = 0;
		double d2 = 0;
		double dSpectralCentroid = 0;
		
		// If the list holds several centroid parameters, the last one wins.
		for(JsFeatureParameter oParameter : oListParameter){
			if(oParameter.getParameter() instanceof JsSpectralCentroid){
				dSpectralCentroid = oParameter.getParameter().getFeature()[0];
			}
		}
		
		for(int i = 0; i < spec.length; i++){
			// The distance to the centroid is taken in Hz, the unit of the bin labels.
			d1+=Math.pow((fftbin[i]-dSpectralCentroid),2)*Math.pow(Math.abs(spec[i]), 2);
			d2+=Math.pow(Math.abs(spec[i]), 2);
		}
		
		dResult = new double[1];
		// d2 is the total power, so an all-zero spectrum gives 0/0 and yields NaN.
		dResult[0] = Math.sqrt((d1/d2));
	}

	@Override
	public String getName() {
		return "Spektrale Bandbreite";
	}
}
