/*
 * Produces a window's mel-frequency cepstral coefficients through JsMFCCTransformation built with
 * its one-argument constructor and stores them as the feature result; the previous and next
 * windows and the parameter list are not used.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.transform.JsMFCCTransformation;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet die Mel-Frequenz Cepstral Koeffizienten
 */
public class JsMFCC extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		JsMFCCTransformation mfcc = new JsMFCCTransformation(oWindow);
		// The coefficient array is assigned directly, so the result length is whatever the
		// transformation returns.
		dResult = mfcc.getCepstralCoefficients();
	}

	@Override
	public String getName() {
		return "Mel Frequenz Cepstral Koeefizienten";
	}
}
