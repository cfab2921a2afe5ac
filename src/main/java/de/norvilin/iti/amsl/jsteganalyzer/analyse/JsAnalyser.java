/*
 * Runs the analysis of a list of file and configuration pairs once, on its own thread, while a
 * busy window shows progress. For each file, JsChannelCreator splits the wave data into channels,
 * and a tick count is estimated from the window settings. Each channel then gets a tree node under
 * the file's node and analyses itself with the file's configuration. After all files, and also
 * after a failure, JsARFFUtil.writeHeaders is called.
 */
package de.norvilin.iti.amsl.jsteganalyzer.analyse;

import de.norvilin.iti.amsl.jsteganalyzer.component.CsBusyWindow;
import de.norvilin.iti.amsl.jsteganalyzer.component.CsWindowUtil;
import de.norvilin.iti.amsl.jsteganalyzer.component.CsWorkerThread;
import de.norvilin.iti.amsl.jsteganalyzer.component.JsMeasureThread;
import de.norvilin.iti.amsl.jsteganalyzer.util.JsARFFUtil;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsChannel;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class JsAnalyser extends Thread {
    private CsBusyWindow                      busy               = null;
    private boolean                           analysed            = false;
    private ArrayList<JsFileConfigurationContainer> alFiles = null;
    
    public JsAnalyser(ArrayList<JsFileConfigurationContainer> alFiles) {
        this.alFiles = alFiles;

        // The busy window is shown at construction, before start() is called; its tick count stays
        // 0 until analyse sets it per file.
        busy = new CsBusyWindow(new CsWorkerThread(this));
        busy.setNumberOfTicks(0);
        busy.setProgressBarVisible(true);
        busy.toFront();
        busy.setVisible(true);
        CsWindowUtil.setWindowCentered(busy);
    }

    private void analyse() throws Exception {
    	// Runs beside the analysis and receives the busy window; it is interrupted only after
    	// every file has been processed.
    	JsMeasureThread measureThread = new JsMeasureThread(busy);
    	measureThread.start();
    	
        // hier kommt das Hauptprogramm
        busy.setNumberOfTicksOverall(alFiles.size());
        
        for (JsFileConfigurationContainer container : alFiles) {
            busy.setProgressBarValue(0);
            
            // RIFF Datei analysieren: Eigenschaftsvektoren
            JsChannelCreator oChannelCreator = new JsChannelCreator(container.getFile());

            // Erstelle die Kanäle
            oChannelCreator.createChannels();
            // Hole die Kanäle
            ArrayList<JsChannel> alChannels = oChannelCreator.getChannels();

            // hier werden alle Informationen verarbeitet bzw.
            // Merkmale berechnet
            busy.setText("Fenster analysieren");
            
            int iNumTicks = 0;
            // Estimated windows per channel times the channel count, using integer division;
            // window size must exceed offset, or the division fails. Example: from 0 to 44100,
            // window 1024, offset 512 gives 44100 / 512 = 86, and with 2 channels 172 ticks.
            iNumTicks = ((container.getConfig().getTo() - container.getConfig().getFrom()) / 
            		     (container.getConfig().getWindowSize() - container.getConfig().getOffset())) * 
            			 alChannels.size();
            // A negative "to" takes the sample count of the first channel as the range; with 88200
            // samples, window 1024 and offset 512, this gives 172 per channel.
            if (container.getConfig().getTo() < 0 && alChannels.size() > 0) {
            	iNumTicks = (alChannels.get(0).getNumberOfSamples() / (container.getConfig().getWindowSize() - container.getConfig().getOffset())) * alChannels.size();
            }
            busy.setNumberOfTicks(iNumTicks);
            busy.setFileText("Datei: " + container.getFile().getName());
            
            // analyse each channel
            for (JsChannel jsChannel : alChannels) {
            	// The channel node is attached before analysis, so analyse can add its results
            	// beneath a node already in the tree.
            	DefaultMutableTreeNode oNodeChannel = new DefaultMutableTreeNode(jsChannel);
                container.getNodeFile().add(oNodeChannel);
                jsChannel.analyse(container.getConfig(), busy, oNodeChannel);
            }
            busy.nextTickOverall();
        }
        // Runs once, after all files, rather than once per file.
        JsARFFUtil.writeHeaders();

        measureThread.interrupt();
        measureThread = null;
    }

    public void run() {
        // The flag makes repeated runs do nothing; it is set even when the analysis fails, which
        // is shown to the user.
        if (!analysed) {
            try {
                analyse();
            }
            catch (Exception e) {
                e.printStackTrace();
                // the files analysed so far are written, and the next analysis starts anew
                JsARFFUtil.writeHeaders();
                JOptionPane.showMessageDialog(busy, "Die Analyse ist fehlgeschlagen: " + e);
            }
            analysed = true;
        }
    }
}
