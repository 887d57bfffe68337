/*
 * Builds A4 PDF reports with iText and stamps an image onto an existing PDF. Both methods take
 * file paths and return true only after their output has been closed. CreatePdf reads the Title,
 * Field and Content entries of its map. The title becomes a centred bold paragraph, the field list
 * sets the column count of a gray header table, and the content rows fill a second table with that
 * same count. EditorPdfBackgroundImage copies a source PDF through a stamper and draws one scaled
 * image beneath the first page.
 */
package com.elralin.util.tool;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfDiv;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.elralin.util.handler.UtilHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * <b><font size='6'>iText PDF工具类库</font></b>
 *
 */
public abstract class PdfToiTextTool {
  /**
   * PDF内容分类
   */
  public enum Category {
    /**
     * title = Document's title<BR>
     * field = Document's field<BR>
     * attribute = Fillinredit's attribute [key => value]<BR>
     * content = Document's content<BR>
     */
    Title, Field, Attribute, Content
  }

  private class Instance {}

  /**
   * 创建Pdf
   * 
   * @param filePath
   * @param parms
   */
  public static Boolean CreatePdf(String filePath, Map<Category, Object> parms) throws Exception {
    // Stays false when the path is blank or the map is empty, and in that case no output file is
    // created.
    Boolean _flag = false;
    if ((UtilHandler.IsNotBlank(filePath)) && (UtilHandler.IsNotEmpty(parms))) {
      // 相对filePath
      filePath = filePath.replace("/", File.separator);
      // 创建Document
      Document _document = new Document(PageSize.A4, 5f, 5f, 5f, 5f);
      // 将创建PDF文档输出到指定位置
      PdfWriter _pdfWriter = PdfWriter.getInstance(_document, new FileOutputStream(filePath));
      // The document has to be open before anything is added, because iText rejects add calls on a
      // document that is not yet open.
      _document.open();
      // The font loads from the classpath resource configure/SIMYOU.TTF with Identity-H encoding
      // and embedding, so Chinese text renders in every reader; iText reads it by name from a folder
      // or a jar. If the resource is missing, createFont throws after the output file is already open.
      BaseFont _baseFont = BaseFont.createFont("configure/SIMYOU.TTF", "Identity-H", true);
      // 创建标题
      if (UtilHandler.IsNotBlank(parms.get(Category.Title))) {
        // The title goes into a div so that a 5-point bottom padding separates it from the header
        // table that follows.
        PdfDiv _pdfDiv = new PdfDiv();
        _pdfDiv.setPaddingBottom(5);
        // 实例化字体样式
        Font _titleFont = new Font(_baseFont, 11, Font.BOLD, BaseColor.BLACK);
        // Any object works as a title because its toString is printed; for example, an Integer
        // 2024 prints as those digits.
        Paragraph _titleParagraph = new Paragraph(parms.get(Category.Title).toString(), _titleFont);
        // 设置段落中汉字局中
        _titleParagraph.setAlignment(Element.ALIGN_CENTER);
        // 插入内容
        _pdfDiv.addElement(_titleParagraph);
        _document.add(_pdfDiv);
      }
      // 创建第一行字段
      if (UtilHandler.IsNotEmpty(parms.get(Category.Field))) {
        // The Field value must be a List, and its size fixes the column count: three field names
        // give three equal-width columns spanning the full page width.
        PdfPTable _fieldPdfPTable = new PdfPTable(((List<?>) parms.get(Category.Field)).size());
        _fieldPdfPTable.setWidthPercentage(100);
        // 设置PdfPTable默认设置
        _fieldPdfPTable.getDefaultCell().setPadding(5);
        // cell边框
        _fieldPdfPTable.getDefaultCell().setBorderWidth(1);
        // 设置水平对齐方式
        _fieldPdfPTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        // 设置垂直对齐方式
        _fieldPdfPTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        // 设置cell背景色
        _fieldPdfPTable.getDefaultCell().setBackgroundColor(BaseColor.LIGHT_GRAY);
        // 实例化字体样式
        Font _fieldFont = new Font(_baseFont, 11, Font.BOLD, BaseColor.BLACK);
        List<Object> _fieldList = (List<Object>) parms.get(Category.Field);
        // 循环添加每一个标题
        for (Object field : _fieldList) {
          // Each field is printed through toString, so list elements must be non-null.
          Paragraph _fieldParagraph = new Paragraph(field.toString(), _fieldFont);
          // 设置段落中汉字局中
          _fieldParagraph.setAlignment(Element.ALIGN_CENTER);
          // addCell with a ready PdfPCell does not apply the table's default cell. Each cell is
          // therefore built as a copy of the default cell, which keeps the padding, border,
          // centring and gray background set above.
          PdfPCell _fieldPdfPCell = new PdfPCell(_fieldPdfPTable.getDefaultCell());
          _fieldPdfPCell.setPhrase(_fieldParagraph);
          _fieldPdfPTable.addCell(_fieldPdfPCell);
        }
        _document.add(_fieldPdfPTable);
        // 创建内容
        if (UtilHandler.IsNotEmpty(parms.get(Category.Content))) {
          // The content table takes its column count from the field list, not from the row
          // lengths. Cells fill left to right and a new row starts every N cells, so an inner list
          // with more or fewer than N items shifts the following cells into other columns. Content
          // is drawn only when fields exist, because this block sits inside the field branch.
          PdfPTable _contentPdfPTable = new PdfPTable(_fieldList.size());
          _contentPdfPTable.setWidthPercentage(100);
          // 设置PdfPTable默认设置
          _contentPdfPTable.getDefaultCell().setPadding(5);
          // cell边框
          _contentPdfPTable.getDefaultCell().setBorderWidth(1);
          // 设置水平对齐方式
          _contentPdfPTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
          // 设置垂直对齐方式
          _contentPdfPTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
          // 设置cell背景色
          _contentPdfPTable.getDefaultCell().setBackgroundColor(BaseColor.LIGHT_GRAY);
          // 实例化字体样式
          Font _contentFont = new Font(_baseFont, 10, Font.NORMAL, BaseColor.BLACK);
          // Content must be a list of rows, where each row is itself a list of cell values whose
          // toString is printed.
          List<List<Object>> _contentList = (List<List<Object>>) parms.get(Category.Content);
          // 循环添加每一行内容
          for (List<Object> contentList : _contentList) {
            // 循环添加每一个内容
            for (Object content : contentList) {
              Paragraph _contentParagraph = new Paragraph(content.toString(), _contentFont);
              // 设置段落中汉字局中
              _contentParagraph.setAlignment(Element.ALIGN_CENTER);
              PdfPCell _contentPdfPCell = new PdfPCell(_contentPdfPTable.getDefaultCell());
              _contentPdfPCell.setPhrase(_contentParagraph);
              _contentPdfPTable.addCell(_contentPdfPCell);
            }
          }
          _document.add(_contentPdfPTable);
        }
      }
      // 添加文档属性
      _document.addTitle("pdfSample");
      // These info entries hold the same fixed values for every generated file and do not depend
      // on the map.
      _document.addAuthor("author@mail.example");
      _document.addSubject("An example to show how attributes can be added to pdf files.");
      _document.addKeywords("");
      _document.addCreationDate();
      _document.addCreator("http://www.docs.example");
      _document.addHeader("", ""); // 将自定义头标题添加到Document对象
      _document.addLanguage("zh-cmn-Hans-CN"); // 设置文档属性语言
      _document.addProducer(); // 生成者为iText自身的版本信息
      // Closing the document writes the pending content and finishes the file; the writer is
      // closed after that.
      _document.close();
      _pdfWriter.close();
      // 操作成功
      _flag = true;
    }
    return _flag;
  }

