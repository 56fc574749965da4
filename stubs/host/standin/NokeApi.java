// Stand-in for the lock maker's core API (the server that commands the app's padlocks), written
// from the app's NokeApiInterface and the Gson classes its callers read. A plain JDK HTTP server on
// 127.0.0.1 holding the locks of stubs/data/seed.json in memory: lock list, quick-click codes
// (display, issue, revoke), unlock and unshackle commands, offline keys. Every answer is
// {result: "success"|"failure", message, error_code, data}; refusals about locks or codes come
// with HTTP 200 and result "failure" (the callers read the body before the status), a missing
// bearer token with 401 and a malformed body with 400. Not part of the app.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the seeded locks from memory, so each answer depends only on the seed file and earlier
 * calls in the same run. The constructor fills in missing quick-click fields (uses 255, start_uses
 * equal to uses, pending and revoked false) and keys every lock by its MAC in upper-case colon
 * form. Each request passes the bearer check, then a copy of its body is stored in receivedBodies
 * under its path, and it is routed while holding the monitor of this object, so state changes
 * never interleave. Issuing a code replaces any entry with the same code and marks the new one
 * pending, while revoking only sets revoked. Both then recompute "flags". Unlock commands and
 * offline keys are SHA-256 hex digests of fixed inputs, and offline keys are stored per tracking
 * key when first derived, so the same key comes back on every later request.
 */
public class NokeApi extends StandInServer {

    private static final int OK = 0;
    private static final int UNAUTHORIZED = 1;
    private static final int BAD_REQUEST = 2;
    private static final int LOCK_NOT_FOUND = 3;
    private static final int BAD_CODE = 4;

    private final Gson gson = new Gson();
    /** Locks by upper-case colon MAC; each keeps "quick_clicks" and "offline_keys" (by tracking key). */
    private final Map<String, JsonObject> locks = new LinkedHashMap<>();

    private NokeApi(JsonObject seed) throws IOException {
        super("noke-api-standin");
        for (JsonElement element : seed.getAsJsonArray("locks")) {
            JsonObject lock = element.getAsJsonObject();
            if (!lock.has("quick_clicks")) {
                lock.add("quick_clicks", new JsonArray());
            }
            for (JsonElement code : lock.getAsJsonArray("quick_clicks")) {
                JsonObject quickClick = code.getAsJsonObject();
                int uses = quickClick.has("uses") ? quickClick.get("uses").getAsInt() : 255;
                quickClick.addProperty("uses", uses);
                if (!quickClick.has("start_uses")) {
                    quickClick.addProperty("start_uses", uses);
                }
                if (!quickClick.has("pending")) {
                    quickClick.addProperty("pending", false);
                }
                if (!quickClick.has("revoked")) {
                    quickClick.addProperty("revoked", false);
                }
            }
            if (!lock.has("offline_keys")) {
                lock.add("offline_keys", new JsonObject());
            }
            locks.put(mac(lock.get("mac").getAsString()), lock);
        }
    }

    public static NokeApi start(File seed) throws IOException {
        NokeApi api = new NokeApi(readSeed(seed));
        api.server.start();
        return api;
    }

    public static NokeApi start() throws IOException {
        return start(SEED);
    }

    /** Base address with a trailing slash, as Retrofit wants it for the paths "lock/", "unlock/", ... */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---------------------------------------------------------------- HTTP plumbing

