/*
 * Wraps the generic type JSONArray in a Gson TypeToken for runtime type lookup.
 */
package app.db;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

public final class JsonArrayTypeToken extends TypeToken<JSONArray> {
}
