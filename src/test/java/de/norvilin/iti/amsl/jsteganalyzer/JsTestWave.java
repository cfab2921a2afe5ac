/*
 * Writes 16-bit PCM WAV files for tests: a 44-byte RIFF header followed by interleaved
 * little-endian samples, frame by frame. The callback gives each sample from the frame and channel
 * index, and tone() uses it to produce one sine wave per channel.
 */
package de.norvilin.iti.amsl.jsteganalyzer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.IntBinaryOperator;

/**
 * Schreibt 16-Bit-PCM-WAV-Dateien für die Tests.
 */
public class JsTestWave
{
	/**
	 * Goes into the header and into the tone frequencies.
	 */
	public static final int CNT_SAMPLERATE = 44100;

	/**
	 * @param oValue Samplewert aus (Frame, Kanal)
	 */
	public static File write(final File oFile, final int iChannels, final int iFrames, final IntBinaryOperator oValue) throws IOException
	{
		// 44 header bytes plus 2 bytes per sample; for 2 channels and 10000 frames that is 40044
		// bytes.
		final ByteBuffer oBuffer = ByteBuffer.allocate(44 + iFrames * iChannels * 2).order(ByteOrder.LITTLE_ENDIAN);
		// The RIFF size is the file size minus the 8 bytes of "RIFF" and this field, so 36 plus
		// the data size.
		oBuffer.put("RIFF".getBytes()).putInt(36 + iFrames * iChannels * 2).put("WAVEfmt ".getBytes()).putInt(16);
		// Format code 1 is PCM; the byte rate is rate times channels times 2 bytes.
		oBuffer.putShort((short) 1).putShort((short) iChannels).putInt(JsTestWave.CNT_SAMPLERATE).putInt(JsTestWave.CNT_SAMPLERATE * iChannels * 2);
		// Block align is 2 bytes per channel, followed by 16 bits per sample and the data chunk
		// size.
		oBuffer.putShort((short) (iChannels * 2)).putShort((short) 16).put("data".getBytes()).putInt(iFrames * iChannels * 2);
		for (int i = 0; i < iFrames; i++)
			for (int c = 0; c < iChannels; c++)
				oBuffer.putShort((short) oValue.applyAsInt(i, c));
		try (FileOutputStream out = new FileOutputStream(oFile))
		{
			out.write(oBuffer.array());
		}
		return oFile;
	}

	/**
	 * Ein Sinuston je Kanal, Kanal c mit (c + 1) * 440 Hz.
	 */
	public static File tone(final File oFile, final int iChannels, final int iFrames) throws IOException
	{
		// Amplitude 8000 stays inside 16 bits; channel 1 gets 440 Hz and channel 2 gets 880 Hz.
		return JsTestWave.write(oFile, iChannels, iFrames, (i, c) -> (int) (8000 * Math.sin(2 * Math.PI * 440 * (c + 1) * i / JsTestWave.CNT_SAMPLERATE)));
	}
}
