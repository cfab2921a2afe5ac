package de.norvilin.iti.amsl.jsteganalyzer.transform;

import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsMFCCTransformation {

	/** the lowest Frequency. */
	private double dLowestFrequency = 133.3333;

	/** number of linear filters. */
	private int iLinearFilters = 13;

	/** linear spacing. */
	private double dLinearSpacing = 66.66666666;

	/** number of log filters. */
	private int iLogFilters = 27;

	/** logspacing. */
	private double dLogSpacing = 1.07117703;

	/** the size of the fft. */
	private int iFFTSize = 512;

	/** number of cepstral Coefficients. */
	private int iCepstralCoefficients = 13;

	/** the sampling rate of the channel. */
	private double dSamplingRate = 16000;

	/** number of linear and log filters together. */
	private int iTotalFilters = this.iLinearFilters + this.iLogFilters;

	/** the window thats contains the samples. */
	private JsWindow oWindow;

	private boolean bFiltered = false;

	/** the cepstral Coefficients to the window. */
	private double[] aCepstralCoefficients = new double[iCepstralCoefficients];

	/**
	 * Standard constructor.
	 * 
	 * @param window
	 *            the window thats contains the samples.
	 */
	public JsMFCCTransformation(JsWindow window) {
		this(window, false);
	}

	/**
	 * Constructor with possibility to set a filter that sets the magnitude of
	 * the spectrum in speech range to 0.1.
	 * 
	 * @param window
	 *            the window thats contains the samples.
	 * @param filtered
	 *            if true the filter apply.
	 */
	public JsMFCCTransformation(JsWindow window, boolean filtered) {
		this.oWindow = window;
		this.bFiltered = filtered;
		init();
	}

	/**
	 * initialise the MFCC
	 */
	private void init() {

		dSamplingRate = oWindow.getChannel().getSampleRate();
		// The filter weights take their width from the window's FFT, whose half spectrum holds
		// one bin per two samples. The FFT below is built from the same number of samples, so its
		// magnitudes index the same bins.
		iFFTSize = oWindow.getFFT().getMagnitudeSpectrum().length;

		// lowest Frequency, LinearFreqency and LogFreqencys
		double[] freqs = new double[iTotalFilters + 2];
		// The first edge is 133.33 Hz. Thirteen linear steps of 66.67 Hz reach 1000 Hz, then 28
		// steps each multiply by 1.0712.
		freqs[0] = dLowestFrequency;

		for (int i = 1; i <= iLinearFilters; i++) {
			freqs[i] = freqs[i - 1] + dLinearSpacing;
		}

		for (int i = iLinearFilters + 1; i < iTotalFilters + 2; i++) {
			freqs[i] = freqs[i - 1] * dLogSpacing;
		}

		// Filter i rises from freqs[i], peaks at freqs[i+1] and falls to freqs[i+2], so
		// neighbouring triangles overlap.
		double[] lower = Arrays.copyOfRange(freqs, 0, iTotalFilters);
		double[] center = Arrays.copyOfRange(freqs, 1, iTotalFilters + 1);
		double[] upper = Arrays.copyOfRange(freqs, 2, iTotalFilters + 2);

		double[][] mfccFilterWeights = new double[iTotalFilters][iFFTSize];

		double[] triangleHeight = new double[iTotalFilters];

		for (int i = 0; i < triangleHeight.length; i++) {
			// This height gives each triangle an area of 1. For the first filter, 2 / 133.33 ≈
			// 0.015.
			triangleHeight[i] = 2 / (upper[i] - lower[i]);
		}

		double[] fftFreqs = new double[iFFTSize];

		for (int i = 0; i < fftFreqs.length; i++) {
			// Bin i lies at i / (2 * iFFTSize) of the sampling rate, the full FFT length being twice
			// the number of bins.
			fftFreqs[i] = ((double) i / (double) (2 * iFFTSize)) * dSamplingRate;
		}

		for (int i = 0; i < iTotalFilters; i++) {
			double[] chan = mfccFilterWeights[i];
			for (int j = 0; j < chan.length; j++) {
				if (fftFreqs[j] > lower[i] && fftFreqs[j] <= center[i]) {
					chan[j] = triangleHeight[i] * (fftFreqs[j] - lower[i])
							/ (center[i] - lower[i]);
				}
				if (fftFreqs[j] > center[i] && fftFreqs[j] < upper[i]) {
					chan[j] = triangleHeight[i] * (upper[i] - fftFreqs[j])
							/ (upper[i] - center[i]);
				}
			}
		}

		double[][] mfccDCTMatrix = new double[iCepstralCoefficients][iTotalFilters];

		// DCT Matrix calculation
		for (int i = 0; i < mfccDCTMatrix.length; i++) {
			for (int j = 0; j < mfccDCTMatrix[i].length; j++) {
				// iTotalFilters / 2 is integer division: 40 / 2 = 20, giving 1/sqrt(20).
				mfccDCTMatrix[i][j] = (1 / Math.sqrt(iTotalFilters / 2))
						* Math.cos(i * (j + 0.5) / iTotalFilters * Math.PI);
			}
		}

		// normalize DCT Matrix
		for (int i = 0; i < mfccDCTMatrix[0].length; i++) {
			// Scaling row 0 by sqrt(2)/2 makes the DCT matrix orthonormal.
			mfccDCTMatrix[0][i] = mfccDCTMatrix[0][i] * Math.sqrt(2) / 2.0;
		}

		// apply pre emphasis
		double[] preEmphasized = new double[oWindow.getSamples().size()];

		for (int i = 0; i < oWindow.getSamples().size(); i++) {
			if (i == 0) {
				// Pre-emphasis y[n] = x[n] - 0.97·x[n-1]; the first sample has no predecessor and
				// passes through unchanged.
				preEmphasized[i] = oWindow.getSamples().get(i).getValue();
			} else {
				preEmphasized[i] = oWindow.getSamples().get(i).getValue()
						- (0.97 * oWindow.getSamples().get(i - 1).getValue());
			}
		}

		List<JsSample> preEmphasizedSamples = new ArrayList<JsSample>();

		for (int i = 0; i < preEmphasized.length; i++) {
			JsSample sample = new JsSample(preEmphasized[i]);
			preEmphasizedSamples.add(sample);
		}

		JsFFT fft = new JsFFT(preEmphasizedSamples, dSamplingRate);
		double[] fftMag = fft.getMagnitudeSpectrum();

		// apply Filter that sets the magnitude of the spectrum in speech range
		// to 0.1.
		if (bFiltered) {
			for (int i = 0; i < fftMag.length; i++) {
				// This overwrites the FFT's cached magnitude array in place. Every bin from 200 to
				// 6819.59 Hz becomes the constant 0.1.
				if (fft.getBinLabels()[i] >= 200 && fft.getBinLabels()[i] <= 6819.59) {
					fftMag[i] = 0.1;
				}
			}
		}

		double[] earMag = new double[mfccFilterWeights.length];
		double dSum = 0;

		// logarithmic filter bank magnitudes
		for (int i = 0; i < mfccFilterWeights.length; i++) {
			for (int j = 0; j < mfccFilterWeights[i].length; j++) {
				dSum = dSum + (mfccFilterWeights[i][j] * fftMag[j]);
			}
			// A filter whose summed weight is 0 yields -Infinity here, and that value carries into
			// every cepstral coefficient.
			earMag[i] = Math.log10(dSum);
			dSum = 0;
		}

		// DCT
		dSum = 0;
		double[] ceps = new double[mfccDCTMatrix.length];

		for (int i = 0; i < mfccDCTMatrix.length; i++) {
			for (int j = 0; j < mfccDCTMatrix[i].length; j++) {
				dSum = dSum + (mfccDCTMatrix[i][j] * earMag[j]);
			}
			ceps[i] = dSum;
			dSum = 0;
		}

		this.aCepstralCoefficients = ceps;

	}

	/**
	 * 
	 * @return the Cepstral Coefficients to the window.
	 */
	public double[] getCepstralCoefficients() {
		return this.aCepstralCoefficients;
	}

}
