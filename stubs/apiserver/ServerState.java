// Stand-in for the data behind the app's server https://api.smartbuilding.example/: in-memory state seeded from seed.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The users, buildings, home payloads and lists of one server run. Every method is synchronized:
 * the HTTP threads share one instance. Objects handed out are copies.
 */
final class ServerState {

    /** Thrown for a request the data refuses; the server answers it as {"userMessage": message}. */
    static final class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final List<JsonObject> users;
    private final List<JsonObject> buildings;
    private final List<JsonObject> homes;
    private final List<JsonObject> bookings;
    private final List<JsonObject> deliveries;
    private final List<JsonObject> documents;
    private final List<JsonObject> visitors;
    private final List<JsonObject> workOrders;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, String> photoTypes = new HashMap<>();
    private final List<String> passwordResets = new ArrayList<>();
    private final List<String> vehicleRequests = new ArrayList<>();
    private final String baseUrl;
    private int nextId = 1000;

    /** Reads seed.json from the classpath, with every "{base}" replaced by the server's base URL. */
    ServerState(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        String text;
        try (InputStream in = ServerState.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("apiserver/seed.json is not on the classpath");
            }
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject seed = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        users = objects(seed, "users");
        buildings = objects(seed, "buildings");
        homes = objects(seed, "homes");
        bookings = objects(seed, "bookings");
        deliveries = objects(seed, "deliveries");
        documents = objects(seed, "documents");
        visitors = objects(seed, "visitors");
        workOrders = objects(seed, "workOrders");
    }

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray(key)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Long number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsLong();
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject object : list) {
            if (value != null && value.equals(string(object, key))) {
                return object;
            }
        }
        return null;
    }

    // ---- accounts -----------------------------------------------------------------------------

    /** The e-mail (any case) and password of a seeded user give a new token; null otherwise. */
    synchronized JsonObject authenticate(String email, String password) {
        for (JsonObject user : users) {
            String userEmail = string(user, "email");
            if (email != null && userEmail != null && userEmail.equalsIgnoreCase(email.trim())
                && password != null && password.equals(string(user, "password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                String userId = string(user, "id");
                tokens.put(token, userId);
                JsonObject answer = new JsonObject();
                answer.addProperty("token", token);
                answer.addProperty("userId", userId);
                return answer;
            }
        }
        return null;
    }

    /** The user id of a token handed out by authenticate, or null. Tokens never expire. */
    synchronized String userForToken(String token) {
        return token == null ? null : tokens.get(token.trim());
    }

    /** The user as the app receives it: without its password. */
    synchronized JsonObject user(String userId) throws Refusal {
        JsonObject view = account(userId).deepCopy();
        view.remove("password");
        return view;
    }

    private JsonObject account(String userId) throws Refusal {
        JsonObject user = find(users, "id", userId);
        if (user == null) {
            throw new Refusal(404, "This user does not exist.");
        }
        return user;
    }

    synchronized void changePassword(String userId, String password) throws Refusal {
        if (blank(password)) {
            throw new Refusal(400, "Please enter a new password.");
        }
        account(userId).addProperty("password", password.trim());
    }

    synchronized void requestPasswordReset(String email) throws Refusal {
        if (blank(email) || !email.contains("@")) {
            throw new Refusal(400, "Please enter a valid e-mail address.");
        }
        passwordResets.add(email.trim());
    }

    synchronized List<String> passwordResets() {
        return new ArrayList<>(passwordResets);
    }

    synchronized List<String> vehicleRequests() {
        return new ArrayList<>(vehicleRequests);
    }

    synchronized void registerDevice(String userId, String externalDeviceToken) throws Refusal {
        account(userId);
        if (blank(externalDeviceToken)) {
            throw new Refusal(400, "The device token is missing.");
        }
        deviceTokens.put(userId, externalDeviceToken);
    }

    synchronized String deviceToken(String userId) {
        return deviceTokens.get(userId);
    }

    /** Stores the photo, points the user's photoUrl at it and answers the user. */
    synchronized JsonObject storePhoto(String userId, String contentType, byte[] image) throws Refusal {
        JsonObject user = account(userId);
        String name = userId + "-" + (nextId++) + (contentType.contains("png") ? ".png" : ".jpg");
        photos.put(name, image);
        photoTypes.put(name, contentType);
        user.addProperty("photoUrl", baseUrl + "photos/" + name);
        return user(userId);
    }

    synchronized byte[] photo(String name) {
        return photos.get(name);
    }

    synchronized String photoType(String name) {
        return photoTypes.get(name);
    }

    synchronized List<String> seededLogins() {
        List<String> lines = new ArrayList<>();
        for (JsonObject user : users) {
            lines.add(string(user, "email") + " / " + string(user, "password") + " ("
                + user.getAsJsonArray("residences").size() + " residences)");
        }
        return lines;
    }

    // ---- residences, buildings, home ----------------------------------------------------------

    private JsonObject residence(String userId, String residenceId) throws Refusal {
        for (JsonElement element : account(userId).getAsJsonArray("residences")) {
            JsonObject residence = element.getAsJsonObject();
            if (residenceId != null && residenceId.equals(string(residence, "id"))) {
                return residence;
            }
        }
        throw new Refusal(404, "This unit is not linked to your account.");
    }

    private boolean livesIn(String userId, String buildingId) throws Refusal {
        for (JsonElement element : account(userId).getAsJsonArray("residences")) {
            if (buildingId.equals(string(element.getAsJsonObject(), "buildingId"))) {
                return true;
            }
        }
        return false;
    }

    /** Unlinks a residence from a user, as the building's staff would. */
    synchronized void removeResidence(String userId, String residenceId) throws Refusal {
        account(userId).getAsJsonArray("residences").remove(residence(userId, residenceId));
    }

    synchronized JsonObject building(String buildingId) throws Refusal {
        JsonObject building = find(buildings, "id", buildingId);
        if (building == null) {
            throw new Refusal(404, "This building does not exist.");
        }
        return building.deepCopy();
    }

    /** The home payload of one residence, with update counts taken from the lists. */
    synchronized JsonObject home(String userId, String buildingId, String residenceId) throws Refusal {
        JsonObject residence = residence(userId, residenceId);
        if (!buildingId.equals(string(residence, "buildingId"))) {
            throw new Refusal(404, "This unit is not in that building.");
        }
        JsonObject seeded = find(homes, "buildingId", buildingId);
        JsonObject home = new JsonObject();
        JsonArray announcements = new JsonArray();
        JsonArray actions = new JsonArray();
        if (seeded != null) {
            for (JsonElement element : seeded.getAsJsonArray("announcements")) {
                JsonElement enabled = element.getAsJsonObject().get("enabled");
                if (enabled == null || enabled.isJsonNull() || enabled.getAsBoolean()) {
                    announcements.add(element.deepCopy());
                }
            }
            actions = seeded.getAsJsonArray("actions").deepCopy();
        }
        long now = System.currentTimeMillis();
        home.add("announcements", announcements);
        home.add("actions", actions);
        home.addProperty("deliveryUpdates", count(deliveries, d -> residenceId.equals(string(d, "residenceId"))
            && userId.equals(string(d, "residentId")) && number(d, "pickupTimestamp") == null));
        home.addProperty("visitorUpdates", count(visitors, v -> residenceId.equals(string(v, "residenceId"))
            && number(v, "arrivalTimestamp") != null && number(v, "arrivalTimestamp") >= now));
        home.addProperty("workOrderUpdates", count(workOrders, w -> residenceId.equals(string(w, "residenceId"))
            && !"Closed".equalsIgnoreCase(string(w, "status"))));
        home.addProperty("bookingUpdates", count(bookings, b -> buildingId.equals(string(b, "buildingId"))
            && userId.equals(string(b, "userId")) && number(b, "endTimestamp") != null
            && number(b, "endTimestamp") > now));
        return home;
    }

    private static long count(List<JsonObject> list, Predicate<JsonObject> filter) {
        return list.stream().filter(filter).count();
    }

    /**
     * The amenity or service (key "amenities" or "services") whose id matches in any case, checked
     * against the user's residences: 403 when the user lives in none of its building's units.
     */
    synchronized JsonObject bookable(String userId, String key, String id) throws Refusal {
        for (JsonObject building : buildings) {
            for (JsonElement element : building.getAsJsonArray(key)) {
                JsonObject item = element.getAsJsonObject();
                if (id.equalsIgnoreCase(string(item, "id"))) {
                    if (!livesIn(userId, string(building, "id"))) {
                        throw new Refusal(403, "You no longer have access to this residence.");
                    }
                    JsonElement allow = item.get("allowBookings");
                    if (allow == null || allow.isJsonNull() || !allow.getAsBoolean()) {
                        throw new Refusal(400, string(item, "name") + " cannot be booked.");
                    }
                    JsonObject copy = item.deepCopy();
                    copy.addProperty("buildingName", string(building, "name"));
                    copy.add("resident", user(userId));
                    return copy;
                }
            }
        }
        throw new Refusal(404, "This item does not exist.");
    }

    synchronized JsonObject requestVehicle(String userId, String vehicleId) throws Refusal {
        for (JsonElement element : account(userId).getAsJsonArray("vehicles")) {
            if (vehicleId.equals(string(element.getAsJsonObject(), "id"))) {
                vehicleRequests.add(vehicleId);
                return element.getAsJsonObject().deepCopy();
            }
        }
        throw new Refusal(404, "This vehicle is not registered to you.");
    }

    // ---- lists --------------------------------------------------------------------------------

    /** The items of a list that pass the filter, newest first, as copies. */
    synchronized List<JsonObject> list(String name, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject object : listNamed(name)) {
            if (filter.test(object)) {
                result.add(object.deepCopy());
            }
        }
        return result;
    }

    private List<JsonObject> listNamed(String name) {
        switch (name) {
            case "bookings": return bookings;
            case "deliveries": return deliveries;
            case "documents": return documents;
            case "visitors": return visitors;
            case "workOrders": return workOrders;
            default: throw new IllegalArgumentException(name);
        }
    }

    synchronized void cancelBooking(String userId, String bookingId) throws Refusal {
        JsonObject booking = find(bookings, "id", bookingId);
        if (booking == null || !userId.equals(string(booking, "userId"))) {
            throw new Refusal(404, "This booking does not exist.");
        }
        Long end = number(booking, "endTimestamp");
        if (end != null && end < System.currentTimeMillis()) {
            throw new Refusal(400, "This booking has already ended and can no longer be canceled.");
        }
        bookings.remove(booking);
    }

    synchronized JsonObject addVisitor(String userId, JsonObject body) throws Refusal {
        String name = string(body, "name");
        if (blank(name)) {
            throw new Refusal(400, "Please enter the visitor's name.");
        }
        String residenceId = string(body, "residenceId");
        if (residenceId == null) {
            throw new Refusal(400, "Please choose a unit first.");
        }
        residence(userId, residenceId);
        String action = string(body, "action");
        if (action != null && !List.of("SEND_UP", "PERMANENT_SEND_UP", "ONE_TIME_UNIT_ACCESS",
            "PERMANENT_UNIT_ACCESS", "NO_ACCESS").contains(action)) {
            throw new Refusal(400, "Please choose what to do when the visitor arrives.");
        }
        JsonObject visitor = new JsonObject();
        visitor.addProperty("id", "vi-" + (nextId++));
        visitor.addProperty("residenceId", residenceId);
        visitor.addProperty("name", name.trim());
        visitor.addProperty("instructions", string(body, "instructions"));
        visitor.addProperty("action", action);
        visitor.addProperty("arrivalTimestamp", number(body, "arrivalTimestamp"));
        visitor.addProperty("created", System.currentTimeMillis());
        visitors.add(0, visitor);
        return visitor.deepCopy();
    }

    synchronized void deleteVisitor(String userId, String visitorId) throws Refusal {
        deleteOfResidence(visitors, userId, visitorId, "This visitor does not exist.");
    }

    /** Removes the item with the id from the list, if it belongs to one of the user's residences. */
    private void deleteOfResidence(List<JsonObject> items, String userId, String id, String missing) throws Refusal {
        JsonObject item = find(items, "id", id);
        if (item == null) {
            throw new Refusal(404, missing);
        }
        residence(userId, string(item, "residenceId"));
        items.remove(item);
    }

    synchronized JsonObject addWorkOrder(String userId, JsonObject body) throws Refusal {
        String residenceId = string(body, "residenceId");
        if (residenceId == null) {
            throw new Refusal(400, "Please choose a unit first.");
        }
        JsonObject options = building(string(residence(userId, residenceId), "buildingId"))
            .getAsJsonObject("workOrderOptions");
        JsonObject location = find(objects(options, "locations"), "id", string(body, "locationId"));
        if (location == null) {
            throw new Refusal(400, "Please choose a location.");
        }
        JsonObject priority = find(objects(options, "priorities"), "id", string(body, "priorityId"));
        if (priority == null) {
            throw new Refusal(400, "Please choose a priority.");
        }
        String description = string(body, "description");
        if (blank(description)) {
            throw new Refusal(400, "Please describe the problem.");
        }
        JsonElement allowAccess = body.get("allowAccess");
        JsonObject workOrder = new JsonObject();
        workOrder.addProperty("id", "wo-" + (nextId++));
        workOrder.addProperty("residenceId", residenceId);
        workOrder.addProperty("locationId", string(location, "id"));
        workOrder.addProperty("location", string(location, "name"));
        workOrder.addProperty("priorityId", string(priority, "id"));
        workOrder.addProperty("priority", string(priority, "name"));
        workOrder.addProperty("description", description.trim());
        workOrder.addProperty("allowAccess", allowAccess != null && !allowAccess.isJsonNull()
            && allowAccess.getAsBoolean());
        workOrder.addProperty("status", "Open");
        workOrder.addProperty("created", System.currentTimeMillis());
        workOrders.add(0, workOrder);
        return workOrder.deepCopy();
    }

    synchronized void deleteWorkOrder(String userId, String workOrderId) throws Refusal {
        deleteOfResidence(workOrders, userId, workOrderId, "This work order does not exist.");
    }
}
