package de.norvilin.iti.amsl.jsteganalyzer.analyse;

import java.io.File;

/**
 * Per-file analysis settings: window size, window offset, sample range, Hamming flag and class
 * label.
 */
public class JsAnalyseConfiguration {
	private int     iWindowSize		= 0;
	private int     iOffset			= 0;
	private int     iFrom			= 0;
	private int     iTo				= 0;
	private boolean bUsehamming		= false;	
	private String  sClass;
	private File    oARFFOutputDirectory = null;
	
	/**
	 * Leaves the ARFF output directory null; use the other constructor or the setter when output
	 * is needed.
	 */
	public JsAnalyseConfiguration(int iWindowSize, int iOffset, int iFrom, int iTo,
			boolean bUsehamming, String sClass)
	{
		this.iWindowSize = iWindowSize;
		this.iOffset = iOffset;
		this.iFrom = iFrom;
		this.iTo = iTo;
		this.bUsehamming = bUsehamming;
		this.sClass = sClass;
	}

	public JsAnalyseConfiguration(int iWindowSize, int iOffset, int iFrom, int iTo,
			boolean bUsehamming, String sClass, File oARFFOutputDirectory)
	{
		this.iWindowSize = iWindowSize;
		this.iOffset = iOffset;
		this.iFrom = iFrom;
		this.iTo = iTo;
		this.bUsehamming = bUsehamming;
		this.sClass = sClass;
		this.oARFFOutputDirectory = oARFFOutputDirectory;
	}
	
	/**
	 * @return the iWindowSize
	 */
	public int getWindowSize() {
		return iWindowSize;
	}

	/**
	 * @param iWindowSize the iWindowSize to set
	 */
	public void setWindowSize(int iWindowSize) {
		this.iWindowSize = iWindowSize;
	}

	/**
	 * @return the iOffset
	 */
	public int getOffset() {
		return iOffset;
	}

	/**
	 * @param iOffset the iOffset to set
	 */
	public void setOffset(int iOffset) {
		this.iOffset = iOffset;
	}

	/**
	 * @return the iFrom
	 */
	public int getFrom() {
		return iFrom;
	}

	/**
	 * @param iFrom the iFrom to set
	 */
	public void setFrom(int iFrom) {
		this.iFrom = iFrom;
	}

	/**
	 * @return the iTo
	 */
	public int getTo() {
		return iTo;
	}

	/**
	 * @param iTo the iTo to set
	 */
	public void setTo(int iTo) {
		this.iTo = iTo;
	}

	/**
	 * @return the bUsehamming
	 */
	public boolean isUsehamming() {
		return bUsehamming;
	}

	/**
	 * @param bUsehamming the bUsehamming to set
	 */
	public void setUsehamming(boolean bUsehamming) {
		this.bUsehamming = bUsehamming;
	}

	/**
	 * @return the sClass
	 */
	public String getClazz() {
		return sClass;
	}

	/**
	 * @param sClass the sClass to set
	 */
	public void setClazz(String sClass) {
		this.sClass = sClass;
	}
	
	/**
	 * @return the oARFFOutputDirectory
	 */
	public File getARFFOutputDirectory() {
		return oARFFOutputDirectory;
	}

	/**
	 * @param oARFFOutputDirectory the oARFFOutputDirectory to set
	 */
	public void setARFFOutputDirectory(File oARFFOutputDirectory) {
		this.oARFFOutputDirectory = oARFFOutputDirectory;
	}
}
