package de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.transform.JsMFCCTransformation;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsWindowUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet die gefilterten Mel-Frequenz Cepstral Koeffizienten der 2. Ableitung
 * des Signals aus diesem Fenster
 */
public class JsFMFCCDerivate extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		//Zeitsignal in ein JsWindow stopfen -> danach kann die implizierte FFT als Grundlage der MFCC Berechnung benutzt werden
		JsWindow derivateWindow = new JsWindow(JsWindowUtil.applySecondDerivate(oWindow.getSamples()),-1, oWindow.getChannel());
		// true selects the filtered coefficients, which is the only difference from
		// JsMFCCDerivate.
		JsMFCCTransformation mfccDerivate = new JsMFCCTransformation(derivateWindow, true);
		dResult = mfccDerivate.getCepstralCoefficients();
	}

	@Override
	public String getName() {
		return "Gefilterte Mel Frequenz Cepstral Koeefizienten (2. Ableitung)";
	}
}
