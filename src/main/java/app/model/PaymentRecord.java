/*
 * Gson model of one payment entry: its id, amount, description, timestamp and a paid flag.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PaymentRecord {

    @SerializedName("payment_id")
    public String paymentId;

    @SerializedName("amount")
    public String amount;

    @SerializedName("description")
    public String description;

    @SerializedName("timestamp")
    public String timestamp;
    /**
     * Starts false; Gson builds the object through the implicit no-argument constructor, so the
     * value stays false when is_paid is absent.
     */
    @SerializedName("is_paid")
    public boolean paid=false;

    @Override
    public String toString() {

        // Prints only the id, amount and description; the timestamp and paid flag are left out.
        return "PaymentHistory{" +
                "payment_id='" + paymentId + '\'' +
                ", amount=" + amount +
                ", description='" + description + '\'' +
                '}';
    }
}
