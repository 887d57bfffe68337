/*
 * Stand-in for org.jbarcode.paint.BaseLineTextPainter, from a barcode library no package
 * registry serves. Written from JBarcodeTool's calls only.
 */
package org.jbarcode.paint;

import java.awt.Graphics2D;

/**
 * BaseLineTextPainter
 * @description 在条下的基线上居中绘制文字 */
public class BaseLineTextPainter {
	
	/**单例*/
	private static final BaseLineTextPainter Instance = new BaseLineTextPainter();
	
	protected BaseLineTextPainter() {}
	
	public static BaseLineTextPainter getInstance() {
		return Instance;
	}
	
	/**
	 * 绘制文字
	 * @param graphics 画布
	 * @param text 文字
	 * @param x 条的左端（像素）
	 * @param width 条的总宽（像素）
	 * @param baseLine 基线（像素） */
	public void paintText(Graphics2D graphics, String text, int x, int width, int baseLine) {
		this.paintCentered(graphics, text, x + width / 2, baseLine);
	}
	
	/**以 center 为中心绘制文字*/
	protected void paintCentered(Graphics2D graphics, String text, int center, int baseLine) {
		graphics.drawString(text, center - graphics.getFontMetrics().stringWidth(text) / 2, baseLine);
	}
}
