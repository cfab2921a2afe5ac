/*
 * Tree node holding one window's from and to bounds, its number and its channel, all settable
 * after construction; a JTree shows it by the label that toString builds from them.
 */
package de.norvilin.iti.amsl.jsteganalyzer.component;

import de.norvilin.iti.amsl.jsteganalyzer.wave.JsChannel;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * JTree Komponente zum Darstellen von Audiofenstern, sowie deren Kanäle.
 */
public class JsWindowNode extends DefaultMutableTreeNode
{
	private static final long serialVersionUID = 1L;
	private int iFrom, iTo, iNumber;
	private JsChannel oChannel;
	
	public JsWindowNode(int iFrom, int iTo, int iNumber, JsChannel oChannel)
	{
		this.iFrom = iFrom;
		this.iTo = iTo;
		this.iNumber = iNumber;
		this.oChannel = oChannel;
	}

	public int getNumber() {
		return iNumber;
	}

	public void setNumber(int iNumber) {
		this.iNumber = iNumber;
	}

	public int getFrom() {
		return iFrom;
	}

	public void setFrom(int iFrom) {
		this.iFrom = iFrom;
	}

	public int getTo() {
		return iTo;
	}

	public void setTo(int iTo) {
		this.iTo = iTo;
	}

	public JsChannel getChannel() {
		return oChannel;
	}

	public void setChannel(JsChannel oChannel) {
		this.oChannel = oChannel;
	}
	
	/**
	 * The label is built from the current field values, e.g. number 3 with bounds 100 and 199
	 * gives "Fenster 3, 100 - 199"; no user object is passed to the superclass, so this override
	 * supplies the text.
	 */
	public String toString()
	{
		return "Fenster " +this.getNumber()+", "+this.getFrom()+" - "+this.getTo();
	}
}
