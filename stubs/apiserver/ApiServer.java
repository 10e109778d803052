// Stand-in for the app's server https://api.smartbuilding.example/: a small working replacement on JDK com.sun.net.httpserver.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every call the app makes (authenticate, user, building, home, the lists, their creates and
 * deletes, car requests, password and device calls, the photo upload and the booking pages) from
 * in-memory state seeded from seed.json, plus placeholder images, uploaded photos and documents.
 *
 * <p>In-process: {@link #start()}, {@link #baseUrl()}, {@link #stop()}. Command line: {@code main}
 * with the port as its one argument.
 */
public final class ApiServer {

    private static ApiServer running;

    private final HttpServer http;
    private final ExecutorService threads;
    private final ServerState state;
    private final String base;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort() + "/";
        state = new ServerState(base);
        threads = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(threads);
        http.createContext("/", this::handle);
        // Started from a daemon thread, the server's dispatcher thread is a daemon too, so a
        // running server never keeps the JVM alive.
        Thread starter = new Thread(http::start, "api-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server on a free port, freshly seeded; answers the running one if there is one. */
    public static synchronized ApiServer start() {
        return start(0);
    }

    /** Starts the server on the given port (0: a free one); answers the running one if there is one. */
    public static synchronized ApiServer start(int port) {
        if (running == null) {
            try {
                running = new ApiServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("The server stand-in could not start", e);
            }
        }
        return running;
    }

    /** The running server's base URL, ending in "/" (e.g. http://localhost:41234/), or null. */
    public static synchronized String baseUrl() {
        return running == null ? null : running.base;
    }

    /** Stops the running server; its state is gone, the next start seeds afresh. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.threads.shutdownNow();
            running = null;
        }
    }

    /** The device token last registered by POST user/{id}/device for that user, or null. */
    public String registeredDeviceToken(String userId) {
        return state.deviceToken(userId);
    }

    /** The e-mail addresses given to POST forgotPassword, in order. */
    public List<String> passwordResetRequests() {
        return state.passwordResets();
    }

    /** The vehicle ids given to POST car/{id}/request, in order. */
    public List<String> vehicleRequests() {
        return state.vehicleRequests();
    }

    /** Unlinks a residence from a user, so that the booking pages of its building answer 403. */
    public void removeResidence(String userId, String residenceId) {
        try {
            state.removeResidence(userId, residenceId);
        } catch (ServerState.Refusal refusal) {
            throw new IllegalArgumentException(refusal.getMessage());
        }
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length != 1 || !args[0].matches("\\d+")) {
            System.err.println("usage: ApiServer <port>");
            System.exit(2);
        }
        ApiServer server = start(Integer.parseInt(args[0]));
        Runtime.getRuntime().addShutdownHook(new Thread(ApiServer::stop));
        System.out.println("Stand-in for https://api.smartbuilding.example/ listening at " + server.base);
        System.out.println("Seeded users (e-mail / password):");
        for (String login : server.state.seededLogins()) {
            System.out.println("  " + login);
        }
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private static final class Call {
        final HttpExchange exchange;
        final String method;
        final String[] path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        String userId;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            String verb = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if ("POST".equals(verb) && override != null) {
                verb = override.trim().toUpperCase(Locale.ROOT);
            }
            method = verb;
            String raw = exchange.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            path = raw.split("/");
            for (int i = 0; i < path.length; i++) {
                path[i] = URLDecoder.decode(path[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        boolean is(String verb, String... pattern) {
            if (!method.equals(verb) || path.length != pattern.length) {
                return false;
            }
            for (int i = 0; i < pattern.length; i++) {
                if (!pattern[i].equals("*") && !pattern[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }

        /** The JSON object in the body; an empty body counts as {}. */
        JsonObject json() throws ServerState.Refusal {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (JsonParseException | IllegalStateException e) {
                // answered below
            }
            throw new ServerState.Refusal(400, "The request could not be read.");
        }

        /** The path's user id must be the signed-in user's. */
        String self(String pathUserId) throws ServerState.Refusal {
            if (!pathUserId.equals(userId)) {
                throw new ServerState.Refusal(404, "This user does not exist.");
            }
            return userId;
        }
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            try {
                route(call);
            } catch (ServerState.Refusal refusal) {
                error(exchange, refusal.status, refusal.getMessage());
            }
        } catch (IllegalArgumentException e) {
            // a malformed %-escape in the path or query
            error(exchange, 400, "The request could not be read.");
        } catch (RuntimeException e) {
            error(exchange, 500, "Something went wrong on the server.");
        } finally {
            exchange.close();
        }
    }

    private void route(Call call) throws IOException, ServerState.Refusal {
        HttpExchange ex = call.exchange;
        String[] p = call.path;

        // calls without a token
        if (call.is("POST", "authenticate")) {
            JsonObject body = call.json();
            JsonObject answer = state.authenticate(ServerState.string(body, "email"), ServerState.string(body, "password"));
            if (answer == null) {
                throw new ServerState.Refusal(401, "The e-mail or password is incorrect.");
            }
            json(ex, 200, answer);
            return;
        }
        if (call.is("POST", "forgotPassword")) {
            state.requestPasswordReset(ServerState.string(call.json(), "email"));
            text(ex, 200, "text/plain", "Instructions sent.");
            return;
        }
        if (call.is("GET", "images", "*")) {
            if (!p[1].endsWith(".png")) {
                throw new ServerState.Refusal(404, "There is no such image.");
            }
            send(ex, 200, "image/png", PlaceholderPng.forName(p[1]));
            return;
        }
        if (call.is("GET", "photos", "*")) {
            byte[] photo = state.photo(p[1]);
            if (photo == null) {
                throw new ServerState.Refusal(404, "There is no such photo.");
            }
            send(ex, 200, state.photoType(p[1]), photo);
            return;
        }
        if (call.is("GET", "files", "*")) {
            text(ex, 200, "text/plain", p[1] + "\n\nA document of the test data served by the stand-in for the app's server.\n");
            return;
        }

        // every other call needs a token: the header, or midanorToken on the booking pages
        String token = ex.getRequestHeaders().getFirst("token");
        call.userId = state.userForToken(token);
        if (call.userId == null && p.length == 3 && "booking".equals(p[2])) {
            call.userId = state.userForToken(call.query.get("midanorToken"));
        }
        if (call.userId == null) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Token realm=\"api\"");
            throw new ServerState.Refusal(401, "Your session has expired. Please sign in again.");
        }
        String me = call.userId;

        if (call.is("GET", "user", "*")) {
            json(ex, 200, wrap("user", state.user(call.self(p[1]))));
        } else if (call.is("PATCH", "user", "*", "changePassword")) {
            state.changePassword(call.self(p[1]), ServerState.string(call.json(), "password"));
            text(ex, 200, "text/plain", "Password changed.");
        } else if (call.is("POST", "user", "*", "device")) {
            state.registerDevice(call.self(p[1]), ServerState.string(call.json(), "externalDeviceToken"));
            text(ex, 200, "text/plain", "Device registered.");
        } else if (call.is("POST", "user", "*", "photo")) {
            String userId = call.self(p[1]);
            Multipart.Part image = Multipart.firstPart(call.body, ex.getRequestHeaders().getFirst("Content-Type"));
            if (image == null || image.data.length == 0) {
                throw new ServerState.Refusal(400, "The upload holds no image.");
            }
            json(ex, 200, wrap("user", state.storePhoto(userId, image.contentType, image.data)));
        } else if (call.is("GET", "building", "*")) {
            json(ex, 200, wrap("building", state.building(p[1])));
        } else if (call.is("GET", "home", "user", "*", "building", "*", "residence", "*")) {
            json(ex, 200, wrap("home", state.home(call.self(p[2]), p[4], p[6])));
        } else if (call.is("GET", "booking", "building", "*", "user", "*")) {
            page(call, "bookings", state.list("bookings", b -> p[2].equals(ServerState.string(b, "buildingId"))
                && p[4].equals(ServerState.string(b, "userId"))));
        } else if (call.is("DELETE", "booking", "*")) {
            state.cancelBooking(me, p[1]);
            text(ex, 200, "text/plain", "Booking canceled.");
        } else if (call.is("GET", "delivery", "residence", "*", "user", "*")) {
            page(call, "deliveries", state.list("deliveries", d -> p[2].equals(ServerState.string(d, "residenceId"))
                && p[4].equals(ServerState.string(d, "residentId"))));
        } else if (call.is("GET", "document", "residence", "*", "user", "*")) {
            page(call, "documents", state.list("documents", d -> p[2].equals(ServerState.string(d, "residenceId"))
                && p[4].equals(ServerState.string(d, "userId"))));
        } else if (call.is("GET", "work-order", "residence", "*")) {
            page(call, "workOrders", state.list("workOrders", w -> p[2].equals(ServerState.string(w, "residenceId"))));
        } else if (call.is("GET", "visitor", "residence", "*")) {
            List<JsonObject> all = state.list("visitors", v -> p[2].equals(ServerState.string(v, "residenceId")));
            JsonObject answer = new JsonObject();
            answer.add("visitors", array(all));
            answer.addProperty("total", all.size());
            json(ex, 200, answer);
        } else if (call.is("POST", "visitor")) {
            json(ex, 200, wrap("visitor", state.addVisitor(me, call.json())));
        } else if (call.is("DELETE", "visitor", "*")) {
            state.deleteVisitor(me, p[1]);
            text(ex, 200, "text/plain", "Visitor deleted.");
        } else if (call.is("POST", "work-order")) {
            json(ex, 200, wrap("workOrder", state.addWorkOrder(me, call.json())));
        } else if (call.is("DELETE", "work-order", "*")) {
            state.deleteWorkOrder(me, p[1]);
            text(ex, 200, "text/plain", "Work order deleted.");
        } else if (call.is("POST", "car", "*", "request")) {
            json(ex, 200, wrap("vehicle", state.requestVehicle(me, p[1])));
        } else if (call.is("GET", "amenity", "*", "booking")) {
            text(ex, 200, "text/html", bookingPage(state.bookable(me, "amenities", p[1])));
        } else if (call.is("GET", "service", "*", "booking")) {
            text(ex, 200, "text/html", bookingPage(state.bookable(me, "services", p[1])));
        } else {
            throw new ServerState.Refusal(404, "There is no " + call.method + " " + String.join("/", p) + ".");
        }
    }

    /** A page of a list: offset and limit from the query, the list's size as total and X-Total-Count. */
    private static void page(Call call, String key, List<JsonObject> all) throws IOException, ServerState.Refusal {
        int offset = parameter(call, "offset", 0);
        int limit = parameter(call, "limit", all.size());
        int from = Math.min(offset, all.size());
        int to = (int) Math.min((long) from + limit, all.size());
        JsonObject answer = new JsonObject();
        answer.add(key, array(all.subList(from, to)));
        answer.addProperty("total", all.size());
        call.exchange.getResponseHeaders().set("X-Total-Count", String.valueOf(all.size()));
        json(call.exchange, 200, answer);
    }

    private static int parameter(Call call, String name, int fallback) throws ServerState.Refusal {
        String value = call.query.get(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        if (!value.matches("\\d{1,9}")) {
            throw new ServerState.Refusal(400, "The " + name + " must be a whole number.");
        }
        return Integer.parseInt(value);
    }

    private static String bookingPage(JsonObject item) {
        JsonObject resident = item.getAsJsonObject("resident");
        StringBuilder hours = new StringBuilder();
        for (JsonElement line : item.getAsJsonArray("openHours")) {
            hours.append("<li>").append(html(line.getAsString())).append("</li>");
        }
        String name = html(ServerState.string(item, "name"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Book " + name + "</title></head><body>"
            + "<h1>Book " + name + "</h1>"
            + "<p>" + html(ServerState.string(item, "buildingName")) + ", " + html(ServerState.string(item, "location")) + "</p>"
            + "<p>For " + html(ServerState.string(resident, "firstName")) + " " + html(ServerState.string(resident, "lastName")) + "</p>"
            + "<ul>" + hours + "</ul>"
            + "<p data-id=\"" + html(ServerState.string(item, "id")) + "\">Choose a day and time with the front desk.</p>"
            + "</body></html>";
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        text(ex, status, "application/json", body.toString());
    }

    private static void text(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Errors are {"userMessage": "..."}. */
    private static void error(HttpExchange ex, int status, String message) throws IOException {
        json(ex, status, wrap("userMessage", new com.google.gson.JsonPrimitive(message)));
    }

    /** No Cache-Control, ETag, Last-Modified or Expires: nothing the app's HTTP cache could keep. */
    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }
}
