/*
 * Drives the main window through its public and package-private members, without clicking in the
 * window. @BeforeClass builds one analysed window that several tests read: a cover set with a
 * stereo file and a stego set with a folder holding a mono file. It is analysed with window 512,
 * overlap 256 and Hamming, writing into a temporary output folder. Tests that change settings or
 * add sets use their own JsDlgMain and dispose it afterwards. Tests that use the shared window put
 * back anything they change.
 */
package de.norvilin.iti.amsl.jsteganalyzer.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.norvilin.iti.amsl.jsteganalyzer.JsTestWave;
import de.norvilin.iti.amsl.jsteganalyzer.analyse.JsClassificationSet;
import de.norvilin.iti.amsl.jsteganalyzer.app.JsApp;
import de.norvilin.iti.amsl.jsteganalyzer.component.JsSpectrumPanel;
import de.norvilin.iti.amsl.jsteganalyzer.component.JsWaveFormPanel;
import de.norvilin.iti.amsl.jsteganalyzer.component.JsWindowNode;
import de.norvilin.iti.amsl.jsteganalyzer.component.document.IntegerNumberDocument;
import de.norvilin.iti.amsl.jsteganalyzer.transform.JsFFT;
import de.norvilin.iti.amsl.jsteganalyzer.wave.JsSample;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J2 bis J5 über die Aktionen des Hauptfensters; braucht eine Anzeige (xvfb-run).
 */
public class JsDlgMainTest
{
	@ClassRule
	public static TemporaryFolder oFolder = new TemporaryFolder();

	private static JsDlgMain oAnalysed;
	private static File oOutput;

	/**
	 * Zwei Sets, cover mit einer Stereodatei, stego mit einem Ordner mit einer Monodatei;
	 * analysiert mit 512/256 und Hamming.
	 */
	@BeforeClass
	public static void analyse() throws Exception
	{
		final File oStego = oFolder.newFolder("stego");
		// Mono tone of 6000 frames inside the folder that is later added as a whole.
		JsTestWave.tone(new File(oStego, "m.wav"), 1, 6000);
		oOutput = oFolder.newFolder("out");
		oAnalysed = new JsDlgMain();
		oAnalysed.addClassificationSet("cover");
		// The new set cover is selected, so addFiles adds to it and returns null.
		assertNull(oAnalysed.addFiles(new File[] { JsTestWave.tone(oFolder.newFile("s.wav"), 2, 8000) }));
		oAnalysed.addClassificationSet("stego");
		// Adding the folder puts its m.wav under stego.
		assertNull(oAnalysed.addFiles(new File[] { oStego }));
		oAnalysed.txtWindowSize.setText("512");
		oAnalysed.txtOverlapping.setText("256");
		oAnalysed.chkHamming.setSelected(true);
		oAnalysed.txtOutput.setText(oOutput.getPath());
		// null means both checks passed and the analysis ran.
		assertNull(oAnalysed.analyse());
	}

	@AfterClass
	public static void close()
	{
		oAnalysed.dispose();
	}

	private static DefaultMutableTreeNode child(final TreeNode oNode, final int i)
	{
		return (DefaultMutableTreeNode) oNode.getChildAt(i);
	}

	@Test
	public void startWithoutArgumentsOpensMainWindow()
	{
		// With no arguments, main opens a new main window; the loop looks for a visible one other
		// than the shared window.
		JsApp.main(new String[0]);
		for (final Frame oFrame : Frame.getFrames())
			if (oFrame instanceof JsDlgMain && oFrame != oAnalysed && oFrame.isVisible())
			{
				oFrame.dispose();
				return;
			}
		throw new AssertionError("kein Hauptfenster sichtbar");
	}

	@Test
	public void setsTakeLabelsAndWaveFiles() throws Exception
	{
		final JsDlgMain oDlg = new JsDlgMain();
		final TreeNode oRoot = (TreeNode) oDlg.oTree.getModel().getRoot();
		// No set exists or is selected yet, so addFiles returns a message.
		assertNotNull(oDlg.addFiles(new File[] { oFolder.newFile("a.wav") }));
		oDlg.addClassificationSet("  ");
		oDlg.addClassificationSet(null);
		// Blank and null names created no set.
		assertEquals(0, oRoot.getChildCount());

		oDlg.addClassificationSet("cover");
		final File oDir = oFolder.newFolder("set");
		new File(oDir, "b.wav").createNewFile();
		new File(oDir, "c.txt").createNewFile();
		// The folder holds b.wav and c.txt; d.WAV is chosen directly.
		assertNull(oDlg.addFiles(new File[] { oDir, oFolder.newFile("d.WAV") }));
		final JsClassificationSet oSet = (JsClassificationSet) child(oRoot, 0).getUserObject();
		assertEquals("cover", oSet.toString());
		// Only b.wav comes from the folder, followed by d.WAV, in the order given.
		assertEquals(List.of(new File(oDir, "b.wav"), new File(oFolder.getRoot(), "d.WAV")), oSet.getFiles());
		assertEquals(2, oRoot.getChildAt(0).getChildCount());
		oDlg.dispose();
	}

