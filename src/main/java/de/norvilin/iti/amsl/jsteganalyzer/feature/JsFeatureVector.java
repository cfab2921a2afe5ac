package de.norvilin.iti.amsl.jsteganalyzer.feature;

import de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral.JsFMFCC;
import de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral.JsFMFCCDerivate;
import de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral.JsMFCC;
import de.norvilin.iti.amsl.jsteganalyzer.feature.cepstral.JsMFCCDerivate;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsFormants;
import de.norvilin.iti.amsl.jsteganalyzer.feature.spectral.JsSpectrum;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsStringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Container für einen Merkmalsvektor.
 */
public class JsFeatureVector
{
	private ArrayList<JsFeature> oListFeatures;
	private String sClazz;
	/**
	 * Counts merged vectors; calculateGlobalVector divides by it.
	 */
	private int iAddCounter = 0;
	
	/**
	 * Getter Methode für Merkmalsliste.
	 * 
	 * @return Merkmale.
	 */
	public ArrayList<JsFeature> getFeatures()
	{
		if(this.oListFeatures == null)
		{
			this.oListFeatures = new ArrayList<JsFeature>();
		}
		
		return this.oListFeatures;
	}
	
	/**
	 * Fügt dem Merkmalsvektor ein weiteres Merkmal hinzu.
	 * 
	 * @param oFeature	Merkmal.
	 */
	public void addFeature(JsFeature oFeature)
	{
		this.getFeatures().add(oFeature);
	}
	
	
	/**
	 * Gibt die Klassenzugehörigkeit des Merkmalvektors zurück.
	 * 
	 * @return Klassenzugehörigkeit.
	 */
	public String getClazz() {
		return sClazz;
	}

	/**
	 * Setzt die Klassenzugehörigkeit des Merkmalsvektors.
	 * 
	 * @param sClazz	Klassenzugehörigkeit.
	 */
	public void setClazz(String sClazz) {
		this.sClazz = sClazz;
	}
	
	/**
	 * String Repräsentation des Merkmalsvektors.
	 * 
	 * @return Inhalt des Merkmalsvektors.
	 */
	@Override
	public String toString()
	{
		String sReturn = "";
		
		for(JsFeature oFeature : this.getFeatures())			
		{
			// One line per feature, in list order.
			sReturn += oFeature.getName()+": " +JsStringUtil.toString(oFeature.getFeature()) +"\n";
		}
		
		return sReturn;
	}
	
	/**
	 * Gibt alle im Merkmalsvektor gespeicherten Merkmale inkl. ihrer Ergebnisvektoren
	 * als kommagetrennte Zeile, gefolgt von der Klassenzugehörigkeit, zurück.
	 * 
	 * @return Vektor als String Representation.
	 */
	public String toOutputString()
	{
		String sResult = new String();
		
		//Merkmalswerte anhängen
		for(JsFeature oFeature : this.getFeatures())
		{		
			for(int i = 0; i < oFeature.getFeature().length; i++)
			{
				// Values are written in list order with four decimals and a trailing comma, so the
				// class label ends up as the last column.
				sResult += JsStringUtil.formatDouble4(oFeature.getFeature()[i]) + ",";
			}
		}
		
		//Speichere Klassennachricht.
		sResult += this.getClazz();
		sResult += "\n";
		return sResult;
	}	
	
	/**
	 * Hängt den Vektor in Textform an die übergebene Datei an.
	 * 
	 * @param file	Datei, in welcher der Merkmalsvektor abgespeichert wird.
	 */
	public void save(File file)
	{
		// The file is opened in append mode, so each call adds one line; it is closed also when
		// writing fails.
		//Öffne Datei
		try (BufferedWriter out = new BufferedWriter(new FileWriter(file, true)))
		{
			//Speichern in Datei.
			out.write(this.toOutputString());
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Holt das Spezifische Merkmal aus dem Vektor abhängig der Klasse.
	 * 
	 * @param clazz	Klasse, aus dem das Merkmal benötigt wird.
	 */
	public JsFeature getFeature(Class clazz)
	{
		for(JsFeature oFeature : this.getFeatures())
		{
			if(oFeature.getClass().equals(clazz))
			{
				// Matches the exact runtime class only, not subclasses; returns the first match.
				return oFeature;
			}
		}
		
		return null;
	}
	
	/**
	 * Aufakkumulierte Merkmalsvektor.
	 * 
	 * @param oFeatureVector	Neu zu aufakkumulieren Merkmalswerte.
	 */
	public void addFeatureVector(JsFeatureVector oFeatureVector)
	{
		this.iAddCounter++;
		for(JsFeature oFeature1 : this.getFeatures())
		{
			// Spectral and cepstral features are left out of summing and keep their first values.
			if(!(oFeature1 instanceof JsSpectrum ) && !(oFeature1 instanceof JsFormants )
					&& !(oFeature1 instanceof JsMFCC ) && !(oFeature1 instanceof JsFMFCC ) 
					&& !(oFeature1 instanceof JsMFCCDerivate ) && !(oFeature1 instanceof JsFMFCCDerivate ))
			{				
					for(JsFeature oFeature2 : oFeatureVector.getFeatures())
					{
						// Pairs features by name; the arrays are assumed to be the same length as
						// in this vector.
						if(oFeature1.equals(oFeature2))
						{
							// Summiere die Werte des neuen Merkmals auf
							for(int i = 0; i < oFeature1.getFeature().length; i++)
							{
								oFeature1.getFeature()[i] = oFeature1.getFeature()[i] + oFeature2.getFeature()[i]; 
							}
						}
					}
			}
		}
	}	
	
	/**
	 * Berechnet vom aufakkumulierten Merkmalsvektor, den Merkmalsvektor eines Segments.
	 * Beruht auf Mittelwertsanalyse.
	 */
	public void calculateGlobalVector()
	{
		for(JsFeature oFeature : this.getFeatures())			
		{
			// Only the merged vectors are counted, as the vector starts empty. The features left
			// out of summing keep their values, and without any merge all values stay as they are.
			if(this.iAddCounter > 0 && !(oFeature instanceof JsSpectrum ) && !(oFeature instanceof JsFormants )
					&& !(oFeature instanceof JsMFCC ) && !(oFeature instanceof JsFMFCC ) 
					&& !(oFeature instanceof JsMFCCDerivate ) && !(oFeature instanceof JsFMFCCDerivate ))
			{
				for(int i = 0; i < oFeature.getFeature().length; i++)
				{
					oFeature.getFeature()[i] = oFeature.getFeature()[i] / this.iAddCounter;
				}
			}
		}			
	}
}
