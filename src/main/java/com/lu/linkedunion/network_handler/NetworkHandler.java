/*
 * Sends form requests through one shared OkHttp client and hands the results back on the main
 * thread. getInstance creates the single handler on first use, and callers check isOnline before
 * queueing a request. invokeWithoutStatus builds the form body, adds the member header when signed
 * in, and enqueues the call. On OkHttp's thread it reads the body, then posts either success with
 * the raw string or fail with a JSON object.
 */
package com.lu.linkedunion.network_handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.LinkedUnionApp;
import com.lu.linkedunion.utils.SharedPreferenceHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkHandler {
    private static final String TAG = "NetworkHandler";
    private static NetworkHandler instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Synchronized so that two threads calling at once cannot create two handlers, each with its
     * own client.
     */
    public static synchronized NetworkHandler getInstance() {
        if (instance == null)
            instance = new NetworkHandler();
        return instance;
    }

    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) LinkedUnionApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Always a form POST (every caller passes method 1); the third argument is unused.
    // Callbacks run on the main thread; fail always gets an object with developer_message.
    public void invokeWithoutStatus(int method, String url, String unused, Map<String, String> params, ServiceListener listener) {
        // Created for each call on the main looper, so the listener may touch views.
        Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // A null value becomes an empty field, and null params give an empty form.
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            Request.Builder builder = new Request.Builder().url(url).post(form.build());
            // Calls that carry no member (RSVP) are answered for the signed-in member named here.
            if (SharedPreferenceHandler.getIsLogin() && !SharedPreferenceHandler.getAppUserID().isEmpty()) {
                builder.header("app_user_id", SharedPreferenceHandler.getAppUserID());
            }
            request = builder.build();
        } catch (Exception e) {
            main.post(() -> listener.fail(error("Bad request: " + e.getMessage())));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLog.e(TAG, url + ": " + e);
                main.post(() -> listener.fail(error("We're having difficulty connecting to the server. " + e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A body read error takes the network-failure path, and the finally block
                    // still closes the response.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                int code = response.code();
                // Example: a 200 passes the body text to success. A 404 with a JSON body passes
                // that object to fail. A 500 with an HTML body gives developer_message "Server
                // error 500".
                main.post(() -> {
                    if (response.isSuccessful()) {
                        listener.success(body);
                        return;
                    }
                    JSONObject json;
                    try {
                        json = new JSONObject(body);
                    } catch (JSONException e) {
                        json = error("Server error " + code);
                    }
                    listener.fail(json);
                });
            }
        });
    }

    /**
     * The put cannot fail for a non-null string key and value, so the object always carries the
     * message.
     */
    private static JSONObject error(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("developer_message", message);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
