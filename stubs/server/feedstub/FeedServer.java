/*
 * Stand-in for the feed servers that the app names (match, score card, point table, commentary,
 * rankings, flags, face images, tournament squads and fixtures). Not the real servers: it serves
 * the files of a data folder. The app reaches it as an HTTP proxy (http.proxyHost=127.0.0.1,
 * http.proxyPort=PORT), so no URL in the app changes.
 *
 * A GET for http://HOST/PATH?QUERY, in proxy form or plain (host from the Host header), answers
 * with the file FOLDER/HOST/PATH?QUERY ("?QUERY" only when the URL has one; where that names a
 * folder, or PATH ends in "/", the file "index" in that folder), or 404. .png, .jpg and .gif files go as images, every
 * other file as application/json.
 *
 * Run: java -cp target/test-classes feedstub.FeedServer PORT FOLDER
 */
package feedstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class FeedServer {

    private final HttpServer server;
    private final File folder;

    private FeedServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
    }

    /** Starts serving FOLDER on PORT and returns at once. */
    public static FeedServer start(int port, File folder) throws IOException {
        FeedServer feedServer = new FeedServer(port, folder);
        feedServer.server.start();
        return feedServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The file that a request names, whether its URI is absolute (proxy form) or a plain path. */
    File fileFor(URI uri, String hostHeader) {
        String host = uri.getHost() != null ? uri.getHost() : hostHeader.replaceFirst(":\\d+$", "");
        String name = host + uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        File file = new File(folder, name);
        return file.isDirectory() ? new File(file, "index") : file;
    }

    private void answer(HttpExchange exchange) throws IOException {
        File file = fileFor(exchange.getRequestURI(), String.valueOf(exchange.getRequestHeaders().getFirst("Host")));
        try (OutputStream body = exchange.getResponseBody()) {
            boolean found = "GET".equals(exchange.getRequestMethod()) && file.isFile();
            byte[] bytes = found ? Files.readAllBytes(file.toPath()) : "Not found".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", found ? contentType(file.getName()) : "text/plain");
            exchange.sendResponseHeaders(found ? 200 : 404, bytes.length);
            body.write(bytes);
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/json";
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Feed stand-in on port " + args[0] + ", serving " + new File(args[1]).getAbsolutePath());
    }
}
