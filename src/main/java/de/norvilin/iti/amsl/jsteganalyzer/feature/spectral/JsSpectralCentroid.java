package de.norvilin.iti.amsl.jsteganalyzer.feature.spectral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet den Schwerpunkt des Spektrums.
 * 
 * Die Absolutwerte des Spektrums werden hier benutzt, daher lassen sich keine
 * negativen Durchschnittswerte fuer das spektrale Zentrum feststellen.
 */
public class JsSpectralCentroid extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		double[] spec = oWindow.getFFT().getMagnitudeSpectrum();
		double[] fftbin = oWindow.getFFT().getBinLabels();
		double dSumSc1 = 0;
		
		for(int i = 0; i < spec.length; i++){
			// Each bin label is weighted by its magnitude.
			dSumSc1 += (fftbin[i]*spec[i]);
		}
		// This normalizes by the window's FFT sum. A zero sum gives NaN or Infinity.
		dSumSc1 = dSumSc1/oWindow.getFFTSum();
		
		dResult = new double[1];
		dResult[0] = dSumSc1;
	}

	@Override
	public String getName() {
		return "Spektrales Zentrum";
	}

}
