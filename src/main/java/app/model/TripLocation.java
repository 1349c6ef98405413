/*
 * Gson model of one point on a trip: an address, a city, times, a status and a coordinate list
 * stored longitude first, then latitude. Both getters index that list directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TripLocation {

    @SerializedName("id")
    public int id;

    @SerializedName("address")
    public String address = "";

    @SerializedName("city")
    public String city;

    /**
     * Holds [longitude, latitude]; a list with fewer than two entries makes getLatitude throw
     * IndexOutOfBoundsException, and an empty list makes both getters throw.
     */
    @SerializedName("loc")
    public List<Double> coordinates = new ArrayList<>();

    @SerializedName("time")
    public String time;

    @SerializedName("started_at")
    public String startedAt;

    @SerializedName("status")
    public String status;

    /**
     * Starts with no coordinates and an empty address, so a location left unfilled reports an
     * empty address string.
     */
    public TripLocation() {
        coordinates.clear();
        address = "";
    }

    public Double getLatitude() {
        return coordinates.get(1);
    }

    public Double getLongitude() {
        return coordinates.get(0);
    }
}
