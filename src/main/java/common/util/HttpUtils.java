package common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Small helpers shared by the screens: toasts, strings and maps, labelled text and row inflation.
 */
public final class HttpUtils {

    /**
     * Shows the string resource as a toast; the second context is the one the text is read from.
     */
    public static void showToast(Context context, int resId, Context textContext, int duration) {
        Toast.makeText(context, textContext.getString(resId), duration).show();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static HashMap mapOf(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static StringBuilder startLabel(String label) {
        return new StringBuilder(label);
    }

    /**
     * Appends the value to the label and shows the whole text in the view.
     */
    public static void setLabelledText(StringBuilder label, String value, TextView view) {
        label.append(value);
        view.setText(label.toString());
    }

    public static View inflateLayout(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
