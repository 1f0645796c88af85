// Stand-in for the Parse SDK's query (com.parse.ParseQuery): builds where/order/limit/skip and lets the server answer.
package com.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ParseQuery<T extends ParseObject> {
    /** The operators on one key ($exists, $gte, ...). */
    private static class Constraints extends LinkedHashMap<String, Object> {
    }

    private final String className;
    private final Map<String, Object> where = new LinkedHashMap<>();
    private final List<String> order = new ArrayList<>();
    private int limit = -1;
    private int skip = 0;

    public ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<>(className);
    }

    private ParseQuery<T> constrain(String key, String op, Object value) {
        Object current = where.get(key);
        Constraints c = current instanceof Constraints ? (Constraints) current : new Constraints();
        c.put(op, value);
        where.put(key, c);
        return this;
    }

    public ParseQuery<T> whereExists(String key) {
        return constrain(key, "$exists", true);
    }

    public ParseQuery<T> whereDoesNotExist(String key) {
        return constrain(key, "$exists", false);
    }

    public ParseQuery<T> whereContainedIn(String key, Collection<?> values) {
        return constrain(key, "$in", new ArrayList<>(values));
    }

    public ParseQuery<T> whereContains(String key, String substring) {
        return constrain(key, "$regex", Pattern.quote(substring));
    }

    public ParseQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        return constrain(key, "$gte", value);
    }

    public ParseQuery<T> whereLessThan(String key, Object value) {
        return constrain(key, "$lt", value);
    }

    public ParseQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        return constrain(key, "$lte", value);
    }

    public ParseQuery<T> orderByDescending(String key) {
        order.clear();
        return addDescendingOrder(key);
    }

    public ParseQuery<T> addDescendingOrder(String key) {
        order.add("-" + key);
        return this;
    }

    public ParseQuery<T> setLimit(int newLimit) {
        limit = newLimit;
        return this;
    }

    public ParseQuery<T> setSkip(int newSkip) {
        skip = newSkip;
        return this;
    }

    /** GET /classes/<class>?where=...; the query is read now, so later changes do not affect this call. */
    @SuppressWarnings("unchecked")
    public void findInBackground(FindCallback<T> callback) {
        StringBuilder path = new StringBuilder("classes/").append(className)
                .append("?where=").append(urlEncode(ParseObject.encode(where).toString()));
        if (!order.isEmpty()) path.append("&order=").append(urlEncode(String.join(",", order)));
        if (limit >= 0) path.append("&limit=").append(limit);
        if (skip > 0) path.append("&skip=").append(skip);
        String name = className;
        Parse.inBackground(() -> {
            JSONArray results = Parse.request("GET", path.toString(), null).optJSONArray("results");
            List<T> objects = new ArrayList<>();
            for (int i = 0; results != null && i < results.length(); i++) {
                objects.add((T) ParseObject.fromJson(name, results.getJSONObject(i)));
            }
            return objects;
        }, callback);
    }

    /** GET /classes/<class>/<objectId>. */
    @SuppressWarnings("unchecked")
    public void getInBackground(String objectId, GetCallback<T> callback) {
        String path = "classes/" + className + "/" + urlEncode(objectId);
        String name = className;
        Parse.inBackground(() -> {
            JSONObject reply = Parse.request("GET", path, null);
            return (T) ParseObject.fromJson(name, reply);
        }, callback);
    }

    private static String urlEncode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
