/*
 * Builds a list of parms dates one month apart, starting one month after the current moment and
 * moving forward for Forecast or backward for Recall. A single Calendar is stepped each iteration
 * and its time copied into the list.
 */
package com.elralin.util.handler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class TimeAxisHandler {
	
	/******************************************************
	*	变量及属性
	******************************************************/
	public enum BuildMode {
		Forecast, Recall
	}
	
	/**
	 * 实例化 <br>
	 */
	private class Instance {
		
	}
	
	
	/******************************************************
	*	函数－搭建时间轴
	******************************************************/
	public static List<Date> BuildTimeAxisOfMonths(int parms, BuildMode buildMode) throws Exception {
		List<Date> _result = new ArrayList<>();
		if (UtilHandler.IsNotBlank(parms) && UtilHandler.IsNotNull(buildMode)) {
			Calendar _calendar = Calendar.getInstance();
			// The calendar is reused and keeps the current time of day, so a day clamped by a
			// short month stays clamped: starting on the 31st, entries after a 30-day month fall
			// on the 30th.
			for (int i = 0; i < parms; i++) {
				switch (buildMode) {
					case Forecast:
						// add会自动进位年份
						_calendar.add(Calendar.MONTH, 1);
						break;
					case Recall:
						// roll不改变年份，跨年时需手动回退一年
						_calendar.roll(Calendar.MONTH, -1);
						// After rolling back one month the field reads DECEMBER only when it
						// wrapped from January, so the year steps back exactly then.
						if (Calendar.DECEMBER == _calendar.get(Calendar.MONTH)) {
							_calendar.roll(Calendar.YEAR, -1);
						}
						break;
				}
				_result.add(_calendar.getTime());
			}
		}
		return _result;
	}
	
	
	/******************************************************
	*	函数－main函数
	******************************************************/
	@Deprecated
	public static void main(String[] args) {
	}
}
