/*
 * Sorts a caller's list in place with a recursive partition-exchange quicksort, ordering numbers,
 * date strings in a given pattern, or Date objects ascending or descending. QuickSort checks its
 * arguments, stores the list, data type, order and date formatter in static fields, then runs the
 * private sort over the whole index range. sort reads those fields instead of taking parameters,
 * so concurrent sorts are kept apart only by QuickSort being synchronized. The returned list is
 * the one passed in.
 */
package com.elralin.util.handler;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 排序处理器 <br>
 * 用于处理排序相关操作
 */
public abstract class SortHandler {
	
	/******************************************************
	*	变量及属性
	******************************************************/
	/**
	 * 排序的数据类型列表 <br>
	 * Numerial－数字<br>
	 * Simple－简单的日期格式，如：yyyy-MM-dd HH:mm:ss<br>
	 * date－Date类型值
	 */
	public enum DataType {
		Numerial, Simple, Date
	}
	
	/**
	 * 安需排序的类型列表 <br>
	 * ASC－升序<br>
	 * DESC－降序
	 */
	public enum SortType {
		ASC, DESC
	}
	
	/**
	 * 日期格式化对象 <br>
	 */
	private static SimpleDateFormat simpleDateFormat;
	
	/**
	 * 排序参数 <br>
	 * 全局静态变量
	 */
	private static List<Object> parms;
	
	/**
	 * 排序参数的数据类型 <br>
	 * 全局静态变量
	 */
	private static DataType dataType;
	
	/**
	 * 排序方式 <br>
	 * 全局静态变量
	 */
	private static SortType sortType;
	
	/**
	 * 实例化 <br>
	 */
	private class Instance {
		
	}
	
	
	/******************************************************
	*	函数
	******************************************************/
	/**
	 * 快速排序（Quick） <br>
	 * 起始位置不小于终止位置时直接返回<br>
	 * 允许多次调用
	 * @param beginIndex 起始元素位置
	 * @param endIndex 终止元素位置
	 * @throws Exception
	 */
	private static void sort(Integer beginIndex, Integer endIndex) throws Exception {
		int _beginIndexTemp = beginIndex;
		int _endIndexTemp = endIndex;
		
		try {
			boolean _sort = false;
			boolean _flag = true;
			if (_beginIndexTemp >= _endIndexTemp) {
				return;
			}
			// One pointer moves per step while the other holds the pivot, which starts at
			// endIndex; a swap moves the pivot to the other end and flips _flag. Trace ASC
			// [3,1,2]: 3>2 swaps to [2,1,3], end moves to 1; 2>1 swaps to [1,2,3], begin moves to
			// 1; the pointers meet with the pivot 2 at index 1.
			while (_beginIndexTemp != _endIndexTemp) {
				// _sort is true when the pair is out of order for the requested direction, so
				// equal values never swap; numbers compare as BigDecimal of their string form, and
				// a non-numeric element throws NumberFormatException.
				switch (dataType) {
					case Numerial:
						if (SortType.ASC.equals(sortType)) {
							_sort = new BigDecimal(String.valueOf(parms.get(_beginIndexTemp))).compareTo(new BigDecimal(String.valueOf(parms.get(_endIndexTemp)))) > 0;
						} else if (SortType.DESC.equals(sortType)) {
							_sort = new BigDecimal(String.valueOf(parms.get(_beginIndexTemp))).compareTo(new BigDecimal(String.valueOf(parms.get(_endIndexTemp)))) < 0;
						}
						break;
					// Both strings are parsed again on every comparison; a value not matching the
					// pattern throws ParseException.
					case Simple:
						if (SortType.ASC.equals(sortType)) {
							_sort = simpleDateFormat.parse(String.valueOf(parms.get(_beginIndexTemp))).after(simpleDateFormat.parse(String.valueOf(parms.get(_endIndexTemp))));
						} else if (SortType.DESC.equals(sortType)) {
							_sort = simpleDateFormat.parse(String.valueOf(parms.get(_beginIndexTemp))).before(simpleDateFormat.parse(String.valueOf(parms.get(_endIndexTemp))));
						}
						break;
					// Elements must be Date instances, otherwise the cast throws
					// ClassCastException.
					case Date:
						if (SortType.ASC.equals(sortType)) {
							_sort = ((Date)parms.get(_beginIndexTemp)).after((Date)parms.get(_endIndexTemp));
						} else if (SortType.DESC.equals(sortType)) {
							_sort = ((Date)parms.get(_beginIndexTemp)).before((Date)parms.get(_endIndexTemp));
						}
						break;
				}
				
				if (_sort) {
					Object _temp = parms.get(_beginIndexTemp);
					parms.set(_beginIndexTemp, parms.get(_endIndexTemp));
					parms.set(_endIndexTemp, _temp);
					
					_flag = !_flag;
				}
				
				if (_flag) {
					++_beginIndexTemp;
				} else {
					--_endIndexTemp;
				}
			}
			
			// The pointers have met on the pivot, so it is left out of both recursive ranges; a
			// range of zero or one element returns at the begin/end check.
			--_beginIndexTemp;
			sort(beginIndex, _beginIndexTemp);
			++_endIndexTemp;
			sort(_endIndexTemp, endIndex);
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 快速排序（Quick） <br>
	 * 允许多次调用
	 * @param parms 需要排序的类别
	 * @param dataType 排序值数据类型
	 * @param format 日期值的格式
	 * @param sortType 排序方式（升序/降序）
	 * @return 排序结果
	 * @throws Exception
	 */
	public static synchronized List<Object> QuickSort(List<Object> parms, DataType dataType, String format, SortType sortType) throws Exception {
		List<Object> _result = new ArrayList<>();
		// A Simple data type also needs a non-blank format; when any check fails the caller's list
		// is left as is and a new empty list is returned.
		if (UtilHandler.IsNotEmpty(parms) && UtilHandler.IsNotNull(dataType) && (!DataType.Simple.equals(dataType) || UtilHandler.IsNotBlank(format)) && UtilHandler.IsNotNull(sortType)) {
			SortHandler.parms = parms;
			SortHandler.dataType = dataType;
			SortHandler.sortType = sortType;
			
			// The formatter is built once per call and shared by every comparison; the other data
			// types never read it.
			simpleDateFormat = DataType.Simple.equals(dataType) ? new SimpleDateFormat(format) : null;
			

			sort(0, SortHandler.parms.size() - 1);
			// The caller's own list, now reordered, is returned rather than a copy, so the list
			// must support set.
			_result = SortHandler.parms;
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
