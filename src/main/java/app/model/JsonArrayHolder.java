/*
 * Pairs a text label with an org.json array of items; both fields are public and start null.
 */
package app.model;

import org.json.JSONArray;

public class JsonArrayHolder {
    public String label;
    public JSONArray items;
}
