// Replacement of the app's backend: a stand-in written for this project, not the real service.
// A small built-in gazetteer of Indian cities (for place names, the cities list and emergency
// contacts) and the distance math.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Places {
    static final class City {
        final String name;
        final String state;
        final double lat;
        final double lng;

        City(String name, String state, double lat, double lng) {
            this.name = name;
            this.state = state;
            this.lat = lat;
            this.lng = lng;
        }

        String label() {
            return name + ", " + state;
        }
    }

    static final List<City> CITIES = List.of(
            new City("Mumbai", "Maharashtra", 19.0760, 72.8777),
            new City("Pune", "Maharashtra", 18.5204, 73.8567),
            new City("Nagpur", "Maharashtra", 21.1458, 79.0882),
            new City("Delhi", "Delhi", 28.6139, 77.2090),
            new City("Jaipur", "Rajasthan", 26.9124, 75.7873),
            new City("Ahmedabad", "Gujarat", 23.0225, 72.5714),
            new City("Surat", "Gujarat", 21.1702, 72.8311),
            new City("Indore", "Madhya Pradesh", 22.7196, 75.8577),
            new City("Bhopal", "Madhya Pradesh", 23.2599, 77.4126),
            new City("Lucknow", "Uttar Pradesh", 26.8467, 80.9462),
            new City("Kanpur", "Uttar Pradesh", 26.4499, 80.3319),
            new City("Kolkata", "West Bengal", 22.5726, 88.3639),
            new City("Bengaluru", "Karnataka", 12.9716, 77.5946),
            new City("Chennai", "Tamil Nadu", 13.0827, 80.2707),
            new City("Coimbatore", "Tamil Nadu", 11.0168, 76.9558),
            new City("Hyderabad", "Telangana", 17.3850, 78.4867),
            new City("Visakhapatnam", "Andhra Pradesh", 17.6868, 83.2185),
            new City("Kochi", "Kerala", 9.9312, 76.2673),
            new City("Patna", "Bihar", 25.5941, 85.1376),
            new City("Guwahati", "Assam", 26.1445, 91.7362),
            new City("Chandigarh", "Chandigarh", 30.7333, 76.7794),
            new City("Ludhiana", "Punjab", 30.9010, 75.8573));

    private Places() {
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static City nearest(double lat, double lng) {
        City best = CITIES.get(0);
        for (City c : CITIES) {
            if (km(lat, lng, c.lat, c.lng) < km(lat, lng, best.lat, best.lng)) {
                best = c;
            }
        }
        return best;
    }

    static String placeText(double lat, double lng) {
        return "Near " + nearest(lat, lng).label();
    }

    static City byName(String text) {
        if (text == null) {
            return null;
        }
        for (City c : CITIES) {
            if (text.toLowerCase().contains(c.name.toLowerCase())) {
                return c;
            }
        }
        return null;
    }

    static List<Map<String, Object>> search(String query) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (City c : CITIES) {
            if (query == null || c.label().toLowerCase().contains(query.toLowerCase())) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("label", c.label());
                m.put("lat", c.lat);
                m.put("lon", c.lng);
                out.add(m);
            }
        }
        return out;
    }

    static Map<String, Object> emergency(double lat, double lng) {
        City c = nearest(lat, lng);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("hospital", facility(c.name + " Civil Hospital", "Casualty Medical Officer", "108",
                c.lat + 0.004, c.lng + 0.003));
        reply.put("police-station", facility(c.name + " City Police Station", "Station House Officer", "100",
                c.lat - 0.003, c.lng + 0.004));
        return reply;
    }

    private static Map<String, Object> facility(String name, String person, String number, double lat, double lon) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("data", Map.of("Contact Person", person, "Contact Number", number));
        m.put("coordinates", Map.of("lat", Math.round(lat * 1e6) / 1e6, "lon", Math.round(lon * 1e6) / 1e6));
        return m;
    }
}
