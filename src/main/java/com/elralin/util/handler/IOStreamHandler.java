/*
 * Static helpers that wrap a servlet request's input stream or a response's output stream in a
 * buffered reader or writer, then close the whole chain. ReaderInputStream returns the request
 * body as one buffer, with lines joined and no separators because readLine drops line endings.
 * ReaderOutputStream writes nothing and returns only the writer's default string form, its class
 * name and hash code. Both return an empty buffer for a null argument.
 */
package com.elralin.util.handler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * IOStreamHandler
 * @description 定义【IO流】处理器 */
public abstract class IOStreamHandler {
	
	/**实例化*/
	@SuppressWarnings("unused")
	private class Instance{}
	
	/**
	 * 读取字节输入流
	 * @description 定义【读取】字节输入流方法
	 * @param request 请求
	 * @return 输入流内容
	 * @throws 异常 */
	public static StringBuffer ReaderInputStream(HttpServletRequest request) throws Exception{
		
		// 初始化返回值
		StringBuffer _result = new StringBuffer();
		
		// 判断请求不为Null
		if(UtilHandler.IsNotNull(request)){
			
			// 获取请求中的流
			ServletInputStream _servletInputStream = request.getInputStream();
			
			// 初始化输入流读取器
			InputStreamReader _inputStreamReader = new InputStreamReader(_servletInputStream);
			
			// 初始化缓冲器
			BufferedReader _bufferedReader = new BufferedReader(_inputStreamReader);
			
			// 定义临时变量
			String _temp = "";
			
			// 读取请求中的数据
			while(UtilHandler.IsNotNull(_temp = _bufferedReader.readLine())){
				
				// 写入返回值
				_result.append(_temp);
			}
			
			// 关闭缓冲器
			if(UtilHandler.IsNotNull(_bufferedReader)){
				// Closing the buffered reader also closes the reader and the servlet stream it
				// wraps, so the request body cannot be read again after this method.
				_bufferedReader.close();
			}
			
			// 关闭输入流读取器
			if(UtilHandler.IsNotNull(_inputStreamReader)){
				_inputStreamReader.close();
			}
			
			// 关闭输入流
			if(UtilHandler.IsNotNull(_servletInputStream)){
				// The request stream is closed even though it was read here with the platform
				// default charset, so callers must use this method as the only reader of the body.
				_servletInputStream.close();
			}
		}
		
		// 返回值
		return _result;
	}
	
	/**
	 * 读取字节输出流
	 * @description 包装响应输出流，返回缓冲器的字符串表示后关闭输出流
	 * @param response 响应
	 * @return 缓冲器的字符串表示
	 * @throws 异常 */
	public static StringBuffer ReaderOutputStream(HttpServletResponse response) throws Exception{
		
		// 初始化返回值
		StringBuffer _result = new StringBuffer();
		
		// 判断响应不为Null
		if(UtilHandler.IsNotNull(response)){
			
			// 获取响应中的流
			ServletOutputStream _servletOutputStream = response.getOutputStream();
			
			// 初始化输出流输出器
			OutputStreamWriter _outputStreamWriter = new OutputStreamWriter(_servletOutputStream);
			
			// 初始化缓冲器
			BufferedWriter _bufferedWriter = new BufferedWriter(_outputStreamWriter);
			
			// 写入返回值
			_result.append(_bufferedWriter.toString());
			
			// 关闭缓冲器
			if(UtilHandler.IsNotNull(_bufferedWriter)){
				// Closing the buffered writer flushes its buffer, which is empty because nothing
				// was written, and closes the writer and stream it wraps.
				_bufferedWriter.close();
			}
			
			// 关闭输出流输出器
			if(UtilHandler.IsNotNull(_outputStreamWriter)){
				_outputStreamWriter.close();
			}
			
			// 关闭输出流
			if(UtilHandler.IsNotNull(_servletOutputStream)){
				// Closing the response stream ends the response output, so call this only after
				// everything else has been written to the response.
				_servletOutputStream.close();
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
