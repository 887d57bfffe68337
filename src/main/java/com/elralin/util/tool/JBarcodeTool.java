/*
 * Draws an EAN-13 barcode for a string and saves it as an image file. The image format comes from
 * the path's extension. A blank path or content returns false, and encoding or write errors are
 * thrown instead of returned.
 */
package com.elralin.util.tool;

import com.elralin.util.handler.UtilHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.jbarcode.JBarcode;
import org.jbarcode.encode.EAN13Encoder;
import org.jbarcode.paint.BaseLineTextPainter;
import org.jbarcode.paint.EAN13TextPainter;
import org.jbarcode.paint.WideRatioCodedPainter;
import org.jbarcode.paint.WidthCodedPainter;
import org.jbarcode.util.ImageUtil;

public abstract class JBarcodeTool
{
	private class Instance
	{}
	
	/**
	 * 据信息内容编码成条形码
	 * 
	 * @param path 条形码保存路径
	 * @param parms 信息内容
	 * @return 编码成功返回true，反之返回false
	 */
	public static Boolean Encode(String path , String parms) throws Exception
	{
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(path) && UtilHandler.IsNotBlank(parms)) 
		{
			path = path.replace("/", File.separator);
			Path _path = Paths.get(path);
			JBarcode _jBarcode = new JBarcode(EAN13Encoder.getInstance() , WidthCodedPainter.getInstance() , EAN13TextPainter.getInstance());
			_jBarcode.setWideRatio(2.28);_jBarcode.setBarHeight(32);_jBarcode.setXDimension(0.56);
			// These setters run after the constructor, so wide-ratio bars with baseline text are
			// what the barcode uses, not the painters passed to the constructor.
			_jBarcode.setEncoder(EAN13Encoder.getInstance());
			_jBarcode.setPainter(WideRatioCodedPainter.getInstance());
			_jBarcode.setTextPainter(BaseLineTextPainter.getInstance());
			// The check digit is left out of the printed text.
			_jBarcode.setShowCheckDigit(false);
			// the image format is taken from the file extension
			try(FileOutputStream _fileOutputStream = new FileOutputStream(_path.toFile()))
			{
				// Everything after the last "." names the format; a path with no "." passes the
				// whole path. The image is written at 96 DPI both ways, and the stream is closed
				// even if writing fails.
				ImageUtil.encodeAndWrite(_jBarcode.createBarcode(parms) , path.substring(path.lastIndexOf(".") + 1) , _fileOutputStream , 96 , 96);
			}
			_flag = true;
		}
		return _flag;
	}
	
	@Deprecated
	public static void main(String[] args)
	{}
}
