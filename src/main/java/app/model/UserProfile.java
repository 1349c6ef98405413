/*
 * Gson model of a user's profile and account data, including identity documents, company, bank,
 * role, KYC state and push token, all kept as strings. toString joins a few of these fields into
 * one text.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {


    @SerializedName("name")
    public String name;
    @SerializedName("city")
    public String city;
    @SerializedName("address")
    public String address;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("email")
    public String email;

    @SerializedName("driver_license")
    public String drivingLicense;

    @SerializedName("Aadhar_card")
    public String aadharCard;

    @SerializedName("profile_photo")
    public String profilePhoto;


    @SerializedName("vehicleNo")
    public String vehicleNo;

    @SerializedName("comp_name")
    public String compName;

    @SerializedName("pan")
    public String pan;

    @SerializedName("bank")
    public String bank;
    @SerializedName("application_age")
    public String applicationAge;
    @SerializedName("role")
    public String role;
    @SerializedName("video_kyc")
    public String videoKyc;
    @SerializedName("fcm_token")
    public String fcmToken;

    /**
     * Empty no-argument constructor; Gson can use it, so fields start null and stay null for keys
     * absent from the JSON.
     */
    public UserProfile() {

    }


    @Override
    public String toString() {

        // Appends name, phone number, vehicle number, city and address in that order with no
        // separators, skipping nulls. Name A and city B alone give AB, and all nulls give an empty
        // string.
        StringBuilder stringBuilder = new StringBuilder();

        if(name != null)
            stringBuilder.append(name);

        if (phoneNumber != null)
            stringBuilder.append(phoneNumber);

        if (vehicleNo != null){
            stringBuilder.append(vehicleNo);
        }

        if (city != null)
            stringBuilder.append(city);

        if(address != null)
        stringBuilder.append(address);


        return stringBuilder.toString();
    }

}
