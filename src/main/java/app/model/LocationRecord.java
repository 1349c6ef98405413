/*
 * Gson model for one location reading: a phone number, a place text, latitude, longitude and the
 * time recorded. Its boxed fields stay null when their key is absent from the JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class LocationRecord {
    @SerializedName("phone_number")
    public Long phoneNumber;
    @SerializedName("location")
    public String location;
    @SerializedName("latitude")
    public Double latitude;
    @SerializedName("longitude")
    public Double longitude;
    @SerializedName("time_recorded")
    public String timeRecorded;
}
