package de.norvilin.iti.amsl.jsteganalyzer.feature.spectral;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeature;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureParameter;
import de.norvilin.iti.amsl.jsteganalyzer.transform.JsLowPassFilter;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsMathUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Berechnet die diskrete Grundfreqeunz.
 */
public class JsFundamentalFrequency extends JsFeature {
	
	
	@Override
	public void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> oListParameter) {
		
		double dFundamentalFrequency = 0d;
		final double dScale = 2d;
		int iNumToSelect = 10;
		
		// Room for one local maximum per two bins, a rise and a fall, plus one; for 512 bins that
		// is 257 entries.
		double dMaximaFreq[] = new double[((oWindow.getFFT().getMagnitudeSpectrum().length / 2) + 1)];
		double dMaximaAmp[] = new double[((oWindow.getFFT().getMagnitudeSpectrum().length / 2) + 1)];
		
		final double dThreshold = 15000d;
		
		int iIncreasedBins = 0, iDecreasedBins = 0, iMaximaCounter = 0;
		
		boolean isRising = false;
		
		double dPotentialMaximaAmp = 0d;
		double dPotentialMaximaFreq = 0d;
		
		double dDiffRise = 0d, dDiffFall = 0d;
		
		//Filterung des Spektrums damit spektrale Anteile unterhalb von 5000Hz nur beruecksichtigt werden
		JsLowPassFilter oFilter = new JsLowPassFilter(oWindow.getFFT(), 5000d);
		double[] spec = oFilter.getFilteredSpectrum();
		
		// The first and last bins are skipped because each step compares bin i with bin i-1.
		for (int i = 1; i < spec.length - 1; i++) { 
			
			if (spec[i] > spec[i - 1]) {
				// A new rise starts a new candidate peak with fresh counters and accumulators.
				if(!isRising){
					iIncreasedBins = 0;
					iDecreasedBins = 0;
					dDiffRise = 0d;
					dDiffFall = 0d;
				}
				isRising = true;
				iIncreasedBins++; 
	            // The rise counter wraps modulo 3, so it only ever takes the values 0, 1 or 2.
	            iIncreasedBins = iIncreasedBins % 3;
				dDiffRise += (spec[i] - spec[i-1]);
			} else {
				if(isRising){
					dPotentialMaximaAmp = spec[(i - 1)];
					dPotentialMaximaFreq = oWindow.getFFT().getBinLabels()[(i - 1)];
				}
				isRising = false;
				iDecreasedBins++;
				dDiffFall += (spec[(i - 1)] - spec[i]);
				
				// A peak is recorded only when the fall count equals the wrapped rise count and
				// both the rise and the fall of this peak reach 15000.
				if(iDecreasedBins == iIncreasedBins && dDiffFall >= dThreshold && dDiffRise >= dThreshold){
					dMaximaFreq[iMaximaCounter] = dPotentialMaximaFreq;
					dMaximaAmp[iMaximaCounter] = dPotentialMaximaAmp;
					iMaximaCounter++;
				}
			}
		}
		
		
		//Amplitudenschwelle: 10% des Maximums des gefilterten Spektrums
		double dAmpThresholdRatio = 0.1d; 
		double dAmpThreshold = JsMathUtil.getMaximum(spec) * dAmpThresholdRatio;
		
		double[] dSelectedFreq = new double[iNumToSelect];
		double[] dSelectedAmp = new double[iNumToSelect];

		int iNumActuallySelected = 0;
		double[] dActuallyAmp = new double[2];

		// Die groessten lokalen Maxima oberhalb der Amplitudenschwelle auswaehlen
		for(int i = 0; i < iNumToSelect && i <= iMaximaCounter; i++){
			dActuallyAmp = JsMathUtil.getMaximumAndPosition(dMaximaAmp);
			if(dActuallyAmp[0] < dAmpThreshold){
				break;
			}
			iNumActuallySelected++;
			dSelectedAmp[i] = dActuallyAmp[0];
			dSelectedFreq[i] = dMaximaFreq[((int)dActuallyAmp[1])];
			dMaximaAmp[((int)dActuallyAmp[1])] = 0d;
		}
		
		// 2 * 0.04 = 0.08. The condition below compares this with the spectrum maximum, since
		// dAmpThreshold / 0.1 recovers it.
		double dGateThreshold = dScale * 0.04d;
		
		double dA = 0d;
		double dT = 0d;
		double dN = 0d;
		
		double dLastDist = Double.POSITIVE_INFINITY;
		double dMaxFreq = JsMathUtil.getMaximum(dSelectedFreq);
		double dHarmonic = 0d;
		double dDist = 0d;
		
		double[] dMaximumLikelihood = new double[iNumToSelect];
		
		if(iNumActuallySelected > 0 && (dAmpThreshold / dAmpThresholdRatio > dGateThreshold)){
			for(int i = 0; i < iNumActuallySelected; i++){
				dA = 100d * Math.log(dSelectedAmp[i]);
				dHarmonic = dSelectedFreq[i];
				dLastDist = Double.POSITIVE_INFINITY;
				
				// This steps through multiples of the candidate frequency up to the highest
				// selected frequency and keeps the smallest distance of one of them to it.
				while(dHarmonic <= dMaxFreq){
					dDist = Math.abs(dHarmonic - dMaxFreq);
					
					if(dDist < dLastDist){
						dLastDist = dDist;
					}
					
					dHarmonic += dSelectedFreq[i];
				}
				
				dT = 169d * Math.exp(-0.05 * (dLastDist * dLastDist));
				// This weight falls with frequency: 10/e, about 3.68, at 1000 Hz.
				dN = 10d / Math.exp(dSelectedFreq[i] / 1000d);
				
				dMaximumLikelihood[i] = dA * dT * dN;
			}
		}
		
		// If no likelihood was computed, all entries are 0, and the index returned by
		// getMaximumAndPosition decides which frequency is picked.
		dFundamentalFrequency = dSelectedFreq[((int)JsMathUtil.getMaximumAndPosition(dMaximumLikelihood)[1])];
		
		// A result of 0 falls back to the frequency of the global maximum of the filtered
		// spectrum.
		if(dFundamentalFrequency == 0){
			dFundamentalFrequency = oWindow.getFFT().getBinLabels()[(int)JsMathUtil.getMaximumAndPosition(spec)[1]]; //Frequenz des globalen Maximums, wenns mit den lokalen Maxima nicht klappt
		}
		
		dResult = new double[1];
		dResult[0] = dFundamentalFrequency;
	}

	@Override
	public String getName() {
		return "Grundfrequenz";
	}
}
