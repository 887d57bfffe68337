/*
 * Saves uploaded files to server directories in several ways. It can copy a caller's stream to a
 * path, parse a raw multipart request with Commons FileUpload, copy a File handed over by Struts2,
 * or write the files of a Spring multipart request from their bytes or through transferTo. Each
 * method converts forward slashes to the platform separator, creates missing target directories
 * with mkdirs, and does nothing when its argument checks fail. A saved file replaces any file of
 * the same name already in the target location.
 */
package com.elralin.util.tool;

import com.elralin.util.handler.UtilHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * <b><font size='6'>文件上传工具类库<BR>
 * 前置条件Dependency：<BR>
 * 依赖commons-fileupload.jar</font></b>
 *
 */
public abstract class UploadTool {
  private class Instance {}

  /**
   * 公共的客户端文件上传到服务器
   * 
   * @param inputStream 来自客户端的文件流
   * @param absoluteFilePath 服务器文件绝对路径
   * @throws Exception
   */
  public static void UploadForCommonToLocal(InputStream inputStream, String absoluteFilePath) throws Exception {
    // The directory is everything before the last separator, so /data/up/a.txt gives /data/up. The
    // path must contain a separator, otherwise substring(0, -1) throws. The caller's stream is
    // read to its end and closed here, so it cannot be reused afterwards.
    if (UtilHandler.IsNotNull(inputStream) && UtilHandler.IsNotBlank(absoluteFilePath)) {
      // 相对absoluteFilePath
      absoluteFilePath = absoluteFilePath.replace("/", File.separator);
      // 截取文件目录
      Path _path = Paths.get(absoluteFilePath.substring(0, absoluteFilePath.lastIndexOf(File.separator)));
      // 当目录不存在时创建之
      if (!_path.toFile().exists()) {
        _path.toFile().mkdirs();
      }
      // 获取输出流
      FileOutputStream _fileOutputStream = new FileOutputStream(absoluteFilePath);
      // The copy runs in 5 KB chunks and stops when read returns -1 at end of stream. Only the
      // count actually read is written, so the last partial chunk adds no stale bytes.
      byte[] _buffer = new byte[5 * 1024];
      int _len = 0;
      // 流写入
      while ((_len = inputStream.read(_buffer)) > 0) {
        _fileOutputStream.write(_buffer, 0, _len);
      }
      // 流关闭
      if (UtilHandler.IsNotNull(_fileOutputStream)) {
        _fileOutputStream.close();
      }
      if (UtilHandler.IsNotNull(inputStream)) {
        inputStream.close();
      }
    }
  }

