package de.norvilin.iti.amsl.jsteganalyzer.feature;

/**
 * Container für die Verwaltung von berechneten Merkmalen, innerhalb der Eingabe der 
 * Berechnungsmethode der Merkmale.
 */
public class JsFeatureParameter
{
	/** Parameter */
    private JsFeature oParameter;

    /**
     * Konstruktor der Klasse.
     * 
     * @param oParameter		Parameter
     */
	public JsFeatureParameter(JsFeature oParameter)
	{
		// Wraps an already computed feature so that calculations can reuse it and not recompute
		// it.
		this.oParameter = oParameter;
	}
	
	/**
	 * Gibt den Parameterwert wieder.
	 * 
	 * @return Parameterwert.
	 */
	public JsFeature getParameter() 
	{
		return oParameter;
	}

	/***
	 * Setzt den Parameterwert.
	 * 
	 * @param oParameter	Parameterwert.
	 */
	public void setParameter(JsFeature oParameter) 
	{
		this.oParameter = oParameter;
	}	
}
