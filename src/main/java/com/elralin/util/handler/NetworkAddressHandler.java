/*
 * Static helpers that find host addresses: the local host's IP, the MAC of the interface bound to
 * it, a client's IP taken from proxy headers or the socket peer, and the server's public IP
 * scraped from an HTML page fetched over HTTP. No method keeps state beyond the fixed page URL.
 * Lookup, network and I/O failures are thrown to the caller, not caught.
 */
package com.elralin.util.handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * NetworkAddressHandler
 * @description 定义【网络地址】处理器 */
public abstract class NetworkAddressHandler {
	
	/**实例化*/
	@SuppressWarnings("unused")
	private class Instance{}
	
	/**Ping地址*/
	private static final String Ping_Url = "http://ip.chinaz.com";
	
	/**
	 * 【在服务器内】获取本地主机IP地址
	 * @description 定义【在服务器内】获取本地主机IP地址方法
	 * @return 本地主机IP地址
	 * @throws 异常信息 */
	public static String getHostAddressForServerToLocal() throws Exception{
		
		// 初始化【IP地址】实例
		InetAddress inetAddress = null;
		
		// 获取本地主机【IP地址】实例
		inetAddress = InetAddress.getLocalHost();
		
		// 返回值
		return inetAddress.getHostAddress();
	}
	
	/**
	 * 【在服务器内】获取本地主机MAC地址
	 * @description 定义【在服务器内】获取本地主机MAC地址方法
	 * @return 网卡接口MAC地址
	 * @throws 异常信息 */
	public static String getHostHardwareAddressForServerToLocal() throws Exception{
		
		// 返回值初始化
		String _result = "";
		
		// 初始化【IP地址】实例
		InetAddress inetAddress = null;
		
		// 获取本地主机【IP地址】实例
		inetAddress = InetAddress.getLocalHost();
		
		// 初始化【网卡接口】实例
		NetworkInterface networkInterface = null; 
		
		// 获取网卡，获取地址
		networkInterface = NetworkInterface.getByInetAddress(inetAddress);
		
		// 判断网卡接口不为Null
		if(UtilHandler.IsNotNull(networkInterface)){
			
			// 字节序数组
			byte[] _hardwareAddress = new byte[] {};
			
			// 获取[MAC地址]
			_hardwareAddress = networkInterface.getHardwareAddress();
			
			// 回环等接口没有[MAC地址]
			if(_hardwareAddress == null){
				// getHardwareAddress gives null for loopback and other interfaces with no MAC, so
				// an empty string comes back then, as it does when no interface owns the local
				// address.
				return _result;
			}
			
			// 遍历[MAC地址]序列
			for(int i=0; i<_hardwareAddress.length; i++){
				// Each byte becomes two uppercase hex digits with a dash after all but the last,
				// e.g. bytes 0x00 0x1A 0x2B give 00-1A-2B; a negative byte prints unsigned, so -1
				// gives FF.
				_result += String.format("%02X%s", _hardwareAddress[i], (i < _hardwareAddress.length - 1) ? "-" : "");
			}
		}
		
		// 返回值
		return _result;
	}
	