  /**
   * Struts2插件的formData上传[Apache Commons FileUpload]=>将文件保存到本地
   * 
   * <form action="/struts2/uploadForStruts2ToLocal" method="post"
   *       enctype="multipart/form-data">
   *    <input type="file" name="upload"/><br/>
   *    <input type="submit" value="Save"/>
   * </form>
   * 
   * @param request => HttpServletRequest request
   * @param absoluteDirectoryPath 服务器文件夹绝对路径
   * @throws Exception
   */
  public static void UploadForStruts2ToLocal(HttpServletRequest request, String absoluteDirectoryPath) throws Exception {
    // The directory is created first because it also serves as the repository for temporary upload
    // files.
    if (UtilHandler.IsNotNull(request) && UtilHandler.IsNotBlank(absoluteDirectoryPath)) {
      // 相对absoluteDirectoryPath
      absoluteDirectoryPath = absoluteDirectoryPath.replace("/", File.separator);
      // 当目录不存在时创建之
      Path _path = Paths.get(absoluteDirectoryPath);
      if (!_path.toFile().exists()) {
        _path.toFile().mkdirs();
      }
      // Create a factory for disk-based file items
      DiskFileItemFactory _diskFileItemFactory = new DiskFileItemFactory();
      // Set factory constraints 内存里MB的临界值，当文件大于该值后将写入磁盘中
      _diskFileItemFactory.setSizeThreshold(1024 * 1024);
      // Set the repository location
      _diskFileItemFactory.setRepository(_path.toFile());
      // Create a new file upload handler
      ServletFileUpload _servletFileUpload = new ServletFileUpload(_diskFileItemFactory);
      // 限制单个文件大小1GB
      _servletFileUpload.setFileSizeMax(1024 * 1024 * 1024);
      // UTF-8 header decoding keeps non-ASCII file names intact. Items larger than 1 MB are
      // buffered as temporary files in the target directory, and any single file over 1 GB makes
      // the parse fail.
      _servletFileUpload.setHeaderEncoding("UTF-8");
      // Parse the request
      List<FileItem> _fileItemList = _servletFileUpload.parseRequest(request);
      // 遍历FileItem列表
      for (FileItem fileItem : _fileItemList) {
        // 将表单文件字段保存到文件中，未选择文件的字段没有文件名
        if (!fileItem.isFormField() && UtilHandler.IsNotBlank(fileItem.getName())) {
          // 上传的文件内容
          InputStream _inputStream = fileItem.getInputStream();
          // 文件名中可能含有路径信息，所以文件名要去掉路径只取文件名
          FileOutputStream _fileOutputStream = new FileOutputStream(Paths.get(absoluteDirectoryPath.concat(File.separator).concat(new File(fileItem.getName()).getName())).toFile());
          // The getName call above keeps only the last segment of the name the client sent, so
          // dir/a.txt is saved as a.txt in the target directory.
          byte[] _buffer = new byte[1024 * 4];
          int _len = 0;
          // 已读入存文件的内容为参数，写到文件中FileOutputStream
          while ((_len = _inputStream.read(_buffer)) > 0) {
            _fileOutputStream.write(_buffer, 0, _len);
          }
          // 流关闭
          if (UtilHandler.IsNotNull(_fileOutputStream)) {
            _fileOutputStream.close();
          }
          // After both streams are closed, delete removes the item's temporary data. This runs
          // only for saved items; form fields and file inputs left empty are skipped entirely.
          if (UtilHandler.IsNotNull(_inputStream)) {
            _inputStream.close();
          }
          // 删除处理文件上传时生成的临时文件
          fileItem.delete();
        }
      }
    }
  }

  /**
   * Struts2插件的formFile或formFileWithName&formFileContentType&formFileFileName上传将文件保存到本地
   * 
   * <form action="/struts2/uploadForStruts2ToLocal" method="post"
   *       enctype="multipart/form-data">
   *    <input type="file" name="uploadFile"/><br/>
   *    <input type="file" name="uploadFileWithName"/><br/>
   *    <input type="file" name="uploadFileWithContentType"/><br/>
   *    <input type="file" name="uploadFileWithFileName"/><br/>
   *    <input type="submit" value="Save"/>
   * </form>
   * 
   * @param file 上传的文件
   * @param absoluteFilePath 服务器文件绝对路径
   */
  public static void UploadForStruts2ToLocal(File file, String absoluteFilePath) throws Exception {
    // The source must be an existing regular file. It is copied, not moved, so the original stays
    // in place, and the directory of absoluteFilePath follows the same last-separator rule as
    // UploadForCommonToLocal.
    if (file.exists() && file.isFile() && UtilHandler.IsNotBlank(absoluteFilePath)) {
      // 相对absoluteFilePath
      absoluteFilePath = absoluteFilePath.replace("/", File.separator);
      // 截取文件目录
      Path _path = Paths.get(absoluteFilePath.substring(0, absoluteFilePath.lastIndexOf(File.separator)));
      // 当目录不存在时创建之
      if (!_path.toFile().exists()) {
        _path.toFile().mkdirs();
      }
      // 获取输入流与输出流
      FileInputStream _fileInputStream = new FileInputStream(file);
      // Opening the output truncates any existing file at that path before the copy starts.
      FileOutputStream _fileOutputStream = new FileOutputStream(absoluteFilePath);
      byte[] _buffer = new byte[5 * 1024];
      int _len = 0;
      // 流写入
      while ((_len = _fileInputStream.read(_buffer)) > 0) {
        _fileOutputStream.write(_buffer, 0, _len);
      }
      // 流关闭
      if (UtilHandler.IsNotNull(_fileOutputStream)) {
        _fileOutputStream.close();
      }
      if (UtilHandler.IsNotNull(_fileInputStream)) {
        _fileInputStream.close();
      }
    }
  }

