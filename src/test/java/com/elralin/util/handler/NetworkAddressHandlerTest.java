/*
 * Checks NetworkAddressHandler's lookups. The local server address must be loopback or bound to
 * one of this host's interfaces, and its hardware address is either empty or six dash-separated
 * upper-case hex pairs. The client address is taken from proxy headers before the remote address.
 * The server's public address is read from a page fetched over HTTP.
 */
package com.elralin.util.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.NetworkInterface;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import stub.PingPageServer;

public class NetworkAddressHandlerTest {

	@Test
	public void localAddressAndMacBelongToThisHost() throws Exception {
		String _address = NetworkAddressHandler.getHostAddressForServerToLocal();
		InetAddress _inetAddress = InetAddress.getByName(_address);
		assertTrue(_inetAddress.isLoopbackAddress() || NetworkInterface.getByInetAddress(_inetAddress) != null);
		assertTrue(NetworkAddressHandler.getHostHardwareAddressForServerToLocal().matches("^$|^[0-9A-F]{2}(-[0-9A-F]{2}){5}$"));
	}

	@Test
	public void clientAddressComesFromTheProxyHeadersOrTheRemoteAddress() throws Exception {
		MockHttpServletRequest _request = new MockHttpServletRequest();
		_request.setRemoteAddr("10.0.0.9");
		assertEquals("10.0.0.9", NetworkAddressHandler.getHostAddressForClientToLocalOrRemote(_request));
		// When X-forwarded-for holds a list, its first entry wins, and an X-Real-IP of unknown is
		// passed over.
		_request.addHeader("X-forwarded-for", "203.0.113.7, 198.51.100.2");
		_request.addHeader("X-Real-IP", "unknown");
		assertEquals("203.0.113.7", NetworkAddressHandler.getHostAddressForClientToLocalOrRemote(_request));
		_request.removeHeader("X-Real-IP");
		// A real X-Real-IP value takes precedence over X-forwarded-for, even though that header is
		// still present.
		_request.addHeader("X-Real-IP", "192.0.2.1");
		assertEquals("192.0.2.1", NetworkAddressHandler.getHostAddressForClientToLocalOrRemote(_request));
	}

	@Test
	public void serverAddressIsReadFromThePingPage() throws Exception {
		try (PingPageServer _server = new PingPageServer()) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(_server.getPort()));
			assertEquals("127.0.0.1", NetworkAddressHandler.getHostAddressForServerToRemote());
		} finally {
			// Cleared in finally so that the proxy settings do not leak into other tests running
			// in the same JVM.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
