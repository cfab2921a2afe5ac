/*
 * Checks the wave reader and the channel split on small generated files. JsWaveIO.read parses the
 * header and the data chunk and reports failure as false. JsChannelCreator gives each channel its
 * own de-interleaved 16-bit samples.
 */
package de.norvilin.iti.amsl.jsteganalyzer.wave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.norvilin.iti.amsl.jsteganalyzer.JsTestWave;
import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsChannelCreator;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsWaveIOTest
{
	@Rule
	public TemporaryFolder oFolder = new TemporaryFolder();

	@Test
	public void readsHeaderAndData() throws Exception
	{
		// Two channels and three frames: channel 0 holds 0, 1, 2 and channel 1 holds -1, -2, -3.
		final File oWave = JsTestWave.write(oFolder.newFile("a.wav"), 2, 3, (i, c) -> c == 0 ? i : -i - 1);
		final JsWaveIO oWaveIO = new JsWaveIO(oWave.getPath());

		assertTrue(oWaveIO.read());
		assertEquals(1, oWaveIO.getFormat());
		assertEquals(2, oWaveIO.getChannels());
		assertEquals(44100, oWaveIO.getSampleRate());
		// Block align is 2 channels × 2 bytes = 4, so the byte rate is 4 × 44100, and 3 frames
		// give 12 data bytes.
		assertEquals(44100 * 4, oWaveIO.getByteRate());
		assertEquals(4, oWaveIO.getBlockAlign());
		assertEquals(16, oWaveIO.getBitsPerSample());
		assertEquals(12, oWaveIO.getDataSize());
		// Frames are interleaved little-endian: 0 then -1 (FF FF), 1 then -2 (FE FF), 2 then -3
		// (FD FF).
		assertArrayEquals(new byte[] { 0, 0, -1, -1, 1, 0, -2, -1, 2, 0, -3, -1 }, oWaveIO.getaData());
	}

	@Test
	public void skipsChunksBeforeDataAndLimitsDataToFile() throws Exception
	{
		final byte[] aWave = Files.readAllBytes(JsTestWave.write(oFolder.newFile("a.wav"), 1, 4, (i, c) -> i).toPath());
		// LIST-Chunk vor "data", dessen Größe mehr Bytes angibt, als die Datei hat
		final ByteBuffer oBuffer = ByteBuffer.allocate(aWave.length + 12).order(ByteOrder.LITTLE_ENDIAN);
		// Keeps the first 36 bytes, the RIFF header and fmt chunk, then inserts a 12-byte LIST
		// chunk, which is why the buffer is 12 bytes longer.
		oBuffer.put(aWave, 0, 36).put("LIST".getBytes()).putInt(4).put("INFO".getBytes());
		// The data chunk claims 100 bytes but only the 8 original sample bytes follow, so the
		// reader must cap the size at what the file holds.
		oBuffer.put("data".getBytes()).putInt(100).put(aWave, 44, 8);
		final File oWave = oFolder.newFile("b.wav");
		Files.write(oWave.toPath(), oBuffer.array());

		final JsWaveIO oWaveIO = new JsWaveIO(oWave.getPath());
		assertTrue(oWaveIO.read());
		assertEquals(8, oWaveIO.getDataSize());
		assertArrayEquals(Arrays.copyOfRange(aWave, 44, 52), oWaveIO.getaData());
		assertFalse(new JsWaveIO(new File(oFolder.getRoot(), "missing.wav").getPath()).read());
	}

	@Test
	public void channelCreatorSplitsInterleavedFrames() throws Exception
	{
		final File oWave = JsTestWave.write(oFolder.newFile("a.wav"), 2, 5, (i, c) -> c == 0 ? 100 + i : -200 - i);
		final JsChannelCreator oCreator = new JsChannelCreator(oWave);
		oCreator.createChannels();
		final ArrayList<JsChannel> alChannels = oCreator.getChannels();

		assertEquals(2, alChannels.size());
		for (final JsChannel oChannel : alChannels)
		{
			assertEquals(5, oChannel.getNumberOfSamples());
			assertEquals(44100, oChannel.getSampleRate(), 0);
			for (int i = 0; i < 5; i++)
			{
				final JsSample oSample = new JsSample(Arrays.copyOfRange(oChannel.getBytes(), 2 * i, 2 * i + 2));
				// Each channel's bytes hold only its own samples, two bytes per frame starting at
				// offset 2 × i.
				assertEquals(oChannel.getChannelNumber() == 0 ? 100 + i : -200 - i, oSample.getValue(), 0);
			}
		}
	}
}
