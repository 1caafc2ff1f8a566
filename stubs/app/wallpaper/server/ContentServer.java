/*
 * Stand-in for the outside servers: the wallpaper content server (catalogue images and frames) and
 * the attribution and cloud-settings endpoints. A small JDK HTTP server on this machine; the app
 * finds it through the "app.server" system property (AppSettings.serverUrl()).
 * Serves any "/<name>.jpg" as a generated solid-colour JPEG (colour derived from the name),
 * "/cloud" as a small cloud-settings JSON, and answers every other path with 200 "ok". Every request
 * path is recorded (requests()).
 */
package app.wallpaper.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ContentServer {
    static final String CLOUD_JSON = "{\"ad_enabled\":true,\"refresh_minutes\":15,\"channel\":\"default\"}";

    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private ContentServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static ContentServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ContentServer content = new ContentServer(http);
        http.createContext("/", content::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return content;
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:18080/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request path so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] body;
        String type;
        if (path.equals("/cloud")) {
            body = CLOUD_JSON.getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (path.endsWith(".jpg")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            body = images.computeIfAbsent(name, ContentServer::jpeg);
            type = "image/jpeg";
        } else {
            body = "ok".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 90x160 JPEG in one colour taken from the name's hash. */
    static byte[] jpeg(String name) {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in on port args[0] (default 18080) until the process is stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        ContentServer content = start(port);
        System.out.println("content server at " + content.url());
        Thread.currentThread().join();
    }
}
