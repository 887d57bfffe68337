/*
 * Checks SecurityHandler's digests against fixed values and that each encrypt and decrypt pair
 * gives the input back. MD5Encrypt and SHA1Encrypt return Base64 text, while Md5Encrypt and
 * Sha1Encrypt return lower-case hex of the same digests. Blank or null text or key yields an empty
 * string rather than an exception.
 */
package com.elralin.util.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SecurityHandlerTest {

	/** past one 76-character line of Base64, with Chinese */
	private static final String Text = "安全处理器 round trip: 0123456789 abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	@Test
	public void digestsOfAFixedInputEqualTheirKnownValues() throws Exception {
		assertEquals("kAFQmDzST7DWlj99KOF/cg==", SecurityHandler.MD5Encrypt("abc"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", SecurityHandler.Md5Encrypt("abc"));
		assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=", SecurityHandler.SHA1Encrypt("abc"));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SecurityHandler.Sha1Encrypt("abc"));
	}

	@Test
	public void encryptAndDecryptPairsRoundTrip() throws Exception {
		String _base64 = SecurityHandler.BASE64Encrypt(Text);
		// BASE64Encrypt breaks its output into lines of 76 characters joined by CRLF, and
		// BASE64Decrypt must accept that; the test text is long enough to need a second line.
		assertEquals(76, _base64.split("\r\n")[0].length());
		assertEquals(Text, SecurityHandler.BASE64Decrypt(_base64));
		assertEquals(Text, SecurityHandler.Base64Decrypt(SecurityHandler.Base64Encrypt(Text)));
		String _aes = SecurityHandler.AESEncrypt(Text, "aes-key");
		// The AES result is written as upper-case hex.
		assertTrue(_aes.matches("^[0-9A-F]+$"));
		assertEquals(Text, SecurityHandler.AESDecrypt(_aes, "aes-key"));
		String _threeDES = SecurityHandler.ThreeDESEncrypt(Text, "seed", "12345678");
		assertEquals(Text, SecurityHandler.ThreeDESDecrypt(_threeDES, "seed", "12345678"));
	}

	@Test
	public void blankInputGivesEmptyString() throws Exception {
		assertEquals("", SecurityHandler.MD5Encrypt(" "));
		assertEquals("", SecurityHandler.Sha1Encrypt(null));
		assertEquals("", SecurityHandler.BASE64Decrypt(""));
		assertEquals("", SecurityHandler.AESEncrypt("text", " "));
		assertEquals("", SecurityHandler.ThreeDESDecrypt("text", "seed", null));
	}
}
