/*
 * Converts between XML files or strings and nested maps with dom4j, and writes XML back to disk.
 * Each element becomes a single-entry map from its name to a map keyed by the Category constants.
 * Attribute holds a name-to-value map, and Content holds either text or a list of such element
 * maps for the children. LoadXML, ReadXML and ParsexmlMap build that shape through
 * loadChildrenToRecursive, CreateXML builds a document from it through createChildrenToRecursive,
 * and ModifyXML applies it to XPath matches through modifyChildrenToRecursive. Every write
 * pretty-prints the whole document in UTF-8 and replaces the file's contents.
 */
package com.elralin.util.tool;

import com.elralin.util.handler.UtilHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * 
 * xml 生成工具包<br>
 * <br>
 * package com.elralin.util.tool;<br>
 * class XmlToDom4jTool.java<br>
 * 
 * 
 */
public abstract class XmlToDom4jTool {
	/**
	 * 
	 * 节点属性 枚举
	 */
	public static enum Category {
		/**
		 * 属性
		 */
		Attribute,
		/**
		 * 内容
		 */
		Content
	}

	/**
	 * 
	 * 未知 配置类
	 */
	@SuppressWarnings("unused")
	private class Instance {
	}

	/**
	 * Builds the children of element from one Content entry. A collection value is read as a list
	 * of maps: each key names a new child element and each value is that child's Category map. Any
	 * other non-blank value becomes text. For example, a value [ {port: {Content: "8080"}} ] under
	 * a server element adds <port>8080</port>: the port map's Content entry recurses and its
	 * string takes the text branch.
	 */
	private static void createChildrenToRecursive(Element element,
			Entry<String, Object> entry) throws Exception {
		try {
			// Any Collection passes this test, but the cast below needs a List, so a Set would
			// fail there with ClassCastException.
			if (entry.getValue() instanceof Collection<?>) {
				List<Map<String, Object>> _entryValue = (List<Map<String, Object>>) entry
						.getValue();
				if (UtilHandler.IsNotEmpty(_entryValue)) {
					for (Map<String, Object> entryValue : _entryValue) {
						for (Entry<String, Object> entryValueEntry : entryValue
								.entrySet()) {
							// The child is added before its map is checked, so a null or empty map
							// still yields an empty child element.
							Element _entryValueEntryElement = element
									.addElement(entryValueEntry.getKey());
							Map<String, Object> _entryValueEntryValue = (Map<String, Object>) entryValueEntry
									.getValue();
							if (UtilHandler.IsNotEmpty(_entryValueEntryValue)) {
								// Keys are matched by equals against the enum constants, so only
								// maps whose keys are the Category objects themselves, as the load
								// methods produce, get attributes or content; a String key such as
								// "Attribute" is ignored.
								for (Entry<String, Object> entryValueEntryValueEntry : _entryValueEntryValue
										.entrySet()) {
									// 一级（属性 | 内容）
									if (Category.Attribute
											.equals(entryValueEntryValueEntry
													.getKey())) {
										Map<String, Object> _entryValueEntryValueEntryValue = (Map<String, Object>) entryValueEntryValueEntry
												.getValue();
										if (UtilHandler.IsNotEmpty(
												_entryValueEntryValueEntryValue)) {
											for (Entry<String, Object> _entryValueEntryValueEntryValueEntry : _entryValueEntryValueEntryValue
													.entrySet()) {
												// Values are written with toString, so a null
												// attribute value throws NullPointerException.
												_entryValueEntryElement.addAttribute(
														_entryValueEntryValueEntryValueEntry
																.getKey(),
														_entryValueEntryValueEntryValueEntry
																.getValue()
																.toString());
											}
										}
									} else if (Category.Content
											.equals(entryValueEntryValueEntry
													.getKey())) {
										// The Content entry itself is passed down, so the next
										// level decides between a child list and plain text.
										createChildrenToRecursive(
												_entryValueEntryElement,
												entryValueEntryValueEntry);
									}
								}
							}
						}
					}
				}
			} else {
				// Blank text is skipped and the element is left without text.
				if (UtilHandler.IsNotBlank(entry.getValue())) {
					element.addText(entry.getValue().toString());
				}
			}
		} catch (Exception e) {
			// An exception reaches CreateXML before the file is opened, so nothing is written.
			throw e;
		}
	}

