/*
 * Stand-in for the app's backend server (the state and rules behind BackendStandIn): users,
 * sessions, invitation and reset tokens, the record lists, settings and badge counters, loaded from
 * the data file and changed in memory by the calls. JSON field names are the app's Java field names,
 * dates are ISO-8601 UTC strings.
 */
package pl.brarero.flightsafety.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class BackendStore {

    static final class Reply {
        final int status;
        /** Written out at once, while the store is locked. */
        final String body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body.toString();
        }
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** The record lists that the Query calls search, by path. */
    private static final Map<String, String> LISTS = new HashMap<>();

    static {
        LISTS.put("/api/news/mine", "news");
        LISTS.put("/api/sp/search/mine", "safetyPublications");
        LISTS.put("/api/se/search/mine", "sharedExperiences");
        LISTS.put("/api/downloads/mine", "downloads");
    }

    /** The calls that a visitor (no session token) may make. */
    private static final List<String> PUBLIC = Arrays.asList("POST /api/news/mine", "POST /api/sp/search/mine",
            "GET /api/texts", "GET /api/environment", "POST /api/settings/user", "POST /api/settings/badgeCounter");

    private final File dataFile;
    private final String baseUrl;

    /** The data file, changed in place by the calls. */
    private JsonObject data;
    /** Session token -> user _id ("sessions" of the data file plus every login). */
    private final Map<String, String> sessions = new HashMap<>();
    /** Device id -> user _id, learnt from settings and badge posts. */
    private final Map<String, String> devices = new HashMap<>();
    /** Device id (or user _id when none is sent) -> badge count. */
    private final Map<String, Integer> badgeCounters = new HashMap<>();

    BackendStore(File dataFile, String baseUrl) {
        this.dataFile = dataFile;
        this.baseUrl = baseUrl;
        reload();
    }

    synchronized void reload() {
        try {
            String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
            data = new JsonParser().parse(text.replace("${baseUrl}", baseUrl)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
        sessions.clear();
        devices.clear();
        badgeCounters.clear();
        for (Map.Entry<String, JsonElement> session : object(data, "sessions").entrySet()) {
            sessions.put(session.getKey(), session.getValue().getAsString());
        }
    }

    synchronized Reply handle(String method, String path, String deviceId, String authorization, String body) {
        String route = method + " " + path;
        JsonObject request = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();

        switch (route) {
            case "POST /api/user/login":
                return login(string(request, "id"), string(request, "password"));
            case "POST /api/user/invite/token/validate":
                return validateInvitation(string(request, "token"));
            case "POST /api/user/confirm":
                return confirm("invitations", string(request, "token"), string(request, "password"));
            case "POST /api/user/password/reset":
                return requestReset(string(request, "email"));
            case "POST /api/user/password/confirm":
                return confirm("passwordResets", string(request, "token"), string(request, "password"));
            case "GET /api/impressum":
                return ok(data.get("impressum"));
            case "GET /api/settings/user":
                return ok(settingsOfDevice(deviceId));
            default:
                break;
        }

        // Every other call carries the session token; without a login (the app's public part) a
        // visitor of the device may read the news and safety publications and keep settings.
        JsonObject user = sessions.containsKey(authorization) ? find("users", "_id", sessions.get(authorization))
                : (authorization == null || authorization.isEmpty()) && PUBLIC.contains(route) ? visitor(request) : null;
        if (user == null) {
            return error(401, "not logged in");
        } else if (bool(user, "blocked")) {
            return error(423, "user blocked");
        } else if (expired(user)) {
            return error(421, "account expired");
        }

        if (LISTS.containsKey(path) && "POST".equals(method)) {
            return ok(list(LISTS.get(path), user, request));
        }
        switch (route) {
            case "GET /api/user/profile":
                return ok(withoutSecrets(user));
            case "POST /api/user/extend":
                return extend(user, string(request, "email"));
            case "GET /api/user/invite/myself":
                return inviteMyself(user);
            case "GET /api/environment":
                return ok(data.get("environment"));
            case "GET /api/texts":
                return ok(data.get("texts"));
            case "POST /api/settings/user":
                return ok(postSettings(user, request));
            case "POST /api/settings/badgeCounter":
                return postBadgeCounter(user, request);
            default:
                return error(404, "no such call: " + route);
        }
    }

    // ----- users and tokens

    private Reply login(String id, String password) {
        JsonObject user = find("users", "_id", id);
        if (user == null || password == null || !password.equals(string(user, "password"))) {
            return error(403, "wrong user id or password");
        } else if (bool(user, "blocked")) {
            return error(423, "user blocked");
        } else if (expired(user)) {
            return error(440, "account expired");
        }
        return ok(newSession(user));
    }

    private Reply validateInvitation(String token) {
        JsonObject invitation = find("invitations", "token", token);
        if (invitation == null) {
            return error(404, "unknown invitation");
        } else if (!after(invitation, "expires", Instant.now())) {
            return error(440, "invitation expired");
        }
        return ok(new JsonObject());
    }

    /**
     * Account activation (invitations) and password reset (passwordResets): the token sets the
     * password of its user once, and the user is logged in.
     */
    private Reply confirm(String tokens, String token, String password) {
        JsonObject entry = find(tokens, "token", token);
        if (entry == null) {
            return error(404, "unknown token");
        } else if (!after(entry, "expires", Instant.now())) {
            return error(440, "token expired");
        }
        JsonObject user = find("users", "_id", string(entry, "user"));
        if (user == null || password == null || password.isEmpty()) {
            return error(400, "no user or password");
        }
        remove(tokens, entry);
        user.addProperty("password", password);
        user.addProperty("updated_at", now());
        return ok(newSession(user));
    }

    private Reply requestReset(String email) {
        JsonObject user = findByEmail(email);
        if (user == null) {
            return error(404, "unknown e-mail");
        }
        String token = addToken("passwordResets", "rst-", user, Duration.ofDays(1));
        System.out.println("[backend stand-in] password reset link for " + email + ": https://flight.example/?token=" + token);
        return ok(new JsonObject());
    }

    private Reply extend(JsonObject user, String email) {
        if (email == null || !email.equalsIgnoreCase(string(user, "email"))) {
            return error(400, "e-mail does not belong to this user");
        }
        user.addProperty("extensionRequested", true);
        user.addProperty("updated_at", now());
        return ok(new JsonObject());
    }

    private Reply inviteMyself(JsonObject user) {
        for (JsonElement invitation : array(data, "invitations")) {
            if (string(user, "_id").equals(string(invitation.getAsJsonObject(), "user"))) {
                return error(409, "an invitation is already in progress");
            }
        }
        String token = addToken("invitations", "inv-", user, Duration.ofDays(7));
        System.out.println("[backend stand-in] invitation link for " + string(user, "email") + ": https://flight.example/?code=" + token);
        return ok(new JsonObject());
    }

    private JsonObject newSession(JsonObject user) {
        String token = "tok-" + UUID.randomUUID();
        sessions.put(token, string(user, "_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.add("user", withoutSecrets(user));
        return reply;
    }

    private String addToken(String tokens, String prefix, JsonObject user, Duration validity) {
        JsonObject entry = new JsonObject();
        String token = prefix + UUID.randomUUID().toString().substring(0, 8);
        entry.addProperty("token", token);
        entry.addProperty("user", string(user, "_id"));
        entry.addProperty("expires", ISO.format(Instant.now().plus(validity)));
        array(data, tokens).add(entry);
        return token;
    }

    /** A visitor is known by the device id that its settings and badge posts carry. */
    private static JsonObject visitor(JsonObject request) {
        String deviceId = request.has("deviceId") ? string(request, "deviceId")
                : request.has("notifications") ? string(object(request, "notifications"), "deviceId") : null;
        JsonObject visitor = new JsonObject();
        visitor.addProperty("_id", "visitor:" + deviceId);
        return visitor;
    }

    private boolean expired(JsonObject user) {
        JsonElement expiration = user.get("expirationDate");
        return !bool(user, "infinite") && expiration != null && !expiration.isJsonNull() && !instant(expiration).isAfter(Instant.now());
    }

    /** The user as the app's User class has it: without the server-side password and flag. */
    private static JsonObject withoutSecrets(JsonObject user) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("password") && !field.getKey().equals("blocked")) {
                copy.add(field.getKey(), field.getValue());
            }
        }
        return copy;
    }

    private JsonObject findByEmail(String email) {
        for (JsonElement user : array(data, "users")) {
            if (email != null && email.equalsIgnoreCase(string(user.getAsJsonObject(), "email"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    // ----- record lists

    /**
     * Answers a Query: every condition of query.query ({field: {$gt|$gte|$lt|$lte|$eq|$ne: value}})
     * must hold, newest updated_at first ("desc") or last, page and size cut the list (size 0 = all).
     */
    private JsonObject list(String collection, JsonObject user, JsonObject query) {
        JsonObject conditions = object(query, "query");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement record : array(data, collection)) {
            if (matches(record.getAsJsonObject(), conditions)) {
                hits.add(record.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byUpdate = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return instant(a.get("updated_at")).compareTo(instant(b.get("updated_at")));
            }
        };
        Collections.sort(hits, "asc".equals(string(query, "sort")) ? byUpdate : Collections.reverseOrder(byUpdate));

        int size = query.has("size") ? query.get("size").getAsInt() : 0;
        int page = query.has("page") ? query.get("page").getAsInt() : 0;
        int from = size > 0 ? Math.min(page * size, hits.size()) : 0;
        int to = size > 0 ? Math.min(from + size, hits.size()) : hits.size();
        JsonArray records = new JsonArray();
        for (JsonObject record : hits.subList(from, to)) {
            records.add(record);
        }

        JsonObject params = new JsonObject();
        for (Map.Entry<String, JsonElement> field : query.entrySet()) {
            params.add(field.getKey(), field.getValue());
        }
        params.addProperty("total", hits.size());
        JsonObject userMetaData = new JsonObject();
        userMetaData.add("event_date", user.has("event_date") ? user.get("event_date") : JsonNull.INSTANCE);

        JsonObject response = new JsonObject();
        response.add("params", params);
        response.add("records", records);
        response.add("user", userMetaData);
        return response;
    }

    private static boolean matches(JsonObject record, JsonObject conditions) {
        for (Map.Entry<String, JsonElement> condition : conditions.entrySet()) {
            JsonElement value = record.get(condition.getKey());
            JsonObject operators = condition.getValue().isJsonObject() ? condition.getValue().getAsJsonObject() : null;
            if (operators == null) {
                operators = new JsonObject();
                operators.add("$eq", condition.getValue());
            }
            for (Map.Entry<String, JsonElement> operator : operators.entrySet()) {
                if (!holds(operator.getKey(), compare(value, operator.getValue()))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean holds(String operator, Integer comparison) {
        if ("$ne".equals(operator)) {
            return comparison == null || comparison != 0;
        } else if (comparison == null) {
            return false;
        }
        switch (operator) {
            case "$gt":
                return comparison > 0;
            case "$gte":
                return comparison >= 0;
            case "$lt":
                return comparison < 0;
            case "$lte":
                return comparison <= 0;
            case "$eq":
                return comparison == 0;
            default:
                throw new IllegalArgumentException("unknown operator " + operator);
        }
    }

    /** Dates (ISO strings), booleans, numbers and strings; null when the two can't be compared. */
    private static Integer compare(JsonElement a, JsonElement b) {
        if (a == null || !a.isJsonPrimitive() || b == null || !b.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive x = a.getAsJsonPrimitive();
        JsonPrimitive y = b.getAsJsonPrimitive();
        if (x.isBoolean() && y.isBoolean()) {
            return Boolean.compare(x.getAsBoolean(), y.getAsBoolean());
        } else if (x.isNumber() && y.isNumber()) {
            return Double.compare(x.getAsDouble(), y.getAsDouble());
        } else if (x.isString() && y.isString()) {
            try {
                return Instant.parse(x.getAsString()).compareTo(Instant.parse(y.getAsString()));
            } catch (RuntimeException notDates) {
                return x.getAsString().compareTo(y.getAsString());
            }
        }
        return null;
    }

    // ----- settings

    /** The settings of the user that the device belongs to, else the defaults, for that device. */
    private JsonObject settingsOfDevice(String deviceId) {
        String userId = deviceId == null ? null : devices.get(deviceId);
        JsonObject stored = userId == null ? null : object(data, "userSettings").getAsJsonObject(userId);
        JsonObject settings = copy(stored != null && stored.entrySet().size() > 0 ? stored : object(data, "defaultSettings"));
        if (deviceId != null) {
            object(settings, "notifications").addProperty("deviceId", deviceId);
        }
        return settings;
    }

    /**
     * The three POST bodies (settings, filters, device id) each carry part of the settings: they
     * are merged into the user's settings, and a device id sent with them joins that device to the
     * user.
     */
    private JsonObject postSettings(JsonObject user, JsonObject body) {
        JsonObject all = object(data, "userSettings");
        String userId = string(user, "_id");
        if (!all.has(userId)) {
            all.add(userId, copy(object(data, "defaultSettings")));
        }
        JsonObject settings = all.getAsJsonObject(userId);
        merge(settings, body);
        String deviceId = string(object(body, "notifications"), "deviceId");
        if (deviceId != null) {
            devices.put(deviceId, userId);
        }
        return settings;
    }

    private Reply postBadgeCounter(JsonObject user, JsonObject body) {
        String deviceId = string(body, "deviceId");
        if (deviceId != null) {
            devices.put(deviceId, string(user, "_id"));
        }
        badgeCounters.put(deviceId != null ? deviceId : string(user, "_id"), body.has("badgeCounter") ? body.get("badgeCounter").getAsInt() : 0);
        return ok(body);
    }

    /** Objects are merged field by field; arrays, values and nulls replace what was there. */
    private static void merge(JsonObject target, JsonObject source) {
        for (Map.Entry<String, JsonElement> field : source.entrySet()) {
            JsonElement old = target.get(field.getKey());
            if (old != null && old.isJsonObject() && field.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), field.getValue().getAsJsonObject());
            } else {
                target.add(field.getKey(), copy(field.getValue()));
            }
        }
    }

    // ----- JSON helpers

    private JsonObject find(String collection, String field, String value) {
        for (JsonElement element : array(data, collection)) {
            if (value != null && value.equals(string(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private void remove(String collection, JsonObject entry) {
        Iterator<JsonElement> entries = array(data, collection).iterator();
        while (entries.hasNext()) {
            if (entries.next() == entry) {
                entries.remove();
            }
        }
    }

    /** The array under the name, made (and kept) when missing. */
    private static JsonArray array(JsonObject object, String name) {
        if (!object.has(name) || !object.get(name).isJsonArray()) {
            object.add(name, new JsonArray());
        }
        return object.getAsJsonArray(name);
    }

    /** The object under the name, made (and kept) when missing. */
    private static JsonObject object(JsonObject object, String name) {
        if (!object.has(name) || !object.get(name).isJsonObject()) {
            object.add(name, new JsonObject());
        }
        return object.getAsJsonObject(name);
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean bool(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static boolean after(JsonObject object, String name, Instant moment) {
        return object.has(name) && !object.get(name).isJsonNull() && instant(object.get(name)).isAfter(moment);
    }

    private static Instant instant(JsonElement value) {
        return value == null || value.isJsonNull() ? Instant.EPOCH : Instant.parse(value.getAsString());
    }

    private static String now() {
        return ISO.format(Instant.now());
    }

    private static <T extends JsonElement> T copy(T element) {
        @SuppressWarnings("unchecked")
        T copy = (T) new JsonParser().parse(element.toString());
        return copy;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body == null ? JsonNull.INSTANCE : body);
    }

    private static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Reply(status, body);
    }
}