    @Override
    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
            status = 401;
            answer = failure(UNAUTHORIZED, "Unauthorized");
        } else {
            try {
                String text = new String(raw, StandardCharsets.UTF_8);
                JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                synchronized (this) {
                    receivedBodies.computeIfAbsent(path, k -> new ArrayList<>()).add(body.deepCopy());
                    answer = route(path, body);
                }
                if (answer == null) {
                    status = 404;
                    answer = failure(BAD_REQUEST, "Unknown call: " + path);
                }
            } catch (RuntimeException e) {
                status = 400;
                answer = failure(BAD_REQUEST, "Invalid request: " + e.getMessage());
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    private JsonObject route(String path, JsonObject body) {
        switch (path) {
            case "lock/":
                return listLocks(body);
            case "unlock/":
                return command("unlock", body);
            case "unshackle/":
                return command("unshackle", body);
            case "qc/display/":
                return displayCodes(body);
            case "qc/issue/":
                return issueCodes(body);
            case "qc/revoke/":
                return revokeCodes(body);
            case "keys/":
                return issueKeys(body);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- calls

    /** {} -> every lock; {"macs":[..]} -> those that exist. */
    private JsonObject listLocks(JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonObject lock : selected(body)) {
            JsonObject row = new JsonObject();
            row.addProperty("mac", lock.get("mac").getAsString());
            row.addProperty("serial", lock.get("serial").getAsString());
            row.addProperty("flags", lock.get("flags").getAsString());
            row.addProperty("hw_version", lock.get("hw_version").getAsString());
            row.addProperty("fw_version", lock.get("fw_version").getAsString());
            row.addProperty("internal_battery", lock.get("internal_battery").getAsInt());
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("locks", list);
        return success("Locks found", data);
    }

    /** unlock/ and unshackle/ {session, mac}: the commands are a hex string derived from action, session and MAC. */
    private JsonObject command(String action, JsonObject body) {
        JsonObject lock = lock(body);
        if (lock == null) {
            return failure(LOCK_NOT_FOUND, "Lock not found");
        }
        String session = body.has("session") && !body.get("session").isJsonNull() ? body.get("session").getAsString() : "";
        if (session.trim().isEmpty()) {
            return failure(BAD_REQUEST, "Session is required");
        }
        JsonObject data = new JsonObject();
        data.addProperty("commands", sha256(action + "|" + session + "|" + lock.get("mac").getAsString()));
        return success("Command created", data);
    }

    /** {macs} -> data: [{mac, quick_clicks:[{code, uses, start_uses, pending, revoked}]}] for the locks that exist. */
    private JsonObject displayCodes(JsonObject body) {
        JsonArray data = new JsonArray();
        for (JsonObject lock : selected(body)) {
            data.add(displayLock(lock));
        }
        return success("Quick-click codes found", data);
    }

    /** {mac, quick_clicks:[{code, uses}]}: codes of 3 to 24 presses (0 short, 1 long); all or nothing. */
    private JsonObject issueCodes(JsonObject body) {
        JsonObject lock = lock(body);
        if (lock == null) {
            return failure(LOCK_NOT_FOUND, "Lock not found");
        }
        JsonArray wanted = body.has("quick_clicks") ? body.getAsJsonArray("quick_clicks") : new JsonArray();
        if (wanted.size() == 0) {
            return failure(BAD_CODE, "No quick-click code given");
        }
        for (JsonElement element : wanted) {
            String code = code(element);
            if (!code.matches("[01]{3,24}")) {
                return failure(BAD_CODE, "Invalid quick-click code: " + code);
            }
        }
        JsonArray codes = lock.getAsJsonArray("quick_clicks");
        for (JsonElement element : wanted) {
            JsonObject existing = findCode(codes, code(element));
            if (existing != null) {
                codes.remove(existing);
            }
            int uses = element.getAsJsonObject().has("uses") ? element.getAsJsonObject().get("uses").getAsInt() : 255;
            JsonObject quickClick = new JsonObject();
            quickClick.addProperty("code", code(element));
            quickClick.addProperty("uses", uses);
            quickClick.addProperty("start_uses", uses);
            quickClick.addProperty("pending", true);
            quickClick.addProperty("revoked", false);
            codes.add(quickClick);
        }
        updateFlags(lock);
        JsonArray data = new JsonArray();
        data.add(displayLock(lock));
        return success("Quick-click codes issued", data);
    }

    /** {mac, quick_clicks:[{code}]}: marks those codes revoked; every code must exist. */
    private JsonObject revokeCodes(JsonObject body) {
        JsonObject lock = lock(body);
        if (lock == null) {
            return failure(LOCK_NOT_FOUND, "Lock not found");
        }
        JsonArray wanted = body.has("quick_clicks") ? body.getAsJsonArray("quick_clicks") : new JsonArray();
        JsonArray codes = lock.getAsJsonArray("quick_clicks");
        for (JsonElement element : wanted) {
            if (findCode(codes, code(element)) == null) {
                return failure(BAD_CODE, "Quick-click code not found: " + code(element));
            }
        }
        for (JsonElement element : wanted) {
            findCode(codes, code(element)).addProperty("revoked", true);
        }
        updateFlags(lock);
        JsonArray data = new JsonArray();
        data.add(displayLock(lock));
        return success("Quick-click codes revoked", data);
    }

    /**
     * {"issue":[{"macs":[..],"tracking_keys":[..]}]} -> data: {locks:[{mac, keys:[{tracking_key, offline_key,
     * unlock_command, is_revoked}]}], unknown_macs:[..]}. A lock keeps one key per tracking key: the seeded one,
     * or one derived from its MAC and the tracking key on first request.
     */
    private JsonObject issueKeys(JsonObject body) {
        if (!body.has("issue") || !body.get("issue").isJsonArray()) {
            return failure(BAD_REQUEST, "issue is required");
        }
        Map<String, JsonObject> answered = new LinkedHashMap<>();
        JsonArray unknown = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("issue")) {
            JsonObject payload = element.getAsJsonObject();
            for (JsonElement macElement : payload.getAsJsonArray("macs")) {
                String mac = mac(macElement.getAsString());
                JsonObject lock = locks.get(mac);
                if (lock == null) {
                    if (!unknown.contains(macElement)) {
                        unknown.add(macElement.getAsString());
                    }
                    continue;
                }
                JsonObject row = answered.computeIfAbsent(mac, m -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("mac", m);
                    r.add("keys", new JsonArray());
                    return r;
                });
                for (JsonElement trackingKey : payload.getAsJsonArray("tracking_keys")) {
                    row.getAsJsonArray("keys").add(offlineKey(lock, trackingKey.getAsString()));
                }
            }
        }
        JsonArray list = new JsonArray();
        answered.values().forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("locks", list);
        data.add("unknown_macs", unknown);
        return success("Offline keys issued", data);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject offlineKey(JsonObject lock, String trackingKey) {
        JsonObject keys = lock.getAsJsonObject("offline_keys");
        if (!keys.has(trackingKey)) {
            String mac = lock.get("mac").getAsString();
            JsonObject derived = new JsonObject();
            derived.addProperty("offline_key", sha256("offline|" + mac + "|" + trackingKey).substring(0, 32));
            derived.addProperty("unlock_command", sha256("offline-unlock|" + mac + "|" + trackingKey).substring(0, 40));
            keys.add(trackingKey, derived);
        }
        JsonObject key = new JsonObject();
        key.addProperty("tracking_key", trackingKey);
        key.addProperty("offline_key", keys.getAsJsonObject(trackingKey).get("offline_key").getAsString());
        key.addProperty("unlock_command", keys.getAsJsonObject(trackingKey).get("unlock_command").getAsString());
        key.addProperty("is_revoked", false);
        return key;
    }

    private static JsonObject displayLock(JsonObject lock) {
        JsonObject row = new JsonObject();
        row.addProperty("mac", lock.get("mac").getAsString());
        row.add("quick_clicks", lock.getAsJsonArray("quick_clicks").deepCopy());
        return row;
    }

    /** A lock shows "sync_qc" while it holds a code that is not revoked. */
    private static void updateFlags(JsonObject lock) {
        boolean any = false;
        for (JsonElement code : lock.getAsJsonArray("quick_clicks")) {
            any |= !code.getAsJsonObject().get("revoked").getAsBoolean();
        }
        lock.addProperty("flags", any ? "sync_qc" : "none");
    }

    private static JsonObject findCode(JsonArray codes, String code) {
        for (JsonElement element : codes) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String code(JsonElement quickClick) {
        JsonElement code = quickClick.getAsJsonObject().get("code");
        return code == null || code.isJsonNull() ? "" : code.getAsString();
    }

    private JsonObject lock(JsonObject body) {
        JsonElement mac = body.get("mac");
        return mac == null || mac.isJsonNull() ? null : locks.get(mac(mac.getAsString()));
    }

    private List<JsonObject> selected(JsonObject body) {
        if (!body.has("macs") || !body.get("macs").isJsonArray()) {
            return new ArrayList<>(locks.values());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement mac : body.getAsJsonArray("macs")) {
            JsonObject lock = locks.get(mac(mac.getAsString()));
            if (lock != null && !out.contains(lock)) {
                out.add(lock);
            }
        }
        return out;
    }

    /** "c84b1a000a01" or "c8:4b:1a:00:0a:01" -> "C8:4B:1A:00:0A:01". */
    static String mac(String text) {
        String hex = text.replace(":", "").toUpperCase(Locale.ROOT);
        return hex.replaceAll("..(?!$)", "$0:");
    }

    private static JsonObject success(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "success");
        answer.addProperty("message", message);
        answer.addProperty("error_code", OK);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject failure(int errorCode, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "failure");
        answer.addProperty("message", message);
        answer.addProperty("error_code", errorCode);
        return answer;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
