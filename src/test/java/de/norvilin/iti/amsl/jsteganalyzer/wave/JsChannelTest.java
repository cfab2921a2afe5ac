/*
 * Runs a channel's analysis end to end. Each test writes a mono wave, splits it with
 * JsChannelCreator and calls createChannels before taking channel 0. It then analyses that channel
 * with a configuration and inspects the feature files written beside the wave, whose names end in
 * _local_features_1.txt and _global_features_1.txt. The line count of the local file is read as
 * the number of analysed windows.
 */
package de.norvilin.iti.amsl.jsteganalyzer.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.norvilin.iti.amsl.jsteganalyzer.JsTestWave;
import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsAnalyseConfiguration;
import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsChannelCreator;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.IntBinaryOperator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsChannelTest
{
	@Rule
	public TemporaryFolder oFolder = new TemporaryFolder();

	/**
	 * Returns the number of lines in the local feature file, which the tests treat as one line per
	 * analysed window.
	 */
	private int countWindows(final int iFrames, final IntBinaryOperator oValue, final JsAnalyseConfiguration oConfig) throws Exception
	{
		final File oWave = JsTestWave.write(oFolder.newFile(), 1, iFrames, oValue);
		final JsChannelCreator oCreator = new JsChannelCreator(oWave);
		oCreator.createChannels();
		oCreator.getChannels().get(0).analyse(oConfig);
		return Files.readAllLines(new File(oWave.getPath() + "_local_features_1.txt").toPath()).size();
	}

	@Test
	public void windowCountFollowsSizeOverlapAndRange() throws Exception
	{
		// Values cycle through -1000..1000 and vary within every window, so none of its windows is
		// silent; i × 7919 stays far below int overflow for 4096 frames.
		final IntBinaryOperator oNoise = (i, c) -> (i * 7919) % 2001 - 1000;
		// bis zum Ende: Anfänge 0, 768, ..., 3072 (Ende 4096)
		assertEquals(5, countWindows(4096, oNoise, new JsAnalyseConfiguration(1024, 256, 0, -1, false, "c")));
		// von 100 bis 2148: Anfänge 100, 612, 1124 (Ende 2148)
		assertEquals(3, countWindows(4096, oNoise, new JsAnalyseConfiguration(1024, 512, 100, 2148, true, "c")));
	}

	@Test
	public void hammingWindowIsAppliedOncePerWindow() throws Exception
	{
		final File oWave = JsTestWave.tone(oFolder.newFile(), 1, 8192);
		final JsChannelCreator oCreator = new JsChannelCreator(oWave);
		oCreator.createChannels();
		oCreator.getChannels().get(0).analyse(new JsAnalyseConfiguration(1024, 0, 0, -1, true, "c"));
		final List<String> alLines = Files.readAllLines(new File(oWave.getPath() + "_local_features_1.txt").toPath());
		// RMS-Amplitude des Dauertons in jedem Fenster gleich
		final double dFirst = Double.parseDouble(alLines.get(0).split(",")[6]);
		for (final String sLine : alLines)
			assertEquals(dFirst, Double.parseDouble(sLine.split(",")[6]), dFirst * 0.02);
	}

	@Test
	public void rangeShorterThanAWindowGivesNoWindow() throws Exception
	{
		final File oWave = JsTestWave.tone(oFolder.newFile(), 1, 4096);
		final JsChannelCreator oCreator = new JsChannelCreator(oWave);
		oCreator.createChannels();
		oCreator.getChannels().get(0).analyse(new JsAnalyseConfiguration(1024, 0, 100, 500, false, "c"));
		// von 100 bis 500 passt kein Fenster: keine lokalen, globale Merkmale 0
		assertFalse(new File(oWave.getPath() + "_local_features_1.txt").exists());
		// The global line must be seventeen zero fields with four decimals, followed by the label
		// c from the configuration and a newline.
		assertTrue(Files.readString(new File(oWave.getPath() + "_global_features_1.txt").toPath()).matches("(0\\.0000,){17}c\n"));
	}

	@Test
	public void silentWindowsAreSkipped() throws Exception
	{
		// Fenster 2 ist still, Fenster 4 hat nur negative Werte
		final IntBinaryOperator oValue = (i, c) -> i / 512 == 1 ? 0 : i / 512 == 3 ? -5 : (i % 20) - 10;
		// Of the four 512-frame windows, the all-zero second one and the constant -5 fourth one
		// are both dropped, leaving only the two varying ones.
		assertEquals(2, countWindows(2048, oValue, new JsAnalyseConfiguration(512, 0, 0, -1, false, "c")));
	}
}
