/*
 * Checks that an open id built from an app code and a base code gives the base code back when
 * decoded with the same app code, and checks the shapes of the generated codes.
 */
package com.elralin.util.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdentityHandlerTest {

	@Test
	public void appOpenIdGivesTheBaseCodeBackForItsAppCode() throws Exception {
		String _app = IdentityHandler.AppIdentityCode(), _base = IdentityHandler.BaseIdentityCode();
		String _openId = IdentityHandler.GetAppOpenId(_app, _base);
		assertEquals(_base, IdentityHandler.GetBaseIdentityCode(_openId, _app));
	}

	@Test
	public void anotherAppCodeGivesTheRepeatedPrefix() throws Exception {
		// "1-…" encodes as "MS…", "9-…" as "OS…"
		String _openId = IdentityHandler.GetAppOpenId("1-1700000000000", "base");
		// Decoding with a different app code does not throw; it yields a comma-joined repeated
		// prefix, and a blank app code yields an empty string.
		assertEquals("OS,OS", IdentityHandler.GetBaseIdentityCode(_openId, "9-1700000000000"));
		assertEquals("", IdentityHandler.GetBaseIdentityCode(_openId, " "));
	}

	@Test
	public void generatedCodesHaveTheirShapes() throws Exception {
		assertTrue(IdentityHandler.UUID().matches("^[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}$"));
		assertTrue(IdentityHandler.AppIdentityCode().matches("^\\d{1,3}-\\d{13}$"));
		// A base code is Base64 text whose decoded form is all digits.
		assertTrue(SecurityHandler.Base64Decrypt(IdentityHandler.BaseIdentityCode()).matches("^\\d+$"));
	}
}
