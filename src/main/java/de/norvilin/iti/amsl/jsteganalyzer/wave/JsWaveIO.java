package de.norvilin.iti.amsl.jsteganalyzer.wave;

import de.norvilin.iti.amsl.jsteganalyzer.util.JsByteUtil;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Klasse, welche das Einlesen der Wave-Files übernimmt.<br>
 * 
 * File-Header-Information
 * 
 * <pre>
 * Offset Länge  Inhalt               Beschreibung
 * ChunkID:
 *      00     4 Zeichen "RIFF"       Kennung des Containers
 * 
 * ChunkSize:
 *      04     4 4byte        UInt32  Länge der Restdatei ab Offset 8
 * 
 * Format:
 *      08     4 Zeichen "WAVE"       FormatTag
 * 
 * SubChunk1ID:
 *      12     4 Zeichen "fmt "       Chunk Identifikator und Länge
 *      16     4 4byte        UInt32  SubChunk1Size = Länge des Rests bis zum nächsten Block
 * 
 * AudioFormat
 *      20     2 2byte        UInt16  PCM =1
 * 
 * NumChannels
 * (Anzahl der Kanäle)
 *      22     2 2byte        UInt16  Mono = 1, Stereo = 2, mehr = nur bestimmte Formate
 * 
 * SampleRate
 *      24     4 4byte        UInt32  Sample-Rate in Hz
 * 
 * ByteRate
 *      28     4 4byte        UInt32  ByteRate
 * 
 * BlockAlign
 *      32     2 2byte        UInt16  Anzahl bytes für Mono oder Stereo
 * 
 * BitsPerSample
 *      34     2 2byte        UInt16  8/16 bits für Mono oder Stereo
 * 
 * SubChunk2ID
 *      36     4 Zeichen "data"       Chunkbezeichnung oder "LIST" (für Metadaten)
 * 
 * SubChunk2Size
 *      40     4 4byte        UInt32  Länge des Datenblocks
 * 
 *      44     ? ?Byte        ?Byte[] Daten
 * (Punkt 40 in erweitertem Format abweichend)
 * 
 * </pre>
 * 
 * @see {@link JsChannel}
 * @see {@link JsWindow}
 * @see {@link JsSample}
 */
public class JsWaveIO {
	/**
	 * Der Pfad zur Wav-Datei
	 */
	private String oPath;

	/**
	 * 36 + SubChunk2Size, oder mehr genau: 8 + SubChunk1Size + 8 + SubChunk2Size
	 * Dies ist die Größe der Gesamtdatei ab diesem Feld (bis zum Ende der Datei)
	 */
	private long lChunkSize;

	 /**
	 * 16 für PCM. Ist die Größe des Rests des Subchunk 1 ab diesem Punkt.
	 */
	private long lSubChunk1Size;

	/**
	 * PCM = 1 (Das lineare Quantisieren)
	 * Values Andres als 1 Zeigen
	 * eine Kompressionsform an.
	 */
	private int iFormat;

	/**
	 * Anzahl der Kanäle
	 * Mono = 1, Stereo = 2 usw.
	 */
	private long lChannels;

	/**
	 * Anzahl der Samples pro Sekunde und pro Kanal
	 * z.B. 44100 Hz
	 */
	private long lSampleRate;

	/**
	 * == SampleRate * NumChannels * BitsPerSample/8
	 */
	private long lByteRate;

	/**
	 * == NumChannels * BitsPerSample/8
	 * Die Anzahl der Bytes für ein Sample, d. h. alle Kanäle.
	 */
	private int iBlockAlign;

	/**
	 * 8 Bits = 8, 16 Bits = 16, usw.
	 */
	private int iBitsPerSample;

	/**
	 * == NumSamples * NumChannels * BitsPerSample/8
	 * Anzahl der Bytes der Daten. Dies ist die Anzahl der Bytes im Datenblock der Datei.
	 */
	private long lDataSize;

	/**
	 * Der Rest des Headers: Die Audio-Rohdaten
	 */
	private byte[] aData;

	/**
	 * Konstruktor des JsWaveIO, setzt den Pfad zur Datei
	 * @param String tmppath Pfad zur Datei
	 */
	public JsWaveIO(String tmpPath) {
		// Pfad zur Datei setzen
		this.oPath = tmpPath;
	}

	/**
	 * Methode welche den aktuellen Pfad zurückgibt
	 * @return Pfad
	 */
	public String getPath() {
		return oPath;
	}

	/**
	 * Methode welche den aktuellen Pfad setzt
	 * @param newPath Pfad
	 */
	public void setPath(String newPath) {
		this.oPath = newPath;
	}

