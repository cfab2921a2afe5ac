/*
 * Checks the attribute names and counts in the ARFF headers that JsARFFFile builds for local and
 * global features. The attributes helper gives the names in header order, so the tests can check
 * positions as well as sizes.
 */
package de.norvilin.iti.amsl.jsteganalyzer.analyse;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsARFFFileTest
{
	@Rule
	public TemporaryFolder oFolder = new TemporaryFolder();

	private List<String> attributes(final int iType, final int iSpectrumSize)
	{
		final List<String> alNames = new ArrayList<String>();
		// Keeps the second space-separated token of each @ATTRIBUTE line, which is the attribute
		// name.
		for (final String sLine : new JsARFFFile(oFolder.getRoot(), 0, iType, iSpectrumSize).getHeader().split("\n"))
			if (sLine.startsWith("@ATTRIBUTE"))
				alNames.add(sLine.split(" ")[1]);
		return alNames;
	}

	@Test
	public void headersFollowTheFeatureVectorOrder()
	{
		for (final int iType : new int[] { JsARFFFile.CNT_TYPE_LOCAL, JsARFFFile.CNT_TYPE_GLOBAL })
		{
			// JsMean steht vor JsMedian in jedem Merkmalsvektor
			assertEquals("mean", attributes(iType, 512).get(4));
			assertEquals("median", attributes(iType, 512).get(5));
		}
	}

	@Test
	public void localHeaderHasOneAttributePerSpectrumBin()
	{
		final List<String> alNames = attributes(JsARFFFile.CNT_TYPE_LOCAL, 128);
		// 17 Skalare, 11 Formanten, 128 Spektralwerte, 4 x 13 MFCC und die Klasse
		assertEquals(17 + 11 + 128 + 52 + 1, alNames.size());
		// Index 155 is the last spectrum attribute, so the spectrum names count from SPEC_1 up to
		// SPEC_128.
		assertEquals("SPEC_128", alNames.get(17 + 11 + 127));
		// The global header has 18 attributes, no matter what spectrum size is given.
		assertEquals(18, attributes(JsARFFFile.CNT_TYPE_GLOBAL, 128).size());
	}
}
