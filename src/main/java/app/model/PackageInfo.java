/*
 * Gson model of one package offer, with its id, name, amount, description and validity all kept as
 * strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PackageInfo {
    @SerializedName("package_id")
    public String packageId;

    @SerializedName("name")
    public String name;

    @SerializedName("amount")
    public String amount;

    @SerializedName("description")
    public String description;

    @SerializedName("validity")
    public String validity;

    @Override
    public String toString() {
        // Builds a debug text labelled Packages; validity is left out and amount is printed
        // unquoted, so a null amount prints as null.
        return "Packages{" +
                "package_id='" + packageId + '\'' +
                ", name='" + name + '\'' +
                ", amount=" + amount +
                ", description='" + description + '\'' +
                '}';
    }
}