	/**
	 * Methode welche das Einlesen auslöst
	 * @return boolean Erfolg
	 */
	public boolean read() {
		DataInputStream inFile = null;
		// byte-array wird auf null gesetzt
		aData = null;
		// Variablen für den Transfer
		byte[] tmpLong = new byte[4];
		byte[] tmpInt = new byte[2];
		String tmpString = "";
		try {
			// byte-for-byte lesen
			FileInputStream fileStream = new FileInputStream(oPath);
			inFile = new DataInputStream(fileStream);
			// ChunkID
			tmpString = "" + (char) inFile.readByte() + (char) inFile.readByte() + (char) inFile.readByte() + (char) inFile.readByte();
			// Chunksize
			inFile.read(tmpLong);
			lChunkSize = JsByteUtil.byteArrayToLong(tmpLong);
			// Format
			tmpString = "" + (char) inFile.readByte() + (char) inFile.readByte() + (char) inFile.readByte() + (char) inFile.readByte();
			// Subchunk1ID
			tmpString = "" + (char) inFile.readByte() + (char) inFile.readByte() + (char) inFile.readByte() + (char) inFile.readByte();
			// SubChunk1 Size
			inFile.read(tmpLong);
			lSubChunk1Size = JsByteUtil.byteArrayToLong(tmpLong);
			// AudioFormat
			inFile.read(tmpInt);
			iFormat = JsByteUtil.byteArrayToInt(tmpInt);
			// NumChannels
			inFile.read(tmpInt);
			lChannels = JsByteUtil.byteArrayToInt(tmpInt);
			// SampleRate
			inFile.read(tmpLong);
			lSampleRate = JsByteUtil.byteArrayToLong(tmpLong);
			// ByteRate
			inFile.read(tmpLong);
			lByteRate = JsByteUtil.byteArrayToLong(tmpLong);
			// BlockAlign
			inFile.read(tmpInt);
			iBlockAlign = JsByteUtil.byteArrayToInt(tmpInt);
			// BitsPerSample
			inFile.read(tmpInt);
			iBitsPerSample = JsByteUtil.byteArrayToInt(tmpInt);
			// SubChunk2ID holen wir uns solange bis wir data als tag gefunden haben
			boolean found = false;
			while (!found) {
				// The last four bytes read are compared with the tag, so a "data" tag after a partial
				// match such as "ddata" is found too. Without a tag, readByte hits end of file and
				// read returns false.
				tmpString = tmpString.substring(1) + (char) inFile.readByte();
				if (tmpString.equals("data")) {
					// wenn wir dieses if betreten haben wurde data gefunden
					found = true;
				}
			}
			// SubChunck2Size
			inFile.read(tmpLong);
			lDataSize = JsByteUtil.byteArrayToLong(tmpLong);
			// Datengröße auf den Rest der Datei begrenzen
			long lRemaining = fileStream.getChannel().size() - fileStream.getChannel().position();
			if (lDataSize > lRemaining) {
				lDataSize = lRemaining;
			}
			// Datenarray wird initialisiert und gefüllt
			aData = new byte[(int) lDataSize];
			// A single read call may return fewer bytes than requested; the rest of the array then
			// stays zero.
			inFile.read(aData);
			// datei zumachen
			inFile.close();
			return true;
		} catch (Exception e) {
			// datei auch im fehlerfall zumachen
			if (inFile != null) {
				try {
					inFile.close();
				} catch (IOException ignored) {
				}
			}
			// Any failure, including a missing file or an early end of file, is reported only as
			// false; aData may then be null.
			return false;
		}
	}// end read

	/**
	 * Abstrakter Name
	 * @return String Klassen-Alias
	 */
	@Override
	public String toString() {
		return getPath();
	}

	/**
	 * Methode zum get und set der Chunksize
	 * @return long Chunksize
	 */
	public long getChunkSize() {
		return lChunkSize;
	}
	public void setChunkSize(long myChunkSize) {
		lChunkSize = myChunkSize;
	}

	/**
	 * Methode zum get und set der SubChunk1Size
	 * @return long SubChunk1Size
	 */
	public long getSubChunk1Size() {
		return lSubChunk1Size;
	}
	public void setSubChunk1Size(long mySubChunk1Size) {
		lSubChunk1Size = mySubChunk1Size;
	}

	/**
	 * Methode zum get und set des AudioFormats
	 * @return int AudioFormat
	 */
	public int getFormat() {
		return iFormat;
	}
	public void setFormat(int myFormat) {
		iFormat = myFormat;
	}

	/**
	 * Methode zum get und set der Kanalanzahl
	 * @return long Kanäle
	 */
	public long getChannels() {
		return lChannels;
	}
	public void setChannels(long myChannels) {
		lChannels = myChannels;
	}

	/**
	 * Methode zum get und set der Samplerate
	 * @return long Samplerate
	 */
	public long getSampleRate() {
		return lSampleRate;
	}
	public void setSampleRate(long mySampleRate) {
		lSampleRate = mySampleRate;
	}

	/**
	 * Methode zum get und set der Byterate
	 * @return long Byterate
	 */
	public long getByteRate() {
		return lByteRate;
	}
	public void setByteRate(long myByteRate) {
		lByteRate = myByteRate;
	}

	/**
	 * Methode zum get und set des Blockalign
	 * @return BlockAlign
	 */
	public int getBlockAlign() {
		return iBlockAlign;
	}
	public void setBlockAlign(int myBlockAlign) {
		iBlockAlign = myBlockAlign;
	}

	/**
	 * Methode zum get und set des BitsPerSample
	 * @return int BitsPerSample
	 */
	public int getBitsPerSample() {
		return iBitsPerSample;
	}
	public void setBitsPerSample(int myBitsPerSample) {
		iBitsPerSample = myBitsPerSample;
	}

	/**
	 * Methode zum get und set der Datengröße
	 * @return long DataSize
	 */
	public long getDataSize() {
		return lDataSize;
	}
	public void setDataSize(long myDataSize) {
		lDataSize = myDataSize;
	}

	/**
	 * Methode zum get und set der (kompletten) Daten
	 * @return DataArray
	 */
	public byte[] getaData() {
		return aData;
	}
	public void setaData(byte[] aData) {
		this.aData = aData;
	}

}// ende JsWaveIO