	@Test
	public void analysisFillsTreeAndWritesArffPerChannel() throws Exception
	{
		final TreeNode oRoot = (TreeNode) oAnalysed.oTree.getModel().getRoot();
		// First file of the cover set, the stereo file.
		final TreeNode oStereo = oRoot.getChildAt(0).getChildAt(0);
		// One channel node for each of the two channels.
		assertEquals(2, oStereo.getChildCount());
		assertEquals("Kanal 2", oStereo.getChildAt(1).toString());
		assertTrue(oStereo.getChildAt(1).getChildAt(0) instanceof JsWindowNode);
		// The mono stego file has one channel node.
		assertEquals(1, oRoot.getChildAt(1).getChildAt(0).getChildCount());

		// One local and one global file per channel number. The mono stego file feeds only channel
		// 1, so its last row is stego, while channel 2 ends with cover.
		for (final String sName : new String[] { "channel_1_local_features.arff", "channel_1_global_features.arff", "channel_2_local_features.arff", "channel_2_global_features.arff" })
		{
			final List<String> alLines = Files.readAllLines(new File(oOutput, sName).toPath());
			// The class attribute lists both set names in the order the sets were created.
			assertTrue(alLines.contains("@ATTRIBUTE class {cover,stego}"));
			final List<String> alRows = alLines.subList(alLines.indexOf("@DATA") + 1, alLines.size());
			assertTrue(alRows.get(alRows.size() - 1).endsWith(sName.startsWith("channel_1") ? ",stego" : ",cover"));
		}
		// No temporary file of this name is left in the output folder.
		assertFalse(new File(oOutput, "temp_channel_1_local_features.arff").exists());

		// jedes Fenster einmal gefenstert: gleiche RMS-Amplitude für alle Fenster des Dauertons
		final List<String> alLines = Files.readAllLines(new File(oOutput, "channel_2_local_features.arff").toPath());
		// Column 6 of the first data row is the reference value; each row must be within 2 % of
		// it.
		final double dFirst = Double.parseDouble(alLines.get(alLines.indexOf("@DATA") + 1).split(",")[6]);
		for (final String sRow : alLines.subList(alLines.indexOf("@DATA") + 1, alLines.size()))
			assertEquals(dFirst, Double.parseDouble(sRow.split(",")[6]), dFirst * 0.02);
	}

