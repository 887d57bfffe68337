/*
 * Checks that ReaderInputStream reads a request body line by line and joins the lines with no
 * separator, dropping both CRLF and LF breaks, and that ReaderOutputStream leaves the response
 * committed.
 */
package com.elralin.util.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class IOStreamHandlerTest {

	@Test
	public void readerInputStreamJoinsTheBodysLines() throws Exception {
		MockHttpServletRequest _request = new MockHttpServletRequest();
		_request.setContent("{\"a\":1,\r\n\"b\":2}\nend".getBytes(StandardCharsets.UTF_8));
		assertEquals("{\"a\":1,\"b\":2}end", IOStreamHandler.ReaderInputStream(_request).toString());
	}

	@Test
	public void readerOutputStreamGivesTheWritersStringAndClosesTheStream() throws Exception {
		MockHttpServletResponse _response = new MockHttpServletResponse();
		// The returned text is the writer's default object string, so only its class-name prefix
		// can be compared.
		assertTrue(IOStreamHandler.ReaderOutputStream(_response).toString().startsWith("java.io.BufferedWriter@"));
		assertTrue(_response.isCommitted());
	}
}
