package de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.transform.JsMFCCTransformation;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsWindowUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet die Mel-Frequenz Cepstral Koeffizienten der 2. Ableitung des
 * Signals aus diesem Fenster
 */
public class JsMFCCDerivate extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		//Zeitsignal in ein JsWindow stopfen -> danach kann die implizierte FFT als Grundlage der MFCC Berechnung benutzt werden
		JsWindow derivateWindow = new JsWindow(JsWindowUtil.applySecondDerivate(oWindow.getSamples()),-1, oWindow.getChannel());
		// Unfiltered variant; JsFMFCCDerivate passes true here.
		JsMFCCTransformation mfccDerivate = new JsMFCCTransformation(derivateWindow);
		dResult = mfccDerivate.getCepstralCoefficients();
	}

	@Override
	public String getName() {
		return "Mel Frequenz Cepstral Koeefizienten (2. Ableitung)";
	}
}
