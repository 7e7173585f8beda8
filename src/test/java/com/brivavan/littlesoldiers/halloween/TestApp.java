package com.brivavan.littlesoldiers.halloween;

import android.app.Application;

import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The test Application (robolectric.properties): libGDX natives off before any activity class loads, and the channel
 * server on 127.0.0.1, named in littlesoldiers.channel.server before any activity is made. It serves
 * /tools/<channel>.htm from {@link #pages} (empty when unset) and records each path asked; each answer goes out in
 * one write, so the client's available() sees the whole body.
 */
public class TestApp extends Application {
	public static final Map<String, String> pages = new ConcurrentHashMap<>();
	public static final List<String> asked = new CopyOnWriteArrayList<>();

	static {
		// Set in the static block, before Robolectric loads any activity class.
		GdxNativesLoader.disableNativesLoading = true;
		try {
			// Port 0 takes any free port; binding to loopback keeps the server on this machine.
			ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			// The property is set before any activity reads it.
			System.setProperty("littlesoldiers.channel.server", "127.0.0.1:" + server.getLocalPort());
			Thread t = new Thread(() -> {
				while (true) {
					try (Socket s = server.accept()) {
						InputStream in = s.getInputStream();
						StringBuilder head = new StringBuilder();
						// Reads the request a byte at a time up to the blank line; anything after
						// it is ignored.
						while (head.indexOf("\r\n\r\n") < 0) {
							head.append((char) in.read());
						}
						// The second word of the request line is the path.
						String path = head.toString().split(" ")[1];
						asked.add(path);
						// An unknown path still gets 200, with an empty body.
						byte[] body = pages.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
						// The headers and body are sent in a single write, so available() sees the
						// whole answer.
						byte[] h = ("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8);
						byte[] all = new byte[h.length + body.length];
						System.arraycopy(h, 0, all, 0, h.length);
						System.arraycopy(body, 0, all, h.length, body.length);
						OutputStream out = s.getOutputStream();
						out.write(all);
						out.flush();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, "channel-server");
			// Daemon, so the endless accept loop does not keep the JVM alive.
			t.setDaemon(true);
			t.start();
		} catch (Exception e) {
			// Fails class init, so no test runs without the server.
			throw new ExceptionInInitializerError(e);
		}
	}
}
