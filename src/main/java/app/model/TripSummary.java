/*
 * Holds one trip row as plain strings and turns it into a JSON string, splitting the date-time
 * into a date and a time and trimming the halt times. All fields must be non-null before toJson is
 * called, since it calls equals and substring on them directly.
 */
package app.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TripSummary {
    public String name,vehicleNo,phoneNo,location, dateTime, locationType, haltFrom, haltTo;

    public TripSummary(String name, String vehicleNo, String phoneNo, String location, String dateTime, String locationType, String haltFrom, String haltTo) {
        this.name = name;
        this.vehicleNo = vehicleNo;
        this.phoneNo = phoneNo;
        this.location = location;
        this.dateTime = dateTime;
        this.locationType = locationType;
        this.haltFrom = haltFrom;
        this.haltTo = haltTo;
    }

    public String toJson() {
        String date = "", time = "", hFrom = "", hTo = "";

        // A non-empty dateTime must contain a space: the text before the first space becomes the
        // date with dashes turned into spaces, and the rest becomes the time. For x-y z, date is x
        // y and time is z.
        if (!dateTime.equals("")) {
            date = dateTime.substring(0, dateTime.indexOf(" "))
                    .replace("-", " ");

            time = dateTime.substring(dateTime.indexOf(" ") + 1);
        }

        // Halt times are kept only when both are non-empty. Each drops its last three characters
        // after dashes become spaces, which keeps the length unchanged, so ab-cd:ef gives ab cd.
        // Each must be at least three characters long.
        if (!haltFrom.equals("") && !haltTo.equals("")) {
            hFrom = haltFrom.replace("-", " ")
                    .substring(0, haltFrom.length() - 3);

            hTo = haltTo.replace("-", " ")
                    .substring(0, haltTo.length() - 3);
        }

        // Keys here are the output JSON names; date, time, haltFrom and haltTo hold the derived
        // values, which stay empty when their checks above fail.
        Map jsonMap = new HashMap<>();
        jsonMap.put("name", name);
        jsonMap.put("vehicleNo", vehicleNo);
        jsonMap.put("phoneNo", phoneNo);
        jsonMap.put("location", location);
        jsonMap.put("date", date);
        jsonMap.put("time", time);
        jsonMap.put("locationType", locationType);
        jsonMap.put("haltFrom", hFrom);
        jsonMap.put("haltTo", hTo);

        return new JSONObject(jsonMap).toString();
    }
}
