package de.norvilin.iti.amsl.jsteganalyzer.wave;

import de.norvilin.iti.amsl.jsteganalyzer.util.JsByteUtil;

/**
 * Ein einzelnes Samplewerte mit zugehörigen Byte(s) - es muss definiert werden wie lang ein Wert eines Samples ist
 * @see JsChannel
 */
public class JsSample  implements Comparable<JsSample> {
	/**
	 * Bytes - die Darstellung des Samplewertes
	 */
	private byte[] aBytes;
	private double dValue;
	
	/**
	 * Konstruktor für einzelne Samplewerte innerhalb der einzelnen Channels.
	 */
	public JsSample(byte[] aBytes) {
		this.aBytes = aBytes;
		// The value comes from the bytes, and setValue then replaces aBytes with JsByteUtil.toByte
		// of that value, so the passed array is not kept.
		this.setValue(this.toDouble());
	}
	
	/**
	 * Konstruktor für einzelne Samplewerte innerhalb der einzelnen Channels.
	 */
	public JsSample(double dValue) {
		this.dValue = dValue;
		this.aBytes = JsByteUtil.toByte((int)dValue);
	}
	
	/**
	 * Methode welche das aktuelle Byte-Array zurückgibt
	 * @return aBytes
	 */
	public byte[] getBytes(){
		return this.aBytes;
	}
	
	/**
	 * Methode welche das aktuelle Byte-Array setzt
	 * @param aBytes
	 */
	public void setBytes(byte[] aBytes){
		this.setBytes(aBytes, true);
	}
	
	/**
	 * Methode welche das aktuelle Byte-Array setzt und den Wert gleich mit
	 * @param aBytes
	 * @param bToValue
	 */
	public void setBytes(byte[] aBytes, boolean bToValue){
		this.aBytes = aBytes;
		if(bToValue){
			this.setValue(this.toDouble());
		}
		
	}
	
	/**
	 * Methode welche das von getBytes abgefragte Array auf ein int castet
	 * @return int
	 */
	private int toInt(){
		int i = 0;
		if(this.getBytes().length == 2){
			// Only 2-byte samples are decoded; any other length gives the value 0.
			i = JsByteUtil.toInt(this.getBytes());
		}
		return i;
	}
	
	/**
	 * Methode welche das von getBytes abgefragte Array auf ein double castet
	 * @return double
	 */
	private double toDouble(){
		return (double) this.toInt();
	}
	
	/**
	 * Gibt den Wert des Samples zurück
	 * @return value
	 */
	public double getValue(){
		return this.dValue;
	}
	
	/**
	 * Setzt den Wert des Samples und die zugehörigen Bytes
	 * @param dValue value
	 */
	public void setValue(double dValue){
		this.dValue = dValue;
		// Value and bytes stay coupled; the fraction is dropped by the int cast when the bytes are
		// built.
		this.aBytes = JsByteUtil.toByte((int)dValue);
	}
	
	/**
	 * Vergleich von Samples
	 * @param o
	 * @return
	 */
	public int compareTo(JsSample o) {
		// Orders ascending by value; equal values compare as 0.
		if(o.getValue() < this.getValue()){
			return 1;
		}else if(o.getValue() == this.getValue()){
			return 0;
		}else {
			return -1;
		}
	}
	
	/**
	 * Klonen des Samples
	 * @return Klon
	 */
	public JsSample clone(){
		// The clone is built from the value alone, so its bytes are rebuilt through
		// JsByteUtil.toByte.
		JsSample clone = new JsSample(this.getValue());
		return clone;
	}
}// ende JsSample
