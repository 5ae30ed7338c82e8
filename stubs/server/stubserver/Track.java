/*
 * Stored positions of the stand-in tracking server and the geometry and time helpers the reports
 * share: distances, bearings, point-in-shape tests and the app's date formats.
 */
package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Locale;

final class Track {

    /** One stored position of a vehicle's device. refk is its server id. */
    static final class Pos {
        final String ouid;
        final int refk;
        final long t;
        final double lat;
        final double lng;
        final int speed;
        final boolean ignition;
        final double fuel;
        final double temp;

        Pos(String ouid, int refk, long t, double lat, double lng, int speed, boolean ignition, double fuel, double temp) {
            this.ouid = ouid;
            this.refk = refk;
            this.t = t;
            this.lat = lat;
            this.lng = lng;
            this.speed = speed;
            this.ignition = ignition;
            this.fuel = fuel;
            this.temp = temp;
        }
    }

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter[] INPUT = {
            DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"),
            DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"),
            DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss a", Locale.US),
            DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.US),
            DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"),
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"),
    };
    private static final DateTimeFormatter[] INPUT_DATE = {
            DateTimeFormatter.ofPattern("dd/MM/yyyy"),
            DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            DateTimeFormatter.ofPattern("dd-MM-yyyy"),
    };

    private Track() {}

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double km(Pos a, Pos b) {
        return km(a.lat, a.lng, b.lat, b.lng);
    }

    /** Initial bearing from a to b in whole degrees, 0 to 359. */
    static int bearing(Pos a, Pos b) {
        if (a == null || b == null || (a.lat == b.lat && a.lng == b.lng)) return 0;
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat), dl = Math.toRadians(b.lng - a.lng);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360) % 360;
    }

    static double distance(List<Pos> run) {
        double d = 0;
        for (int i = 1; i < run.size(); i++) d += km(run.get(i - 1), run.get(i));
        return d;
    }

    /** Ray casting over a ring of [lat, lng] vertices. */
    static boolean inPolygon(double lat, double lng, double[][] ring) {
        boolean in = false;
        for (int i = 0, j = ring.length - 1; i < ring.length; j = i++) {
            double yi = ring[i][0], xi = ring[i][1], yj = ring[j][0], xj = ring[j][1];
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    static String format(long t, ZoneId zone) {
        return DATE_TIME.format(Instant.ofEpochMilli(t).atZone(zone));
    }

    static String formatDate(long t, ZoneId zone) {
        return DATE.format(Instant.ofEpochMilli(t).atZone(zone));
    }

    /** "HH:mm" of a duration in milliseconds, hours not wrapped at 24. */
    static String hoursMinutes(long ms) {
        long min = Math.max(0, ms) / 60000;
        return String.format(Locale.US, "%02d:%02d", min / 60, min % 60);
    }

    /** Parses a date time in one of the app's formats; a bare date means its start of day. */
    static long parse(String text, ZoneId zone) {
        String s = text.trim();
        for (DateTimeFormatter f : INPUT) {
            try {
                return LocalDateTime.parse(s, f).atZone(zone).toInstant().toEpochMilli();
            } catch (DateTimeParseException ignored) {
                // next format
            }
        }
        for (DateTimeFormatter f : INPUT_DATE) {
            try {
                return LocalDate.parse(s, f).atStartOfDay(zone).toInstant().toEpochMilli();
            } catch (DateTimeParseException ignored) {
                // next format
            }
        }
        throw new ApiError(400, 400, "Invalid date: " + text);
    }

    /**
     * The app's dateRange "dd/MM/yyyy HH:mm - dd/MM/yyyy HH:mm" as {from, to} in epoch ms. With no
     * range the caller's current day up to now is used; a bare end date runs to its end of day.
     */
    static long[] range(String dateRange, ZoneId zone, long now) {
        if (dateRange == null || dateRange.isBlank()) {
            long start = Instant.ofEpochMilli(now).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli();
            return new long[] {start, now};
        }
        int cut = dateRange.indexOf(" - ");
        String a = cut < 0 ? dateRange : dateRange.substring(0, cut);
        String b = cut < 0 ? null : dateRange.substring(cut + 3);
        long from = parse(a, zone);
        long to;
        if (b == null) {
            to = from + 86_400_000L - 1;
        } else {
            to = parse(b, zone);
            if (b.trim().length() <= 10) to += 86_400_000L - 1;
        }
        if (to < from) throw new ApiError(400, 400, "The end of the date range is before its start");
        return new long[] {from, to};
    }

    static long startOfDay(long t, ZoneId zone) {
        return Instant.ofEpochMilli(t).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli();
    }

    static long at(LocalDate day, String hhmm, ZoneId zone) {
        return day.atTime(LocalTime.parse(hhmm)).atZone(zone).toInstant().toEpochMilli();
    }
}
