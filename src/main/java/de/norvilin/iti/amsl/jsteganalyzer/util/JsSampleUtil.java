package de.norvilin.iti.amsl.jsteganalyzer.util;

import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;

import java.util.ArrayList;
import java.util.List;

public class JsSampleUtil
{
	/**
	 * Checks the leading sign of two samples. If the leading sign between both
	 * samples changed the method returns true.
	 */
	public static boolean checkLeadingSign(final int first, final int second)
	{
		// A zero on either side never counts as a sign change.
		if ((first > 0 && second < 0) || (first < 0 && second > 0))
			return true;
		return false;
	}

	/**
	 * Converts a list with JsSamples into a double array
	 */
	public static double[] toDoubleArray(final List<JsSample> alSamples)
	{
		final double[] dSamples = new double[alSamples.size()];
		for (int i = 0; i < alSamples.size(); i++)
			dSamples[i] = alSamples.get(i).getValue();
		return dSamples;
	}

	/**
	 * Copies each sample through JsSample.clone into a new list, so changing the result's list
	 * does not touch the original list.
	 */
	public static List<JsSample> clone(final List<JsSample> list)
	{
		final ArrayList<JsSample> clone = new ArrayList<JsSample>();
		for (final JsSample sample : list)
			clone.add(sample.clone());
		return clone;
	}
}
