/*
 * Stand-in for Fast Android Networking's ANRequest (not served by any registry): a GET or a POST
 * with headers and a JSON body (serialised with a plain Gson, as the library's default parser
 * does), sent through OkHttp 3. Only the builder members the app calls.
 */
package com.androidnetworking.common;

import com.androidnetworking.internal.InternalNetworking;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final String jsonBody;

    public ANRequest(GetRequestBuilder builder) {
        this.method = "GET";
        this.url = builder.url;
        this.headers = builder.headers;
        this.jsonBody = null;
    }

    public ANRequest(PostRequestBuilder builder) {
        this.method = "POST";
        this.url = builder.url;
        this.headers = builder.headers;
        this.jsonBody = builder.jsonBody;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Sends the request and returns the body text. A status outside 2xx is an IOException carrying
     * the status code.
     */
    protected String executeForString() throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // OkHttp refuses null values; the library left such headers out too.
            if (header.getValue() != null) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        if ("POST".equals(method)) {
            request.post(RequestBody.create(JSON_MEDIA_TYPE, jsonBody == null ? "" : jsonBody));
        }
        try (Response response = InternalNetworking.getClient().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + method + " " + url + ": " + text);
            }
            return text;
        }
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder> {
        private final String url;
        private final Map<String, String> headers = new HashMap<>();

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        public T addHeaders(Map<String, String> headerMap) {
            if (headerMap != null) {
                headers.putAll(headerMap);
            }
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder> {
        private final String url;
        private final Map<String, String> headers = new HashMap<>();
        private String jsonBody;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        public T addHeaders(Map<String, String> headerMap) {
            if (headerMap != null) {
                headers.putAll(headerMap);
            }
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T addApplicationJsonBody(Object object) {
            if (object != null) {
                jsonBody = new Gson().toJson(object);
            }
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
