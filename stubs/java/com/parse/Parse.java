// Stand-in for the Parse SDK's entry point (com.parse.Parse): the server settings from the manifest and the REST calls.
package com.parse;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Parse {
    private static Context context;
    private static String serverUrl;
    private static String applicationId;
    private static final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "parse-request");
        t.setDaemon(true);
        return t;
    });

    /** Reads com.parse.SERVER_URL (ending in "/") and com.parse.APPLICATION_ID from the application's meta-data. */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        Bundle meta;
        try {
            meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        serverUrl = meta.getString("com.parse.SERVER_URL");
        applicationId = meta.getString("com.parse.APPLICATION_ID");
    }

    public static Context getApplicationContext() {
        return context;
    }

    /** One REST call; path is relative to the server URL, body is JSON or null. */
    static JSONObject request(String method, String path, JSONObject body) throws ParseException {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + path).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            c.setRequestProperty("X-Parse-Application-Id", applicationId);
            c.setRequestProperty("Content-Type", "application/json");
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            String text = "";
            if (in != null) {
                try (InputStream is = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = is.read(buf)) > 0; ) bytes.write(buf, 0, n);
                    text = bytes.toString("UTF-8");
                }
            }
            c.disconnect();
            JSONObject reply = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
            if (status >= 400) {
                throw new ParseException(reply.optString("error", "HTTP " + status));
            }
            return reply;
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        } catch (JSONException e) {
            throw new ParseException(e.getMessage());
        }
    }

    /** Runs work off the main thread and hands its outcome to callback on the main thread. */
    static <T> void inBackground(Callable<T> work, ParseCallback2<T, ParseException> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            T result = null;
            ParseException error = null;
            try {
                result = work.call();
            } catch (ParseException e) {
                error = e;
            } catch (Exception e) {
                error = new ParseException(e.toString());
            }
            T r = result;
            ParseException err = error;
            main.post(() -> callback.done(r, err));
        });
    }
}
