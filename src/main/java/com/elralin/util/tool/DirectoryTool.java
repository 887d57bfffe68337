package com.elralin.util.tool;

import com.elralin.util.handler.UtilHandler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * DirectoryTool
 * @discription 目录工具类
 */
public abstract class DirectoryTool {
	
	private class Instance {
	}
	
	/**
	 * Validate
	 * @discription 验证目录
	 * @param path 自定义
	 * @return 如果 path 参数不为空值、0 长度或空格且目录存在则返回 true，否则不存在 false
	 */
	public static Boolean Validate(String path) {
		// 默认结果
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(path)) {
			// 兼容性处理
			path = path.replace("/", File.separator);
			// 全面性处理
			Path _path = Paths.get(path);
			_flag = _path.toFile().exists() && _path.toFile().isDirectory() ? true : false;
		}
		return _flag;
	}
	
	/**
	 * Create
	 * @discription 创建目录
	 * @param path 自定义
	 * @return 如果 path 参数不为空值、0 长度或空格且目录不存在则创建后并返回 true，否则 false
	 * @throws Exception
	 */
	public static Boolean Create(String path) throws Exception {
		// 默认结果
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(path)) {
			// 兼容性处理
			path = path.replace("/", File.separator);
			// 全面性处理
			final Path _oldPath = Paths.get(path);
			if(!_oldPath.toFile().exists()) {
				final Path _newPath = Files.createDirectory(_oldPath);
				_flag = _newPath.toFile().exists() && _newPath.toFile().isDirectory() ? true : false;
			}
		}
		return _flag;
	}
	
	/**
	 * Remove
	 * @discription 移除目录
	 * @param path 自定义
	 * @return 如果 path 参数不为空值、0 长度或空格且目录存在则移除后并返回 true，否则 false
	 * @throws Exception
	 */
	public static Boolean Remove(String path) throws Exception {
		// 默认结果
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(path)) {
			// 兼容性处理
			path = path.replace("/", File.separator);
			// 全面性处理
			final Path _path = Paths.get(path);
			if(_path.toFile().exists() && _path.toFile().isDirectory()) {
				_flag = Files.deleteIfExists(_path);
			}
		}
		return _flag;
	}
	
	/**
	 * Clear
	 * @discription 清空目录
	 * @param path 自定义
	 * @return 如果 path 参数不为空值、0 长度或空格且目录存在则清空后并返回 true，否则 false
	 * @throws Exception
	 */
	public static Boolean Clear(String path) throws Exception {
		// 默认结果
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(path)) {
			// 兼容性处理
			path = path.replace("/", File.separator);
			// 全面性处理
			final Path _path = Paths.get(path);
			if(_path.toFile().exists() && _path.toFile().isDirectory()) {
				File[] _fileArray = _path.toFile().listFiles();
				if(UtilHandler.IsNotEmpty(_fileArray)) {
					_flag = true;
					// 循环文件或文件夹
					for(File file : _fileArray) {
						// 递归循环移除，任一项失败则结果为 false
						if(file.exists()) {
							if(file.isFile()) {
								_flag = file.delete() && _flag;
							} else if(file.isDirectory()) {
								_flag = Clear(file.getPath()) && Remove(file.getPath()) && _flag;
							}
						}
					}
				} else {
					// 空目录保留，视为清空成功
					_flag = true;
				}
			}
		}
		return _flag;
	}
	
	/**
	 * ReName
	 * @discription 重命名目录
	 * @param path 自定义
	 * @param param 自定义
	 * @return 如果 path 参数不为空值、0 长度或空格且目录存在则重命名后并返回 true，否则 false
	 */
	public static Boolean ReName(String path, String param) {
		// 默认结果
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(path) && UtilHandler.IsNotBlank(param)) {
			// 兼容性处理
			path = path.replace("/", File.separator);
			// 全面性处理
			final Path _path = Paths.get(path);
			if(_path.toFile().exists() && _path.toFile().isDirectory()) {
				_flag = _path.toFile().renameTo(Paths.get(
																_path.toFile().getAbsolutePath()
																	.substring(0, _path.toFile().getAbsolutePath().lastIndexOf(File.separator))
																	.concat(File.separator)
																	.concat(param)
																)
																.toFile());
			}
		}
		return _flag;
	}
	
	// 入口
	@Deprecated
	public static void main(String[] args) {
	}

}
