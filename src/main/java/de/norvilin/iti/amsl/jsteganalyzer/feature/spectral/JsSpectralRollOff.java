/*
 * Finds the frequency below which 85 percent of the spectral magnitude lies. It accumulates
 * magnitudes upward from the lowest bin and returns the label of the first bin where the running
 * sum reaches 85 percent of getFFTSum.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.spectral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet den Spektralen Roll-Off
 * Wird die Schwelle bis zum letzten FFT Bin nicht erreicht, wird 0 zurueckgegeben
 */
public class JsSpectralRollOff extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		double dSpectralRollOff = 0;
		
		//Schwelle: 85% der spektralen Summe
		double dSumRo85 = 0.85 * oWindow.getFFTSum();
		double dSumRoFFT = 0;
		double[] spec = oWindow.getFFT().getMagnitudeSpectrum();
		double[] fftbin = oWindow.getFFT().getBinLabels();
		
		
		for(int i = 0; i < spec.length; i++){
			dSumRoFFT+=spec[i];
			// For example, magnitudes 5, 3, 2 with getFFTSum 10 give a threshold of 8.5; the
			// running sums are 5 and 8, which fall short, and then 10, so the third bin's label is
			// returned.
			if(dSumRoFFT>=dSumRo85){
				dSpectralRollOff = fftbin[i];
				break;
			}
		}
		dResult = new double[1];
		dResult[0] = dSpectralRollOff;
	}

	@Override
	public String getName() {
		return "Spektraler Roll-Off";
	}
}
