/*
 * Stand-in for org.jbarcode.paint.WidthCodedPainter, from a barcode library no package
 * registry serves. Written from JBarcodeTool's calls only.
 */
package org.jbarcode.paint;

import java.awt.Graphics2D;

/**
 * WidthCodedPainter
 * @description 按模块宽度绘制条 */
public class WidthCodedPainter {
	
	/**单例*/
	private static final WidthCodedPainter Instance = new WidthCodedPainter();
	
	protected WidthCodedPainter() {}
	
	public static WidthCodedPainter getInstance() {
		return Instance;
	}
	
	/**
	 * 绘制条
	 * @param graphics 画布（当前颜色为条色）
	 * @param modules 模块，true 为条
	 * @param x 左边距（像素）
	 * @param y 上边距（像素）
	 * @param module 模块宽度（像素）
	 * @param height 条高（像素） */
	public void paint(Graphics2D graphics, boolean[] modules, int x, int y, int module, int height) {
		for (int i = 0; i < modules.length; i++) {
			if (modules[i]) {
				graphics.fillRect(x + i * module, y, module, height);
			}
		}
	}
}
