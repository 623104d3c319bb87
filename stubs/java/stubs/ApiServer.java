/*
 * Stand-in for the app's API server (the endpoints of the Retrofit interface com.example.VinApi).
 * A small HTTP server on 127.0.0.1, at the port of the API address the app ships with
 * (endpoints.properties, or the system property that overrides it), answering each endpoint the app
 * calls from the made-up cars in stubs/cars.json; an unknown VIN or plate gets the not-found answer,
 * a request without the AE-Session header gets 401.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiServer {
    /** The hidden value the app's API address is configured under (CheckAutoRepository.baseUrl). */
    private static final String API_ADDRESS = "aHR0cHM6Ly90a2FjaGVua29kZXZlbG9wLnJ1Lw==";

    /**
     * Every request answered so far (path, headers), oldest first; one list for the whole JVM, since
     * Robolectric may load this class again in another class loader while the first server answers.
     */
    @SuppressWarnings("unchecked")
    public static final List<Map.Entry<String, Headers>> requests = (List<Map.Entry<String, Headers>>)
            System.getProperties().computeIfAbsent("stubs.ApiServer.requests", k -> new CopyOnWriteArrayList<>());

    private static String baseUrl;
    private static JsonObject data;

    private ApiServer() {
    }

    /** Starts the server once per JVM and gives its base URL (the app's configured API address). */
    public static synchronized String ensureStarted() throws IOException {
        if (baseUrl != null) return baseUrl;
        Properties endpoints = new Properties();
        try (InputStream in = ApiServer.class.getResourceAsStream("/endpoints.properties")) {
            endpoints.load(in);
        }
        String url = System.getProperty(API_ADDRESS, endpoints.getProperty(API_ADDRESS));
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubs/cars.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(url).getPort()), 0);
            server.createContext("/", ApiServer::answer);
            server.start();
        } catch (BindException e) {
            // Already answering: started by another class loader of this JVM.
        }
        baseUrl = url;
        return baseUrl;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Headers headers = exchange.getRequestHeaders();
        requests.add(new AbstractMap.SimpleImmutableEntry<>(path, headers));
        String[] parts = path.split("/");
        String endpoint = parts.length > 2 ? parts[2] : "";
        String key = parts.length > 3 ? parts[parts.length - 1] : "";
        int status = 200;
        JsonElement body = data.get("not_found");
        if (headers.getFirst("AE-Session") == null) {
            status = 401;
        } else if (endpoint.equals("info")) {
            int entrances = Integer.parseInt(headers.getFirst("Ae-Entrances-Counter")) + 1;
            JsonObject start = data.getAsJsonObject("start").deepCopy();
            start.addProperty("entrances", entrances);
            start.addProperty("session_key", "stub-session-" + entrances);
            // Tests' hook (a system property, so it holds across class loaders): JSON fields merged
            // into the start answer; {"drop": true} drops the connection instead, {"status": N}
            // answers with that HTTP status.
            JsonObject extra = new Gson().fromJson(System.getProperty("stubs.start", "{}"), JsonObject.class);
            if (extra.has("drop")) throw new IOException("start info dropped");
            if (extra.has("status")) status = extra.get("status").getAsInt();
            extra.entrySet().forEach(e -> start.add(e.getKey(), e.getValue()));
            body = start;
        } else if (endpoint.equals("avinfo")) {
            JsonObject car = car("plate", key);
            if (car != null) body = car.get("avinfo");
        } else if (endpoint.equals("push_subscribe")) {
            body = new Gson().toJsonTree(new boolean[]{car("vin", parts[3]) != null});
        } else if (endpoint.equals("vinformer")) {
            JsonObject car = car("vin", parts[3]);
            String answer = parts.length > 4 ? parts[4] : "";
            if (car != null && car.getAsJsonObject("vinformer").has(answer)) {
                body = car.getAsJsonObject("vinformer").get(answer);
            }
        } else {
            // vin/check_to/{plate}/{vin}, vin/reestr-zalogov/auto/{vin}, vin/rca/auto/{vin},
            // vin/eaisto/{vin}/autoexpert_front, vin/car_recall/{vin}/autoexpert_front
            String vin = path.endsWith("/autoexpert_front") ? parts[3] : key;
            String field = endpoint.replace('-', '_');
            JsonObject car = car("vin", vin);
            if (car != null && car.has(field)) {
                body = car.get(field);
            } else if (endpoint.equals("rca")) {
                body = data.get("rca_not_found");
            } else if (!data.getAsJsonArray("cars").get(0).getAsJsonObject().has(field)) {
                status = 404;
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The car whose field (vin or plate) is the value, ignoring case; null if none. */
    private static JsonObject car(String field, String value) {
        for (JsonElement element : data.getAsJsonArray("cars")) {
            JsonObject car = element.getAsJsonObject();
            if (!value.isEmpty() && car.get(field).getAsString().equalsIgnoreCase(value)) return car;
        }
        return null;
    }
}