  /**
   * 修改PDF文件背景图片
   * 
   * @param readPath 源文件路径
   * @param writePath 输出文件路径
   * @param imagePath 图片路径
   */
  public static Boolean EditorPdfBackgroundImage(String readPath, String writePath, String imagePath) throws Exception {
    // Stays false unless all three paths are non-blank.
    Boolean _flag = false;
    // The image is placed at the bottom-left corner and scaled to fit a 1000 by 60 box while
    // keeping its aspect ratio. For example, a 2000 by 200 image gets the factor min(0.5, 0.3) =
    // 0.3 and ends up 600 by 60. It is drawn on the under-content of page 1 only, so the existing
    // page content is painted over it and later pages stay unchanged.
    if ((UtilHandler.IsNotBlank(readPath)) && (UtilHandler.IsNotBlank(writePath)) && (UtilHandler.IsNotBlank(imagePath))) {
      // 相对readPath
      readPath = readPath.replace("/", File.separator);
      // 相对writePath
      writePath = writePath.replace("/", File.separator);
      // 相对imagePath
      imagePath = imagePath.replace("/", File.separator);
      // 实例化PDF读取器
      PdfReader _pdfReader = new PdfReader(readPath);
      // 实例化输出流
      FileOutputStream _fileOutputStream = new FileOutputStream(writePath);
      // PdfStamper将_fileOutputStream输出到输出流，添加背景并且修改属性
      PdfStamper _pdfStamper = new PdfStamper(_pdfReader, _fileOutputStream);
      // 实例化图片
      Image _image = Image.getInstance(imagePath);
      // 设置图片的文字环绕方式
      _image.setAlignment(Image.TEXTWRAP);
      // 给图片的边框设置宽度
      _image.setBorderWidth(10);
      // 设置图片的绝对位置
      _image.setAbsolutePosition(0, 0);
      // 按照所给的宽度和高度缩放图片到合适大小
      _image.scaleToFit(1000f, 60f);
      // 获取PDF内容
      PdfContentByte _pdfContentByte = _pdfStamper.getUnderContent(1);
      // 将图片填加到PDF
      _pdfContentByte.addImage(_image);
      // Closing the stamper writes the modified copy to writePath. The reader is released only
      // afterwards, because the stamper still reads pages from it while writing.
      _pdfStamper.close();
      _pdfReader.close();
      // 操作成功
      _flag = true;
    }
    return _flag;
  }

  @Deprecated
  public static void main(String[] args) {}
}
