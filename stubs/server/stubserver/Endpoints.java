/*
 * The TrackerApi endpoints of the stand-in tracking server, one handler each, registered by
 * method and path under /gps/. Every answer is read from the store or derived from the request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.Env;
import stubserver.StubServer.Req;

import static stubserver.Store.bool;
import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * Keeps no state of its own beyond three references: every handler reads and changes the shared
 * Store s in place, takes derived figures such as live rows, runs, summaries and fuel events from
 * Reports, and is registered on StubServer. All data lives in Store tables of JsonObject rows, so
 * a change made by one handler shows in the answers of every later request.
 */
final class Endpoints {

    /**
     * The only ticket types rest/v3/ticket/save accepts; the match is exact and case-sensitive, so
     * "vehicle offline" is refused as an unknown type.
     */
    private static final List<String> TICKET_TYPES = List.of("Vehicle Offline", "Account Related", "Software Demo",
            "Video Demo Request", "Explain Software Feature", "Software Error");

    private final StubServer server;
    private final Store s;
    private final Reports rep;

    /**
     * Only keeps the references; no endpoint answers until register() has run.
     */
    Endpoints(StubServer server, Store store, Reports reports) {
        this.server = server;
        this.s = store;
        this.rep = reports;
    }

    /**
     * Must run once after construction for any endpoint to answer; each group method only
     * registers handlers, which then run per request.
     */
    void register() {
        auth();
        users();
        vehicles();
        onboarding();
        reports();
        fuel();
        geofences();
        drivers();
        support();
        maintenance();
        subscriptions();
        announcements();
        technician();
        vault();
    }

    // ---- shared helpers ----

