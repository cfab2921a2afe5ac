/*
 * Bundles one wave file, the analysis configuration to apply to it, and the tree node that
 * JsAnalyser attaches channel nodes to. JsAnalyser reads all three for each file in its loop.
 */
package de.norvilin.iti.amsl.jsteganalyzer.analyse;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

public class JsFileConfigurationContainer {
	private File oFile = null;
	private JsAnalyseConfiguration oConfig = null;
	/**
	 * Parent node for the channel nodes; each analysis adds children to it.
	 */
	private DefaultMutableTreeNode oNodeFile = null;
	
	
	public JsFileConfigurationContainer(File oFile, JsAnalyseConfiguration oConfig, DefaultMutableTreeNode oNodeFile) {
		this.oFile = oFile;
		this.oConfig = oConfig;
		this.oNodeFile = oNodeFile;
	}



	public File getFile() {
		return oFile;
	}



	public void setFile(File oFile) {
		this.oFile = oFile;
	}



	public JsAnalyseConfiguration getConfig() {
		return oConfig;
	}



	public void setConfig(JsAnalyseConfiguration oConfig) {
		this.oConfig = oConfig;
	}



	public DefaultMutableTreeNode getNodeFile() {
		return oNodeFile;
	}



	public void setNodeFile(DefaultMutableTreeNode oNodeFile) {
		this.oNodeFile = oNodeFile;
	}

	
}
