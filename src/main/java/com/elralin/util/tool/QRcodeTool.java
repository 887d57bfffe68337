/*
 * Writes text into a QR code image file and reads it back. Encode turns the UTF-8 bytes of a
 * string into a module matrix with the swetake encoder and paints each dark module as a 3-by-3
 * black square on a white image. Decode loads an image and wraps it in the adapter class so the
 * jp.sourceforge decoder can read its pixels. It then turns the decoded bytes back into a UTF-8
 * string.
 */
package com.elralin.util.tool;

import com.swetake.util.Qrcode;
import com.elralin.util.handler.UtilHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import jp.sourceforge.qrcode.QRCodeDecoder;
import jp.sourceforge.qrcode.data.QRCodeImage;

/**
 * <b><font size='6'>QRCode二维码工具类库<br>
 * 前置条件Dependency：<br>
 * swetake<br>
 * qrcode</font></b>
 *
 */
public abstract class QRcodeTool {
  private class Instance {}

  /**
   * 将BufferedImage适配为QRCodeImage，供解码器读取像素
   */
  private static class BufferedQRCodeImage implements QRCodeImage {
    // 保存读取到的二维码图
    private BufferedImage bufferedImage;

    /**
     * 初始化二维码图
     * 
     * @param bufferedImage
     */
    public BufferedQRCodeImage(BufferedImage bufferedImage) {
      this.bufferedImage = bufferedImage;
    }

    // 获取图片的宽度
    @Override
    public int getWidth() {
      return bufferedImage.getWidth();
    }

    // 获取图片某个像素点
    @Override
    public int getPixel(int x, int y) {
      // getRGB returns the packed ARGB value of the pixel in the default sRGB model, and that int
      // is what the decoder receives for each point.
      return bufferedImage.getRGB(x, y);
    }

    // 获取图片的高度
    @Override
    public int getHeight() {
      return bufferedImage.getHeight();
    }
  }

  /**
   * 生成Qrcode图，参数为矩阵文件生成图像保存的路径,并且包含图像文件的名称，二维码的版本，参数字符串<br>
   * version=1是21*21的图形;version=2是25*25的图形，后面每增加1就会增加4<br>
   * 
   * @param path
   * @param size 二维码的版本
   * @param parms
   */
  public static Boolean Encode(String path, int size, String parms) throws Exception {
    Boolean _flag = false;
    if ((UtilHandler.IsNotBlank(path)) && (UtilHandler.IsNotBlank(size)) && (UtilHandler.IsNotBlank(parms))) {
      // 相对path
      path = path.replace("/", File.separator);
      Path _path = Paths.get(path);
      // 生成二维码
      Qrcode _qrcode = new Qrcode();
      // qrcodeErrorCorrect:纠错级别(错误更正级别, 用于决定二维码中的纠错码字数); M 小于15%，L 小于7%，Q 小于25%，H 小于30%
      _qrcode.setQrcodeErrorCorrect('M');
      // qrcodeEncodeMode:编码方式; 'B' 字节模式
      _qrcode.setQrcodeEncodeMode('B');
      // qrcodeVersion:版本(决定了一个二维码矩阵的大小)
      _qrcode.setQrcodeVersion(size);
      // 图片边长 = 矩阵边长 * 每块3像素 + 两侧偏移量
      int imgSize = 21 * 3 + 4 + (size - 1) * 4 * 3;
      // Side length example: version 1 gives 21*3+4 = 67 pixels, and version 2 adds 4*3 = 12 for
      // 79. That equals the 25-module matrix at 3 pixels each (75) plus a 2-pixel offset on both
      // sides.
      BufferedImage _bufferedImage = new BufferedImage(imgSize, imgSize, BufferedImage.TYPE_INT_RGB);
      Graphics2D _graphics2D = _bufferedImage.createGraphics();
      _graphics2D.setBackground(Color.WHITE);
      // setBackground alone paints nothing; clearRect fills the whole image with that colour so
      // that unset modules stay white.
      _graphics2D.clearRect(0, 0, imgSize, imgSize);
      // 设定图像颜色
      _graphics2D.setColor(Color.BLACK);
      // 偏移量，二维码距离线条的边界距离
      int pixoff = 2;
      // 输入内容，返回内容字节数组，设置二维码内容
      byte[] _bytes = parms.getBytes("UTF-8");
      // Only payloads of 1 to 1599 bytes are encoded, and an empty or longer one throws instead of
      // writing a file. A Chinese character counts as 3 UTF-8 bytes here.
      if ((_bytes.length > 0) && (_bytes.length < 1600)) {
        boolean[][] _calQrcode = _qrcode.calQrcode(_bytes);
        for (int i = 0; i < _calQrcode.length; i++) {
          // 把信息的位数置上1
          for (int j = 0; j < _calQrcode.length; j++) {
            // The matrix is square, so its length bounds both loops. Index j is the column and i
            // the row, so module (j, i) is painted at x = j*3+2, y = i*3+2.
            if (_calQrcode[j][i]) {
              // 描点（矩阵数字和二维码size的个数）
              _graphics2D.fillRect(j * 3 + pixoff, i * 3 + pixoff, 3, 3);
            }
          }
        }
        _graphics2D.dispose();
        // The ImageIO.write call below takes the text after the last dot as the format name, for
        // example png for out/code.png.
        _bufferedImage.flush();
        // 生成二维码到指定图片
        ImageIO.write(_bufferedImage, path.substring(path.lastIndexOf(".") + 1), _path.toFile());
        // 操作成功
        _flag = true;
      } else {
        throw new Exception(new StringBuilder("QRcode parms length is ").append(_bytes.length).append(" not in [0, 1600].").toString());
      }
    }
    return _flag;
  }

  /**
   * 解析Qrcode图，参数为二维码图片的路径
   * 
   * @param path
   */
  public static String Decode(String path) throws Exception {
    StringBuffer _result = new StringBuffer();
    if (UtilHandler.IsNotBlank(path)) {
      // 相对path
      path = path.replace("/", File.separator);
      Path _path = Paths.get(path);
      QRCodeDecoder _qRCodeDecoder = new QRCodeDecoder();
      BufferedImage _bufferedImage = ImageIO.read(_path.toFile());
      // The bytes are decoded as UTF-8 to mirror Encode; a blank path leaves the result empty.
      _result.append(new String(_qRCodeDecoder.decode(new BufferedQRCodeImage(_bufferedImage)), "UTF-8"));
    }
    return _result.toString();
  }

  @Deprecated
  public static void main(String[] args) {}
}
