package de.norvilin.iti.amsl.jsteganalyzer.analyse;

import java.io.File;
import java.util.ArrayList;

/**
 * A class label with the files assigned to it.
 */
public class JsClassificationSet {
	private String sClazz;
	private ArrayList<File> alFiles = new ArrayList<File>();
	
	
	
	public JsClassificationSet(){
		
	}
	
	public JsClassificationSet(String sClazz){
		this.sClazz = sClazz;
	}

	/**
	 * @return the sClazz
	 */
	public String getClazz() {
		return sClazz;
	}

	/**
	 * @param sClazz the sClazz to set
	 */
	public void setClazz(String sClazz) {
		this.sClazz = sClazz;
	}

	/**
	 * @return the alFiles
	 */
	public ArrayList<File> getFiles() {
		return alFiles;
	}

	/**
	 * @param alFiles the alFiles to set
	 */
	public void setFiles(ArrayList<File> alFiles) {
		this.alFiles = alFiles;
	}
	
	/**
	 * Shows the label when one is set, else the default object text.
	 */
	public String toString(){
		if (getClazz() != null) {
			return getClazz();
		}
		else {
			return super.toString();
		}
	}
}
