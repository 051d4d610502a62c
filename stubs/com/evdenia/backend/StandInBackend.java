// Stands in for the app's backend: a small HTTP server on localhost that answers the calls of the
// app's ApiService (com.google.android.ads.ApiService) with the same JSON, from its own data file
// (stubs/backend/data.json), and serves the files the data names (stubs/backend/files/).
package com.evdenia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POST calls take the app's request body (its "a" names the app, menu, story or section; resource
 * calls add the set title "b" and type "c") and answer the matching part of the data file. GET
 * calls serve static-data pages (10 a page, offset "o", search "q") and records, and files under
 * images/. The app's own query parameters (app id, version, device) are ignored.
 */
public class StandInBackend {
    private static final String API = "/api/";
    private static final int PAGE_SIZE = 10;
    private static final Map<String, String> CONTENT_TYPES = Map.of("png", "image/png", "gif", "image/gif",
            "pdf", "application/pdf", "wav", "audio/wav", "mp4", "video/mp4", "html", "text/html");

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final File filesDir;

    private StandInBackend(int port, File dir) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        filesDir = new File(dir, "files");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext(API, this::handle);
    }

    /**
     * Starts the server on the port (0: any free one) with the data of stubs/backend, or of the
     * folder the system property "standin.backend.dir" names.
     */
    public static StandInBackend start(int port) throws IOException {
        StandInBackend backend = new StandInBackend(port, new File(System.getProperty("standin.backend.dir", "stubs/backend")));
        backend.server.start();
        return backend;
    }

    /** The URL the app's "API_BASE_URL" setting takes, ending in "/api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + backend.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(API.length());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("images/")) {
                sendFile(exchange, path.substring("images/".length()));
                return;
            }
            JsonElement answer;
            if ("GET".equals(exchange.getRequestMethod())) {
                answer = answerGet(path, query);
            } else {
                JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                answer = answerPost(path, body);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answerPost(String path, JsonObject body) {
        String id = string(body, "a");
        switch (path) {
            case "app": return data.get("app");
            case "app/timestamp": return data.get("timestamp");
            case "menus": return data.get("menus");
            case "sections": return filter("sections", "g", id);
            case "mediafiles": return filter("mediaFiles", "b", id);
            case "stories": return filter("stories", "b", id);
            case "weburls": return filter("webUrls", "b", id);
            case "quotes": return filter("quotes", "b", id);
            case "contacts": return filter("contacts", "j", id);
            case "htmltemplates": return filter("htmlTemplates", "d", id);
            case "story/content": {
                JsonElement content = data.getAsJsonObject("storyContents").get(id);
                if (content == null) {
                    return null;
                }
                JsonObject answer = new JsonObject();
                answer.add("a", content);
                return answer;
            }
            case "sociallinks": return data.get("socialLinks");
            case "applinks/all": return data.getAsJsonObject("appLinks").get("all");
            case "applinks/promoted": return data.getAsJsonObject("appLinks").get("promoted");
            case "applinks/similar": return data.getAsJsonObject("appLinks").get("similar");
            case "per/sets": return filterResources("perSets", body);
            case "per/files": return filterResources("perFiles", body);
            default: return null;
        }
    }

    private JsonElement answerGet(String path, Map<String, String> query) {
        if (path.equals("staticdata/list")) {
            String search = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            int offset = query.containsKey("o") && !query.get("o").isEmpty() ? Integer.parseInt(query.get("o")) : 0;
            JsonArray matches = new JsonArray();
            for (JsonElement item : filter("staticData", "b", query.get("s"))) {
                JsonObject record = item.getAsJsonObject();
                if ((string(record, "c") + " " + string(record, "d")).toLowerCase(Locale.ROOT).contains(search)) {
                    matches.add(record);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = offset; i < matches.size() && i < offset + PAGE_SIZE; i++) {
                page.add(matches.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("a", matches.size());
            result.add("b", page);
            return result;
        }
        if (path.equals("staticdata/detail")) {
            for (JsonElement item : data.getAsJsonArray("staticData")) {
                if (string(item.getAsJsonObject(), "a").equals(query.get("id"))) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The items of a list whose key holds the value (a menu's sections, a section's items). */
    private JsonArray filter(String list, String key, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (string(item.getAsJsonObject(), key).equals(value)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Photo-editor sets or files of the requested title ("b") and type ("c"); null asks for any. */
    private JsonArray filterResources(String list, JsonObject body) {
        String title = string(body, "b");
        String type = string(body, "c");
        JsonArray result = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            JsonObject resource = item.getAsJsonObject();
            if ((title.isEmpty() || title.equals(string(resource, "b"))) && (type.isEmpty() || type.equals(string(resource, "c")))) {
                result.add(resource);
            }
        }
        return result;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(filesDir, name);
        if (name.contains("/") || name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", ("No file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        send(exchange, 200, CONTENT_TYPES.getOrDefault(extension, "application/octet-stream"), Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
