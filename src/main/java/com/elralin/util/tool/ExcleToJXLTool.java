/*
 * Writes and edits .xls workbooks through the JXL library, driven by nested lists of maps. The two
 * create methods build a new file: sheet 0 is filled from "headRows" (text also adds "bodyRows"
 * and "footerRows") and sheet 1 is left empty. The modify method reopens an existing file,
 * replaces the text of chosen label cells and saves over it. The copy method writes a whole
 * workbook into a directory. Each method returns false only when its inputs fail the opening
 * checks; JXL and I/O errors are thrown, and each writes its workbook before closing it.
 */
package com.elralin.util.tool;

import com.elralin.util.handler.UtilHandler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import jxl.CellType;
import jxl.CellView;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.ScriptStyle;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public abstract class ExcleToJXLTool
{
	private class Instance
	{}
	
	/**
	 * 创建文本内容的excel
	 * 
	 * @param path 需要生成excel的全路径(包括文件名)
	 * @param parms 信息内容
	 * @return 生成excel成功返回true，反之返回false
	 * @throws Exception
	 */
	public static Boolean CreateExcelForText(String path , Map<String , Object> parms) throws Exception
	{
		// Stays false when path is blank or parms is empty, and then no file is touched.
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(path) && UtilHandler.IsNotEmpty(parms)) 
		{
			path = path.replace("/", File.separator);
			// Nothing reaches disk until write() near the end, so an exception before then leaves
			// no finished workbook.
			WritableWorkbook _writableWorkbook = Workbook.createWorkbook(Paths.get(path).toFile());
			// Sheet 0 is named by "currentTabName", falling back to "sheet1".
			WritableSheet _writableSheet = _writableWorkbook.createSheet(UtilHandler.ToString(parms.get("currentTabName"), "sheet1"), 0);
			// One row counter runs through head, body and footer so the sections stack. For
			// example, 2 head rows and 3 body rows put the body in rows 2 to 4 and start the
			// footer at row 5.
			Integer _rowIndex = 0;
			// Expected shape: a list of rows, each a list of column maps. A column's place in its
			// list is its column index.
			List<List<Map<String , Object>>> _headRows = (List<List<Map<String , Object>>>)parms.get("headRows");
			if(UtilHandler.IsNotEmpty(_headRows)) 
			{
				// Head cells are bold 11 point on a 25 percent grey fill, centred both ways,
				// wrapped and thinly bordered.
				WritableFont _headWritableFont = new WritableFont(WritableFont.createFont("微软雅黑") , 11 , WritableFont.BOLD , false , UnderlineStyle.NO_UNDERLINE , Colour.DEFAULT_BACKGROUND , ScriptStyle.NORMAL_SCRIPT);
				WritableCellFormat _headWritableCellFormat = new WritableCellFormat(_headWritableFont);
				_headWritableCellFormat.setWrap(true);
				_headWritableCellFormat.setAlignment(Alignment.CENTRE);
				_headWritableCellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
				_headWritableCellFormat.setBorder(Border.ALL , BorderLineStyle.THIN , Colour.DEFAULT_BACKGROUND);
				_headWritableCellFormat.setBackground(Colour.GREY_25_PERCENT);
				for(List<Map<String , Object>> headColumns : _headRows)
				{
					// A null or empty row is skipped and uses no row index; an empty column map
					// leaves its cell blank but still takes its column position.
					if(UtilHandler.IsNotEmpty(headColumns))
					{
						for(int j = 0; j < headColumns.size(); j++)
						{
							Map<String , Object> _headColumn = headColumns.get(j);
							if(UtilHandler.IsNotEmpty(_headColumn))
							{
								// Column widths come only from head cells ("autoSize", "size"), so
								// a later head row overrides the width an earlier one set for the
								// same column.
								CellView _headCellView = new CellView();
								_headCellView.setAutosize(UtilHandler.ToBoolean(_headColumn.get("autoSize") , null));
								_headCellView.setSize(UtilHandler.ToInteger(_headColumn.get("size") , null));
								_writableSheet.setColumnView(j , _headCellView);
								Label _headLabel = new Label(j , _rowIndex , UtilHandler.ToString(_headColumn.get("content") , null) , _headWritableCellFormat);
								_writableSheet.addCell(_headLabel);
							}
						}
						// Counts only rows that were not skipped.
						_rowIndex++;
					}
				}
			}
			List<List<Map<String , Object>>> _bodyRows = (List<List<Map<String , Object>>>)parms.get("bodyRows");
			if(UtilHandler.IsNotEmpty(_bodyRows)) 
			{
				// Body cells use regular 10 point text with a thin border and no fill.
				WritableFont _bodyWritableFont = new WritableFont(WritableFont.createFont("微软雅黑") , 10 , WritableFont.NO_BOLD , false , UnderlineStyle.NO_UNDERLINE , Colour.DEFAULT_BACKGROUND , ScriptStyle.NORMAL_SCRIPT);
				WritableCellFormat _bodyWritableCellFormat = new WritableCellFormat(_bodyWritableFont);
				_bodyWritableCellFormat.setWrap(true);
				_bodyWritableCellFormat.setAlignment(Alignment.CENTRE);
				_bodyWritableCellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
				_bodyWritableCellFormat.setBorder(Border.ALL , BorderLineStyle.THIN);
				for(List<Map<String , Object>> bodyColumns : _bodyRows)
				{
					if(UtilHandler.IsNotEmpty(bodyColumns))
					{
						for(int j = 0; j < bodyColumns.size(); j++)
						{
							Map<String , Object> _bodyColumn = bodyColumns.get(j);
							if(UtilHandler.IsNotEmpty(_bodyColumn))
							{
								Label _bodyLabel = new Label(j , _rowIndex , UtilHandler.ToString(_bodyColumn.get("content") , null) , _bodyWritableCellFormat);
								_writableSheet.addCell(_bodyLabel);
							}
						}
						_rowIndex++;
					}
				}
			}
			List<List<Map<String , Object>>> _footerRows = (List<List<Map<String , Object>>>)parms.get("footerRows");
			if(UtilHandler.IsNotEmpty(_footerRows)) 
			{
				// Footer cells are styled like body cells but use their own format object.
				WritableFont _footerWritableFont = new WritableFont(WritableFont.createFont("微软雅黑") , 10 , WritableFont.NO_BOLD , false , UnderlineStyle.NO_UNDERLINE , Colour.DEFAULT_BACKGROUND , ScriptStyle.NORMAL_SCRIPT);
				WritableCellFormat _footerWritableCellFormat = new WritableCellFormat(_footerWritableFont);
				_footerWritableCellFormat.setWrap(true);
				_footerWritableCellFormat.setAlignment(Alignment.CENTRE);
				_footerWritableCellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
				_footerWritableCellFormat.setBorder(Border.ALL , BorderLineStyle.THIN);
				for(List<Map<String , Object>> footerColumns : _footerRows)
				{
					if(UtilHandler.IsNotEmpty(footerColumns))
					{
						for(int j = 0; j < footerColumns.size(); j++)
						{
							Map<String , Object> _footerColumn = footerColumns.get(j);
							if(UtilHandler.IsNotEmpty(_footerColumn))
							{
								Label _footerLabel = new Label(j , _rowIndex , UtilHandler.ToString(_footerColumn.get("content") , null) , _footerWritableCellFormat);
								_writableSheet.addCell(_footerLabel);
							}
						}
						_rowIndex++;
					}
				}
			}
			// Sheet 1, named by "nextTabName" (default "sheet2"), is created empty.
			_writableWorkbook.createSheet(UtilHandler.ToString(parms.get("nextTabName") , "sheet2") , 1);
			_writableWorkbook.write();
			_writableWorkbook.close();
			_flag = true;
		}
		return _flag;
	}
	
	/**
	 * 创建图片的excel
	 * 
	 * @param path 需要生成excel的全路径(包括文件名)
	 * @param parms 信息内容
	 * @return 生成excel成功返回true，反之返回false
	 * @throws Exception
	 */
	public static Boolean CreateExcelForPicture(String path , Map<String , Object> parms) throws Exception
	{
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(path) && UtilHandler.IsNotEmpty(parms)) 
		{
			path = path.replace("/", File.separator);
			WritableWorkbook _writableWorkbook = Workbook.createWorkbook(Paths.get(path).toFile());
			WritableSheet _writableSheet = _writableWorkbook.createSheet(UtilHandler.ToString(parms.get("currentTabName"), "sheet1"), 0);
			// Anchor row for images: each non-empty head row moves it down by exactly one row,
			// however tall that row's images are.
			Integer _yAxis = 0;
			List<List<Map<String , Object>>> _headRows = (List<List<Map<String , Object>>>)parms.get("headRows");
			if(UtilHandler.IsNotEmpty(_headRows)) 
			{
				for(List<Map<String , Object>> headColumns : _headRows)
				{
					if(UtilHandler.IsNotEmpty(headColumns))
					{
						for(int j = 0 ; j < headColumns.size() ; j++)
						{
							Map<String , Object> _headColumn = headColumns.get(j);
							if(UtilHandler.IsNotEmpty(_headColumn))
							{
								// "imageSrc" must name an existing regular file. Otherwise the
								// column gets no image but keeps its position.
								Path _imagePath = Paths.get(UtilHandler.ToString(_headColumn.get("imageSrc") , null));
								if(_imagePath.toFile().exists() && _imagePath.toFile().isFile())
								{
									double picCellWidth = 0.0 , picCellHeight = 0.0;
									// The image is read only to learn its pixel size, which is
									// turned into a span of cells below.
									BufferedImage _bufferedImage = ImageIO.read(_imagePath.toFile());
									int picWidth = _bufferedImage.getWidth() , picHeight = _bufferedImage.getHeight();
									/* write x */
									int _x = 0 , _restWidth = picWidth * 32;//1px width size 32~33 pixel
									// Walks right from column j, adding 1 for each column the
									// remaining width overflows and a fraction for the last one.
									// With columns of size 2000 and a 100 px image (3200 units),
									// the first pass adds 1 and leaves 1200, and the second adds
									// 0.6, giving 1.6. The walk is capped at 1234 columns.
									while(_x < 1234)
									{
										int _column = j + _x;
										int _columnSize = _writableSheet.getColumnView(_column).getSize();
										double _offset = 0.0;
										// On the first pass _column equals j, so _offset is 0 and
										// the first column counts as a full 1.
										if(_x == 0) _offset = (0.0 + j - _column) * _columnSize;
										if((0.0 + _offset + _restWidth) > _columnSize)
										{
											double _ratio = 1.0;
											if(_x == 0) _ratio = (0.0 + _columnSize - _offset) / _columnSize;
											picCellWidth += _ratio;
											_restWidth -= (int)(0.0 + _columnSize - _offset);
										}
										else
										{
											double _ratio = 0.0;
											// A zero-size column adds 0 here rather than dividing
											// by zero.
											if(_columnSize != 0) _ratio = (0.0 + _restWidth) / _columnSize;
											picCellWidth += _ratio;
											break;
										}
										_x += 1;
									}
									/* write y */
									int _y = 0 , _restHeight = picHeight * 15;//1px height size 15~16 pixel
									// Same walk downward from the anchor row, using the height
									// scaled by 15 and the sheet's row sizes.
									while(_y < 1234)
									{
										int _row = _yAxis + _y;
										int _rowSize = _writableSheet.getRowView(_row).getSize();
										double _offset = 0.0;
										if(_y == 0) _offset = (0.0 + _yAxis - _row) * _rowSize;
										if((0.0 + _offset + _restHeight) > _rowSize)
										{
											double _ratio = 1.0;
											if(_y == 0) _ratio = (0.0 + _rowSize - _offset) / _rowSize;
											picCellHeight += _ratio;
											_restHeight -= (int)(0.0 + _rowSize - _offset);
										}
										else
										{
											double _ratio = 0.0;
											if(_rowSize != 0) _ratio = (0.0 + _restHeight) / _rowSize;
											picCellHeight += _ratio;
											break;
										}
										_y += 1;
									}
									// Explicit "width" and "height" entries, in cells, replace the
									// computed spans.
									WritableImage _writableImage = new WritableImage(j , _yAxis , UtilHandler.ToDouble(_headColumn.get("width") , picCellWidth) , UtilHandler.ToDouble(_headColumn.get("height") , picCellHeight) , _imagePath.toFile());
									_writableSheet.addImage(_writableImage);
								}
							}
						}
						_yAxis++;
					}
				}
			}
			_writableWorkbook.createSheet(UtilHandler.ToString(parms.get("nextTabName") , "sheet2") , 1);
			_writableWorkbook.write();
			_writableWorkbook.close();
			_flag = true;
		}
		return _flag;
	}
	
	/**
	 * 修改文本内容的excel
	 * 
	 * @param path 需要修改的excel的全路径(包括文件名)
	 * @param parms 信息内容
	 * @return 修改excel成功返回true，反之返回false
	 * @throws Exception
	 */
	public static Boolean ModifyExcelForText(String path , Map<String , Object> parms) throws Exception
	{
		// Also stays false when the path does not name an existing regular file.
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(path) && UtilHandler.IsNotEmpty(parms)) 
		{
			path = path.replace("/", File.separator);
			Path _excelPath = Paths.get(path);
			if(_excelPath.toFile().exists() && _excelPath.toFile().isFile()) 
			{
				// The file is read first and then a writable copy aimed at the same file is made,
				// so write() replaces the original with the copy plus the edits.
				Workbook _workbook = Workbook.getWorkbook(_excelPath.toFile());
				WritableWorkbook _writableWorkbook = Workbook.createWorkbook(_excelPath.toFile() , _workbook);
				// The sheet is chosen by zero-based "currentTabIndex".
				WritableSheet _writableSheet = _writableWorkbook.getSheet(UtilHandler.ToInteger(parms.get("currentTabIndex") , null));
				// Here "columns" is a flat list of edits, each with "columnIndex", "rowIndex" and
				// "content".
				List<Map<String , Object>> _columns = (List<Map<String , Object>>)parms.get("columns");
				if(UtilHandler.IsNotEmpty(_columns)) 
				{
					for(Map<String , Object> column : _columns)
					{
						if(UtilHandler.IsNotEmpty(column))
						{
							WritableCell _writableCell = _writableSheet.getWritableCell(UtilHandler.ToInteger(column.get("columnIndex") , null) , UtilHandler.ToInteger(column.get("rowIndex") , null));
							// Only cells that already hold a label are changed. Numbers, formulas
							// and empty cells are left as they are.
							if(CellType.LABEL.equals(_writableCell.getType()))
							{
								Label _label = (Label)_writableCell;
								_label.setString(UtilHandler.ToString(column.get("content") , null));
							}
						}
					}
				}
				_writableWorkbook.write();
				_writableWorkbook.close();
				// The source workbook is closed only after the copy has been written.
				_workbook.close();
				_flag = true;
			}
		}
		return _flag;
	}

	/**
	 * 复制单个excel的标签表
	 * 
	 * @param readPath  需要复制的excel的全路径(包括文件名)
	 * @param writePath 复制到的目录路径
	 * @return 复制excel成功返回true，反之返回false
	 * @throws Exception
	 */
	public static Boolean CopyExcelTagTable(String readPath , String writePath) throws Exception
	{
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(readPath) && UtilHandler.IsNotBlank(writePath)) 
		{
			readPath = readPath.replace("/", File.separator);
			writePath = writePath.replace("/", File.separator);
			Path _readPath = Paths.get(readPath);
			Path _writePath = Paths.get(writePath);
			// The source must be an existing file and the target an existing directory; otherwise
			// false is returned.
			if(_readPath.toFile().exists() && _readPath.toFile().isFile() && _writePath.toFile().exists() && _writePath.toFile().isDirectory()) 
			{
				Workbook _workbook = Workbook.getWorkbook(_readPath.toFile());
				// The file name is split at its last "." into base name and extension. A name with
				// no "." makes substring throw StringIndexOutOfBoundsException.
				String _name = _readPath.toFile().getName().substring(0 , _readPath.toFile().getName().lastIndexOf(".")) , _suffix = _readPath.toFile().getName().substring(_readPath.toFile().getName().lastIndexOf("."));
				// When the target directory equals the source's parent, a fixed suffix is added to
				// the base name so the copy does not write over the source. The check compares
				// Path objects, so a relative and an absolute form of the same directory do not
				// match.
				WritableWorkbook _writableWorkbook = Workbook.createWorkbook(Paths.get(writePath.concat(File.separator).concat(_writePath.equals(_readPath.getParent()) ? _name.concat(" - 副本") : _name).concat(_suffix)).toFile() , _workbook);
				_writableWorkbook.write();
				_writableWorkbook.close();
				_workbook.close();
				_flag = true;
			}
		}
		return _flag;
	}
	
	/**
	 * Empty; running it does nothing.
	 */
	@Deprecated
	public static void main(String[] args)
	{}
}
