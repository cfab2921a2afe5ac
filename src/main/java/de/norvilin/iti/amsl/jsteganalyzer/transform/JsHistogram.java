/*
 * Counts how many values fall into each of a fixed number of equal-width bins spanning the data's
 * minimum to maximum; both constructors compute the histogram at once, so the getters only return
 * stored results.
 */
package de.norvilin.iti.amsl.jsteganalyzer.transform;

import de.norvilin.iti.amsl.jsteganalyzer.util.JsMathUtil;

public class JsHistogram {
	
	/** Histogram. */
	private int[] iHistogram;

	/** Number of Bins to calculate the histogram. */
	private int iNumBins = 10;

	/** Data from which a histogram should be calculated. */
	private double[] dData;
	
	public JsHistogram(int iNumBins,double[] dData) {
		this.iNumBins=iNumBins;
		this.dData=dData;
		init();
	}
	
	public JsHistogram(double[] dData) {
		this.dData=dData;
		init();
	}

	public int[] getHistogram() {
		return iHistogram;
	}

	public int getNumBins() {
		return iNumBins;
	}

	public double[] getData() {
		return dData;
	}
	
	
	private void init() {
		double dMax = JsMathUtil.getMaximum(dData);
		double dMin = JsMathUtil.getMinimum(dData);

		double dDifference = dMax - dMin;

		// When all values are equal the width is 0, so every value lands in every bin.
		double dStepWidth = dDifference / iNumBins;
		double dCurrentStepPosition = dMin;

		iHistogram = new int[iNumBins];
		
		for (int i = 0; i < iHistogram.length; i++) {

			for (int j = 0; j < dData.length; j++) {

				// Both bin edges are inclusive, so a value on an inner edge counts twice: data
				// {0,5,10} with 2 bins of width 5 gives {2,2}.
				if ((dData[j] >= dCurrentStepPosition)
						&& (dData[j] <= (dCurrentStepPosition + dStepWidth))) {
					iHistogram[i]++;
				}

			}
			dCurrentStepPosition += dStepWidth;

		}
	}

}
