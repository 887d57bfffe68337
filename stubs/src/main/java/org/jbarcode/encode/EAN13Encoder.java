/*
 * Stand-in for org.jbarcode.encode.EAN13Encoder, from a barcode library no package registry
 * serves. Written from JBarcodeTool's calls only; the bar pattern is handed on to zxing.
 */
package org.jbarcode.encode;

import com.google.zxing.oned.EAN13Writer;

/**
 * EAN13Encoder
 * @description EAN-13 编码器 */
public class EAN13Encoder {
	
	/**单例*/
	private static final EAN13Encoder Instance = new EAN13Encoder();
	
	protected EAN13Encoder() {}
	
	public static EAN13Encoder getInstance() {
		return Instance;
	}
	
	/**
	 * 补齐校验码
	 * @param text 12 位数字，或连校验码 13 位
	 * @return 13 位数字
	 * @throws IllegalArgumentException 非数字或位数不符 */
	public String computeCheckSum(String text) {
		if (!text.matches("^\\d{12,13}$")) {
			throw new IllegalArgumentException("EAN-13 takes 12 or 13 digits: " + text);
		}
		// 奇数位之和 + 偶数位之和 × 3，10 减其个位即校验码
		int _sum = 0;
		for (int i = 0; i < 12; i++) {
			_sum += (text.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
		}
		return text.substring(0, 12) + (10 - _sum % 10) % 10;
	}
	
	/**
	 * 编码
	 * @param text 13 位数字
	 * @return 95 个模块，true 为条 */
	public boolean[] encode(String text) {
		return new EAN13Writer().encode(text);
	}
}
