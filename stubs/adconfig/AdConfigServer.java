package adconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the ad-configuration server, which can't be had: a small HTTP server on this
 * machine. It takes the splash's multipart POST, reads its package_name field and answers that
 * package's entry of the configuration as JSON. An unknown package or a missing field gets 404
 * with no body. ads.json beside this file is the configuration that the app's start uses.
 */
public class AdConfigServer {

    private static final Pattern PACKAGE_NAME = Pattern.compile("name=\"package_name\"\r\n(?:.+\r\n)*\r\n(.*)\r\n");

    /**
     * Starts the server on the loopback port (0 takes a free one) with config, a JSON object
     * that maps each package name to its answer.
     */
    public static HttpServer start(int port, String config) throws IOException {
        final JsonObject entries = new JsonParser().parse(config).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Matcher field = PACKAGE_NAME.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonElement entry = field.find() ? entries.get(field.group(1)) : null;
                if (entry == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] answer = entry.toString().getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                    exchange.sendResponseHeaders(200, answer.length);
                    exchange.getResponseBody().write(answer);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
