/*
 * Stand-in for the app's remote ads service (the server behind LoadMakSekure.MitAdsService() and
 * xsdjzfrop()). JDK only. Every request is answered from this machine:
 *   POST display_ads        -> the places file, with ${BASE_URL} replaced by this server's base URL
 *   POST download_app       -> {"package_name": <posted>, "downloads": <downloads recorded for it>}
 *   POST check_version_code -> {"flag": <posted version_code> < latest version code}
 *   POST track              -> the installs recorded from from_package_name to to_package_name, as text
 *   GET  icons/<name>.png   -> a solid-color PNG, its color made from the name
 * Run: java stubs/server/adsservice/AdsServer.java --port 8080 --places stubs/server/places.json --latest 2
 */
package adsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AdsServer {
    /** Placeholder in the places file for this server's base URL (icon addresses). */
    static final String BASE_TOKEN = "${BASE_URL}";

    private final HttpServer server;
    private final String places;
    private final int latestVersionCode;
    private final List<String> requests = new ArrayList<>();
    /** Downloads by package name, and tracked installs by "<from> -> <to>". */
    private final Map<String, Integer> counts = new HashMap<>();

    private AdsServer(HttpServer server, String places, int latestVersionCode) {
        this.server = server;
        this.places = places;
        this.latestVersionCode = latestVersionCode;
    }

    /** Starts serving on localhost; port 0 takes a free port. */
    public static AdsServer start(int port, String placesFile, int latestVersionCode) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        AdsServer ads = new AdsServer(http, new String(Files.readAllBytes(Paths.get(placesFile)), StandardCharsets.UTF_8),
                latestVersionCode);
        http.createContext("/", ads::handle);
        http.start();
        return ads;
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Each received request as "<path>?<form body>" (path with its leading '/'), in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (requests) {
            requests.add(path + "?" + body);
        }
        String name = path.substring(1);
        String type = "application/json";
        int status = 200;
        byte[] reply;
        if (name.equals("display_ads")) {
            reply = places.replace(BASE_TOKEN, baseUrl()).getBytes(StandardCharsets.UTF_8);
        } else if (name.equals("download_app")) {
            String packageName = form(body).get("package_name");
            reply = ("{\"package_name\": \"" + packageName + "\", \"downloads\": " + record(packageName) + "}")
                    .getBytes(StandardCharsets.UTF_8);
        } else if (name.equals("check_version_code")) {
            int versionCode = Integer.parseInt(form(body).get("version_code"));
            reply = ("{\"flag\": " + (versionCode < latestVersionCode) + "}").getBytes(StandardCharsets.UTF_8);
        } else if (name.equals("track")) {
            type = "text/plain";
            Map<String, String> params = form(body);
            reply = String.valueOf(record(params.get("from_package_name") + " -> " + params.get("to_package_name")))
                    .getBytes(StandardCharsets.UTF_8);
        } else if (name.startsWith("icons/") && name.endsWith(".png")) {
            type = "image/png";
            reply = icon(name);
        } else {
            type = "text/plain";
            status = 404;
            reply = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Counts one more for key and returns the count so far. */
    private int record(String key) {
        synchronized (counts) {
            return counts.merge(key, 1, Integer::sum);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** A 96x96 PNG of one color; the hue comes from the icon's name, so icons tell apart. */
    private static byte[] icon(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 256f, 0.6f, 0.85f);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String places = "stubs/server/places.json";
        int latest = 2;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--places")) {
                places = args[i + 1];
            } else if (args[i].equals("--latest")) {
                latest = Integer.parseInt(args[i + 1]);
            }
        }
        System.out.println("Ads service stand-in at " + start(port, places, latest).baseUrl());
    }
}