	/**
	 * 
	 * 根据 参数 创建 xml 文件
	 */
	public static Boolean CreateXML(String path, Map<String, Object> parms)
			throws Exception {
		// 标识
		Boolean _flag = false;
		// Returns false without touching the disk when path is blank or parms is empty.
		if (UtilHandler.IsNotBlank(path)
				&& UtilHandler.IsNotEmpty(parms)) {
			// Forward slashes become the platform separator, so "conf/app.xml" opens conf\app.xml
			// on Windows and is unchanged elsewhere.
			path = path.replace("/", File.separator);
			Path _path = Paths.get(path);
			// 获取 文档对象
			Document _document = DocumentHelper.createDocument();
			// 编码
			_document.setXMLEncoding("UTF-8");
			// Each top-level entry adds an element directly to the document, and a dom4j Document
			// holds a single root element, so parms is expected to hold exactly one entry.
			for (Entry<String, Object> entry : parms.entrySet()) {
				// 新增 根节点
				Element _element = _document.addElement(entry.getKey());
				// The root's value must be a Category map; any other type throws
				// ClassCastException here.
				Map<String, Object> _entryValue = (Map<String, Object>) entry
						.getValue();
				if (UtilHandler.IsNotEmpty(_entryValue)) {
					for (Entry<String, Object> entryValueEntry : _entryValue
							.entrySet()) {
						// 一级（属性 | 内容）
						if (Category.Attribute.equals(entryValueEntry.getKey())) {
							Map<String, Object> _entryValueEntryValue = (Map<String, Object>) entryValueEntry
									.getValue();
							if (UtilHandler.IsNotEmpty(_entryValueEntryValue)) {
								for (Entry<String, Object> entryValueEntryValueEntry : _entryValueEntryValue
										.entrySet()) {
									_element.addAttribute(
											entryValueEntryValueEntry.getKey(),
											entryValueEntryValueEntry.getValue()
													.toString());
								}
							}
						} else if (Category.Content
								.equals(entryValueEntry.getKey())) {
							// Same Content handling as for nested children: a list builds child
							// elements, any other value becomes the root's text.
							createChildrenToRecursive(_element, entryValueEntry);
						}
					}
				}
			}
			OutputFormat _outputFormat = OutputFormat.createPrettyPrint();// 创建 文档写出
																			// 格式
			// 定义 文档写出 写出 编码 与 文档编码 一致
			_outputFormat.setEncoding("UTF-8");
			// Opening the writer truncates the target file, so the whole document is built before
			// this point.
			// 以输出流写出，字节编码 取自 _outputFormat 的 UTF-8
			FileOutputStream _fileOutputStream = new FileOutputStream(_path.toFile());
			XMLWriter _xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			// 写出时 对文本 进行转义
			_xmlWriter.setEscapeText(true);
			_xmlWriter.flush();
			// Serializes the complete document with the pretty-print format, indenting nested
			// elements and declaring UTF-8.
			_xmlWriter.write(_document);
			_xmlWriter.close();
			// 当 没有异常 抛出 默认为 完成对xml文本流 创建
			_flag = true;
		}
		// True only once the file has been written without an exception.
		return _flag;
	}

