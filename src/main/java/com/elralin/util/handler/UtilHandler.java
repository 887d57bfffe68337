package com.elralin.util.handler;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.beanutils.PropertyUtilsBean;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;

/**
 * UtilHandler
 * @discription 通用工具类
 */
public abstract class UtilHandler {
	
	private class Instance {
	}
	
	
	/**
	 * IsNotNull
	 * @discription 判断值是否不为空值
	 * @param parms 自定义
	 * @return 不为空值返回 true
	 */
	public static Boolean IsNotNull(final Object parms) {
		return Objects.nonNull(parms);
	}
	
	/**
	 * IsNotEmpty
	 * @discription 判断值是否不为空或 0 长度
	 * @param parms 自定义
	 * @return 不为空或 0 长度返回 true
	 */
	public static Boolean IsNotEmpty(final Object parms) {
		// 默认结果
		Boolean _result = false;
		// 判断是否为空值
		if(IsNotNull(parms)) {
			// JsonArray / JsonObject
			if(parms instanceof JSONArray) {
				_result = (JSONArray.fromObject(parms).isArray() && !JSONArray.fromObject(parms).isEmpty()) ? true : false ; 
			} else if(parms instanceof JSONObject) {
				_result = (!JSONObject.fromObject(parms).isNullObject() && !JSONObject.fromObject(parms).isEmpty()) ? true : false ; 
			} else if(parms instanceof Collection) {
				_result = CollectionUtils.isNotEmpty((Collection<?>) parms);
			} else if(parms instanceof Map) {
				_result = MapUtils.isNotEmpty((Map<?,?>) parms);
			} else if(parms instanceof Object[]) {
				_result = (((Object[]) parms).length > 0) ? true : false;
			} else {
				_result = !Objects.toString(parms, "").isEmpty();
			}
		}
		return _result;
	}
	
	/**
	 * IsNotBlank
	 * @discription 判断值是否不为空值、0 长度或空格
	 * @param parms 自定义
	 * @return 不为空值、0 长度或空格返回 true
	 */
	public static Boolean IsNotBlank(final Object parms) {
		return !Objects.toString(parms, "").trim().isEmpty();
	}
	
	/**
	 * ToString
	 * @discription 将值转换为字符串类型
	 * @param parms 自定义
	 * @param defaultValue 自定义
	 * @return 如果 parms 参数不为空值、0 长度或空格则转成字符串，否则返回 defaultValue 参数
	 */
	public static String ToString(final Object parms, final String defaultValue) {
		return IsNotBlank(parms) ? String.valueOf(parms) : defaultValue;
	}
	
	/**
	 * ToLong
	 * @discription 将值转换为长整型
	 * @param parms 自定义
	 * @param defaultValue 自定义
	 * @return 如果 parms 参数不为空值、0 长度或空格且符合正则规则则转成长整型，否则返回 defaultValue 参数
	 */
	public static Long ToLong(final Object parms, final Long defaultValue) {
		return (IsNotBlank(parms) && String.valueOf(parms).matches("^[0-9]*$") && new BigInteger(String.valueOf(parms)).bitLength() < 64) ? Long.parseLong(String.valueOf(parms)) : defaultValue;
	}

	/**
	 * ToInteger
	 * @discription 将值转换为整型
	 * @param parms 自定义
	 * @param defaultValue 自定义
	 * @return 如果 parms 参数不为空值、0 长度或空格且符合正则规则则转成整型，否则返回 defaultValue 参数
	 */
	public static Integer ToInteger(final Object parms, final Integer defaultValue) {
		return (IsNotBlank(parms) && String.valueOf(parms).matches("^-?\\d+$") && new BigInteger(String.valueOf(parms)).bitLength() < 32) ? Integer.parseInt(String.valueOf(parms)) : defaultValue;
	}

