/*
 * Sends a GET or POST built from a map of parameters using Apache HttpClient and returns the
 * response body as a string. Entries with a blank key or value are dropped. GET puts the rest into
 * a URL-encoded query string, and POST sends them as a UTF-8 form body. Any status other than 200
 * gives an empty string, and so does a blank URL or an empty map, with no request sent.
 */
package com.elralin.util.tool;

import com.elralin.util.handler.UtilHandler;

import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public abstract class HttpClientTool
{
	private class Instance
	{}
	
	/**
	 * GET方式获取数据响应
	 * 
	 * @param url 地址
	 * @param parms 请求内容
	 * @return 响应内容
	 */
	public static String GETModeResponse(String url , Map<String , Object> parms) throws Exception
	{
		StringBuffer _result = new StringBuffer();
		if(UtilHandler.IsNotBlank(url) && UtilHandler.IsNotEmpty(parms))
		{
			url = url.replace(File.separator, "/");
			StringBuffer _sb = new StringBuffer();
			for(Map.Entry<String, Object> entry : parms.entrySet())
			{
				// Values are turned into text with toString(), so any object type is accepted.
				if(UtilHandler.IsNotBlank(entry.getKey()) && UtilHandler.IsNotBlank(entry.getValue()))
				{
					_sb.append(URLEncoder.encode(entry.getKey(), "UTF-8").concat("=").concat(URLEncoder.encode(entry.getValue().toString(), "UTF-8")).concat("&"));
				}
			}
			// Drops the trailing "&". If every entry was skipped for a blank key or value, no query
			// is sent.
			String _parms = _sb.length() > 0 ? "?".concat(_sb.substring(0, _sb.length() - 1)) : "";
	    	// Keys and values are URL-encoded as UTF-8 above, which writes a space as "+"; it is
	    	// sent as "%20".
	    	_parms = _parms.replace("+" , "%20");
	    	HttpGet _httpGet = new HttpGet(url);
	    	// The query is added to the URI text as it stands, so a url that already has a "?"
	    	// ends up with a second one.
	    	_httpGet.setURI(new URI(_httpGet.getURI() + _parms));
	    	CloseableHttpResponse _closeableHttpResponse = HttpClients.createDefault().execute(_httpGet);
	    	// Only status 200 fills the result; the response is closed on every path that reaches
	    	// the request.
	    	if(200 == _closeableHttpResponse.getStatusLine().getStatusCode())
	    	{
	    		HttpEntity _httpEntity = _closeableHttpResponse.getEntity();
	    		// With no charset given, the body is decoded by the charset the response declares.
	    		_result.append(EntityUtils.toString(_httpEntity));
	    		EntityUtils.consume(_httpEntity);
	    	}
	    	_closeableHttpResponse.close();
		}
    	return _result.toString();
	}
	
	/**
	 * POST方式获取数据响应
	 * 
	 * @param url 地址
	 * @param parms 请求内容
	 * @return 响应内容
	 */
	public static String POSTModeResponse(String url , Map<String , Object> parms) throws Exception
	{
		StringBuffer _result = new StringBuffer();
		if(UtilHandler.IsNotBlank(url) && UtilHandler.IsNotEmpty(parms))
		{
			url = url.replace(File.separator, "/");
			List<NameValuePair> _parms = new ArrayList<NameValuePair>();
			for(Map.Entry<String, Object> entry : parms.entrySet())
			{
				if(UtilHandler.IsNotBlank(entry.getKey()) && UtilHandler.IsNotBlank(entry.getValue()))
				{
					_parms.add(new BasicNameValuePair(entry.getKey() , entry.getValue().toString()));
				}
			}
			HttpPost _httpPost = new HttpPost(url);
			// The parameters are URL-encoded as a UTF-8 form body; a list left empty still sends a
			// POST with an empty body.
			_httpPost.setEntity(new UrlEncodedFormEntity(_parms , "UTF-8"));
	    	CloseableHttpResponse _closeableHttpResponse = HttpClients.createDefault().execute(_httpPost);
	    	if(200 == _closeableHttpResponse.getStatusLine().getStatusCode())
	    	{
	    		HttpEntity _httpEntity = _closeableHttpResponse.getEntity();
	    		// UTF-8 is used when the response declares no charset.
	    		_result.append(EntityUtils.toString(_httpEntity , "UTF-8"));
	    		EntityUtils.consume(_httpEntity);
	    	}
	    	_closeableHttpResponse.close();
		}
		return _result.toString();
	}
	
	@Deprecated
	public static void main(String[] args)
	{}
}