	@Test
	public void repeatedAnalysisRewritesArffFilesForEachFileAlone() throws Exception
	{
		final JsDlgMain oDlg = new JsDlgMain();
		final File oOut = oFolder.newFolder("again");
		oDlg.txtOutput.setText(oOut.getPath());
		oDlg.addClassificationSet("cover");
		// Pseudo-random but repeatable samples between -1000 and 1000; r2.wav is an exact copy.
		final File oWave = JsTestWave.write(oFolder.newFile("r1.wav"), 1, 6000, (i, c) -> (i * 7919) % 2001 - 1000);
		final File oSame = oFolder.newFile("r2.wav");
		Files.copy(oWave.toPath(), oSame.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		oDlg.addFiles(new File[] { oWave, oSame });
		assertNull(oDlg.analyse());
		// The second run uses a different window size, so rows from both runs mixed in one file
		// would have different field counts.
		oDlg.txtWindowSize.setText("256");
		assertNull(oDlg.analyse());

		final List<String> alLocal = Files.readAllLines(new File(oOut, "channel_1_local_features.arff").toPath());
		// A single @RELATION line shows that the file was written again, not appended to.
		assertEquals(1, alLocal.stream().filter(s -> s.startsWith("@RELATION")).count());
		final long lAttributes = alLocal.stream().filter(s -> s.startsWith("@ATTRIBUTE")).count();
		for (final String sRow : alLocal.subList(alLocal.indexOf("@DATA") + 1, alLocal.size()))
			assertEquals(lAttributes, sRow.split(",").length);
		// zwei gleiche Dateien geben zwei gleiche globale Zeilen
		final List<String> alGlobal = Files.readAllLines(new File(oOut, "channel_1_global_features.arff").toPath());
		assertEquals(alGlobal.get(alGlobal.size() - 1), alGlobal.get(alGlobal.size() - 2));
		oDlg.dispose();
	}

	@Test
	public void analysisRefusesWrongWindowSizeAndNoFiles()
	{
		final JsDlgMain oDlg = new JsDlgMain();
		// Without any set there are no files, so analyse() refuses.
		assertNotNull(oDlg.analyse());
		oDlg.addClassificationSet("cover");
		oDlg.txtWindowSize.setText("1000");
		// The field keeps 1000, so the power-of-two rule is enforced only in analyse().
		assertEquals("1000", oDlg.txtWindowSize.getText());
		assertTrue(oDlg.analyse().contains("Zweierpotenz"));
		oDlg.txtWindowSize.setText("512");
		oDlg.txtOverlapping.setText("512");
		// An overlap equal to the window size is refused.
		assertTrue(oDlg.analyse().contains("Überlappung"));
		oDlg.dispose();
	}

	@Test
	public void integerFieldsTakeDigitsTypedOneByOne() throws Exception
	{
		// "bis" mit nur einem Minus gilt wie leer: bis zum Ende
		final JsDlgMain oDlg = new JsDlgMain();
		oDlg.txtTo.setText("-");
		assertEquals(-1, ((IntegerNumberDocument) oDlg.txtTo.getDocument()).getValue());
		oDlg.dispose();
		// The range 10 to 100 would not accept 1 as a final value.
		final IntegerNumberDocument oDocument = new IntegerNumberDocument(10, 100);
		oDocument.insertString(0, "1", null);
		// Typing 1 and then 5 is accepted step by step and ends at 15.
		oDocument.insertString(1, "5", null);
		assertEquals(15, oDocument.getValue());
	}

	@Test
	public void spectrumBelowOneIsDrawnLinear()
	{
		final List<JsSample> alSamples = new ArrayList<JsSample>();
		for (int i = 0; i < 64; i++)
			alSamples.add(new JsSample(0.001 * Math.sin(2 * Math.PI * 4 * i / 64)));
		final JsSpectrumPanel oSpectrum = new JsSpectrumPanel(new JsFFT(alSamples, 44100), true);
		oSpectrum.setSize(400, 300);
		final BufferedImage oImage = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		// Paints into an image so single pixels can be checked.
		oSpectrum.paint(oImage.getGraphics());
		// der Balken des Tons reicht bis oben
		assertEquals(Color.RED.getRGB(), oImage.getRGB(5 * 400 / 32 + 20, 20));
	}

	@Test
	public void selectingWindowShowsWaveSpectrumAndInfo()
	{
		// First channel of the first file of the first set, the stereo cover file.
		final DefaultMutableTreeNode oChannel = child(child(child((TreeNode) oAnalysed.oTree.getModel().getRoot(), 0), 0), 0);
		final JsWindowNode oWindow = (JsWindowNode) oChannel.getChildAt(2);
		// Setting the selection fires the tree listener, which calls showWindow for the third
		// window node.
		oAnalysed.oTree.setSelectionPath(new TreePath(oWindow.getPath()));

		final List<Component> alShown = components(oAnalysed.panWindow, new ArrayList<Component>());
		assertTrue(alShown.stream().anyMatch(o -> o instanceof JsWaveFormPanel));
		final JsSpectrumPanel oSpectrum = (JsSpectrumPanel) alShown.stream().filter(o -> o instanceof JsSpectrumPanel).findFirst().get();
		// The info panel shows the window size 512 as a label.
		assertTrue(alShown.stream().anyMatch(o -> o instanceof JLabel && "512".equals(((JLabel) o).getText())));
		assertTrue(oSpectrum.isUseLinear());
		oAnalysed.chkLinear.doClick();
		assertFalse(oSpectrum.isUseLinear());
		// The second click restores linear display, so the shared window is left as it was.
		oAnalysed.chkLinear.doClick();
	}

	/**
	 * Collects every component depth-first, each parent before its children.
	 */
	private static List<Component> components(final Container oContainer, final List<Component> alComponents)
	{
		for (final Component oComponent : oContainer.getComponents())
		{
			alComponents.add(oComponent);
			if (oComponent instanceof Container)
				components((Container) oComponent, alComponents);
		}
		return alComponents;
	}
}
