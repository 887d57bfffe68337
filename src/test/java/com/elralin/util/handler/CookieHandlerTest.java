/*
 * Exercises CookieHandler's static operations against Spring's mock servlet request and response.
 * Create adds a cookie built from an Attribute-keyed map to the response, and Search reads a
 * request cookie back into such a map. Modify rewrites a named request cookie in place, while
 * Remove and Clear set the max age to zero on one cookie or on every request cookie. Each
 * operation returns a boolean, and it is false when the name is unknown or there is nothing to act
 * on.
 */
package com.elralin.util.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elralin.util.handler.CookieHandler.Attribute;

import java.util.EnumMap;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class CookieHandlerTest {

	/**
	 * Builds a full attribute map: MaxAge is an Integer, while Secure is passed as the string true
	 * and must still end up as a secure flag on the cookie.
	 */
	private static Map<Attribute, Object> attributes(String name, String value) {
		Map<Attribute, Object> _parms = new EnumMap<Attribute, Object>(Attribute.class);
		_parms.put(Attribute.Name, name);
		_parms.put(Attribute.Value, value);
		_parms.put(Attribute.MaxAge, 3600);
		_parms.put(Attribute.Path, "/app");
		_parms.put(Attribute.Secure, "true");
		return _parms;
	}

	/**
	 * Returns a fresh request on each call, so tests that change cookies share no state; session
	 * has max age 60 and path root, while theme keeps the defaults.
	 */
	private static MockHttpServletRequest request() {
		MockHttpServletRequest _request = new MockHttpServletRequest();
		Cookie _session = new Cookie("session", "s1");
		_session.setMaxAge(60);
		_session.setPath("/");
		_request.setCookies(_session, new Cookie("theme", "dark"));
		return _request;
	}

	@Test
	public void createPutsTheCookieOnTheResponse() throws Exception {
		MockHttpServletResponse _response = new MockHttpServletResponse();
		assertTrue(CookieHandler.Create(_response, attributes("token", "t1")));
		Cookie _cookie = _response.getCookie("token");
		assertEquals("t1", _cookie.getValue());
		assertEquals(3600, _cookie.getMaxAge());
		assertEquals("/app", _cookie.getPath());
		assertTrue(_cookie.getSecure());
		// An empty attribute map carries no name, so Create declines and returns false.
		assertFalse(CookieHandler.Create(_response, new EnumMap<Attribute, Object>(Attribute.class)));
	}

	@Test
	public void searchReturnsTheRequestCookie() throws Exception {
		Map<Attribute, Object> _found = CookieHandler.Search(request(), "session");
		assertEquals("session", _found.get(Attribute.Name));
		assertEquals("s1", _found.get(Attribute.Value));
		assertEquals(60, _found.get(Attribute.MaxAge));
		assertEquals("/", _found.get(Attribute.Path));
		assertTrue(CookieHandler.Search(request(), "unknown").isEmpty());
	}

	@Test
	public void modifyChangesTheNamedCookie() throws Exception {
		MockHttpServletRequest _request = request();
		assertTrue(CookieHandler.Modify(_request, attributes("theme", "light")));
		// Modify changes the Cookie object the request already holds, which is why index 1, the
		// theme cookie, shows the new value and max age.
		Cookie _theme = _request.getCookies()[1];
		assertEquals("light", _theme.getValue());
		assertEquals(3600, _theme.getMaxAge());
		assertFalse(CookieHandler.Modify(_request, attributes("unknown", "x")));
	}

	@Test
	public void removeMarksOneCookieAndClearMarksAll() {
		MockHttpServletRequest _request = request();
		assertTrue(CookieHandler.Remove(_request, "theme"));
		// Remove touches only the named cookie, so session keeps its max age of 60.
		assertEquals(60, _request.getCookies()[0].getMaxAge());
		assertEquals(0, _request.getCookies()[1].getMaxAge());
		assertFalse(CookieHandler.Remove(_request, "unknown"));
		assertTrue(CookieHandler.Clear(_request));
		assertEquals(0, _request.getCookies()[0].getMaxAge());
		assertFalse(CookieHandler.Clear(new MockHttpServletRequest()));
	}
}
