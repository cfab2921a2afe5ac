package de.norvilin.iti.amsl.jsteganalyzer.wave;

import de.norvilin.iti.amsl.jsteganalyzer.transform.JsFFT;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Die Klasse JsWindow repräsentiert ein Fenster innerhalb eines Channels. Ein Fenster besteht aus mehreren Samples, welche von aussen mitgegeben werden.
 * @see {@link JsChannel}
 * @see {@link JsSample}
 */
public class JsWindow {
	/**
	 * Fensternummer
	 */
	private int iWindowNumber;

	/**
	 * Referenz auf den zugehörigen Kanal
	 */
	private JsChannel oChannel;
	
	/**
	 * Die FFT dieser Fensterinstanz
	 */
	private JsFFT oFFT;
	
	/**
	 * Dient zur Analyse das wir uns die FFT hier mal aufsummieren
	 */
	private double dFFTSum = 0;
	
	/**
	 * Liste mit Samples innerhalb dieses Fensters
	 */
	private List<JsSample> alSamples;

	/**
	 * Konstruktor der Klasse JsWindow. Die Samples und die Referenz auf den zugehörigen Kanal werden hier übergeben.
	 * @see {@link JsChannel#nextElement()}
	 * @param List Samples
	 * @param int windownumber
	 * @param JsChannel channel
	 */
	public JsWindow(List<JsSample> samples, int windownumber, JsChannel channel) {
		this.iWindowNumber = windownumber;
		this.oChannel = channel;
		this.alSamples = samples;
	}
	
	/**
	 * Methode welche die Fensternummer zurückliefert
	 * @return int Fensternummer
	 */
	public int getWindowNumber(){
		return this.iWindowNumber;
	}
	
	/**
	 * Methode welche den zugehörigen JsChannel zurückgibt
	 * @return JsChannel
	 */
	public JsChannel getChannel(){
		return this.oChannel;
	}
	/**
	 * Methode welche den zugehörigen JsChannel setzt
	 * @param oChannel Channel
	 */
	public void setChannel(JsChannel oChannel){
		this.oChannel = oChannel;
	}
	
	/**
	 * Setzt die SampleList
	 */
	private void setSamples() {
		// wenn keine samples vorhanden sind, dann initialisiere diese
		if (this.alSamples == null) {
			this.alSamples = new ArrayList<JsSample>();
		}
	}
	
	/**
	 * Methode die eine neue SampleList setzt
	 * @param List Samples
	 */
	public void setSamples(List<JsSample> samples){
		this.alSamples = samples;
	}
	
	/**
	 * Methode welche die ArrayList mit Samples zurückgibt
	 * @return List Samples
	 */
	public List<JsSample> getSamples(){
		// wenn keine samples vorhanden sind, dann initialisiere diese
		if (this.alSamples == null) {
			// The samples are created lazily, so getSamples never returns null.
			setSamples();
		}
		return this.alSamples;
	}
	
	/**
	 * Getter einer FFT
	 * @return FFT
	 */
	public JsFFT getFFT(){
		if (this.oFFT == null) {
			// The FFT is built once and then cached; changing samples afterwards does not rebuild
			// it.
			this.computeFFT();
			// The sum must follow computeFFT, since getFFT inside computeFFTSum would otherwise
			// recurse.
			this.computeFFTSum();
		}
		return this.oFFT;
	}
	
	/**
	 * Methode welche die FFT initialisiert und setzt
	 */
	private void computeFFT(){
		// Takes the current sample list, which may hold fewer samples than the configured window
		// size.
		this.oFFT = new JsFFT(this.alSamples, this.getChannel().getSampleRate());
	}
	
	/**
	 * Methode welche das Magnitudenspektrum der FFT aufsummiert
	 */
	private void computeFFTSum(){
		for (int i = 0; i < this.getFFT().getMagnitudeSpectrum().length; i++) {
			// The sum adds to the existing total and is computed only once, together with the
			// cached FFT.
			this.dFFTSum += this.getFFT().getMagnitudeSpectrum()[i];
		}
	}
	
	/**
	 * Methode welche die Summe der FFT zurückgibt
	 * @return FFT Summe
	 */
	public double getFFTSum(){
		if(this.oFFT == null){
			this.getFFT();
		}
		return this.dFFTSum;
	}
	
	/**
	 * Abstrakter Name
	 * @return String
	 */
	public String toString() {
		return "Fenster " + (this.getWindowNumber() + 1);
	}
	
	/**
	 * Rückgabe einer JPanel mit Eckdaten über das aktuelle Fenster
	 * @return Jpanel
	 */
	public JPanel getInfoPanel(){
		JPanel panInfo = new JPanel(new GridBagLayout());
		int iRow = 0;
		// Anzahl Samples
		panInfo.add(new JLabel("Anzahl Samples: "), new GridBagConstraints(0, iRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		panInfo.add(new JLabel(Integer.toString(this.getSamples().size())), new GridBagConstraints(1, iRow++, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		return panInfo;
	}
}// ende JsWindow
