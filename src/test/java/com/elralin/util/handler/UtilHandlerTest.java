/*
 * Checks UtilHandler's guards, conversions and map and JSON helpers. The guards treat null, an
 * empty string, and empty collections, maps, arrays, JSONArray and JSONObject as empty, and the
 * blank check also rejects whitespace. Each To conversion returns its default instead of throwing
 * when the input does not fit. ToMap copies a bean's properties or a JSONObject into plain maps
 * and lists. The Parse forms drop empty values, while the To forms keep them and write null or
 * blank values as empty strings. ToRepeat removes duplicates and keeps first occurrences in order.
 */
package com.elralin.util.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elralin.util.bean.Tree;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class UtilHandlerTest {

	/**
	 * Pairs alternate key then value, so map("a", 1, "b", 2) gives {a=1, b=2}.
	 */
	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> _map = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			_map.put((String) pairs[i], pairs[i + 1]);
		}
		return _map;
	}

	@Test
	public void guardsTellEmptyAndBlankValues() {
		assertFalse(UtilHandler.IsNotNull(null));
		assertFalse(UtilHandler.IsNotEmpty(""));
		// IsNotEmpty checks only length, so a single space counts as content; IsNotBlank is the
		// check that rejects it.
		assertTrue(UtilHandler.IsNotEmpty(" "));
		assertFalse(UtilHandler.IsNotBlank(" "));
		assertFalse(UtilHandler.IsNotEmpty(new ArrayList<Object>()));
		assertTrue(UtilHandler.IsNotEmpty(Arrays.asList(1)));
		assertFalse(UtilHandler.IsNotEmpty(new HashMap<String, Object>()));
		assertFalse(UtilHandler.IsNotEmpty(new Object[0]));
		assertTrue(UtilHandler.IsNotEmpty(new String[] {"a"}));
		assertFalse(UtilHandler.IsNotEmpty(new JSONArray()));
		assertFalse(UtilHandler.IsNotEmpty(new JSONObject()));
		assertTrue(UtilHandler.IsNotEmpty(JSONObject.fromObject("{\"a\":1}")));
	}

	@Test
	public void conversionsTakeGoodInputAndGiveTheDefaultOtherwise() throws Exception {
		assertEquals("12", UtilHandler.ToString(12, "d"));
		assertEquals("d", UtilHandler.ToString(" ", "d"));
		assertEquals(Long.valueOf(42), UtilHandler.ToLong("42", 0L));
		// In these cases ToLong returns the default for a negative value and for one beyond the
		// range of long, while ToInteger below keeps the minus of -7.
		assertEquals(Long.valueOf(0), UtilHandler.ToLong("-42", 0L));
		assertEquals(Long.valueOf(0), UtilHandler.ToLong("99999999999999999999", 0L));
		assertEquals(Integer.valueOf(-7), UtilHandler.ToInteger("-7", 0));
		// Decimal text is not taken as an integer, so 7.5 gives the default.
		assertEquals(Integer.valueOf(0), UtilHandler.ToInteger("7.5", 0));
		assertEquals(new BigInteger("-12345678901234567890"), UtilHandler.ToBigInteger("-12345678901234567890", null));
		// ToBigInteger here, and ToBigDecimal below, return the default (null) for exponent form
		// and for a decimal with no leading digit.
		assertNull(UtilHandler.ToBigInteger("1e5", null));
		assertEquals(Float.valueOf(1.5f), UtilHandler.ToFloat("1.5", 0f));
		// A trailing dot with no fraction digits is rejected.
		assertEquals(Float.valueOf(0f), UtilHandler.ToFloat("1.", 0f));
		assertEquals(Double.valueOf(-2.25), UtilHandler.ToDouble("-2.25", 0d));
		assertEquals(Double.valueOf(0d), UtilHandler.ToDouble("abc", 0d));
		assertEquals(new BigDecimal("3.10"), UtilHandler.ToBigDecimal("3.10", null));
		assertNull(UtilHandler.ToBigDecimal(".5", null));
		assertEquals(true, UtilHandler.ToBoolean("TRUE", false));
		// Only true, in any letter case, counts as true; yes falls back to the default.
		assertEquals(false, UtilHandler.ToBoolean("yes", false));
		// With pattern #.## the text 1.50 parses to the number 1.5, and text that is not a number
		// gives the default 0.
		assertEquals(1.5, UtilHandler.ToNumber("1.50", "#.##", 0).doubleValue(), 0);
		assertEquals(0, UtilHandler.ToNumber("x", "#.##", 0));
	}

	@Test
	public void datesConvertToAndFromStrings() throws Exception {
		Date _date = UtilHandler.ToDate("2024-02-29 13:45", "yyyy-MM-dd HH:mm", null);
		// 2024-02-29 is a leap day, so it parses and formats back as 29/02/2024.
		assertEquals("29/02/2024", UtilHandler.ToSimple(_date, "dd/MM/yyyy", null));
		assertEquals("d", UtilHandler.ToSimple(null, "dd/MM/yyyy", "d"));
		// A blank pattern gives the default instead of a parse.
		assertNull(UtilHandler.ToDate("2024-02-29", " ", null));
	}

	@Test
	public void toMapReadsABeansPropertiesAndNestedJson() throws Exception {
		Tree _tree = new Tree();
		_tree.setId("7");
		_tree.setText("节点");
		Map<String, Object> _bean = UtilHandler.ToMap(_tree);
		assertEquals("7", _bean.get("id"));
		assertEquals("节点", _bean.get("text"));
		// A new Tree's children list is empty, and ToMap leaves out the class property that
		// getClass would otherwise expose.
		assertEquals(Collections.emptyList(), _bean.get("children"));
		assertFalse(_bean.containsKey("class"));
		Map<String, Object> _json = UtilHandler.ToMap(JSONObject.fromObject("{\"a\":1,\"b\":{\"c\":\"x\"},\"d\":[{\"e\":2}],\"f\":\"\",\"g\":[\"x\",3]}"));
		// Nested JSONObjects become maps and JSONArrays become lists at every depth, and the empty
		// string under f is kept.
		assertEquals(map("a", 1, "b", map("c", "x"), "d", Arrays.asList(map("e", 2)), "f", "", "g", Arrays.asList("x", 3)), _json);
	}

	@Test
	public void parseMapDropsEmptyValues() {
		Map<String, Object> _map = UtilHandler.ParseMap(JSONObject.fromObject("{\"a\":1,\"b\":{\"c\":\"\",\"g\":3},\"d\":[],\"f\":\"\",\"h\":[\"x\"]}"));
		// ParseMap drops the empty strings f and c and the empty list d, so the nested map b keeps
		// only g.
		assertEquals(map("a", 1, "b", map("g", 3), "h", Arrays.asList("x")), _map);
	}

	@Test
	public void mapsAndListsConvertToJson() {
		Map<String, Object> _nested = map("name", "n", "blank", "", "child", map("k", "v", "empty", null), "list", Arrays.asList(map("i", 1, "none", " ")));
		// ToJSONObject keeps the blank key and writes null and whitespace as empty strings, in
		// nested maps and in lists alike.
		assertEquals(JSONObject.fromObject("{\"name\":\"n\",\"blank\":\"\",\"child\":{\"k\":\"v\",\"empty\":\"\"},\"list\":[{\"i\":1,\"none\":\"\"}]}"), UtilHandler.ToJSONObject(_nested));
		// ParseJSONObject instead drops every empty, null or whitespace value at every depth.
		assertEquals(JSONObject.fromObject("{\"name\":\"n\",\"child\":{\"k\":\"v\"},\"list\":[{\"i\":1}]}"), UtilHandler.ParseJSONObject(_nested));
		List<Map<String, Object>> _rows = Arrays.asList(map("a", "x", "b", "", "c", Arrays.asList(map("d", 1, "e", null))), map("m", map("n", "o", "p", "")));
		assertEquals(JSONArray.fromObject("[{\"a\":\"x\",\"b\":\"\",\"c\":[{\"d\":1,\"e\":\"\"}]},{\"m\":{\"n\":\"o\",\"p\":\"\"}}]"), UtilHandler.ToJSONArray(_rows));
		assertEquals(JSONArray.fromObject("[{\"a\":\"x\",\"c\":[{\"d\":1}]},{\"m\":{\"n\":\"o\"}}]"), UtilHandler.ParseJSONArray(_rows));
		// Lists of plain values and other collections such as a Set become JSON arrays, and maps
		// inside them become objects, in both the To and Parse forms.
		Map<String, Object> _plain = map("tags", Arrays.asList("x", 2), "set", Collections.singleton(map("k", "v")));
		assertEquals(JSONObject.fromObject("{\"tags\":[\"x\",2],\"set\":[{\"k\":\"v\"}]}"), UtilHandler.ToJSONObject(_plain));
		assertEquals(JSONObject.fromObject("{\"tags\":[\"x\",2],\"set\":[{\"k\":\"v\"}]}"), UtilHandler.ParseJSONObject(_plain));
		assertEquals(JSONArray.fromObject("[{\"tags\":[\"x\",2],\"set\":[{\"k\":\"v\"}]}]"), UtilHandler.ToJSONArray(Arrays.asList(_plain)));
		assertEquals(JSONArray.fromObject("[{\"tags\":[\"x\",2],\"set\":[{\"k\":\"v\"}]}]"), UtilHandler.ParseJSONArray(Arrays.asList(_plain)));
	}

	@Test
	public void toRepeatKeepsTheFirstOfEachValue() {
		assertEquals(Arrays.asList("a", "b", 1), UtilHandler.ToRepeat("a", "b", "a", 1, 1));
		// Order follows first appearance: 3, 1, 2.
		assertEquals(Arrays.asList(3, 1, 2), UtilHandler.ToRepeat(new ArrayList<Object>(Arrays.asList(3, 1, 3, 2, 1))));
		assertTrue(UtilHandler.ToRepeat(new ArrayList<Object>()).isEmpty());
	}
}
