package de.norvilin.iti.amsl.jsteganalyzer.feature;

import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWindow;

import java.util.ArrayList;

/**
 * Klasse für die Beschreibung der allgemeinen Struktur von Merkmalen.
 *
 */
public abstract class JsFeature
{
	/** Ausgabewerte */
	protected double[] dResult;
	
	/**
	 * Bestimme ein Merkmal auf Basis des übergebenen Audiofensters.
	 * 
	 * @param oWindow			In Analyse verwendetes Audiofenster.
	 * @param oPreviousWindow	Vorgängerfenster zum in Analyse verwendeten Audiofenster.
	 * @param oNextWindow		Nachfolgefenster zum in Analyse verwendeten Audiofenster.
	 * @param listParameters	Liste von Agrumenten der verwendeten Merkmale,
	 * 							damit fehlendes Merkmalen neu berechnet werden
	 * 							muss, wenn Merkmal nicht dem Pool angehört.
	 */		
	public abstract void calculateFeature(JsWindow oWindow, JsWindow oPreviousWindow, JsWindow oNextWindow, ArrayList<JsFeatureParameter> listParameters);
	
	/**
	 * liefert den Namen des Merkmals.
	 * 
	 * @return Merkmalsbezeichner.
	 */
	public abstract String getName();
	
	/**
	 * Gib das Ergebnis des Merkmals zurück.
	 * 
	 * @return Merkmal.
	 */
	public double[] getFeature()
	{
		// A feature that has not been computed yet reports a single 0 value.
		if(this.dResult == null)
		{
			this.dResult = new double[1];
			this.dResult[0] = 0;
		}
		
		return this.dResult;
	}
	
	/**
	 * Überladene equal() Methode zur vergleichung von Merkmalen.
	 * 
	 * @return true bei erfolgreichen gleichheitstest, sonst false.
	 */
	@Override
	public boolean equals(Object obj) {
		
		//Prüfe ob Argument ein Merkmal ist.
		if(obj instanceof JsFeature)
		{
			// Features count as equal when their names match, regardless of class or values;
			// hashCode is not adjusted to match.
			return ((JsFeature)obj).getName().equals(this.getName());	
		}

		return super.equals(obj);
	}		
}
