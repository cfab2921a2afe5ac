package de.norvilin.iti.amsl.jsteganalyzer.component.filter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter für WAV Dateien. Verzeichnisse werden wahlweise
 * zugelassen.
 */
public class JsWaveFileFilter extends FileFilter implements java.io.FileFilter
{
	/**
	 * When true, folders stay visible so the chooser can still navigate.
	 */
	private boolean bAcceptDirectories;
	
	/**
	 * Konstruktor der Klasse. Verzeichnisse werden nicht verborgen.
	 */
	public JsWaveFileFilter()
	{
		this.bAcceptDirectories = true;
	}
	
	/**
	 * Konstruktor der Klasse.
	 * 
	 * @param bAcceptDirectories	Verzeichnisse akzeptieren.
	 */
	public JsWaveFileFilter(boolean bAcceptDirectories)
	{
		this.bAcceptDirectories = bAcceptDirectories;
	}
	
	/**
	 * Akzeptiert alle WAV  Dateien.
	 */
	@Override
	public boolean accept(File file) 
	{
		if(bAcceptDirectories)
		{
			// The check is on the name ending ".wav", in any case.
			if(file.getName().toLowerCase().endsWith(".wav") || file.isDirectory())
			{
				return true;
			}
			
			return false;
		}
	
		return file.getName().toLowerCase().endsWith(".wav");
	}

	/**
	 * Standard Beschreibung.
	 */
	@Override
	public String getDescription() {
		return "";
	}

}
