/*
 * Stand-in for jp.sourceforge.qrcode.QRCodeDecoder, a QR code decoder no package registry
 * serves. Written from QRcodeTool's calls only; the reading itself is handed on to zxing.
 */
package jp.sourceforge.qrcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import jp.sourceforge.qrcode.data.QRCodeImage;

/**
 * QRCodeDecoder
 * @description QR 码解码器 */
public class QRCodeDecoder {
	
	/**
	 * 解码
	 * @param image 二维码图像
	 * @return 内容字节，与编码时相同
	 * @throws ReaderException 图像中找不到或读不出二维码 */
	@SuppressWarnings("unchecked")
	public byte[] decode(QRCodeImage image) throws ReaderException {
		int _width = image.getWidth(), _height = image.getHeight();
		int[] _pixels = new int[_width * _height];
		for (int y = 0; y < _height; y++) {
			for (int x = 0; x < _width; x++) {
				_pixels[y * _width + x] = image.getPixel(x, y);
			}
		}
		Result _result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(_width, _height, _pixels))));
		// byte mode keeps its raw bytes here; numeric and alphanumeric modes give ASCII text
		List<byte[]> _segments = _result.getResultMetadata() == null ? null : (List<byte[]>) _result.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS);
		if (_segments == null) {
			return _result.getText().getBytes(StandardCharsets.ISO_8859_1);
		}
		ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
		for (byte[] segment : _segments) {
			_bytes.write(segment, 0, segment.length);
		}
		return _bytes.toByteArray();
	}
}
