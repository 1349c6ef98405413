package app.remote;

import android.content.Context;
import android.net.Uri;

import com.android.volley.toolbox.HurlStack;

/**
 * Sends every request to the server named by the preference "server_url", keeping the path and
 * query; an empty or missing setting leaves the URL unchanged.
 */
public final class ServerUrlRewriter implements HurlStack.UrlRewriter {
    private final Context context;

    public ServerUrlRewriter(Context context) {
        this.context = context;
    }

    @Override
    public String rewriteUrl(String originalUrl) {
        String base = PrefsUtil.getPrefStringOrNull(context, "server_url");
        if (base == null || base.isEmpty()) {
            return originalUrl;
        }
        Uri uri = Uri.parse(originalUrl);
        // Encoded forms are kept so escapes in the path and query are not decoded and re-encoded.
        String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
        // The base loses its trailing slashes because the path starts with one; the scheme, host
        // and fragment of the original are dropped.
        return base.replaceAll("/+$", "") + uri.getEncodedPath() + query;
    }
}