	/**
	 * Applies the Category map shape to an existing element and returns true when at least one
	 * attribute or text value was set. With a list value, each list item maps names to specs: a
	 * name equal to element's own applies to element, any other name is looked for among element's
	 * direct children. With a map value, the entry applies only when its key equals element's
	 * name. Example: ModifyXML on <server> with Content [ {port: {Content: "8080"}} ] calls this
	 * with server; "port" differs, so each child is tried and every direct child named port gets
	 * text 8080.
	 */
	private static Boolean modifyChildrenToRecursive(Element element,
			Entry<String, Object> entry) throws Exception {
		// 标识
		Boolean _flag = false;
		try {
			// A list value arrives from a Content entry, a map value from the per-child calls
			// further down, so both branches are reached within one modification.
			if (entry.getValue() instanceof Collection<?>) {
				List<Map<String, Object>> _entryValue = (List<Map<String, Object>>) entry
						.getValue();
				if (UtilHandler.IsNotEmpty(_entryValue)) {
					for (Map<String, Object> entryValue : _entryValue) {
						for (Entry<String, Object> entryValueEntry : entryValue
								.entrySet()) {
							// 一级（属性 | 内容）
							if (entryValueEntry.getKey()
									.equals(element.getName())) {
								// The spec names element itself, so attributes and content are
								// applied to element rather than to a child.
								Map<String, Object> _entryValueEntryValue = (Map<String, Object>) entryValueEntry
										.getValue();
								if (UtilHandler.IsNotEmpty(
										_entryValueEntryValue)) {
									for (Entry<String, Object> entryValueEntryValueEntry : _entryValueEntryValue
											.entrySet()) {
										// 一级（属性 | 内容）
										if (Category.Attribute
												.equals(entryValueEntryValueEntry
														.getKey())) {
											Map<String, Object> _entryValueEntryValueEntryValue = (Map<String, Object>) entryValueEntryValueEntry
													.getValue();
											if (UtilHandler.IsNotEmpty(
													_entryValueEntryValueEntryValue)) {
												for (Entry<String, Object> entryValueEntryValueEntryValueEntry : _entryValueEntryValueEntryValue
														.entrySet()) {
													element.addAttribute(
															entryValueEntryValueEntryValueEntry
																	.getKey(),
															entryValueEntryValueEntryValueEntry
																	.getValue()
																	.toString());
													// The flag turns true per attribute written, so an
													// empty attribute map leaves it unchanged.
													_flag = true;
												}
											}
										} else if (Category.Content
												.equals(entryValueEntryValueEntry
														.getKey())) {
											// 当前节点 下
											// 再分 没有内容 的 1至n节点 与
											// 有内容 的1至n节点

											// 节点内容
											if (entryValueEntryValueEntry
													.getValue() instanceof Collection<?>) {
												// The nested list is applied to the same element, so
												// its names are matched first against element and
												// otherwise against its children. The call sits left
												// of || so it always runs, and an earlier true is
												// kept.
												_flag = modifyChildrenToRecursive(
														element,
														entryValueEntryValueEntry) || _flag;
											} else {
												// A null content value leaves the element and the
												// flag untouched.
												if (UtilHandler.IsNotNull(
														entryValueEntryValueEntry
																.getValue())) {
													if (element
															.hasMixedContent()) {
														// Clearing removes every existing child node, child
														// elements included, before the new text is set.
														element.clearContent();
													}
													// A blank but non-null value sets no text yet still
													// sets the flag, after mixed content may already
													// have been cleared.
													if (UtilHandler
															.IsNotBlank(
																	entryValueEntryValueEntry.getValue())) {
														element.setText(entryValueEntryValueEntry
																.getValue()
																.toString());
													}
													_flag = true;
												}
											}
										}
									}
								}
							} else {
								// 递归
								List<Element> _elementElements = element
										.elements();
								// An element without child elements ends the search for that name,
								// so an unmatched name changes nothing.
								if (UtilHandler.IsNotEmpty(_elementElements)) {
									for (Element elementElement : _elementElements) {
										// _flag stays true once any child changed. A child whose
										// name does not match is not searched further, since the
										// else branch below does not descend.
										_flag = modifyChildrenToRecursive(
												elementElement, entryValueEntry) || _flag;
									}
								}
							}
						}
					}
				}
			} else {
				// Reached from the per-child search: the spec applies only when its key equals
				// this element's name, otherwise false is returned with no change.
				if (entry.getKey().equals(element.getName())) {
					Map<String, Object> _entryValue = (Map<String, Object>) entry
							.getValue();
					if (UtilHandler.IsNotEmpty(_entryValue)) {
						for (Entry<String, Object> entryValueEntry : _entryValue
								.entrySet()) {
							// 一级（属性 | 内容）
							if (Category.Attribute
									.equals(entryValueEntry.getKey())) {
								Map<String, Object> _entryValueEntryValue = (Map<String, Object>) entryValueEntry
										.getValue();
								if (UtilHandler.IsNotEmpty(
										_entryValueEntryValue)) {
									for (Entry<String, Object> entryValueEntryValueEntry : _entryValueEntryValue
											.entrySet()) {
										element.addAttribute(
												entryValueEntryValueEntry
														.getKey(),
												entryValueEntryValueEntry
														.getValue().toString());
										_flag = true;
									}
								}
							} else if (Category.Content
									.equals(entryValueEntry.getKey())) {
								// 节点内容
								if (entryValueEntry
										.getValue() instanceof Collection<?>) {
									// A list here addresses this element's children in the same
									// way as the list branch above.
									_flag = modifyChildrenToRecursive(element,
											entryValueEntry) || _flag;
								} else {
									if (UtilHandler.IsNotNull(
											entryValueEntry.getValue())) {
										if (element.hasMixedContent()) {
											element.clearContent();
										}
										if (UtilHandler.IsNotBlank(
												entryValueEntry.getValue())) {
											element.setText(
													entryValueEntry.getValue().toString());
										}
										// Set even when the value was blank and only mixed content
										// was cleared.
										_flag = true;
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Rethrows unchanged, so a ClassCastException or NullPointerException from a malformed
			// spec reaches ModifyXML before the file is rewritten.
			throw e;
		}
		return _flag;
	}


	/**
	 * 
	 * 修改 xml 文件 中 表达式 匹配 的 节点
	 */
	public static Boolean ModifyXML(String path, String exp,
			Map<String, Object> parms) throws Exception {
		// 标识
		Boolean _flag = false;
		// 1至n
		if (UtilHandler.IsNotEmpty(parms)
				&& UtilHandler.IsNotBlank(path)
				&& UtilHandler.IsNotBlank(exp)) {
			path = path.replace("/", File.separator);
			Path _path = Paths.get(path);
			// Both external entity features are turned off on the reader, so entity references to
			// outside resources are not fetched during parsing.
			SAXReader _saxReader = new SAXReader();
			// 禁止 外部实体
			_saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			_saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// read throws DocumentException for a missing or malformed file, before anything is
			// written.
			Document _document = _saxReader.read(_path.toFile());
			// exp is an XPath expression evaluated on the whole document. The cast assumes it
			// selects only elements; an attribute or text node in the result throws
			// ClassCastException when the loop reaches it.
			List<Element> _documentNodes = (List<Element>) _document
					.selectNodes(exp);
			if (UtilHandler.IsNotEmpty(_documentNodes)) {
				for (Element element : _documentNodes) {
					for (Entry<String, Object> entry : parms.entrySet()) {
						// A match changes only when its name equals a top-level key of parms, so
						// one call can carry specs for several element names, each applied to
						// matches of that name.
						if (element.getName().equals(entry.getKey())) {
							Map<String, Object> _entryValue = (Map<String, Object>) entry
									.getValue();
							if (UtilHandler.IsNotEmpty(_entryValue)) {
								for (Entry<String, Object> entryValueEntry : _entryValue
										.entrySet()) {
									// 一级（属性 | 内容）
									if (Category.Attribute
											.equals(entryValueEntry.getKey())) {
										Map<String, Object> _entryValueEntryValue = (Map<String, Object>) entryValueEntry
												.getValue();
										if (UtilHandler.IsNotEmpty(
												_entryValueEntryValue)) {
											for (Entry<String, Object> entryValueEntryValueEntry : _entryValueEntryValue
													.entrySet()) {
												element.addAttribute(
														entryValueEntryValueEntry
																.getKey(),
														entryValueEntryValueEntry
																.getValue()
																.toString());
												// Set per attribute written, so an empty attribute
												// map leaves the flag as it was.
												_flag = true;
											}
										}
									} else if (Category.Content
											.equals(entryValueEntry.getKey())) {
										// 节点内容
										if(entryValueEntry.getValue() instanceof Collection<?>){
											// The call sits left of || so it always runs, and an
											// earlier true is kept.
											_flag = modifyChildrenToRecursive(element, entryValueEntry) || _flag;
										}else{
											if (UtilHandler
													.IsNotNull(entryValueEntry.getValue())) {
												if (element.hasMixedContent()) {
													// Every existing child node is dropped before the
													// new text is set.
													element.clearContent();
												}
												if (UtilHandler
														.IsNotBlank(entryValueEntry.getValue())) {
													element.setText(entryValueEntry
															.getValue().toString());
												}
												// Also set for a blank value, which sets no text.
												_flag = true;
											}
										}
									}
								}
							}
						}
					}
				}
			}			

			OutputFormat _outputFormat = OutputFormat.createPrettyPrint();// 创建 文档写出
																			// 格式
			// 定义 文档写出 写出 编码 与 文档编码 一致
			_outputFormat.setEncoding("UTF-8");
			// The file is rewritten even when nothing matched and the method returns false.
			// Opening the writer truncates it first.
			// 以输出流写出，字节编码 取自 _outputFormat 的 UTF-8
			FileOutputStream _fileOutputStream = new FileOutputStream(_path.toFile());
			XMLWriter _xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			// 写出时 对文本 进行转义
			_xmlWriter.setEscapeText(true);
			_xmlWriter.flush();
			_xmlWriter.write(_document);
			_xmlWriter.close();
		}
		// True when any attribute or text was set on a match or on one of its children.
		return _flag;
	}

	/**
	 * Converts each element to the single-entry map shape, recursing into child elements.
	 * Attributes are stored only when present, while Content is always set, so text lying beside
	 * child elements is not kept. Exceptions are printed and the list built so far is returned.
	 */
	private static List<Map<String, Object>> loadChildrenToRecursive(
			List<Element> elements) {
		// 响应实体
		List<Map<String, Object>> _elementList = new ArrayList<Map<String, Object>>();
		try {
			for (Element element : elements) {
				// 临时
				Map<String, Object> _elementEntity = new HashMap<String, Object>();
				// Keys are the Category constants themselves, which is what the create and modify
				// methods match on, so this output can be passed back to them.
				Map<Category, Object> _elementMap = new HashMap<XmlToDom4jTool.Category, Object>();
				// 属性
				List<Attribute> _elementAttributes = element
						.attributes();
				if (UtilHandler.IsNotEmpty(_elementAttributes)) {
					// 临时
					Map<String, Object> _elementAttributeMap = new HashMap<String, Object>();
					for (Attribute elementAttribute : _elementAttributes) {
						_elementAttributeMap.put(elementAttribute.getName(),
								elementAttribute.getValue());
					}
					_elementMap.put(Category.Attribute,
							_elementAttributeMap);
				}
				// 内容
				if (!element.elements().isEmpty()) {
					// An element with child elements, indented or not, gives them as its content;
					// one without gives its text.
					_elementMap.put(Category.Content,
							loadChildrenToRecursive(element.elements()));
				} else {
					// For an element with no children, getText gives its character content, or an
					// empty string when it has none.
					_elementMap.put(Category.Content, element.getText());
				}
				// 录入实体
				_elementEntity.put(element.getName(), _elementMap);
				// Each element gets its own map, so siblings sharing a name stay separate list
				// items in document order.
				_elementList.add(_elementEntity);
			}
		} catch (Exception e) {
			// Printing instead of rethrowing returns a partial list to the caller with no error.
			e.printStackTrace();
		}
		return _elementList;
	}

	/**
	 * 
	 * 读取 xml 文件 根节点 为 Map
	 */
	public static Map<String, Object> LoadXML(String path) throws Exception {
		// 响应实体
		Map<String, Object> _result = new HashMap<String, Object>();
		// Returns an empty map when path is blank.
		if (UtilHandler.IsNotBlank(path)) {
			path = path.replace("/", File.separator);
			Path _path = Paths.get(path);
			SAXReader _saxReader = new SAXReader();
			// 禁止 外部实体
			_saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			_saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document _document = _saxReader.read(_path.toFile());
			// 根节点
			Element _element = _document.getRootElement();
			// 临时
			Map<Category, Object> _elementMap = new HashMap<XmlToDom4jTool.Category, Object>();
			// 属性
			List<Attribute> _elementAttributes = _element.attributes();
			if (UtilHandler.IsNotEmpty(_elementAttributes)) {
				// 临时
				Map<String, Object> _elementAttributeMap = new HashMap<String, Object>();
				for (Attribute elementAttribute : _elementAttributes) {
					_elementAttributeMap.put(elementAttribute.getName(),
							elementAttribute.getValue());
				}
				_elementMap.put(Category.Attribute, _elementAttributeMap);
			}
			// 内容
			if (!_element.elements().isEmpty()) {
				// The root gets the same conversion as its descendants, so the result has one
				// entry keyed by the root name, e.g. {server: {Attribute: {...}, Content: [...]}}.
				_elementMap.put(Category.Content,
						loadChildrenToRecursive(_element.elements()));
			} else {
				_elementMap.put(Category.Content, _element.getText());
			}
			// 录入实体
			_result.put(_element.getName(), _elementMap);
		}
		return _result;
	}

	/**
	 * 
	 * 读取 xml 文件 中 表达式 匹配 的 节点
	 */
	public static List<Map<String, Object>> ReadXML(String path, String exp)
			throws Exception {
		// 响应实体
		List<Map<String, Object>> _result = new ArrayList<Map<String, Object>>();
		// 包含 1至N
		if (UtilHandler.IsNotBlank(path)
				&& UtilHandler.IsNotBlank(exp)) {
			path = path.replace("/", File.separator);
			Path _path = Paths.get(path);
			SAXReader _saxReader = new SAXReader();
			// 禁止 外部实体
			_saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			_saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document _document = _saxReader.read(_path.toFile());
			// The cast assumes exp selects only elements; any other node type in the result throws
			// ClassCastException in the loop.
			List<Element> _documentNodes = (List<Element>) _document
					.selectNodes(exp);
			// An expression with no matches gives an empty list.
			if (UtilHandler.IsNotEmpty(_documentNodes)) {
				for (Element element : _documentNodes) {
					// 临时
					Map<String, Object> _element = new HashMap<String, Object>();
					Map<Category, Object> _elementMap = new HashMap<XmlToDom4jTool.Category, Object>();
					// 属性
					List<Attribute> _elementAttributes = element.attributes();
					if (UtilHandler.IsNotEmpty(_elementAttributes)) {
						// 临时
						Map<String, Object> _elementAttributeMap = new HashMap<String, Object>();
						for (Attribute elementAttribute : _elementAttributes) {
							_elementAttributeMap.put(elementAttribute.getName(),
									elementAttribute.getValue());
						}
						_elementMap.put(Category.Attribute,
								_elementAttributeMap);
					}
					// 内容
					if (!element.elements().isEmpty()) {
						_elementMap.put(Category.Content,
								loadChildrenToRecursive(element.elements()));
					} else {
						_elementMap.put(Category.Content, element.getText());
					}
					// 录入实体
					_element.put(element.getName(), _elementMap);
					// One map per match, in the order selectNodes returned them.
					_result.add(_element);
				}
			}
		}
		return _result;
	}

	/**
	 * 
	 * 将 xml 文本 写出 到 文件
	 */
	public static Boolean ParseXML(String path, String parms)
			throws Exception {
		// 标识
		Boolean _flag = false;
		// Returns false without touching the disk when either argument is blank.
		if (UtilHandler.IsNotBlank(parms)
				&& UtilHandler.IsNotBlank(path)) {
			path = path.replace("/", File.separator);
			Path _path = Paths.get(path);
			SAXReader _saxReader = new SAXReader();
			// 禁止 外部实体
			_saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			_saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The text is parsed before the file is opened, so malformed XML throws
			// DocumentException and leaves any existing file unchanged.
			Document _document = _saxReader
					.read(new ByteArrayInputStream(parms.getBytes("UTF-8")));
			OutputFormat _outputFormat = OutputFormat.createPrettyPrint();// 创建 文档写出
																			// 格式
			// 定义 文档写出 写出 编码 与 文档编码 一致
			_outputFormat.setEncoding("UTF-8");
			// 以输出流写出，字节编码 取自 _outputFormat 的 UTF-8
			FileOutputStream _fileOutputStream = new FileOutputStream(_path.toFile());
			XMLWriter _xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
			// 写出时 对文本 进行转义
			_xmlWriter.setEscapeText(true);
			_xmlWriter.flush();
			// Output is pretty-printed from the parsed tree, so the whitespace layout of parms is
			// not kept.
			_xmlWriter.write(_document);
			_xmlWriter.close();
			// 当 没有异常 抛出 默认为 完成对xml文本流 创建
			_flag = true;
		}
		return _flag;
	}

	/**
	 * 
	 * 读取 xml 文件 为 文本
	 */
	public static String ParsexmlStr(String path) throws Exception {
		// 响应实体
		StringBuffer _result = new StringBuffer();
		// Returns an empty string when path is blank.
		if (UtilHandler.IsNotBlank(path)) {
			path = path.replace("/", File.separator);
			Path _path = Paths.get(path);
			SAXReader _saxReader = new SAXReader();
			// 禁止 外部实体
			_saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			_saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document _document = _saxReader.read(_path.toFile());
			// asXML serializes the parsed tree, so the result is dom4j's rendering of the document
			// rather than the file's raw bytes.
			_result.append(_document.asXML());
		}
		return _result.toString();
	}

	/**
	 * 
	 * 解析 xml 文本 根节点 为 Map
	 */
	public static Map<String, Object> ParsexmlMap(String parms) throws Exception {
		// 响应实体
		Map<String, Object> _result = new HashMap<String, Object>();
		if (UtilHandler.IsNotBlank(parms)) {
			SAXReader _saxReader = new SAXReader();
			// 禁止 外部实体
			_saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			_saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A StringReader feeds characters straight to the parser, so no byte decoding is
			// involved.
			Document _document = _saxReader.read(new StringReader(parms));
			// 根节点
			Element _element = _document.getRootElement();
			// 临时
			Map<Category, Object> _elementMap = new HashMap<XmlToDom4jTool.Category, Object>();
			// 属性
			List<Attribute> _elementAttributes = _element.attributes();
			if (UtilHandler.IsNotEmpty(_elementAttributes)) {
				// 临时
				Map<String, Object> _elementAttributeMap = new HashMap<String, Object>();
				for (Attribute elementAttribute : _elementAttributes) {
					_elementAttributeMap.put(elementAttribute.getName(),
							elementAttribute.getValue());
				}
				_elementMap.put(Category.Attribute, _elementAttributeMap);
			}
			// 内容
			if (!_element.elements().isEmpty()) {
				_elementMap.put(Category.Content,
						loadChildrenToRecursive(_element.elements()));
			} else {
				_elementMap.put(Category.Content, _element.getText());
			}
			// 录入实体
			_result.put(_element.getName(), _elementMap);
		}
		// Same single-entry shape as LoadXML, keyed by the root element's name, or empty when
		// parms is blank.
		return _result;
	}

	@Deprecated
	public static void main(String[] args) {
	}
}
