package de.norvilin.iti.amsl.jsteganalyzer.feature.spectral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet die spektrale Entropie des Spektrums in diesem Zeitfenster.
 */
public class JsSpectralEntropy extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		double[] spec = oWindow.getFFT().getMagnitudeSpectrum();
		double sum = 0;
		// The magnitudes are taken as probabilities, each as its share of the spectrum's sum.
		double dSpecSum = oWindow.getFFTSum();
		
		for(int i = 0; i < spec.length; i++){
			// Zero bins are skipped because log(0) would make the sum infinite or NaN.
			if (spec[i] != 0)
				sum += (spec[i] / dSpecSum * Math.log(spec[i] / dSpecSum));
		}
		
		dResult = new double[1];
		// The sum is divided by log(N). For a one-bin spectrum log(1) = 0, so the division is by
		// zero.
		dResult[0] = -1* (sum / Math.log(spec.length));
	}


	@Override
	public String getName() {
		return "Spektrale Entropie";
	}
}