  /**
   * 使用SpringMVC简易上传 (HttpServletRequest) => org.springframework.web.multipart.commons.CommonsMultipartResolver 的 Multipart
   * 
   * @param request => HttpServletRequest request
   * @param absoluteDirectoryPath 服务器文件夹绝对路径
   * @throws Exception
   */
  public static void UploadForSpringMVC$CopyToLocal(HttpServletRequest request, String absoluteDirectoryPath) throws Exception {
    if (UtilHandler.IsNotNull(request) && UtilHandler.IsNotBlank(absoluteDirectoryPath)) {
      absoluteDirectoryPath = absoluteDirectoryPath.replace("/", File.separator);
      // 多媒体识别处理类
      CommonsMultipartResolver _commonsMultipartResolver = new CommonsMultipartResolver(request.getSession().getServletContext());
      // isMultipart checks the request's content type. The cast below then requires that the
      // request was already wrapped as a MultipartHttpServletRequest, otherwise it throws
      // ClassCastException.
      if (_commonsMultipartResolver.isMultipart(request)) {
        // 转换成多部分request
        MultipartHttpServletRequest _multipartHttpServletRequest = (MultipartHttpServletRequest) request;
        // 当目录不存在时创建之
        Path _path = Paths.get(absoluteDirectoryPath);
        if (!_path.toFile().exists()) {
          _path.toFile().mkdirs();
        }
        // 取得request中的所有文件
        Map<String, MultipartFile> _fileMap = _multipartHttpServletRequest.getFileMap();
        // getFileMap holds one file per field name. getBytes loads each whole file into memory
        // before FileCopyUtils writes it out.
        for (Map.Entry<String, MultipartFile> entry : _fileMap.entrySet()) {
          // 取得上传文件
          MultipartFile _multipartFile = entry.getValue();
          // 创建文件，文件名去掉路径信息，未选择文件的字段没有文件名
          if (UtilHandler.IsNotBlank(_multipartFile.getOriginalFilename())) {
            FileCopyUtils.copy(_multipartFile.getBytes(), Paths.get(_path.toFile().getPath().concat(File.separator).concat(new File(_multipartFile.getOriginalFilename()).getName())).toFile());
          }
        }
      }
    }
  }

  /**
   * 使用SpringMVC简易上传 (HttpServletRequest) => org.springframework.web.multipart.commons.CommonsMultipartResolver 的 Multipart
   * 
   * <form action="..." method="post" enctype="multipart/form-data">
   *   <input type="file" name="file" /><br/>
   *   <input type="file" name="file_1" /><br/>
   *   <input type="submit" value="Save" />
   * </form>
   * 
   * @param request => HttpServletRequest request
   * @param absoluteDirectoryPath 服务器文件夹绝对路径
   * @throws Exception
   */
  public static void UploadForSpringMVC$TransferToLocal(HttpServletRequest request, String absoluteDirectoryPath) throws Exception {
    if (UtilHandler.IsNotNull(request) && UtilHandler.IsNotBlank(absoluteDirectoryPath)) {
      absoluteDirectoryPath = absoluteDirectoryPath.replace("/", File.separator);
      // 多媒体识别处理类
      CommonsMultipartResolver _commonsMultipartResolver = new CommonsMultipartResolver(request.getSession().getServletContext());
      // The same content-type check and cast precondition as in UploadForSpringMVC$CopyToLocal
      // apply here.
      if (_commonsMultipartResolver.isMultipart(request)) {
        // 转换成多部分request
        MultipartHttpServletRequest _multipartHttpServletRequest = (MultipartHttpServletRequest) request;
        // 当目录不存在时创建之
        Path _path = Paths.get(absoluteDirectoryPath);
        if (!_path.toFile().exists()) {
          _path.toFile().mkdirs();
        }
        // 取得request中的所有文件名
        Iterator<String> _iterator = _multipartHttpServletRequest.getFileNames();
        // Iterates the field names and takes the file for each one through getFile. transferTo
        // writes the upload to the destination without first building a byte array, and it
        // replaces an existing file there.
        while (_iterator.hasNext()) {
          // 取得上传文件
          MultipartFile _multipartFile = _multipartHttpServletRequest.getFile(_iterator.next());
          // 创建文件，文件名去掉路径信息，未选择文件的字段没有文件名
          if (UtilHandler.IsNotBlank(_multipartFile.getOriginalFilename())) {
            _multipartFile.transferTo(Paths.get(_path.toFile().getPath().concat(File.separator).concat(new File(_multipartFile.getOriginalFilename()).getName())).toFile());
          }
        }
      }
    }
  }

  @Deprecated
  public static void main(String[] args) {}
}
