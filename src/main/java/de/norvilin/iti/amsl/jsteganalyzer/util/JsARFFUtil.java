package de.norvilin.iti.amsl.jsteganalyzer.util;

import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsARFFFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Static registry of the ARFF output files and of the class labels, shared by the whole analysis
 * run.
 */
public class JsARFFUtil
{
	private static ArrayList<JsARFFFile>	alARFFFiles	= new ArrayList<JsARFFFile>();
	private static ArrayList<String>		alClasses	= new ArrayList<String>();

	/**
	 * Returns the first registered file whose type and channel both match, or null if none is
	 * registered.
	 */
	public static JsARFFFile getARFFFile(final int iChannelNumber, final int iType)
	{
		for (final JsARFFFile oARFF : JsARFFUtil.alARFFFiles)
			if (oARFF.getType() == iType && oARFF.getChannelNumber() == iChannelNumber)
				return oARFF;
		return null;
	}

	public static void addARFFFile(final JsARFFFile oFile)
	{
		JsARFFUtil.alARFFFiles.add(oFile);
	}

	/**
	 * Writes the ARFF header followed by the temporary data into the final
	 * data files and deletes the temporary files.
	 */
	public static void writeHeaders()
	{
		for (final JsARFFFile oARFF : JsARFFUtil.alARFFFiles)
		{
			// The final file sits next to the temporary one, its name being the temporary name
			// without the "temp_" part of "temp_channel_".
			final File newFile = new File(oARFF.getFile().getAbsolutePath().replace("temp_channel_", "channel_"));
			// An existing final file is overwritten with this analysis's header and data; both
			// files are closed also when copying fails.
			try (final BufferedWriter out = new BufferedWriter(new FileWriter(newFile));
					final BufferedReader in = new BufferedReader(new FileReader(oARFF.getFile())))
			{
				String s = "";
				// The header has to come first; the data lines are copied below it unchanged.
				out.write(oARFF.getHeader());

				while ((s = in.readLine()) != null)
					out.write(s + "\n");
			}
			catch (final IOException e)
			{
				e.printStackTrace();
				// The temporary file keeps the data when copying threw an IOException.
				continue;
			}
			oARFF.getFile().delete();
		}
		// The next analysis registers new files with its own folder and spectrum size.
		JsARFFUtil.alARFFFiles.clear();
	}

	/**
	 * Adds a class to the list of classes, implemented in the analyzer.
	 */
	public static void addClass(final String sClass)
	{
		// Keeps the list free of duplicates, in first-added order.
		if (!JsARFFUtil.alClasses.contains(sClass))
			JsARFFUtil.alClasses.add(sClass);
	}

	public static ArrayList<String> getClasses()
	{
		// Returns the live list, not a copy.
		return JsARFFUtil.alClasses;
	}
}
