package shopserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the shop's server, not the real one: it answers the app's API (POST /api with
 * {"func": …, "param": …}, replies {"data": …}, see ShopApi) and serves the image files
 * (GET /images/…), all from stubs/shopserver/catalogue.json and stubs/shopserver/images/.
 * Paths are relative to the working directory (the project root, as under Maven).
 *
 * Tests may change catalogue() while the server runs (every reply is computed from it on each
 * request; hold its lock while changing it) and add image paths such as "images/x.png" to
 * droppedImages() to make them answer 404.
 */
public class ShopServer {
    public static final int PORT = 18086;
    public static final File DIR = new File("stubs/shopserver");

    private final HttpServer server;
    private final JsonObject catalogue;
    private final Set<String> droppedImages = ConcurrentHashMap.newKeySet();

    private ShopServer(HttpServer server, JsonObject catalogue) {
        this.server = server;
        this.catalogue = catalogue;
    }

    /**
     * Reads the catalogue afresh and listens on 127.0.0.1:port. Requests are handled one at a
     * time on the server's own thread.
     */
    public static ShopServer start(int port) throws IOException {
        JsonObject catalogue;
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(DIR, "catalogue.json").toPath()), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ShopServer shopServer = new ShopServer(httpServer, catalogue);
        httpServer.createContext("/", shopServer::handle);
        httpServer.start();
        return shopServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The live catalogue the replies are computed from. */
    public JsonObject catalogue() {
        return catalogue;
    }

    /** Image paths (as the data names them, e.g. "images/space_bg_11.png") that answer 404. */
    public Set<String> droppedImages() {
        return droppedImages;
    }

    /** The entry of catalogue list `list` whose `idField` is `id`, or null; e.g. ("spaces", "design_id", "11"). */
    public JsonObject find(String list, String idField, String id) {
        return ShopApi.find(catalogue, list, idField, id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/api") && exchange.getRequestMethod().equals("POST")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject reply = new JsonObject();
            synchronized (catalogue) {
                reply.add("data", ShopApi.answer(catalogue, JsonParser.parseString(body).getAsJsonObject()));
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = path.substring(1);
        File file = new File(DIR, name);
        if (exchange.getRequestMethod().equals("GET") && name.startsWith("images/") && !droppedImages.contains(name) && file.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server on PORT until the process is stopped. */
    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("shop stand-in on http://127.0.0.1:" + PORT + "/api");
    }
}