	/**
	 * ToBigInteger
	 * @discription 将值转换为大整数
	 * @param parms 自定义
	 * @param defaultValue 自定义
	 * @return 如果 parms 参数不为空值、0 长度或空格且符合正则规则则转成大整数，否则返回 defaultValue 参数
	 */
	public static BigInteger ToBigInteger(final Object parms, final BigInteger defaultValue) {
		return (IsNotBlank(parms) && String.valueOf(parms).matches("^-?\\d+$")) ? new BigInteger(String.valueOf(parms)) : defaultValue;
	}

	/**
	 * ToFloat
	 * @discription 将值转换为浮点型
	 * @param parms 自定义
	 * @param defaultValue 自定义
	 * @return 如果 parms 参数不为空值、0 长度或空格且符合正则规则则转成浮点型，否则返回 defaultValue 参数
	 */
	public static Float ToFloat(final Object parms, final Float defaultValue) {
		return (IsNotBlank(parms) && String.valueOf(parms).matches("^(-?\\d+)(\\.\\d+)?$")) ? Float.parseFloat(String.valueOf(parms)) : defaultValue;
	}

	/**
	 * ToDouble
	 * @discription 将值转换为双浮点型
	 * @param parms 自定义
	 * @param defaultValue 自定义
	 * @return 如果 parms 参数不为空值、0 长度或空格且符合正则规则则转成双浮点型，否则返回 defaultValue 参数
	 */
	public static Double ToDouble(final Object parms, final Double defaultValue) {
		return (IsNotBlank(parms) && String.valueOf(parms).matches("^(-?\\d+)(\\.\\d+)?$")) ? Double.parseDouble(String.valueOf(parms)) : defaultValue;
	}

	/**
	 * ToBigDecimal
	 * @discription 将值转换为超大浮点数
	 * @param parms 自定义
	 * @param defaultValue 自定义
	 * @return 如果 parms 参数不为空值、0 长度或空格且符合正则规则则转成超大浮点数，否则返回 defaultValue 参数
	 */
	public static BigDecimal ToBigDecimal(final Object parms, final BigDecimal defaultValue) {
		return (IsNotBlank(parms) && String.valueOf(parms).matches("^(-?\\d+)(\\.\\d+)?$")) ? new BigDecimal(String.valueOf(parms)) : defaultValue;
	}

	/**
	 * ToBoolean
	 * @discription 将值转换为布尔类型
	 * @param parms 自定义
	 * @param defaultValue 自定义
	 * @return 如果 parms 参数不为空值、0 长度或空格且值为 true 或 false 则转成布尔类型，否则返回 defaultValue 参数
	 */
	public static Boolean ToBoolean(final Object parms, final Boolean defaultValue) {
		return (IsNotBlank(parms) && (String.valueOf(parms).equalsIgnoreCase("true") || String.valueOf(parms).equalsIgnoreCase("false"))) ? Boolean.parseBoolean(String.valueOf(parms)) : defaultValue ;
	}
	
	/**
	 * ToNumber
	 * @discription 将值转换为数字类型
	 * @param parms 自定义
	 * @param format 自定义
	 * @param defaultValue 自定义
	 * @return 如果 parms 参数不为空值、0 长度或空格且符合正则规则则将属性值转换为数字类型，否则返回 defaultValue 参数
	 * @throws Exception
	 */
	public static Number ToNumber(final Object parms, final String format, final Number defaultValue) throws Exception {
		return (IsNotBlank(parms) && (String.valueOf(parms).matches("^(-?\\d+)(\\.\\d+)?$"))) ? (new DecimalFormat(format).parse(String.valueOf(parms))) : defaultValue;
	}
	
	/**
	 * ToSimple
	 * @discription 将时间转换为字符串时间
	 * @param parms 自定义
	 * @param format 自定义
	 * @param defaultValue 自定义
	 * @return 如果 parms 参数不为空值且 format 参数有效则将时间转换格式化转换为字符串时间，否则返回 defaultValue 参数
	 */
	public static String ToSimple(final Date parms, final String format, final String defaultValue) {
		return (IsNotNull(parms) && IsNotBlank(format)) ?  new SimpleDateFormat(format).format(parms) : defaultValue;
	}
	
