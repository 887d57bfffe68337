/*
 * Writes bar code and QR code images into a temporary folder and reads them back. BarCodeTool
 * builds an EAN-13 image from country, manufacturer and product codes and decodes it, JBarcodeTool
 * draws the image from twelve digits, and QRcodeTool encodes text at a chosen version and decodes
 * it. Some tests also check that no file descriptor stays open on the image after encoding or
 * decoding, by scanning /proc/self/fd, a Linux procfs directory.
 */
package com.elralin.util.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** BarCodeTool, JBarcodeTool and QRcodeTool: each image is read back. */
public class CodeToolTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Country code 690 plus 12345 and 6789 give the twelve data digits that the encoder completes
	 * with a check digit.
	 */
	private static Map<BarCodeTool.Category, Object> codes(String country) {
		Map<BarCodeTool.Category, Object> _codes = new EnumMap<BarCodeTool.Category, Object>(BarCodeTool.Category.class);
		_codes.put(BarCodeTool.Category.CountryCode, country);
		_codes.put(BarCodeTool.Category.ManufacturerCode, "12345");
		_codes.put(BarCodeTool.Category.ProductCode, "6789");
		return _codes;
	}

	/** whether this process still holds a descriptor on the file */
	private static boolean open(String path) throws Exception {
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				if (Files.readSymbolicLink(fd.toPath()).equals(Paths.get(path).toRealPath())) {
					return true;
				}
			} catch (Exception e) {
				// a descriptor closed while listing
			}
		}
		return false;
	}

	@Test
	public void barCodeEncodesWithItsCheckDigitAndDecodes() throws Exception {
		String _path = new File(folder.getRoot(), "ean.png").getPath();
		assertEquals(true, BarCodeTool.Encode(_path, 300, 120, 20, codes("690")));
		assertFalse(open(_path));
		// The decoded text is the twelve digits plus the check digit 2: (6+0+2+4+6+8) +
		// 3×(9+1+3+5+7+9) = 128, and 130 − 128 = 2.
		assertEquals("6901234567892", BarCodeTool.Decode(_path));
	}

	@Test
	public void barCodeRefusesACountryCodeOfTheWrongLength() throws Exception {
		try {
			BarCodeTool.Encode(new File(folder.getRoot(), "ean.png").getPath(), 300, 120, 20, codes("69"));
			fail("a country code of two digits was taken");
		} catch (Exception e) {
			// The refusal is an exception whose message begins with the country-code error text,
			// and only that prefix is checked.
			assertTrue(e.getMessage().startsWith("国家编码不规范"));
		}
	}

	@Test
	public void jBarcodeImageDecodesToTheDigitsWithTheirCheckDigit() throws Exception {
		String _path = new File(folder.getRoot(), "jbarcode.png").getPath();
		assertEquals(true, JBarcodeTool.Encode(_path, "978730215148"));
		// Decoding with BarCodeTool shows that JBarcodeTool also appends the check digit:
		// (9+8+3+2+5+4) + 3×(7+7+0+1+1+8) = 103, and 110 − 103 = 7.
		assertEquals("9787302151487", BarCodeTool.Decode(_path));
	}

	@Test(expected = IllegalArgumentException.class)
	public void jBarcodeRefusesLetters() throws Exception {
		JBarcodeTool.Encode(new File(folder.getRoot(), "jbarcode.png").getPath(), "97873021514A");
	}

	@Test
	public void qrCodeEncodesAtAVersionAndDecodes() throws Exception {
		File _file = new File(folder.getRoot(), "qr.png");
		String _text = "二维码 QRcode 1234";
		assertEquals(true, QRcodeTool.Encode(_file.getPath(), 4, _text));
		assertFalse(open(_file.getPath()));
		// At version 4 the image is expected to be 55 + 12 × 4 = 103 pixels wide.
		assertEquals(55 + 12 * 4, ImageIO.read(_file).getWidth());
		assertEquals(_text, QRcodeTool.Decode(_file.getPath()));
		assertFalse(open(_file.getPath()));
	}

	@Test
	public void qrCodeRefusesAPayloadOf1600BytesOrMore() throws Exception {
		File _file = new File(folder.getRoot(), "qr.png");
		StringBuilder _text = new StringBuilder();
		while (_text.length() < 1600) {
			_text.append('x');
		}
		try {
			QRcodeTool.Encode(_file.getPath(), 40, _text.toString());
			fail("a payload of 1600 bytes was taken");
		} catch (Exception e) {
			// The length check counts 1600 bytes as out of range and throws before any file is
			// written, as the exists check below shows.
			assertEquals("QRcode parms length is 1600 not in [0, 1600].", e.getMessage());
		}
		assertFalse(_file.exists());
	}
}
