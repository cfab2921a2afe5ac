/*
 * Runs JsApp.main on the console path with command-line switches and checks what it prints and the
 * feature text files it writes next to the WAV file. run() swaps System.out for a buffer and
 * always restores it, and lines() reads an output file named from the WAV path plus a suffix. The
 * tests cover default settings on a stereo tone, every switch together, an overlap as large as the
 * window, and a missing file.
 */
package de.norvilin.iti.amsl.jsteganalyzer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.norvilin.iti.amsl.jsteganalyzer.JsTestWave;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsAppTest
{
	@Rule
	public TemporaryFolder oFolder = new TemporaryFolder();

	private String run(final String... args)
	{
		final PrintStream oOut = System.out;
		final ByteArrayOutputStream oBuffer = new ByteArrayOutputStream();
		// Autoflush, so everything printed has reached the buffer when it is read.
		System.setOut(new PrintStream(oBuffer, true));
		try
		{
			JsApp.main(args);
		}
		finally
		{
			// Restored in finally, so a failing main does not leave later tests writing into the
			// buffer.
			System.setOut(oOut);
		}
		return oBuffer.toString();
	}

	private List<String> lines(final File oWave, final String sSuffix) throws Exception
	{
		return Files.readAllLines(new File(oWave.getPath() + sSuffix).toPath());
	}

	@Test
	public void consoleAnalysisWritesLocalAndGlobalFeaturesPerChannel() throws Exception
	{
		// Stereo tone of 10000 frames: 440 Hz on channel 1 and 880 Hz on channel 2.
		final File oWave = JsTestWave.tone(oFolder.newFile("x.wav"), 2, 10000);
		final String sOut = run("-file", oWave.getPath(), "-windowsize", "1000");

		// The requested 1000 is reported as the window size 1024.
		assertTrue(sOut.contains("WindowSize: 1024"));
		// Without -to, the analysis runs to the end of the file.
		assertTrue(sOut.contains("To: maxLength"));
		assertTrue(sOut.contains("Durchschnittlicher Speicherverbrauch Kanal 1: "));
		assertTrue(sOut.contains("Durchschnittlicher Speicherverbrauch Kanal 2: "));
		assertTrue(sOut.contains("Duration: "));
		for (int iChannel = 1; iChannel <= 2; iChannel++)
		{
			// 10000 Samples geben 9 volle Fenster zu 1024
			final List<String> alLocal = lines(oWave, "_local_features_" + iChannel + ".txt");
			assertEquals(9, alLocal.size());
			// Each row starts with a number with four decimals and ends with no_class when -class
			// is not given.
			assertTrue(alLocal.get(0).matches("-?\\d+\\.\\d{4},.*,no_class"));
			final List<String> alGlobal = lines(oWave, "_global_features_" + iChannel + ".txt");
			assertEquals(1, alGlobal.size());
			// 18 fields, the same number as the attributes in the global ARFF header.
			assertEquals(18, alGlobal.get(0).split(",").length);
		}
	}

	@Test
	public void switchesSetWindowsRangeAndClass() throws Exception
	{
		final File oWave = JsTestWave.tone(oFolder.newFile("x.wav"), 2, 10000);
		final String sOut = run("-file", oWave.getPath(), "-windowsize", "512", "-overlapping", "256", "-usehamming", "1",
				"-from", "1000", "-to", "6000", "-class", "stego");

		assertTrue(sOut.contains("Hammingfenster benutzen: true"));
		// Fensteranfänge 1000 + k * 256, solange das Ende 6000 nicht übersteigt: k = 0..17
		final List<String> alLocal = lines(oWave, "_local_features_2.txt");
		assertEquals(18, alLocal.size());
		for (final String sLine : alLocal)
		{
			// 17 Skalare, 11 Formanten, 256 Spektralwerte, 4 x 13 MFCC und die Klasse
			assertEquals(337, sLine.split(",").length);
			assertTrue(sLine.endsWith(",stego"));
		}
	}

	/**
	 * The timeout fails the test if an overlap equal to the window size stops the windows from
	 * advancing.
	 */
	@Test(timeout = 60000)
	public void overlapOfAWholeWindowKeepsTheDefault() throws Exception
	{
		final File oWave = JsTestWave.tone(oFolder.newFile("x.wav"), 1, 4096);
		// The overlap of 512 equals the window size, so it is expected to be ignored and the
		// offset stays 0.
		assertTrue(run("-overlapping", "512", "-file", oWave.getPath(), "-windowsize", "512").contains("Offset: 0"));
		// Without overlap, 4096 samples give 4096 / 512 = 8 windows.
		assertEquals(8, lines(oWave, "_local_features_1.txt").size());
	}

	@Test
	public void missingFileIsReportedAndNothingWritten() throws Exception
	{
		final File oMissing = new File(oFolder.getRoot(), "missing.wav");
		// Only the message is printed, and the temporary folder stays empty.
		assertEquals("missing.wav not found.", run("-file", oMissing.getPath()).trim());
		assertEquals(0, oFolder.getRoot().list().length);
		// -file without a value must not start an analysis.
		assertFalse(run("-file").contains("Analysing"));
	}
}