	/**
	 * ToDate
	 * @discription 将字符串时间转换成时间
	 * @param parms 自定义
	 * @param format 自定义
	 * @param defaultValue 自定义
	 * @return 如果 parms 参数不为空值且 format 参数有效则将将字符串时间转换成时间，否则返回 defaultValue 参数
	 */
	public static Date ToDate(final String parms, final String format, final Date defaultValue) throws Exception {
		return (IsNotNull(parms) && IsNotBlank(format)) ?  new SimpleDateFormat(format).parse(parms) : defaultValue;
	}

	/**
	 * ToMap
	 * @discription 任意实体转换为 Map
	 * @param parms 自定义
	 * @return 如果 parms 参数不为空且属性不为空值、0 长度或空格时将任意实体转换为 Map
	 * @throws Exception
	 */
	public static <T> Map<String, Object> ToMap(final T parms) throws Exception {
		// 默认结果
		Map<String, Object> _result = new HashMap<>();
		if(IsNotNull(parms)) {
			// PropertyUtils
			PropertyUtilsBean _propertyUtilsBean = new PropertyUtilsBean();
			// PropertyDescriptor
			PropertyDescriptor[] _propertyDescriptor = _propertyUtilsBean.getPropertyDescriptors(parms);
			for (PropertyDescriptor propertyDescriptor : _propertyDescriptor) {
				// 获取属性名称 PropertyName : obj
				final String _attributeName = propertyDescriptor.getName();
				// 判断是否为 Class 类
				if(!"class".equals(_attributeName)) {
					// 属性名称及属性值加入 _result : PropertyValue
					_result.put(_attributeName, _propertyUtilsBean.getNestedProperty(parms, _attributeName));
				}
			}
			return _result;
		} else {
			return _result;
		}
	}

	/**
	 * ToMap
	 * @discription 非嵌套实体转换为 Map
	 * @param parms 自定义
	 * @return 如果 parms 参数不为空且属性不为空值、0 长度或空格时将非嵌套实体转换为 Map
	 */
	public static Map<String, Object> ToMap(final JSONObject parms) {
		// 默认结果
		Map<String, Object> _result = new HashMap<>();
		// 判断是否为空
		if(IsNotEmpty(parms)) {
			// KeySet : iterator
			Object key = null;
			for(Iterator<Object> iterator = parms.keySet().iterator(); iterator.hasNext();) {
				// 获取属性值 PropertyName : key
				key = iterator.next();
				// 获取属性值 PropertyValue : value
				Object _value = parms.get(key);
				if(_value instanceof JSONArray) {
					List<Object> _tempList = new ArrayList<Object>();
					for (Iterator<Object> _iterator = ((JSONArray) _value).iterator(); _iterator.hasNext();) {
						Object _item = _iterator.next();
						_tempList.add((_item instanceof JSONObject) ? ToMap((JSONObject) _item) : _item);
					}
					_result.put(key.toString(), _tempList);
				} else if(_value instanceof JSONObject) {
					_result.put(key.toString(), ToMap((JSONObject) _value));
				} else {
					_result.put(key.toString(), _value);
				}
			}
			return _result;
		} else {
			return _result;
		}
	}

