/*
 * Builds and names the ARFF output file for one channel and one feature kind (global or local),
 * and produces that file's text header. The constructor fixes the file name from the directory,
 * the channel and the kind. It also deletes any file already at that name, so each instance starts
 * with no rows. getHeader lists the attributes for the kind and takes the nominal class values
 * from JsARFFUtil.getClasses(). add appends one feature-vector row per call and never writes the
 * header.
 */
package de.norvilin.iti.amsl.jsteganalyzer.analyse;

import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureVector;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsARFFUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class JsARFFFile {
	
	/**
	 * Kind codes for iType. initFile and getHeader test only for CNT_TYPE_GLOBAL, so any other
	 * value, not just CNT_TYPE_LOCAL, gives the local file name and the local header.
	 */
	public final static int CNT_TYPE_LOCAL = 1;
	public final static int CNT_TYPE_GLOBAL = 2;
	/**
	 * Zero-based channel index; the file name shows it plus one.
	 */
	private int         iChannelNumber = 0;
	private int         iType;
	private File        oFile          = null;
	/**
	 * Number of SPEC_n attributes in the local header; the global header ignores it.
	 */
	private int         iSpectrumSize  = 0;
	
	public JsARFFFile(String pathname, int iChannelNumber, int iType, int iSpectrumSize) {
		this.iChannelNumber = iChannelNumber;
		this.iType = iType;
		this.iSpectrumSize = iSpectrumSize;

		// initFile reads the channel and the kind through the getters, so it must run after the
		// assignments above.
		initFile(pathname);
	}
	
	/**
	 * Delegates with the absolute path, so the File given here names the output directory, not the
	 * ARFF file itself.
	 */
	public JsARFFFile(File output, int iChannelNumber, int iType, int iSpectrumSize) {
		this(output.getAbsolutePath(), iChannelNumber, iType, iSpectrumSize);
	}
	
	private void initFile(String pathname) {
		String sType = "";
		
		if (getType() == JsARFFFile.CNT_TYPE_GLOBAL) {
			sType = "global";
		}
		else {
			sType = "local";
		}
		
		// Example: directory "/out", channel 0 and the global kind give
		// "/out//temp_channel_1_global_features.arff"; File collapses the doubled separator.
		oFile = new File(pathname+"//temp_channel_"+(getChannelNumber()+1)+"_"+sType + "_features.arff");
		// add opens the file in append mode, so without this delete the rows from an earlier file
		// at this path would stay; the result of delete is ignored.
		if (oFile.exists()) {
			oFile.delete();
		}
	}
	
	public String getHeader() {
		String sHeader = "";
		
		if (getType() == JsARFFFile.CNT_TYPE_GLOBAL) {
			sHeader = "@RELATION audio_steganalysis"
					+ "\n\n@ATTRIBUTE zcr REAL"
					+ "\n@ATTRIBUTE entropy REAL"
					+ "\n@ATTRIBUTE lsb_flipping_ratio REAL"
					+ "\n@ATTRIBUTE lsb_flipping_rate REAL"
					+ "\n@ATTRIBUTE mean REAL"
					+ "\n@ATTRIBUTE median REAL"
					+ "\n@ATTRIBUTE rms_amplitude REAL"
					+ "\n@ATTRIBUTE short_time_energy REAL"
					+ "\n@ATTRIBUTE short_time_average_magnitude REAL"
					+ "\n@ATTRIBUTE pitch REAL"
					+ "\n@ATTRIBUTE spectral_entropy REAL"
					+ "\n@ATTRIBUTE spectral_centriod REAL"
					+ "\n@ATTRIBUTE spectral_bandwidth REAL"
					+ "\n@ATTRIBUTE spectral_rolloff REAL"
					+ "\n@ATTRIBUTE spectral_irregularity REAL"
					+ "\n@ATTRIBUTE spectral_variation REAL"
					+ "\n@ATTRIBUTE spectral_smoothness REAL"
					+ "\n@ATTRIBUTE class {";
			// Joins the class values with commas and leaves no trailing comma: classes "a" and "b"
			// give "{a,b}", and an empty list gives "{}".
			for (int i = 0; i < JsARFFUtil.getClasses().size(); i++) {
				if (i != JsARFFUtil.getClasses().size()-1) {
					sHeader += JsARFFUtil.getClasses().get(i) + ",";
				}
				else {
					sHeader += JsARFFUtil.getClasses().get(i);
				}
			}
			sHeader += "}"
					+ "\n\n@DATA\n";			
			
			
			return sHeader;
		}
		else {
			// The local header has the global attributes plus formants, getSpectrumSize() spectrum
			// bins, 26 MFCC values and 26 MFCC deltas.
			sHeader = "@RELATION audio_steganalysis"
					+ "\n\n@ATTRIBUTE zcr NUMERIC"
					+ "\n@ATTRIBUTE entropy REAL"
					+ "\n@ATTRIBUTE lsb_flipping_ratio REAL"
					+ "\n@ATTRIBUTE lsb_flipping_rate REAL"
					+ "\n@ATTRIBUTE mean REAL"
					+ "\n@ATTRIBUTE median REAL"
					+ "\n@ATTRIBUTE rms_amplitude REAL"
					+ "\n@ATTRIBUTE short_time_energy REAL"
					+ "\n@ATTRIBUTE short_time_average_magnitude REAL"
					+ "\n@ATTRIBUTE pitch REAL"
					+ "\n@ATTRIBUTE spectral_entropy REAL"
					+ "\n@ATTRIBUTE spectral_centriod REAL"
					+ "\n@ATTRIBUTE spectral_bandwidth REAL"
					+ "\n@ATTRIBUTE spectral_rolloff REAL"
					+ "\n@ATTRIBUTE spectral_irregularity REAL"
					+ "\n@ATTRIBUTE spectral_variation REAL"
					+ "\n@ATTRIBUTE spectral_smoothness REAL"
					+ "\n@ATTRIBUTE formant_A1 REAL"
					+ "\n@ATTRIBUTE formant_A2 REAL"
					+ "\n@ATTRIBUTE formant_E1 REAL"
					+ "\n@ATTRIBUTE formant_E2 REAL"
					+ "\n@ATTRIBUTE formant_I1 REAL"
					+ "\n@ATTRIBUTE formant_I2 REAL"
					+ "\n@ATTRIBUTE formant_O1 REAL"
					+ "\n@ATTRIBUTE formant_O2 REAL"
					+ "\n@ATTRIBUTE formant_U1 REAL"
					+ "\n@ATTRIBUTE formant_U2 REAL"
					+ "\n@ATTRIBUTE formant_singer REAL"
					+ "\n";
			// Spectrum
			for (int i = 1; i <= getSpectrumSize(); i++){
				// Attribute names run from SPEC_1 to SPEC_n with n = getSpectrumSize(); a size of
				// 0 adds no spectrum attributes.
				sHeader += "@ATTRIBUTE SPEC_"+i+ " REAL" + "\n";
			}
			// MFCC
			sHeader += "@ATTRIBUTE MFCC_1 REAL"
					+ "\n@ATTRIBUTE MFCC_2 REAL"
					+ "\n@ATTRIBUTE MFCC_3 REAL"
					+ "\n@ATTRIBUTE MFCC_4 REAL"
					+ "\n@ATTRIBUTE MFCC_5 REAL"
					+ "\n@ATTRIBUTE MFCC_6 REAL"
					+ "\n@ATTRIBUTE MFCC_7 REAL"
					+ "\n@ATTRIBUTE MFCC_8 REAL"
					+ "\n@ATTRIBUTE MFCC_9 REAL"
					+ "\n@ATTRIBUTE MFCC_10 REAL"
					+ "\n@ATTRIBUTE MFCC_11 REAL"
					+ "\n@ATTRIBUTE MFCC_12 REAL"
					+ "\n@ATTRIBUTE MFCC_13 REAL"
					+ "\n@ATTRIBUTE FMFCC_1 REAL"
					+ "\n@ATTRIBUTE FMFCC_2 REAL"
					+ "\n@ATTRIBUTE FMFCC_3 REAL"
					+ "\n@ATTRIBUTE FMFCC_4 REAL"
					+ "\n@ATTRIBUTE FMFCC_5 REAL"
					+ "\n@ATTRIBUTE FMFCC_6 REAL"
					+ "\n@ATTRIBUTE FMFCC_7 REAL"
					+ "\n@ATTRIBUTE FMFCC_8 REAL"
					+ "\n@ATTRIBUTE FMFCC_9 REAL"
					+ "\n@ATTRIBUTE FMFCC_10 REAL"
					+ "\n@ATTRIBUTE FMFCC_11 REAL"
					+ "\n@ATTRIBUTE FMFCC_12 REAL"
					+ "\n@ATTRIBUTE FMFCC_13 REAL"
					+ "\n";
			
			// MFCC Deltas
			sHeader += "@ATTRIBUTE MFCC_D_1 REAL"
					+ "\n@ATTRIBUTE MFCC_D_2 REAL"
					+ "\n@ATTRIBUTE MFCC_D_3 REAL"
					+ "\n@ATTRIBUTE MFCC_D_4 REAL"
					+ "\n@ATTRIBUTE MFCC_D_5 REAL"
					+ "\n@ATTRIBUTE MFCC_D_6 REAL"
					+ "\n@ATTRIBUTE MFCC_D_7 REAL"
					+ "\n@ATTRIBUTE MFCC_D_8 REAL"
					+ "\n@ATTRIBUTE MFCC_D_9 REAL"
					+ "\n@ATTRIBUTE MFCC_D_10 REAL"
					+ "\n@ATTRIBUTE MFCC_D_11 REAL"
					+ "\n@ATTRIBUTE MFCC_D_12 REAL"
					+ "\n@ATTRIBUTE MFCC_D_13 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_1 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_2 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_3 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_4 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_5 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_6 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_7 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_8 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_9 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_10 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_11 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_12 REAL"
					+ "\n@ATTRIBUTE FMFCC_D_13 REAL"
					+ "\n";
			
			// Same class-list construction as the global header, so both kinds share the same
			// nominal values.
			sHeader += "@ATTRIBUTE class {";
			for (int i = 0; i < JsARFFUtil.getClasses().size(); i++) {
				if (i != JsARFFUtil.getClasses().size()-1) {
					sHeader += JsARFFUtil.getClasses().get(i) + ",";
				}
				else {
					sHeader += JsARFFUtil.getClasses().get(i);
				}
			}
			sHeader += "}"
					+ "\n\n@DATA\n";
			
			
			return sHeader;
		}
	}
	
	/**
	 * Two instances are equal when their channel number and kind match; the spectrum size and the
	 * path are not compared. Objects of other types fall through to Object.equals, which is false
	 * for them.
	 */
	public boolean equals(Object obj){
		if (obj instanceof JsARFFFile) {
			if (((JsARFFFile) obj).getChannelNumber() == getChannelNumber() &&
					((JsARFFFile) obj).getType() == getType()) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return super.equals(obj);
		}
	}
	
	public int getChannelNumber() {
		return iChannelNumber;
	}
	
	public int getType() {
		return iType;
	}
	
	public int getSpectrumSize() {
		return iSpectrumSize;
	}
	
	public File getFile() {
		return oFile;
	}
	
	/**
	 * Appends one data row by reopening the file in append mode for each call, which is closed
	 * also when writing fails; IO errors are printed and the row is lost.
	 */
	public void add(JsFeatureVector oFeatureVector) {
		String sResult = oFeatureVector.toOutputString();
		
		// The true flag opens the file for appending, and try-with-resources closes the writer on
		// every path.
		try (BufferedWriter out = new BufferedWriter(new FileWriter(oFile, true))) {
			out.write(sResult);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
