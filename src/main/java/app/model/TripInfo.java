/*
 * Gson model of one trip as the server sends it: identifiers, vehicle and transporter data, status
 * texts, timing strings and three TripLocation objects for origin, destination and last known
 * position. Most fields get empty or zero defaults, which stay when a key is absent, but an
 * explicit JSON null replaces them, which is why the address getters check for null. The
 * coordinate getters read from lastLoc, which has no default and so needs the key present.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TripInfo {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name = "";

    @SerializedName("status")
    public String status = "";

    @SerializedName("lr_number")
    public String lrNumber = "";

    @SerializedName("indent_id")
    public String indentId;

    @SerializedName("halt_time")
    public Integer haltTime = 0;

    @SerializedName("transpoter")
    public String transporter = "";

    @SerializedName("truck_number")
    public String truckNumber = "";

    @SerializedName("distance_travel")
    public Integer distanceTravel = 0;

    @SerializedName("consent_status")
    public String consentStatus = "";

    @SerializedName("phone_number")
    public String phoneNumber = "";

    /**
     * Has no default and stays null until the JSON supplies last_loc, so getLastLatitude,
     * getLastLongitude and toString need it set, while getLastAddress checks for null.
     */
    @SerializedName("last_loc")
    public TripLocation lastLoc;

    /**
     * Defaults to an empty TripLocation, so getOriginAddress returns an empty string rather than
     * null when origin is absent.
     */
    @SerializedName("origin")
    public TripLocation origin = new TripLocation();

    @SerializedName("destination")
    public TripLocation destination = new TripLocation();

    @SerializedName("start_time")
    public String startTime;

    @SerializedName("trip_status")
    public String tripStatus = "";

    @SerializedName("vh_type")
    public String vehicleType = "";

    @SerializedName("hours")
    public String hours;

    @SerializedName("eta")
    public String eta;

    @SerializedName("completion")
    public String completion = "";

    @SerializedName("trip_id")
    public String tripId;

    @SerializedName("invoice")
    public String invoice;

    @SerializedName("pod")
    public String pod = "";

    /**
     * Returns an empty string for a null destination; otherwise returns the address field, which
     * may itself be null if the JSON sent null for it.
     */
    public String getDestinationAddress() {
        if (destination == null)
            return "";
        else
            return destination.address;
    }

    public String getOriginAddress() {
        if (origin == null)
            return "";
        else
            return origin.address;
    }

    /**
     * Coordinates are stored longitude first: for loc [10.0, 20.0] this returns 20.0 and
     * getLastLongitude returns 10.0. It needs lastLoc set with at least two coordinates.
     */
    public Double getLastLatitude() {
        return lastLoc.coordinates.get(1);
    }

    public Double getLastLongitude() {
        return lastLoc.coordinates.get(0);
    }

    /**
     * Unlike the origin and destination getters, a missing last location yields the text None
     * rather than an empty string.
     */
    public String getLastAddress() {
        if (lastLoc == null) {
            return "None";
        }
        return lastLoc.address;
    }

    @Override
    public String toString() {
        // Joins the values with no separators and prints origin by its default object text before
        // its address; origin, destination and lastLoc must all be non-null.
        return indentId + "" + origin + origin.address + destination.address + name + phoneNumber + truckNumber + lastLoc.address + transporter;
    }
}
