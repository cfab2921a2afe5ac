package de.norvilin.iti.amsl.jsteganalyzer.transform;

/**
 * A simple LowpassFilter.
 * 
 */
public class JsLowPassFilter {

	/** the FFT for the filter. */
	private JsFFT oFFT;

	/** the output data of the filter. */
	private double[] dOutput;

	/** the upper limit of the filter. */
	private double dLimit;

	/**
	 * Constructor.
	 * 
	 * @param oFFT
	 *            the FFT for the filter.
	 * 
	 * @param dLimit
	 *            the upper limit of the filter.
	 */
	public JsLowPassFilter(JsFFT oFFT, double dLimit) {
		this.oFFT = oFFT;
		this.dLimit = dLimit;
		applyFilter();
	}

	/**
	 * apply the filter to the Spectrum of the FFT.
	 */
	private void applyFilter() {
		dOutput = new double[oFFT.getMagnitudeSpectrum().length];

		for (int i = 0; i < dOutput.length; i++) {
			// Bins whose label is below dLimit Hz are multiplied by 3; the rest pass unchanged.
			// With a sample rate of 0, every label is 0, so all bins are tripled for a positive
			// limit.
			if (oFFT.getBinLabels()[i] < dLimit) {
				dOutput[i] = oFFT.getMagnitudeSpectrum()[i] * 3.0;
			} else {
				dOutput[i] = oFFT.getMagnitudeSpectrum()[i];
			}
		}
	}

	/**
	 * 
	 * @return the filtered output data.
	 */
	public double[] getFilteredSpectrum() {
		return dOutput;
	}
}
