/*
 * Builds and sends asynchronous HTTP requests described by a RequestParams through one lazily
 * created OkHttp client. request copies the headers, then chooses the body by the params' mode:
 * mode 0 sends params as a form body, or as query parameters for GET; any other mode serializes
 * params to JSON with Gson. The call is enqueued with a ResponseCallbackHandler, which moves the
 * result to the activity's UI thread, while errors raised while building the request go straight
 * to callback.onFailure on the calling thread.
 */
package com.bellarel.player;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import unnamed.StringResources;

public class HttpClient {
    public static final String ENCODED_CONSTANT_B = StringResources.get("");
    public static final String ENCODED_CONSTANT_C = StringResources.get("");
    public static final String ENCODED_CONSTANT_D = StringResources.get("");
    public static final String METHOD_GET = StringResources.get("");
    private static HttpClient instance;
    protected OkHttpClient client;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * Built on first use with a 15 s connect timeout and 25 s read and write timeouts, then reused
     * for every later request.
     */
    private OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
            builder.readTimeout(25000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(25000L, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return client;
    }

    public void request(RequestParams params, String method, String url, String id, ResponseCallback callback) {
        Request.Builder requestBuilder = new Request.Builder();
        Headers.Builder headersBuilder = new Headers.Builder();

        // Values go through String.valueOf, so a null value is sent as the text "null".
        if (params.getHeaders().size() > 0) {
            for (Map.Entry<String, Object> entry : params.getHeaders().entrySet()) {
                headersBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        try {
            if (params.getMethod() == 0) {
                // The method name is compared case-sensitively with METHOD_GET; any other name is
                // sent with a form body.
                if (!method.equals(METHOD_GET)) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    if (params.getParams().size() > 0) {
                        for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
                            formBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    RequestBody requestBody = formBuilder.build();
                    requestBuilder.url(url).headers(headersBuilder.build()).method(method, requestBody);
                } else {
                    HttpUrl.Builder urlBuilder;
                    try {
                        // HttpUrl.parse returns null for a URL it cannot parse; the resulting
                        // NullPointerException is rethrown with the URL in its message and
                        // reported through onFailure by the outer catch.
                        urlBuilder = HttpUrl.parse(url).newBuilder();
                    } catch (NullPointerException e) {
                        throw new NullPointerException(StringResources.get("") + url);
                    }
                    if (params.getParams().size() > 0) {
                        for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
                            urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    requestBuilder.url(urlBuilder.build()).headers(headersBuilder.build()).get();
                }
            } else {
                // For GET the JSON body is built but never attached, so params are not sent in
                // that case.
                RequestBody jsonBody = RequestBody.create(MediaType.parse(StringResources.get("")), new Gson().toJson(params.getParams()));
                if (!method.equals(METHOD_GET)) {
                    requestBuilder.url(url).headers(headersBuilder.build()).method(method, jsonBody);
                } else {
                    requestBuilder.url(url).headers(headersBuilder.build()).get();
                }
            }
            // enqueue returns at once; the handler receives the outcome later on an OkHttp worker
            // thread.
            getClient().newCall(requestBuilder.build()).enqueue(new ResponseCallbackHandler(this, params, callback, id));
        } catch (Exception e) {
            // Build-time failures such as a bad URL or method are reported synchronously on the
            // caller's thread, tagged with id.
            callback.onFailure(id, e.getMessage());
        }
    }
}
