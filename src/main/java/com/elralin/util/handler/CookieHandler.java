package com.elralin.util.handler;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * CookieHandler
 * @description 定义【Cookie】处理器 */
public abstract class CookieHandler {
	
	/**实例化*/
	@SuppressWarnings("unused")
	private class Instance{}
	
	/**
	 * Attribute
	 * @description 定义【属性】类型 */
	public static enum Attribute{
		
		/**名称*/
		Name, 
		
		/**值*/
		Value, 
		
		/**存活期*/
		MaxAge, 
		
		/**域*/
		Domain, 
		
		/**路径*/
		Path,
		
		/**安全*/
		Secure,
		
		/**注释*/
		Comment,
		
		/**版本*/
		Version
	}
	
	/**
	 * 新建Cookie
	 * @description 定义【新建】Cookie方法
	 * @param response 网络响应
	 * @param parms 参数集
	 * @return 【true】 新建Cookie成功，【false】 新建Cookie失败
	 * @throws 异常信息 */
	public static Boolean Create(HttpServletResponse response, Map<Attribute, Object> parms) throws Exception{
		
		// 定义成功标识，默认为false
		Boolean _flag = false;
		
		// 判断网络响应和参数集合不为null
		if(UtilHandler.IsNotNull(response) && UtilHandler.IsNotEmpty(parms) && !_flag){
			
			// 初始化Cookie
			Cookie _cookie = new Cookie(UtilHandler.ToString(parms.get(Attribute.Name), null), UtilHandler.ToString(parms.get(Attribute.Value), null));
			
			// 设置Cookie属性
			_cookie.setMaxAge(UtilHandler.ToInteger(parms.get(Attribute.MaxAge), -1));
			_cookie.setDomain(UtilHandler.ToString(parms.get(Attribute.Domain), ""));
			_cookie.setPath(UtilHandler.ToString(parms.get(Attribute.Path), "/"));
			_cookie.setSecure(UtilHandler.ToBoolean(parms.get(Attribute.Secure), false));
			_cookie.setComment(UtilHandler.ToString(parms.get(Attribute.Comment), ""));
			_cookie.setVersion(UtilHandler.ToInteger(parms.get(Attribute.Version), 0));
			
			// 写入响应中
			response.addCookie(_cookie);
			
			// 重置Cookie新建标识
			_flag = true;
		}
		
		// 返回成功标识
		return _flag;
	}
	
	/**
	 * 移除Cookie
	 * @description 定义【移除】Cookie方法
	 * @param request Cookie集
	 * @param parms Cookie名称
	 * @return 【true】 移除Cookie成功，【false】 移除Cookie失败 */
	public static Boolean Remove(HttpServletRequest request, String parms){
		
		// 定义成功标识，默认为false
		Boolean _flag = false;
		
		// 判断网络请求与需要移除的Cookie名称不为Null或为空
		if(UtilHandler.IsNotNull(request) && UtilHandler.IsNotEmpty(parms)){
			
			// 取出网络请求集合
			Cookie[] _cookieArray = request.getCookies();
			
			// 判断网络请求集合不为null和空
			if(UtilHandler.IsNotEmpty(_cookieArray)){
				
				// 遍历网络请求集合
				for(Cookie cookie:_cookieArray){
					
					// 判断网络Cookie以及名称相匹配
					if(UtilHandler.IsNotNull(cookie) && cookie.getName().equals(parms)){
						
						// 移除Cookie属性，0为立即清除
						cookie.setMaxAge(0);
						
						// 重置Cookie移除标识
						_flag = true;
						break;
					}
				}
			}
		}
		
		// 返回成功标识
		return _flag;
	}
	
