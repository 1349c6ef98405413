// Replacement for Fast Android Networking's request (see AndroidNetworking): a POST of form
// fields, sent through Volley, whose reply is read as a JSON object.
package com.androidnetworking.common;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {
    private final PostRequestBuilder builder;

    ANRequest(PostRequestBuilder builder) {
        this.builder = builder;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        StringRequest request = new StringRequest(Request.Method.POST, builder.url, response -> {
            try {
                listener.onResponse(new JSONObject(response));
            } catch (JSONException e) {
                listener.onError(new ANError(e));
            }
        }, error -> listener.onError(new ANError(error))) {
            @Override
            protected Map<String, String> getParams() {
                return builder.bodyParameters;
            }

            @Override
            public Request.Priority getPriority() {
                return Request.Priority.valueOf(builder.priority.name());
            }
        };
        request.setTag(builder.tag);
        AndroidNetworking.requestQueue.add(request);
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder> {
        private final String url;
        private final Map<String, String> bodyParameters = new HashMap<>();
        private Priority priority = Priority.MEDIUM;
        private Object tag;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public T addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return (T) this;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
