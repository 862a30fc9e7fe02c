/*
 * Converts between JSON text, org.json objects and Java maps. stringToJsonObject parses with
 * JSONTokener and recursively replaces JSONObject with HashMap, JSONArray with ArrayList and JSON
 * null with null, keeping numbers as org.json parsed them. The other helpers use Gson to write
 * maps and read LinkedTreeMaps, or flatten one level into strings.
 */
package com.by.yuquan.base;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON 与 HashMap/ArrayList 互转：对象为 HashMap，数组为 ArrayList，数字保持整数/小数原样
 */
public class JsonUtils {

    /**
     * JSON 文本转 HashMap（对象）或 ArrayList（数组）；不是 JSON 对象或数组时返回 null
     */
    public static Object stringToJsonObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            // Scalar top-level values such as 5 or "x" return null, and so does malformed text.
            return value instanceof JSONObject || value instanceof JSONArray ? convert(value) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        // Nested JSON nulls become real null entries, so get cannot tell a null value from a
        // missing key; use containsKey for that.
        return value == JSONObject.NULL ? null : value;
    }

    public static String hashMapToJson(HashMap map) {
        // Gson writes nested maps and lists as JSON, and a null map gives "null".
        return new Gson().toJson(map);
    }

    /**
     * 一层键值，值均为字符串
     */
    public static Map<String, String> JsonObjectToHashMap(JSONObject jsonObject) {
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString turns nested objects and numbers into text, so {"a":{"b":1}} maps "a" to
            // {"b":1} as a string.
            map.put(key, jsonObject.optString(key));
        }
        return map;
    }

    public static LinkedTreeMap JsonObjectToLinkedTreeMap(JSONObject jsonObject) {
        // Gson reads untyped numbers as Double, so 3 comes back as 3.0.
        return new Gson().fromJson(jsonObject.toString(), LinkedTreeMap.class);
    }
}
