// Replacement of the app's backend: a stand-in written for this project, not the real service.
// Keeps users, trips, location points, consents, orders, payments, referrals and generated files
// in memory and answers every call of the app from that state.
package server;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    // The consumption report sends its dates as month-day-year, e.g. "Dec-12-2026".
    static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MMM-d-yyyy", Locale.ENGLISH);
    static final int SIGNUP_CREDIT = 50, UNIT_COST = 10, MAX_RESENDS = 3;
    static final double NEAR_KM = 0.2, ARRIVAL_KM = 0.5;
    static final long HALT_MINUTES = 10;
    private static final Pattern PAYMENT_ID = Pattern.compile("pay_[A-Za-z0-9]+");
    private static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");
    private static final Pattern REFERRER = Pattern.compile("u(?:=|%3D)(?:%2B|\\+)?(?:91)?(\\d{10})");

    private static final class User {
        String phone, name = "", email = "", company = "", fcmToken = "", referUrl = "";
        int clientId, balance, unitCost = UNIT_COST, verifyMails;
        boolean registered, verified, autoTripEnd;
    }

    private static final class Point {
        final double lat, lng;
        final String time;

        Point(double lat, double lng, String time) {
            this.lat = lat;
            this.lng = lng;
            this.time = time;
        }
    }

    private static final class Trip {
        int id;
        String tripId, owner, phone, truck, vhType, originName, destName, start, end, consentAtEnd, pod = "";
        double[] src, dest;
        final List<Point> points = new ArrayList<>();
        final List<Map<String, Object>> events = new ArrayList<>();
    }

    private static final class Consent {
        String status = "PENDING";
        int resends;
    }

    private static final class Order {
        String id, owner;
        int amount;
        boolean paid;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Trip> trips = new LinkedHashMap<>();
    private final Map<String, Consent> consents = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> payments = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> charges = new HashMap<>();
    private final List<Map<String, Object>> referrals = new ArrayList<>();
    private final List<Map<String, Object>> referralSms = new ArrayList<>();
    private final Map<String, String> shortLinks = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final Set<String> revokedTokens = new HashSet<>();
    private int nextTrip = 1, nextClient = 1001, nextOrder = 1, nextFile = 1;

    // ---- calls of the app ----

    synchronized boolean tokenAccepted(String token) {
        return token != null && !token.isEmpty() && !revokedTokens.contains(token);
    }

    /** Answers one /api call; route is the path after /api/ without slashes at the ends. Null = unknown route. */
    synchronized Map<String, Object> handle(String route, Map<String, String> p, String base) {
        boolean byPhoneNumber = route.equals("b_reg") || route.equals("b_get_user") || route.equals("export_xlsx");
        String phone = phone(byPhoneNumber ? first(p.get("phone_number"), p.get("user")) : first(p.get("user"), p.get("phone_number")));
        if (route.equals("b_reg")) {
            return register(phone, p);
        }
        if (route.equals("b_get_user")) {
            User u = users.get(phone);
            return u == null || !u.registered ? reply("status", "not_found")
                    : reply("status", "success", "client_id", u.clientId, "is_verified", u.verified, "name", u.name, "email", u.email);
        }
        if (phone.isEmpty()) {
            return reply("status", "user missing");
        }
        User u = users.computeIfAbsent(phone, this::newUser);
        if (p.get("fcm_token") != null) {
            u.fcmToken = p.get("fcm_token");
        }
        Trip trip = findTrip(u.phone, first(p.get("trip_id"), p.get("id")));
        boolean needsTrip = route.startsWith("b/trip/") && !route.equals("b/trip/create") || route.equals("b_share_trip_text");
        if (needsTrip && trip == null) {
            return reply("status", "not_found");
        }
        switch (route) {
            case "b/trips/fetch":
                return fetchTrips(u, p.get("sdate"), p.get("edate"));
            case "b/cities":
                return reply("data", "IN".equalsIgnoreCase(first(p.get("country"), "IN")) ? Places.search(p.get("query")) : List.of());
            case "b/trip/create":
                return createTrip(u, p);
            case "b/trip/fetch_history":
                return history(trip);
            case "b/trip/last_stops_update":
                return stops(trip);
            case "b/trip/timeline":
                return timeline(trip);
            case "b/trip/emergency_nearby": {
                double[] at = lastPosition(trip);
                return Places.emergency(at[0], at[1]);
            }
            case "b_share_trip_text":
                return reply("status", "True", "msg", shareText(trip, base));
            case "b/trip/delete":
                trips.remove(trip.tripId);
                return reply("status", "success");
            case "b/trip/end":
                if (trip.end == null) {
                    endTrip(trip, now(), "Trip ended");
                }
                return reply("status", "success");
            case "b/trip/upload_pod":
                return uploadPod(trip, p);
            case "m_refresh_number_status":
                return refreshNumberStatus(u, phone(p.get("phone_number")));
            case "m_resend_consent_sms":
                return resendConsent(u, phone(p.get("phone_number")));
            case "b_resend_verify_mail":
                u.verifyMails++;
                return reply("status", "success", "msg", "Verification mail sent to " + u.email);
            case "b/razor_get_order_id":
                return newOrder(u, p.get("amount"));
            case "b/razor_checkout":
                return checkout(p.get("request_id"), p.get("response"));
            case "b/payment_history":
                return reply("data", new ArrayList<>(payments.getOrDefault(u.phone, List.of())));
            case "b/export_consumption_xlsx":
                return reply("status", exportConsumption(u, p.get("sdate"), p.get("edate")));
            case "b/trips/export_xlsx":
                return reply("status", exportTrips(u));
            case "export_xlsx":
                return reply("status", exportTrip(trip, first(p.get("id"), "")));
            case "b/update_auto_trip_end":
                u.autoTripEnd = Boolean.parseBoolean(p.get("is_auto_end"));
                return reply("status", "True");
            case "b_refer":
                u.referUrl = first(p.get("refer_url"), "");
                shortLinks.put("c" + u.clientId, u.referUrl);
                return reply("refer_url", base + "/r/c" + u.clientId);
            case "b_refer_link_sms": {
                String mobile = phone(p.get("mobile"));
                if (!mobile.matches("\\d{10}")) {
                    return reply("status", "False");
                }
                referralSms.add(reply("user", u.phone, "mobile", mobile, "refer_short_url", first(p.get("refer_short_url"), ""), "time", now()));
                return reply("status", "True");
            }
            case "b_refer_submit": {
                String url = first(p.get("refer_url"), "");
                Matcher m = REFERRER.matcher(url);
                referrals.add(reply("phone_number", phone(p.get("phone_number")), "referrer", m.find() ? m.group(1) : "",
                        "refer_url", url, "fcm_token", first(p.get("fcm_token"), ""), "time", now()));
                return reply("status", "True");
            }
            default:
                return null;
        }
    }

    private Map<String, Object> register(String phone, Map<String, String> p) {
        if (phone.isEmpty()) {
            return reply("status", "phone_number missing");
        }
        User u = users.computeIfAbsent(phone, this::newUser);
        boolean first = !u.registered;
        u.name = first(p.get("name"), u.name);
        u.email = first(p.get("email"), u.email);
        u.company = first(p.get("comp_name"), u.company);
        u.fcmToken = first(p.get("fcm_token"), u.fcmToken);
        if (first) {
            u.registered = true;
            u.balance += SIGNUP_CREDIT;
        }
        return reply("status", "True", "id", u.clientId, "new_user", first ? "True" : "False");
    }

    private Map<String, Object> fetchTrips(User u, String sdate, String edate) {
        Map<String, Object> out = new LinkedHashMap<>();
        int i = 0;
        for (Trip t : ownTrips(u.phone)) {
            if (inRange(t.start, sdate, edate)) {
                out.put(String.valueOf(i++), render(t));
            }
        }
        out.put("balance", u.balance);
        out.put("unit_cost", u.unitCost);
        out.put("auto_trip_end", u.autoTripEnd);
        out.put("email", u.email);
        out.put("message", u.verified ? "verified" : "unverified");
        return out;
    }

    private Map<String, Object> createTrip(User u, Map<String, String> p) {
        String tel = phone(p.get("tel"));
        if (!tel.matches("\\d{10}")) {
            return reply("status", "invalid mobile number");
        }
        for (Trip open : ownTrips(u.phone)) {
            if (open.end == null && open.phone.equals(tel)) {
                if (!Boolean.parseBoolean(p.get("is_close_previous_trip"))) {
                    return reply("status", "already running trip exists for this number");
                }
                endTrip(open, now(), "Trip closed for a new trip");
            }
        }
        Trip t = new Trip();
        t.id = nextTrip++;
        t.tripId = "TRP" + (1000 + t.id);
        t.owner = u.phone;
        t.phone = tel;
        t.truck = first(p.get("truck_number"), "");
        t.vhType = first(p.get("vh_type"), "");
        t.originName = first(p.get("origin"), "");
        t.destName = first(p.get("destination"), "");
        t.src = coordinates(p.get("src"), t.originName);
        t.dest = coordinates(p.get("dest"), t.destName);
        t.start = now();
        trips.put(t.tripId, t);
        consent(tel).status = "PENDING";
        event(t, "Trip created", t.start);
        event(t, "Consent SMS sent to " + tel, t.start);
        if (u.balance >= u.unitCost) {
            u.balance -= u.unitCost;
            charges.computeIfAbsent(u.phone, k -> new ArrayList<>()).add(reply("date", t.start, "trip_id", t.tripId,
                    "truck_number", t.truck, "phone_number", tel, "amount", u.unitCost));
        }
        return reply("status", "true");
    }

    private Map<String, Object> history(Trip t) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < t.points.size(); i++) {
            Point pt = t.points.get(i);
            out.put(String.valueOf(i), reply("phone_number", Long.parseLong(t.phone), "location", Places.placeText(pt.lat, pt.lng),
                    "latitude", pt.lat, "longitude", pt.lng, "time_recorded", pt.time));
        }
        return out;
    }

    private Map<String, Object> stops(Trip t) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int[] h : halts(t)) {
            Point a = t.points.get(h[0]);
            Point b = t.points.get(h[1]);
            data.add(reply("duration", durationText(minutes(a.time, b.time)), "latitude", a.lat, "longitude", a.lng,
                    "vh_number", t.truck, "address", Places.placeText(a.lat, a.lng), "start_time", a.time, "leaving_time", b.time));
        }
        return reply("data", data, "org_geo", t.src[0] + "," + t.src[1], "des_geo", t.dest[0] + "," + t.dest[1]);
    }

    private Map<String, Object> timeline(Trip t) {
        Map<String, Double> perDay = new LinkedHashMap<>();
        for (int i = 0; i < t.points.size(); i++) {
            Point pt = t.points.get(i);
            double km = i == 0 ? 0 : Places.km(t.points.get(i - 1).lat, t.points.get(i - 1).lng, pt.lat, pt.lng);
            perDay.merge(parse(pt.time).format(DAY), km, Double::sum);
        }
        List<Map<String, Object>> days = new ArrayList<>();
        perDay.forEach((day, km) -> days.add(reply("date", day, "km", Math.round(km * 10) / 10.0)));
        List<Map<String, Object>> events = new ArrayList<>(t.events);
        for (int[] h : halts(t)) {
            Point a = t.points.get(h[0]);
            events.add(reply("status", "Halted " + durationText(minutes(a.time, t.points.get(h[1]).time)) + " "
                    + Places.placeText(a.lat, a.lng), "time_recorded", a.time));
        }
        events.sort(Comparator.comparing(e -> (String) e.get("time_recorded")));
        return reply("daywise_travel", days, "events", events);
    }

    private String shareText(Trip t, String base) {
        Point last = t.points.isEmpty() ? null : t.points.get(t.points.size() - 1);
        String seen = last == null ? "location not available yet" : Places.placeText(last.lat, last.lng) + " at " + last.time;
        return "Track vehicle " + t.truck + " (driver " + t.phone + "), last seen " + seen + ": " + base + "/t/" + t.tripId;
    }

    private Map<String, Object> uploadPod(Trip t, Map<String, String> p) {
        String name = first(p.get("file_name"), "pod.jpg").replaceAll("[^A-Za-z0-9._-]", "_");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(first(p.get("file_data"), ""));
        } catch (IllegalArgumentException e) {
            return reply("status", "invalid file_data");
        }
        t.pod = "pod/" + t.tripId + "_" + name;
        media.put(t.pod, bytes);
        return reply("status", "success", "pod", t.pod);
    }

    private Map<String, Object> refreshNumberStatus(User u, String driver) {
        if (u.balance < u.unitCost) {
            return reply("msg", "Insufficent Account Balance");
        }
        if (!hasDriver(u, driver)) {
            return reply("status", "not_exists", "msg", "No trip found for " + driver);
        }
        String status = consent(driver).status;
        return reply("status", status.equals("ALLOWED") ? "primary" : status, "msg", "Consent of " + driver + " is " + status);
    }

    private Map<String, Object> resendConsent(User u, String driver) {
        if (!hasDriver(u, driver)) {
            return reply("status", "not_exists");
        }
        Consent c = consent(driver);
        if (c.resends >= MAX_RESENDS) {
            return reply("status", "max_exceeds");
        }
        c.resends++;
        if (!c.status.equals("ALLOWED")) {
            c.status = "PENDING";
        }
        return reply("status", "success");
    }

    private Map<String, Object> newOrder(User u, String amountText) {
        int amount = first(amountText, "").matches("\\d+(\\.\\d*)?") ? (int) Double.parseDouble(amountText) : 0;
        if (amount <= 0) {
            return reply("status", "invalid_amount");
        }
        Order o = new Order();
        o.id = String.format("order_%06d", nextOrder++);
        o.owner = u.phone;
        o.amount = amount;
        orders.put(o.id, o);
        return reply("order_id", o.id);
    }

    private Map<String, Object> checkout(String orderId, String response) {
        Order o = orderId == null ? null : orders.get(orderId);
        if (o == null) {
            return reply("status", "invalid_order_id");
        }
        if (o.paid) {
            return reply("status", "success");
        }
        Matcher m = PAYMENT_ID.matcher(first(response, ""));
        boolean paid = m.find();
        if (paid) {
            o.paid = true;
            users.get(o.owner).balance += o.amount;
        }
        payments.computeIfAbsent(o.owner, k -> new ArrayList<>()).add(reply("payment_id", paid ? m.group() : o.id,
                "amount", o.amount, "description", paid ? "Wallet recharge" : "Wallet recharge failed",
                "timestamp", now(), "is_paid", paid));
        return reply("status", paid ? "success" : "false");
    }

    private String exportConsumption(User u, String sdate, String edate) {
        List<List<Object>> rows = new ArrayList<>();
        rows.add(List.of("Date", "Trip ID", "Vehicle", "Driver", "Amount (Rs)"));
        for (Map<String, Object> c : charges.getOrDefault(u.phone, List.of())) {
            if (inRange((String) c.get("date"), sdate, edate)) {
                rows.add(List.of(c.get("date"), c.get("trip_id"), c.get("truck_number"), c.get("phone_number"), c.get("amount")));
            }
        }
        return saveXlsx("consumption_" + u.phone, "Consumption", rows);
    }

    private String exportTrips(User u) {
        List<List<Object>> rows = new ArrayList<>();
        rows.add(List.of("Trip ID", "Vehicle", "Vehicle type", "Driver", "Origin", "Destination", "Start time",
                "Status", "Last location", "Distance (km)", "Completed at"));
        for (Trip t : ownTrips(u.phone)) {
            Map<String, Object> r = render(t);
            @SuppressWarnings("unchecked")
            Map<String, Object> last = (Map<String, Object>) r.get("last_loc");
            rows.add(List.of(t.tripId, t.truck, t.vhType, t.phone, t.originName, t.destName, t.start,
                    r.get("status"), last.get("address"), r.get("distance_travel"), r.get("completion")));
        }
        return saveXlsx("trips_" + u.phone, "Trips", rows);
    }

    private String exportTrip(Trip t, String id) {
        List<List<Object>> rows = new ArrayList<>();
        rows.add(List.of("Trip ID", t != null ? t.tripId : id));
        rows.add(List.of("Vehicle", t != null ? t.truck : ""));
        rows.add(List.of());
        rows.add(List.of("Time", "Latitude", "Longitude", "Location"));
        for (Point pt : t != null ? t.points : List.<Point>of()) {
            rows.add(List.of(pt.time, pt.lat, pt.lng, Places.placeText(pt.lat, pt.lng)));
        }
        return saveXlsx("trip_" + (t != null ? t.tripId : "unknown"), "Trip", rows);
    }

    private String saveXlsx(String prefix, String sheet, List<List<Object>> rows) {
        String stem = prefix.replaceAll("[^A-Za-z0-9_-]", "_") + "_" + nextFile++;
        media.put(stem + ".xlsx", Xlsx.write(sheet, rows));
        return stem;
    }

    // ---- hooks and reads for tests and tries ----

    synchronized void addPoint(String tripId, double lat, double lng, String timeRecorded) {
        Trip t = trips.get(tripId);
        if (t == null) {
            throw new IllegalArgumentException("unknown trip " + tripId);
        }
        String time = timeRecorded == null || timeRecorded.isEmpty() ? now() : parse(timeRecorded).format(TIME);
        if (t.points.isEmpty()) {
            event(t, "Tracking started", time);
        }
        t.points.add(new Point(lat, lng, time));
        t.points.sort(Comparator.comparing(pt -> pt.time));
        if (t.end == null && users.get(t.owner).autoTripEnd && t.dest[0] != 0
                && Places.km(lat, lng, t.dest[0], t.dest[1]) <= ARRIVAL_KM) {
            endTrip(t, time, "Trip ended on reaching destination");
        }
    }

    synchronized void answerConsent(String driverPhone, boolean allowed) {
        String driver = phone(driverPhone);
        Consent c = consent(driver);
        c.status = allowed ? "ALLOWED" : c.status.equals("ALLOWED") ? "REVOKED" : "DENIED";
        for (Trip t : trips.values()) {
            if (t.end == null && t.phone.equals(driver)) {
                event(t, "Consent " + c.status.toLowerCase(), now());
            }
        }
    }

    synchronized void revokeToken(String token) {
        revokedTokens.add(token);
    }

    synchronized void verifyEmail(String phone) {
        users.computeIfAbsent(phone(phone), this::newUser).verified = true;
    }

    synchronized Map<String, Object> user(String phone) {
        User u = users.get(phone(phone));
        return u == null ? null : reply("phone", u.phone, "name", u.name, "email", u.email, "company", u.company,
                "client_id", u.clientId, "verified", u.verified, "registered", u.registered, "auto_trip_end", u.autoTripEnd,
                "unit_cost", u.unitCost, "balance", u.balance, "fcm_token", u.fcmToken, "refer_url", u.referUrl,
                "verify_mails", u.verifyMails);
    }

    synchronized List<Map<String, Object>> trips(String ownerPhone) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Trip t : ownTrips(phone(ownerPhone))) {
            out.add(render(t));
        }
        return out;
    }

    synchronized Map<String, Object> trip(String tripId) {
        Trip t = trips.get(tripId);
        return t == null ? null : render(t);
    }

    synchronized List<Map<String, Object>> payments(String phone) {
        return new ArrayList<>(payments.getOrDefault(phone(phone), List.of()));
    }

    synchronized List<Map<String, Object>> charges(String phone) {
        return new ArrayList<>(charges.getOrDefault(phone(phone), List.of()));
    }

    synchronized List<Map<String, Object>> referrals() {
        return new ArrayList<>(referrals);
    }

    synchronized List<Map<String, Object>> referralSms() {
        return new ArrayList<>(referralSms);
    }

    synchronized String consentStatus(String driverPhone) {
        Consent c = consents.get(phone(driverPhone));
        return c == null ? null : c.status;
    }

    synchronized int consentResends(String driverPhone) {
        Consent c = consents.get(phone(driverPhone));
        return c == null ? 0 : c.resends;
    }

    synchronized byte[] media(String path) {
        return media.get(path);
    }

    synchronized String shortLink(String code) {
        return shortLinks.get(code);
    }

    // ---- trip state ----

    private Map<String, Object> render(Trip t) {
        User owner = users.get(t.owner);
        String consent = t.end != null ? t.consentAtEnd : consent(t.phone).status;
        Point last = t.points.isEmpty() ? null : t.points.get(t.points.size() - 1);
        boolean located = last != null && (t.end != null || consent.equals("ALLOWED"));
        String status;
        if (t.end != null) {
            status = "completed";
        } else if (consent.equals("DENIED") || consent.equals("REVOKED")) {
            status = "None";
        } else if (!located) {
            status = "pending";
        } else {
            Point before = t.points.size() > 1 ? t.points.get(t.points.size() - 2) : null;
            status = before != null && Places.km(before.lat, before.lng, last.lat, last.lng) <= NEAR_KM ? "stopped" : "running";
        }
        Map<String, Object> lastLoc = located
                ? location(Places.placeText(last.lat, last.lng), new double[]{last.lat, last.lng}, last.time, t.start, consent)
                : location("None", t.src, now(), t.start, consent);
        lastLoc.put("city", located ? Places.nearest(last.lat, last.lng).name : "");
        String consentStatus = consent;
        if (t.end == null && owner.balance < owner.unitCost) {
            consentStatus = "LOW BALANCE";
            lastLoc.put("address", "LOW BALANCE");
            lastLoc.put("status", "");
        }
        long haltMinutes = 0;
        for (int[] h : halts(t)) {
            haltMinutes += minutes(t.points.get(h[0]).time, t.points.get(h[1]).time);
        }
        return reply("id", t.id, "trip_id", t.tripId, "indent_id", t.tripId, "name", "", "status", status,
                "phone_number", t.phone, "truck_number", t.truck, "vh_type", t.vhType, "consent_status", consentStatus,
                "trip_status", t.end != null ? "completed" : "running", "start_time", t.start,
                "eta", t.end != null ? t.end : "",
                "hours", t.end != null ? String.format(Locale.ROOT, "%.1f", minutes(t.start, t.end) / 60.0) : "",
                "distance_travel", (int) Math.round(distanceKm(t)), "halt_time", (int) (haltMinutes / 60),
                "lr_number", "", "transpoter", "", "invoice", "", "completion", t.end != null ? t.end : "", "pod", t.pod,
                "origin", location(t.originName, t.src, t.start, t.start, ""),
                "destination", location(t.destName, t.dest, t.end != null ? t.end : "", t.start, ""),
                "last_loc", lastLoc);
    }

    private static Map<String, Object> location(String address, double[] loc, String time, String startedAt, String status) {
        return reply("address", address, "city", "", "loc", List.of(loc[0], loc[1]), "time", time,
                "started_at", startedAt, "status", status);
    }

    /** Index pairs [first, last] of runs of points within NEAR_KM of the run's first point lasting HALT_MINUTES or more. */
    private static List<int[]> halts(Trip t) {
        List<int[]> out = new ArrayList<>();
        List<Point> ps = t.points;
        for (int i = 0; i < ps.size(); ) {
            int j = i + 1;
            while (j < ps.size() && Places.km(ps.get(i).lat, ps.get(i).lng, ps.get(j).lat, ps.get(j).lng) <= NEAR_KM) {
                j++;
            }
            if (minutes(ps.get(i).time, ps.get(j - 1).time) >= HALT_MINUTES) {
                out.add(new int[]{i, j - 1});
            }
            i = j;
        }
        return out;
    }

    private static double distanceKm(Trip t) {
        double km = 0;
        for (int i = 1; i < t.points.size(); i++) {
            Point a = t.points.get(i - 1);
            Point b = t.points.get(i);
            km += Places.km(a.lat, a.lng, b.lat, b.lng);
        }
        return km;
    }

    private static double[] lastPosition(Trip t) {
        Point last = t.points.isEmpty() ? null : t.points.get(t.points.size() - 1);
        return last != null ? new double[]{last.lat, last.lng} : t.src;
    }

    private void endTrip(Trip t, String time, String event) {
        t.end = time;
        t.consentAtEnd = consent(t.phone).status;
        event(t, event, time);
    }

    private static void event(Trip t, String status, String time) {
        t.events.add(reply("status", status, "time_recorded", time));
    }

    private List<Trip> ownTrips(String owner) {
        List<Trip> out = new ArrayList<>();
        for (Trip t : trips.values()) {
            if (t.owner.equals(owner)) {
                out.add(0, t);
            }
        }
        return out;
    }

    private Trip findTrip(String owner, String id) {
        for (Trip t : ownTrips(owner)) {
            if (t.tripId.equals(id) || String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    private boolean hasDriver(User u, String driver) {
        for (Trip t : ownTrips(u.phone)) {
            if (t.phone.equals(driver)) {
                return true;
            }
        }
        return false;
    }

    private Consent consent(String driver) {
        return consents.computeIfAbsent(driver, k -> new Consent());
    }

    private User newUser(String phone) {
        User u = new User();
        u.phone = phone;
        u.clientId = nextClient++;
        return u;
    }

    // ---- small helpers ----

    private static double[] coordinates(String latLng, String placeName) {
        Matcher m = LAT_LNG.matcher(latLng == null ? "" : latLng);
        if (m.matches()) {
            return new double[]{Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
        }
        Places.City c = Places.byName(placeName);
        return c != null ? new double[]{c.lat, c.lng} : new double[]{0, 0};
    }

    private static boolean inRange(String dateTime, String sdate, String edate) {
        if (sdate == null || sdate.isEmpty()) {
            return true;
        }
        try {
            LocalDate day = parse(dateTime).toLocalDate();
            LocalDate from = day(sdate);
            LocalDate to = edate == null || edate.isEmpty() ? from : day(edate);
            return !day.isBefore(from) && !day.isAfter(to);
        } catch (RuntimeException e) {
            return true;
        }
    }

    private static LocalDate day(String text) {
        return LocalDate.parse(text, Character.isDigit(text.charAt(0)) ? DAY : MONTH_DAY);
    }

    static String phone(String raw) {
        return raw == null ? "" : raw.replace("+91", "").replaceAll("[^0-9]", "");
    }

    private static String first(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static LocalDateTime parse(String time) {
        return LocalDateTime.parse(time.split("\\.")[0], TIME);
    }

    private static long minutes(String from, String to) {
        return Duration.between(parse(from), parse(to)).toMinutes();
    }

    private static String durationText(long minutes) {
        return minutes < 60 ? minutes + " min" : minutes / 60 + " hr " + minutes % 60 + " min";
    }

    static Map<String, Object> reply(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
