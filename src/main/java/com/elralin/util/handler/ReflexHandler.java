package com.elralin.util.handler;

/**
 * ReflexHandler
 * @description 定义【反射】处理器 */
public abstract class ReflexHandler {
	
	/**实例化*/
	@SuppressWarnings("unused")
	private class Instance{}
	
	/**
	 * 【反射】获取指定对象属性值
	 * @description 定义【反射】获取指定对象属性值方法
	 * @param object 对象
	 * @param field 属性名称
	 * @param type 【反射】获取对象类型
	 * @return 【反射】获取对象，失败则为null */
	public static <T> T get(Object object, String field, Class<T> type){
		
		// 定义返回值
		T result = null;
		
		try {
			
			// 初始化StringBuffer
			StringBuffer _sb = new StringBuffer();
			
			// 拼接getter方法名
			_sb.append("get");
			_sb.append(field.substring(0, 1).toUpperCase());
			_sb.append(field.substring(1));
			
			// 调用getter获取属性值
			result = type.cast(object.getClass().getMethod(_sb.toString()).invoke(object));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 返回值
		return result;
	}
	
	/**
	 * 【反射】设置指定对象属性值
	 * @description 定义【反射】设置指定对象属性值方法
	 * @param object 对象
	 * @param field 属性名称
	 * @param value 值
	 * @param type 【反射】设置对象类型 */
	public static <T> void set(Object object, String field, Object value, Class<T> type){
		try {
			
			// 获取属性类型作为setter参数类型
			Class<?>[] _parameterTypes = new Class<?>[1];
			_parameterTypes[0] = object.getClass().getDeclaredField(field).getType();
			
			// 初始化StringBuffer
			StringBuffer _sb = new StringBuffer();
			
			// 拼接setter方法名
			_sb.append("set");
			_sb.append(field.substring(0, 1).toUpperCase());
			_sb.append(field.substring(1));
			
			// 赋值
			type.cast(object.getClass().getMethod(_sb.toString(), _parameterTypes).invoke(object, value));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 测试停止符
	 */
	@Deprecated
	public static void main(String[] args){}
}
