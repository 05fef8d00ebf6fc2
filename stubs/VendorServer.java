/*
 * Stand-in for the vendor's update server (www.vendor.example/app/...) and recitation server
 * (downloads.example/quranreciter/...): one HTTP server on 127.0.0.1 that serves FOLDER for both
 * host names. The program reaches it as its HTTP proxy, with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 *
 * Run with the JDK's source launcher:  java stubs/VendorServer.java PORT FOLDER [BYTES_PER_SECOND]
 * PORT 0 takes any free port. The port is printed as the first line once the server listens.
 * BYTES_PER_SECOND, if given, slows file bodies down to that rate, as a slow link would.
 *
 * FOLDER holds:
 *   app/update.txt                          the latest version, then what it includes
 *   app/reciters_v102.txt                   lines name:code
 *   quranreciter/recitation/CODE/NNN.mp3    a reciter's surah, NNN from 001 to 114
 *
 * A path is answered with the file of that path under FOLDER (404 when absent), honouring
 * "Range: bytes=N-" with 206 and the rest of the file.
 * /quranreciter/getdownloadlink.php?reciter=R&surah=NNN answers with the URL of
 * quranreciter/recitation/R/NNN.mp3 when FOLDER has that file, else with an empty body.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class VendorServer {

	static File folder;
	static long rate;

	public static void main(String[] args) throws Exception {
		folder = new File(args[1]);
		rate = (args.length > 2) ? Long.parseLong(args[2]) : 0;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", VendorServer::serveFile);
		server.createContext("/quranreciter/getdownloadlink.php", VendorServer::downloadLink);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println(server.getAddress().getPort());
		System.out.flush();
	}

	static void downloadLink(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : (query == null) ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		String path = "/quranreciter/recitation/" + q.get("reciter") + "/" + q.get("surah") + ".mp3";
		byte[] body = new byte[0];
		if (q.containsKey("reciter") && q.containsKey("surah") && fileFor(path) != null)
			body = ("http://" + ex.getRequestHeaders().getFirst("Host") + path + "\n").getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, (body.length == 0) ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static void serveFile(HttpExchange ex) throws IOException {
		File f = fileFor(ex.getRequestURI().getPath());
		if (f == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		long length = f.length();
		long start = 0;
		int status = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		if ((range != null) && range.matches("bytes=\\d+-")) {
			start = Long.parseLong(range.substring(6, range.length() - 1));
			if (start >= length) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
				ex.sendResponseHeaders(416, -1);
				ex.close();
				return;
			}
			status = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
		}
		ex.sendResponseHeaders(status, (length == 0) ? -1 : length - start);
		try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
			in.seek(start);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				out.flush();
				if (rate > 0)
					Thread.sleep(n * 1000L / rate);
			}
		} catch (IOException | InterruptedException e) {
			// The program closed the connection early, as it does on Pause and Cancel.
		}
		ex.close();
	}

	/** The regular file under FOLDER for a request path, or null. */
	static File fileFor(String path) {
		if ((path == null) || path.contains(".."))
			return null;
		File f = new File(folder, path);
		return f.isFile() ? f : null;
	}
}
