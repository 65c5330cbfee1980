package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the video feed's server, which these machines can't reach: it serves the feed file
 * stubs/feed.json, in the feed's format, on 127.0.0.1.
 */
public class FeedServer {

    /** Serves the feed at a free port and returns the address to put in SettingsAlien.URL_DATA. */
    public static String start() throws IOException {
        byte[] feed = Files.readAllBytes(Paths.get("stubs/feed.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/dataonbkh1.json";
    }
}