	/**
	 * 【在服务器内】获取用户端IP地址
	 * @description 定义【在服务器内】获取用户端IP地址方法
	 * @param request 请求
	 * @return 用户端IP地址
	 * @throws 异常信息 */
	public static String getHostAddressForClientToLocalOrRemote(HttpServletRequest request) throws Exception{
		
		// 返回值初始化
		String _result = "";
		
		// 获取用户端IP地址
		/**
		 * ①Proxy-Client-IP和WL-Proxy-Client-IP是apache服务器服务。
		 * ②HTTP_CLIENT_IP和HTTP_X_FORWARDED_FOR是使用代理的用户IP地址。
		 * ③X-Real-IP是NGINX服务器代理。
		 */
		if(!"unknown".equalsIgnoreCase(request.getHeader("X-Real-IP")))
			_result = request.getHeader("X-Real-IP");
		// Each step keeps the current value if it is non-blank and otherwise tries the next
		// header. A missing header, or one whose value is "unknown" in any case, yields null, so
		// the chain moves on. Header lookup is case-insensitive, so "X-forwarded-for" also matches
		// X-Forwarded-For.
		_result = UtilHandler.IsNotBlank(_result) ? _result : (!"unknown".equalsIgnoreCase(request.getHeader("X-forwarded-for")) ? request.getHeader("X-forwarded-for") : null);
		_result = UtilHandler.IsNotBlank(_result) ? _result : (!"unknown".equalsIgnoreCase(request.getHeader("Proxy-Client-IP")) ? request.getHeader("Proxy-Client-IP") : null);
		_result = UtilHandler.IsNotBlank(_result) ? _result : (!"unknown".equalsIgnoreCase(request.getHeader("WL-Proxy-Client-IP")) ? request.getHeader("WL-Proxy-Client-IP") : null);
		_result = UtilHandler.IsNotBlank(_result) ? _result : (!"unknown".equalsIgnoreCase(request.getHeader("HTTP_CLIENT_IP")) ? request.getHeader("HTTP_CLIENT_IP") : null);
		_result = UtilHandler.IsNotBlank(_result) ? _result : (!"unknown".equalsIgnoreCase(request.getHeader("HTTP_X_FORWARDED_FOR")) ? request.getHeader("HTTP_X_FORWARDED_FOR") : null);
		// When every header is blank or "unknown", the socket peer address is used, which is the
		// nearest proxy's address if the request came through one.
		_result = UtilHandler.IsNotBlank(_result) ? _result : request.getRemoteAddr();
		
		// 若返回值为多级代理，则取出第一个值返回
		if(UtilHandler.IsNotBlank(_result) && _result.contains(",")){
			String[] _tempArray = _result.split(",");
			
			// 获取用户IP地址
			if(_tempArray.length > 0 && !"unknown".equalsIgnoreCase(_tempArray[0]))
				_result = _tempArray[0];
		}
		
		// 返回值
		return _result;
	}
	
	/**
	 * 【在服务器内】获取服务器外网IP地址
	 * @description 定义【在服务器内】获取服务器外网IP地址方法
	 * @return 服务器外网IP地址
	 * @throws 异常信息 */
	public static String getHostAddressForServerToRemote() throws Exception{
		
		// 返回值初始化
		String _result = "";
		
		// 初始化输出流
		StringBuilder _outputStr = new StringBuilder();
		
		// 初始化地址
		URL url = new URL(Ping_Url);
		
		//返回结果
		HttpURLConnection _httpURLConnection = (HttpURLConnection) url.openConnection();
		
		// 得到网络返回的输入流
		InputStream _inputStream = _httpURLConnection.getInputStream();
		
		// 初始化输入流读取器
		InputStreamReader _inputStreamReader = new InputStreamReader(_inputStream, "UTF-8");
		
		// 初始化缓冲器
		BufferedReader _bufferedReader = new BufferedReader(_inputStreamReader);
		
		// 临时变量，用于装置每行数据
		String _temp = "";
		
		// 读取每行数据
		while(UtilHandler.IsNotNull(_temp = _bufferedReader.readLine())){
			
			// 写入输出流
			_outputStr.append(_temp.concat("\r\n")); 
		}
		
		// 关闭缓冲器
		if(UtilHandler.IsNotNull(_bufferedReader))
			_bufferedReader.close();
		
		// 初始化正则表达式，提取返回结果中的IP
		Pattern _pattern = Pattern.compile("\\<dd class\\=\"fz24\">(.*?)\\<\\/dd>");
		
		// 初始化匹配器
		Matcher _matcher = _pattern.matcher(_outputStr.toString());
		
		// 找到IP则赋给返回值，否则返回空字符串
		if (_matcher.find())
			_result = _matcher.group(1);
		
		// 返回值
		return _result;
	}
	
	/**
	 * 测试停止符
	 */
	@Deprecated
	public static void main(String[] args){}
}
