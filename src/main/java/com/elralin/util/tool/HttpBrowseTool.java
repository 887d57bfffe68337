/*
 * Opens a URL in the desktop browser, choosing how from the os.name system property. On macOS it
 * makes a reflective call, on Windows it uses rundll32, and elsewhere it runs the first command
 * from a fixed list that "which" can find. A blank URL does nothing.
 */
package com.elralin.util.tool;

import com.elralin.util.handler.UtilHandler;

import java.io.File;
import java.lang.reflect.Method;

public abstract class HttpBrowseTool
{
	private class Instance
	{}
	
	/**
	 * 根据操作系统调用浏览器打开地址
	 * 
	 * @param url 地址
	 */
	public static void OpenHttpBrowse(String url) throws Exception
	{
		if(UtilHandler.IsNotBlank(url)) 
		{
			// On Windows this turns backslashes into slashes; where the separator is already "/",
			// nothing changes.
			url = url.replace(File.separator, "/");
			String _osName = System.getProperty("os.name", "");
			if(_osName.startsWith("Mac OS")) 
			{
				Class<?> _fileManager = Class.forName("com.apple.eio.FileManager");
				Method _openURL = _fileManager.getDeclaredMethod("openURL" , new Class[] {String.class});
				_openURL.invoke(null , new Object[] {url});
			}
			else if(_osName.startsWith("Windows"))
			{
				Runtime.getRuntime().exec(new String[] {"rundll32" , "url.dll,FileProtocolHandler" , url});
			}
			else
			{
				String _browser = null;
				String[] _browsers = {"firefox" , "opera" , "konqueror" , "epiphany" , "mozilla" , "netscape"};
				// Browsers are tried in list order and the loop stops at the first whose which
				// lookup exits with 0. If none does, the exception below is thrown.
				for(int count = 0; count < _browsers.length && _browser == null; count++)
				{
					if(Runtime.getRuntime().exec(new String[] {"which" , _browsers[count]}).waitFor() == 0)
					{
						_browser = _browsers[count];
					}
				}
				if (UtilHandler.IsNotNull(_browser)) Runtime.getRuntime().exec(new String[] {_browser , url});
				else throw new Exception("Could not find web browser");
			}
		}
	}
	
	@Deprecated
	public static void main(String[] args)
	{}
}
