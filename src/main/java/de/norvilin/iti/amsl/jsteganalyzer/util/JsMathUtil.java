/*
 * Numeric helpers for logarithms, power-of-two checks and array extrema.
 */
package de.norvilin.iti.amsl.jsteganalyzer.util;

public class JsMathUtil
{
	/**
	 * works only for positive values d
	 */
	public static double log_2(final double d)
	{
		return Math.log10(d) / Math.log10(2);
	}

	public static boolean isPowerOfTwo(final int i)
	{
		// Exactly one set bit gives true, so 1, 2 and 1024 give true while 0 and 6 give false.
		if (Integer.bitCount(i) == 1)
			return true;
		else
			return false;
	}

	public static double getMaximum(final double[] dArray)
	{
		// Because the maximum starts at zero, an all-negative array such as {-3, -1} returns 0.0.
		// getMinimum likewise returns 0.0 for all-positive input.
		double max = 0.0D;
		for (int i = 0; i < dArray.length; i++)
			if (dArray[i] > max)
				max = dArray[i];
		return max;
	}

	public static double getMinimum(final double[] dArray)
	{
		double min = 0.0D;
		for (int i = 0; i < dArray.length; i++)
			if (dArray[i] < min)
				min = dArray[i];
		return min;
	}

	public static double[] getMaximumAndPosition(final double[] dArray)
	{
		final double[] dMax = new double[2];
		dMax[0] = 0.0D;
		dMax[1] = 0.0D;

		for (int i = 0; i < dArray.length; i++)
			if (dArray[i] > dMax[0])
			{
				dMax[0] = dArray[i];
				dMax[1] = i;
			}
		return dMax;
	}
}
