/*
 * Paints the magnitude spectrum of a JsFFT, reading the magnitudes and bin frequency labels again
 * on every paint. In linear mode each bin is a vertical bar scaled to the peak, and the peak bin
 * carries its frequency. In logarithmic mode the bins are converted to decibels and joined by a
 * polyline. In both modes, about every sixteenth bin gets a frequency label and a grey grid line,
 * and the axes get rotated and plain captions.
 */
package de.norvilin.iti.amsl.jsteganalyzer.component;

import de.norvilin.iti.amsl.jsteganalyzer.transform.JsFFT;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsMathUtil;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsStringUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.JPanel;

/**
 * Stellt Spektren linear oder logarithmisch
 * dar.
 */
public class JsSpectrumPanel extends JPanel {
	private static final long serialVersionUID = 1L;
		
	private boolean useLinear;
	
	private JsFFT oFFT;
	
	
	public JsSpectrumPanel( JsFFT fft ) {
		this( fft, true );
	}
	
	
	/**
	 * Standardkonstruktor.
	 * 
	 * @param fft FFT, deren Spektrum dargestellt wird
	 * @param useLinear lineare statt logarithmischer Darstellung
	 */
	public JsSpectrumPanel( JsFFT fft, boolean useLinear ) {
		this.oFFT = fft;
		this.useLinear = useLinear;
		this.setBackground( Color.WHITE );
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see java.awt.Component#paint(java.awt.Graphics)
	 */
	public void paint( Graphics g ) {
		super.paint( g );
		
		int iAxisBorder = 20;
		
		
		double[] dValues = this.oFFT.getMagnitudeSpectrum();
		
		Graphics2D g2 = (Graphics2D) g;
		// The baseline sits 30 px above the bottom edge, leaving room for the frequency labels and
		// the axis caption.
		int iBottomLine = this.getHeight() - 10 - iAxisBorder;
		
		g2.drawLine ( iAxisBorder, iBottomLine, this.getWidth(), iBottomLine  ); // X-Achse
		g2.setColor( Color.RED );
		
		int incX = dValues.length / (dValues.length * this.getWidth());			
		
		if( incX < 1 )
			incX = 1;
		
		int scaledYSample = 0;
		int scaledXSample = iAxisBorder;
		
		double peak = JsMathUtil.getMaximum(dValues);
		// A peak of zero, a negative peak or NaN is replaced by 1 to avoid dividing by zero in the
		// linear scaling, which is done in double, so a peak below 1 scales as well.
		if( !(peak > 0.0) )
			peak = 1.0;
		
		// Example: 512 bins give a step of 32, so labels appear at bins 32, 64 and so on. With
		// fewer than 16 bins the step is 0, and the guard below avoids a modulo by zero, so only
		// bin 0 is labelled.
		int iLabelSteps = dValues.length / 16;
		
		int oldX = 0;
		int oldY = this.getHeight();

		double[] labels = this.oFFT.getBinLabels();
		
		for( int i = 0; i < dValues.length; i++ ) {
			
			if( this.isUseLinear() ) {
				// linear
				scaledYSample = (int)(dValues[i] * this.getHeight() / peak);
				// Example: width 400, 256 bins, i = 127 gives 128*400/256 + 20 = 220.
				scaledXSample = ((i+1) * this.getWidth()) / dValues.length + iAxisBorder;
				g2.drawLine( scaledXSample, iBottomLine, scaledXSample, iBottomLine - scaledYSample );
				
				// Exact equality with the peak means every bin holding the maximum value gets its
				// frequency drawn beside its bar.
				if( dValues[i] == peak )
					g2.drawString( JsStringUtil.formatDouble( labels[i] ), scaledXSample + 5, iBottomLine - scaledYSample + 20 );
			}
			else {
				//logarithmisch
				double value = 20.0 * Math.log10( dValues[i] );
				// The decibel value is truncated to int, and 100 dB maps to the full panel height.
				// For example, magnitude 10 gives 20 dB, which is 60 px at a height of 300.
				scaledYSample = ((int)value * this.getHeight()) / 100;
				scaledXSample = ((i+1) * this.getWidth()) / dValues.length;
				
				scaledYSample = iBottomLine - scaledYSample - 10;
				
				// Bin 0 only stores the start point; the line segments begin at bin 1.
				if ( i != 0 )
					g2.drawLine( oldX, oldY, scaledXSample, scaledYSample );
				
				oldX = scaledXSample;
				oldY = scaledYSample;
			}
			
			
			if( iLabelSteps > 0 && i % iLabelSteps == 0 && i > 16) {
				g2.setColor( Color.BLACK );
				g2.drawString( JsStringUtil.formatDouble( labels[i] ), scaledXSample, this.getHeight() - iAxisBorder );
				g2.setColor( Color.LIGHT_GRAY );
				g2.drawLine( scaledXSample, iBottomLine, scaledXSample, 0 );
				g2.setColor( Color.RED );
			}
			else if( i == 0 ) {
				g2.setColor( Color.BLACK );
				g2.drawString( JsStringUtil.formatDouble( labels[i] ), scaledXSample, this.getHeight() - iAxisBorder );
				g2.drawLine( scaledXSample, iBottomLine, scaledXSample, 0 );
				g2.setColor( Color.RED );
			}
		}
		
		g2.setColor( Color.BLACK );
		g2.drawString( "Frequenz in Hz", this.getWidth() / 2 - 50, this.getHeight() - 5 );
		
		// A rotation of 3π/2 makes "Energie" read from bottom to top along the left edge.
		this.label_line ( g2, 10, this.getHeight() / 2, Math.PI / 2 * 3, "Energie" );
	}
	
	
	/**
	 * Only the font is rotated, not the Graphics transform, so the text position stays unrotated.
	 * The original font is restored so that later text draws upright.
	 */
	private void label_line ( Graphics g, double x, double y, double theta, String label ) {
		Graphics2D g2D = (Graphics2D) g;
		AffineTransform fontAT = new AffineTransform();
		
		Font theFont = g2D.getFont();
		
		fontAT.rotate( theta );
		
		Font theDerivedFont = theFont.deriveFont( fontAT );
		
		g2D.setFont( theDerivedFont );
		g2D.drawString( label, (int)x, (int)y );
		g2D.setFont( theFont );
	}


	public boolean isUseLinear() {
		return useLinear;
	}


	/**
	 * Only stores the flag; the new mode shows up on the next paint.
	 */
	public void setUseLinear(boolean useLinear) {
		this.useLinear = useLinear;
	}
}
