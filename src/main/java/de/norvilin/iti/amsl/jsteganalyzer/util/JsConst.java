/*
 * Maximum and default window sizes and default overlapping, as public constants.
 */
package de.norvilin.iti.amsl.jsteganalyzer.util;

public class JsConst
{
	public static final int		CNT_MAXIMUM_WINDOWSIZE	= 4096;
	public static final int		CNT_DEFAULT_WINDOWSIZE	= 1024;
	public static final int		CNT_DEFAULT_OVERLAPPING	= 0;
}
