/*
 * The in-memory data of the stand-in tracking server: the seed file's tables as Gson objects,
 * the stored positions, sessions and one-time passwords. Callers hold the store's lock while they
 * read or change it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    private static final Pattern RELATIVE_DATE = Pattern.compile("@D([+-]?\\d+)?( \\d\\d:\\d\\d)?");
    private static final SecureRandom RANDOM = new SecureRandom();

    final ZoneId zone;
    final LocalDate baseDay;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, List<Track.Pos>> positions = new LinkedHashMap<>();
    final Map<String, String> authorityValues = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<String> outbox = new ArrayList<>();
    final JsonObject settings;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(10_000);
    private volatile Clock clock;

    static final class Session {
        final String username;
        final long expires;

        Session(String username, long expires) {
            this.username = username;
            this.expires = expires;
        }
    }

    private static final class Otp {
        final String code;
        final long expires;

        Otp(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    Store(Path seedFile, Clock clock) throws IOException {
        this.clock = clock;
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        zone = ZoneId.of(seed.get("timezone").getAsString());
        baseDay = Instant.ofEpochMilli(clock.millis()).atZone(zone).toLocalDate();
        settings = seed;
        resolveDates(seed);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("authorityValues").entrySet()) {
            authorityValues.put(e.getKey(), e.getValue().getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray() && !e.getKey().equals("positions")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                tables.put(e.getKey(), rows);
            }
        }
        for (JsonObject u : table("users")) users.put(u.get("username").getAsString(), u);
        // Stored files (the vault's documents), base64 in the seed, under "folder/name".
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), java.util.Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        table("orders").addAll(list(seed.getAsJsonObject("payments").getAsJsonArray("orders")));
        int refk = 1;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("positions").entrySet()) {
            List<Track.Pos> rows = new ArrayList<>();
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                JsonArray r = el.getAsJsonArray();
                long t = Track.at(baseDay.plusDays(r.get(0).getAsInt()), r.get(1).getAsString(), zone);
                rows.add(new Track.Pos(e.getKey(), refk++, t, r.get(2).getAsDouble(), r.get(3).getAsDouble(),
                        r.get(4).getAsInt(), r.get(5).getAsInt() == 1, r.get(6).getAsDouble(), r.get(7).getAsDouble()));
            }
            rows.sort((a, b) -> Long.compare(a.t, b.t));
            positions.put(e.getKey(), rows);
        }
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** Replaces "@D+n HH:mm" strings anywhere in the seed with dates relative to the start day. */
    private void resolveDates(JsonElement el) {
        if (el.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                String s = relative(e.getValue());
                if (s != null) e.setValue(new JsonPrimitive(s));
                else resolveDates(e.getValue());
            }
        } else if (el.isJsonArray()) {
            JsonArray a = el.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                String s = relative(a.get(i));
                if (s != null) a.set(i, new JsonPrimitive(s));
                else resolveDates(a.get(i));
            }
        }
    }

    private String relative(JsonElement v) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) return null;
        Matcher m = RELATIVE_DATE.matcher(v.getAsString());
        if (!m.matches()) return null;
        LocalDate day = baseDay.plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
        if (m.group(2) == null) return Track.DATE.format(day);
        return Track.format(Track.at(day, m.group(2).trim(), zone), zone);
    }

    long now() {
        return clock.millis();
    }

    void setClock(Clock clock) {
        this.clock = clock;
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    int setting(String name, int fallback) {
        return settings.has(name) ? settings.get(name).getAsInt() : fallback;
    }

    // ---- sessions and one-time passwords ----

    String openSession(String username) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(username, now() + setting("tokenTtlMinutes", 720) * 60_000L));
        return token;
    }

    Session session(String token) {
        return sessions.get(token);
    }

    void closeSessions(String username) {
        sessions.values().removeIf(s -> s.username.equals(username));
    }

    /** A new six-digit code for the user, "sent" by SMS to the stand-in's outbox. */
    String issueOtp(String username, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps.put(username, new Otp(code, now() + setting("otpTtlMinutes", 5) * 60_000L));
        outbox.add("SMS to " + mobile + ": " + code + " is your login OTP for " + username);
        System.out.println("[stub-server] OTP for " + username + " sent to " + mobile + ": " + code);
        return code;
    }

    String lastOtp(String username) {
        Otp o = otps.get(username);
        return o == null ? null : o.code;
    }

    /** True when the code matches the user's latest unexpired OTP, which is then used up. */
    boolean checkOtp(String username, String code) {
        Otp o = otps.get(username);
        if (o == null || code == null || o.expires < now() || !o.code.equals(code.trim())) return false;
        otps.remove(username);
        return true;
    }

    // ---- users and what they may see ----

    JsonObject user(String username) {
        return username == null ? null : users.get(username);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static double num(JsonObject o, String key, double fallback) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return fallback;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    /** The user's authorities by enum name and by enum value, as the app checks both. */
    List<String> authorities(JsonObject user) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("authorities")) {
            String name = e.getAsString();
            if (!out.contains(name)) out.add(name);
            String value = authorityValues.get(name);
            if (value != null && !out.contains(value)) out.add(value);
        }
        return out;
    }

    String role(JsonObject user) {
        return str(user, "roleName");
    }

    /** The vehicles a user may see: listed ones, a transporter's own, or all of the user's client. */
    List<JsonObject> vehiclesOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray only = user.has("ouids") ? user.getAsJsonArray("ouids") : null;
        String role = role(user);
        for (JsonObject v : table("vehicles")) {
            if (bool(v, "deleted")) continue;
            boolean visible;
            if (only != null) visible = only.contains(v.get("ouid"));
            else if ("TRANSPORTER".equals(role)) visible = user.get("username").getAsString().equals(str(v, "transporterUsername"));
            else visible = str(user, "client") != null && str(user, "client").equals(str(v, "clientUsername"));
            if (visible) out.add(v);
        }
        return out;
    }

    /** A visible vehicle by ouid (or vehicle number), or a 110 "not found" error. */
    JsonObject vehicle(JsonObject user, String ouid) {
        if (ouid != null) {
            for (JsonObject v : vehiclesOf(user)) {
                if (ouid.equals(str(v, "ouid")) || ouid.equalsIgnoreCase(str(v, "vehicleNo"))) return v;
            }
        }
        throw ApiError.notFound("Vehicle " + ouid);
    }

    JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : table(table)) {
            if (value.equals(str(o, key))) return o;
        }
        return null;
    }

    JsonObject transporter(String username) {
        return find("transporters", "username", username);
    }

    /** Transporters whose owner is the user's client, or the transporter user itself. */
    List<JsonObject> transportersOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        String role = role(user);
        for (JsonObject t : table("transporters")) {
            if ("TRANSPORTER".equals(role) ? str(t, "username").equals(str(user, "username"))
                    : str(t, "ownerUsername").equals(str(user, "client"))) out.add(t);
        }
        return out;
    }

    List<Track.Pos> positions(String ouid) {
        List<Track.Pos> all = positions.getOrDefault(ouid, Collections.emptyList());
        long now = now();
        List<Track.Pos> out = new ArrayList<>();
        for (Track.Pos p : all) {
            if (p.t <= now) out.add(p);
        }
        return out;
    }

    Track.Pos byRefk(int refk) {
        for (List<Track.Pos> rows : positions.values()) {
            for (Track.Pos p : rows) {
                if (p.refk == refk && p.t <= now()) return p;
            }
        }
        return null;
    }

    // ---- places ----

    /** The nearest named place: its name within 1.5 km, "n km from" it within 25 km, else null. */
    String address(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject p : table("places")) {
            double d = Track.km(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (d < bestKm) {
                bestKm = d;
                best = p;
            }
        }
        if (best == null || bestKm > 25) return null;
        if (bestKm <= 1.5) return str(best, "name");
        return String.format(java.util.Locale.US, "%.1f km from %s", bestKm, str(best, "name"));
    }

    String addressOrCoordinates(double lat, double lng) {
        String a = address(lat, lng);
        return a != null ? a : String.format(java.util.Locale.US, "%.5f,%.5f", lat, lng);
    }
}
