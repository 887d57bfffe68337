package com.elralin.util.tool;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.elralin.util.handler.UtilHandler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.StringUtils;

/**
 * BarCodeTool
 * @discription 条码工具类
 */
public abstract class BarCodeTool {
	
	public enum Category {
		CountryCode,  // 国家编码
		ManufacturerCode, // 厂商编码
		ProductCode  // 产品编码
	}
	
	private class Instance {
	}
	
	/**
	 * getCheckCode
	 * @discription 获取 EAN13 校验码
	 * @param countryCode 自定义
	 * @param manufacturerCode 自定义
	 * @param productCode 自定义
	 * @return 计算规则 : 从左至右，奇数位数字之和 + 偶数位数字之和X3，再用10减去其结果的个位数，即为校验码，若个位为0，则校验码为0。
	 */
	private static String getCheckCode(final String countryCode, final String manufacturerCode, final String productCode) throws Exception {
		// 默认结果
		StringBuffer _sb = new StringBuffer();
		try {
			// 校验参数
			if(3 != countryCode.length() || !StringUtils.isNumeric(countryCode)) {
				throw new Exception("国家编码不规范，必须为 3 位数字字符");
			}
			if(5 != manufacturerCode.length() || !StringUtils.isNumeric(manufacturerCode)) {
				throw new Exception("厂商编码不规范，必须为 5 位数字字符");
			}
			if(4 != productCode.length() || !StringUtils.isNumeric(productCode)) {
				throw new Exception("产品编码不规范，必须为 4 位数字字符");
			}
			// 计算校验代码
			int _oddSum = 0, _evenSum = 0;
			// 合并参数
			final char[] _code = countryCode.concat(manufacturerCode).concat(productCode).toCharArray();
			// 循环计数
			for(int i=0; i<_code.length; i++) {
				// 奇偶校验
				if((i + 1) % 2 == 1) {
					_oddSum += Integer.valueOf(_code[i] + "");
				} else {
					_evenSum += Integer.valueOf(_code[i] + "");
				}
			}
			// 校验正确
			final int _digit = (10 - (_oddSum + _evenSum * 3) % 10) % 10;
			// 拼装校验代码
			_sb.append(countryCode.concat(manufacturerCode).concat(productCode) + _digit);
		} catch (Exception e) {
			throw e;
		}
		return _sb.toString();
	}
	
	/**
	 * Encode
	 * @discription 条码编码
	 * @param path 自定义
	 * @param width 自定义
	 * @param height 自定义
	 * @param offset 自定义
	 * @param parms 自定义
	 * @return 如果 path 参数不为空值、0 长度或空格且 parms 参数不为空则将条码生成图片并返回 true，否则返回 false
	 * @throws Exception
	 */
	public static Boolean Encode(String path, int width, int height, int offset, Map<Category, Object> parms) throws Exception {
		// 默认结果
		Boolean _flag = false;
		if(UtilHandler.IsNotBlank(path) && UtilHandler.IsNotBlank(width) && UtilHandler.IsNotBlank(height) && UtilHandler.IsNotBlank(offset) && UtilHandler.IsNotEmpty(parms)) {
			// 兼容性处理
			path = path.replace("/", File.separator);
			// 全面性处理
			Path _path = Paths.get(path);
			// 获取校验码
			final String _checkCode = getCheckCode(parms.get(Category.CountryCode).toString(), parms.get(Category.ManufacturerCode).toString(), parms.get(Category.ProductCode).toString());
			//  条形码参数配置
			Map<EncodeHintType, String> _hints = new HashMap<EncodeHintType, String>();
			// 设置输出的字符编码类型
			_hints.put(EncodeHintType.CHARACTER_SET, "UTF-8"); 
			// 编码条码
			final BitMatrix _bitMatrix = new MultiFormatWriter().encode(new String(_checkCode.getBytes("UTF-8"), "ISO-8859-1"), BarcodeFormat.EAN_13, width - offset, height, _hints);
			// 生成图片
			MatrixToImageWriter.writeToPath(_bitMatrix, path.substring(path.lastIndexOf(".") + 1), _path);
			_flag = true;
		}
		return _flag;
	}
	
	/**
	 * Decode
	 * @discription 条码解码
	 * @param path 自定义
	 * @return 如果 path 参数不为空值、0 长度或空格则将条码进行解码并放回解码后的数字
	 * @throws Exception
	 */
	public static String Decode(String path) throws Exception {
		// 默认结果
		StringBuffer _result = new StringBuffer();
		if(UtilHandler.IsNotBlank(path)) {
			// 兼容性处理
			path = path.replace("/", File.separator);
			// 全面性处理
			Path _path = Paths.get(path);
			// 将图片转换为位图
			BufferedImage _bufferedImage = ImageIO.read(_path.toFile());
			final LuminanceSource _luminanceSource = new BufferedImageLuminanceSource(_bufferedImage);
			// 读取条码
			final BinaryBitmap _binaryBitmap = new BinaryBitmap(new HybridBinarizer(_luminanceSource));
			_result.append(new MultiFormatReader().decode(_binaryBitmap, null).getText());
		}
		return _result.toString();
	}
	
	// 入口
	@Deprecated
	public static void main(String[] args) {
	}

}
