/*
 * Stand-in for com.swetake.util.Qrcode, a QR code encoder no package registry serves.
 * Written from QRcodeTool's calls only; the encoding itself is handed on to zxing.
 */
package com.swetake.util;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Qrcode
 * @description QR 码编码器：按纠错级别与版本计算模块矩阵 */
public class Qrcode {
	
	/**纠错级别：L、M、Q、H*/
	private char qrcodeErrorCorrect = 'M';
	
	/**编码方式：'B' 字节、'A' 字母数字、'N' 数字；实际方式由 zxing 依内容选定*/
	private char qrcodeEncodeMode = 'B';
	
	/**版本：1 至 40，0 为按内容自动选择*/
	private int qrcodeVersion = 0;
	
	public void setQrcodeErrorCorrect(char qrcodeErrorCorrect) {
		this.qrcodeErrorCorrect = qrcodeErrorCorrect;
	}
	
	public void setQrcodeEncodeMode(char qrcodeEncodeMode) {
		this.qrcodeEncodeMode = qrcodeEncodeMode;
	}
	
	public void setQrcodeVersion(int qrcodeVersion) {
		this.qrcodeVersion = qrcodeVersion;
	}
	
	/**
	 * 计算模块矩阵
	 * @param data 内容字节
	 * @return 矩阵 [x][y]，边长 17 + 4 × 版本，true 为深色模块
	 * @throws WriterException 内容超出所设版本的容量 */
	public boolean[][] calQrcode(byte[] data) throws WriterException {
		Map<EncodeHintType, Object> _hints = new HashMap<EncodeHintType, Object>();
		if (this.qrcodeVersion > 0) {
			_hints.put(EncodeHintType.QR_VERSION, this.qrcodeVersion);
		}
		// ISO-8859-1 maps each byte to one char, so byte mode carries the bytes unchanged
		ByteMatrix _matrix = Encoder.encode(new String(data, StandardCharsets.ISO_8859_1), ErrorCorrectionLevel.valueOf(String.valueOf(this.qrcodeErrorCorrect)), _hints).getMatrix();
		boolean[][] _result = new boolean[_matrix.getWidth()][_matrix.getHeight()];
		for (int x = 0; x < _matrix.getWidth(); x++) {
			for (int y = 0; y < _matrix.getHeight(); y++) {
				_result[x][y] = _matrix.get(x, y) == 1;
			}
		}
		return _result;
	}
}