	/**
	 * ParseMap
	 * @discription 任意实体转换为 Map
	 * @param parms 自定义
	 * @return 如果 parms 参数不为空且属性不为空时将非嵌套实体转换为 Map
	 */
	public static Map<String, Object> ParseMap(final JSONObject parms) {
		// 默认结果
		Map<String, Object> _result = new HashMap<>();
		// 判断是否为空
		if(IsNotEmpty(parms)) {
			// KeySet : iterator
			Object key = null;
			for(Iterator<Object> iterator = parms.keySet().iterator(); iterator.hasNext();) {
				// 获取属性值 PropertyName : key
				key = iterator.next();
				// 获取属性值 PropertyValue : value
				Object _value = parms.get(key);
				// 判断属性值是否为空
				if(IsNotEmpty(_value)) {
					if(_value instanceof JSONArray) {
						List<Object> _tempList = new ArrayList<Object>();
						for (Iterator<Object> _iterator = ((JSONArray) _value).iterator(); _iterator.hasNext();) {
							Object _item = _iterator.next();
							_tempList.add((_item instanceof JSONObject) ? ParseMap((JSONObject) _item) : _item);
						}
						_result.put(key.toString(), _tempList);
					} else if(_value instanceof JSONObject) {
						_result.put(key.toString(), ParseMap((JSONObject) _value));
					} else {
						_result.put(key.toString(), _value);
					}
				}
			}
			return _result;
		} else {
			return _result;
		}
	}

	/**
	 * ToJSONObject
	 * @discription 任意实体转换为 Json
	 * @param parms 自定义
	 * @return 如果 parms 参数不为空值时将非嵌套实体转换为 Json
	 */
	public static JSONObject ToJSONObject(final Map<String, Object> parms) {
		// 默认结果
		JSONObject _result = new JSONObject();
		if(IsNotEmpty(parms)) {
			// 循环参数，赋予默认值
			for (Entry<String, Object> entry : parms.entrySet()) {
				if(IsNotNull(entry.getKey())) {
					// 判断值是否为引用类型
					Object _value = entry.getValue();
					if(_value instanceof Collection) {
						// 获取属性值
						JSONArray _tempArray = new JSONArray();
						for (Iterator<Object> _iterator = ((Collection<Object>) _value).iterator(); _iterator.hasNext();) {
							Object _item = _iterator.next();
							_tempArray.add((_item instanceof Map) ? ToJSONObject((Map<String,Object>) _item) : _item);
						}
						// 赋予最终属性值
						_result.put(entry.getKey(), _tempArray);
					} else if(_value instanceof Map) {
						// 赋予最终属性值
						_result.put(entry.getKey(), ToJSONObject((Map<String, Object>) _value));
					} else {
						// 赋予最终属性值
						_result.put(entry.getKey(), (IsNotBlank(entry.getValue())) ? entry.getValue() : "");
					}
				}
			}
			return _result;
		} else {
			return _result;
		}
	}
	
	/**
	 * ParseJSONObject
	 * @discription 任意实体转换为 Json
	 * @param parms 自定义
	 * @return 非嵌套实体转换为 Json
	 */
	public static JSONObject ParseJSONObject(final Map<String, Object> parms) {
		// 默认结果
		JSONObject _result = new JSONObject();
		if(IsNotEmpty(parms)) {
			// 循环参数，赋予默认值
			for (Entry<String, Object> entry : parms.entrySet()) {
				if(IsNotNull(entry.getKey()) && IsNotBlank(entry.getValue())) {
					// 判断值是否为引用类型
					Object _value = entry.getValue();
					if(_value instanceof Collection) {
						// 获取属性值
						JSONArray _tempArray = new JSONArray();
						for (Iterator<Object> _iterator = ((Collection<Object>) _value).iterator(); _iterator.hasNext();) {
							Object _item = _iterator.next();
							_tempArray.add((_item instanceof Map) ? ParseJSONObject((Map<String,Object>) _item) : _item);
						}
						// 赋予最终属性值
						_result.put(entry.getKey(), _tempArray);
					} else if(_value instanceof Map) {
						// 赋予最终属性值
						_result.put(entry.getKey(), ParseJSONObject((Map<String, Object>) _value));
					} else {
						// 赋予最终属性值
						_result.put(entry.getKey(), entry.getValue());
					}
				}
			}
			return _result;
		} else {
			return _result;
		}
	}

