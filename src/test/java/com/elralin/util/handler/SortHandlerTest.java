/*
 * Checks SortHandler.QuickSort over lists of numbers, numeric strings, formatted date strings and
 * Date objects, in ascending and descending order. The list keeps its element types: numeric
 * strings are compared by value but come back as strings, so "10" sorts after "2.5". Repeated
 * values are kept, and an element that is not a number makes the sort throw NumberFormatException.
 */
package com.elralin.util.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elralin.util.handler.SortHandler.DataType;
import com.elralin.util.handler.SortHandler.SortType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class SortHandlerTest {

	private static List<Object> list(Object... items) {
		return new ArrayList<Object>(Arrays.asList(items));
	}

	@Test
	public void numbersSortAscendingAndDescendingWithRepeats() throws Exception {
		assertEquals(list(1, 2, 3, 3, 5, 8, 9), SortHandler.QuickSort(list(5, 3, 9, 1, 3, 8, 2), DataType.Numerial, null, SortType.ASC));
		assertEquals(list("9", "8", "5", "3", "3", "2", "1"), SortHandler.QuickSort(list("5", "3", "9", "1", "3", "8", "2"), DataType.Numerial, null, SortType.DESC));
		assertEquals(list("-3", "1.25", "2.5", "10"), SortHandler.QuickSort(list("2.5", "1.25", "10", "-3"), DataType.Numerial, null, SortType.ASC));
	}

	@Test(expected = NumberFormatException.class)
	public void anElementThatIsNoNumberFailsTheSort() throws Exception {
		SortHandler.QuickSort(list("2", "x", "1"), DataType.Numerial, null, SortType.ASC);
	}

	@Test
	public void dateStringsSortByTheirFormat() throws Exception {
		// With pattern dd/MM/yyyy the strings are ordered by the dates they stand for, not by
		// their text, so 15/06/2020 comes before 01/01/2021.
		assertEquals(list("02/01/2020", "15/06/2020", "01/01/2021"), SortHandler.QuickSort(list("01/01/2021", "02/01/2020", "15/06/2020"), DataType.Simple, "dd/MM/yyyy", SortType.ASC));
		// A blank date format gives an empty list rather than an exception.
		assertTrue(SortHandler.QuickSort(list("01/01/2021", "02/01/2020"), DataType.Simple, " ", SortType.ASC).isEmpty());
	}

	@Test
	public void datesSortDescending() throws Exception {
		Date _first = new Date(1000L), _second = new Date(2000L), _third = new Date(3000L);
		assertEquals(list(_third, _second, _first), SortHandler.QuickSort(list(_second, _first, _third), DataType.Date, null, SortType.DESC));
	}
}
