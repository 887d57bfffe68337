/*
 * Checks PdfToiTextTool by writing a small PDF into a per-test temporary folder with createPdf and
 * reading it back with iText. The tests look at the extracted page text, the page resources, empty
 * input, and a font reachable only through a jar on the context class loader.
 */
package com.elralin.util.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elralin.util.tool.PdfToiTextTool.Category;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfToiTextToolTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File createPdf() throws Exception {
		File _file = new File(folder.getRoot(), "报表.pdf");
		Map<Category, Object> _parms = new EnumMap<Category, Object>(Category.class);
		_parms.put(Category.Title, "人员名单 Staff");
		_parms.put(Category.Field, Arrays.asList("姓名", "年龄"));
		// Content is a list of rows; Integer cells such as 20 must come out as text.
		_parms.put(Category.Content, Arrays.<List<Object>>asList(Arrays.<Object>asList("张三", 20), Arrays.<Object>asList("李四", 31)));
		assertTrue(PdfToiTextTool.CreatePdf(_file.getPath(), _parms));
		return _file;
	}

	@Test
	public void createPdfWritesTitleFieldsAndContentRows() throws Exception {
		PdfReader _reader = new PdfReader(createPdf().getPath());
		String _text = PdfTextExtractor.getTextFromPage(_reader, 1);
		_reader.close();
		for (String expected : new String[] {"人员名单 Staff", "姓名", "年龄", "张三", "20", "李四", "31"}) {
			assertTrue(expected + " in " + _text, _text.contains(expected));
		}
	}

	@Test
	public void createPdfLoadsTheFontFromAJar() throws Exception {
		// The folder name holds a space, so the jar's URL carries an escaped character that the
		// font loading has to get past.
		File _jar = new File(folder.newFolder("lib folder"), "font.jar");
		try (JarOutputStream _out = new JarOutputStream(new FileOutputStream(_jar))) {
			_out.putNextEntry(new JarEntry("configure/SIMYOU.TTF"));
			_out.write(Files.readAllBytes(Paths.get(getClass().getClassLoader().getResource("configure/SIMYOU.TTF").toURI())));
		}
		ClassLoader _loader = Thread.currentThread().getContextClassLoader();
		// With a null parent, only the jar and the bootstrap loader are visible, so the font can't
		// come from the test classpath; createPdf asserts true, so it must load from the jar.
		try (URLClassLoader _jarLoader = new URLClassLoader(new URL[] {_jar.toURI().toURL()}, null)) {
			Thread.currentThread().setContextClassLoader(_jarLoader);
			createPdf();
		} finally {
			// Restores the context loader even on failure, so later tests on this thread see the
			// usual one.
			Thread.currentThread().setContextClassLoader(_loader);
		}
	}

	@Test
	public void editorPdfBackgroundImagePutsTheImageOnPageOne() throws Exception {
		File _source = createPdf(), _target = new File(folder.getRoot(), "background.pdf"), _image = new File(folder.getRoot(), "bg.png");
		ImageIO.write(new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB), "png", _image);
		assertTrue(PdfToiTextTool.EditorPdfBackgroundImage(_source.getPath(), _target.getPath(), _image.getPath()));
		PdfReader _before = new PdfReader(_source.getPath()), _after = new PdfReader(_target.getPath());
		// The generated page has no XObject resources, so the single XObject afterwards is the
		// added image.
		assertNull(_before.getPageResources(1).getAsDict(PdfName.XOBJECT));
		assertEquals(1, _after.getPageResources(1).getAsDict(PdfName.XOBJECT).size());
		_before.close();
		_after.close();
	}

	@Test
	public void emptyParmsGiveFalse() throws Exception {
		File _file = new File(folder.getRoot(), "empty.pdf");
		assertFalse(PdfToiTextTool.CreatePdf(_file.getPath(), new EnumMap<Category, Object>(Category.class)));
		assertFalse(_file.exists());
		// A source that does not exist and a blank target give false instead of an exception.
		assertFalse(PdfToiTextTool.EditorPdfBackgroundImage(_file.getPath(), " ", "bg.png"));
	}
}
