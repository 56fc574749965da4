// Stand-in for the app's main API server (the `server-change` host, reached at <url>/services/),
// written from the app's Retrofit interfaces and the callers that read the answers. A small JDK
// HTTP server on 127.0.0.1 doing the real work on in-memory data seeded from stubs/data/seed.json:
// sessions (cookie "session"), accounts, terms announcements, shipments, locations, bees, assets,
// custom fields, the SAP feed and attachments. Every error answer is an APIError body
// {statusCode, message, agreement:true}. Not part of the app.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainApi extends StandInServer {

    private static final Pattern CHECK_ANNOUNCEMENT = Pattern.compile("user/([^/]+)/check_announcement");
    private static final Pattern FILE = Pattern.compile("/files/(\\d+)/[^/]+");
    private static final Pattern CLAUSE = Pattern.compile("(\\S+)\\s+(eq|ne|has|exists)\\s+(.+)", Pattern.CASE_INSENSITIVE);

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    // Seeded state; each record is a JsonObject as it appears in the seed file.
    private final List<JsonObject> accounts;
    private final List<JsonObject> users;
    private final List<JsonObject> announcements;
    private final List<JsonObject> locations;
    private final List<JsonObject> bees;
    private final List<JsonObject> assets;
    private final List<JsonObject> shipments;
    private final List<JsonObject> customFields;
    private final List<JsonObject> sapFeed;

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Reply> nextAnswers = new HashMap<>();
    private final Map<Integer, Attachment> attachmentStore = new LinkedHashMap<>();
    private int nextAttachmentId = 1;
    private int nextRecordId = 1;

    private static class Session {
        JsonObject user;
        JsonObject account;

        Session(JsonObject user, JsonObject account) {
            this.user = user;
            this.account = account;
        }
    }

    private static class Attachment {
        int id;
        String entityType;
        String entityId;
        String fileName;
        byte[] bytes;
        long created;
    }

    private static class Request {
        String method;
        String path;
        Map<String, String> query;
        String contentType;
        String cookie;
        byte[] body;
    }

    private static class Reply {
        int status;
        byte[] body;
        String contentType = "application/json; charset=utf-8";
        String setCookie;

        Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A refused call: becomes an APIError answer. */
    private static class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private MainApi(JsonObject seed) throws IOException {
        super("main-api-standin");
        accounts = list(seed, "accounts");
        users = list(seed, "users");
        announcements = list(seed, "announcements");
        locations = list(seed, "locations");
        bees = list(seed, "bees");
        assets = list(seed, "assets");
        shipments = list(seed, "shipments");
        customFields = list(seed, "custom_fields");
        sapFeed = list(seed, "sap_feed");
    }

    public static MainApi start(File seed) throws IOException {
        MainApi api = new MainApi(readSeed(seed));
        api.server.start();
        return api;
    }

    public static MainApi start() throws IOException {
        return start(SEED);
    }

    /** Base address without a trailing slash; the app appends /services/. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized JsonObject shipment(String uuid) {
        JsonObject shipment = find(shipments, "uuid", uuid);
        return shipment == null ? null : shipment.deepCopy();
    }

    public synchronized List<JsonObject> attachments(String entityId) {
        List<JsonObject> out = new ArrayList<>();
        for (Attachment attachment : attachmentStore.values()) {
            if (attachment.entityId.equals(entityId)) {
                out.add(attachmentJson(attachment));
            }
        }
        return out;
    }

    /** Keeps a file as an attachment of an entity, as an accepted upload does; returns it as fetch lists it. */
    public synchronized JsonObject attach(String entityType, String entityId, String fileName, byte[] bytes) {
        Attachment attachment = new Attachment();
        attachment.entityType = entityType;
        attachment.entityId = entityId;
        attachment.fileName = fileName;
        attachment.bytes = bytes;
        attachment.id = nextAttachmentId++;
        attachment.created = System.currentTimeMillis();
        attachmentStore.put(attachment.id, attachment);
        return attachmentJson(attachment);
    }

    /** Answers the next such call (e.g. "POST user/me") with this status and body, as a failing server does. */
    public synchronized void answerNext(String call, int status, JsonObject body) {
        nextAnswers.put(call, new Reply(status, bytes(body)));
    }

    /** Ends every session, as a server-side session timeout does: later calls answer 401. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    @Override
    void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            synchronized (this) {
                reply = route(request);
            }
        } catch (ApiException e) {
            reply = error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.setCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", reply.setCookie);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        exchange.close();
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        request.path = exchange.getRequestURI().getPath();
        request.query = parseForm(exchange.getRequestURI().getRawQuery());
        request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        request.cookie = cookie(exchange.getRequestHeaders().getFirst("Cookie"), "session");
        request.body = exchange.getRequestBody().readAllBytes();
        return request;
    }

    private Reply route(Request rq) {
        Matcher file = FILE.matcher(rq.path);
        if (rq.method.equals("GET") && file.matches()) {
            return serveFile(Integer.parseInt(file.group(1)));
        }
        if (!rq.path.startsWith("/services/")) {
            throw new ApiException(404, "Not found");
        }
        String path = rq.path.substring("/services/".length());
        String call = rq.method + " " + path;
        if (nextAnswers.containsKey(call)) {
            return nextAnswers.remove(call);
        }
        if (call.equals("POST auth/login")) {
            return login(rq);
        }
        Session session = sessions.get(rq.cookie);
        if (session == null) {
            throw new ApiException(401, "Session expired, please log in again");
        }
        if (rq.method.equals("POST")) {
            receivedBodies.computeIfAbsent(path, k -> new ArrayList<>()).add(bodyAsJson(rq));
        }
        Matcher announcement = CHECK_ANNOUNCEMENT.matcher(path);
        if (rq.method.equals("GET") && announcement.matches()) {
            return checkAnnouncement(announcement.group(1), rq.query.get("type"));
        }
        switch (call) {
            case "POST auth/logout":
                sessions.remove(rq.cookie);
                return ok(new JsonObject());
            case "POST user/me":
                return ok(sessionJson(session));
            case "GET accounts":
                return accountRows(session);
            case "POST account/switch_account":
                return switchAccount(session, form(rq).get("aid"));
            case "POST admin/delegate":
                return delegate(session, form(rq));
            case "POST user/acknowledge_announcement":
                return acknowledge(session, form(rq).get("announcement_uuid"));
            case "GET v2/shipment":
                return shipmentList(session, rq.query);
            case "POST v2/shipment":
                return createShipment(session, json(rq));
            case "DELETE v2/shipment":
                return completeShipment(session, json(rq));
            case "POST user/start_shipment":
                return startShipment(session, form(rq).get("sid"));
            case "GET v2/shipment/summary":
                return shipmentSummary(session, rq.query.get("uuid"));
            case "POST user/my_locations":
                return ok(copies(ofAccount(locations, session)));
            case "POST bee/bee_unallocated":
                return unallocatedBees(session);
            case "GET v2/autocrud/custom_fields":
                return rbqlAnswer(ofAccount(customFields, session), rq.query.get("rbql"));
            case "POST location/users":
                return locationUsers(session, json(rq));
            case "GET v2/bees":
                return beeList(session, rq.query);
            case "GET v1/assets":
                return assetList(session, rq.query.get("selector"));
            case "POST v2/autocrud/bt_data":
            case "POST v2/autocrud/z_ocr_data":
                return storeRecord(json(rq));
            case "POST email_template/send_mail":
                return sendMail(json(rq));
            case "GET v2/autocrud/ineos_sap_feed":
                return rbqlAnswer(sapFeed, rq.query.get("rbql"));
            case "GET v2/ineos":
                return sapByFilter(rq.query);
            case "POST attachments/upload":
                return upload(session, rq);
            case "POST attachments/fetch":
                return fetchAttachments(form(rq));
            case "POST attachments/delete":
                return deleteAttachments(json(rq));
            default:
                throw new ApiException(404, "No such call: " + call);
        }
    }

    // ---------------------------------------------------------------- session and accounts

    private Reply login(Request rq) {
        Map<String, String> form = form(rq);
        JsonObject user = userByEmail(form.get("email"));
        if (user == null || !str(user, "password").equals(form.get("password"))) {
            throw new ApiException(403, "Invalid email or password");
        }
        Session session = new Session(user, find(accounts, "uuid", user.getAsJsonArray("accounts").get(0).getAsString()));
        byte[] token = new byte[16];
        random.nextBytes(token);
        StringBuilder cookie = new StringBuilder();
        for (byte b : token) {
            cookie.append(String.format("%02x", b));
        }
        sessions.put(cookie.toString(), session);
        Reply reply = ok(sessionJson(session));
        reply.setCookie = "session=" + cookie + "; Path=/";
        return reply;
    }

    private Reply switchAccount(Session session, String accountUuid) {
        JsonObject account = find(accounts, "uuid", accountUuid);
        if (account == null) {
            throw new ApiException(404, "Account not found");
        }
        if (!isAdmin(session.user) && !hasAccount(session.user, accountUuid)) {
            throw new ApiException(403, "You have no access to this account");
        }
        session.account = account;
        return ok(sessionJson(session));
    }

    /** Acts as the user with that e-mail in one of their accounts: admins for anyone, others only for themselves. */
    private Reply delegate(Session session, Map<String, String> form) {
        JsonObject target = userByEmail(form.get("email"));
        if (target == null) {
            throw new ApiException(404, "User not found");
        }
        if (!isAdmin(session.user) && target != session.user) {
            throw new ApiException(403, "You are not allowed to delegate to this user");
        }
        if (!hasAccount(target, form.get("account_uuid"))) {
            throw new ApiException(403, "The user has no access to this account");
        }
        session.user = target;
        session.account = find(accounts, "uuid", form.get("account_uuid"));
        JsonObject body = sessionJson(session);
        body.add("settings", new JsonArray());
        return ok(body);
    }

    /** The accounts the user may see (all of them for an admin), each with its users, the caller first. */
    private Reply accountRows(Session session) {
        JsonArray rows = new JsonArray();
        for (JsonObject account : accounts) {
            if (!isAdmin(session.user) && !hasAccount(session.user, str(account, "uuid"))) {
                continue;
            }
            JsonObject row = accountJson(account);
            JsonArray members = new JsonArray();
            for (JsonObject user : users) {
                if (hasAccount(user, str(account, "uuid"))) {
                    JsonObject member = new JsonObject();
                    member.addProperty("uuid", str(user, "uuid"));
                    member.addProperty("email", str(user, "email"));
                    member.addProperty("first_name", str(user, "first_name"));
                    member.addProperty("last_name", str(user, "last_name"));
                    if (user == session.user) {
                        JsonArray reordered = new JsonArray();
                        reordered.add(member);
                        reordered.addAll(members);
                        members = reordered;
                    } else {
                        members.add(member);
                    }
                }
            }
            row.add("users", members);
            rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("rows", rows);
        body.addProperty("total", rows.size());
        return ok(body);
    }

    /** Always an error answer (the app reads the error body): 403 with the terms while one is pending, else 404. */
    private Reply checkAnnouncement(String userUuid, String type) {
        JsonObject user = find(users, "uuid", userUuid);
        if (user == null) {
            throw new ApiException(404, "User not found");
        }
        JsonObject pending = pendingAnnouncement(user, type == null ? "TNC" : type);
        if (pending == null) {
            throw new ApiException(404, "No pending announcement");
        }
        JsonArray bytes = new JsonArray();
        for (byte b : str(pending, "html").getBytes(StandardCharsets.UTF_8)) {
            bytes.add(b & 0xff);
        }
        JsonObject buffer = new JsonObject();
        buffer.addProperty("type", "Buffer");
        buffer.add("data", bytes);
        JsonObject body = errorJson(403, "Please accept the terms and conditions");
        body.addProperty("agreement", false);
        body.addProperty("announcement_uuid", str(pending, "uuid"));
        body.add("buffer", buffer);
        return new Reply(403, bytes(body));
    }

    private Reply acknowledge(Session session, String announcementUuid) {
        JsonObject announcement = find(announcements, "uuid", announcementUuid);
        if (announcement == null || !str(announcement, "user_email").equalsIgnoreCase(str(session.user, "email"))) {
            throw new ApiException(404, "Announcement not found");
        }
        announcement.addProperty("accepted", true);
        JsonObject body = new JsonObject();
        body.addProperty("announcement_uuid", announcementUuid);
        body.addProperty("agreement", true);
        return ok(body);
    }

    private JsonObject pendingAnnouncement(JsonObject user, String type) {
        for (JsonObject announcement : announcements) {
            if (str(announcement, "user_email").equalsIgnoreCase(str(user, "email"))
                    && str(announcement, "type").equalsIgnoreCase(type)
                    && !announcement.get("accepted").getAsBoolean()) {
                return announcement;
            }
        }
        return null;
    }

    /** The JSON the app stores as its account details after login, switch, delegate and user/me. */
    private JsonObject sessionJson(Session session) {
        JsonObject user = session.user;
        JsonObject body = new JsonObject();
        body.addProperty("id", user.get("id").getAsInt());
        body.addProperty("uuid", str(user, "uuid"));
        body.addProperty("email", str(user, "email"));
        body.addProperty("first_name", str(user, "first_name"));
        body.addProperty("last_name", str(user, "last_name"));
        body.addProperty("mobile", str(user, "mobile"));
        JsonArray roles = new JsonArray();
        JsonArray roleNames = user.getAsJsonArray("role_names");
        for (JsonElement name : roleNames) {
            JsonObject role = new JsonObject();
            role.addProperty("name", name.getAsString());
            role.addProperty("account_id", session.account.get("id").getAsInt());
            role.addProperty("_pivot_user_id", user.get("id").getAsInt());
            role.addProperty("_pivot_role_id", roles.size() + 1);
            roles.add(role);
        }
        body.add("roles", roles);
        body.add("role_names", roleNames.deepCopy());
        body.add("account", accountJson(session.account));
        JsonArray userAccounts = new JsonArray();
        for (JsonElement uuid : user.getAsJsonArray("accounts")) {
            userAccounts.add(accountJson(find(accounts, "uuid", uuid.getAsString())));
        }
        body.add("accounts", userAccounts);
        return body;
    }

    private JsonObject accountJson(JsonObject account) {
        JsonObject json = new JsonObject();
        json.addProperty("id", account.get("id").getAsInt());
        json.addProperty("uuid", str(account, "uuid"));
        json.addProperty("name", str(account, "name"));
        JsonObject data = new JsonObject();
        data.addProperty("title", str(account, "title"));
        json.add("data", data);
        return json;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : users) {
            if (str(user, "email").equalsIgnoreCase(email == null ? "" : email.trim())) {
                return user;
            }
        }
        return null;
    }

    private static boolean hasAccount(JsonObject user, String accountUuid) {
        return user.getAsJsonArray("accounts").contains(new JsonPrimitive(accountUuid == null ? "" : accountUuid));
    }

    private static boolean isAdmin(JsonObject user) {
        return user.getAsJsonArray("role_names").contains(new JsonPrimitive("admin"));
    }

    // ---------------------------------------------------------------- shipments

    private Reply shipmentList(Session session, Map<String, String> query) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shipment : ofAccount(shipments, session)) {
            if (matches(shipment, query.get("$filter"))) {
                rows.add(shipment);
            }
        }
        sort(rows, query.get("$orderBy"));
        int size = Integer.parseInt(query.getOrDefault("$size", "20"));
        int offset = Integer.parseInt(query.getOrDefault("$offset", "0"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < rows.size() && i < offset + size; i++) {
            page.add(rows.get(i).deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("data", page);
        body.addProperty("total", rows.size());
        return ok(body);
    }

    private Reply startShipment(Session session, String sid) {
        JsonObject shipment = ownShipment(session, sid);
        if (shipment.get("active").getAsInt() != 1) {
            throw new ApiException(400, "Shipment is not active");
        }
        if (shipment.get("actual_departure").getAsLong() != 0) {
            throw new ApiException(400, "Shipment has already started");
        }
        shipment.addProperty("actual_departure", System.currentTimeMillis());
        shipment.addProperty("shipment_status", "In Transit");
        return ok(statusJson(shipment));
    }

    /** DELETE v2/shipment {reason, sid}: completes (force-ends) an active shipment. */
    private Reply completeShipment(Session session, JsonObject body) {
        String reason = str(body, "reason");
        if (reason.trim().isEmpty()) {
            throw new ApiException(400, "Reason is required");
        }
        JsonObject shipment = ownShipment(session, str(body, "sid"));
        if (shipment.get("active").getAsInt() != 1) {
            throw new ApiException(400, "Shipment is already completed");
        }
        shipment.addProperty("active", 0);
        shipment.addProperty("actual_arrival", System.currentTimeMillis());
        shipment.addProperty("shipment_status", "Completed");
        shipment.addProperty("completion_reason", reason);
        return ok(statusJson(shipment));
    }

    private Reply shipmentSummary(Session session, String uuid) {
        JsonObject shipment = ownShipment(session, uuid);
        JsonObject body = new JsonObject();
        body.addProperty("uuid", str(shipment, "uuid"));
        body.addProperty("shipment_name", str(shipment, "shipment_name"));
        body.addProperty("shipment_status", str(shipment, "shipment_status"));
        body.add("origin", find(locations, "uuid", str(shipment, "origin_uuid")).deepCopy());
        body.add("destination", find(locations, "uuid", str(shipment, "destination_uuid")).deepCopy());
        return ok(body);
    }

    /**
     * POST v2/shipment (SendShipmentData). Origin and destination are the account's locations, found
     * by "uuid" when sent, else by name; bees are found by bee_uuid, else bee_imei, and must be
     * unallocated. Custom-field values come from each bee's custom_fields object ({label: value})
     * and an optional top-level "custom_fields" ({label: value} or [{label, value}]).
     * Answer: {"uuid": <new uuid>, "data": <the stored shipment as GET v2/shipment lists it>}.
     */
    private Reply createShipment(Session session, JsonObject body) {
        String name = str(body, "name").trim();
        if (name.isEmpty()) {
            throw new ApiException(400, "Shipment name is required");
        }
        JsonObject origin = shipmentLocation(session, body, "origin");
        JsonObject destination = shipmentLocation(session, body, "destination");
        List<JsonObject> chosen = new ArrayList<>();
        JsonArray fields = new JsonArray();
        JsonArray sentBees = body.has("bees") && body.get("bees").isJsonArray() ? body.getAsJsonArray("bees") : new JsonArray();
        for (JsonElement element : sentBees) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject bee = find(ofAccount(bees, session), "bee_uuid", str(sent, "bee_uuid"));
            if (bee == null) {
                bee = find(ofAccount(bees, session), "imei", str(sent, "bee_imei"));
            }
            if (bee == null) {
                throw new ApiException(400, "Unknown device: " + str(sent, "bee_name"));
            }
            if (bee.get("allocated").getAsBoolean() || chosen.contains(bee)) {
                throw new ApiException(400, "Device " + str(bee, "bee_name") + " is already allocated");
            }
            chosen.add(bee);
            addCustomFields(fields, sent.get("custom_fields"));
        }
        addCustomFields(fields, body.get("custom_fields"));

        long now = System.currentTimeMillis();
        JsonObject shipment = new JsonObject();
        String uuid = UUID.randomUUID().toString();
        shipment.addProperty("uuid", uuid);
        shipment.addProperty("shipment_id", "SH-" + (3000 + shipments.size()));
        shipment.addProperty("shipment_name", name);
        shipment.addProperty("description", str(body, "description"));
        shipment.addProperty("account_uuid", str(session.account, "uuid"));
        shipment.addProperty("account_name", str(session.account, "name"));
        shipment.addProperty("origin_uuid", str(origin, "uuid"));
        shipment.addProperty("destination_uuid", str(destination, "uuid"));
        shipment.addProperty("orgi_location_name", str(origin, "name"));
        shipment.addProperty("desti_location_name", str(destination, "name"));
        shipment.addProperty("created_date_timestamp", now);
        shipment.addProperty("scheduled_departure", body.has("scheduled_departure") ? body.get("scheduled_departure").getAsLong() : 0);
        shipment.addProperty("scheduled_arrival", body.has("scheduled_arrival") ? body.get("scheduled_arrival").getAsLong() : 0);
        shipment.addProperty("actual_departure", 0);
        shipment.addProperty("actual_arrival", 0);
        shipment.addProperty("active", 1);
        shipment.addProperty("terminated", 0);
        shipment.addProperty("isParent", chosen.size() > 1);
        shipment.addProperty("shipment_status", "Scheduled");
        shipment.addProperty("shipment_type", "rail");
        JsonObject data = new JsonObject();
        data.add("custom_fields", fields);
        shipment.addProperty("data", data.toString());
        JsonArray bleList = new JsonArray();
        for (JsonObject bee : chosen) {
            if (str(bee, "device_type").equals("BLELOCK")) {
                bleList.add(str(bee, "imei"));
            }
        }
        shipment.addProperty("ble_List", bleList.toString());
        if (!chosen.isEmpty()) {
            JsonObject first = chosen.get(0);
            shipment.addProperty("bee_id", str(first, "bee_uuid"));
            shipment.addProperty("bee_name", chosen.size() > 1 ? "Multiple Bees" : str(first, "bee_name"));
            shipment.addProperty("bee_imei", str(first, "imei"));
        }
        if (body.has("custom_data") && body.get("custom_data").isJsonObject()) {
            shipment.add("custom_data", body.get("custom_data").deepCopy());
        }
        JsonArray subscriptions = new JsonArray();
        if (body.has("subscriptions") && body.get("subscriptions").isJsonArray()) {
            for (JsonElement subscriber : body.getAsJsonArray("subscriptions")) {
                subscriptions.add(str(subscriber.getAsJsonObject(), "email"));
            }
        }
        shipment.add("subscriptions", subscriptions);
        for (JsonObject bee : chosen) {
            bee.addProperty("allocated", true);
        }
        shipments.add(shipment);

        JsonObject answer = new JsonObject();
        answer.addProperty("uuid", uuid);
        answer.add("data", shipment.deepCopy());
        return ok(answer);
    }

    private JsonObject shipmentLocation(Session session, JsonObject body, String key) {
        JsonObject sent = body.has(key) && body.get(key).isJsonObject() ? body.getAsJsonObject(key) : new JsonObject();
        JsonObject location = find(ofAccount(locations, session), "uuid", str(sent, "uuid"));
        if (location == null) {
            for (JsonObject candidate : ofAccount(locations, session)) {
                if (!str(sent, "name").isEmpty() && str(candidate, "name").equalsIgnoreCase(str(sent, "name"))) {
                    location = candidate;
                }
            }
        }
        if (location == null) {
            String label = key.substring(0, 1).toUpperCase(Locale.ROOT) + key.substring(1);
            throw new ApiException(400, sent.size() == 0 ? label + " is required" : "Unknown " + key + " location");
        }
        return location;
    }

    private static void addCustomFields(JsonArray fields, JsonElement values) {
        if (values == null || values.isJsonNull()) {
            return;
        }
        if (values.isJsonArray()) {
            for (JsonElement field : values.getAsJsonArray()) {
                fields.add(field.deepCopy());
            }
            return;
        }
        for (Map.Entry<String, JsonElement> entry : values.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonArray() && value.getAsJsonArray().size() > 0) {
                value = value.getAsJsonArray().get(0);
            }
            JsonObject field = new JsonObject();
            field.addProperty("label", entry.getKey());
            field.addProperty("value", value.isJsonPrimitive() ? value.getAsString() : value.toString());
            fields.add(field);
        }
    }

    private JsonObject ownShipment(Session session, String uuid) {
        JsonObject shipment = find(ofAccount(shipments, session), "uuid", uuid);
        if (shipment == null) {
            throw new ApiException(404, "Shipment not found");
        }
        return shipment;
    }

    private static JsonObject statusJson(JsonObject shipment) {
        JsonObject body = new JsonObject();
        body.addProperty("uuid", str(shipment, "uuid"));
        body.addProperty("shipment_status", str(shipment, "shipment_status"));
        body.addProperty("active", shipment.get("active").getAsInt());
        return body;
    }

    // ---------------------------------------------------------------- locations, bees, assets, custom fields

    private Reply locationUsers(Session session, JsonObject body) {
        JsonObject location = find(ofAccount(locations, session), "uuid", str(body, "lid"));
        if (location == null) {
            throw new ApiException(404, "Location not found");
        }
        JsonArray out = new JsonArray();
        for (JsonElement email : location.getAsJsonArray("users")) {
            JsonObject user = userByEmail(email.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("uuid", str(user, "uuid"));
            row.addProperty("email", str(user, "email"));
            row.addProperty("first_name", str(user, "first_name"));
            row.addProperty("last_name", str(user, "last_name"));
            row.addProperty("name", str(user, "first_name") + " " + str(user, "last_name"));
            row.addProperty("mobile", str(user, "mobile"));
            row.addProperty("active", 1);
            row.addProperty("pending", 0);
            row.addProperty("type", "user");
            row.addProperty("created_date", 1767225600000L);
            row.addProperty("updated_date", 1794700800000L);
            row.addProperty("last_login", 1794700800000L);
            row.addProperty("current_account_id", session.account.get("id").getAsInt());
            row.addProperty("_pivot_user_id", user.get("id").getAsInt());
            JsonArray roles = new JsonArray();
            for (JsonElement name : user.getAsJsonArray("role_names")) {
                JsonObject role = new JsonObject();
                role.addProperty("name", name.getAsString());
                role.addProperty("account_id", session.account.get("id").getAsInt());
                role.addProperty("_pivot_user_id", user.get("id").getAsInt());
                roles.add(role);
            }
            row.add("roles", roles);
            out.add(row);
        }
        return ok(out);
    }

    private Reply unallocatedBees(Session session) {
        JsonArray out = new JsonArray();
        for (JsonObject bee : ofAccount(bees, session)) {
            if (!bee.get("allocated").getAsBoolean()) {
                JsonObject row = new JsonObject();
                row.addProperty("bee_uuid", str(bee, "bee_uuid"));
                row.addProperty("bee_name", str(bee, "bee_name"));
                row.addProperty("bee_imei", str(bee, "imei"));
                row.addProperty("device_type", str(bee, "device_type"));
                row.add("custom_fields", new JsonObject());
                out.add(row);
            }
        }
        return ok(out);
    }

    /** GET v2/bees: the account's bees inside the $raw geo boxes (must / must_not) that pass $filter, at most $size. */
    private Reply beeList(Session session, Map<String, String> query) {
        JsonObject bool = new JsonObject();
        if (query.containsKey("$raw")) {
            bool = JsonParser.parseString(query.get("$raw")).getAsJsonObject()
                    .getAsJsonObject("query").getAsJsonObject("bool");
        }
        int size = Integer.parseInt(query.getOrDefault("$size", "50"));
        JsonArray out = new JsonArray();
        for (JsonObject bee : ofAccount(bees, session)) {
            if (out.size() < size && allInBox(bee, bool.get("must"), true) && allInBox(bee, bool.get("must_not"), false)
                    && matches(bee, query.get("$filter"))) {
                JsonObject row = bee.deepCopy();
                row.addProperty("account_id", session.account.get("id").getAsInt());
                row.addProperty("account_name", str(session.account, "name"));
                out.add(row);
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", out);
        body.addProperty("total", out.size());
        return ok(body);
    }

    /** Each geo_bounding_box clause must hold (wanted = true) or must not hold (wanted = false). */
    private static boolean allInBox(JsonObject bee, JsonElement clauses, boolean wanted) {
        if (clauses == null || !clauses.isJsonArray()) {
            return true;
        }
        for (JsonElement clause : clauses.getAsJsonArray()) {
            JsonObject box = clause.getAsJsonObject().getAsJsonObject("geo_bounding_box").getAsJsonObject("last_known_geo");
            String[] topLeft = box.get("top_left").getAsString().split(",");
            String[] bottomRight = box.get("bottom_right").getAsString().split(",");
            JsonObject geo = bee.getAsJsonObject("last_known_geo");
            double lat = geo.get("lat").getAsDouble();
            double lng = geo.get("lng").getAsDouble();
            boolean inside = lat <= Double.parseDouble(topLeft[0].trim()) && lat >= Double.parseDouble(bottomRight[0].trim())
                    && lng >= Double.parseDouble(topLeft[1].trim()) && lng <= Double.parseDouble(bottomRight[1].trim());
            if (inside != wanted) {
                return false;
            }
        }
        return true;
    }

    /** GET v1/assets?selector={"filters":[{"type":"EQUAL","items":[{"name","value":"A|B"}]}]}: every item must match. */
    private Reply assetList(Session session, String selector) {
        JsonArray filters = selector == null ? new JsonArray()
                : JsonParser.parseString(selector).getAsJsonObject().getAsJsonArray("filters");
        JsonArray out = new JsonArray();
        for (JsonObject asset : ofAccount(assets, session)) {
            boolean keep = true;
            for (JsonElement filter : filters) {
                if (!str(filter.getAsJsonObject(), "type").equalsIgnoreCase("EQUAL")) {
                    throw new ApiException(400, "Unsupported filter type: " + str(filter.getAsJsonObject(), "type"));
                }
                for (JsonElement item : filter.getAsJsonObject().getAsJsonArray("items")) {
                    String field = str(asset, str(item.getAsJsonObject(), "name"));
                    boolean any = false;
                    for (String value : str(item.getAsJsonObject(), "value").split("\\|")) {
                        any |= value.trim().equalsIgnoreCase(field);
                    }
                    keep &= any;
                }
            }
            if (keep) {
                out.add(asset.deepCopy());
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", out);
        body.addProperty("total", out.size());
        return ok(body);
    }

    // ---------------------------------------------------------------- records, mail, SAP feed

    private Reply storeRecord(JsonObject body) {
        if (!body.has("data") || !body.get("data").isJsonObject()) {
            throw new ApiException(400, "data is required");
        }
        JsonObject record = body.getAsJsonObject("data").deepCopy();
        record.addProperty("id", nextRecordId++);
        JsonObject answer = new JsonObject();
        answer.add("data", record);
        return ok(answer);
    }

    private Reply sendMail(JsonObject body) {
        if (str(body, "template_name").isEmpty()) {
            throw new ApiException(400, "template_name is required");
        }
        JsonObject data = new JsonObject();
        data.addProperty("template_name", str(body, "template_name"));
        data.addProperty("status", "queued");
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    /** rbql = {"filters":[{"name","value"}], "other_options":{"return_all":true}}: equality on every filter; 20 rows unless return_all. */
    private Reply rbqlAnswer(List<JsonObject> rows, String rbql) {
        JsonObject query = rbql == null || rbql.isEmpty() ? new JsonObject() : JsonParser.parseString(rbql).getAsJsonObject();
        JsonArray filters = query.has("filters") ? query.getAsJsonArray("filters") : new JsonArray();
        JsonObject options = query.has("other_options") ? query.getAsJsonObject("other_options") : new JsonObject();
        boolean all = options.has("return_all") && options.get("return_all").getAsBoolean();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean keep = true;
            for (JsonElement filter : filters) {
                JsonElement value = filter.getAsJsonObject().get("value");
                JsonElement actual = row.get(str(filter.getAsJsonObject(), "name"));
                keep &= actual != null && (actual.equals(value) || actual.getAsString().equals(value.getAsString()));
            }
            if (keep) {
                found.add(row);
            }
        }
        return page(found, all ? found.size() : 20);
    }

    private Reply sapByFilter(Map<String, String> query) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : sapFeed) {
            if (matches(row, query.get("$filter"))) {
                found.add(row);
            }
        }
        return page(found, Integer.parseInt(query.getOrDefault("$size", "20")));
    }

    private Reply page(List<JsonObject> found, int size) {
        JsonArray data = new JsonArray();
        for (int i = 0; i < found.size() && i < size; i++) {
            JsonObject row = found.get(i).deepCopy();
            row.remove("account_uuid");
            data.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("total", found.size());
        body.add("data", data);
        return ok(body);
    }

    // ---------------------------------------------------------------- attachments

    private Reply upload(Session session, Request rq) {
        Map<String, String> fields = new HashMap<>();
        Attachment attachment = new Attachment();
        for (Part part : multipart(rq)) {
            if (part.fileName != null) {
                attachment.fileName = part.fileName;
                attachment.bytes = part.bytes;
            } else {
                fields.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
            }
        }
        if (attachment.bytes == null) {
            throw new ApiException(400, "file is required");
        }
        attachment.entityType = fields.getOrDefault("entity_type", "");
        attachment.entityId = fields.getOrDefault("entity_id", "");
        if (attachment.entityType.equalsIgnoreCase("SHIPMENT")) {
            ownShipment(session, attachment.entityId);
        }
        attachment.id = nextAttachmentId++;
        attachment.created = System.currentTimeMillis();
        attachmentStore.put(attachment.id, attachment);
        JsonArray data = new JsonArray();
        data.add(attachmentJson(attachment));
        JsonObject body = new JsonObject();
        body.add("data", data);
        return ok(body);
    }

    private Reply fetchAttachments(Map<String, String> form) {
        JsonArray data = new JsonArray();
        for (Attachment attachment : attachmentStore.values()) {
            if (attachment.entityType.equalsIgnoreCase(form.getOrDefault("entity_type", ""))
                    && attachment.entityId.equals(form.get("entity_id"))) {
                data.add(attachmentJson(attachment));
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return ok(body);
    }

    /** DeleteDocRequest {entity_type, entity_id, attachment_ids}: all ids must belong to the entity, else nothing is removed. */
    private Reply deleteAttachments(JsonObject body) {
        JsonArray ids = body.has("attachment_ids") ? body.getAsJsonArray("attachment_ids") : new JsonArray();
        if (ids.size() == 0) {
            throw new ApiException(400, "attachment_ids is required");
        }
        for (JsonElement id : ids) {
            Attachment attachment = attachmentStore.get(id.getAsInt());
            if (attachment == null || !attachment.entityId.equals(str(body, "entity_id"))
                    || !attachment.entityType.equalsIgnoreCase(str(body, "entity_type"))) {
                throw new ApiException(404, "Attachment " + id + " not found");
            }
        }
        for (JsonElement id : ids) {
            attachmentStore.remove(id.getAsInt());
        }
        return ok(new JsonObject());
    }

    private Reply serveFile(int id) {
        Attachment attachment = attachmentStore.get(id);
        if (attachment == null) {
            throw new ApiException(404, "File not found");
        }
        Reply reply = new Reply(200, attachment.bytes);
        String type = URLConnection.guessContentTypeFromName(attachment.fileName);
        reply.contentType = type == null ? "application/octet-stream" : type;
        return reply;
    }

    private JsonObject attachmentJson(Attachment attachment) {
        JsonObject json = new JsonObject();
        json.addProperty("attachment_id", attachment.id);
        json.addProperty("display_label", attachment.fileName);
        json.addProperty("entity_type", attachment.entityType);
        json.addProperty("entity_id", attachment.entityId);
        json.addProperty("url", url() + "/files/" + attachment.id + "/" + attachment.fileName.replace(" ", "%20"));
        json.addProperty("size", attachment.bytes.length);
        json.addProperty("created_date", attachment.created);
        return json;
    }

    private static class Part {
        String name;
        String fileName;
        byte[] bytes;
    }

    /** Splits a multipart/form-data body at its boundary; each part's headers end at the first blank line. */
    private static List<Part> multipart(Request rq) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(rq.contentType == null ? "" : rq.contentType);
        if (!boundary.find()) {
            throw new ApiException(400, "multipart body expected");
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int start = indexOf(rq.body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(rq.body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(rq.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(rq.body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            part.name = name.find() ? name.group(1) : "";
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            part.fileName = fileName.find() ? fileName.group(1) : null;
            part.bytes = Arrays.copyOfRange(rq.body, headersEnd + 4, next - 2);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- $filter and $orderBy

    /** "a eq 1 and b has 'x' or c exists false": "and" binds tighter than "or"; quoted text is literal. */
    static boolean matches(JsonObject row, String filter) {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        for (String alternative : splitOutsideQuotes(filter, " or ")) {
            boolean all = true;
            for (String clause : splitOutsideQuotes(alternative, " and ")) {
                all &= clause(row, clause.trim());
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean clause(JsonObject row, String clause) {
        Matcher m = CLAUSE.matcher(clause);
        if (!m.matches()) {
            throw new ApiException(400, "Bad filter clause: " + clause);
        }
        JsonElement field = row.get(m.group(1));
        boolean present = field != null && !field.isJsonNull();
        String operator = m.group(2).toLowerCase(Locale.ROOT);
        String literal = m.group(3).trim();
        boolean quoted = literal.length() >= 2 && literal.startsWith("'") && literal.endsWith("'");
        String text = quoted ? literal.substring(1, literal.length() - 1) : literal;
        switch (operator) {
            case "exists":
                return present == Boolean.parseBoolean(text);
            case "has":
                return present && field.getAsString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
            case "eq":
                return present && equalsLiteral(field, text, quoted);
            default:
                return !(present && equalsLiteral(field, text, quoted));
        }
    }

    private static boolean equalsLiteral(JsonElement field, String text, boolean quoted) {
        if (!field.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive value = field.getAsJsonPrimitive();
        if (!quoted && value.isNumber()) {
            try {
                return value.getAsDouble() == Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return value.isBoolean() ? value.getAsString().equalsIgnoreCase(text) : value.getAsString().equals(text);
    }

    private static List<String> splitOutsideQuotes(String text, String separator) {
        List<String> parts = new ArrayList<>();
        String lower = text.toLowerCase(Locale.ROOT);
        boolean inQuotes = false;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\'') {
                inQuotes = !inQuotes;
            } else if (!inQuotes && lower.startsWith(separator, i)) {
                parts.add(text.substring(start, i));
                start = i + separator.length();
                i = start - 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    /** "$orderBy" = "field [asc|desc], ...": numbers compare as numbers, anything else as text. */
    private static void sort(List<JsonObject> rows, String orderBy) {
        if (orderBy == null || orderBy.trim().isEmpty()) {
            return;
        }
        Comparator<JsonObject> order = null;
        for (String key : orderBy.split(",")) {
            String[] words = key.trim().split("\\s+");
            Comparator<JsonObject> next = Comparator.comparing(row -> sortKey(row.get(words[0])), MainApi::compareKeys);
            if (words.length > 1 && words[1].equalsIgnoreCase("desc")) {
                next = next.reversed();
            }
            order = order == null ? next : order.thenComparing(next);
        }
        rows.sort(order);
    }

    private static Object sortKey(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            return value.getAsDouble();
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static int compareKeys(Object a, Object b) {
        if (a instanceof Double && b instanceof Double) {
            return Double.compare((Double) a, (Double) b);
        }
        return a.toString().compareTo(b.toString());
    }

    // ---------------------------------------------------------------- small helpers

    private List<JsonObject> ofAccount(List<JsonObject> rows, Session session) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (str(row, "account_uuid").equals(str(session.account, "uuid"))) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonArray copies(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(row.deepCopy());
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject row : rows) {
            if (value != null && !value.isEmpty() && str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement element : seed.getAsJsonArray(key)) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject json(Request rq) {
        String text = new String(rq.body, StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        if (!element.isJsonObject()) {
            throw new ApiException(400, "JSON object expected");
        }
        return element.getAsJsonObject();
    }

    private Map<String, String> form(Request rq) {
        return parseForm(new String(rq.body, StandardCharsets.UTF_8));
    }

    /** What received() keeps: the JSON body, the form fields, or a multipart's fields plus the file's name. */
    private JsonObject bodyAsJson(Request rq) {
        String type = rq.contentType == null ? "" : rq.contentType.toLowerCase(Locale.ROOT);
        JsonObject out = new JsonObject();
        if (type.startsWith("multipart/")) {
            for (Part part : multipart(rq)) {
                out.addProperty(part.name, part.fileName != null ? part.fileName : new String(part.bytes, StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (Map.Entry<String, String> field : form(rq).entrySet()) {
                out.addProperty(field.getKey(), field.getValue());
            }
        } else if (rq.body.length > 0) {
            try {
                return json(rq).deepCopy();
            } catch (RuntimeException e) {
                out.addProperty("raw", new String(rq.body, StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return fields;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String cookie(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1];
            }
        }
        return null;
    }

    private Reply ok(JsonElement body) {
        return new Reply(200, bytes(body));
    }

    private Reply error(int status, String message) {
        return new Reply(status, bytes(errorJson(status, message)));
    }

    private static JsonObject errorJson(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", status);
        body.addProperty("message", message);
        body.addProperty("agreement", true);
        return body;
    }

    private byte[] bytes(JsonElement body) {
        return gson.toJson(body).getBytes(StandardCharsets.UTF_8);
    }
}
