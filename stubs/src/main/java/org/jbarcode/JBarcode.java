/*
 * Stand-in for org.jbarcode.JBarcode, from a barcode library no package registry serves.
 * Written from JBarcodeTool's calls only: it lays out the barcode image and hands the bars
 * and text on to the encoder and painters it is given.
 */
package org.jbarcode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.jbarcode.encode.EAN13Encoder;
import org.jbarcode.paint.BaseLineTextPainter;
import org.jbarcode.paint.WidthCodedPainter;

/**
 * JBarcode
 * @description 条形码图像生成器；尺寸以毫米计，按 96 dpi 换算为像素 */
public class JBarcode {
	
	/**换算分辨率*/
	private static final double Dpi = 96;
	
	/**两侧空白区（模块数）*/
	private static final int QuietZone = 11;
	
	/**文字区高度（像素）*/
	private static final int TextHeight = 16;
	
	private EAN13Encoder encoder;
	
	private WidthCodedPainter painter;
	
	private BaseLineTextPainter textPainter;
	
	/**宽窄比：只用于有宽窄条之分的码制，EAN-13 不用*/
	private double wideRatio = 2;
	
	/**条高（毫米）*/
	private double barHeight = 17;
	
	/**模块宽（毫米）*/
	private double xDimension = 0.33;
	
	/**文字中是否显示校验码*/
	private boolean showCheckDigit = true;
	
	public JBarcode(EAN13Encoder encoder, WidthCodedPainter painter, BaseLineTextPainter textPainter) {
		this.setEncoder(encoder);
		this.setPainter(painter);
		this.setTextPainter(textPainter);
	}
	
	public void setEncoder(EAN13Encoder encoder) {
		this.encoder = encoder;
	}
	
	public void setPainter(WidthCodedPainter painter) {
		this.painter = painter;
	}
	
	public void setTextPainter(BaseLineTextPainter textPainter) {
		this.textPainter = textPainter;
	}
	
	public void setWideRatio(double wideRatio) {
		this.wideRatio = wideRatio;
	}
	
	public void setBarHeight(double barHeight) {
		this.barHeight = barHeight;
	}
	
	public void setXDimension(double xDimension) {
		this.xDimension = xDimension;
	}
	
	public void setShowCheckDigit(boolean showCheckDigit) {
		this.showCheckDigit = showCheckDigit;
	}
	
	/**
	 * 生成条形码图像
	 * @param text 12 位数字（校验码自动补齐），或连校验码 13 位
	 * @return 白底黑条、条下有文字的图像
	 * @throws IllegalArgumentException 内容不合码制 */
	public BufferedImage createBarcode(String text) {
		String _code = this.encoder.computeCheckSum(text);
		boolean[] _modules = this.encoder.encode(_code);
		int _module = Math.max(1, (int) Math.round(this.xDimension * Dpi / 25.4));
		int _barHeight = Math.max(1, (int) Math.round(this.barHeight * Dpi / 25.4));
		int _x = QuietZone * _module, _width = _modules.length * _module;
		BufferedImage _image = new BufferedImage(_width + 2 * _x, _barHeight + TextHeight + 2 * _module, BufferedImage.TYPE_INT_RGB);
		Graphics2D _graphics = _image.createGraphics();
		_graphics.setColor(Color.WHITE);
		_graphics.fillRect(0, 0, _image.getWidth(), _image.getHeight());
		_graphics.setColor(Color.BLACK);
		this.painter.paint(_graphics, _modules, _x, _module, _module, _barHeight);
		this.textPainter.paintText(_graphics, this.showCheckDigit ? _code : _code.substring(0, 12), _x, _width, _module + _barHeight + TextHeight - 3);
		_graphics.dispose();
		return _image;
	}
}
