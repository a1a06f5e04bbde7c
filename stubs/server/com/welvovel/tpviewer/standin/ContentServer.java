// Stand-in for the publisher's content server (the real one can't be had here): serves a folder on loopback.
// Run: java stubs/server/com/welvovel/tpviewer/standin/ContentServer.java <folder> [port]   (port 0 or none: a free port)
// - GET and POST of a path answer with the file at that path under the folder (404 for none, a directory, or a path outside it).
// - Each POST is appended to <folder>.posts beside the folder: a line "----- POST <request path> (<n> bytes)", then the body.
// - A file .auth in the folder, lines "path-prefix user:password", asks for those Basic credentials under that prefix (401 otherwise).
// - Key check (licence check): the splash posts an empty body to getServerUrl() + getRequestPath(), i.e. "<configId>/<configKey>"
//   joined to the server address. Rule: a POST with an empty body whose path holds more than one "/" is taken as the key check
//   and is always refused (403, body "refused"), whatever the folder or .auth hold. The app's other empty POST (the item list)
//   adds a single segment to the server address, so point the app at this server's root URL (as printed) for that one to be served.
package com.welvovel.tpviewer.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public class ContentServer {

	private final File folder;
	private final File postsFile;
	private final HttpServer server;
	private final List<String> posts = Collections.synchronizedList(new ArrayList<String>());

	private ContentServer(File folder, int port) throws IOException {
		this.folder = folder.getCanonicalFile();
		this.postsFile = new File(this.folder.getParentFile(), this.folder.getName() + ".posts");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static ContentServer start(File folder, int port) throws IOException {
		ContentServer contentServer = new ContentServer(folder, port);
		contentServer.server.start();
		return contentServer;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The base URL, with a trailing slash. */
	public String getUrl() {
		String host = server.getAddress().getAddress().getHostAddress();
		return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** The POSTs received so far, each as its request path, a newline, and its body. */
	public List<String> posts() {
		synchronized (posts) {
			return new ArrayList<String>(posts);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			boolean post = "POST".equals(method);
			if (!post && !"GET".equals(method)) {
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			if (post) {
				byte[] body = exchange.getRequestBody().readAllBytes();
				keepPost(exchange.getRequestURI().toString(), body);
				if (body.length == 0 && path.indexOf('/', 1) >= 0) {
					byte[] refused = "refused".getBytes(StandardCharsets.UTF_8);
					exchange.sendResponseHeaders(403, refused.length);
					exchange.getResponseBody().write(refused);
					return;
				}
			}
			if (!authorized(path, exchange.getRequestHeaders().getFirst("Authorization"))) {
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"content\"");
				exchange.sendResponseHeaders(401, -1);
				return;
			}
			File file = new File(folder, path).getCanonicalFile();
			if (!file.getPath().startsWith(folder.getPath() + File.separator) || !file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			String type = URLConnection.guessContentTypeFromName(file.getName());
			exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
			exchange.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
			Files.copy(file.toPath(), exchange.getResponseBody());
		} finally {
			exchange.close();
		}
	}

	private void keepPost(String path, byte[] body) throws IOException {
		synchronized (posts) {
			posts.add(path + "\n" + new String(body, StandardCharsets.UTF_8));
			try (OutputStream out = new FileOutputStream(postsFile, true)) {
				out.write(("----- POST " + path + " (" + body.length + " bytes)\n").getBytes(StandardCharsets.UTF_8));
				out.write(body);
				out.write('\n');
			}
		}
	}

	/** True unless a line of .auth covers the path and the request lacks that line's credentials. */
	private boolean authorized(String path, String header) throws IOException {
		File auth = new File(folder, ".auth");
		if (!auth.isFile()) {
			return true;
		}
		String given = null;
		if (header != null && header.regionMatches(true, 0, "Basic ", 0, 6)) {
			try {
				given = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				given = null;
			}
		}
		boolean covered = false;
		for (String line : Files.readAllLines(auth.toPath(), StandardCharsets.UTF_8)) {
			String[] parts = line.trim().split("\\s+", 2);
			if (parts.length != 2) {
				continue;
			}
			String prefix = parts[0].startsWith("/") ? parts[0] : "/" + parts[0];
			if (path.startsWith(prefix)) {
				if (parts[1].trim().equals(given)) {
					return true;
				}
				covered = true;
			}
		}
		return !covered;
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: java ContentServer.java <folder> [port]");
			System.exit(2);
		}
		ContentServer contentServer = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("listening on " + contentServer.getUrl());
	}
}
