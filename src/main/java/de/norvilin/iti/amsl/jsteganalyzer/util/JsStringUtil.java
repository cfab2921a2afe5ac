/*
 * Turns numbers, arrays and times into display text. formatDouble reuses one lazily built
 * two-decimal format with the default locale's separator, while formatDouble4 always writes four
 * decimals with a dot.
 */
package de.norvilin.iti.amsl.jsteganalyzer.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class JsStringUtil
{
	private static DecimalFormat	oDecimalFormat;

	private static DecimalFormat getDecimalFormat()
	{
		if (JsStringUtil.oDecimalFormat == null)
			JsStringUtil.setDecimalFormat();
		return JsStringUtil.oDecimalFormat;
	}

	private static void setDecimalFormat()
	{
		JsStringUtil.oDecimalFormat = new DecimalFormat("#0.00");
	}

	public static String formatDouble(final double d)
	{
		return JsStringUtil.getDecimalFormat().format(d);
	}

	public static String formatDouble4(final double d)
	{
		final DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.GERMAN);
		otherSymbols.setDecimalSeparator('.');

		final DecimalFormat format = new DecimalFormat("#0.0000", otherSymbols);
		// Rounds to four places first, so 0.12345 becomes 1234.5, rounds to 1235 and prints
		// 0.1235.
		return format.format(Math.round(d * 10000.0) / 10000.0);
	}

	public static String formatTime(final Date d)
	{
		final SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		// GMT stops the local offset from shifting the result, so new Date(3723000) prints
		// 01:02:03.
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		if (d != null)
			return df.format(d);
		else
			return "< unbekannt >";
	}

	public static String toString(final double[] array)
	{
		String result = "";
		// Commas go only between values, so {1, 2} gives 1.0000,2.0000 with no trailing comma.
		for (int i = 0; i < array.length; i++)
			if (i < array.length - 1)
				result += JsStringUtil.formatDouble4(array[i]) + ",";
			else
				result += JsStringUtil.formatDouble4(array[i]);
		return result;
	}
}
