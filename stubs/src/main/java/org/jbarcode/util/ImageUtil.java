/*
 * Stand-in for org.jbarcode.util.ImageUtil, from a barcode library no package registry
 * serves. Written from JBarcodeTool's calls only; the writing is handed on to javax.imageio.
 */
package org.jbarcode.util;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataFormatImpl;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * ImageUtil
 * @description 图像写出 */
public abstract class ImageUtil {
	
	/**
	 * 按格式写出图像，并在格式支持时记下分辨率
	 * @param image 图像
	 * @param format 格式，如 png、jpeg
	 * @param output 输出流（不关闭）
	 * @param xDpi 水平分辨率
	 * @param yDpi 垂直分辨率
	 * @throws IOException 写出失败，或无此格式的写出器 */
	public static void encodeAndWrite(BufferedImage image, String format, OutputStream output, int xDpi, int yDpi) throws IOException {
		ImageWriter _writer = ImageIO.getImageWritersByFormatName(format).next();
		ImageWriteParam _param = _writer.getDefaultWriteParam();
		IIOMetadata _metadata = _writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), _param);
		if (_metadata != null && _metadata.isStandardMetadataFormatSupported() && !_metadata.isReadOnly()) {
			// 标准元数据以每像素毫米数记分辨率
			IIOMetadataNode _dimension = new IIOMetadataNode("Dimension");
			_dimension.appendChild(pixelSize("HorizontalPixelSize", xDpi));
			_dimension.appendChild(pixelSize("VerticalPixelSize", yDpi));
			IIOMetadataNode _root = new IIOMetadataNode(IIOMetadataFormatImpl.standardMetadataFormatName);
			_root.appendChild(_dimension);
			_metadata.mergeTree(IIOMetadataFormatImpl.standardMetadataFormatName, _root);
		}
		ImageOutputStream _imageOutputStream = ImageIO.createImageOutputStream(output);
		_writer.setOutput(_imageOutputStream);
		_writer.write(null, new IIOImage(image, null, _metadata), _param);
		_imageOutputStream.close();
		_writer.dispose();
	}
	
	private static IIOMetadataNode pixelSize(String name, int dpi) {
		IIOMetadataNode _node = new IIOMetadataNode(name);
		_node.setAttribute("value", String.valueOf(25.4 / dpi));
		return _node;
	}
}
