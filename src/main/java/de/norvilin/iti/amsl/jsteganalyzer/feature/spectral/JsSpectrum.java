/*
 * Exposes the window's FFT magnitude spectrum unchanged as the feature result, one value per bin,
 * ignoring neighbouring windows and parameters.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.spectral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet das Spektrum des Signals innerhalb dieses Fensters.
 */
public class JsSpectrum extends JsFeature {

	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		// The result length equals the number of bins in the array that getMagnitudeSpectrum
		// returns.
		dResult = oWindow.getFFT().getMagnitudeSpectrum();
	}

	@Override
	public String getName() {
		return "Spektrum";
	}
}
