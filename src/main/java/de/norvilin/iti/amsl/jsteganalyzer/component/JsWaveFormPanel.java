package de.norvilin.iti.amsl.jsteganalyzer.component;

import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;

import java.awt.Color;
import java.awt.Graphics;
import java.util.List;

import javax.swing.JPanel;

/**
 * Komponente zum Darstellen von Audiodaten.
 */
public class JsWaveFormPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private List<JsSample> alSamples;
	
	/**
	 * Konstruktor der Klasse.
	 * 
	 * @param alSamples	Daten, die darzustellen sind.
	 */
	public JsWaveFormPanel(List<JsSample> alSamples)
    {
		this.alSamples = alSamples;
		setBackground(Color.WHITE);
    }
    
	/**
	 * Gibt die Daten in einem Linienchart wieder.
	 */
    public void paint(Graphics g) {    
        super.paint(g);
        
        // Initialisiert die Seitenaufteilung
    	// Kreirt einen Rand und zeichnet die Beschriftungsmarkierungen ein
        int iAxisBorder = 20;
        // One tick label every sixteenth of the sample count, e.g. 800 samples give a step of 50;
        // below 16 samples this is 0, and i > 16 in the loop keeps the modulo from running.
        int iLabelSteps= (alSamples.size() / 16);
        g.drawLine(iAxisBorder, getHeight()/2, getWidth(), getHeight()/2);
        g.drawLine(iAxisBorder, getHeight(), iAxisBorder, 0);
        g.drawString(Integer.toString(1),iAxisBorder -10, 10);
    	g.drawString(Integer.toString(0),iAxisBorder -10,  getHeight()/2);
    	g.drawString(Integer.toString(-1),iAxisBorder -10, getHeight()-5);
        g.setColor(Color.RED);
        
        //Schrittweite für zu dicht aneinander liegende Samples (wird beim Zeichnen nicht verwendet)
        int incX = alSamples.size() / Math.max(1, alSamples.size() * getWidth());
        if (incX < 1)
        	incX = 1;
        
        //Hilfvariablen der Zeichenkoordinaten
        int oldX = 0;
        int oldY = getHeight()/2;
        
        int scaledYSample = 0; 
        int scaledXSample = iAxisBorder;
        // Amplitude 0 maps to this row; positive values are drawn upward because screen y grows
        // downward.
        int iZeroLine = (getHeight()/2);         

		//Zeichnet Wellendaten, sowie Beschriftungsmarkierungen
        for(int i = 0; i < alSamples.size(); i++)
        {
    		// Skaliert die aktuelle Höhe gemäß der Panelhöhe in Bezug auf die Samplegröße
        	scaledYSample = (int)(alSamples.get(i).getValue() * (getHeight()/2)) / 32768;
        	// Uses i+1, so the last sample lands exactly at width plus border; e.g. 100 samples on
        	// a 400 px panel put sample 0 at x = 24.
        	scaledXSample = (((i+1) * getWidth())/alSamples.size()) + iAxisBorder;
        	scaledYSample = iZeroLine - scaledYSample;
			// The first sample has no predecessor, so drawing starts with the second point.
			if(i != 0)
			{
				g.drawLine(oldX, oldY, scaledXSample, scaledYSample);
			}
			
			oldX = scaledXSample;
			oldY = scaledYSample;
			
			// Labels are skipped for the first 16 indices so they do not crowd the label drawn at
			// 0.
			if(i > 16 && (i%iLabelSteps) == 0)
			{
				g.setColor(Color.BLACK);
		    	g.drawString(Integer.toString(i),scaledXSample +2, (getHeight()/2) + 10);
				g.setColor(Color.LIGHT_GRAY);
				g.drawLine(scaledXSample, getHeight(), scaledXSample, 0);
				g.setColor(Color.RED);			
			}
			else if(i == 0)
			{
				// Index 0 always gets a label, independent of the step width.
				g.setColor(Color.BLACK);
				g.drawString(Integer.toString(i),scaledXSample +2, (getHeight()/2) + 10);
				g.setColor(Color.RED);					
			}
        }
    }
}
