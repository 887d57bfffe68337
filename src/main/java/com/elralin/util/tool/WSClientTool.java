/*
 * Posts a SOAP envelope over HTTP and returns a map with the response status code, the status
 * message and the XML body converted by XmlToDom4jTool, under the keys code, message and data. The
 * map stays empty when the URL or the message is blank.
 */
package com.elralin.util.tool;

import com.elralin.util.handler.UtilHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * <b><font size='6'>WS(WebService)客户端工具类库</font></b>
 *
 */
public abstract class WSClientTool {
  private class Instance {}

  /**
   * 发送Soap消息
   * 
   * @param url 服务器地址
   * @param parms Soap消息字符
   * @return 包含code、message、data的Map
   */
  public static Map<String, Object> MsgRequest(String url, String parms) throws Exception {
    Map<String, Object> _result = new HashMap<String, Object>();
    // The URL is percent-decoded before use, so %3A becomes a colon. Platform separators are
    // turned into slashes first, which only changes backslashes on systems that use them.
    if (UtilHandler.IsNotBlank(url) && UtilHandler.IsNotBlank(parms)) {
      // 相对url
      url = url.replace(File.separator, "/");
      // 通讯双方与HTTP协议之间的交流内容
      URL _url = new URL(URLDecoder.decode(url, "UTF-8"));
      // 通过_url的Url连接
      HttpURLConnection _httpURLConnection = (HttpURLConnection) _url.openConnection();
      // 连接写入
      _httpURLConnection.setDoOutput(true);
      // 连接输入
      _httpURLConnection.setDoInput(true);
      // Post请求方式
      _httpURLConnection.setRequestMethod("POST");
      // Post请求不能使用缓存
      _httpURLConnection.setUseCaches(false);
      // 客户端的HTTP代理名称
      _httpURLConnection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
      // Soap消息的内容类型与动作
      _httpURLConnection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
      // SOAPAction is sent as a quoted empty string.
      _httpURLConnection.setRequestProperty("SOAPAction", "\"\"");
      // 连接
      _httpURLConnection.connect();
      // 输出数据到服务器
      DataOutputStream _dataOutputStream = new DataOutputStream(_httpURLConnection.getOutputStream());
      // The envelope is written as UTF-8 to match the charset declared in Content-Type. The stream
      // is closed before the response is read.
      _dataOutputStream.write(parms.getBytes("UTF-8"));
      _dataOutputStream.flush();
      _dataOutputStream.close();
      // 获取响应报文数据，错误状态（如Soap Fault）时读取错误流
      InputStream _inputStream = _httpURLConnection.getResponseCode() < 400 ? _httpURLConnection.getInputStream() : _httpURLConnection.getErrorStream();
      ByteArrayOutputStream _byteArrayOutputStream = new ByteArrayOutputStream();
      // Reading until -1 collects bodies longer than the 10 KB buffer in full; the collected bytes
      // are then decoded as UTF-8.
      byte[] _buffer = new byte[1024 * 10];
      int _len;
      while ((_len = _inputStream.read(_buffer)) != -1) {
        _byteArrayOutputStream.write(_buffer, 0, _len);
      }
      _inputStream.close();
      // getResponseCode returns the status already received, so calling it again here does not
      // resend the request.
      _result.put("code", _httpURLConnection.getResponseCode());
      _result.put("message", _httpURLConnection.getResponseMessage());
      _result.put("data", XmlToDom4jTool.ParsexmlMap(new String(_byteArrayOutputStream.toByteArray(), "UTF-8")));
    }
    return _result;
  }

  @Deprecated
  public static void main(String[] args) {}
}
