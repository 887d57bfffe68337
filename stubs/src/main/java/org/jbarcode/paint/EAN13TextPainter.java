/*
 * Stand-in for org.jbarcode.paint.EAN13TextPainter, from a barcode library no package
 * registry serves. Written from JBarcodeTool's calls only.
 */
package org.jbarcode.paint;

import java.awt.Graphics2D;

/**
 * EAN13TextPainter
 * @description 按 EAN-13 分组绘制文字：首位在左侧空白区，其余六位一组居于左右两半之下 */
public class EAN13TextPainter extends BaseLineTextPainter {
	
	/**单例*/
	private static final EAN13TextPainter Instance = new EAN13TextPainter();
	
	protected EAN13TextPainter() {}
	
	public static EAN13TextPainter getInstance() {
		return Instance;
	}
	
	@Override
	public void paintText(Graphics2D graphics, String text, int x, int width, int baseLine) {
		// 95 个模块中，左半数据位居第 3～45 模块，右半居第 50～92 模块
		graphics.drawString(text.substring(0, 1), x - graphics.getFontMetrics().stringWidth(text.substring(0, 1)) - 2, baseLine);
		this.paintCentered(graphics, text.substring(1, 7), x + width * 24 / 95, baseLine);
		this.paintCentered(graphics, text.substring(7), x + width * 71 / 95, baseLine);
	}
}
