/*
 * Produces a window's filtered mel-frequency cepstral coefficients by passing the window to
 * JsMFCCTransformation with the flag set to true and storing the returned coefficients as the
 * feature result.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.transform.JsMFCCTransformation;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet die gefilterten Mel-Frequenz Cepstral Koeffizienten
 */
public class JsFMFCC extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		// The true argument is what sets this apart from JsMFCC, which uses the one-argument
		// constructor; the neighbouring windows and parameter list are ignored.
		JsMFCCTransformation fmfcc = new JsMFCCTransformation(oWindow, true);
		dResult = fmfcc.getCepstralCoefficients();
	}

	@Override
	public String getName() {
		return "Gefilterte Mel Frequenz Cepstral Koeefizienten";
	}
}