    private static JsonArray array(List<JsonObject> rows) {
        // Adds the row objects themselves rather than copies, in the order of the list.
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /**
     * Accepts three shapes. Null or JSON null gives an empty list. An array gives each non-null
     * string element as it is, or, for object elements, their ouid, else their vehicleId, skipping
     * objects with neither. Any other value is split on commas, trimmed and stripped of blanks, so
     * " A, B,,C" gives [A, B, C].
     */
    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    String id = str(x.getAsJsonObject(), "ouid");
                    if (id == null) id = str(x.getAsJsonObject(), "vehicleId");
                    if (id != null) out.add(id);
                } else if (!x.isJsonNull()) {
                    out.add(x.getAsString());
                }
            }
        } else {
            for (String p : e.getAsString().split(",")) {
                if (!p.isBlank()) out.add(p.trim());
            }
        }
        return out;
    }

    /** The vehicles a report asks for (ouids, ouid or vehicleList), all visible ones when none. */
    private List<JsonObject> selected(Req r, JsonObject body) {
        // A LinkedHashSet drops an id named both in the body and in the query while keeping
        // first-seen order, so the report rows follow the order the ids were sent.
        Set<String> ids = new LinkedHashSet<>();
        if (body != null) {
            ids.addAll(strings(body.get("ouids")));
            ids.addAll(strings(body.get("ouid")));
            ids.addAll(strings(body.get("vehicleList")));
        }
        // Query parameters add to the body's ids; the GET callers pass a null body, so for them
        // only the query counts.
        ids.addAll(r.qs("ouids"));
        ids.addAll(r.qs("ouid"));
        // No ids at all means every vehicle s.vehiclesOf gives for the caller.
        if (ids.isEmpty()) return s.vehiclesOf(r.user);
        List<JsonObject> out = new ArrayList<>();
        // Each id is resolved through s.vehicle with the caller, the same per-user lookup the
        // single-vehicle routes use.
        for (String id : ids) out.add(s.vehicle(r.user, id));
        return out;
    }

    private static List<String> ouids(List<JsonObject> vehicles) {
        List<String> out = new ArrayList<>();
        for (JsonObject v : vehicles) out.add(str(v, "ouid"));
        return out;
    }

    /**
     * Turns the dateRange text into {from, to} epoch millis in the request's zone, with the
     * store's clock as now; the handlers below treat both ends as inclusive.
     */
    private long[] range(Req r, String dateRange) {
        return Track.range(dateRange, r.zone, s.now());
    }

    /**
     * Appends one message per field that is missing, JSON null or blank; it never throws, so a
     * handler can gather every problem before calling check().
     */
    private static void require(List<String> problems, JsonObject body, String... fields) {
        for (String f : fields) {
            String v = str(body, f);
            if (v == null || v.isBlank()) problems.add(f + " is required. ");
        }
    }

    /**
     * Throws a single 400 ApiError carrying every gathered message, so one answer lists every
     * failed field; an empty list lets the handler go on.
     */
    private static void check(List<String> problems) {
        if (!problems.isEmpty()) throw ApiError.invalid(problems);
    }

    /**
     * The store's current time as text in the given zone. Texts that are later parsed back with
     * Track.parse(..., s.zone), such as driver assignment dates and coin events, are written with
     * s.zone.
     */
    private String nowText(ZoneId zone) {
        return Track.format(s.now(), zone);
    }

    /**
     * Looks a row up by its id column and turns a miss into a 404 with code 110 naming what was
     * sought, such as "Driver 42 not found".
     */
    private JsonObject byId(String table, String id, String what) {
        JsonObject o = s.find(table, "id", id);
        if (o == null) throw ApiError.notFound(what + " " + id);
        return o;
    }

    /** The client a user belongs to (a client user is its own client). */
    private String clientOf(JsonObject user) {
        // Gives null for a user without a client field; sameClient and driverVisible test for
        // that.
        return str(user, "client");
    }

    /**
     * False when the other user is unknown or the caller has no client, so two users without a
     * client never count as the same client.
     */
    private boolean sameClient(JsonObject user, String username) {
        JsonObject other = s.user(username);
        return other != null && clientOf(user) != null && clientOf(user).equals(clientOf(other));
    }

    /**
     * The caller may act for a client only when it is the caller's client or the caller's own
     * username; anything else, null included, is a 403.
     */
    private void ownClient(Req r, String client) {
        if (client == null || !(client.equals(clientOf(r.user)) || client.equals(r.username()))) {
            throw new ApiError(403, 403, "Client " + client + " is not accessible");
        }
    }

    /**
     * Copies each field of changes into target except the skipped keys and JSON nulls, as deep
     * copies so the stored row shares nothing with the request body. Because nulls are skipped, a
     * request cannot clear a stored field by sending null.
     */
    private static void merge(JsonObject target, JsonObject changes, String... skip) {
        List<String> skipped = List.of(skip);
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!skipped.contains(e.getKey()) && !e.getValue().isJsonNull()) target.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    // ---- authentication ----

    private JsonObject loginData(JsonObject user, String token) {
        // The answer of a finished login: the session token, role and authorities, client, time
        // zone, a userClientData block and the profile settings.
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("username", str(user, "username"));
        o.addProperty("roleName", str(user, "roleName"));
        JsonArray auths = new JsonArray();
        for (String a : s.authorities(user)) auths.add(a);
        o.add("authorities", auths);
        // rootOwner carries the user's client.
        o.addProperty("rootOwner", clientOf(user));
        // The time zone comes from the transporter record named by the user's transporter field,
        // or by the username itself when that is missing; without such a record the store's own
        // zone id is sent.
        JsonObject t = s.transporter(str(user, "transporter") != null ? str(user, "transporter") : str(user, "username"));
        o.addProperty("timezone", t != null ? str(t, "timeZone") : s.zone.getId());
        o.addProperty("language", str(user, "language"));
        // Both spellings of the phone-auth flag carry the same value, false here since this answer
        // already holds a token.
        o.addProperty("isPhAuth", false);
        o.addProperty("phAuth", false);
        JsonObject client = new JsonObject();
        client.addProperty("username", str(user, "username"));
        client.addProperty("name", str(user, "name"));
        client.addProperty("email", str(user, "email"));
        client.addProperty("phoneNo", str(user, "phoneNo"));
        client.addProperty("imgUrl", str(user, "imgUrl"));
        client.addProperty("isCoinUser", bool(user, "coinUser"));
        client.addProperty("coinUser", bool(user, "coinUser"));
        o.add("userClientData", client);
        // The user's saved settings when rest/userprofile/setting/save stored any, otherwise the
        // profileSettings default from the store settings; the deepCopy keeps the answer from
        // sharing the stored object.
        JsonElement setting = user.has("userProfileSettingDTO") ? user.get("userProfileSettingDTO") : s.settings.get("profileSettings");
        o.add("userProfileSettingDTO", setting.deepCopy());
        return o;
    }

    private JsonObject otpLoginData(JsonObject user) {
        // The answer of the first step of a phone login: no token, both phAuth flags true, and
        // otpRequestData naming the user and the number the OTP went to; a token only comes from
        // public/otp/verification.
        JsonObject o = new JsonObject();
        o.addProperty("username", str(user, "username"));
        o.addProperty("roleName", str(user, "roleName"));
        o.addProperty("isPhAuth", true);
        o.addProperty("phAuth", true);
        JsonObject otp = new JsonObject();
        otp.addProperty("username", str(user, "username"));
        otp.addProperty("mobileNumber", mobile(user));
        o.add("otpRequestData", otp);
        return o;
    }

    private static String mobile(JsonObject user) {
        // The first number of phoneNo, cut at the first "/" or ",", trimmed: "111 / 222" gives
        // "111".
        return str(user, "phoneNo").split("[/,]")[0].trim();
    }

    private static String token(Req r) {
        // Takes the first Authorization header value that starts with "Bearer " and strips those
        // seven characters; null when there is none.
        for (String v : r.exchange.getRequestHeaders().getOrDefault("Authorization", List.of())) {
            if (v.startsWith("Bearer ")) return v.substring(7).trim();
        }
        return null;
    }

    private JsonObject knownUser(JsonObject body) {
        // Unknown and disabled users both answer 406 with code 406; only the messages differ.
        JsonObject user = s.user(str(body, "username"));
        if (user == null) throw new ApiError(406, 406, "User does not exists");
        if (!bool(user, "enabled")) throw new ApiError(406, 406, "User account deactivated, Please reach admin to enable user");
        return user;
    }

    private void auth() {
        // The password is checked by plain string equality with the stored one; a mismatch answers
        // 401 with code 209 and error invalid_grant.
        server.openRoute("POST", "v3/signin", r -> {
            JsonObject body = r.json();
            JsonObject user = knownUser(body);
            if (!str(user, "password").equals(str(body, "password"))) {
                throw new ApiError(401, 209, "Incorrect Username or Password", "invalid_grant", null);
            }
            // A user with phAuth gets no session here: an OTP is issued for the first phone number
            // and the answer is otpLoginData.
            if (bool(user, "phAuth")) {
                s.issueOtp(str(user, "username"), mobile(user));
                return Env.of(otpLoginData(user)).message("OTP sent to the registered mobile number");
            }
            // Any other user gets a new session, whose token goes back inside loginData.
            return Env.of(loginData(user, s.openSession(str(user, "username")))).message("Login successful");
        });
        // Resends an OTP; only users with phAuth may ask, others get 406.
        server.openRoute("POST", "public/otp/send", r -> {
            JsonObject user = knownUser(r.json());
            if (!bool(user, "phAuth")) throw new ApiError(406, 406, "Phone authentication is not enabled for this user");
            s.issueOtp(str(user, "username"), mobile(user));
            return Env.of(otpLoginData(user)).message("OTP sent to the registered mobile number");
        });
        server.openRoute("POST", "public/otp/verification", r -> {
            JsonObject body = r.json();
            JsonObject user = knownUser(body);
            // s.checkOtp decides whether the code is good; a failure is 406, a success opens a
            // session as a password login does.
            if (!s.checkOtp(str(user, "username"), str(body, "otp"))) throw new ApiError(406, 406, "Invalid or expired OTP");
            return Env.of(loginData(user, s.openSession(str(user, "username")))).message("OTP verified");
        });
        server.route("POST", "rest/v3/gcm/register", r -> {
            JsonObject body = r.json();
            List<String> problems = new ArrayList<>();
            require(problems, body, "deviceId", "gcmKey");
            check(problems);
            // A device id is registered once: any earlier entry with the same deviceId, whoever
            // registered it, is dropped before the new entry is added.
            s.table("gcm").removeIf(g -> str(body, "deviceId").equals(str(g, "deviceId")));
            JsonObject reg = body.deepCopy();
            reg.addProperty("username", r.username());
            reg.addProperty("added", nowText(r.zone));
            s.table("gcm").add(reg);
            // Answers with loginData built from the caller and the token of this very request, so
            // no new session is opened.
            return Env.of(loginData(r.user, token(r))).message("Device registered for notifications");
        });
        server.route("GET", "rest/v3/gcm/unregister", r -> {
            String device = r.q("deviceId");
            // Removes only the caller's own entry for that device; another user's registration of
            // the same deviceId stays.
            boolean removed = s.table("gcm").removeIf(g -> str(g, "deviceId").equals(device) && r.username().equals(str(g, "username")));
            // isLoggedOut=true, in any case, also closes all of the caller's sessions.
            if ("true".equalsIgnoreCase(r.q("isLoggedOut"))) s.closeSessions(r.username());
            return Env.of(removed ? "Device unregistered" : "Device was not registered").message(removed ? "Device unregistered" : "Device was not registered");
        });
        server.route("POST", "rest/v3/log/history/save", r -> {
            JsonObject body = r.json();
            // A body may name a username only when it is the caller's, else 403; the stored entry
            // always carries the caller's name.
            if (body.has("username") && !r.username().equals(str(body, "username"))) throw new ApiError(403, 403, "Login history of another user");
            body.addProperty("username", r.username());
            body.addProperty("added", nowText(r.zone));
            s.table("loginHistory").add(body);
            return Env.of(body).message("Login history saved");
        });
        server.route("POST", "rest/v1/change/password", r -> {
            // Both passwords come from query parameters. Without newPassword only the length
            // problem is reported; a 5-character one that also differs from confirmPassword gets
            // both problems in one 400.
            String p = r.q("newPassword"), c = r.q("confirmPassword");
            List<String> problems = new ArrayList<>();
            if (p == null || p.length() < 6) problems.add("The new password needs at least 6 characters. ");
            if (p != null && !p.equals(c)) problems.add("The passwords do not match. ");
            check(problems);
            // The new password replaces the stored one on the user object at once; open sessions
            // are not touched.
            r.user.addProperty("password", p);
            return Env.of("Password changed").message("Password changed successfully");
        });
    }

    // ---- users, profile, roles ----

    private JsonObject profile(JsonObject user) {
        // Maps the user's name, phoneNo, email and address to the myProfile field names; the
        // update route maps them back.
        JsonObject o = new JsonObject();
        o.addProperty("myProfileName", str(user, "name"));
        o.addProperty("myProfileMobileNumber", str(user, "phoneNo"));
        o.addProperty("myProfileEmailId", str(user, "email"));
        o.addProperty("myProfileAddress", str(user, "address"));
        return o;
    }

    private void users() {
        server.route("POST", "rest/userprofile/setting/save", r -> {
            JsonObject body = r.json();
            // Stores the body as the user's settings, which loginData returns on later logins.
            r.user.add("userProfileSettingDTO", body.deepCopy());
            return Env.of(body).message("Setting saved");
        });
        server.route("GET", "rest/v3/group/list", r -> {
            // Maps groupId to groupName over the caller's transporters; transporters without a
            // groupId are skipped, and a group seen twice keeps its first position but the last
            // name seen.
            Map<String, String> groups = new LinkedHashMap<>();
            for (JsonObject t : s.transportersOf(r.user)) {
                if (str(t, "groupId") != null) groups.put(str(t, "groupId"), str(t, "groupName"));
            }
            return groups;
        });
        server.route("POST", "ajax/v3/role/user/save", r -> {
            JsonObject body = r.json();
            // Stores the body as given plus a new id and the creator; none of its fields is
            // checked.
            body.addProperty("id", s.nextId());
            body.addProperty("createdBy", r.username());
            s.table("transporterAccess").add(body);
            return Env.of(body).message("Roles saved");
        });
        server.route("GET", "rest/v3/setting/get/myprofile", r -> profile(r.user));
        server.route("POST", "rest/v3/setting/update/myprofile", r -> {
            JsonObject body = r.json();
            List<String> problems = new ArrayList<>();
            require(problems, body, "myProfileName");
            check(problems);
            // Pairs of request field and user field; only fields present and non-null in the body
            // change the user, so leaving one out keeps its stored value.
            String[][] keys = {{"myProfileName", "name"}, {"myProfileMobileNumber", "phoneNo"}, {"myProfileEmailId", "email"}, {"myProfileAddress", "address"}};
            for (String[] k : keys) {
                if (str(body, k[0]) != null) r.user.addProperty(k[1], str(body, k[0]));
            }
            return Env.of(profile(r.user)).message("Profile updated");
        });
        server.route("GET", "rest/v3/client/transporter", r -> {
            // Groups the caller's transporters by ownerUsername in first-seen order, giving one
            // row per client with its transporter usernames.
            Map<String, JsonArray> byClient = new LinkedHashMap<>();
            for (JsonObject t : s.transportersOf(r.user)) {
                byClient.computeIfAbsent(str(t, "ownerUsername"), k -> new JsonArray()).add(str(t, "username"));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byClient.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("clientUsername", e.getKey());
                o.add("transporterUsernames", e.getValue());
                out.add(o);
            }
            return out;
        });
        server.route("GET", "ajax/v3/role/detail/list", r -> array(s.table("roles")));
        server.route("GET", "rest/v3/user/authority/list", r -> s.authorities(r.user));
    }

    // ---- vehicles and live status ----

    private JsonArray liveList(Req r, List<JsonObject> vehicles) {
        // One rep.live row per vehicle in the request's zone, in the order the vehicles are given.
        JsonArray out = new JsonArray();
        for (JsonObject v : vehicles) out.add(rep.live(v, r.zone));
        return out;
    }

    private JsonObject dashboard(JsonArray live) {
        // All eight counters start at 0 in a fixed order, so the answer has every key even with no
        // vehicles.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String k : List.of("total", "running", "stopped", "idle", "overspeed", "unreachable", "new", "inactive")) counts.put(k, 0);
        for (JsonElement e : live) {
            String state = str(e.getAsJsonObject(), "state");
            // Maps the row's state to a counter; any state not listed, null included, counts as
            // inactive. Each row also adds one to total, so total equals the number of rows.
            String key = Reports.RUNNING.equals(state) ? "running" : Reports.STOPPED.equals(state) ? "stopped"
                    : Reports.IDLE.equals(state) ? "idle" : Reports.OVERSPEED.equals(state) ? "overspeed"
                    : Reports.UNREACHABLE.equals(state) ? "unreachable" : Reports.NEW.equals(state) ? "new" : "inactive";
            counts.merge(key, 1, Integer::sum);
            counts.merge("total", 1, Integer::sum);
        }
        return StubServer.GSON.toJsonTree(counts).getAsJsonObject();
    }

    /** NewVehicleAddModel of a stored vehicle. */
    private JsonObject vehicleModel(JsonObject v) {
        // Starts from rep.vehicleData and reshapes it: vehicleId is dropped, the listed stored
        // fields are copied only when the vehicle has them, and type, deviceId, deviceImei (taken
        // from the data's imei), odometer and added are set.
        JsonObject o = rep.vehicleData(v);
        o.remove("vehicleId");
        for (String k : List.of("clientUsername", "subscriptionStart", "subscriptionDue", "attachedCoin", "dynamicFields", "autoRenewal", "idleHour", "idleMinute")) {
            if (v.has(k)) o.add(k, v.get(k).deepCopy());
        }
        o.addProperty("type", str(v, "vehicleType"));
        o.addProperty("deviceId", str(v, "deviceId"));
        o.addProperty("deviceImei", str(o, "imei"));
        // The stored odometer cut to a whole number; this is not the live reading maintenanceView
        // computes.
        o.addProperty("odometer", (long) num(v, "odometer", 0));
        o.addProperty("added", str(v, "added"));
        return o;
    }

    private void vehicles() {
        server.route("GET", "rest/v1/transporter/vehicles-projection", r -> {
            // The same live array is sent as data and as vehicleDataList, along with counts per
            // state from dashboard.
            JsonArray live = liveList(r, s.vehiclesOf(r.user));
            return Env.of(live).put("vehicleDataList", live).put("dashboardData", dashboard(live));
        });
        server.route("GET", "rest/v1/transporter/vehicle/{vehicleId}", r -> {
            JsonObject live = rep.live(s.vehicle(r.user, r.path("vehicleId")), r.zone);
            // Here data is a map keyed by the vehicle's ouid, while vehicleDataList holds the same
            // single row.
            JsonObject map = new JsonObject();
            map.add(str(live, "ouid"), live);
            JsonArray list = new JsonArray();
            list.add(live);
            return Env.of(map).put("vehicleDataList", list);
        });
        server.route("GET", "ajax/v3/client/vehicles/{clientUsername}", r -> {
            // ownClient limits the path's client to the caller's; the answer maps ouid to
            // vehicleNo for the caller's vehicles of that client.
            ownClient(r, r.path("clientUsername"));
            Map<String, String> out = new LinkedHashMap<>();
            for (JsonObject v : s.vehiclesOf(r.user)) {
                if (r.path("clientUsername").equals(str(v, "clientUsername"))) out.put(str(v, "ouid"), str(v, "vehicleNo"));
            }
            return out;
        });
        server.route("POST", "rest/v3/vehicle/edit", r -> {
            JsonObject v = s.vehicle(r.user, r.q("ouid"));
            String no = r.q("vehicleNo");
            // A new number must not equal another vehicle's number, ignoring case, across every
            // stored vehicle, not only the caller's; the vehicle itself is skipped by identity, so
            // resaving its own number passes.
            if (no != null && !no.isBlank()) {
                for (JsonObject other : s.table("vehicles")) {
                    if (other != v && no.equalsIgnoreCase(str(other, "vehicleNo"))) throw ApiError.invalid(List.of("Vehicle number " + no + " already exists. "));
                }
                v.addProperty("vehicleNo", no.trim());
            }
            // Query name to stored field; an absent parameter leaves the field as it is, an empty
            // one sets it to empty text.
            String[][] fields = {{"alias", "alias"}, {"type", "vehicleType"}, {"driverNo", "driverPhoneNo"}, {"remark", "remark"},
                    {"extraRemark", "extraRemark"}, {"loadingStatus", "loadingStatus"}};
            for (String[] f : fields) {
                if (r.q(f[0]) != null) v.addProperty(f[1], r.q(f[0]));
            }
            if (r.q("mileage") != null) v.addProperty("mileage", Double.parseDouble(r.q("mileage")));
            if (r.q("overspeed") != null) v.addProperty("overspeed", Integer.parseInt(r.q("overspeed")));
            // The stored odometer is an offset: the reading sent minus the km driven over all
            // stored positions, floored at 0. With 50000 sent and 120.5 km driven, 49879.5 is
            // stored, and maintenanceView adds the 120.5 back to show 50000.
            if (r.q("odometer") != null) {
                double driven = Track.distance(s.positions(str(v, "ouid")));
                v.addProperty("odometer", Math.max(0, Long.parseLong(r.q("odometer")) - driven));
            }
            return Env.of(rep.live(v, r.zone)).message("Vehicle updated");
        });
        server.route("POST", "rest/v1/vehicle/lock", r -> {
            JsonObject v = s.vehicle(r.user, r.q("ouid"));
            String type = r.q("requestType");
            // requestType is matched ignoring case and stored in lower case; the vehicle must also
            // have lockEnable set, else 406.
            if (!"lock".equalsIgnoreCase(type) && !"unlock".equalsIgnoreCase(type)) throw ApiError.invalid(List.of("requestType must be lock or unlock. "));
            if (!bool(v, "lockEnable")) throw new ApiError(406, 406, "Lock is not enabled for " + str(v, "vehicleNo"));
            JsonObject e = new JsonObject();
            e.addProperty("ouid", str(v, "ouid"));
            e.addProperty("requestType", type.toLowerCase(Locale.ROOT));
            e.addProperty("medium", r.q("medium"));
            e.addProperty("createdBy", r.username());
            // The event time is written in the store's zone; lockRow parses it back with s.zone
            // and shows it in the request's zone.
            e.addProperty("added", Track.format(s.now(), s.zone));
            e.addProperty("status", "lock".equalsIgnoreCase(type) ? "LOCKED" : "UNLOCKED");
            s.table("lockEvents").add(e);
            return Env.of(str(e, "status")).message(str(v, "vehicleNo") + ("lock".equalsIgnoreCase(type) ? " locked" : " unlocked"));
        });
        server.route("GET", "ajax/v3/vehicle/info", r -> {
            JsonObject out = new JsonObject();
            String transporter = r.q("transporter");
            for (JsonObject v : s.vehiclesOf(r.user)) {
                // A blank or absent transporter parameter means every visible vehicle; otherwise
                // only that transporter's, keyed by ouid.
                if (transporter == null || transporter.isBlank() || transporter.equals(str(v, "transporterUsername"))) out.add(str(v, "ouid"), rep.vehicleData(v));
            }
            return out;
        });
        server.route("POST", "rest/v4/tpr/vehicle/route/history", r -> {
            JsonObject body = r.json();
            // The body's ouid wins; without it the first vehicle selected() yields is used.
            JsonObject v = s.vehicle(r.user, str(body, "ouid") != null ? str(body, "ouid") : selected(r, body).get(0).get("ouid").getAsString());
            long[] range = range(r, str(body, "dateRange"));
            JsonArray route = rep.route(v, range[0], range[1], r.zone);
            return Env.of(route).put("coordinates", route);
        });
        server.route("GET", "rest/v4/tpr/fetch/refk/address", r -> {
            // refk names a single stored position; a miss is not an error but an answer whose data
            // is "Not Found".
            Track.Pos p = s.byRefk(Integer.parseInt(r.q("refk")));
            if (p == null) return Env.of("Not Found").message("No position " + r.q("refk"));
            // The returned vehicle is not used; the call runs s.vehicle with the caller and the
            // position's ouid before any address is given.
            s.vehicle(r.user, p.ouid);
            // Returns the bare result of addressOrCoordinates, not wrapped in an Env.
            return s.addressOrCoordinates(p.lat, p.lng);
        });
        server.route("POST", "rest/v3/sensor/mode", r -> {
            JsonObject body = r.json();
            // The vehicle is looked up with the body's vehicleNo field as the id.
            JsonObject v = s.vehicle(r.user, str(body, "vehicleNo"));
            String type = str(body, "notificationType");
            JsonObject e = new JsonObject();
            e.addProperty("ouid", str(v, "ouid"));
            e.addProperty("medium", str(body, "medium"));
            e.addProperty("createdBy", r.username());
            e.addProperty("added", Track.format(s.now(), s.zone));
            // The event carries the vehicle's last stored position when it has one.
            List<Track.Pos> ps = s.positions(str(v, "ouid"));
            if (!ps.isEmpty()) {
                e.addProperty("lat", ps.get(ps.size() - 1).lat);
                e.addProperty("lng", ps.get(ps.size() - 1).lng);
            }
            // Only PANIC_OFF, WHERE and PARKED are known. PARKED also stores the parked flag on
            // the vehicle and records PARKED or UNPARKED; anything else is a 400 thrown before the
            // event is stored.
            if ("PANIC_OFF".equals(type)) {
                e.addProperty("type", "PANIC_OFF");
            } else if ("WHERE".equals(type)) {
                e.addProperty("type", "WHERE");
            } else if ("PARKED".equals(type)) {
                v.addProperty("parked", bool(body, "parked"));
                e.addProperty("type", bool(body, "parked") ? "PARKED" : "UNPARKED");
            } else {
                throw ApiError.invalid(List.of("Unknown notificationType " + type + ". "));
            }
            s.table("sensorEvents").add(e);
            return Env.of(str(e, "type")).message("Sensor mode saved");
        });
        server.route("POST", "ajax/v3/vehicle/save/dynamic/fields", r -> {
            JsonObject body = r.json();
            JsonObject v = s.vehicle(r.user, str(body, "ouid"));
            // A missing or non-object dynamicFields replaces the vehicle's fields with an empty
            // object, so the object sent is always the whole new set.
            JsonObject fields = body.has("dynamicFields") && body.get("dynamicFields").isJsonObject() ? body.getAsJsonObject("dynamicFields") : new JsonObject();
            v.add("dynamicFields", fields.deepCopy());
            return Env.of(vehicleModel(v)).message("Custom fields saved");
        });
        server.route("GET", "ajax/v3/dynamic/schema/field/{vehicleId}", r -> {
            JsonObject v = s.vehicle(r.user, r.path("vehicleId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("customFieldSchemas")) {
                // Schemas are matched by their createdFor against the vehicle's client.
                if (str(v, "clientUsername").equals(str(c, "createdFor"))) out.add(c);
            }
            return array(out);
        });
        server.route("POST", "rest/v3/historical/location", r -> {
            JsonObject body = r.json();
            JsonObject v = s.vehicle(r.user, str(body, "ouid"));
            // The moment asked for is the body's date when given, else the end of the date range.
            long at = str(body, "date") != null ? Track.parse(str(body, "date"), r.zone) : range(r, str(body, "dateRange"))[1];
            long[] range = range(r, str(body, "dateRange"));
            // Without a dateRange the route starts at 0, so the whole stored history up to that
            // moment is searched; the answer is the last point of it.
            JsonArray route = rep.route(v, str(body, "dateRange") != null ? range[0] : 0, at, r.zone);
            if (route.size() == 0) throw new ApiError(404, 110, "No data found");
            return route.get(route.size() - 1);
        });
        server.route("POST", "ajax/v3/multishare/vehicles/save", r -> {
            String raw = r.q("ouidsVehicleNameMap");
            if (raw == null || raw.isBlank()) throw ApiError.invalid(List.of("ouidsVehicleNameMap is required. "));
            List<String> ids = new ArrayList<>();
            // The map comes either as JSON, whose keys are the ouids, or as text
            // "ouid:name,ouid:name"; "V1:Truck,V2:Van" gives V1 and V2.
            if (raw.trim().startsWith("{")) {
                ids.addAll(JsonParser.parseString(raw).getAsJsonObject().keySet());
            } else {
                for (String pair : raw.split(",")) ids.add(pair.split(":")[0].trim());
            }
            // duration is in hours and must be above 0; an absent one counts as 0 and is refused.
            int hours = Integer.parseInt(r.q("duration") == null ? "0" : r.q("duration"));
            if (hours <= 0) throw ApiError.invalid(List.of("duration must be positive. "));
            JsonObject share = new JsonObject();
            JsonArray list = new JsonArray();
            // Each id goes through s.vehicle for the caller, and the ouid it returns is what the
            // share lists.
            for (String id : ids) list.add(str(s.vehicle(r.user, id), "ouid"));
            // A random UUID without its dashes, 32 hex characters, is the share key returned.
            String key = UUID.randomUUID().toString().replace("-", "");
            share.addProperty("key", key);
            share.add("ouids", list);
            share.addProperty("createdBy", r.username());
            // The L literal keeps hours times 3,600,000 in long arithmetic; 24 hours gives now
            // plus 86,400,000 ms.
            share.addProperty("expires", Track.format(s.now() + hours * 3_600_000L, s.zone));
            s.table("shares").add(share);
            return Env.of(key).message("Share link created");
        });
        server.route("GET", "ajax/v3/dashboard/advance/projection/live-track/v2", r -> {
            JsonObject out = new JsonObject();
            // Passes no body, so only ouid or ouids query parameters pick vehicles, else all
            // visible ones; the answer is keyed by ouid.
            for (JsonObject v : selected(r, null)) out.add(str(v, "ouid"), rep.live(v, r.zone));
            return out;
        });
    }

    // ---- onboarding: vehicles, devices, transporters ----

    private JsonObject freeDevice(Req r, JsonObject body) {
        // Top-level deviceId and deviceImei (or imei) take precedence; the deviceDTO only fills
        // what they leave null. The first device matching by id or by imei is returned whether or
        // not it is assigned, null when none matches, and 403 when it belongs to another client.
        String id = str(body, "deviceId");
        String imei = str(body, "deviceImei") != null ? str(body, "deviceImei") : str(body, "imei");
        if (body.has("deviceDTO") && body.get("deviceDTO").isJsonObject()) {
            JsonObject d = body.getAsJsonObject("deviceDTO");
            if (imei == null) imei = str(d, "imei");
            if (id == null) id = str(d, "id");
        }
        for (JsonObject d : s.table("devices")) {
            if ((id != null && id.equals(str(d, "id"))) || (imei != null && imei.equals(str(d, "imei")))) {
                if (!clientOf(r.user).equals(str(d, "clientUsername"))) throw new ApiError(403, 403, "Device " + str(d, "imei") + " belongs to another client");
                return d;
            }
        }
        return null;
    }

    private void onboarding() {
        server.route("POST", "rest/v1/vehicle/add", r -> {
            JsonObject body = r.json();
            List<String> problems = new ArrayList<>();
            require(problems, body, "vehicleNo", "transporterUsername");
            check(problems);
            // newVehicle checks and stores the vehicle, linking a matched device.
            JsonObject v = newVehicle(r, body, problems);
            JsonObject dto = body.has("deviceDTO") && body.get("deviceDTO").isJsonObject() ? body.getAsJsonObject("deviceDTO") : null;
            // When no stored device matched and the deviceDTO carries an imei, a new device is
            // made from it, marked assigned and active for the caller's client, and linked to the
            // vehicle.
            if (freeDevice(r, body) == null && dto != null && str(dto, "imei") != null) {
                JsonObject d = dto.deepCopy();
                d.addProperty("id", s.nextId());
                d.addProperty("clientUsername", clientOf(r.user));
                d.addProperty("assigned", true);
                d.addProperty("active", true);
                d.addProperty("added", nowText(s.zone));
                s.table("devices").add(d);
                v.addProperty("deviceId", str(d, "id"));
            }
            return Env.of(vehicleModel(v)).message("Vehicle added");
        });
        server.route("POST", "ajax/v3/vehicle/save/app", r -> {
            JsonObject body = r.json();
            // An ouid naming a stored vehicle makes this an update; an unknown or absent ouid
            // creates a vehicle after the usual required fields.
            JsonObject existing = str(body, "ouid") != null ? s.find("vehicles", "ouid", str(body, "ouid")) : null;
            List<String> problems = new ArrayList<>();
            if (existing != null) {
                // The returned vehicle is not used; the call runs s.vehicle with the caller and
                // the ouid before the stored row is changed.
                s.vehicle(r.user, str(body, "ouid"));
                // Identity, device, coin, client, activity and state fields are skipped, so this
                // route cannot change them.
                merge(existing, body, "ouid", "deviceId", "deviceImei", "imei", "clientUsername", "attachedCoin", "active", "state");
                // The body's type becomes the stored vehicleType.
                if (str(body, "type") != null) existing.addProperty("vehicleType", str(body, "type"));
                return Env.of(vehicleModel(existing)).message("Vehicle updated");
            }
            require(problems, body, "vehicleNo", "transporterUsername");
            check(problems);
            return Env.of(vehicleModel(newVehicle(r, body, problems))).message("Vehicle saved");
        });
        server.route("POST", "ajax/v3/vehicle/detail/save/app", r -> {
            JsonObject body = r.json();
            JsonObject v = s.vehicle(r.user, str(body, "ouid"));
            // At most one details row per ouid: the first row found is updated, otherwise a new
            // one with its own id is added.
            JsonObject row = s.find("vehicleDetails", "ouid", str(v, "ouid"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", s.nextId());
                s.table("vehicleDetails").add(row);
            }
            merge(row, body, "id");
            // ouid and clientUsername are set from the vehicle after the merge, so the body cannot
            // point the row at another vehicle or client.
            row.addProperty("ouid", str(v, "ouid"));
            row.addProperty("clientUsername", str(v, "clientUsername"));
            return Env.of(row).message("Vehicle details saved");
        });
        server.route("GET", "ajax/v3/device/client/list/{client}", r -> {
            ownClient(r, r.path("client"));
            Map<String, String> out = new LinkedHashMap<>();
            for (JsonObject d : s.table("devices")) {
                // Lists only the unassigned devices of that client, id to imei.
                if (r.path("client").equals(str(d, "clientUsername")) && !bool(d, "assigned")) out.put(str(d, "id"), str(d, "imei"));
            }
            return out;
        });
        server.route("POST", "transporter/ajax/save/app", r -> {
            JsonObject body = r.json();
            List<String> problems = new ArrayList<>();
            // A body id naming a stored transporter makes this an update, allowed only to the
            // client that owns it. A new transporter needs name, username and password, a username
            // no user has, and a confirm equal to the password.
            JsonObject existing = str(body, "id") != null ? s.find("transporters", "id", str(body, "id")) : null;
            if (existing == null) {
                require(problems, body, "name", "username", "password");
                if (str(body, "username") != null && s.user(str(body, "username")) != null) problems.add("Username " + str(body, "username") + " already exists");
                if (str(body, "password") != null && !str(body, "password").equals(str(body, "confirm"))) problems.add("Password and confirm password do not match");
            } else if (!clientOf(r.user).equals(str(existing, "ownerUsername"))) {
                problems.add("Transporter " + str(existing, "username") + " belongs to another client");
            }
            // Problems do not throw here: the answer is an Env with code 900, one errors entry per
            // problem named transporter, and null data.
            if (!problems.isEmpty()) {
                JsonArray errors = new JsonArray();
                for (String p : problems) {
                    JsonObject e = new JsonObject();
                    e.addProperty("error", p.trim());
                    e.addProperty("name", "transporter");
                    errors.add(e);
                }
                return new Env().code(900).message("Transporter not saved").put("errors", errors).put("data", JsonNull.INSTANCE);
            }
            // A new transporter gets an id, the caller's client as owner, and a login user with
            // role TRANSPORTER, enabled, in the same client.
            JsonObject t = existing;
            if (t == null) {
                t = new JsonObject();
                t.addProperty("id", s.nextId());
                t.addProperty("ownerUsername", clientOf(r.user));
                t.addProperty("added", nowText(s.zone));
                s.table("transporters").add(t);
                JsonObject user = new JsonObject();
                user.addProperty("username", str(body, "username"));
                user.addProperty("password", str(body, "password"));
                user.addProperty("roleName", "TRANSPORTER");
                user.addProperty("client", clientOf(r.user));
                user.addProperty("enabled", true);
                user.addProperty("name", str(body, "name"));
                user.addProperty("email", str(body, "email"));
                // phoneNo becomes empty text when absent, so the user never holds a null phone;
                // language defaults to en.
                user.addProperty("phoneNo", str(body, "phoneNo") == null ? "" : str(body, "phoneNo"));
                user.addProperty("address", str(body, "address"));
                user.addProperty("language", str(body, "language") == null ? "en" : str(body, "language"));
                JsonArray auths = new JsonArray();
                auths.add("ROLE_TRANSPORTER");
                auths.add("BASIC_REPORTS_AUTHORITY");
                user.add("authorities", auths);
                // The login user is stored under its username in s.users, where signin and
                // knownUser look users up.
                s.users.put(str(user, "username"), user);
            }
            // The body then goes onto the transporter record, new or existing, except id,
            // password, confirm and owner; the password is kept only on the login user.
            merge(t, body, "id", "password", "confirm", "ownerUsername");
            // organisation falls back to the name; the company list routes show it.
            if (str(t, "organisation") == null) t.addProperty("organisation", str(t, "name"));
            t.addProperty("updateDate", nowText(s.zone));
            // The record goes back twice, as data and as renlavelUserResponseModel.
            return Env.of(t).put("renlavelUserResponseModel", t).message(existing == null ? "Transporter saved successfully" : "Transporter updated successfully");
        });
        server.route("GET", "ajax/v3/transporter/company/lock/list/{client}", r -> {
            ownClient(r, r.path("client"));
            JsonArray out = new JsonArray();
            for (JsonObject t : s.table("transporters")) {
                // Only transporters owned by the path's client, after ownClient has checked that
                // client.
                if (!r.path("client").equals(str(t, "ownerUsername"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("transporter", str(t, "username"));
                o.addProperty("company", str(t, "organisation"));
                o.addProperty("lockEnable", bool(t, "lockEnable"));
                out.add(o);
            }
            return out;
        });
        server.route("GET", "ajax/v3/transporter/company/list/{client}", r -> {
            ownClient(r, r.path("client"));
            Map<String, String> out = new LinkedHashMap<>();
            for (JsonObject t : s.table("transporters")) {
                if (r.path("client").equals(str(t, "ownerUsername"))) out.put(str(t, "username"), str(t, "organisation"));
            }
            return out;
        });
        // Only schedules whose ouid is among the caller's vehicles are returned, with their count.
        server.route("GET", "rest/v3/sim/tracking/report", r -> {
            List<String> mine = ouids(s.vehiclesOf(r.user));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sch : s.table("simSchedules")) {
                if (mine.contains(str(sch, "ouid"))) rows.add(sch);
            }
            JsonObject o = new JsonObject();
            o.add("schedules", array(rows));
            o.addProperty("count", rows.size());
            return o;
        });
        server.route("POST", "rest/v3/sim/tracking/schedule/add", r -> {
            JsonObject v = s.vehicle(r.user, r.q("ouid"));
            List<String> problems = new ArrayList<>();
            // start and end must both be present, their text is not checked; frequency must be
            // above 0, an absent one counting as 0.
            if (r.q("start") == null || r.q("end") == null) problems.add("start and end are required. ");
            int frequency = r.q("frequency") == null ? 0 : Integer.parseInt(r.q("frequency"));
            if (frequency <= 0) problems.add("frequency must be positive. ");
            check(problems);
            JsonObject sch = new JsonObject();
            sch.addProperty("id", s.nextId());
            sch.addProperty("ouid", str(v, "ouid"));
            sch.addProperty("vehicleNo", str(v, "vehicleNo"));
            sch.addProperty("start", r.q("start"));
            sch.addProperty("end", r.q("end"));
            sch.addProperty("frequency", frequency);
            sch.addProperty("createdBy", r.username());
            s.table("simSchedules").add(sch);
            return Env.of(sch).message("SIM tracking scheduled");
        });
        server.route("POST", "device/ajax/save/app", r -> {
            JsonObject body = r.json();
            String imei = str(body, "imei");
            String problem = null;
            // An IMEI must be exactly 15 digits. It counts as taken when some device has it and
            // the device named by the body's id does not, so resaving a device with its own IMEI
            // passes while a new device reusing one fails.
            if (imei == null || !imei.matches("\\d{15}")) problem = "IMEI must have 15 digits";
            else if (s.find("devices", "imei", imei) != null && !imei.equals(str(s.find("devices", "id", str(body, "id")), "imei"))) problem = "IMEI " + imei + " already exists";
            if (problem != null) {
                JsonArray errors = new JsonArray();
                JsonObject e = new JsonObject();
                e.addProperty("error", problem);
                e.addProperty("name", "imei");
                errors.add(e);
                // As with transporter saves, problems come back as code 900 with an errors list,
                // here named imei.
                return new Env().code(900).message("Device not saved").put("errors", errors).put("data", JsonNull.INSTANCE);
            }
            // A body id naming a stored device updates it; otherwise a new unassigned device with
            // a fresh id is added.
            JsonObject d = str(body, "id") != null ? s.find("devices", "id", str(body, "id")) : null;
            boolean created = d == null;
            if (created) {
                d = new JsonObject();
                d.addProperty("id", s.nextId());
                d.addProperty("assigned", false);
                d.addProperty("added", nowText(s.zone));
                s.table("devices").add(d);
            }
            // id, assigned and added keep their stored values; every other non-null body field is
            // copied in.
            merge(d, body, "id", "assigned", "added");
            // The device's client is the body's clientUsername or else the caller's client, and
            // must pass ownClient; both client fields are set to it.
            String client = str(body, "clientUsername") != null ? str(body, "clientUsername") : clientOf(r.user);
            ownClient(r, client);
            d.addProperty("clientUsername", client);
            d.addProperty("client", client);
            d.addProperty("createdBy", r.username());
            // deviceType is filled from type when not given.
            if (str(d, "deviceType") == null) d.addProperty("deviceType", str(d, "type"));
            return Env.of(d).message(created ? "Device saved successfully" : "Device updated successfully");
        });
    }

    /**
     * Gathers every problem before checking, so one 400 lists them all, and changes nothing until
     * check() has passed: only then are the vehicle, device link, coin link and coin event
     * written.
     */
    private JsonObject newVehicle(Req r, JsonObject body, List<String> problems) {
        String no = str(body, "vehicleNo").trim();
        for (JsonObject v : s.table("vehicles")) {
            // The number is compared, ignoring case, with every stored vehicle, and each match
            // adds a message.
            if (no.equalsIgnoreCase(str(v, "vehicleNo"))) problems.add("Vehicle number " + no + " already exists. ");
        }
        String transporter = str(body, "transporterUsername");
        boolean ownTransporter = false;
        // The transporter must be one of those s.transportersOf gives for the caller.
        for (JsonObject t : s.transportersOf(r.user)) ownTransporter |= str(t, "username").equals(transporter);
        if (!ownTransporter) problems.add("Unknown transporter " + transporter + ". ");
        JsonObject device = freeDevice(r, body);
        // A matched device that is already assigned is refused.
        if (device != null && bool(device, "assigned")) problems.add("Device " + str(device, "imei") + " is already assigned. ");
        JsonObject coin = null;
        String coinNo = str(body, "attachedCoin");
        if (coinNo != null && !coinNo.isBlank()) {
            coin = s.find("coins", "coinNo", coinNo);
            // A coin must exist, be unattached (no ouid) and belong to the caller's client.
            if (coin == null || str(coin, "ouid") != null || !clientOf(r.user).equals(str(coin, "clientUsername"))) problems.add("Coin " + coinNo + " is not available. ");
        }
        check(problems);
        JsonObject v = new JsonObject();
        // Vehicle ids are V followed by the store's next id.
        v.addProperty("ouid", "V" + s.nextId());
        v.addProperty("vehicleNo", no);
        v.addProperty("vehicleType", str(body, "type") != null ? str(body, "type") : str(body, "vehicleType"));
        v.addProperty("transporterUsername", transporter);
        // The vehicle's client is the owner of its transporter, which need not be the caller.
        v.addProperty("clientUsername", str(s.transporter(transporter), "ownerUsername"));
        for (String k : List.of("alias", "chassisNumber", "motorNumber", "remark", "extraRemark", "loadingStatus", "driverPhoneNumber", "autoRenewal")) {
            if (body.has(k) && !body.get(k).isJsonNull()) v.add(k, body.get(k).deepCopy());
        }
        // Defaults when the body leaves them out: mileage 10, overspeed 80, odometer 0.
        v.addProperty("mileage", num(body, "mileage", 10));
        v.addProperty("overspeed", (int) num(body, "overspeed", 80));
        v.addProperty("odometer", num(body, "odometer", 0));
        v.addProperty("added", nowText(s.zone));
        // Subscription dates default to today and a year from today in the store's zone, written
        // in Track.DATE form.
        LocalDate today = Instant.ofEpochMilli(s.now()).atZone(s.zone).toLocalDate();
        v.addProperty("subscriptionStart", str(body, "subscriptionStart") != null ? str(body, "subscriptionStart") : Track.DATE.format(today));
        v.addProperty("subscriptionDue", str(body, "subscriptionDue") != null ? str(body, "subscriptionDue") : Track.DATE.format(today.plusYears(1)));
        v.add("sensors", new JsonArray());
        if (device != null) {
            device.addProperty("assigned", true);
            v.addProperty("deviceId", str(device, "id"));
        }
        // Attaching a coin marks it with the vehicle's ouid, replaces the subscription due date by
        // the coin's expiry, and logs an Attach event with coinMode 1, which the coin attachment
        // report lists.
        if (coin != null) {
            coin.addProperty("ouid", str(v, "ouid"));
            v.addProperty("attachedCoin", coinNo);
            v.addProperty("subscriptionDue", str(coin, "expiringOn"));
            JsonObject e = new JsonObject();
            e.addProperty("ouid", str(v, "ouid"));
            e.addProperty("vehicleNo", no);
            e.addProperty("clientUsername", str(coin, "clientUsername"));
            e.addProperty("coinNo", coinNo);
            e.addProperty("actionPerformed", "Attach");
            e.addProperty("actionPerformedOn", nowText(s.zone));
            e.addProperty("expiringOn", str(coin, "expiringOn"));
            e.addProperty("addedOn", nowText(s.zone));
            e.addProperty("vehicleNewState", true);
            e.addProperty("coinMode", 1);
            e.addProperty("triggeredBy", r.username());
            s.table("coinEvents").add(e);
        }
        s.table("vehicles").add(v);
        return v;
    }

    // ---- reports ----

    private JsonArray statusReport(Req r) {
        // Each selected vehicle's runs over the range become status rows. reportTypes may name a
        // state by its Reports.code or by the state itself; an empty list keeps every run.
        JsonObject body = r.json();
        long[] range = range(r, str(body, "dateRange"));
        List<String> types = strings(body.get("reportTypes"));
        JsonArray out = new JsonArray();
        for (JsonObject v : selected(r, body)) {
            for (Reports.Run run : rep.runs(v, range[0], range[1])) {
                if (types.isEmpty() || types.contains(Reports.code(run.state)) || types.contains(run.state)) out.add(rep.statusRow(v, run, r.zone));
            }
        }
        return out;
    }

    private void reports() {
        server.route("POST", "rest/v3/report/distance", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            // Reports.days gives the start of each day the range touches; each day's window is
            // clipped to the range, from max(day, from) to min(next day - 1, to), so a range
            // starting at 10:00 counts its first day from 10:00 only.
            List<Long> days = Reports.days(range[0], range[1], r.zone);
            JsonArray out = new JsonArray();
            for (JsonObject v : selected(r, body)) {
                JsonObject row = new JsonObject();
                row.addProperty("Vehicle", str(v, "vehicleNo"));
                double total = 0;
                for (long d : days) {
                    double km = Track.distance(rep.window(str(v, "ouid"), Math.max(d, range[0]), Math.min(Reports.nextDay(d, r.zone) - 1, range[1])));
                    total += km;
                    // Each day's km goes under its formatted date as text with two decimals;
                    // TotalKm carries the total the same way.
                    row.addProperty(Track.formatDate(d, r.zone), String.format(Locale.US, "%.2f", km));
                }
                // The total in whole km: the app's sort by km parses it as an integer.
                row.addProperty("TotalDistance", String.format(Locale.US, "%.0f", total));
                row.addProperty("TotalKm", String.format(Locale.US, "%.2f", total));
                out.add(row);
            }
            return out;
        });
        server.route("POST", "rest/v4/sr/day/wise/report/travel/summary", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            JsonArray out = new JsonArray();
            JsonArray groups = new JsonArray();
            for (JsonObject v : selected(r, body)) {
                // One summary for the whole range, plus one per clipped day under
                // travelSummaryReports and the range's halts, numbered from 1, under
                // stoppageReports.
                JsonObject total = rep.travelSummary(v, range[0], range[1], r.zone);
                JsonArray perDay = new JsonArray();
                for (long d : Reports.days(range[0], range[1], r.zone)) {
                    JsonObject day = rep.travelSummary(v, Math.max(d, range[0]), Math.min(Reports.nextDay(d, r.zone) - 1, range[1]), r.zone);
                    day.addProperty("date", Track.formatDate(d, r.zone));
                    perDay.add(day);
                }
                total.add("travelSummaryReports", perDay);
                // the vehicle's halts, which the travel summary hands to its stoppage screen
                JsonArray stops = new JsonArray();
                int n = 0;
                for (Reports.Run run : rep.stops(rep.runs(v, range[0], range[1]))) stops.add(rep.stopRow(run, ++n, r.zone));
                total.add("stoppageReports", stops);
                out.add(total);
                // The group copy drops the per-day list and adds startDuration and totalDistanceKm
                // as aliases of runningDuration and totalDistance.
                JsonObject g = total.deepCopy();
                g.remove("travelSummaryReports");
                g.add("startDuration", total.get("runningDuration"));
                g.add("totalDistanceKm", total.get("totalDistance"));
                groups.add(g);
            }
            return Env.of(out).put("statusGroupReportResponseModels", groups);
        });
        server.route("POST", "rest/v3/report/speed/distance", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            JsonArray out = new JsonArray();
            for (JsonObject v : selected(r, body)) {
                // Four bands: below 40, 40 to below 60, 60 to below 80, and 80 and above.
                double[] bands = new double[4];
                List<Track.Pos> ps = rep.window(str(v, "ouid"), range[0], range[1]);
                for (int i = 0; i + 1 < ps.size(); i++) {
                    int sp = ps.get(i).speed;
                    // Each leg from point i to i+1 counts in the band of the speed at point i, so
                    // a leg starting at 55 goes to fortyToSixty; the last point starts no leg.
                    bands[sp < 40 ? 0 : sp < 60 ? 1 : sp < 80 ? 2 : 3] += Track.km(ps.get(i), ps.get(i + 1));
                }
                JsonObject o = new JsonObject();
                o.addProperty("ouid", str(v, "ouid"));
                o.addProperty("vehicleNo", str(v, "vehicleNo"));
                o.addProperty("zeroToForty", Track.round(bands[0], 2));
                o.addProperty("fortyToSixty", Track.round(bands[1], 2));
                o.addProperty("sixtyToEighty", Track.round(bands[2], 2));
                o.addProperty("eightyPlus", Track.round(bands[3], 2));
                out.add(o);
            }
            return out;
        });
        server.route("POST", "rest/v3/km/summary/daywise/report", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            List<JsonObject> vehicles = selected(r, body);
            JsonArray out = new JsonArray();
            // One row per day for all selected vehicles together; fuel adds only from vehicles
            // with a fuel sensor.
            for (long d : Reports.days(range[0], range[1], r.zone)) {
                double km = 0, fuel = 0;
                for (JsonObject v : vehicles) {
                    List<Track.Pos> ps = rep.window(str(v, "ouid"), Math.max(d, range[0]), Math.min(Reports.nextDay(d, r.zone) - 1, range[1]));
                    km += Track.distance(ps);
                    if (rep.hasSensor(v, "fuel")) fuel += rep.fuelConsumed(ps);
                }
                JsonObject o = new JsonObject();
                o.addProperty("date", Track.formatDate(d, r.zone));
                o.addProperty("totalDistance", Track.round(km, 2));
                o.addProperty("totalFuelConsumed", Track.round(fuel, 2));
                out.add(o);
            }
            return out;
        });
        // The v4 and v3 status paths give the same answer.
        server.route("POST", "rest/v4/sr/report/status", r -> statusReport(r));
        server.route("POST", "rest/v3/sr/report/status", r -> statusReport(r));
        server.route("GET", "rest/v3/lock/report/detail", r -> {
            List<JsonObject> vehicles = selected(r, null);
            JsonArray out = new JsonArray();
            // Lock events of all time, from 0 to Long.MAX_VALUE, for the selected vehicles.
            for (JsonObject e : rep.events("lockEvents", ouids(vehicles), 0, Long.MAX_VALUE)) {
                JsonObject v = s.vehicle(r.user, str(e, "ouid"));
                out.add(lockRow(v, e, r.zone));
            }
            return out;
        });
        server.route("POST", "ajax/v3/elock/history/report", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            JsonArray out = new JsonArray();
            for (JsonObject e : rep.events("lockEvents", ouids(selected(r, body)), range[0], range[1])) {
                JsonObject o = lockRow(s.vehicle(r.user, str(e, "ouid")), e, r.zone);
                o.addProperty("tripName", str(e, "tripName"));
                o.addProperty("remark", str(e, "remark"));
                o.addProperty("via", str(e, "medium"));
                // Every row is marked as authorised; via repeats the event's medium.
                o.addProperty("unAuthorized", false);
                out.add(o);
            }
            return out;
        });
        server.route("POST", "analytics/dashboard/data", r -> analytics(r));
        server.route("POST", "rest/v4/sr/report/stoppage/summary", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            JsonArray out = new JsonArray();
            JsonArray stoppageModels = new JsonArray();
            for (JsonObject v : selected(r, body)) {
                // Stop rows get ouid and vehicleNo and are listed twice: per vehicle under its
                // summary and all together under stoppageModels. stopDuration sums run.seconds()
                // of the stops.
                JsonObject total = rep.travelSummary(v, range[0], range[1], r.zone);
                JsonArray stops = new JsonArray();
                int n = 0;
                long stopSeconds = 0;
                for (Reports.Run run : rep.stops(rep.runs(v, range[0], range[1]))) {
                    JsonObject row = rep.stopRow(run, ++n, r.zone);
                    row.addProperty("ouid", str(v, "ouid"));
                    row.addProperty("vehicleNo", str(v, "vehicleNo"));
                    stops.add(row);
                    stoppageModels.add(row);
                    stopSeconds += run.seconds();
                }
                total.add("stoppageReports", stops);
                total.addProperty("stopCount", n);
                total.addProperty("stopDuration", stopSeconds);
                out.add(total);
            }
            return Env.of(out).put("stoppageModels", stoppageModels);
        });
        server.route("GET", "ajax/v3/vehicle/log/report/search", r -> {
            String type = r.q("type");
            String month = r.q("monthDetail");
            List<String> mine = ouids(s.vehiclesOf(r.user));
            JsonArray out = new JsonArray();
            for (JsonObject e : s.table("vehicleLogs")) {
                if (!mine.contains(str(e, "ouid"))) continue;
                // A type filter passes an entry whose type matches ignoring case, or that has the
                // field LOG_FIELDS gives for that type (the type name itself when unlisted), so
                // type imei passes entries carrying newImei. A blank or ALL type passes
                // everything.
                if (type != null && !type.isBlank() && !"ALL".equalsIgnoreCase(type) && !type.equalsIgnoreCase(str(e, "type"))
                        && !e.has(LOG_FIELDS.getOrDefault(type, type))) continue;
                // A month filter goes through inMonth on the entry's added text.
                if (month != null && !month.isBlank() && !inMonth(str(e, "added"), month)) continue;
                JsonObject o = e.deepCopy();
                // vehicleNo comes from the vehicle row and goes onto a copy, so the stored entry
                // is not changed.
                o.addProperty("vehicleNo", str(s.find("vehicles", "ouid", str(e, "ouid")), "vehicleNo"));
                out.add(o);
            }
            return out;
        });
        server.route("GET", "rest/v3/sensor/report", r -> {
            long[] range = range(r, r.q("dateRange"));
            List<String> types = new ArrayList<>();
            // The numeric codes become names through SENSOR_CODES and all are upper-cased, so 1
            // asks for PANIC and 0 (ALL) keeps every type.
            for (String t : r.qs("type")) types.add(SENSOR_CODES.getOrDefault(t, t).toUpperCase(Locale.ROOT));
            JsonArray out = new JsonArray();
            for (JsonObject e : rep.events("sensorEvents", ouids(selected(r, null)), range[0], range[1])) {
                if (!types.isEmpty() && !types.contains("ALL") && !types.contains(str(e, "type").toUpperCase(Locale.ROOT))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("ouid", str(e, "ouid"));
                o.addProperty("type", str(e, "type"));
                o.addProperty("medium", str(e, "medium"));
                o.addProperty("createdBy", str(e, "createdBy"));
                // Stored in the store's zone, shown in the request's zone.
                o.addProperty("added", Track.format(Track.parse(str(e, "added"), s.zone), r.zone));
                if (e.has("lat")) {
                    // Events stored with a position get its address and a "lat,lng" text.
                    o.addProperty("address", s.addressOrCoordinates(num(e, "lat", 0), num(e, "lng", 0)));
                    o.addProperty("loc", str(e, "lat") + "," + str(e, "lng"));
                }
                out.add(o);
            }
            return out;
        });
        // Three report paths share videoReport, each fixing which reportType of event is kept.
        server.route("POST", "rest/v3/dbViolation/report", r -> videoReport(r, "DB_VIOLATION"));
        server.route("POST", "rest/v3/analysis/dms/report", r -> videoReport(r, "DMS"));
        server.route("POST", "rest/v3/analysis/adas/report", r -> videoReport(r, "ADAS"));
    }

    /** The sensor report's type codes as the app's filter sends them (its SensorType codes). */
    private static final Map<String, String> SENSOR_CODES = Map.of("0", "ALL", "1", "PANIC", "2", "PANIC_OFF");

    /** The vehicle log types the app sends (its VehicleLogReport names), each with the field a change of that kind carries. */
    private static final Map<String, String> LOG_FIELDS = Map.of("imei", "newImei", "simno", "newSimno",
            "subscription", "newSubscriptionDueDate", "inactive", "inactiveDate", "active", "activeDate",
            "timezone", "newTimezone", "ignitionWireNotConnectedChange", "ignNotConnectedChange",
            "ignitionWirePositiveChange", "ignWirePositive", "autoRenewal", "autoRenewal", "vehicleNo", "newName");

    /**
     * added is read by position, day and month two digits each: the month at 3 to 5 and the year
     * at 6 to 10. month matches when it is those MM?yyyy characters as they stand, yyyy-MM, or the
     * first three letters of the English month name then -yyyy ignoring case, so for month 03
     * "03-yyyy", "yyyy-03" and "mar-yyyy" all match. A null added never matches.
     */
    private static boolean inMonth(String added, String month) {
        if (added == null) return false;
        String m = month.trim();
        String mmYyyy = added.substring(3, 10);
        return m.equals(mmYyyy) || m.equals(added.substring(6, 10) + "-" + added.substring(3, 5))
                || m.equalsIgnoreCase(java.time.Month.of(Integer.parseInt(added.substring(3, 5))).name().substring(0, 3) + "-" + added.substring(6, 10));
    }

    /**
     * The event's added text is parsed in the store's zone, shown in the request's zone, and used
     * to find the vehicle's position at that moment; address, lat, lng and "lat,lng" come only
     * when such a position exists.
     */
    private JsonObject lockRow(JsonObject v, JsonObject e, ZoneId zone) {
        JsonObject o = new JsonObject();
        long t = Track.parse(str(e, "added"), s.zone);
        o.addProperty("ouid", str(v, "ouid"));
        o.addProperty("vehicleNo", str(v, "vehicleNo"));
        o.addProperty("added", Track.format(t, zone));
        o.addProperty("status", str(e, "status"));
        // lock is true only for requestType exactly lock, the lower-case form the lock route
        // stores.
        o.addProperty("lock", "lock".equals(str(e, "requestType")));
        o.addProperty("requestType", str(e, "requestType"));
        o.addProperty("medium", str(e, "medium"));
        o.addProperty("createdBy", str(e, "createdBy"));
        Track.Pos p = positionAt(str(v, "ouid"), t);
        if (p != null) {
            o.addProperty("address", s.addressOrCoordinates(p.lat, p.lng));
            o.addProperty("lat", p.lat);
            o.addProperty("lng", p.lng);
            o.addProperty("location", p.lat + "," + p.lng);
        }
        return o;
    }

    /**
     * Scans all of the vehicle's positions and keeps the last one in list order whose time is at
     * or before t; null when there are none or every one is later.
     */
    private Track.Pos positionAt(String ouid, long t) {
        Track.Pos found = null;
        for (Track.Pos p : s.positions(ouid)) {
            if (p.t <= t) found = p;
        }
        return found;
    }

    private JsonArray videoReport(Req r, String type) {
        JsonObject body = r.json();
        long[] range = range(r, str(body, "dateRange"));
        // the event kinds ticked in the app's filter, sent as their labels ("Harsh Braking")
        List<String> kinds = new ArrayList<>();
        // Labels are normalised as eventCounts does: trimmed, upper-cased and spaces turned to
        // underscores, so "Harsh Braking" becomes HARSH_BRAKING.
        for (String t : strings(body.get("reportTypes"))) kinds.add(t.trim().toUpperCase(Locale.ROOT).replace(' ', '_'));
        // The field holding an event's kind depends on the report: dmsEvent, adasEvent, or
        // violationType for DB_VIOLATION.
        String kindField = "DMS".equals(type) ? "dmsEvent" : "ADAS".equals(type) ? "adasEvent" : "violationType";
        JsonArray out = new JsonArray();
        for (JsonObject e : rep.events("videoEvents", ouids(selected(r, body)), range[0], range[1])) {
            if (!type.equals(str(e, "reportType"))) continue;
            // Stored kinds are compared as they stand with the normalised labels; an empty filter
            // keeps all events of the report type.
            if (!kinds.isEmpty() && !kinds.contains(str(e, kindField))) continue;
            JsonObject o = e.deepCopy();
            long t = Track.parse(str(e, "added"), s.zone);
            o.addProperty("added", Track.format(t, r.zone));
            o.addProperty("vehicleNo", str(s.find("vehicles", "ouid", str(e, "ouid")), "vehicleNo"));
            Track.Pos p = positionAt(str(e, "ouid"), t);
            if (p != null) {
                o.addProperty("address", s.addressOrCoordinates(p.lat, p.lng));
                // loc and location carry the same Reports.latLng value.
                o.add("loc", Reports.latLng(p));
                o.add("location", Reports.latLng(p));
            }
            out.add(o);
        }
        return out;
    }

    /**
     * Builds the dashboard: distance and running time per vehicle, video event counts and fuel
     * figures, each against the period of the same length just before the range. With a range from
     * 1000 to 1999 ms, span is 999 and the earlier period runs from 0 to 999.
     */
    private JsonObject analytics(Req r) {
        JsonObject body = r.json();
        long[] range = range(r, str(body, "dateRange"));
        long span = range[1] - range[0];
        List<JsonObject> vehicles = selected(r, body);
        List<JsonObject> per = new ArrayList<>();
        List<JsonObject> fuelRows = new ArrayList<>();
        double total = 0, last = 0, lastUsed = 0, lastFilled = 0, lastTheft = 0;
        long dur = 0, lastDur = 0;
        for (JsonObject v : vehicles) {
            JsonObject now = rep.travelSummary(v, range[0], range[1], r.zone);
            JsonObject before = rep.travelSummary(v, range[0] - span - 1, range[0] - 1, r.zone);
            JsonObject p = new JsonObject();
            p.addProperty("ouid", str(v, "ouid"));
            p.addProperty("x", str(v, "vehicleNo"));
            // distance and y, and duration, yaxis and durationY, repeat the same values under each
            // name a graph row is read by.
            p.addProperty("distance", num(now, "totalDistance", 0));
            p.addProperty("y", num(now, "totalDistance", 0));
            long running = (long) num(now, "runningDuration", 0);
            p.addProperty("duration", running);
            p.addProperty("yaxis", running);
            p.addProperty("durationY", running);
            per.add(p);
            total += num(now, "totalDistance", 0);
            last += num(before, "totalDistance", 0);
            dur += running;
            lastDur += (long) num(before, "runningDuration", 0);
            // Fuel rows and the earlier fuel totals come only from vehicles with a fuel sensor.
            if (rep.hasSensor(v, "fuel")) {
                JsonObject f = fuelOf(rep.window(str(v, "ouid"), range[0], range[1]));
                f.addProperty("ouid", str(v, "ouid"));
                f.addProperty("x", str(v, "vehicleNo"));
                fuelRows.add(f);
                JsonObject fb = fuelOf(rep.window(str(v, "ouid"), range[0] - span - 1, range[0] - 1));
                lastUsed += num(fb, "used", 0);
                lastFilled += num(fb, "filled", 0);
                lastTheft += num(fb, "theft", 0);
            }
        }
        List<JsonObject> byDistance = new ArrayList<>(per);
        // Sorted by distance, highest first; top5 is its head and least5 the head of the reversed
        // list, so with five or fewer vehicles both lists hold all of them.
        byDistance.sort((a, b) -> Double.compare(num(b, "distance", 0), num(a, "distance", 0)));
        List<JsonObject> byDuration = new ArrayList<>(per);
        byDuration.sort((a, b) -> Double.compare(num(b, "duration", 0), num(a, "duration", 0)));
        JsonObject distance = new JsonObject();
        distance.addProperty("totalDistance", Track.round(total, 2));
        distance.addProperty("lastTotalDistance", Track.round(last, 2));
        // Percent change against the earlier period to one decimal, 0 when that period had no
        // distance: 120 km now against 100 before gives 20.0.
        distance.addProperty("distanceComparision", last > 0 ? Track.round((total - last) * 100 / last, 1) : 0);
        // graphMaxValue is the highest single vehicle's distance, 0 when no vehicle was selected.
        distance.addProperty("graphMaxValue", byDistance.isEmpty() ? 0 : num(byDistance.get(0), "distance", 0));
        distance.add("graphData", array(per));
        distance.add("top5Distance", array(byDistance.subList(0, Math.min(5, byDistance.size()))));
        List<JsonObject> leastD = new ArrayList<>(byDistance);
        java.util.Collections.reverse(leastD);
        distance.add("least5Distance", array(leastD.subList(0, Math.min(5, leastD.size()))));
        JsonObject duration = new JsonObject();
        duration.addProperty("totalDuration", dur);
        duration.addProperty("lastDuration", lastDur);
        // Durations are whole numbers; 100.0 keeps the change from being integer division, so 90
        // against 60 gives 50.0.
        duration.addProperty("comparision", lastDur > 0 ? Track.round((dur - lastDur) * 100.0 / lastDur, 1) : 0);
        duration.addProperty("graphMaxValue", byDuration.isEmpty() ? 0 : (long) num(byDuration.get(0), "duration", 0));
        duration.add("graphData", array(per));
        duration.add("top5Durations", array(byDuration.subList(0, Math.min(5, byDuration.size()))));
        List<JsonObject> leastT = new ArrayList<>(byDuration);
        java.util.Collections.reverse(leastT);
        duration.add("least5Durations", array(leastT.subList(0, Math.min(5, leastT.size()))));
        JsonObject o = new JsonObject();
        o.add("distanceDTO", distance);
        o.add("durationDTO", duration);
        List<String> ids = ouids(vehicles);
        List<JsonObject> events = rep.events("videoEvents", ids, range[0], range[1]);
        List<JsonObject> lastEvents = rep.events("videoEvents", ids, range[0] - span - 1, range[0] - 1);
        // The ADAS and DMS totals count every video event that is not a DB_VIOLATION, while
        // adasEvents and dmsEvents count only the kinds listed in ADAS_EVENTS and DMS_EVENTS.
        JsonObject adasDms = vehicleEvents(ids, events, lastEvents, false);
        JsonObject adas = eventCounts(events, "ADAS", "adasEvent", ADAS_EVENTS);
        JsonObject dms = eventCounts(events, "DMS", "dmsEvent", DMS_EVENTS);
        adasDms.add("adasEvents", adas);
        adasDms.add("dmsEvents", dms);
        adasDms.addProperty("totalAdasEvents", sum(adas));
        adasDms.addProperty("totalDmsEvents", sum(dms));
        o.add("dmsAndAdasEventDTO", adasDms);
        // driving=true counts only DB_VIOLATION events.
        JsonObject driving = vehicleEvents(ids, events, lastEvents, true);
        JsonObject violations = eventCounts(events, "DB_VIOLATION", "violationType", DB_VIOLATIONS);
        driving.add("drivingViolationEvents", violations);
        driving.addProperty("totalDBViolationEvents", sum(violations));
        o.add("drivingBehaviourDTO", driving);
        // The three fuel sections read used, filled and theft from the same rows and earlier
        // totals.
        o.add("fuelConsumeDTO", fuelSection(fuelRows, "used", lastUsed));
        o.add("fuelFillDTO", fuelSection(fuelRows, "filled", lastFilled));
        o.add("fuelTheftDTO", fuelSection(fuelRows, "theft", lastTheft));
        return o;
    }

    /** Event codes of the video events, each with the dashboard field that counts it. */
    private static final Map<String, String> ADAS_EVENTS = fields("LDW_RIGHT", "ldwRight", "LDW_LEFT", "ldwLeft",
            "SAFE_DISTANCE_ALARM", "safeDistanceAlarm", "FRONT_VEHICLE_START", "frontVehicleStart",
            "FORWARD_PROXIMITY", "forwardProximity", "FORWARD_COLLISION", "forwardCollision",
            "PEDESTRIAN_COLLISION", "pedestrianCollision", "LOW_VISIBILITY", "lowVisiblity",
            "CAMERA_BLOCKING", "cameraBlocking", "ERROR_CODE", "errorCode");
    /**
     * Event kind to dashboard field; kinds are upper case with underscores, the form eventCounts
     * turns stored kinds into.
     */
    private static final Map<String, String> DMS_EVENTS = fields("DROWSINESS", "drowsiness", "DISTRACTION", "distraction",
            "YAWNING", "yawning", "PHONE", "phone", "SMOKING", "smoking", "DRIVER_ABSENCE", "driverAbsence",
            "CAMERA_BLOCKING", "cameraBlocking");
    private static final Map<String, String> DB_VIOLATIONS = fields("HARSH_ACCELERATION", "harshAcceleration",
            "HARSH_BRAKING", "harshBraking", "HARSH_CORNERING", "harshCornering", "OVER_SPEED", "overSpeed");

    /**
     * Reads alternate key and value arguments in order; an odd last argument is ignored by the i +
     * 1 bound.
     */
    private static Map<String, String> fields(String... pairs) {
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) out.put(pairs[i], pairs[i + 1]);
        return out;
    }

    /** Counts of one report type's events by kind, every kind present (0 when none). */
    private static JsonObject eventCounts(List<JsonObject> events, String reportType, String kindField,
                                          Map<String, String> kinds) {
        JsonObject o = new JsonObject();
        // Every field starts at 0, so the dashboard always gets each kind.
        for (String f : kinds.values()) o.addProperty(f, 0);
        for (JsonObject e : events) {
            if (!reportType.equals(str(e, "reportType"))) continue;
            String kind = str(e, kindField);
            // The stored kind is upper-cased and its spaces turned to underscores before the
            // lookup, so "Phone" counts under phone; unknown or missing kinds are not counted.
            String f = kind == null ? null : kinds.get(kind.toUpperCase(Locale.ROOT).replace(' ', '_'));
            if (f != null) o.addProperty(f, o.get(f).getAsInt() + 1);
        }
        return o;
    }

    /**
     * Adds up all counts of one eventCounts object.
     */
    private static int sum(JsonObject counts) {
        int n = 0;
        for (String k : counts.keySet()) n += counts.get(k).getAsInt();
        return n;
    }

    /**
     * Event totals of the video events (driving: the DB_VIOLATION ones, else the others) against
     * the period before, and the vehicles with the fewest (top5Efficient) and most events.
     */
    private static JsonObject vehicleEvents(List<String> ids, List<JsonObject> events, List<JsonObject> lastEvents,
                                            boolean driving) {
        Map<String, Integer> per = new LinkedHashMap<>();
        // Each selected vehicle starts at 0, so vehicles without events still take part in the
        // ranking.
        for (String id : ids) per.put(id, 0);
        int total = 0, last = 0;
        for (JsonObject e : events) {
            // Keeps DB_VIOLATION events when driving is true and all other video events when it is
            // false.
            if ("DB_VIOLATION".equals(str(e, "reportType")) != driving) continue;
            per.merge(str(e, "ouid"), 1, Integer::sum);
            total++;
        }
        for (JsonObject e : lastEvents) {
            if ("DB_VIOLATION".equals(str(e, "reportType")) == driving) last++;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> en : per.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("ouid", en.getKey());
            row.addProperty("totalEventCount", en.getValue());
            rows.add(row);
        }
        // Sorted by count, fewest first: top5Efficient takes the first five, least5Efficient the
        // first five of the reversed list, those with the most events.
        rows.sort((a, b) -> Double.compare(num(a, "totalEventCount", 0), num(b, "totalEventCount", 0)));
        List<JsonObject> most = new ArrayList<>(rows);
        java.util.Collections.reverse(most);
        JsonObject o = new JsonObject();
        o.addProperty("totalEventCount", total);
        o.addProperty("lastEventCount", last);
        // Percent change against the earlier period: 15 events now against 10 gives 50.0; 0 when
        // the earlier period had none.
        o.addProperty("comparision", last > 0 ? Track.round((total - last) * 100.0 / last, 1) : 0);
        o.add("top5Efficient", array(rows.subList(0, Math.min(5, rows.size()))));
        o.add("least5Efficient", array(most.subList(0, Math.min(5, most.size()))));
        return o;
    }

    /** Litres used, filled and taken (theft) over a vehicle's positions. */
    private JsonObject fuelOf(List<Track.Pos> ps) {
        JsonObject o = new JsonObject();
        double filled = 0, theft = 0;
        // Each fuel event's litres count as filled when it is a fill and as theft otherwise; used
        // comes from rep.fuelConsumed over the same positions.
        for (Reports.FuelEvent e : rep.fuelEvents(ps)) {
            if (e.fill) filled += e.litres();
            else theft += e.litres();
        }
        o.addProperty("used", rep.fuelConsumed(ps));
        o.addProperty("filled", filled);
        o.addProperty("theft", theft);
        return o;
    }

    /**
     * One fuel section: the total of one figure (used, filled or theft) against the period
     * before, each fuel vehicle's litres for the graph, and the five highest and lowest.
     */
    private static JsonObject fuelSection(List<JsonObject> rows, String figure, double last) {
        // Sums one figure over the fuel rows and makes a graph point per vehicle, with fuel
        // rounded to whole litres and yAxis to two decimals.
        double current = 0;
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject row : rows) {
            double litres = num(row, figure, 0);
            current += litres;
            JsonObject p = new JsonObject();
            p.addProperty("ouid", str(row, "ouid"));
            p.addProperty("x", str(row, "x"));
            p.addProperty("fuel", Math.round(litres));
            p.addProperty("yAxis", Track.round(litres, 2));
            points.add(p);
        }
        List<JsonObject> byFuel = new ArrayList<>(points);
        // Highest yAxis first; leastFuel is the same list reversed.
        byFuel.sort((a, b) -> Double.compare(num(b, "yAxis", 0), num(a, "yAxis", 0)));
        List<JsonObject> least = new ArrayList<>(byFuel);
        java.util.Collections.reverse(least);
        // Change against the earlier total in percent to one decimal, 0 when that total is 0: 50 L
        // now against 40 before gives 25.0. fuelComparison and comparison carry the same value.
        double change = last > 0 ? Track.round((current - last) * 100 / last, 1) : 0;
        JsonObject o = new JsonObject();
        o.addProperty("currentFuel", Track.round(current, 2));
        o.addProperty("lastFuel", Track.round(last, 2));
        o.addProperty("fuelComparison", change);
        o.addProperty("comparison", change);
        o.add("graphData", array(points));
        o.add("topFuel", array(byFuel.subList(0, Math.min(5, byFuel.size()))));
        o.add("leastFuel", array(least.subList(0, Math.min(5, least.size()))));
        return o;
    }

    // ---- fuel and temperature ----

    private JsonObject fuelVehicle(Req r, String ouid) {
        JsonObject v = s.vehicle(r.user, ouid);
        // A vehicle without a fuel sensor answers 404 with code 110.
        if (!rep.hasSensor(v, "fuel")) throw new ApiError(404, 110, "No fuel sensor on " + str(v, "vehicleNo"));
        return v;
    }

    private void fuel() {
        server.route("GET", "rest/v3/vehicle/max/fuel/info", r -> {
            JsonObject out = new JsonObject();
            // Per fuel vehicle its maxTankCapacity keyed by ouid, plus FUEL holding the largest of
            // them, 0 when the caller has no fuel vehicle.
            double max = 0;
            for (JsonObject v : s.vehiclesOf(r.user)) {
                if (!rep.hasSensor(v, "fuel")) continue;
                JsonObject info = new JsonObject();
                info.addProperty("maxFuel", num(v, "maxTankCapacity", 0));
                out.add(str(v, "ouid"), info);
                max = Math.max(max, num(v, "maxTankCapacity", 0));
            }
            JsonObject all = new JsonObject();
            all.addProperty("maxFuel", max);
            out.add("FUEL", all);
            return out;
        });
        server.route("POST", "rest/v5/fuel/fill/report", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            List<String> types = strings(body.get("reportTypes"));
            // With no reportTypes both kinds are listed; otherwise fills need a type containing
            // fill and thefts one containing theft, eject or drain, ignoring case, so ["Fuel
            // Fill"] lists fills only.
            boolean fills = types.isEmpty() || types.stream().anyMatch(t -> t.toLowerCase(Locale.ROOT).contains("fill"));
            boolean thefts = types.isEmpty() || types.stream().anyMatch(t -> t.toLowerCase(Locale.ROOT).matches(".*(theft|eject|drain).*"));
            JsonArray rows = new JsonArray();
            for (JsonObject v : selected(r, body)) {
                if (!rep.hasSensor(v, "fuel")) continue;
                for (Reports.FuelEvent e : rep.fuelEvents(rep.window(str(v, "ouid"), range[0], range[1]))) {
                    // A fill is skipped when fills are off, any other event when thefts are off.
                    if (e.fill ? !fills : !thefts) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("ouid", str(v, "ouid"));
                    o.addProperty("vehicleNo", str(v, "vehicleNo"));
                    o.addProperty("reportType", e.fill ? "Fuel Fill" : "Fuel Theft");
                    // An event spans from its before position to its after position; the place
                    // shown is the after position.
                    o.addProperty("startDate", Track.format(e.before.t, r.zone));
                    o.addProperty("endDate", Track.format(e.after.t, r.zone));
                    o.addProperty("fuelQuntity", Track.round(e.litres(), 2));
                    o.addProperty("location", e.after.lat + "," + e.after.lng);
                    o.addProperty("address", s.addressOrCoordinates(e.after.lat, e.after.lng));
                    rows.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("fuelFillReportData", rows);
            return out;
        });
        server.route("POST", "rest/v5/fuel/consumption/report", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            JsonArray rows = new JsonArray();
            for (JsonObject v : selected(r, body)) {
                if (!rep.hasSensor(v, "fuel")) continue;
                for (long d : Reports.days(range[0], range[1], r.zone)) {
                    // One row per selected fuel vehicle per day, each day clipped to the range as
                    // in the distance report.
                    long from = Math.max(d, range[0]), to = Math.min(Reports.nextDay(d, r.zone) - 1, range[1]);
                    rows.add(fuelDay(v, from, to, d, r.zone));
                }
            }
            JsonObject out = new JsonObject();
            out.add("fuelConsumptionReportDTOS", rows);
            return out;
        });
        server.route("GET", "v4/analog/report/temperature", r -> {
            JsonObject v = s.vehicle(r.user, r.q("ouid"));
            if (!rep.hasSensor(v, "temp")) throw new ApiError(404, 110, "No temperature sensor on " + str(v, "vehicleNo"));
            long[] range = range(r, r.q("dateRange"));
            return rep.fuelSeries(v, range[0], range[1], 1, true, r.zone);
        });
        server.route("GET", "rest/v5/fuel/report/chart", r -> {
            JsonObject v = fuelVehicle(r, r.q("ouid"));
            long[] range = range(r, r.q("dateRange"));
            // interval defaults to 1 when absent and is handed on to rep.fuelSeries.
            int interval = r.q("interval") == null ? 1 : Integer.parseInt(r.q("interval"));
            List<Track.Pos> ps = rep.window(str(v, "ouid"), range[0], range[1]);
            JsonObject summary = new JsonObject();
            double fill = 0, theft = 0;
            for (Reports.FuelEvent e : rep.fuelEvents(ps)) {
                if (e.fill) fill += e.litres();
                else theft += e.litres();
            }
            // Initial and final fuel are the first and last readings in the window, 0 when it
            // holds no position.
            summary.addProperty("initialFuel", ps.isEmpty() ? 0 : ps.get(0).fuel);
            summary.addProperty("finalFuel", ps.isEmpty() ? 0 : ps.get(ps.size() - 1).fuel);
            summary.addProperty("totalFuelFill", Track.round(fill, 2));
            summary.addProperty("totalFuelTheft", Track.round(theft, 2));
            summary.addProperty("totalFuelConsumption", Track.round(rep.fuelConsumed(ps), 2));
            summary.addProperty("totalDistance", Track.round(Track.distance(ps), 2));
            JsonObject out = new JsonObject();
            out.add("fuelChartSummaryReport", summary);
            out.add("fuelChartReportData", rep.fuelSeries(v, range[0], range[1], interval, false, r.zone));
            return out;
        });
        server.route("GET", "rest/v3/fuel/price/state/city/wise", r -> {
            String city = r.q("city"), state = r.q("state");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.table("fuelPrices")) {
                // A blank or absent city or state matches every row; a given one must match
                // ignoring case.
                if ((city == null || city.isBlank() || city.equalsIgnoreCase(str(p, "city")))
                        && (state == null || state.isBlank() || state.equalsIgnoreCase(str(p, "state")))) out.add(p);
            }
            return array(out);
        });
        server.route("POST", "rest/v3/fuel/detail/summary", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            JsonArray rows = new JsonArray();
            for (JsonObject v : selected(r, body)) {
                if (!rep.hasSensor(v, "fuel")) continue;
                // A whole-range summary per fuel vehicle, with its clipped days under
                // dayWiseFuelSummary.
                JsonObject total = fuelSummary(v, range[0], range[1], r.zone);
                total.addProperty("ouid", str(v, "ouid"));
                total.addProperty("vehicleNo", str(v, "vehicleNo"));
                JsonArray days = new JsonArray();
                for (long d : Reports.days(range[0], range[1], r.zone)) {
                    JsonObject day = fuelSummary(v, Math.max(d, range[0]), Math.min(Reports.nextDay(d, r.zone) - 1, range[1]), r.zone);
                    day.addProperty("date", Track.formatDate(d, r.zone));
                    days.add(day);
                }
                total.add("dayWiseFuelSummary", days);
                rows.add(total);
            }
            return rows;
        });
    }

    /** A vehicle's fuel summary over from..to (a FuelSummaryData row): distance, speeds, times, tank levels. */
    private JsonObject fuelSummary(JsonObject v, long from, long to, ZoneId zone) {
        List<Track.Pos> ps = rep.window(str(v, "ouid"), from, to);
        JsonObject t = rep.travelSummary(v, from, to, zone);
        long running = (long) num(t, "runningDuration", 0), idle = (long) num(t, "idleDuration", 0);
        JsonObject o = new JsonObject();
        o.addProperty("distance", num(t, "totalDistance", 0));
        o.addProperty("avgSpeed", num(t, "averageSpeed", 0));
        o.addProperty("maxSpeed", num(t, "maxSpeed", 0));
        // The summary's durations are multiplied by 1000 before formatting; engineTime adds idle
        // time to running time.
        o.addProperty("movementTime", Track.hoursMinutes(running * 1000));
        o.addProperty("engineTime", Track.hoursMinutes((running + idle) * 1000));
        o.addProperty("initialVolume", ps.isEmpty() ? 0 : ps.get(0).fuel);
        o.addProperty("finalVolume", ps.isEmpty() ? 0 : ps.get(ps.size() - 1).fuel);
        return o;
    }

    private JsonObject fuelDay(JsonObject v, long from, long to, long day, ZoneId zone) {
        List<Track.Pos> ps = rep.window(str(v, "ouid"), from, to);
        JsonObject t = rep.travelSummary(v, from, to, zone);
        double fill = 0, theft = 0;
        int fills = 0, thefts = 0;
        // Fills and thefts are counted as well as summed, for fuelFillCount and fuelEjectCount.
        for (Reports.FuelEvent e : rep.fuelEvents(ps)) {
            if (e.fill) {
                fill += e.litres();
                fills++;
            } else {
                theft += e.litres();
                thefts++;
            }
        }
        double running = 0, idle = 0;
        // Consumption is split by run: moving runs add to running, IDLE runs to idle; runs in any
        // other state count in neither, though fuelConsume covers the whole window.
        for (Reports.Run run : rep.runs(v, from, to)) {
            double used = rep.fuelConsumed(run.pts);
            if (run.moving()) running += used;
            else if (Reports.IDLE.equals(run.state)) idle += used;
        }
        JsonObject o = new JsonObject();
        o.addProperty("ouid", str(v, "ouid"));
        o.addProperty("vehicleNo", str(v, "vehicleNo"));
        o.addProperty("added", Track.formatDate(day, zone));
        o.addProperty("date", Track.formatDate(day, zone));
        o.addProperty("distance", num(t, "totalDistance", 0));
        o.addProperty("runningDuration", (long) num(t, "runningDuration", 0));
        o.addProperty("idleDuration", (long) num(t, "idleDuration", 0));
        o.addProperty("initialFuel", ps.isEmpty() ? 0 : ps.get(0).fuel);
        o.addProperty("finalFuel", ps.isEmpty() ? 0 : ps.get(ps.size() - 1).fuel);
        o.addProperty("fuelConsume", Track.round(rep.fuelConsumed(ps), 2));
        o.addProperty("runningFuelConsumption", Track.round(running, 2));
        o.addProperty("idleFuelConsumption", Track.round(idle, 2));
        o.addProperty("fuelFilled", Track.round(fill, 2));
        o.addProperty("fuelFillCount", fills);
        o.addProperty("fuelTheft", Track.round(theft, 2));
        o.addProperty("fuelEjectCount", thefts);
        o.addProperty("averageSpeed", num(t, "averageSpeed", 0));
        o.addProperty("maxSpeed", num(t, "maxSpeed", 0));
        double used = rep.fuelConsumed(ps);
        // Mileage is km per litre over the window, 0 when nothing was used: 120 km on 10 L gives
        // 12.0.
        o.addProperty("mileage", used > 0 ? Track.round(num(t, "totalDistance", 0) / used, 2) : 0);
        return o;
    }

    // ---- geofences and POIs ----

    private boolean geofenceVisible(Req r, JsonObject g) {
        // Visible to its creator, to users sharing the creator's client, and to a user whose
        // client is the creator.
        String by = str(g, "createdBy");
        return r.username().equals(by) || sameClient(r.user, by) || by.equals(clientOf(r.user));
    }

    /**
     * Needs name and a geometryType of CIRCLE, POLYGON or RECTANGLE; a circle needs a point and a
     * radius above 0, the other two at least 3 points. All problems give one 400.
     */
    private JsonObject validGeofence(JsonObject body) {
        List<String> problems = new ArrayList<>();
        require(problems, body, "name", "geometryType");
        String type = str(body, "geometryType");
        if (type != null && !List.of("CIRCLE", "POLYGON", "RECTANGLE").contains(type)) problems.add("Unknown geometryType " + type + ". ");
        JsonArray pts = body.has("points") && body.get("points").isJsonArray() ? body.getAsJsonArray("points") : new JsonArray();
        if ("CIRCLE".equals(type) && (pts.size() < 1 || num(body, "radius", 0) <= 0)) problems.add("A circle needs a centre and a radius. ");
        if (!"CIRCLE".equals(type) && type != null && pts.size() < 3) problems.add("A polygon needs at least 3 points. ");
        check(problems);
        return body;
    }

    private void geofences() {
        server.route("POST", "rest/v3/geofence/save", r -> {
            // The body is copied before id, creator and added are set on it.
            JsonObject g = validGeofence(r.json()).deepCopy();
            g.addProperty("id", s.nextId());
            g.addProperty("createdBy", r.username());
            g.addProperty("added", nowText(s.zone));
            s.table("geofences").add(g);
            return Env.of(g).message("Geofence saved");
        });
        server.route("POST", "rest/v3/geofence/edit", r -> {
            // An edit is validated like a save, so it must carry name, geometry and points again;
            // a fence the caller cannot see answers 404 as if absent.
            JsonObject body = validGeofence(r.json());
            JsonObject g = byId("geofences", str(body, "id"), "Geofence");
            if (!geofenceVisible(r, g)) throw ApiError.notFound("Geofence " + str(body, "id"));
            merge(g, body, "id", "createdBy");
            g.addProperty("updated", nowText(s.zone));
            return Env.of(g).message("Geofence updated");
        });
        server.route("GET", "rest/v3/geofence/detail/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.table("geofences")) {
                if (geofenceVisible(r, g)) out.add(g);
            }
            return array(out);
        });
        server.route("POST", "rest/v3/geofence/report/poi", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            // geofenceIds, else poiIds, narrow the fences; none means every visible fence.
            List<String> wanted = strings(body.has("geofenceIds") ? body.get("geofenceIds") : body.get("poiIds"));
            List<JsonObject> fences = new ArrayList<>();
            for (JsonObject g : s.table("geofences")) {
                if (geofenceVisible(r, g) && (wanted.isEmpty() || wanted.contains(str(g, "id")))) fences.add(g);
            }
            JsonArray out = new JsonArray();
            for (JsonObject v : selected(r, body)) {
                List<Track.Pos> ps = rep.window(str(v, "ouid"), range[0], range[1]);
                for (JsonObject g : fences) {
                    Track.Pos entered = null;
                    // Runs one step past the last position with in forced false, so a visit still
                    // open at the end of the window is closed there: its exitTime is JSON null and
                    // its time runs to the last position.
                    for (int i = 0; i <= ps.size(); i++) {
                        boolean in = i < ps.size() && Reports.inside(g, ps.get(i).lat, ps.get(i).lng);
                        // entered marks the first position of a visit and goes back to null once
                        // the visit's row is written.
                        if (in && entered == null) entered = ps.get(i);
                        if (!in && entered != null) {
                            Track.Pos exit = i < ps.size() ? ps.get(i) : null;
                            JsonObject o = new JsonObject();
                            o.addProperty("ouid", str(v, "ouid"));
                            o.addProperty("vehicleNo", str(v, "vehicleNo"));
                            o.addProperty("geofenceId", str(g, "id"));
                            o.addProperty("geofenceName", str(g, "name"));
                            o.addProperty("poiName", str(g, "name"));
                            o.addProperty("entryTime", Track.format(entered.t, r.zone));
                            o.add("exitTime", exit == null ? JsonNull.INSTANCE : new JsonPrimitive(Track.format(exit.t, r.zone)));
                            // duration and haltTime hold the same whole seconds from entry to
                            // exit, or to the last position when the vehicle never left.
                            o.addProperty("duration", ((exit == null ? ps.get(ps.size() - 1).t : exit.t) - entered.t) / 1000);
                            o.addProperty("address", s.addressOrCoordinates(entered.lat, entered.lng));
                            // the fields of the app's geofence report row
                            long halt = ((exit == null ? ps.get(ps.size() - 1).t : exit.t) - entered.t) / 1000;
                            o.addProperty("name", str(g, "name"));
                            o.addProperty("inTime", Track.format(entered.t, r.zone));
                            o.add("outTime", o.get("exitTime"));
                            // haltTime as hh:mm:ss: 3725 s gives 01:02:05.
                            o.addProperty("haltTime", String.format(Locale.US, "%02d:%02d:%02d", halt / 3600, halt / 60 % 60, halt % 60));
                            // Fuel at entry and exit only for vehicles with a fuel sensor.
                            if (rep.hasSensor(v, "fuel")) {
                                o.addProperty("entryFuel", entered.fuel);
                                o.addProperty("exitFuel", (exit == null ? ps.get(ps.size() - 1) : exit).fuel);
                            }
                            out.add(o);
                            entered = null;
                        }
                    }
                }
            }
            return out;
        });
    }

    // ---- drivers ----

    private boolean driverVisible(Req r, JsonObject d) {
        // A transporter sees only drivers whose transUsername is its own; everyone else sees the
        // drivers of their client, none when they have no client.
        if ("TRANSPORTER".equals(s.role(r.user))) return r.username().equals(str(d, "transUsername"));
        return clientOf(r.user) != null && clientOf(r.user).equals(str(d, "clientUsername"));
    }

    private JsonObject driver(Req r, String id) {
        JsonObject d = byId("drivers", id, "Driver");
        // A driver the caller cannot see answers 404 as if it did not exist.
        if (!driverVisible(r, d)) throw ApiError.notFound("Driver " + id);
        return d;
    }

    /**
     * Needs first name, last name and a 10-digit phone that no other driver has; self is the
     * driver being edited, skipped by identity, and null on save.
     */
    private JsonObject validDriver(JsonObject body, JsonObject self) {
        List<String> problems = new ArrayList<>();
        require(problems, body, "firstName", "lastName", "phoneNo");
        String phone = str(body, "phoneNo");
        if (phone != null && !phone.matches("\\d{10}")) problems.add("Phone number must have 10 digits. ");
        for (JsonObject d : s.table("drivers")) {
            if (d != self && phone != null && phone.equals(str(d, "phoneNo"))) problems.add("A driver with phone " + phone + " exists. ");
        }
        check(problems);
        return body;
    }

    private void drivers() {
        server.route("GET", "rest/v3/driver/fetch/all/{ouid}", r -> {
            JsonObject v = s.vehicle(r.user, r.path("ouid"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : s.table("drivers")) {
                // The vehicle's drivers: those whose open assignment is to this vehicle.
                if (str(v, "ouid").equals(str(d, "ouid")) && bool(d, "assigned") && bool(d, "enabled")) out.add(d);
            }
            return array(out);
        });
        server.route("POST", "rest/v3/driver/allocation/report", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            List<String> wanted = ouids(selected(r, body));
            JsonArray out = new JsonArray();
            for (JsonObject a : s.table("driverAssignments")) {
                if (!wanted.contains(str(a, "ouid"))) continue;
                // Assignment times are stored in the store's zone; an open assignment counts as
                // ending at Long.MAX_VALUE.
                long start = Track.parse(str(a, "added"), s.zone);
                long end = str(a, "ended") == null ? Long.MAX_VALUE : Track.parse(str(a, "ended"), s.zone);
                // Kept when it overlaps the range: only assignments starting after the range or
                // ended before it are dropped.
                if (start > range[1] || end < range[0]) continue;
                JsonObject d = s.find("drivers", "id", str(a, "driverId"));
                JsonObject o = new JsonObject();
                o.addProperty("ouid", str(a, "ouid"));
                o.addProperty("assignedBy", str(a, "assignedBy"));
                o.addProperty("added", Track.format(start, r.zone));
                o.add("ended", end == Long.MAX_VALUE ? JsonNull.INSTANCE : new JsonPrimitive(Track.format(end, r.zone)));
                // A driver removed since then gives a null name and phone.
                o.addProperty("driverName", d == null ? null : str(d, "firstName") + " " + str(d, "lastName"));
                o.addProperty("phoneNumber", str(d, "phoneNo"));
                out.add(o);
            }
            return out;
        });
        server.route("GET", "rest/v3/driver/remove/{driverId}", r -> {
            JsonObject d = driver(r, r.path("driverId"));
            // Removes the driver and ends its open assignments, which also clears the driver
            // fields on its vehicle.
            s.table("drivers").remove(d);
            endAssignments(str(d, "id"), null);
            return Env.of(d).message("Driver removed");
        });
        server.route("POST", "rest/v3/driver/edit/app", r -> {
            JsonObject body = r.json();
            JsonObject d = driver(r, str(body, "id"));
            validDriver(body, d);
            // Client, transporter, assignment and vehicle fields stay as stored; assign and
            // endAssignments manage them.
            merge(d, body, "id", "clientUsername", "transUsername", "assigned", "ouid", "vehicleNo");
            return Env.of(d).message("Driver updated");
        });
        server.route("POST", "rest/v3/driver/save/app", r -> {
            JsonObject d = validDriver(r.json(), null).deepCopy();
            d.addProperty("id", s.nextId());
            d.addProperty("clientUsername", clientOf(r.user));
            // A transporter's drivers are tied to it by transUsername.
            if ("TRANSPORTER".equals(s.role(r.user))) d.addProperty("transUsername", r.username());
            d.addProperty("enabled", true);
            d.addProperty("assigned", false);
            // A new driver starts unassigned, so any vehicle named in the body is dropped.
            d.remove("ouid");
            d.remove("vehicleNo");
            s.table("drivers").add(d);
            return Env.of(d).message("Driver saved");
        });
        server.route("GET", "rest/v3/driver/detail/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : s.table("drivers")) {
                if (driverVisible(r, d)) out.add(d);
            }
            return array(out);
        });
        server.route("POST", "rest/v3/driver/assign", r -> {
            JsonObject body = r.json();
            // driverId, else id, names the driver; ouid, else vehicleNo, names the vehicle.
            String driverId = str(body, "driverId") != null ? str(body, "driverId") : str(body, "id");
            JsonObject d = driver(r, driverId);
            JsonObject v = s.vehicle(r.user, str(body, "ouid") != null ? str(body, "ouid") : str(body, "vehicleNo"));
            // Ending the vehicle's and the driver's open assignments first keeps at most one open
            // assignment per vehicle and per driver.
            endAssignments(null, str(v, "ouid"));
            endAssignments(str(d, "id"), null);
            JsonObject a = new JsonObject();
            // driverId is stored as a number parsed from the driver's id.
            a.addProperty("driverId", Long.parseLong(str(d, "id")));
            a.addProperty("ouid", str(v, "ouid"));
            a.addProperty("assignedBy", r.username());
            a.addProperty("added", nowText(s.zone));
            s.table("driverAssignments").add(a);
            d.addProperty("assigned", true);
            d.addProperty("ouid", str(v, "ouid"));
            d.addProperty("vehicleNo", str(v, "vehicleNo"));
            // The vehicle carries the driver's name and phone until endAssignments removes them.
            v.addProperty("driverName", str(d, "firstName") + " " + str(d, "lastName"));
            v.addProperty("driverPhoneNo", str(d, "phoneNo"));
            // The answer echoes the body with the resolved ids and the time in the request's zone.
            JsonObject out = body.deepCopy();
            out.addProperty("driverId", str(d, "id"));
            out.addProperty("ouid", str(v, "ouid"));
            out.addProperty("vehicleNo", str(v, "vehicleNo"));
            out.addProperty("assignedBy", r.username());
            out.addProperty("added", nowText(r.zone));
            return Env.of(out).message("Driver assigned");
        });
    }

    /** Ends the open assignments of a driver or of a vehicle, and frees what they tied. */
    private void endAssignments(String driverId, String ouid) {
        // Skips assignments already ended. Either argument may be null; an assignment matching the
        // given driver or vehicle ends now, written in the store's zone.
        for (JsonObject a : s.table("driverAssignments")) {
            if (a.has("ended")) continue;
            if ((driverId != null && driverId.equals(str(a, "driverId"))) || (ouid != null && ouid.equals(str(a, "ouid")))) {
                a.addProperty("ended", nowText(s.zone));
                JsonObject d = s.find("drivers", "id", str(a, "driverId"));
                if (d != null) {
                    // The driver becomes unassigned and loses its vehicle; the vehicle loses its
                    // driver name and phone.
                    d.addProperty("assigned", false);
                    d.remove("ouid");
                    d.remove("vehicleNo");
                }
                JsonObject v = s.find("vehicles", "ouid", str(a, "ouid"));
                if (v != null) {
                    v.remove("driverName");
                    v.remove("driverPhoneNo");
                }
            }
        }
    }

    // ---- support tickets and enquiries ----

    private JsonObject ticket(Req r, String id) {
        JsonObject t = byId("tickets", id, "Ticket");
        // A ticket is reachable by whoever raised it and by users of its client; anyone else gets
        // 404.
        if (!r.username().equals(str(t, "raisedBy")) && !clientOf(r.user).equals(str(t, "client"))) throw ApiError.notFound("Ticket " + id);
        return t;
    }

    private JsonObject ticketView(JsonObject t) {
        // A copy with ticketId added as an alias of id, so the stored ticket is not changed.
        JsonObject o = t.deepCopy();
        o.addProperty("ticketId", str(t, "id"));
        return o;
    }

    private void support() {
        server.route("POST", "rest/v3/ticket/save", r -> {
            List<String> problems = new ArrayList<>();
            // Fields come from query parameters; description must not be blank and type must be
            // one of TICKET_TYPES.
            String description = r.q("description"), type = r.q("type");
            if (description == null || description.isBlank()) problems.add("description is required. ");
            if (type == null || !TICKET_TYPES.contains(type)) problems.add("Unknown ticket type " + type + ". ");
            check(problems);
            JsonObject t = new JsonObject();
            long id = s.nextId();
            t.addProperty("id", id);
            // ticketNo is TK- followed by the id, such as TK-42; the description also opens the
            // chat.
            t.addProperty("ticketNo", "TK-" + id);
            t.addProperty("type", type);
            t.addProperty("description", description);
            t.addProperty("status", "Pending");
            t.addProperty("raisedBy", r.username());
            t.addProperty("client", clientOf(r.user));
            t.addProperty("phoneNo", r.q("phoneNo"));
            t.addProperty("email", r.q("email"));
            t.addProperty("added", nowText(s.zone));
            t.addProperty("updated", nowText(s.zone));
            JsonArray chats = new JsonArray();
            JsonObject c = new JsonObject();
            c.addProperty("from", r.username());
            c.addProperty("msg", description);
            c.addProperty("added", nowText(s.zone));
            chats.add(c);
            t.add("chats", chats);
            s.table("tickets").add(t);
            return Env.of(ticketView(t)).message("Ticket raised: " + str(t, "ticketNo"));
        });
        server.route("GET", "rest/v3/ticket/answer/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : s.table("tickets")) {
                // Tickets of the caller's client raised by someone else, those the caller would
                // answer.
                if (!r.username().equals(str(t, "raisedBy")) && clientOf(r.user).equals(str(t, "client"))) out.add(ticketView(t));
            }
            return out;
        });
        server.route("GET", "rest/v3/ticket/raise/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : s.table("tickets")) {
                if (r.username().equals(str(t, "raisedBy"))) out.add(ticketView(t));
            }
            return out;
        });
        server.route("POST", "rest/v3/ticket/chat/{ticketId}", r -> {
            JsonObject t = ticket(r, r.path("ticketId"));
            String msg = r.q("msg");
            if (msg == null || msg.isBlank()) throw ApiError.invalid(List.of("msg is required. "));
            // A closed ticket takes no messages until it is reopened.
            if ("Closed".equals(str(t, "status"))) throw new ApiError(406, 406, "Ticket " + str(t, "ticketNo") + " is closed");
            JsonObject c = new JsonObject();
            c.addProperty("from", r.username());
            c.addProperty("msg", msg);
            c.addProperty("added", nowText(s.zone));
            t.getAsJsonArray("chats").add(c);
            // A message from the raiser sets Pending; one from anyone else sets Answered.
            t.addProperty("status", r.username().equals(str(t, "raisedBy")) ? "Pending" : "Answered");
            t.addProperty("updated", nowText(s.zone));
            return ticketView(t);
        });
        server.route("POST", "rest/v3/ticket/refresh/chat/{ticketId}", r -> ticketView(ticket(r, r.path("ticketId"))));
        server.route("GET", "rest/v3/ticket/chat/complete/{ticketId}", r -> {
            JsonObject t = ticket(r, r.path("ticketId"));
            t.addProperty("status", "Closed");
            t.addProperty("updated", nowText(s.zone));
            return Env.of(ticketView(t)).message("Ticket closed");
        });
        server.route("POST", "rest/v3/ticket/reopen/chat/{ticketId}", r -> {
            JsonObject t = ticket(r, r.path("ticketId"));
            t.addProperty("status", "Pending");
            t.addProperty("updated", nowText(s.zone));
            return Env.of(ticketView(t)).message("Ticket reopened");
        });
        server.route("GET", "rest/v3/ticket/delete/{ticketId}", r -> {
            JsonObject t = ticket(r, r.path("ticketId"));
            // Only the raiser may delete, though others of the client can see the ticket.
            if (!r.username().equals(str(t, "raisedBy"))) throw new ApiError(403, 403, "Only the user who raised a ticket can delete it");
            s.table("tickets").remove(t);
            return Env.of(str(t, "ticketNo")).message("Ticket deleted");
        });
        server.route("POST", "rest/v3/enquiry/save", r -> {
            JsonObject body = r.json();
            List<String> problems = new ArrayList<>();
            // enquiryType and comment are required; the rest of the body is stored as sent.
            require(problems, body, "enquiryType", "comment");
            check(problems);
            JsonObject e = body.deepCopy();
            e.addProperty("id", s.nextId());
            e.addProperty("createdBy", r.username());
            e.addProperty("added", nowText(s.zone));
            s.table("enquiries").add(e);
            return Env.of(e).message("Enquiry submitted");
        });
    }

    // ---- maintenance ----

    private JsonObject maintenanceItem(Req r, String id) {
        // Items are found by serviceEntityId, then their vehicle goes through s.vehicle for the
        // caller before the item is returned.
        JsonObject m = s.find("maintenance", "serviceEntityId", id);
        if (m == null) throw ApiError.notFound("Service " + id);
        s.vehicle(r.user, str(m, "vehicleOuid"));
        return m;
    }

    /** The item with days and kilometres left computed from today and the live odometer. */
    private JsonObject maintenanceView(JsonObject m, ZoneId zone) {
        // Works on a copy, so derived fields never reach the stored item.
        JsonObject o = m.deepCopy();
        JsonObject v = s.find("vehicles", "ouid", str(m, "vehicleOuid"));
        LocalDate today = Instant.ofEpochMilli(s.now()).atZone(zone).toLocalDate();
        if (str(m, "dueDate") != null) {
            // daysLeft counts from today in the request's zone to dueDate; it turns negative once
            // the date has passed.
            o.addProperty("daysLeft", java.time.temporal.ChronoUnit.DAYS.between(today, LocalDate.parse(str(m, "dueDate"), Track.DATE)));
        }
        if (v != null) {
            // The live odometer is the stored offset plus km over all stored positions, cut to a
            // whole number; odometerLeft is nextOdometerReading minus it.
            long odometer = (long) (num(v, "odometer", 0) + Track.distance(s.positions(str(v, "ouid"))));
            o.addProperty("odometer", odometer);
            if (m.has("nextOdometerReading")) o.addProperty("odometerLeft", (long) num(m, "nextOdometerReading", 0) - odometer);
            JsonArray ids = new JsonArray();
            ids.add(str(v, "ouid"));
            o.add("ouids", ids);
        }
        return o;
    }

    /** The service types the server knows, by code: an alert is shown under the label of its code. */
    private static final String[] SERVICE_TYPES = {null, "Insurance", "Pollution", "Vehicle Service", "Road Tax",
            "Fitness Permit", "All India Permit", "Local Permit", "Pushpakom", "Driving License", "Speed Governer",
            "NTSA Inspection", "Port Pass", "Transit License", null, "+ Add Custom"};

    private static void labelService(JsonObject m) {
        // Codes 1 to 15 with a label set uiValue; code 0, code 14 and any code out of range leave
        // it as it was.
        int code = (int) num(m, "code", 0);
        if (code > 0 && code < SERVICE_TYPES.length && SERVICE_TYPES[code] != null) m.addProperty("uiValue", SERVICE_TYPES[code]);
    }

    /** A days interval runs from the last service date: the alert falls due that many days after it. */
    private static void scheduleService(JsonObject m) {
        // With a last service date and daysInterval 90, dueDate becomes 90 days after that date in
        // Track.DATE form; without a last service date nothing changes.
        String last = str(m, "daysIntervalLastService");
        if (last == null || last.isBlank()) return;
        m.addProperty("lastServiceDate", last);
        if (str(m, "daysInterval") != null) m.addProperty("dueDate", Track.DATE.format(LocalDate.parse(last, Track.DATE).plusDays((long) num(m, "daysInterval", 0))));
    }

    private List<JsonObject> saveService(Req r, JsonObject body, JsonObject existing) {
        List<String> problems = new ArrayList<>();
        require(problems, body, "serviceName");
        check(problems);
        List<JsonObject> saved = new ArrayList<>();
        // An existing item is updated in place, keeping its ids, vehicle and creator; a new save
        // makes one item per selected vehicle, each a copy of the body with its own
        // serviceEntityId.
        if (existing != null) {
            merge(existing, body, "id", "serviceEntityId", "ouid", "ouids", "vehicleOuid", "createdBy");
            labelService(existing);
            scheduleService(existing);
            saved.add(existing);
            return saved;
        }
        // selected() also reads ouid or ouids query parameters; with none at all it takes every
        // visible vehicle, and the save route refuses a body naming neither before getting here.
        List<JsonObject> vehicles = selected(r, body);
        for (JsonObject v : vehicles) {
            JsonObject m = body.deepCopy();
            m.remove("id");
            m.remove("ouids");
            m.remove("ouid");
            m.addProperty("serviceEntityId", s.nextId());
            m.addProperty("vehicleOuid", str(v, "ouid"));
            m.addProperty("createdBy", r.username());
            labelService(m);
            scheduleService(m);
            s.table("maintenance").add(m);
            saved.add(m);
        }
        return saved;
    }

    /**
     * The view of the first saved item, with id set to its serviceEntityId and the ids and
     * vehicles of all items saved together.
     */
    private JsonObject serviceDto(List<JsonObject> saved, ZoneId zone) {
        JsonObject o = maintenanceView(saved.get(0), zone);
        JsonArray ids = new JsonArray();
        JsonArray vehicles = new JsonArray();
        for (JsonObject m : saved) {
            ids.add(str(m, "serviceEntityId"));
            vehicles.add(str(m, "vehicleOuid"));
        }
        o.addProperty("id", str(saved.get(0), "serviceEntityId"));
        o.add("serviceEntityIds", ids);
        o.add("ouids", vehicles);
        return o;
    }

    private void maintenance() {
        server.route("GET", "rest/v3/sms/email/map", r -> s.settings.get("smsEmailTemplates"));
        server.route("POST", "rest/v2/service/save/app", r -> {
            JsonObject body = r.json();
            if (!body.has("ouids") && !body.has("ouid")) throw ApiError.invalid(List.of("ouid or ouids is required. "));
            return Env.of(serviceDto(saveService(r, body, null), r.zone)).message("Service alert saved");
        });
        server.route("POST", "rest/v1/vehicle/service", r -> {
            JsonObject body = r.json();
            JsonObject existing = str(body, "serviceEntityId") != null ? maintenanceItem(r, str(body, "serviceEntityId")) : null;
            // For a new item the body's vehicleOuid is copied to ouid, so selected() picks that
            // vehicle.
            if (existing == null && str(body, "vehicleOuid") != null) body.addProperty("ouid", str(body, "vehicleOuid"));
            List<JsonObject> saved = saveService(r, body, existing);
            return Env.of(maintenanceView(saved.get(0), r.zone)).message(existing != null ? "Service alert updated" : "Service alert saved");
        });
        server.route("GET", "rest/v1/vehicle/service/{vehicleId}", r -> {
            JsonObject v = s.vehicle(r.user, r.path("vehicleId"));
            JsonArray out = new JsonArray();
            for (JsonObject m : s.table("maintenance")) {
                if (str(v, "ouid").equals(str(m, "vehicleOuid"))) out.add(maintenanceView(m, r.zone));
            }
            return Env.of(out).put("serviceAlertResponseDTOList", out);
        });
        server.route("POST", "rest/v2/service/edit/app", r -> {
            JsonObject body = r.json();
            // The item is named by id, else by serviceEntityId.
            JsonObject existing = maintenanceItem(r, str(body, "id") != null ? str(body, "id") : str(body, "serviceEntityId"));
            return Env.of(serviceDto(saveService(r, body, existing), r.zone)).message("Service alert updated");
        });
        server.route("DELETE", "rest/v1/vehicle/service/{serviceId}", r -> {
            JsonObject m = maintenanceItem(r, r.path("serviceId"));
            // Removes only this item; items saved together for other vehicles remain.
            s.table("maintenance").remove(m);
            return Env.of(str(m, "serviceEntityId")).message("Service alert deleted");
        });
    }

    // ---- subscriptions, coins and payments ----

    private boolean vehicleMatches(JsonObject v, String client, String transporter) {
        // A blank or absent client or transporter filter matches every vehicle.
        return (client == null || client.isBlank() || client.equals(str(v, "clientUsername")))
                && (transporter == null || transporter.isBlank() || transporter.equals(str(v, "transporterUsername")));
    }

    private void subscriptions() {
        server.route("GET", "rest/v1/subscription/check", r -> {
            JsonArray models = new JsonArray();
            LocalDate today = Instant.ofEpochMilli(s.now()).atZone(r.zone).toLocalDate();
            // Only transporters can get a message; everyone else always gets an empty list.
            if ("TRANSPORTER".equals(s.role(r.user))) {
                JsonObject t = s.transporter(r.username());
                if (t != null && str(t, "subscriptionDueDate") != null) {
                    LocalDate due = LocalDate.parse(str(t, "subscriptionDueDate"), Track.DATE);
                    long left = java.time.temporal.ChronoUnit.DAYS.between(today, due);
                    JsonObject m = new JsonObject();
                    // Past the due date an expiry message is sent, with applicationClosed from the
                    // transporter's inactiveVehicle flag. Within expiryMessageDayCount days (15
                    // when unset) a reminder is sent: due in 10 days gives one with the default,
                    // due in 20 days none.
                    if (left < 0) {
                        m.addProperty("message", "Your subscription expired on " + str(t, "subscriptionDueDate") + ". Please renew it.");
                        m.addProperty("applicationClosed", bool(t, "inactiveVehicle"));
                        models.add(m);
                    } else if (left <= num(t, "expiryMessageDayCount", 15)) {
                        m.addProperty("message", "Your subscription ends on " + str(t, "subscriptionDueDate") + " (" + left + " days left).");
                        m.addProperty("applicationClosed", false);
                        models.add(m);
                    }
                }
            }
            return Env.of(models).put("subscriptionDataModels", models);
        });
        server.route("GET", "rest/v3/vehicle/subscription/expired", r -> {
            LocalDate today = Instant.ofEpochMilli(s.now()).atZone(r.zone).toLocalDate();
            JsonArray out = new JsonArray();
            for (JsonObject v : s.vehiclesOf(r.user)) {
                if (!vehicleMatches(v, r.q("client"), r.q("transporter"))) continue;
                // Listed when subscriptionDue is before today in the request's zone; a vehicle due
                // today is not expired.
                if (!LocalDate.parse(str(v, "subscriptionDue"), Track.DATE).isBefore(today)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("ouid", str(v, "ouid"));
                o.addProperty("vehicleNo", str(v, "vehicleNo"));
                o.addProperty("transporter", str(v, "transporterUsername"));
                o.addProperty("active", rep.active(v));
                o.addProperty("isActive", rep.active(v));
                o.addProperty("subscriptionStart", str(v, "subscriptionStart"));
                o.addProperty("subscriptionDue", str(v, "subscriptionDue"));
                out.add(o);
            }
            return out;
        });
        server.route("POST", "rest/v3/vehicle/subscription/changed", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : s.vehiclesOf(r.user)) {
                if (!vehicleMatches(v, r.q("client"), r.q("transporter"))) continue;
                for (JsonObject c : s.table("subscriptionChanges")) {
                    if (str(v, "ouid").equals(str(c, "ouid"))) out.add(c);
                }
            }
            return out;
        });
        server.route("POST", "ajax/v3/payment/detail/save", r -> {
            JsonObject body = r.json();
            List<String> problems = new ArrayList<>();
            require(problems, body, "ouid", "paymentDetailType");
            check(problems);
            s.vehicle(r.user, str(body, "ouid"));
            JsonObject p = body.deepCopy();
            // A new detail gets an id; a detail with a stored id replaces the stored one, so
            // saving twice keeps one row.
            if (str(p, "id") == null) p.addProperty("id", s.nextId());
            if (p.has("invoices") && p.get("invoices").isJsonArray()) {
                for (JsonElement i : p.getAsJsonArray("invoices")) {
                    JsonObject inv = i.getAsJsonObject();
                    if (str(inv, "id") == null) inv.addProperty("id", s.nextId());
                    // Each invoice gets an id when it has none and the current addedDate on every
                    // save.
                    inv.addProperty("addedDate", nowText(s.zone));
                }
            }
            s.table("paymentDetails").removeIf(x -> str(x, "id").equals(str(p, "id")));
            s.table("paymentDetails").add(p);
            return Env.of(p).message("Payment details saved");
        });
        server.route("GET", "rest/v3/vehicle/get/subscriptionDueDate", r -> {
            Map<String, String> out = new LinkedHashMap<>();
            for (JsonObject v : selected(r, null)) out.put(str(v, "vehicleNo"), str(v, "subscriptionDue"));
            return out;
        });
        server.route("POST", "ajax/v3/user/pp/coin/transfer/reports", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            List<String> to = strings(body.get("toUsers"));
            JsonArray out = new JsonArray();
            for (JsonObject t : s.table("coinTransfers")) {
                // A transfer is the caller's when its client sent or received it; toUsers narrows
                // by receiver, and the time must fall in the range.
                boolean mine = clientOf(r.user).equals(str(t, "fromUser")) || clientOf(r.user).equals(str(t, "toUser"));
                long at = Track.parse(str(t, "transferredDate"), s.zone);
                if (mine && (to.isEmpty() || to.contains(str(t, "toUser"))) && at >= range[0] && at <= range[1]) out.add(t);
            }
            return out;
        });
        server.route("GET", "ajax/v3/vehicle/pp/available/coins/{client}", r -> {
            ownClient(r, r.path("client"));
            LocalDate today = Instant.ofEpochMilli(s.now()).atZone(r.zone).toLocalDate();
            Map<String, String> out = new LinkedHashMap<>();
            for (JsonObject c : s.table("coins")) {
                // Available coins belong to the path's client, are not attached, and expire today
                // or later in the request's zone.
                if (r.path("client").equals(str(c, "clientUsername")) && str(c, "ouid") == null
                        && !LocalDate.parse(str(c, "expiringOn"), Track.DATE).isBefore(today)) {
                    out.put(str(c, "coinNo"), str(c, "coinNo") + " (expires " + str(c, "expiringOn") + ")");
                }
            }
            return out;
        });
        server.route("POST", "ajax/v3/vehicle/pp/coin/attachment/reports", r -> {
            JsonObject body = r.json();
            long[] range = range(r, str(body, "dateRange"));
            String client = str(body, "clientUsername") != null ? str(body, "clientUsername") : clientOf(r.user);
            ownClient(r, client);
            List<String> wanted = strings(body.get("ouids"));
            List<String> actions = new ArrayList<>();
            // The action codes 1 and 2 become Attach and Detach; other values are compared as
            // names, ignoring case.
            for (String a : strings(body.get("actionPerformed"))) actions.add("1".equals(a) ? "Attach" : "2".equals(a) ? "Detach" : a);
            JsonArray out = new JsonArray();
            for (JsonObject e : s.table("coinEvents")) {
                long at = Track.parse(str(e, "actionPerformedOn"), s.zone);
                if (client.equals(str(e, "clientUsername")) && (wanted.isEmpty() || wanted.contains(str(e, "ouid")))
                        && (actions.isEmpty() || actions.stream().anyMatch(a -> a.equalsIgnoreCase(str(e, "actionPerformed")))) && at >= range[0] && at <= range[1]) out.add(e);
            }
            return out;
        });
        server.route("POST", "ajax/v3/vehicle/pp/coin/expiring/report", r -> {
            JsonObject body = r.json();
            String client = str(body, "clientUsername") != null ? str(body, "clientUsername") : clientOf(r.user);
            ownClient(r, client);
            // Without a dateRange the window runs from the start of today to 30 days from now.
            long[] range = str(body, "dateRange") != null ? range(r, str(body, "dateRange"))
                    : new long[] {Track.startOfDay(s.now(), r.zone), s.now() + 30L * 86_400_000L};
            List<String> wanted = strings(body.get("ouids"));
            JsonArray out = new JsonArray();
            for (JsonObject c : s.table("coins")) {
                // The expiry text is parsed in the store's zone before it is compared with the
                // range.
                long exp = Track.parse(str(c, "expiringOn"), s.zone);
                if (!client.equals(str(c, "clientUsername")) || exp < range[0] || exp > range[1]) continue;
                if (!wanted.isEmpty() && !wanted.contains(str(c, "ouid"))) continue;
                JsonObject o = c.deepCopy();
                JsonObject v = s.find("vehicles", "ouid", str(c, "ouid"));
                o.addProperty("vehicleNo", str(v, "vehicleNo"));
                out.add(o);
            }
            return out;
        });
        server.route("POST", "rest/v3/razopay/verify/payment/signature", r -> {
            String order = r.q("orderId"), payment = r.q("razorpayPaymentId"), signature = r.q("razorpaySignature");
            // The order must exist before the signature is checked.
            JsonObject o = s.find("orders", "orderId", order);
            if (o == null) throw ApiError.notFound("Order " + order);
            if (payment == null || signature == null) throw ApiError.invalid(List.of("razorpayPaymentId and razorpaySignature are required. "));
            // The expected signature is HMAC-SHA256 over orderId|paymentId, keyed with the
            // razorpaySecret setting and written as lower-case hex; it must equal the sent
            // signature exactly, else 400.
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(str(s.settings.getAsJsonObject("payments"), "razorpaySecret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((order + "|" + payment).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            if (!hex.toString().equals(signature)) throw new ApiError(400, 400, "Payment signature verification failed");
            // On success the order is marked paid with its payment id, and a PAYMENT_SUCCESS
            // announcement for the order's transporter is added, shown for 7 days.
            o.addProperty("paid", true);
            o.addProperty("paymentId", payment);
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId());
            a.addProperty("messageType", "PAYMENT_SUCCESS");
            a.addProperty("messageTitle", "Payment received");
            // The app reads payment data as Base64 of "&"-separated values (util/EncodedParams).
            a.addProperty("messageBody", java.util.Base64.getEncoder().encodeToString((str(o, "amount") + "&" + str(o, "invoiceNo")).getBytes(StandardCharsets.UTF_8)));
            a.addProperty("announcementFor", "TRANSPORTER");
            JsonArray to = new JsonArray();
            to.add(str(o, "transporter"));
            a.add("transportersList", to);
            a.add("clientsList", new JsonArray());
            a.addProperty("active", true);
            a.addProperty("added", nowText(s.zone));
            a.addProperty("validityTimeUnit", "DAYS");
            a.addProperty("announcementForDays", 7);
            s.table("announcements").add(a);
            // The announcement the order names by announcementId, when there is one, is switched
            // off.
            JsonObject paid = s.find("announcements", "id", str(o, "announcementId"));
            if (paid != null) paid.addProperty("active", false);
            return Env.of("Payment verified").message("Payment verified");
        });
    }

    // ---- notifications and announcements ----

    private void announcements() {
        server.route("GET", "rest/gcm/getnotifications", r -> {
            // An ouid header narrows the list to that vehicle; without one all visible vehicles
            // count.
            String ouid = r.header("ouid");
            List<JsonObject> vehicles = ouid == null || ouid.isBlank() ? s.vehiclesOf(r.user) : List.of(s.vehicle(r.user, ouid));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject v : vehicles) all.addAll(rep.notifications(v, r.zone));
            // Newest first by notiTime read in the request's zone.
            all.sort((a, b) -> Long.compare(Track.parse(str(b, "notiTime"), r.zone), Track.parse(str(a, "notiTime"), r.zone)));
            JsonArray list = array(all);
            return Env.of(list).put("notifications", list);
        });
        server.route("GET", "rest/v3/announcement/delete/{id}", r -> {
            JsonObject a = byId("announcements", r.path("id"), "Announcement");
            // Closing is per user: the caller's name is added to closedBy once, and the
            // announcement stays for everyone else.
            JsonArray closed = a.has("closedBy") ? a.getAsJsonArray("closedBy") : new JsonArray();
            if (!closed.contains(new JsonPrimitive(r.username()))) closed.add(r.username());
            a.add("closedBy", closed);
            return Env.of("Announcement closed").message("Announcement closed");
        });
        server.route("GET", "rest/v3/announcement/popup", r -> {
            JsonArray list = new JsonArray();
            long now = s.now();
            for (JsonObject a : s.table("announcements")) {
                if (!bool(a, "active")) continue;
                if (a.has("closedBy") && a.getAsJsonArray("closedBy").contains(new JsonPrimitive(r.username()))) continue;
                // Transporters match on transportersList by username, everyone else on clientsList
                // by their client.
                boolean forMe = "TRANSPORTER".equals(s.role(r.user))
                        ? a.getAsJsonArray("transportersList").contains(new JsonPrimitive(r.username()))
                        : a.getAsJsonArray("clientsList").contains(new JsonPrimitive(clientOf(r.user)));
                long added = Track.parse(str(a, "added"), s.zone);
                // Shown from added until added plus announcementForDays days and
                // announcementForHours hours; 7 days and no hours is 604,800,000 ms.
                long until = added + (long) num(a, "announcementForDays", 0) * 86_400_000L + (long) num(a, "announcementForHours", 0) * 3_600_000L;
                if (forMe && added <= now && now <= until) {
                    JsonObject o = a.deepCopy();
                    // The copy drops closedBy and shows added in the request's zone.
                    o.remove("closedBy");
                    o.addProperty("added", Track.format(added, r.zone));
                    list.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("announcementDetailList", list);
            return data;
        });
    }

    // ---- technician job sheets ----

    private JsonObject jobView(JsonObject j) {
        // jobsUiValues joins with ", " the labels the technicianJobs setting gives the sheet's job
        // ids; ids without a label are left out.
        JsonObject o = j.deepCopy();
        List<String> labels = new ArrayList<>();
        JsonObject names = s.settings.getAsJsonObject("technicianJobs");
        for (JsonElement id : j.getAsJsonArray("jobs")) {
            if (names.has(id.getAsString())) labels.add(names.get(id.getAsString()).getAsString());
        }
        o.addProperty("jobsUiValues", String.join(", ", labels));
        return o;
    }

    private void technician() {
        server.route("GET", "rest/v3/jobsheet/detail/list", r -> {
            JsonArray out = new JsonArray();
            List<String> mine = ouids(s.vehiclesOf(r.user));
            for (JsonObject j : s.table("jobSheets")) {
                // A technician sees the sheets assigned to it; anyone else sees the sheets of
                // their visible vehicles.
                boolean visible = "TECHNICIAN".equals(s.role(r.user)) ? r.username().equals(str(j, "technician")) : mine.contains(str(j, "ouid"));
                if (visible) out.add(jobView(j));
            }
            return out;
        });
        server.route("POST", "rest/v3/jobsheet/closed", r -> {
            JsonObject body = r.json();
            // The sheet is named by id, else by technicianId.
            String id = str(body, "id") != null ? str(body, "id") : str(body, "technicianId");
            JsonObject j = byId("jobSheets", id, "Job sheet");
            // Only the assigned technician may close a sheet, and only once.
            if (!r.username().equals(str(j, "technician"))) throw new ApiError(403, 403, "Job sheet " + id + " is assigned to another technician");
            if ("COMPLETE".equals(str(j, "status"))) throw new ApiError(406, 406, "Job sheet " + id + " is already closed");
            JsonElement jobs = body.has("jobs") ? body.get("jobs") : body.get("jobIds");
            // jobs, else jobIds, replace the sheet's jobs only when a non-empty array is sent.
            if (jobs != null && jobs.isJsonArray() && jobs.getAsJsonArray().size() > 0) j.add("jobs", jobs.deepCopy());
            if (str(body, "remark") != null) j.addProperty("remark", str(body, "remark"));
            JsonArray images = j.getAsJsonArray("images");
            // Sent images are added to the stored ones, not put in their place.
            for (String img : strings(body.get("images"))) images.add(img);
            j.addProperty("status", "COMPLETE");
            j.addProperty("jobDoneDate", nowText(s.zone));
            return Env.of(jobView(j)).message("Job sheet closed");
        });
    }

    // ---- vault and files ----

    private void vault() {
        server.route("GET", "rest/v3/vault/list", r -> {
            JsonObject v = s.vehicle(r.user, r.q("ouid"));
            JsonArray images = new JsonArray();
            for (JsonObject d : s.table("vault")) {
                if (str(v, "ouid").equals(str(d, "ouid"))) images.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("ouid", str(v, "ouid"));
            o.addProperty("vehicleNo", str(v, "vehicleNo"));
            o.add("images", images);
            return o;
        });
        server.route("POST", "rest/v3/vault/save", r -> {
            JsonObject body = r.json();
            JsonObject v = s.vehicle(r.user, str(body, "ouid"));
            JsonArray items = body.has("images") && body.get("images").isJsonArray() ? body.getAsJsonArray("images") : new JsonArray();
            // A body without an images array but with an imageUrl is saved as a single document.
            if (items.size() == 0 && str(body, "imageUrl") != null) items.add(body);
            if (items.size() == 0) throw ApiError.invalid(List.of("No document to save. "));
            JsonArray saved = new JsonArray();
            for (JsonElement e : items) {
                // Each document is stored as a copy with its own id, the vehicle's ouid and the
                // added time.
                JsonObject d = e.getAsJsonObject().deepCopy();
                if (str(d, "imageUrl") == null) throw ApiError.invalid(List.of("imageUrl is required. "));
                d.addProperty("id", s.nextId());
                d.addProperty("ouid", str(v, "ouid"));
                d.addProperty("added", nowText(s.zone));
                s.table("vault").add(d);
                saved.add(d);
            }
            return Env.of(saved).message("Documents saved");
        });
        server.route("POST", "api/files/uploadToS3", r -> {
            // Parts are looked up by name; the file part must exist and hold at least one byte.
            Map<String, Multipart.Part> parts = Multipart.parse(r);
            Multipart.Part file = parts.get("file");
            if (file == null || file.bytes.length == 0) throw ApiError.invalid(List.of("file is required. "));
            String name = parts.containsKey("fileName") ? parts.get("fileName").text() : file.filename;
            if (name == null || name.isBlank()) name = "upload.bin";
            // Characters other than letters, digits, dot, underscore and hyphen become
            // underscores: "my file(1).png" gives "my_file_1_.png".
            name = name.replaceAll("[^A-Za-z0-9._-]", "_");
            String root = parts.containsKey("rootClient") ? parts.get("rootClient").text() : null;
            // The folder is rootClient when that names a known user, else the caller's client.
            String folder = root != null && s.user(root) != null ? root : clientOf(r.user);
            // The store's current millis prefix the name, so uploads of one name at different
            // millis are kept apart.
            String stored = s.now() + "_" + name;
            s.files.put(folder + "/" + stored, file.bytes);
            // oldFileName is taken as a name in the same folder and removed.
            if (parts.containsKey("oldFileName")) s.files.remove(folder + "/" + parts.get("oldFileName").text());
            JsonObject o = new JsonObject();
            o.addProperty("fileName", folder + "/" + stored);
            // fullUrl points at the files route below, on the server's base URL.
            o.addProperty("fullUrl", server.baseUrl() + "files/" + folder + "/" + stored);
            return Env.of(o).message("File uploaded");
        });
        server.openRoute("GET", "files/{folder}/{name}", r -> {
            // Looked up by folder and name together, the same key the upload wrote.
            byte[] bytes = s.files.get(r.path("folder") + "/" + r.path("name"));
            if (bytes == null) throw ApiError.notFound("File " + r.path("name"));
            String n = r.path("name").toLowerCase(Locale.ROOT);
            // Content type by extension: png, jpg or jpeg, pdf, else application/octet-stream.
            String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                    : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
            return new StubServer.Raw(type, bytes);
        });
        // The web pages the app opens (vehicle RC, licence, privacy policy, payment): a plain page each.
        server.openRoute("GET", "pages/{name}", r -> new StubServer.Raw("text/html; charset=utf-8",
                ("<html><body><h1>" + r.path("name").replaceAll("\\W", "") + "</h1><p>A plain page of the stand-in server.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
        // A dash cam's live stream page (the video server's): a plain page naming the camera.
        server.openRoute("GET", "web/video/{type}/live/stream", r -> new StubServer.Raw("text/html; charset=utf-8",
                ("<html><body><h1>Live stream</h1><p>" + r.path("type").replaceAll("\\W", "") + " camera "
                        + String.valueOf(r.q("imei")).replaceAll("\\W", "") + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
    }
}
