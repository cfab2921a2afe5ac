package de.norvilin.iti.amsl.jsteganalyzer.analyse;

import de.norvilin.iti.amsl.jsteganalyzer.wave.JsChannel;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsWaveIO;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 
 * The class creates a object-oriented channel structure from a file specified in the constructor.
 * 
 */
public class JsChannelCreator {
    /**
     * Splits interleaved wave data into one JsChannel per channel.
     */
    private File oWaveFile = null;
    private ArrayList<JsChannel> alChannels = null;
	
	public JsChannelCreator(File wave){
		alChannels = new ArrayList<JsChannel>();

		oWaveFile = wave;
	}

	public void createChannels() throws Exception {
        JsWaveIO waveIO = new JsWaveIO(oWaveFile.getAbsolutePath());
        waveIO.read();
		// read the bytes from the file
		byte[] bArray = waveIO.getaData();
		
		// create the channels out of the byte array
		
		long lNumChannels = waveIO.getChannels();
		long lDataSize = waveIO.getDataSize();
		int iBlockSize = waveIO.getBlockAlign();
		// Bytes per sample of one channel, e.g. block align 4 with 2 channels gives 2.
		int iChannelSize = (int) (iBlockSize / lNumChannels);
		int max = 0;
		
		// create the channels
		for (int i = 0; i < lNumChannels; i++) {
			JsChannel oChannel = new JsChannel((int) (lDataSize/lNumChannels),
                    i, iChannelSize,
					(int)waveIO.getSampleRate(), oWaveFile);
			alChannels.add(oChannel);
			
			// Find maximum
			if ((oChannel.getBytes().length / oChannel.getSizeOfSamples()) > max) {
				max = oChannel.getBytes().length / oChannel.getSizeOfSamples();
			}
		}
		
		byte[] aBlock = new byte[iBlockSize];
		// Walks the data one frame at a time; a frame holds one sample for each channel in channel
		// order.
		for (int i = 0; i < lDataSize; i+=iBlockSize) {
			aBlock = Arrays.copyOfRange(bArray, i, i + iBlockSize);
			
			int iChannelNumber = 0;
			// Slot j / iChannelSize of the frame belongs to the channel with that index.
			for (int j = 0; j < aBlock.length; j+=iChannelSize) {
				alChannels.get(iChannelNumber).addBytes(Arrays.copyOfRange(aBlock, j, j + iChannelSize));
				
				iChannelNumber++;
			}
		}
	}

    public ArrayList<JsChannel> getChannels() {
        return alChannels;
    }
}
