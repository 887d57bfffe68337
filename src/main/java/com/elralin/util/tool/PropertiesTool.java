/*
 * Loads a properties resource from the class path into a new Properties object, and returns an
 * empty one when the path is blank.
 */
package com.elralin.util.tool;

import com.elralin.util.handler.UtilHandler;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import org.quartz.utils.PropertiesParser;

/**
 * <b><font size='6'>资源(Properties)工具类库<BR>
 * 基于Maven主资源文件夹下的文件名称</font></b>
 *
 */
public abstract class PropertiesTool {

  private class Instance {}

  /**
   * 读取Url所指定的资源
   * 
   * @param path
   */
  public static Properties Reader(String path) throws Exception {
    Properties _result = new Properties();
    if (UtilHandler.IsNotBlank(path)) {
      // 绝对path
      path = path.replace(File.separator, "/");
      // 将资源文件读取到流
      InputStream _inputStream = PropertiesParser.class.getResourceAsStream(path);
      // A path without a leading slash resolves relative to the package of PropertiesParser, so
      // /configure/app.properties reads from the class-path root. A missing resource gives a null
      // stream, and load then throws.
      _result.load(_inputStream);
      _inputStream.close();
    }
    return _result;
  }

  @Deprecated
  public static void main(String[] args) {}
}
