/*
 * Everything the stand-in tracking server derives from stored positions: a vehicle's live status,
 * its runs of one state (running, idle, stopped, overspeed, unreachable), stops, fuel events and
 * the totals the report endpoints return. Durations are in seconds, distances in kilometres.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class Reports {

    static final String RUNNING = "Ignition on";
    static final String STOPPED = "Ignition off";
    static final String IDLE = "Idle";
    static final String OVERSPEED = "Overspeed";
    static final String UNREACHABLE = "Unreachable";
    static final String NEW = "New";
    static final String INACTIVE = "inactive";
    static final double FUEL_EVENT_LITRES = 5;

    private final Store s;

    Reports(Store store) {
        this.s = store;
    }

    /** One stretch of time in a single state, with the positions at both of its ends and between. */
    static final class Run {
        final String state;
        final List<Track.Pos> pts = new ArrayList<>();
        double km;
        int maxSpeed;

        Run(String state) {
            this.state = state;
        }

        long start() {
            return pts.get(0).t;
        }

        long end() {
            return pts.get(pts.size() - 1).t;
        }

        long seconds() {
            return (end() - start()) / 1000;
        }

        Track.Pos first() {
            return pts.get(0);
        }

        Track.Pos last() {
            return pts.get(pts.size() - 1);
        }

        boolean moving() {
            return RUNNING.equals(state) || OVERSPEED.equals(state);
        }
    }

    /** One rise (fill) or drop while parked (theft) of the fuel level. */
    static final class FuelEvent {
        final boolean fill;
        final Track.Pos before;
        final Track.Pos after;

        FuelEvent(boolean fill, Track.Pos before, Track.Pos after) {
            this.fill = fill;
            this.before = before;
            this.after = after;
        }

        double litres() {
            return Math.abs(after.fuel - before.fuel);
        }
    }

    static String code(String state) {
        switch (state) {
            case RUNNING: return "srt";
            case STOPPED: return "stp";
            case IDLE: return "idl";
            case OVERSPEED: return "ovr";
            case UNREACHABLE: return "unr";
            default: return state;
        }
    }

    private long unreachableMs() {
        return s.setting("unreachableMinutes", 120) * 60_000L;
    }

    /** The state of the interval from p to the next position (or to now when p is the latest). */
    String classify(Track.Pos p, Track.Pos next, JsonObject v) {
        long gap = (next == null ? s.now() : next.t) - p.t;
        if (gap > unreachableMs()) return UNREACHABLE;
        if (!p.ignition) return STOPPED;
        if (p.speed < 3) return IDLE;
        if (p.speed > Store.num(v, "overspeed", 80)) return OVERSPEED;
        return RUNNING;
    }

    List<Track.Pos> window(String ouid, long from, long to) {
        List<Track.Pos> out = new ArrayList<>();
        for (Track.Pos p : s.positions(ouid)) {
            if (p.t >= from && p.t <= to) out.add(p);
        }
        return out;
    }

    /** The stored position that follows p (up to now), or null. */
    Track.Pos after(Track.Pos p) {
        for (Track.Pos q : s.positions(p.ouid)) {
            if (q.t > p.t) return q;
        }
        return null;
    }

    List<Run> runs(JsonObject v, long from, long to) {
        List<Track.Pos> ps = window(Store.str(v, "ouid"), from, to);
        List<Run> out = new ArrayList<>();
        Run cur = null;
        for (int i = 0; i + 1 < ps.size(); i++) {
            Track.Pos a = ps.get(i), b = ps.get(i + 1);
            String state = classify(a, b, v);
            if (cur == null || !cur.state.equals(state)) {
                cur = new Run(state);
                cur.pts.add(a);
                out.add(cur);
            }
            cur.pts.add(b);
            if (!UNREACHABLE.equals(state)) cur.km += Track.km(a, b);
            cur.maxSpeed = Math.max(cur.maxSpeed, a.speed);
        }
        return out;
    }

    /** Stops: neighbouring stopped and idle runs joined, kept when at least stopMinutes long. */
    List<Run> stops(List<Run> runs) {
        List<Run> out = new ArrayList<>();
        long min = s.setting("stopMinutes", 5) * 60L;
        Run cur = null;
        for (Run r : runs) {
            boolean still = STOPPED.equals(r.state) || IDLE.equals(r.state);
            if (still && cur != null) {
                cur.pts.addAll(r.pts.subList(1, r.pts.size()));
                cur.km += r.km;
                cur.maxSpeed = Math.max(cur.maxSpeed, r.maxSpeed);
            } else if (still) {
                cur = new Run(r.state);
                cur.pts.addAll(r.pts);
                cur.km = r.km;
                cur.maxSpeed = r.maxSpeed;
            }
            if (!still || r == runs.get(runs.size() - 1)) {
                if (cur != null && cur.seconds() >= min) out.add(cur);
                cur = null;
            }
        }
        return out;
    }

    List<FuelEvent> fuelEvents(List<Track.Pos> ps) {
        List<FuelEvent> out = new ArrayList<>();
        for (int i = 0; i + 1 < ps.size(); i++) {
            Track.Pos a = ps.get(i), b = ps.get(i + 1);
            double d = b.fuel - a.fuel;
            if (d > FUEL_EVENT_LITRES) out.add(new FuelEvent(true, a, b));
            else if (d < -FUEL_EVENT_LITRES && !a.ignition) out.add(new FuelEvent(false, a, b));
        }
        return out;
    }

    /** Litres burnt: every drop of the level except the drops counted as thefts. */
    double fuelConsumed(List<Track.Pos> ps) {
        double used = 0;
        for (int i = 0; i + 1 < ps.size(); i++) {
            Track.Pos a = ps.get(i), b = ps.get(i + 1);
            double d = b.fuel - a.fuel;
            if (d < 0 && !(d < -FUEL_EVENT_LITRES && !a.ignition)) used -= d;
        }
        return used;
    }

    boolean hasSensor(JsonObject v, String sensor) {
        JsonArray a = v.getAsJsonArray("sensors");
        return a != null && a.contains(new com.google.gson.JsonPrimitive(sensor));
    }

    /** A lapsed subscription makes a vehicle inactive when its transporter deactivates vehicles. */
    boolean active(JsonObject v) {
        if (v.has("active") && !v.get("active").getAsBoolean()) return false;
        String due = Store.str(v, "subscriptionDue");
        if (due == null) return true;
        LocalDate dueDay = LocalDate.parse(due, Track.DATE);
        LocalDate today = Instant.ofEpochMilli(s.now()).atZone(s.zone).toLocalDate();
        return !(dueDay.isBefore(today) && Store.bool(s.transporter(Store.str(v, "transporterUsername")), "inactiveVehicle"));
    }

    String geofenceAt(double lat, double lng) {
        for (JsonObject g : s.table("geofences")) {
            if (inside(g, lat, lng)) return Store.str(g, "name");
        }
        return null;
    }

    static boolean inside(JsonObject g, double lat, double lng) {
        JsonArray pts = g.getAsJsonArray("points");
        if (pts == null || pts.size() == 0) return false;
        if ("CIRCLE".equals(Store.str(g, "geometryType"))) {
            JsonObject c = pts.get(0).getAsJsonObject();
            return Track.km(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble()) * 1000 <= Store.num(g, "radius", 0);
        }
        double[][] ring = new double[pts.size()][];
        for (int i = 0; i < pts.size(); i++) {
            JsonObject p = pts.get(i).getAsJsonObject();
            ring[i] = new double[] {p.get("lat").getAsDouble(), p.get("lng").getAsDouble()};
        }
        return Track.inPolygon(lat, lng, ring);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from != null && from.has(k)) to.add(k, from.get(k).deepCopy());
        }
    }

    /** The vehicle's stored details in VehicleData's field names, without live data. */
    JsonObject vehicleData(JsonObject v) {
        JsonObject o = new JsonObject();
        copy(v, o, "ouid", "vehicleNo", "alias", "vehicleType", "transporterUsername", "chassisNumber", "motorNumber", "driverName",
                "driverPhoneNo", "mileage", "overspeed", "remark", "extraRemark", "loadingStatus", "lockFromApi", "lockEnable",
                "acCompatible", "maxTankCapacity", "operator", "clientUsername", "subscriptionStart", "subscriptionDue");
        o.addProperty("vehicleId", Store.str(v, "ouid"));
        JsonObject can = s.find("canData", "ouid", Store.str(v, "ouid"));
        if (can != null) o.add("canMeta", can.get("canMeta"));
        JsonObject device = s.find("devices", "id", Store.str(v, "deviceId"));
        if (device != null) {
            o.addProperty("imei", Store.str(device, "imei"));
            o.addProperty("simNo", Store.str(device, "simno"));
            o.addProperty("deviceType", Store.str(device, "deviceType"));
            if (device.has("password")) o.addProperty("devicePassword", Store.str(device, "password"));
            JsonObject video = device.getAsJsonObject("videoDevice");
            if (video != null) {
                o.addProperty("videoDeviceImei", Store.str(video, "videoImei"));
                o.addProperty("videoDeviceType", Store.str(video, "videoType"));
                o.addProperty("videoDeviceUsrName", Store.str(video, "userName"));
            }
        }
        JsonObject t = s.transporter(Store.str(v, "transporterUsername"));
        if (t != null) {
            o.addProperty("company", Store.str(t, "organisation"));
            o.addProperty("transporterTz", Store.str(t, "timeZone"));
        }
        o.addProperty("analog", v.has("sensors") && v.getAsJsonArray("sensors").size() > 0);
        o.addProperty("active", active(v));
        return o;
    }

    /** VehicleData with the live status computed from the latest position at or before now. */
    JsonObject live(JsonObject v, ZoneId zone) {
        JsonObject o = vehicleData(v);
        String ouid = Store.str(v, "ouid");
        List<Track.Pos> ps = s.positions(ouid);
        boolean active = active(v);
        long now = s.now();
        o.addProperty("lock", lastLockIsLock(ouid));
        o.addProperty("odometer", (long) (Store.num(v, "odometer", 0) + Track.distance(ps)));
        if (ps.isEmpty()) {
            o.addProperty("state", active ? NEW : INACTIVE);
            o.addProperty("todayKm", 0);
            o.addProperty("todayDu", "00:00");
            o.addProperty("todayFuelConsumed", 0.0);
            return o;
        }
        Track.Pos last = ps.get(ps.size() - 1);
        Track.Pos prev = ps.size() > 1 ? ps.get(ps.size() - 2) : null;
        String state = classify(last, null, v);
        long since = last.t;
        if (!UNREACHABLE.equals(state)) {
            for (int i = ps.size() - 2; i >= 0 && classify(ps.get(i), ps.get(i + 1), v).equals(state); i--) since = ps.get(i).t;
        }
        o.addProperty("state", active ? state : INACTIVE);
        o.addProperty("since", Track.format(since, zone));
        o.addProperty("elapsedTime", Track.hoursMinutes(now - since));
        o.addProperty("lastUpdated", Track.format(last.t, zone));
        o.addProperty("lat", last.lat);
        o.addProperty("lng", last.lng);
        o.addProperty("speed", UNREACHABLE.equals(state) ? 0 : last.speed);
        o.addProperty("ignition", last.ignition);
        o.addProperty("ac", last.ignition && Store.bool(v, "acCompatible"));
        o.addProperty("direction", Track.bearing(prev, last));
        o.addProperty("address", s.addressOrCoordinates(last.lat, last.lng));
        String poi = geofenceAt(last.lat, last.lng);
        if (poi != null) o.addProperty("poi", poi);

        long dayStart = Track.startOfDay(now, zone);
        List<Track.Pos> today = window(ouid, dayStart, now);
        List<Run> todayRuns = runs(v, dayStart, now);
        long onSeconds = 0;
        for (Run r : todayRuns) {
            if (r.moving() || IDLE.equals(r.state)) onSeconds += r.seconds();
        }
        o.addProperty("todayKm", (int) Math.round(Track.distance(today)));
        o.addProperty("todayDu", Track.hoursMinutes(onSeconds * 1000));
        o.addProperty("todayFuelConsumed", Track.round(fuelConsumed(today), 2));

        List<Run> all = runs(v, 0, now);
        List<Run> stops = stops(all);
        if (STOPPED.equals(state) || IDLE.equals(state)) {
            o.addProperty("stoppageHaltTime", Track.hoursMinutes(now - since));
        }
        if (!stops.isEmpty() && (RUNNING.equals(state) || OVERSPEED.equals(state))) {
            Run lastStop = stops.get(stops.size() - 1);
            long end = lastStop.end();
            o.addProperty("durationFromLastStop", Track.hoursMinutes(now - end));
            o.addProperty("distanceFromLastStop", String.format(java.util.Locale.US, "%.1f",
                    Track.distance(window(ouid, end, now))));
        }

        JsonObject sensor = new JsonObject();
        if (hasSensor(v, "fuel")) sensor.addProperty("fuel", last.fuel);
        if (hasSensor(v, "temp")) sensor.addProperty("temp", last.temp);
        if (sensor.size() > 0) o.add("sensor", sensor);

        boolean reachable = !UNREACHABLE.equals(state);
        JsonObject meta = new JsonObject();
        JsonArray pLoc = new JsonArray();
        pLoc.add(prev != null ? prev.lng : last.lng);
        pLoc.add(prev != null ? prev.lat : last.lat);
        meta.add("pLoc", pLoc);
        meta.addProperty("battery", reachable ? (last.ignition ? 5 : 4) : 0);
        meta.addProperty("e_battery", reachable ? 100 : 0);
        meta.addProperty("eBattery", reachable ? 100 : 0);
        meta.addProperty("gsmSignals", reachable ? 4 : 0);
        meta.addProperty("satellites", reachable ? 10 : 0);
        meta.addProperty("panic", panicOn(ouid));
        meta.addProperty("parked", Store.bool(v, "parked"));
        meta.addProperty("tempered", false);
        meta.addProperty("batteryConnected", reachable);
        o.add("terminalPacketMeta", meta);
        return o;
    }

    private boolean lastLockIsLock(String ouid) {
        boolean locked = false;
        for (JsonObject e : s.table("lockEvents")) {
            if (ouid.equals(Store.str(e, "ouid"))) locked = "lock".equalsIgnoreCase(Store.str(e, "requestType"));
        }
        return locked;
    }

    private boolean panicOn(String ouid) {
        boolean on = false;
        for (JsonObject e : s.table("sensorEvents")) {
            if (!ouid.equals(Store.str(e, "ouid"))) continue;
            String type = Store.str(e, "type");
            if ("PANIC".equals(type)) on = true;
            else if ("PANIC_OFF".equals(type)) on = false;
        }
        return on;
    }

    // ---- report rows ----

    JsonObject statusRow(JsonObject v, Run r, ZoneId zone) {
        JsonObject o = new JsonObject();
        Track.Pos a = r.first(), b = r.last();
        o.addProperty("ouid", Store.str(v, "ouid"));
        o.addProperty("vehicleNo", Store.str(v, "vehicleNo"));
        o.addProperty("vehicleStatus", r.state);
        o.addProperty("status", r.state);
        o.addProperty("startDateTime", Track.format(r.start(), zone));
        o.addProperty("endDateTime", Track.format(r.end(), zone));
        o.addProperty("time", Track.format(r.start(), zone));
        o.addProperty("duration", r.seconds());
        o.addProperty("distance", Track.round(r.km, 2));
        o.addProperty("speed", r.maxSpeed);
        o.addProperty("averageSpeed", r.seconds() > 0 ? Track.round(r.km / (r.seconds() / 3600.0), 1) : 0);
        o.addProperty("consumedFuel", Track.round(fuelConsumed(r.pts), 2));
        o.addProperty("startAddress", s.addressOrCoordinates(a.lat, a.lng));
        o.addProperty("endAddress", s.addressOrCoordinates(b.lat, b.lng));
        o.addProperty("address", s.addressOrCoordinates(a.lat, a.lng));
        String poi = geofenceAt(a.lat, a.lng);
        if (poi != null) o.addProperty("sPoi", poi);
        o.addProperty("startLocation", a.lat + "," + a.lng);
        o.addProperty("endLocation", b.lat + "," + b.lng);
        o.addProperty("latitude", a.lat);
        o.addProperty("longitude", a.lng);
        o.addProperty("directionDegree", Track.bearing(a, r.pts.size() > 1 ? r.pts.get(1) : a));
        o.addProperty("refk", a.refk);
        return o;
    }

    /** TravelSummaryRecord totals of one vehicle over [from, to]. */
    JsonObject travelSummary(JsonObject v, long from, long to, ZoneId zone) {
        List<Run> runs = runs(v, from, to);
        List<Track.Pos> ps = window(Store.str(v, "ouid"), from, to);
        long running = 0, idle = 0, stop = 0, over = 0, inactive = 0;
        double km = 0;
        int max = 0;
        for (Run r : runs) {
            km += r.km;
            max = Math.max(max, r.maxSpeed);
            switch (r.state) {
                case RUNNING: running += r.seconds(); break;
                case OVERSPEED: running += r.seconds(); over += r.seconds(); break;
                case IDLE: idle += r.seconds(); break;
                case STOPPED: stop += r.seconds(); break;
                default: inactive += r.seconds();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("ouid", Store.str(v, "ouid"));
        o.addProperty("vehicleNo", Store.str(v, "vehicleNo"));
        o.addProperty("vehileNo", Store.str(v, "vehicleNo"));
        o.addProperty("vehicleType", Store.str(v, "vehicleType"));
        o.addProperty("totalDistance", Track.round(km, 2));
        o.addProperty("maxSpeed", max);
        // TravelSummaryRecord holds the average speed as a whole number.
        o.addProperty("averageSpeed", running > 0 ? Math.round(km / (running / 3600.0)) : 0);
        o.addProperty("runningDuration", running);
        o.addProperty("idleDuration", idle);
        o.addProperty("stopDuration", stop);
        o.addProperty("ovrSpdDuration", over);
        o.addProperty("inactiveDuration", inactive);
        o.addProperty("totalDuration", running + idle + stop + inactive);
        o.addProperty("stopCount", stops(runs).size());
        o.addProperty("totalFuelConsumed", Track.round(fuelConsumed(ps), 2));
        if (!ps.isEmpty()) {
            Track.Pos a = ps.get(0), b = ps.get(ps.size() - 1);
            o.addProperty("startAddress", s.addressOrCoordinates(a.lat, a.lng));
            o.addProperty("endAddress", s.addressOrCoordinates(b.lat, b.lng));
            o.add("startLocFirst", latLng(a));
            o.add("endLocLast", latLng(b));
            o.addProperty("startTime", Track.format(a.t, zone));
            o.addProperty("endTime", Track.format(b.t, zone));
        }
        return o;
    }

    static JsonArray latLng(Track.Pos p) {
        JsonArray a = new JsonArray();
        a.add(p.lat);
        a.add(p.lng);
        return a;
    }

    JsonObject stopRow(Run r, int number, ZoneId zone) {
        JsonObject o = new JsonObject();
        Track.Pos p = r.first();
        o.addProperty("number", number);
        o.addProperty("arrivalTime", Track.format(r.start(), zone));
        o.addProperty("departureTime", Track.format(r.end(), zone));
        o.addProperty("duration", r.seconds());
        o.addProperty("stoppageHaltTime", Track.hoursMinutes(r.seconds() * 1000));
        o.addProperty("address", s.addressOrCoordinates(p.lat, p.lng));
        o.addProperty("lat", p.lat);
        o.addProperty("lng", p.lng);
        o.add("location", latLng(p));
        String poi = geofenceAt(p.lat, p.lng);
        if (poi != null) o.addProperty("poi", poi);
        o.addProperty("status", r.state);
        return o;
    }

    /** Day starts (local midnight) from the one holding from up to the one holding to. */
    static List<Long> days(long from, long to, ZoneId zone) {
        List<Long> out = new ArrayList<>();
        for (long d = Track.startOfDay(from, zone); d <= to; d = Instant.ofEpochMilli(d).atZone(zone).plusDays(1).toInstant().toEpochMilli()) {
            out.add(d);
        }
        return out;
    }

    static long nextDay(long day, ZoneId zone) {
        return Instant.ofEpochMilli(day).atZone(zone).plusDays(1).toInstant().toEpochMilli();
    }

    /** Route points with cumulative distance and, on the first point of each stop, its StoppageModel. */
    JsonArray route(JsonObject v, long from, long to, ZoneId zone) {
        List<Track.Pos> ps = window(Store.str(v, "ouid"), from, to);
        List<Run> runs = runs(v, from, to);
        List<Run> stops = stops(runs);
        JsonArray out = new JsonArray();
        double total = 0;
        int stopNo = 0;
        long lastDeparture = ps.isEmpty() ? 0 : ps.get(0).t;
        double kmAtLastDeparture = 0;
        for (int i = 0; i < ps.size(); i++) {
            Track.Pos p = ps.get(i);
            Track.Pos next = i + 1 < ps.size() ? ps.get(i + 1) : after(p);
            if (i > 0) total += Track.km(ps.get(i - 1), p);
            JsonObject c = new JsonObject();
            c.addProperty("latitude", p.lat);
            c.addProperty("longitude", p.lng);
            String address = s.address(p.lat, p.lng);
            c.addProperty("address", address != null && !address.contains(" km from ") ? address : "Not found");
            c.addProperty("refk", p.refk);
            c.addProperty("added", Track.format(p.t, zone));
            c.addProperty("speed", p.speed);
            c.addProperty("directionDegree", Track.bearing(i > 0 ? ps.get(i - 1) : p, i + 1 < ps.size() ? next : p));
            c.addProperty("totalDistance", Track.round(total, 2));
            c.addProperty("totalDuration", (p.t - ps.get(0).t) / 1000);
            String state = classify(p, next, v);
            c.addProperty("vehicleStatus", state);
            c.addProperty("status", state);
            c.addProperty("ignition", p.ignition);
            for (Run r : stops) {
                if (r.start() == p.t) {
                    stopNo++;
                    JsonObject m = new JsonObject();
                    m.addProperty("number", stopNo);
                    m.addProperty("arrivalTime", Track.format(r.start(), zone));
                    m.addProperty("departureTime", Track.format(r.end(), zone));
                    m.addProperty("stoppageHaltTime", Track.hoursMinutes(r.seconds() * 1000));
                    m.addProperty("durationFromPrevious", Track.hoursMinutes(r.start() - lastDeparture));
                    m.addProperty("distanceFromPrevious", Track.round(total - kmAtLastDeparture, 2));
                    double h = (r.start() - lastDeparture) / 3_600_000.0;
                    m.addProperty("averageSpeed", h > 0 ? (int) Math.round((total - kmAtLastDeparture) / h) : 0);
                    String poi = geofenceAt(p.lat, p.lng);
                    if (poi != null) m.addProperty("poi", poi);
                    c.add("stoppageModel", m);
                    lastDeparture = r.end();
                    kmAtLastDeparture = total + r.km;
                }
            }
            out.add(c);
        }
        return out;
    }

    /** Stored events of a table for the given vehicles within [from, to], by their "added" time. */
    List<JsonObject> events(String table, List<String> ouids, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.table(table)) {
            if (!ouids.contains(Store.str(e, "ouid"))) continue;
            long t = Track.parse(Store.str(e, "added"), s.zone);
            if (t >= from && t <= to && t <= s.now()) out.add(e);
        }
        return out;
    }

    /** Notifications of a vehicle: the stored ones plus those its positions raise, newest first. */
    List<JsonObject> notifications(JsonObject v, ZoneId zone) {
        String ouid = Store.str(v, "ouid");
        List<JsonObject> out = new ArrayList<>();
        List<long[]> order = new ArrayList<>();
        for (JsonObject n : s.table("notifications")) {
            if (!ouid.equals(Store.str(n, "ouid"))) continue;
            long t = Track.parse(Store.str(n, "notiTime"), s.zone);
            if (t > s.now()) continue;
            JsonObject c = n.deepCopy();
            c.addProperty("notiTime", Track.format(t, zone));
            out.add(c);
            order.add(new long[] {t, out.size() - 1});
        }
        List<Track.Pos> ps = s.positions(ouid);
        String inside = null;
        for (int i = 0; i < ps.size(); i++) {
            Track.Pos p = ps.get(i);
            Track.Pos prev = i > 0 ? ps.get(i - 1) : null;
            String where = geofenceAt(p.lat, p.lng);
            if (prev != null && prev.ignition != p.ignition) {
                add(out, order, v, p, p.ignition ? 2 : 3, p.ignition ? "Ignition on" : "Ignition off", zone);
            }
            if (p.speed > Store.num(v, "overspeed", 80) && (prev == null || prev.speed <= Store.num(v, "overspeed", 80))) {
                JsonObject n = add(out, order, v, p, 1, "Overspeed " + p.speed + " km/h", zone);
                n.addProperty("overSpeed", String.valueOf(p.speed));
            }
            if (prev != null && (where == null ? inside != null : !where.equals(inside))) {
                if (inside != null) add(out, order, v, p, 21, "Exited " + inside, zone);
                if (where != null) add(out, order, v, p, 20, "Entered " + where, zone);
            }
            inside = where;
            if (prev != null && p.fuel - prev.fuel > FUEL_EVENT_LITRES) {
                JsonObject n = add(out, order, v, p, 60, "Fuel filled", zone);
                n.addProperty("fuelQty", Track.round(p.fuel - prev.fuel, 1));
            } else if (prev != null && prev.fuel - p.fuel > FUEL_EVENT_LITRES && !prev.ignition) {
                JsonObject n = add(out, order, v, p, 61, "Fuel drained", zone);
                n.addProperty("fuelQty", Track.round(prev.fuel - p.fuel, 1));
            }
        }
        order.sort((a, b) -> Long.compare(b[0], a[0]));
        List<JsonObject> sorted = new ArrayList<>();
        for (long[] o : order) sorted.add(out.get((int) o[1]));
        return sorted;
    }

    private JsonObject add(List<JsonObject> out, List<long[]> order, JsonObject v, Track.Pos p, int type, String message, ZoneId zone) {
        JsonObject n = new JsonObject();
        n.addProperty("ouid", Store.str(v, "ouid"));
        n.addProperty("type", type);
        n.addProperty("vehicleNo", Store.str(v, "vehicleNo"));
        n.addProperty("message", Store.str(v, "vehicleNo") + ": " + message);
        n.addProperty("notiTime", Track.format(p.t, zone));
        n.addProperty("lat", p.lat);
        n.addProperty("lng", p.lng);
        n.addProperty("address", s.addressOrCoordinates(p.lat, p.lng));
        n.addProperty("driverNo", Store.str(v, "driverPhoneNo"));
        out.add(n);
        order.add(new long[] {p.t, out.size() - 1});
        return n;
    }

    /** The fuel level series downsampled to one point per interval minutes, as FuelChartReportData. */
    JsonArray fuelSeries(JsonObject v, long from, long to, int intervalMinutes, boolean temperature, ZoneId zone) {
        JsonArray out = new JsonArray();
        long step = Math.max(1, intervalMinutes) * 60_000L;
        long nextAt = Long.MIN_VALUE;
        List<Track.Pos> ps = window(Store.str(v, "ouid"), from, to);
        for (int i = 0; i < ps.size(); i++) {
            Track.Pos p = ps.get(i);
            if (p.t < nextAt) continue;
            nextAt = p.t + step;
            JsonObject o = new JsonObject();
            o.addProperty("added", Track.format(p.t, zone));
            o.addProperty("x", p.t);
            o.addProperty("y", temperature ? p.temp : p.fuel);
            o.addProperty("temp", p.temp);
            o.addProperty("rawFuelQty", p.fuel);
            o.addProperty("qty", p.fuel);
            o.addProperty("speed", p.speed);
            o.addProperty("latitude", p.lat);
            o.addProperty("longitude", p.lng);
            o.add("loc", latLng(p));
            o.addProperty("location", p.lat + "," + p.lng);
            o.addProperty("address", s.addressOrCoordinates(p.lat, p.lng));
            o.addProperty("refk", p.refk);
            o.addProperty("status", classify(p, i + 1 < ps.size() ? ps.get(i + 1) : after(p), v));
            o.addProperty("reportType", temperature ? "TEMPERATURE" : "FUEL");
            out.add(o);
        }
        return out;
    }
}
