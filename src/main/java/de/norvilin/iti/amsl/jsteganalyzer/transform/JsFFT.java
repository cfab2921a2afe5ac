package de.norvilin.iti.amsl.jsteganalyzer.transform;

import de.norvilin.iti.amsl.jsteganalyzer.util.JsSampleUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;

import edu.emory.mathcs.jtransforms.fft.DoubleFFT_1D;

import java.util.List;

/**
 * 
 * This class provides a interface for calculating the FFT.
 * 
 */
public class JsFFT {

	private DoubleFFT_1D oFFT;

	/** the raw outputdata of the FFT */
	private double[] dFFToutput;

	/** the real part of the fft output. */
	private double[] dRealOutput;

	/** the imaginary part of the fft output. */
	private double[] dImaginaryOutput;

	/** the Magnitude Spectrum of the fft output. */
	private double[] dMagnitude;

	/** the Power Spectrum of the fft output. */
	private double[] dPower;

	/** the samplerate of the input. */
	private double dSampleRate;

	/**
	 * Standard constructor. It calculates the FFT of
	 * the input signal with the size of the List of {@link JsSample}.
	 * 
	 * @param alSamples
	 *            a List of {@link JsSample}.
	 * @param samplerate
	 *            the samplerate of the input signal.
	 */
	public JsFFT(List<JsSample> alSamples, double samplerate) {
		this.dSampleRate = samplerate;
		initFFT(JsSampleUtil.toDoubleArray(alSamples));
	}

	/**
	 * Standard constructor. It calculates the FFT of
	 * the input signal with the size of the double array.
	 * 
	 * @param dSamples
	 *            an array of double.
	 * 
	 */
	public JsFFT(double[] dSamples) {
		// The sample rate stays 0 here, so getBinLabels returns all zeros until setSampleRate is
		// called.
		initFFT(dSamples);
	}

	/**
	 * initialise the fft with the length of the inputsignal.
	 * 
	 * @param dSamples
	 *            an array of double.
	 */
	private void initFFT(double[] dSamples) {
		oFFT = new DoubleFFT_1D(dSamples.length);
		// realForward works in place, so the array passed in is overwritten with the packed
		// spectrum.
		this.dFFToutput = dSamples;

		// the output arrays
		this.dRealOutput = new double[dFFToutput.length / 2];
		this.dImaginaryOutput = new double[dFFToutput.length / 2];

		// calculate the fft
		oFFT.realForward(dFFToutput);

		// split between real and the imaginary part.
		for (int i = 0; i < dFFToutput.length / 2; i++) {
			// In the packed layout, element 0 holds the real DC term and element 1 holds the real
			// Nyquist term. DC therefore gets imaginary 0, and the Nyquist term is not kept.
			if (i == 0) {
				dRealOutput[i] = dFFToutput[i];
				dImaginaryOutput[i] = 0;
			} else {
				// Bin i>0 is at elements 2i and 2i+1. For example, with 8 samples, bin 1 is
				// elements 2 and 3.
				dRealOutput[i] = dFFToutput[2 * i];
				dImaginaryOutput[i] = dFFToutput[(2 * i) + 1];
			}
		}
	}

	/** @return the real part of the fft output. */
	public double[] getReal_output() {
		return dRealOutput;
	}

	/** @return the imaginary part of the fft output. */
	public double[] getImaginary_output() {
		return dImaginaryOutput;
	}

	/**
	 * 
	 * @return the Magnitude Spectrum of the fft output.
	 */
	public double[] getMagnitudeSpectrum() {
		// Computed on first call and cached; callers receive the same array, so changes to it show
		// up in later calls.
		if (dMagnitude == null) {
			dMagnitude = new double[dImaginaryOutput.length];
			for (int i = 0; i < dMagnitude.length; i++) {
				dMagnitude[i] = Math.sqrt((dRealOutput[i] * dRealOutput[i])
						+ (dImaginaryOutput[i] * dImaginaryOutput[i]));
			}
		}
		return dMagnitude;
	}

	/**
	 * 
	 * @return the Power Spectrum of the fft output.
	 */
	public double[] getPowerSpectrum() {
		if (dPower == null) {
			dPower = new double[dImaginaryOutput.length];
			for (int i = 0; i < dPower.length; i++) {
				dPower[i] = (dRealOutput[i] * dRealOutput[i])
						+ (dImaginaryOutput[i] * dImaginaryOutput[i]);
			}
		}
		return dPower;
	}

	/**
	 * @return the frequency bins to the indexes of the spectrum.
	 */
	public double[] getBinLabels() {
		int number_bins = dRealOutput.length;
		// Example: 512 samples at 16000 Hz give 256 bins, each 31.25 Hz wide.
		double bin_width = getSampleRate() / 2.0 / number_bins;
		int number_unfolded_bins = dImaginaryOutput.length;
		double[] labels = new double[number_unfolded_bins];
		labels[0] = 0.0;
		for (int bin = 1; bin < labels.length; bin++) {
			labels[bin] = bin * bin_width;
		}
		return labels;
	}

	/**
	 * 
	 * @return the samplerate of the input signal.
	 */
	public double getSampleRate() {
		return dSampleRate;
	}

	/**
	 * set the samplerate.
	 * 
	 * @param dSampleRate
	 *            the samplerate of the input signal.
	 */
	public void setSampleRate(double dSampleRate) {
		this.dSampleRate = dSampleRate;
	}

}
