/*
 * Runs a loopback HttpServer around each test and calls the client tools against it. /echo returns
 * what it received, /soap and /fault return fixed XML with 200, 415 or 500, /file.bin returns
 * binary bytes, and /missing returns 404. url is the base address on the port the system picked.
 */
package com.elralin.util.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** HttpClientTool, WSClientTool, DownloadTool.DownloadToRemote and HttpBrowseTool against this machine */
public class RemoteToolTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;

	private String url;

	/**
	 * Counts hits on /echo, so a test can prove a call sent no request.
	 */
	private final AtomicInteger requests = new AtomicInteger();

	/**
	 * Holds 0 and 0xFF, so the byte-for-byte comparison catches any text conversion on the way.
	 */
	private static final byte[] File_Bytes = {0, 1, 2, (byte) 0xFF, 'z'};

	private static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		// Passing the body length fixes Content-Length; closing the stream ends the exchange.
		exchange.sendResponseHeaders(status, body.length);
		OutputStream _output = exchange.getResponseBody();
		_output.write(body);
		_output.close();
	}

	private static String body(HttpExchange exchange) throws IOException {
		InputStream _input = exchange.getRequestBody();
		byte[] _buffer = new byte[8192];
		int _length = 0;
		// Reads into one 8192-byte buffer until the stream ends or the buffer is full, where a
		// zero-length read returns 0. Longer bodies are cut at 8192 bytes.
		for (int read; (read = _input.read(_buffer, _length, _buffer.length - _length)) > 0;) {
			_length += read;
		}
		return new String(_buffer, 0, _length, StandardCharsets.UTF_8);
	}

	@Before
	public void startServer() throws IOException {
		this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		this.server.createContext("/echo", exchange -> {
			this.requests.incrementAndGet();
			// A GET echoes the raw, still-encoded query; other methods echo the URL-decoded body.
			String _received = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery() : URLDecoder.decode(body(exchange), "UTF-8");
			reply(exchange, 200, "text/plain; charset=UTF-8", ("收到 " + _received).getBytes(StandardCharsets.UTF_8));
		});
		// Answers 415 unless the Content-Type starts with text/xml, and reports the body's length
		// in chars.
		this.server.createContext("/soap", exchange -> reply(exchange, exchange.getRequestHeaders().getFirst("Content-Type").startsWith("text/xml") ? 200 : 415, "text/xml; charset=UTF-8",
				("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<reply>\n  <received>" + body(exchange).length() + "</received>\n  <status>成功</status>\n</reply>\n").getBytes(StandardCharsets.UTF_8)));
		this.server.createContext("/fault", exchange -> reply(exchange, 500, "text/xml; charset=UTF-8", "<Fault><faultstring>失败</faultstring></Fault>".getBytes(StandardCharsets.UTF_8)));
		this.server.createContext("/file.bin", exchange -> reply(exchange, 200, "application/octet-stream", File_Bytes));
		this.server.createContext("/missing", exchange -> reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)));
		this.server.start();
		this.url = "http://127.0.0.1:" + this.server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		this.server.stop(0);
	}

	@Test
	public void getSendsTheNonBlankParmsAsTheQuery() throws Exception {
		Map<String, Object> _parms = new LinkedHashMap<String, Object>();
		_parms.put("q", "a b");
		_parms.put("blank", " ");
		_parms.put("n", 1);
		_parms.put("v", "&#'é%");
		// The blank value is dropped and insertion order is kept. A space becomes %20, not +, and
		// é goes out as its UTF-8 bytes C3 A9.
		assertEquals("收到 q=a%20b&n=1&v=%26%23%27%C3%A9%25", HttpClientTool.GETModeResponse(this.url + "/echo", _parms));
		assertEquals("", HttpClientTool.GETModeResponse(this.url + "/echo", new HashMap<String, Object>()));
		// Only the first call reached the server: with no parameters the tool returns "" without
		// sending a request.
		assertEquals(1, this.requests.get());
		assertEquals("", HttpClientTool.GETModeResponse(this.url + "/missing", _parms));
	}

	@Test
	public void postSendsAUtf8FormAndDecodesTheReply() throws Exception {
		Map<String, Object> _parms = new LinkedHashMap<String, Object>();
		_parms.put("name", "张三");
		_parms.put("blank", "");
		assertEquals("收到 name=张三", HttpClientTool.POSTModeResponse(this.url + "/echo", _parms));
		assertEquals("", HttpClientTool.POSTModeResponse(this.url + "/missing", _parms));
	}

	@Test
	public void msgRequestPostsTheSoapTextAndParsesTheReply() throws Exception {
		String _soap = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><ping/></soap:Body></soap:Envelope>";
		Map<String, Object> _result = WSClientTool.MsgRequest(this.url + "/soap", _soap);
		assertEquals(200, _result.get("code"));
		assertEquals("OK", _result.get("message"));
		Map<XmlToDom4jTool.Category, Object> _received = new HashMap<XmlToDom4jTool.Category, Object>(), _status = new HashMap<XmlToDom4jTool.Category, Object>(), _reply = new HashMap<XmlToDom4jTool.Category, Object>();
		_received.put(XmlToDom4jTool.Category.Content, String.valueOf(_soap.length()));
		_status.put(XmlToDom4jTool.Category.Content, "成功");
		// The reply XML becomes nested maps: the root maps to a Content list of one-entry maps per
		// child, and a text-only child maps to its text. received equals the SOAP text's length
		// because it is all ASCII.
		_reply.put(XmlToDom4jTool.Category.Content, Arrays.asList(Collections.singletonMap("received", _received), Collections.singletonMap("status", _status)));
		assertEquals(Collections.singletonMap("reply", _reply), _result.get("data"));
		// Blank SOAP text gives an empty map with no code, while a 500 reply below is still parsed
		// into data.
		assertTrue(WSClientTool.MsgRequest(this.url + "/soap", " ").isEmpty());
		Map<String, Object> _fault = WSClientTool.MsgRequest(this.url + "/fault", _soap);
		assertEquals(500, _fault.get("code"));
		Map<XmlToDom4jTool.Category, Object> _faultstring = new HashMap<XmlToDom4jTool.Category, Object>(), _faultElement = new HashMap<XmlToDom4jTool.Category, Object>();
		_faultstring.put(XmlToDom4jTool.Category.Content, "失败");
		_faultElement.put(XmlToDom4jTool.Category.Content, Arrays.asList(Collections.singletonMap("faultstring", _faultstring)));
		assertEquals(Collections.singletonMap("Fault", _faultElement), _fault.get("data"));
	}

	@Test
	public void downloadToRemoteSavesTheUrlsBytes() throws Exception {
		File _target = new File(folder.getRoot(), "file.bin");
		DownloadTool.DownloadToRemote(this.url + "/file.bin", _target.getPath());
		assertArrayEquals(File_Bytes, Files.readAllBytes(_target.toPath()));
		File _missing = new File(folder.getRoot(), "missing.bin");
		try {
			DownloadTool.DownloadToRemote(this.url + "/missing", _missing.getPath());
			// fail throws AssertionError, which the catch below does not catch.
			fail("a 404 was saved");
		} catch (FileNotFoundException e) {
			assertFalse(_missing.exists());
		}
	}

	@Test
	public void openHttpBrowseStartsTheBrowserOnTheUrl() throws Exception {
		// BROWSER_STUB_LOG must name a file that the launched program writes its URL into; if the
		// variable is unset, new File(null) throws NullPointerException.
		File _log = new File(System.getenv("BROWSER_STUB_LOG"));
		_log.delete();
		HttpBrowseTool.OpenHttpBrowse(this.url + "/page?x=1");
		// Polls up to 100 times at 100 ms, about 10 seconds, since the file is written after the
		// call returns.
		for (int i = 0; i < 100 && _log.length() == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(Collections.singletonList(this.url + "/page?x=1"), Files.readAllLines(_log.toPath()));
	}
}