	/**
	 * 清空Cookie
	 * @description 定义【清空】Cookie方法
	 * @param request Cookie集
	 * @return 【true】 清空Cookie成功，【false】 清空Cookie失败 */
	public static Boolean Clear(HttpServletRequest request){
		
		// 定义成功标识，默认为false
		Boolean _flag = false;
		
		// 判断网络请求不为Null
		if(UtilHandler.IsNotNull(request)){
			
			// 取出网络请求集合
			Cookie[] _cookieArray = request.getCookies();
			
			// 判断网络请求集合不为null和空
			if(UtilHandler.IsNotEmpty(_cookieArray)){
				
				// 遍历网络请求集合
				for(Cookie cookie:_cookieArray){
					
					// 判断网络Cookie匹配
					if(UtilHandler.IsNotNull(cookie)){
						
						// 移除Cookie属性，0为立即清除
						cookie.setMaxAge(0);
						
						// 重置Cookie移除标识
						_flag = true;
					}
				}
			}
		}
		
		// 返回成功标识
		return _flag;
	}
	
	/**
	 * 修改Cookie
	 * @description 定义【修改】Cookie方法
	 * @param request Cookie集
	 * @param parms 参数集
	 * @return 【true】 修改Cookie成功，【false】 修改Cookie失败
	 * @throws 异常信息 */
	public static Boolean Modify(HttpServletRequest request, Map<Attribute, Object> parms) throws Exception{
		
		// 定义成功标识，默认为false
		Boolean _flag = false;
		
		// 判断网络请求与参数集不为Null或为空
		if(UtilHandler.IsNotNull(request) && UtilHandler.IsNotEmpty(parms)){
			
			// 取出网络请求集合
			Cookie[] _cookieArray = request.getCookies();
			
			// 判断网络请求集合不为null和空
			if(UtilHandler.IsNotEmpty(_cookieArray)){
				
				// 遍历网络请求集合
				for(Cookie cookie:_cookieArray){
					
					// 判断网络Cookie以及名称相匹配
					if(UtilHandler.IsNotNull(cookie) && UtilHandler.ToString(parms.get(Attribute.Name), "").equals(cookie.getName())){
						
						// 设置Cookie属性
						cookie.setValue(UtilHandler.ToString(parms.get(Attribute.Value), null));
						cookie.setMaxAge(UtilHandler.ToInteger(parms.get(Attribute.MaxAge), -1));
						cookie.setDomain(UtilHandler.ToString(parms.get(Attribute.Domain), ""));
						cookie.setPath(UtilHandler.ToString(parms.get(Attribute.Path), "/"));
						cookie.setSecure(UtilHandler.ToBoolean(parms.get(Attribute.Secure), false));
						cookie.setComment(UtilHandler.ToString(parms.get(Attribute.Comment), ""));
						cookie.setVersion(UtilHandler.ToInteger(parms.get(Attribute.Version), 0));
						
						// 重置Cookie修改标识
						_flag = true;
						break;
					}
				}
			}
		}
		
		// 返回成功标识
		return _flag;
	}
	
	/**
	 * 查找Cookie
	 * @description 定义【查找】Cookie方法
	 * @param request Cookie集
	 * @param parms Cookie名称
	 * @return 匹配Cookie的属性集，未找到则为空集合
	 * @throws 异常信息 */
	public static Map<Attribute, Object> Search(HttpServletRequest request, String parms) throws Exception{
		
		// 定义返回值
		Map<Attribute, Object> _result = new HashMap<Attribute, Object>();
		
		// 判断网络请求与指定Cookie名称不为Null和空
		if(UtilHandler.IsNotNull(request) && UtilHandler.IsNotBlank(parms)){
			
			// 取出网络请求集合
			Cookie[] _cookieArray = request.getCookies();
			
			// 判断网络请求集合不为null和空
			if(UtilHandler.IsNotEmpty(_cookieArray)){
				
				// 遍历网络请求集合
				for(Cookie cookie:_cookieArray){
					
					// 判断网络Cookie以及名称相匹配
					if(UtilHandler.IsNotNull(cookie) && cookie.getName().equals(parms)){
						
						// 获取Cookie属性
						_result.put(Attribute.Name, cookie.getName());					// 名称
						_result.put(Attribute.Value, cookie.getValue());					// 值
						_result.put(Attribute.MaxAge, cookie.getMaxAge());				// 存活期
						_result.put(Attribute.Path, cookie.getPath());					// 路径
						break;
					}
				}
			}
		}
		
		// 返回值
		return _result;
	}
	
	/**
	 * 测试停止符
	 */
	@Deprecated
	public static void main(String[] args){}
}
