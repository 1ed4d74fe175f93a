/*
 * Stand-in for the feed host that Constant.url and Constant.add name: a small HTTP server on
 * loopback that serves the files of stubs/feed. In the XML files, BASE stands for its address.
 * The start and the tests point the app at it with pointAppAtIt().
 */
package feed;

import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class FeedServer {
    private static final Path ROOT = Paths.get("stubs", "feed");
    private static HttpServer server;

    /** Starts the server once, on a free loopback port, and points both feed URLs at it. */
    public static synchronized String pointAppAtIt() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", FeedServer::serve);
            server.start();
        }
        Constant.url = base() + "/slideshow.xml";
        Constant.add = base() + "/apps.xml";
        return base();
    }

    private static String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1));
        byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        if (file.toString().endsWith(".xml")) {
            body = new String(body, StandardCharsets.UTF_8).replace("BASE", base()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
