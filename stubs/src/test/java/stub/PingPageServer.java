/*
 * Stand-in for the outside page at NetworkAddressHandler's Ping_Url, which this machine cannot
 * reach. A plain socket loop on a loopback port: it answers any request line, proxied ones
 * included, with a page holding the caller's address inside <dd class="fz24">…</dd>.
 */
package stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * PingPageServer
 * @description 回显访问者地址的页面服务 */
public class PingPageServer implements AutoCloseable {
	
	private final ServerSocket serverSocket;
	
	/**
	 * 在本机回环地址的空闲端口上启动
	 * @throws IOException 无法监听 */
	public PingPageServer() throws IOException {
		this.serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread _thread = new Thread(this::serve, "ping-page-server");
		_thread.setDaemon(true);
		_thread.start();
	}
	
	/**@return 监听端口*/
	public int getPort() {
		return this.serverSocket.getLocalPort();
	}
	
	private void serve() {
		while (!this.serverSocket.isClosed()) {
			try (Socket _socket = this.serverSocket.accept()) {
				BufferedReader _reader = new BufferedReader(new InputStreamReader(_socket.getInputStream(), StandardCharsets.ISO_8859_1));
				// 读完请求头
				for (String _line = _reader.readLine(); _line != null && !_line.isEmpty(); _line = _reader.readLine()) {
				}
				byte[] _body = ("<html><body><dl>\r\n<dd class=\"fz24\">" + _socket.getInetAddress().getHostAddress() + "</dd>\r\n</dl></body></html>").getBytes(StandardCharsets.UTF_8);
				OutputStream _output = _socket.getOutputStream();
				_output.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=UTF-8\r\nContent-Length: " + _body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
				_output.write(_body);
				_output.flush();
			} catch (IOException e) {
				// 关闭后 accept 抛出，循环随之结束
			}
		}
	}
	
	@Override
	public void close() throws IOException {
		this.serverSocket.close();
	}
}
