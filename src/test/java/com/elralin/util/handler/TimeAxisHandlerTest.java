/*
 * Checks that BuildTimeAxisOfMonths returns the given number of months as dates. For Forecast the
 * axis starts with next month and moves forward; for Recall it starts with last month and moves
 * back.
 */
package com.elralin.util.handler;

import static org.junit.Assert.assertEquals;

import com.elralin.util.handler.TimeAxisHandler.BuildMode;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class TimeAxisHandlerTest {

	/** year and month of the date, and of now moved by the given months */
	private static void assertMonth(int months, Date date) {
		// Compares year times 12 plus month, so a step across a year end such as December to
		// January counts as one month; the day is set to 1 before adding so that a date like the
		// 31st cannot roll into the wrong month.
		Calendar _expected = Calendar.getInstance(), _actual = Calendar.getInstance();
		_expected.set(Calendar.DAY_OF_MONTH, 1);
		_expected.add(Calendar.MONTH, months);
		_actual.setTime(date);
		assertEquals(_expected.get(Calendar.YEAR) * 12 + _expected.get(Calendar.MONTH), _actual.get(Calendar.YEAR) * 12 + _actual.get(Calendar.MONTH));
	}

	@Test
	public void forecastGivesTheNextMonths() throws Exception {
		List<Date> _axis = TimeAxisHandler.BuildTimeAxisOfMonths(14, BuildMode.Forecast);
		assertEquals(14, _axis.size());
		for (int i = 0; i < _axis.size(); i++) {
			assertMonth(i + 1, _axis.get(i));
		}
	}

	@Test
	public void recallGivesThePreviousMonthsAcrossAJanuary() throws Exception {
		// fourteen months back always pass a January
		List<Date> _axis = TimeAxisHandler.BuildTimeAxisOfMonths(14, BuildMode.Recall);
		assertEquals(14, _axis.size());
		for (int i = 0; i < _axis.size(); i++) {
			assertMonth(-(i + 1), _axis.get(i));
		}
	}
}
