/*
 * Streams bytes in 10 KB chunks for two cases: copying a remote URL's content into a local file,
 * and sending a local file to an HTTP client as a download attachment. Both methods first swap
 * path separators, and both return without doing anything, and without an error, when their
 * arguments are blank or null or, for the servlet case, when the path is not an existing regular
 * file.
 */
package com.elralin.util.tool;

import com.elralin.util.handler.UtilHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * DownloadTool
 * @discription 下载工具类
 */
public abstract class DownloadTool {
	
	private class Instance {
	}
	
	/**
	 * DownloadToRemote
	 * @discription 下载远程文件到指定路径
	 * @param absoluteFileUrl 自定义
	 * @param absoluteSavePath 自定义
	 * @throws Exception
	 */
	public static void DownloadToRemote(String absoluteFileUrl, String absoluteSavePath) throws Exception {
		// A blank URL or save path makes the call a silent no-op.
		if(UtilHandler.IsNotBlank(absoluteFileUrl) && UtilHandler.IsNotBlank(absoluteSavePath)) {
			// 兼容性处理 : URL 默认 /
			absoluteFileUrl = absoluteFileUrl.replace(File.separator, "/");
			// 兼容性处理 : windows 默认 \
			absoluteSavePath = absoluteSavePath.replace("/", File.separator);
			// The earlier replace matters only where the separator is a backslash, turning "a\b"
			// into "a/b"; on '/' systems it changes nothing.
			final URL _url = new URL(absoluteFileUrl);
			final URLConnection _urlConnection = _url.openConnection();
			final InputStream _inputStream = _urlConnection.getInputStream();
			// Creates the target file or truncates an existing one before any byte is read.
			final FileOutputStream _fileOutputStream = new FileOutputStream(absoluteSavePath);
			int _len = -1;
			byte[] _buffer = new byte[10 * 1024];
			// read returns -1 at end of stream, and only _len bytes are written because the last
			// chunk may be partial: a 25 KB body arrives as 10240, 10240 and 5120 bytes.
			while((_len = _inputStream.read(_buffer)) != -1) {
				_fileOutputStream.write(_buffer, 0, _len);
			}
			if(UtilHandler.IsNotNull(_fileOutputStream)) {
				_fileOutputStream.close();
			}
			if(UtilHandler.IsNotNull(_inputStream)) {
				_inputStream.close();
			}
		}
	}
	
	/**
	 * DownloadToLocal
	 * @discription 将指定文件下载到客户端
	 * @param request : javax.servlet.http.HttpServletRequest
	 * @param response : javax.servlet.http.HttpServletResponse
	 * @param absoluteFilePath 自定义
	 * @throws Exception
	 */
	public static void DownloadToLocal(HttpServletRequest request, HttpServletResponse response, String absoluteFilePath) throws Exception {
		if(UtilHandler.IsNotNull(request) && UtilHandler.IsNotNull(response) && UtilHandler.IsNotBlank(absoluteFilePath)) {
			// 兼容性处理
			absoluteFilePath = absoluteFilePath.replace("/", File.separator);
			// 全面性处理
			Path _path = Paths.get(absoluteFilePath);
			// Directories and missing paths fall through, leaving the response untouched.
			if(_path.toFile().exists() && _path.toFile().isFile()) {
				// 获取File信息
				String _fileName = _path.toFile().getName();
				// 转码
				if(StringUtils.contains(request.getHeader("USER-AGENT"), "MSIE") || StringUtils.contains(request.getHeader("USER-AGENT"), "Mozilla")) {
					// IE浏览器，只能采用URLEncoder编码
					_fileName = URLEncoder.encode(_path.toFile().getName(), "UTF-8");
				} else {
					// User agents containing neither "MSIE" nor "Mozilla" get the name
					// percent-encoded from its ISO8859-1 bytes instead of UTF-8.
					_fileName = URLEncoder.encode(_path.toFile().getName(), "ISO8859-1");
				}
				// 重置response
				response.reset();
				// attachment 下载 ; inline 在线打开
				response.setHeader("Content-Disposition", "attachment; filename=\"".concat(_fileName).concat("\""));
				// A generic binary type, together with the attachment disposition above, makes the
				// client save the file instead of rendering it.
				response.setContentType("application/octet-stream;charset=UTF-8");
				// 创建输入流对象
				FileInputStream _fileInputStream = new FileInputStream(_path.toFile());
				// 获取response响应流对象，基于请求响应模型
				OutputStream _outputStream = response.getOutputStream();
				// 循环流off=-1结束
				int _len = -1;
				byte[] _buffer = new byte[10 * 1024];
				while((_len = _fileInputStream.read(_buffer)) != -1) {
					_outputStream.write(_buffer, 0, _len);
				}
				// 释放与此流关联的资源
				if(UtilHandler.IsNotNull(_outputStream)) {
					_outputStream.close();
				}
				if(UtilHandler.IsNotNull(_fileInputStream)) {
					_fileInputStream.close();
				}
				// Flushes output buffer
				response.flushBuffer();
			}
		}
	}
	
	// 入口
	@Deprecated
	public static void main(String[] args) {
	}

}
