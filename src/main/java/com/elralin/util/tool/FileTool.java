package com.elralin.util.tool;

import com.elralin.util.handler.UtilHandler;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class FileTool
{
	private class Instance
	{}
	
	/**
	 * 根据文件路径修改文件名
	 * 
	 * @param path 文件路径(含文件名)
	 * @param param 文件重命名
	 * @return 成功返回true，反之返回false
	 */
	public static Boolean ReNameFile(String path , String param)
	{
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(path) && UtilHandler.IsNotBlank(param)) 
		{
			path = path.replace("/", File.separator);
			Path _path = Paths.get(path);
			if(_path.toFile().exists() && _path.toFile().isFile())
			{
				// Directory and extension are kept and only the base name changes; for example
				// "/a/b.txt" with "c" becomes "/a/c.txt". A name without "." keeps no extension.
				String _directory = _path.toFile().getAbsolutePath().substring(0 , _path.toFile().getAbsolutePath().lastIndexOf(File.separator)) , _suffix = _path.toFile().getName().contains(".") ? _path.toFile().getName().substring(_path.toFile().getName().lastIndexOf(".")) : "";
				// The result is whatever renameTo reports.
				_flag = _path.toFile().renameTo(Paths.get(_directory.concat(File.separator).concat(param).concat(_suffix)).toFile());
			}
		}
		return _flag;
	}
	
	@Deprecated
	public static void main(String[] args)
	{}
}
