/*
 * Stand-in for jp.sourceforge.qrcode.data.QRCodeImage, from a QR code decoder no package
 * registry serves. Written from QRcodeTool's use of it: the image the decoder reads.
 */
package jp.sourceforge.qrcode.data;

/**
 * QRCodeImage
 * @description 供解码器读取像素的图像 */
public interface QRCodeImage {
	
	/**@return 宽度（像素）*/
	int getWidth();
	
	/**@return 高度（像素）*/
	int getHeight();
	
	/**@return 像素 (x, y) 的 ARGB 值*/
	int getPixel(int x, int y);
}
