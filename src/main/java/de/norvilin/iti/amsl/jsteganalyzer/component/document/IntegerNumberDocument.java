package de.norvilin.iti.amsl.jsteganalyzer.component.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Dokument zur, für Ganzzahl eingeschränkten Dateneingabe.
 * Erlaubt die Eingabe von Ganzzahl in einstellbaren Grenzen.
 */
public class IntegerNumberDocument extends PlainDocument
{
	private static final long serialVersionUID = 1L;
	
	/** Maximaler Wert */
	private int oMaxBound = Integer.MAX_VALUE; 
	/** Minimaler Wert */
	private int oMinBound = Integer.MIN_VALUE;
	
	/**
	 * Kreirt ein Dokument mit Intervall von min.Integer bis max.Integer.
	 */
	public IntegerNumberDocument()
	{
		this(Integer.MAX_VALUE);
	}
	
	/**
	 * Kreirt ein Dokument mit Intervall von min.Integer bis parameter maxBound.
	 * 
	 * @param maxBound Obere Grenze.
	 */
	public IntegerNumberDocument(int maxBound)
	{
		this(Integer.MIN_VALUE, maxBound);
	}
	
	/**
	 * Kreirt ein Dokument mit Intervall von Intervall von parameter minBound bis parameter maxBound.
	 * 
	 * @param minBound Untere Grenze.
	 * @param maxBound Obere Grenze.
	 */
	public IntegerNumberDocument(int minBound, int maxBound)
	{
		//Setzen des Bereichs
		setMinBound(minBound);
		setMaxBound(maxBound);
	}
	
	/**
	 * Modifiziert die untere Grenze.
	 * 
	 * @param bound Untere Grenze.
	 */
	public void setMinBound(int bound)
	{
		this.oMinBound = bound;
	}
	
	/**
	 * Modifiziert die obere Grenze.
	 * 
	 * @param bound Obere Grenze.
	 */
	public void setMaxBound(int bound)
	{
		this.oMaxBound = bound;
	}
	
	/**
	 * Setzt den Wert der Dokuments.
	 * 
	 * @param value Wert.
	 */
	public void setValue(int value)
	{	
		// Values outside the interval are silently ignored and leave the text unchanged.
		if(value >= this.getMinBound() && value <= this.getMaxBound())
		{
			try
			{
				//Modifiziert den Inhalt des Dokuments.
				if(this.getLength() > 0)
				{
					// Clearing the whole length always passes remove, so the old text can be
					// replaced.
					remove(0,this.getLength());
				}
				
				insertString(0, Integer.toString(value), null);
			}
			catch (BadLocationException e)
			{
				
			}			
		}
	}
	
	/**
	 * Liest den Wert des Dokuments aus.
	 * 
	 * @return Wert.
	 */
	public int getValue()
	{
		//Liest den Inhalt des Dokuments aus.
		int value = this.getMinBound();
		// An empty document yields the lower bound, not 0.
		if(this.getLength() > 0)
		{
			try {
				
				// A lone "-", which insertString accepts, counts like an empty document.
				value = Integer.parseInt(this.getText(0, this.getLength()));
				
			} catch (BadLocationException | NumberFormatException e) {}
		}
		
		return value;
	}
	
	/**
	 * Liest die Obere Grenze des Intervalles aus.
	 * 
	 * @return Obere Grenze.
	 */
    public int getMaxBound()
    {
    	return this.oMaxBound;
    }
    
	/**
	 * Liest die Untere Grenze des Intervalles aus.
	 * 
	 * @return Untere Grenze.
	 */
    public int getMinBound()
    {
    	return oMinBound;
    }
    
    /**
     * Gibt wieder ob ein Intervall besteht. 
     * 
     * @return Bound oder Nicht Bound
     */
    public boolean hasBound()
    {    	
    	// Only the upper bound counts; a raised lower bound alone does not make this true.
    	if(this.oMaxBound < Integer.MAX_VALUE)
    	{
    		return true;
    	}

    	return false;
    }

    /**
     * Behandlung vom entfernen von Fehlerhaften eingaben, berücksichtigt auch das Anpassung an die Intervallgrenzen.
     */
	@Override
	public void remove(int offset, int len) throws BadLocationException {
		
		//Das vollständige Leeren wird immer geduldet.
		if(!(len == this.getLength()) && (this.getMinBound() > 0))
		{				
			//Erstellt einen String mit den Inhalt  
			StringBuffer buf = new StringBuffer(this.getText(0,this.getLength()));
			
			//Entferne den Inhalt aus den Zeichenpuffer.
			buf.delete(offset, offset+len);
		
			// With a positive minimum, a partial deletion is allowed if the remainder still
			// reaches it or stays positive, so that it can be typed on; e.g. min 10, deleting the
			// "1" from "10" leaves 0 and is rejected.
			int value = Integer.parseInt(buf.toString());			
			if(value >= this.getMinBound() || value > 0)
			{
				super.remove(offset, len);
			}		
		}
		else
		{
			// Full clearing and documents whose minimum is 0 or below skip the check.
			super.remove(offset, len);			
		}
	}
	
	/**
	 * Fügt einen String in das Dokument ein. Validiert dabei den Input
	 * auf seine Inhalte. Prüft ob der Integerbereich nicht verlassen wird.
	 * Minus wird nur am Anfang geduldet.
	 */
	@Override
	public void insertString(int offset, String input, AttributeSet attributes) throws BadLocationException {
				
		//Prüfe Ganzzahl
		char[] source = input.toCharArray();			
		// Holds only the digits of the input; j is their count, so signs and other characters are
		// dropped.
		char[] result = new char[source.length];
		int j = 0;
		int value = 0;
		String valueAsStr = null;
		
		//Beseitigt alle Zeichen, die keine Ziffern sind.
		for (int i = 0; i < source.length; i++) {
		    if (Character.isDigit(source[i])) {
		    	result[j++] = source[i];
		    }
		}
	    
		String text = this.getText(0,this.getLength());
		
		//Kreiere neues Element im Buffer.
		StringBuffer buf = new StringBuffer(text);		
		buf.insert(offset,result,0,j);
		valueAsStr = buf.toString();
		
		//Format validation
		try
		{
			// The whole resulting text is parsed, so an insert that overflows int or leaves the
			// range is rejected as a whole. A positive value below a positive minimum is taken,
			// since further digits can still reach it.
			value = Integer.parseInt(valueAsStr);
			if(value <= this.getMaxBound() && (value >= this.getMinBound() || value > 0))
			{
				super.insertString(offset, new String(result,0,j), attributes );			
			}
		} 
		catch (NumberFormatException nfe) 
		{
			// A minus sign is accepted only as the whole input, at the start, and only once.
			if(("-".equals(input)) && (text.indexOf("-") == -1) && offset == 0)
			{
				super.insertString(offset, input, attributes );					
			}
			else
			{
				// Rewrites the previous text, which keeps the document unchanged.
				super.remove(0,this.getLength());
				super.insertString(0, text, attributes);		
			}
		}		
	}
}
