// Stand-in for the online music catalogue (a service that can't be had here): a small HTTP server
// on this machine answering the app's requests from catalogue.tsv, in the JSON shapes of
// DeezerPlayList and DeezerTracks. GET /playlist/{id}?limit=N gives the playlist's first N
// tracks, GET /search/track?q=TEXT&limit=N the tracks whose title or artist holds TEXT, and
// GET /preview/{id}.mp3 a track's preview bytes (preview.mp3 beside this file).
// Start it with: java stubs/catalogue/CatalogueServer.java [port]   (port 8089 by default)
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CatalogueServer {
    public static final int DEFAULT_PORT = 8089;

    private final List<String[]> tracks = new ArrayList<>();
    private final byte[] preview;

    private CatalogueServer(Path folder) throws IOException {
        for (String line : Files.readAllLines(folder.resolve("catalogue.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                tracks.add(line.split("\t"));
            }
        }
        preview = Files.readAllBytes(folder.resolve("preview.mp3"));
    }

    /** Serves the catalogue in folder on the loopback address at port. */
    public static HttpServer start(Path folder, int port) throws IOException {
        CatalogueServer catalogue = new CatalogueServer(folder);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", catalogue::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(Paths.get("stubs", "catalogue"), port);
        System.out.println("Music catalogue on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : Integer.MAX_VALUE;
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if (path.startsWith("/playlist/")) {
            String id = path.substring("/playlist/".length());
            List<String[]> found = new ArrayList<>();
            for (String[] track : tracks) {
                if (Arrays.asList(track[5].split(",")).contains(id)) {
                    found.add(track);
                }
            }
            if (found.isEmpty()) {
                send(exchange, 404, "application/json", ("{\"error\":{\"message\":\"no playlist " + id + "\"}}").getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(exchange, "{\"id\":" + id + ",\"tracks\":" + trackList(found, limit, base) + "}");
            }
        } else if (path.equals("/search/track")) {
            String text = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            List<String[]> found = new ArrayList<>();
            for (String[] track : tracks) {
                if (track[1].toLowerCase(Locale.ROOT).contains(text) || track[2].toLowerCase(Locale.ROOT).contains(text)) {
                    found.add(track);
                }
            }
            sendJson(exchange, trackList(found, limit, base));
        } else if (path.startsWith("/preview/")) {
            // Every preview path answers 200 with the same preview.mp3 bytes, whatever the id and
            // even when no track has that id, whereas the catalogue service gives each track its
            // own preview.
            send(exchange, 200, "audio/mpeg", preview);
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String trackList(List<String[]> found, int limit, String base) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < Math.min(limit, found.size()); i++) {
            String[] track = found.get(i);
            if (i > 0) {
                json.append(',');
            }
            // Here explicit_content_cover is always 0 and album is an empty object, whereas the
            // catalogue service fills in both for each track.
            json.append("{\"id\":").append(track[0])
                    .append(",\"title\":").append(quote(track[1]))
                    .append(",\"duration\":").append(track[3])
                    .append(",\"explicit_lyrics\":").append(track[4].equals("1"))
                    .append(",\"explicit_content_lyrics\":").append(track[4])
                    .append(",\"explicit_content_cover\":0")
                    .append(",\"preview\":").append(quote(base + "preview/" + track[0] + ".mp3"))
                    .append(",\"artist\":{\"name\":").append(quote(track[2])).append('}')
                    .append(",\"album\":{}}");
        }
        return json.append("]}").toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
