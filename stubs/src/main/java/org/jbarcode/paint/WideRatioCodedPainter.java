/*
 * Stand-in for org.jbarcode.paint.WideRatioCodedPainter, from a barcode library no package
 * registry serves. Written from JBarcodeTool's calls only.
 */
package org.jbarcode.paint;

/**
 * WideRatioCodedPainter
 * @description 宽窄比绘制；EAN-13 的条只按模块宽度编码，没有宽窄之分，故与 WidthCodedPainter 画法相同 */
public class WideRatioCodedPainter extends WidthCodedPainter {
	
	/**单例*/
	private static final WideRatioCodedPainter Instance = new WideRatioCodedPainter();
	
	protected WideRatioCodedPainter() {}
	
	public static WideRatioCodedPainter getInstance() {
		return Instance;
	}
}