	/**
	 * ToJSONArray
	 * @discription 集合转换为 JsonArray
	 * @param parms 自定义
	 * @return 如果 parms 参数不为空值时将集合转换为 JsonArray
	 */
	public static JSONArray ToJSONArray(final List<Map<String, Object>> parms) {
		// 默认结果
		JSONArray _result = new JSONArray();
		if(IsNotEmpty(parms)) {
			// 循环 list
			for (Map<String, Object> map : parms) {
				if(IsNotEmpty(map)) {
					JSONObject _tempObj = new JSONObject();
					for (Entry<String, Object> entry : map.entrySet()) {
						if(IsNotNull(entry.getKey())) {
							// 判断值是否为引用类型
							Object _value = entry.getValue();
							// 赋予最终属性值
							if(_value instanceof Collection) {
								JSONArray _tempArray = new JSONArray();
								for (Object item : (Collection<?>) _value) {
									_tempArray.add((item instanceof Map) ? ToJSONObject((Map<String, Object>) item) : item);
								}
								_tempObj.put(entry.getKey(), _tempArray);
							} else if(_value instanceof Map) {
								_tempObj.put(entry.getKey(), ToJSONObject((Map<String, Object>) _value));
							} else {
								_tempObj.put(entry.getKey(), (IsNotBlank(entry.getValue())) ? entry.getValue() : "");
							}
						}
					}
					_result.add(_tempObj);
				}
			}
			return _result;
		} else {
			return _result;
		}
	}
	
	/**
	 * ParseJSONArray
	 * @discription 集合转换为 JsonArray
	 * @param parms 自定义
	 * @return 集合转换为 JsonArray
	 */
	public static JSONArray ParseJSONArray(final List<Map<String, Object>> parms) {
		// 默认结果
		JSONArray _result = new JSONArray();
		if(IsNotEmpty(parms)) {
			// 循环 list
			for (Map<String, Object> map : parms) {
				if(IsNotEmpty(map)) {
					JSONObject _tempObj = new JSONObject();
					for (Entry<String, Object> entry : map.entrySet()) {
						if(IsNotNull(entry.getKey()) && IsNotBlank(entry.getValue())) {
							// 判断值是否为引用类型
							Object _value = entry.getValue();
							// 赋予最终属性值
							if(_value instanceof Collection) {
								JSONArray _tempArray = new JSONArray();
								for (Object item : (Collection<?>) _value) {
									_tempArray.add((item instanceof Map) ? ParseJSONObject((Map<String, Object>) item) : item);
								}
								_tempObj.put(entry.getKey(), _tempArray);
							} else if(_value instanceof Map) {
								_tempObj.put(entry.getKey(), ParseJSONObject((Map<String, Object>) _value));
							} else {
								_tempObj.put(entry.getKey(), entry.getValue());
							}
						}
					}
					_result.add(_tempObj);
				}
			}
			return _result;
		} else {
			return _result;
		}
	}
	
	/**
	 * ToRepeat
	 * @discription 数组去重
	 * @param parms 自定义
	 * @return 如果 parms 参数不为空值时返回去重后的集合
	 */
	public static List<Object> ToRepeat(Object ... parms) {
		// 默认结果
		List<Object> _result = new ArrayList<>();
		if(IsNotEmpty(parms)) {
			// 判断是否含有重复元素
			for(int i=0; i<parms.length; i++) {
				if(!_result.contains(parms[i])) {
					_result.add(parms[i]);
				}
			}
			return _result;
		} else {
			return _result;
		}
	}
	
	/**
	 * ToRepeat
	 * @discription 集合去重
	 * @param parms 自定义
	 * @return 如果 parms 参数不为空值时返回去重后的集合
	 */
	public static List<Object> ToRepeat(List<Object> parms) {
		// 默认结果
		List<Object> _result = new ArrayList<>();
		if(IsNotEmpty(parms)) {
			// 判断是否含有重复元素
			parms.forEach(item -> {
				if(Collections.frequency(_result, item) <= 0) {
					_result.add(item);
				}
			});
			return _result;
		} else {
			return _result;
		}
	}
	
	// 入口
	@Deprecated
	public static void main(String[] args) {
	}

}
