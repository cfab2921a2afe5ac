/*
 * Pins down how JsSample and JsByteUtil turn bytes into numbers: samples are read as signed 16-bit
 * little-endian, while header fields are read as unsigned.
 */
package de.norvilin.iti.amsl.jsteganalyzer.wave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import de.norvilin.iti.amsl.jsteganalyzer.util.JsByteUtil;

import org.junit.Test;

public class JsSampleTest
{
	@Test
	public void decodesSignedLittleEndianSamples()
	{
		assertEquals(-32768, new JsSample(new byte[] { 0, (byte) 0x80 }).getValue(), 0);
		assertEquals(32767, new JsSample(new byte[] { (byte) 0xFF, 0x7F }).getValue(), 0);
		assertEquals(-1, new JsSample(new byte[] { (byte) 0xFF, (byte) 0xFF }).getValue(), 0);
		// Low byte first: 2 + 1 × 256 = 258.
		assertEquals(258, new JsSample(new byte[] { 2, 1 }).getValue(), 0);
	}

	@Test
	public void valueAndBytesStayCoupled()
	{
		final JsSample oSample = new JsSample(new byte[] { 5, 0 });
		oSample.setValue(-300.7);
		// -300.7 is stored as -300 (0xFED4), so the fraction is cut toward zero rather than
		// rounded to -301, and the clone must carry the same bytes.
		assertArrayEquals(new byte[] { (byte) 0xD4, (byte) 0xFE }, oSample.getBytes());
		assertArrayEquals(oSample.getBytes(), oSample.clone().getBytes());
		assertEquals(-300, JsByteUtil.toInt(oSample.clone().getBytes()));
	}

	@Test
	public void headerFieldsAreUnsigned()
	{
		assertEquals(44100, JsByteUtil.byteArrayToLong(new byte[] { 0x44, (byte) 0xAC, 0, 0 }));
		// All ones read as 2^32 - 1 here rather than as -1, unlike a sample.
		assertEquals(4294967295L, JsByteUtil.byteArrayToLong(new byte[] { -1, -1, -1, -1 }));
		assertEquals(65535, JsByteUtil.byteArrayToInt(new byte[] { -1, -1 }));
	}
}
