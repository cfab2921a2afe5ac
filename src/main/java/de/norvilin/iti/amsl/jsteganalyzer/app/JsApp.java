/*
 * Runs the audio steganalysis either from the command line or through a window. With any
 * arguments, it reads option/value pairs into the window size, overlap, sample range, Hamming flag
 * and class label. It prints that configuration, wraps it in a JsAnalyseConfiguration and hands it
 * with the file to launchAnalyse, then prints the elapsed time. launchAnalyse builds the channels
 * of the file and analyses each one with the same configuration. With no arguments, it sets the
 * system look and feel and opens the main dialog instead.
 */
package de.norvilin.iti.amsl.jsteganalyzer.app;

import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsAnalyseConfiguration;
import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsChannelCreator;
import de.norvilin.iti.amsl.jsteganalyzer.dlg.JsDlgMain;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsConst;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsMathUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Hauptklasse
 */
public class JsApp {

	public static void main( String[] args ) {
		if( args.length != 0 ) {
			String sFile = "";
			int iWindowSize = JsConst.CNT_DEFAULT_WINDOWSIZE;
			String sClass = "no_class";
			boolean bUseHamming = false;
			int iOffset = JsConst.CNT_DEFAULT_OVERLAPPING;
			int iFrom = 0;
			// -1 marks "no upper bound" and is printed as maxLength; -to accepts only values of 0
			// or more, so -1 can only come from this default.
			int iTo = -1;
			
			// The index advances by one, so each value is also tested as an option name. A flag in
			// the last position has no value and is ignored, unknown words are skipped, and a
			// repeated option keeps its last valid value.
			for( int i = 0; i < args.length; i++ ) {
				if( args[i].equals( "-file" ) && (i != (args.length - 1) ) )
					sFile = args[i+1];
				else if( args[i].equals( "-windowsize" ) && (i != (args.length - 1) )) {
					try {
						// A non-numeric value, or one that JsMathUtil.isPowerOfTwo rejects, keeps
						// the default window size.
						int w = Integer.parseInt( args[i+1] );
						if( JsMathUtil.isPowerOfTwo( w ) )
							iWindowSize = w;
					}
					catch( Exception e ) {
						// use Default
					}
				}
				else if( args[i].equals( "-class" ) && (i != (args.length - 1)) )
					sClass = args[i+1];
				else if( args[i].equals( "-usehamming" ) && (i != (args.length - 1)) ) {
					try {
						// Any non-zero integer enables the Hamming window, for example
						// "-usehamming 2"; a non-numeric value leaves it off.
						int h = Integer.parseInt( args[i+1] );
						if( h == 0 )
							bUseHamming = false;
						else
							bUseHamming = true;
					}
					catch( Exception e ) {
						// use Default
					}
				}
				else if( args[i].equals( "-overlapping" ) && (i != (args.length - 1)) ) {
					try {
						// A negative overlap is dropped here, before the window-size check further
						// down.
						int o = Integer.parseInt( args[i+1] );
						if( o >= 0 )
							iOffset = o;
					}
					catch( Exception e ) {
						// use Default
					}
				}
				else if( args[i].equals( "-from" ) && (i != (args.length - 1)) ) {
					try {
						int o = Integer.parseInt( args[i+1] );
						if( o >= 0 )
							iFrom = o;
					}
					catch( Exception e ) {
						// use Default
					}
				}
				else if( args[i].equals( "-to" ) && (i != (args.length - 1)) ) {
					try {
						int o = Integer.parseInt( args[i+1] );
						if( o >= 0 )
							iTo = o;
					}
					catch( Exception e ) {
						// use Default
					}
				}
			}
			
			// An overlap of a whole window or more would never move on, so it keeps the default.
			if( iOffset >= iWindowSize )
				iOffset = JsConst.CNT_DEFAULT_OVERLAPPING;
			
			File f = new File( sFile );
			
			if( ! f.exists() ) {
				System.out.println( f.getName() +" not found." );
			}
			else {
				System.out.println( "Analysing " +f.getName() );
				System.out.println( "------------------------------------------------------" );
				System.out.println( "Configuration" );
				System.out.println( "------------------------------------------------------" );
				System.out.println( "WindowSize: " +iWindowSize );
				System.out.println( "From: " +iFrom );
				if( iTo == -1 )
					System.out.println( "To: maxLength" );
				else
					System.out.println( "To: " +iTo );
				System.out.println( "Offset: " +iOffset );
				System.out.println( "Hammingfenster benutzen: " +bUseHamming );
				System.out.println( "Klasse: " +sClass );
				System.out.println( "------------------------------------------------------" );
				JsAnalyseConfiguration config = new JsAnalyseConfiguration( iWindowSize, iOffset, iFrom, iTo, bUseHamming, sClass );

				
				GregorianCalendar calBegin = new GregorianCalendar();
					
				// Integer division truncates the size, so a 1500-byte file prints as 1KB.
				System.out.println( "Analysing " +f.getName() +" " +f.length()/1024 +"KB" );
				
			
				launchAnalyse( config, f );
				
				
				
				
				GregorianCalendar calEnd = new GregorianCalendar();
				long millis = calEnd.getTimeInMillis() - calBegin.getTimeInMillis();
				// Dividing by 1000.0 keeps the fraction, so 1234 ms prints as 1.234 seconds.
				double seconds = millis / 1000.0;
				System.out.println( "Duration: " +seconds +" seconds" );
				System.out.println( "------------------------------------------------------" );
			}
		}
		else {
			try {
				// The look and feel is set before the frame is built so that its components pick
				// it up. If it fails, the stack trace is printed and the default look is kept.
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (UnsupportedLookAndFeelException e1) {
				e1.printStackTrace();
			}
			
			JsDlgMain frame = new JsDlgMain();
			//Fenster sichtbar schalten
			frame.setVisible(true);		
		}
	}

	private static void launchAnalyse(JsAnalyseConfiguration config, File f) {				
		JsChannelCreator oChannelCreator = new JsChannelCreator( f );
		
		// A failure while building channels is only printed; the loop below still analyses
		// whatever getChannels returns.
		try {
			oChannelCreator.createChannels();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
		
		ArrayList<JsChannel> alChannels = oChannelCreator.getChannels();
		
		for(JsChannel jsChannel : alChannels) {
			jsChannel.analyse( config );
		}
	}
}
