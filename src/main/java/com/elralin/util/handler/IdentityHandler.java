package com.elralin.util.handler;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * IdentityHandler
 * @description 定义【身份】处理器 */
public abstract class IdentityHandler {
	
	/**实例化*/
	@SuppressWarnings("unused")
	private class Instance{}
	
	/**
	 * 生成UUID
	 * @description 定义生成UUID方法
	 * @return 一组UUID */
	public static String UUID(){
		return String.valueOf(UUID.randomUUID());
	}
	
	/**
	 * 生成基础身份编码
	 * @description 定义【生成】基础身份编码方法
	 * @return 基础身份编码
	 * @throws 异常信息 */
	public static String BaseIdentityCode() throws Exception{
		
		// 获取当前系统时间
		long _currentTimeMillis = System.currentTimeMillis();
		
		// 获取随机数
		int _nextInt = new SecureRandom().nextInt();
		
		// 加密好的Base编码
		String _base64Encrypt = SecurityHandler.Base64Encrypt(String.valueOf(_currentTimeMillis + _nextInt));
		
		// 返回值
		return _base64Encrypt;
	}
	
	/**
	 * 生成应用身份编码
	 * @description 定义【生成】应用身份编码方法
	 * @return 应用身份编码 */
	public static String AppIdentityCode(){
		
		// 获取当前系统时间
		long _currentTimeMillis = System.currentTimeMillis();
		
		// 获取随机数
		int _nextInt = new SecureRandom().nextInt(999);
		
		// 返回值
		return new StringBuilder().append(_nextInt).append("-").append(_currentTimeMillis).toString();
	}
	
	/**
	 * 获取应用开启标识
	 * @description 定义【获取】应用开启标识方法
	 * @param appIdentityCode 【应用身份编码】的内容
	 * @param baseIdentityCode 【基础身份编码】的内容
	 * @return 应用开启标识
	 * @throws 异常信息 */
	public static String GetAppOpenId(String appIdentityCode, String baseIdentityCode) throws Exception{
		
		// 初始化【字符串缓冲器】
		StringBuffer _result = new StringBuffer();
		
		// 判断【应用身份编码】和【基础身份编码】不为空
		if(UtilHandler.IsNotBlank(appIdentityCode) && UtilHandler.IsNotBlank(baseIdentityCode)){
			
			// 生成【应用开启标识】的内容
			_result.append(new StringBuilder()
					.append(SecurityHandler.Base64Encrypt(appIdentityCode).substring(0, 2))	// 取【应用身份编码】Base码的前两位
					.append("-").append(baseIdentityCode));									// 将【基础身份编码】追加在后，中间不做转换
		}
		
		// 返回值
		return _result.toString();
	}
	
	/**
	 * 获取基础身份编码
	 * @description 定义【获取】基础身份编码方法
	 * @param appOpenId 【应用开启标识】的内容
	 * @param appIdentityCode 【应用身份编码】的内容
	 * @return 基础身份编码
	 * @throws 异常信息 */
	public static String GetBaseIdentityCode(String appOpenId, String appIdentityCode) throws Exception{
		
		// 初始化【字符串缓冲器】
		StringBuffer _result = new StringBuffer();
		
		// 判断【应用开启标识】和【应用身份编码】不为空
		if(UtilHandler.IsNotBlank(appOpenId) && UtilHandler.IsNotBlank(appIdentityCode)){
			
			// 验证【应用开启标识】与【应用身份编码】是否匹配
			if(appOpenId.substring(0, 2).equals(SecurityHandler.Base64Encrypt(appIdentityCode).substring(0, 2))){
				
				// 匹配则留取【应用开启标识】的【应用身份编码】前两位Base码后部分内容，即【基础身份编码】
				for(int x=3; x<appOpenId.length(); x++){
					_result.append(appOpenId.charAt(x));
				}
			}else{
				
				// 不匹配，则返回【应用身份编码】Base码的前两位，以逗号重复拼接
				_result.append(new StringBuilder()
						.append(SecurityHandler.Base64Encrypt(appIdentityCode).substring(0, 2))
						.append(",")
						.append(SecurityHandler.Base64Encrypt(appIdentityCode).substring(0, 2)));
			}
		}
		
		// 返回值
		return _result.toString();
	}
	
	/**
	 * 测试停止符
	 */
	@Deprecated
	public static void main(String[] args){}
}
