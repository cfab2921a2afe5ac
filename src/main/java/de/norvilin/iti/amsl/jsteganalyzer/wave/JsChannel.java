package de.norvilin.iti.amsl.jsteganalyzer.wave;

import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsARFFFile;
import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsAnalyseConfiguration;
import de.norvilin.iti.amsl.jsteganalyzer.component.CsBusyWindow;
import de.norvilin.iti.amsl.jsteganalyzer.component.JsWindowNode;
import de.norvilin.iti.amsl.jsteganalyzer.feature.JsFeatureVector;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsARFFUtil;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsFeatureVectorUtil;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsStringUtil;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsWindowUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Ein Kanal ist einem {@link JsWaveIO} zugeordnet und enthält Bytes, die Samples enstprechen und die Methode {@link JsChannel#analyse(JsAnalyseConfiguration)}, welche den Kanal in Fenster unterteilt und die selbigen analysiert
 * @see {@link JsWaveIO}
 * @see {@link JsWindow}
 */
public class JsChannel implements Enumeration<JsWindow> {
	/**
	 * Das Wave-File, zu dem der Kanal gehört
	 */
	private File oWaveFile;

	/**
	 * Byte-array welches die rohen Samplebytes des Kanals enthält
	 */
	private byte[] aBytes = null;

	/**
	 * Letzte Byteposition
	 */
	private int lastAdd = 0;

	/**
	 * Anzahl der gesamten Fenster
	 */
	private int iNumberOfWindows = 0;

	/**
	 * Kanalnummer
	 */
	private int iChannelNumber = 0;

	/**
	 * Größe eines Samples innerhalb dieses Kanals
	 */
	private int iSizeOfSamples = 0;

	/**
	 * Samplerate dieses Kanals
	 */
	private double dSampleRate = 0;

	/**
	 * Die aktuelle Analysekonfiguration
	 */
	private JsAnalyseConfiguration oConfig = null;

	/**
	 * Innerer Zähler für hasMoreElements und nextElement
	 */
	private int iCurrentBytePosition = 0;

	/**
	 * Innerer Zähler für das Fenster
	 */
	private int iCurrentWindow = 0;

	/**
	 * Aktuelles Sample innerhalb der Analyse
	 */
	private int iCurrentSample = 0;

	/**
	 * Endposition innerhalb des Kanals (von außen vorgegeben)
	 */
	private int iStopSample = 0;

	/**
	 * Konstruktor welcher einen neuen Kanal erstellt
	 */
	public JsChannel(int size, int channelnumber, int sizeofsamples, double samplerate, File oWaveFile) {
		// The array is sized once here; addBytes never grows it, so the total of all added bytes
		// must not exceed size or an ArrayIndexOutOfBoundsException follows.
		this.aBytes = new byte[size];
		this.iChannelNumber = channelnumber;
		this.iSizeOfSamples = sizeofsamples;
		this.dSampleRate = samplerate;
		this.oWaveFile = oWaveFile;
	}

	/**
	 * Methode welche zu diesem Channel Bytes hinzufügt
	 * @param bytes Bytes
	 */
	public void addBytes(byte[] bytes) {
		// Bytes are appended at lastAdd, so repeated calls concatenate in call order; lastAdd is
		// never reset.
		for (int i = 0; i < bytes.length; i++) {
			this.aBytes[lastAdd++] = bytes[i];
		}
	}

	/**
	 * Methode welche die Samplerate für diesen Kanal zurückgibt
	 * @return Samplerate
	 */
	public double getSampleRate() {
		return this.dSampleRate;
	}

	/**
	 * Methode welche die Samplerate für diesen Kanal setzt
	 * @param dSampleRate Samplerate
	 */
	public void setSampleRate(double dSampleRate) {
		this.dSampleRate = dSampleRate;
	}

	/**
	 * Methode welche die Anzahl Bytes eines Samplewertes für diesen Kanal zurückgibt
	 * @return Anzahl Bytes eines Samplewertes
	 */
	public int getSizeOfSamples() {
		return this.iSizeOfSamples;
	}

	/**
	 * Methode welche die Kanalnummer zurückgibt
	 * @return Nummer des Kanals
	 */
	public int getChannelNumber() {
		return this.iChannelNumber;
	}

	/**
	 * Methode welche das private byte-Array zurückgibt
	 * @return byte-array des Kanals
	 */
	public byte[] getBytes() {
		return this.aBytes;
	}

	/**
	 * Methode welche die Anzahl der im Kanal enthaltenen Fenster zurückgibt
	 * @return Anzahl der im Kanal enthaltenen Fenster
	 */
	public int getNumberOfWindows() {
		return this.iNumberOfWindows;
	}

	/**
	 * Methode welche das zugehörige Wavefile zurückgibt
	 * @return Wavefile
	 */
	public File getWaveFile() {
		return this.oWaveFile;
	}

	/**
	 * Gibt die aktuelle byteposition zurück
	 * @return aktuelll byteposition
	 */
	private int getCurrentBytePosition() {
		return this.iCurrentBytePosition;
	}

	/**
	 * Methode welche die aktuelle byteposition innerhalb des channels setzt
	 * @param iCurrentBytePosition byteposition
	 */
	private void setCurrentBytePosition(int iCurrentBytePosition) {
		this.iCurrentBytePosition = iCurrentBytePosition;
	}

	/**
	 * Methode welche den Kanal analysiert und die Fenster in einen Baum einordnet - es werden immer 2 Fenster betrachtet um nach dem Hamming zu einer Merkmalsmittelung zu kommen<br>
	 * hier wird ebenso eine {@link CsBusyWindow} angezeigt
	 * @see {@link JsWindowUtil#analyse(JsWindow, JsWindow, JsWindow)}
	 * @see {@link CsBusyWindow}
	 * @param config Konfiguration
	 * @param oBusy Busy-Monitor
	 * @param nodeChannel JTree Node für den Kanal
	 */
	public void analyse(JsAnalyseConfiguration config, CsBusyWindow oBusy, DefaultMutableTreeNode nodeChannel) {
		// init
		if (config.getTo() == -1) {
			// A "to" of -1 means the whole channel; the config object itself is changed, so a
			// later run with the same config keeps this sample count.
			config.setTo(this.getNumberOfSamples());
		}
		// init
		File output = new File(oWaveFile.getAbsolutePath() + "_local_features_" + (this.getChannelNumber() + 1) + ".txt");
		// Byte position and sample index must start in step; for 2-byte samples and from = 100
		// analysis begins at byte 200.
		this.setCurrentBytePosition(config.getFrom() * this.getSizeOfSamples());
		this.setCurrentSample(config.getFrom());
		this.setStopSample(config.getTo());
		this.setAnalyseConfiguration(config);
		// each file's channel starts from an empty global vector
		JsFeatureVectorUtil.getNewGlobalFeatureVector(this.getChannelNumber());
		// alte datei löschen
		if (output.exists()) {
			// Feature vectors are appended by save, so the old file is removed first to avoid
			// mixing runs.
			output.delete();
		}
		// analysevarianten
		JsWindow oLastWindow = null;
		JsWindow oNextWindow = null;
		JsWindow oCurrentWindow = null;
		JsWindowNode nodeWindow = null;
		int iSampleBegin = 0;
		// analyse per hamming
		while (hasMoreElements()) {
			// wenn currentwindow == null dann haben wir den ersten durchlauf
			if (oCurrentWindow == null) {
				// The first pass pulls two windows, so the node for the current window must be
				// built before its nextElement call advances the sample counter.
				iSampleBegin = this.getCurrentSample();
				oCurrentWindow = nextElement();
				// The node receives iCurrentWindow after nextElement has raised it, so window
				// numbers in the tree start at 1.
				nodeWindow = new JsWindowNode(iSampleBegin, (iSampleBegin + config.getWindowSize()), this.iCurrentWindow, this);
				nodeChannel.add(nodeWindow);
			}
			// sampleindex bestimmen
			iSampleBegin = this.getCurrentSample();
			oNextWindow = nextElement();
			nodeWindow = new JsWindowNode(iSampleBegin, (iSampleBegin + config.getWindowSize()), this.iCurrentWindow, this);
			nodeChannel.add(nodeWindow);
			// current window bekommt fenster-dialog
			oBusy.setText("Analysiere Kanal " + (this.getChannelNumber() + 1) + " Fenster " + iNumberOfWindows);
			// wenn hamming
			if (this.oConfig.isUsehamming()) {
				// Only the first window is windowed as the current one; every later one was
				// windowed as the next one before.
				if (oLastWindow == null)
					oCurrentWindow.setSamples(JsWindowUtil.applyWindowFunction(oCurrentWindow.getSamples()));
				oNextWindow.setSamples(JsWindowUtil.applyWindowFunction(oNextWindow.getSamples()));
			}
			// stille fenster ignorieren
			if (!JsWindowUtil.isSilence(oCurrentWindow)) {
				// The previous window is null on the first analysis; analyse receives it as such.
				JsFeatureVector oFeatureVector = JsWindowUtil.analyse(oCurrentWindow, oLastWindow, oNextWindow);
				oFeatureVector.setClazz(config.getClazz());
				oFeatureVector.save(output);
				// saving to arrfile
				if (JsARFFUtil.getARFFFile(this.getChannelNumber(), JsARFFFile.CNT_TYPE_LOCAL) == null) {
					// The local ARFF file of each channel is created lazily on the first
					// non-silent window and then shared by all later windows.
					JsARFFFile oARFFLocal = new JsARFFFile(this.oConfig.getARFFOutputDirectory(), this.getChannelNumber(), JsARFFFile.CNT_TYPE_LOCAL, (config.getWindowSize() / 2));
					JsARFFUtil.addARFFFile(oARFFLocal);
				}
				JsARFFUtil.getARFFFile(this.getChannelNumber(), JsARFFFile.CNT_TYPE_LOCAL).add(oFeatureVector);
				// merge
				JsFeatureVectorUtil.getGlobalFeatureVector(this.getChannelNumber()).addFeatureVector(oFeatureVector);
			}
			// schritt
			oBusy.nextTick();
			// aktuelle variablen weiterschieben
			oLastWindow = oCurrentWindow;
			oCurrentWindow = oNextWindow;
			iNumberOfWindows++;
		}
		// After the loop the last fetched window still sits in oCurrentWindow and has not been
		// analysed yet; oNextWindow then equals it. Without any window in the range it is null.
		oBusy.setText("Analysiere Kanal " + (this.getChannelNumber() + 1) + " Fenster " + iNumberOfWindows);
		// letzte analyse
		if (oCurrentWindow != null && !JsWindowUtil.isSilence(oCurrentWindow)) {
			JsFeatureVector oFeatureVector = JsWindowUtil.analyse(oCurrentWindow, oLastWindow, oNextWindow);
			oFeatureVector.setClazz(config.getClazz());
			oFeatureVector.save(output);
			// saving to arrfile
			if (JsARFFUtil.getARFFFile(this.getChannelNumber(), JsARFFFile.CNT_TYPE_LOCAL) == null) {
				JsARFFFile oARFFLocal = new JsARFFFile(this.oConfig.getARFFOutputDirectory(), this.getChannelNumber(), JsARFFFile.CNT_TYPE_LOCAL, (config.getWindowSize() / 2));
				JsARFFUtil.addARFFFile(oARFFLocal);
			}
			JsARFFUtil.getARFFFile(this.getChannelNumber(), JsARFFFile.CNT_TYPE_LOCAL).add(oFeatureVector);
			// merge
			JsFeatureVectorUtil.getGlobalFeatureVector(this.getChannelNumber()).addFeatureVector(oFeatureVector);
		}
		// features mitteln und speichern
		JsFeatureVectorUtil.getGlobalFeatureVector(this.getChannelNumber()).calculateGlobalVector();
		JsFeatureVectorUtil.getGlobalFeatureVector(this.getChannelNumber()).setClazz(this.oConfig.getClazz());
		// vektor speichern
		File outputGlobal = new File(oWaveFile.getAbsolutePath() + "_global_features_" + (this.getChannelNumber() + 1) + ".txt");
		if (outputGlobal.exists()) {
			outputGlobal.delete();
		}
		// saving to arrfile
		if (JsARFFUtil.getARFFFile(this.getChannelNumber(), JsARFFFile.CNT_TYPE_GLOBAL) == null) {
			// The global ARFF file holds the global vector, one entry per channel and run.
			JsARFFFile oARFFGlobal = new JsARFFFile(this.oConfig.getARFFOutputDirectory(), this.getChannelNumber(), JsARFFFile.CNT_TYPE_GLOBAL, (config.getWindowSize() / 2));
			JsARFFUtil.addARFFFile(oARFFGlobal);
		}
		JsARFFUtil.getARFFFile(this.getChannelNumber(), JsARFFFile.CNT_TYPE_GLOBAL).add(JsFeatureVectorUtil.getGlobalFeatureVector(getChannelNumber()));
		// und speichern
		JsFeatureVectorUtil.getGlobalFeatureVector(this.getChannelNumber()).save(outputGlobal);
		// schritt
		oBusy.nextTick();
	}// ende analyse

	/**
	 * Methode welche den Kanal ohne GUI analysiert und den durchschnittlichen Speicherverbrauch ausgibt
	 * @param config Konfiguration
	 */
	public void analyse(JsAnalyseConfiguration config) {
		// speichere für jedes window den speicherverbrauch
		ArrayList<Integer> alPerformance = new ArrayList<Integer>();
		// init
		if (config.getTo() == -1) {
			// Same preparation as the GUI variant, without tree nodes, busy window or ARFF output.
			config.setTo(this.getNumberOfSamples());
		}
		// init
		File output = new File(oWaveFile.getAbsolutePath() + "_local_features_" + (this.getChannelNumber() + 1) + ".txt");
		this.setCurrentBytePosition(config.getFrom() * this.getSizeOfSamples());
		this.setCurrentSample(config.getFrom());
		this.setStopSample(config.getTo());
		this.setAnalyseConfiguration(config);
		// each file's channel starts from an empty global vector
		JsFeatureVectorUtil.getNewGlobalFeatureVector(this.getChannelNumber());
		// alte date löschen
		if (output.exists()) {
			output.delete();
		}
		// analysevarianten
		JsWindow oLastWindow = null;
		JsWindow oNextWindow = null;
		JsWindow oCurrentWindow = null;
		// hamming
		while (hasMoreElements()) {
			// wenn currentwindow == null dann haben wir den ersten durchlauf
			if (null == oCurrentWindow) {
				oCurrentWindow = nextElement();
			}
			// nächstes fenster holen
			oNextWindow = nextElement();
			// wenn hamming
			if (this.oConfig.isUsehamming()) {
				if (oLastWindow == null)
					oCurrentWindow.setSamples(JsWindowUtil.applyWindowFunction(oCurrentWindow.getSamples()));
				oNextWindow.setSamples(JsWindowUtil.applyWindowFunction(oNextWindow.getSamples()));
			}
			// stille fenster ignorieren
			if (!JsWindowUtil.isSilence(oCurrentWindow)) {
				JsFeatureVector oFeatureVector = JsWindowUtil.analyse(oCurrentWindow, oLastWindow, oNextWindow);
				oFeatureVector.setClazz(config.getClazz());
				oFeatureVector.save(output);
				// merge
				JsFeatureVectorUtil.getGlobalFeatureVector(this.getChannelNumber()).addFeatureVector(oFeatureVector);
			}
			// aktuelle variablen weiterschieben
			oLastWindow = oCurrentWindow;
			oCurrentWindow = oNextWindow;
			iNumberOfWindows++;
			// speicherverbrauch speicher
			alPerformance.add((int) ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1024));
		}
		// letzte analyse, ohne Fenster im Bereich ist oCurrentWindow null
		if (oCurrentWindow != null && !JsWindowUtil.isSilence(oCurrentWindow)) {
			JsFeatureVector oFeatureVector = JsWindowUtil.analyse(oCurrentWindow, oLastWindow, oNextWindow);
			oFeatureVector.setClazz(config.getClazz());
			oFeatureVector.save(output);
			// merge
			JsFeatureVectorUtil.getGlobalFeatureVector(this.getChannelNumber()).addFeatureVector(oFeatureVector);
		}
		// speicherverbrauch bestimmen
		double sum = 0D;
		for (Integer integer : alPerformance) {
			sum += integer.doubleValue();
		}
		// With no loop pass the list is empty and the average is 0/0, printed as NaN.
		System.out.println("Durchschnittlicher Speicherverbrauch Kanal " + (this.getChannelNumber() + 1) + ": " + JsStringUtil.formatDouble4((sum / (double) alPerformance.size())));
		// features mitteln und speichern
		JsFeatureVectorUtil.getGlobalFeatureVector(this.getChannelNumber()).calculateGlobalVector();
		JsFeatureVectorUtil.getGlobalFeatureVector(this.getChannelNumber()).setClazz(this.oConfig.getClazz());
		// vektor speichern
		File outputGlobal = new File(oWaveFile.getAbsolutePath() + "_global_features_" + (this.getChannelNumber() + 1) + ".txt");
		if (outputGlobal.exists()) {
			outputGlobal.delete();
		}
		// und speichern
		JsFeatureVectorUtil.getGlobalFeatureVector(this.getChannelNumber()).save(outputGlobal);
	}// ende analyse headless

	/**
	 * Textuelle Ausgabe des Kanals für die Listen und Selektionen innerhalb der GUI
	 * @return Bezeichnung in der Liste
	 */
	@Override
	public String toString() {
		return "Kanal " + (this.getChannelNumber() + 1);
	}

	/* *
	 * Methoden des enumeration-interfaces
	 */
	/**
	 * Methode welche prüft ob noch ein Datensatz verfügbar ist 
	 * @return hat noch ein Wert oder ist er leer
	 */
	@Override
	public boolean hasMoreElements() {
		if (this.oConfig != null) {
			// Position 0 always counts as available, so a run starting at sample 0 yields at least
			// one window even on an empty channel.
			if (this.getCurrentBytePosition() == 0) {
				return true;
			} else if (((this.getCurrentBytePosition() - (this.oConfig.getOffset() * this.getSizeOfSamples())) + (this.getSizeOfSamples() * this.oConfig.getWindowSize())) <= this.getBytes().length) {
				// The same window end must also stay within the stop sample given by
				// config.getTo().
				if (((this.getCurrentBytePosition() - (this.oConfig.getOffset() * this.getSizeOfSamples())) + (this.getSizeOfSamples() * this.oConfig.getWindowSize())) <= (this.getStopSample() * this.getSizeOfSamples())) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Methode welche das nächste Fenster vom Typ JsWindow erstellt und zurückgibt
	 * @return in enumeration enthaltenes Objekt (JsWindow)
	 */
	@Override
	public JsWindow nextElement() {
		// kleiner hack wenn wir bei byte 0 anfängen
		List<JsSample> alSamples = new ArrayList<JsSample>();
		// Windows overlap by offset samples: each new window starts offset samples before where
		// the last one ended.
		int startByte = (this.getCurrentBytePosition() - (this.oConfig.getOffset() * this.getSizeOfSamples()));
		// A negative start is clamped to byte 0 instead of moving backwards, so every window can
		// be filled to full size.
		if (startByte < 0) {
			// hack = wir erzwingen das alle samples gleich lang sind (auch die ersten)
			this.setCurrentBytePosition(0);
		} else if (this.iCurrentWindow != 0) {
			// übersprungen werden können wir nur ab dem 2ten window
			this.setCurrentBytePosition(this.getCurrentBytePosition() - (this.oConfig.getOffset() * this.getSizeOfSamples()));
		}
		// neues window erstellen
		for (int i = 0; i < this.oConfig.getWindowSize(); i++) {
			// Samples beyond the array or the stop sample are skipped, so the last window can hold
			// fewer than windowSize samples, while the position still advances.
			if ((this.getCurrentBytePosition() + this.getSizeOfSamples()) <= this.getBytes().length && (this.getCurrentBytePosition() + this.getSizeOfSamples()) <= (this.getStopSample() * this.getSizeOfSamples())) {
				JsSample sample = new JsSample(Arrays.copyOfRange(this.getBytes(), this.getCurrentBytePosition(), (this.getCurrentBytePosition() + this.getSizeOfSamples())));
				alSamples.add(sample);
			}
			this.setCurrentBytePosition(this.getCurrentBytePosition() + this.getSizeOfSamples());
		}
		JsWindow window = new JsWindow(alSamples, this.iCurrentWindow, this);
		this.iCurrentWindow++;
		// Sample index moves by windowSize − offset, e.g. 1024 − 512 = 512 per window.
		this.iCurrentSample = (this.iCurrentSample + this.oConfig.getWindowSize()) - this.oConfig.getOffset();
		return window;
	}// ende nextElement

	/**
	 * Methode welche die aktuelle Anzahl an Samples im Kanal zurückgibt
	 * @return Anzahl Samples
	 */
	public int getNumberOfSamples() {
		// Integer division drops a trailing partial sample.
		return (this.getBytes().length / this.getSizeOfSamples());
	}

	/**
	 * Methode welche das aktuelle Sample innerhalb des Gesamtkanals liest
	 * @return aktuelles Sample
	 */
	private int getCurrentSample() {
		return this.iCurrentSample;
	}

	/**
	 * Methode welche das aktuelle Sample und die zugehörige Byteposition innerhalb des Gesamtkanals setzt
	 * @param iCurrentSample aktuelles Sample
	 */
	public void setCurrentSample(int iCurrentSample) {
		this.iCurrentSample = iCurrentSample;
		// Keeps the byte position aligned to the sample index.
		this.setCurrentBytePosition(iCurrentSample * this.getSizeOfSamples());
	}

	/**
	 * Methode welche das End-Sample innerhalb des Gesamtkanals liest
	 * @return End-Sample
	 */
	private int getStopSample() {
		return this.iStopSample;
	}

	/**
	 * Methode welche das End-Sample innerhalb des Gesamtkanals setzt
	 * @param iStopSample End-Sample
	 */
	public void setStopSample(int iStopSample) {
		this.iStopSample = iStopSample;
	}

	/**
	 * Methode welche die aktuelle Analysekonfiguration setzt
	 * @param config Konfiguration
	 */
	private void setAnalyseConfiguration(JsAnalyseConfiguration config) {
		this.oConfig = config;
	}

}// ende JsChannel
