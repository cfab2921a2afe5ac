/*
 * Averages the FFT magnitude spectrum over eleven fixed frequency bands and stores the eleven
 * means as the result. Ten bands cover two formant ranges each for the vowels A, E, I, O and U,
 * and the last covers the singer's formant. A single pass tests each bin label against every band
 * using open bounds, so one bin can feed several bands.
 */
package de.norvilin.iti.amsl.jsteganalyzer.feature.spectral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet die mittlere spektrale Amplitude in den Formantbereichen der
 * Vokale A, E, I, O, U sowie im Bereich des Saengerformanten.
 */
public class JsFormants extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		double[] formants = new double[11];
		double[] spec = oWindow.getFFT().getMagnitudeSpectrum();
		double[] freq = oWindow.getFFT().getBinLabels();
		
		int iCount_A1 = 0, iCount_A2 = 0, iCount_E1 = 0, iCount_E2 = 0, iCount_I1 = 0, iCount_I2 = 0, iCount_O1 = 0, iCount_O2 = 0, iCount_U1 = 0, iCount_U2 = 0, iCount_SINGER = 0;
		double formant_A1 = 0, formant_A2 = 0, formant_E1 = 0, formant_E2 = 0, formant_I1 = 0, formant_I2 = 0, formant_O1 = 0, formant_O2 = 0, formant_U1 = 0, formant_U2 = 0, formant_SINGER = 0;
		
		// The magnitudes and bin labels are indexed together, which requires both arrays to have
		// the same length; for example, a bin labelled 1000 Hz is added to both A1 (800 to 1200)
		// and O2 (900 to 1100).
		for(int i = 0; i < spec.length; i++){
			//A
			if(freq[i] > 800 && freq[i] < 1200){
				formant_A1 += spec[i];
				iCount_A1++;
			}
			if(freq[i] > 1300 && freq[i] < 1500){
				formant_A2 += spec[i];
				iCount_A2++;
			}
			
			//E
			if(freq[i] > 400 && freq[i] < 600){
				// E1 and O1 share the 400 to 600 Hz band, so formants[2] and formants[6] always
				// come out equal; I1 and U1 likewise share 200 to 400 Hz below.
				formant_E1 += spec[i];
				iCount_E1++;
				formant_O1 += spec[i];
				iCount_O1++;
			}
			if(freq[i] > 2200 && freq[i] < 2600){
				formant_E2 += spec[i];
				iCount_E2++;
			}
			
			//I
			if(freq[i] > 200 && freq[i] < 400){
				formant_I1 += spec[i];
				iCount_I1++;
				formant_U1 += spec[i];
				iCount_U1++;
			}
			if(freq[i] > 3000 && freq[i] < 3500){
				formant_I2 += spec[i];
				iCount_I2++;
			}
			
			
			//O
			
			if(freq[i] > 900 && freq[i] < 1100){
				formant_O2 += spec[i];
				iCount_O2++;
			}
			
			//U
			
			if(freq[i] > 700 && freq[i] < 900){
				formant_U2 += spec[i];
				iCount_U2++;
			}
			
			//SINGERFORMANT
			
			if(freq[i] > 2800 && freq[i] < 3400){
				formant_SINGER += spec[i];
				iCount_SINGER++;
			}
		}
		
		// Each mean divides a band's sum by its bin count, so a band that contains no bin label
		// gives 0.0/0 and yields NaN.
		formants[0] = formant_A1/iCount_A1;
		formants[1] = formant_A2/iCount_A2;
		formants[2] = formant_E1/iCount_E1;
		formants[3] = formant_E2/iCount_E2;
		formants[4] = formant_I1/iCount_I1;
		formants[5] = formant_I2/iCount_I2;
		formants[6] = formant_O1/iCount_O1;
		formants[7] = formant_O2/iCount_O2;
		formants[8] = formant_U1/iCount_U1;
		formants[9] = formant_U2/iCount_U2;
		formants[10] = formant_SINGER/iCount_SINGER;
		dResult = formants;
		
	}

	@Override
	public String getName() {
		return "Formanten";
	}

}
