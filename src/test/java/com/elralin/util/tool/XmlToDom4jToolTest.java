/*
 * Checks XmlToDom4jTool's text, file and XPath calls against one fixed document and the map form
 * they share. element builds that form, expected is the map for Xml, and parse writes Xml to a
 * per-test temporary file that the read and modify tests start from.
 */
package com.elralin.util.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elralin.util.tool.XmlToDom4jTool.Category;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlToDom4jToolTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Has a root attribute, an item with text only and an item with a child element, so Content
	 * occurs both as text and as a list.
	 */
	private static final String Xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><config version=\"2\"><item id=\"1\">第一</item><item id=\"2\"><name>second</name></item></config>";

	/** the element map of the class: {name={Attribute={…}, Content=text or [children]}} */
	private static Map<String, Object> element(String name, Map<String, Object> attributes, Object content) {
		Map<Category, Object> _value = new HashMap<Category, Object>();
		// Elements without attributes carry no Attribute key at all, matching what the tool
		// returns for them.
		if (attributes != null) {
			_value.put(Category.Attribute, attributes);
		}
		_value.put(Category.Content, content);
		Map<String, Object> _element = new HashMap<String, Object>();
		_element.put(name, _value);
		return _element;
	}

	private static Map<String, Object> id(String id) {
		Map<String, Object> _attributes = new HashMap<String, Object>();
		_attributes.put("id", id);
		return _attributes;
	}

	private static Map<String, Object> expected() {
		Map<String, Object> _version = new HashMap<String, Object>();
		_version.put("version", "2");
		// Attribute values are Strings even when they look numeric, as with version 2 and ids 1
		// and 2.
		return element("config", _version, Arrays.asList(element("item", id("1"), "第一"), element("item", id("2"), Arrays.asList(element("name", null, "second")))));
	}

	private String parse() throws Exception {
		String _path = new File(folder.getRoot(), "config.xml").getPath();
		assertTrue(XmlToDom4jTool.ParseXML(_path, Xml));
		return _path;
	}

	@Test
	public void parseXmlWritesTextAndMalformedTextLeavesTheFile() throws Exception {
		String _path = parse();
		String _written = new String(Files.readAllBytes(new File(_path).toPath()), StandardCharsets.UTF_8);
		try {
			// fail throws AssertionError, which catch (Exception) does not catch, so a missing
			// exception still fails the test.
			XmlToDom4jTool.ParseXML(_path, "<config><item></config>");
			fail("malformed text was written");
		} catch (Exception e) {
			// The file must still hold the first, well-formed text.
			assertEquals(_written, new String(Files.readAllBytes(new File(_path).toPath()), StandardCharsets.UTF_8));
		}
	}

	@Test
	public void loadReadAndParseGiveTheElementMaps() throws Exception {
		String _path = parse();
		assertEquals(expected(), XmlToDom4jTool.LoadXML(_path));
		// Loading the file, parsing the file's text, and parsing the literal must all give the
		// same map.
		assertEquals(expected(), XmlToDom4jTool.ParsexmlMap(XmlToDom4jTool.ParsexmlStr(_path)));
		assertEquals(expected(), XmlToDom4jTool.ParsexmlMap(Xml));
		assertTrue(XmlToDom4jTool.ParsexmlStr(_path).contains("<item id=\"1\">第一</item>"));
		// An XPath selection gives a list of element maps, empty when nothing matches.
		List<Map<String, Object>> _items = XmlToDom4jTool.ReadXML(_path, "//item[@id='1']");
		assertEquals(Arrays.asList(element("item", id("1"), "第一")), _items);
		assertTrue(XmlToDom4jTool.ReadXML(_path, "//missing").isEmpty());
	}

	@Test
	public void modifyXmlChangesTheSelectedElement() throws Exception {
		String _path = parse();
		Map<String, Object> _attributes = id("1");
		_attributes.put("state", "new");
		// Replaces both the attributes and the text of the selected item, adding state.
		assertTrue(XmlToDom4jTool.ModifyXML(_path, "//item[@id='1']", element("item", _attributes, "改过")));
		assertEquals(Arrays.asList(element("item", _attributes, "改过")), XmlToDom4jTool.ReadXML(_path, "//item[@id='1']"));
		// Gives false for a map naming another element, while the selector matches two items.
		assertFalse(XmlToDom4jTool.ModifyXML(_path, "//item", element("other", null, "x")));
	}

	@Test
	public void createXmlWritesAMapThatLoadXmlReadsBack() throws Exception {
		String _path = new File(folder.getRoot(), "created.xml").getPath();
		assertTrue(XmlToDom4jTool.CreateXML(_path, expected()));
		assertEquals(expected(), XmlToDom4jTool.LoadXML(_path));
	}

	@Test
	public void markupCharactersInTextAreWrittenEscaped() throws Exception {
		String _path = new File(folder.getRoot(), "escaped.xml").getPath();
		// The entity in the input reads back as a plain &.
		assertTrue(XmlToDom4jTool.ParseXML(_path, "<a><b>x &amp; y</b></a>"));
		assertEquals(element("a", null, Arrays.asList(element("b", null, "x & y"))), XmlToDom4jTool.LoadXML(_path));
		assertTrue(XmlToDom4jTool.ModifyXML(_path, "//b", element("b", null, "1 < 2")));
		assertEquals(Arrays.asList(element("b", null, "1 < 2")), XmlToDom4jTool.ReadXML(_path, "//b"));
		// Markup in text stays text: "<c/>" reads back as a string, not as a child element.
		assertTrue(XmlToDom4jTool.CreateXML(_path, element("a", null, Arrays.asList(element("b", null, "<c/>")))));
		assertEquals(element("a", null, Arrays.asList(element("b", null, "<c/>"))), XmlToDom4jTool.LoadXML(_path));
	}
}
