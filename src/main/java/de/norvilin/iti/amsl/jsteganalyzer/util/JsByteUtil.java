package de.norvilin.iti.amsl.jsteganalyzer.util;

public class JsByteUtil
{
	/**
	 * A 2-byte little-endian signed 16-bit PCM sample as int.
	 */
	public static int toInt(final byte[] aBytes)
	{
		// The high byte is not masked, so its sign carries over, e.g. {0x00, 0xFF} gives -256; the
		// low byte is masked to 0..255.
		return (aBytes[1] << 8) | (aBytes[0] & 0xFF);
	}

	/**
	 * The int as 2 bytes little-endian, the inverse of toInt.
	 */
	public static byte[] toByte(final int i)
	{
		// Keeps only the low 16 bits of i.
		return new byte[] { (byte) i, (byte) (i >> 8) };
	}

	/**
	 * A 4-byte unsigned little-endian header field.
	 */
	public static long byteArrayToLong(final byte[] aBytes)
	{
		// Bytes 2-3 form the high half. It is built as a long so that values above
		// Integer.MAX_VALUE stay positive.
		return ((long) JsByteUtil.byteArrayToInt(new byte[] { aBytes[2], aBytes[3] }) << 16) | JsByteUtil.byteArrayToInt(aBytes);
	}

	/**
	 * A 2-byte unsigned little-endian header field.
	 */
	public static int byteArrayToInt(final byte[] aBytes)
	{
		return ((aBytes[1] & 0xFF) << 8) | (aBytes[0] & 0xFF);
	}
}
