// Stand-in for the Parse SDK's data object (com.parse.ParseObject): typed fields read from and saved to the server.
package com.parse;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ParseObject {
    private final String className;
    private String objectId;
    private final Map<String, Object> data = new HashMap<>();
    private final Map<String, Object> changes = new LinkedHashMap<>();

    private ParseObject(String className) {
        this.className = className;
    }

    public Object get(String key) {
        return data.get(key);
    }

    public int getInt(String key) {
        Object v = data.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public String getString(String key) {
        Object v = data.get(key);
        return v instanceof String ? (String) v : null;
    }

    public boolean getBoolean(String key) {
        Object v = data.get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    public String getObjectId() {
        return objectId;
    }

    public void put(String key, Object value) {
        data.put(key, value);
        changes.put(key, value);
    }

    /** Sends the changed fields to the object (PUT). */
    public void saveInBackground() {
        JSONObject body = (JSONObject) encode(changes);
        changes.clear();
        String path = "classes/" + className + "/" + objectId;
        Parse.inBackground(() -> Parse.request("PUT", path, body), (reply, e) -> {
            if (e != null) {
                Log.w("ParseObject", "save failed: " + e.getMessage());
            }
        });
    }

    /** Builds an object from a REST reply: createdAt/updatedAt become Date, arrays ArrayList. */
    static ParseObject fromJson(String className, JSONObject json) {
        ParseObject object = new ParseObject(className);
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = json.opt(key);
            if (key.equals("objectId")) {
                object.objectId = (String) value;
            } else if (key.equals("createdAt") || key.equals("updatedAt")) {
                object.data.put(key, parseDate(String.valueOf(value)));
            } else {
                object.data.put(key, decode(value));
            }
        }
        return object;
    }

    static Object decode(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(decode(array.opt(i)));
            return list;
        }
        return value;
    }

    static Object encode(Object value) {
        try {
            if (value == null) return JSONObject.NULL;
            if (value instanceof Date) {
                return new JSONObject().put("__type", "Date").put("iso", dateFormat().format((Date) value));
            }
            if (value instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection<?>) value) array.put(encode(item));
                return array;
            }
            if (value instanceof Map) {
                JSONObject json = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    json.put(String.valueOf(entry.getKey()), encode(entry.getValue()));
                }
                return json;
            }
            return value;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static Date parseDate(String iso) {
        try {
            return dateFormat().parse(iso);
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
