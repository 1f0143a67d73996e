package com.aldevio.avid.library.a.g;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers: time-stamped copies and deep comparison of states.
 */
public class b
{
    /**
     * Returns a shallow copy of the JSON (empty when null) with a "timestamp" key added; the
     * given object is left unchanged, so a held state can still be compared later.
     */
    public static JSONObject a(JSONObject json, double timestamp)
    {
        JSONObject copy = new JSONObject();

        try {
            if (json != null) {
                Iterator<String> keys = json.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values are shared, not copied, so nested objects and arrays are the same
                    // instances as in the given JSON.
                    copy.put(key, json.get(key));
                }
            }

            // Put after the copy, so any "timestamp" key already in the JSON is replaced. For
            // example, {"x":10} at time 2 gives x 10 plus timestamp 2.
            copy.put("timestamp", timestamp);
        } catch (JSONException ex) {
            // Only a NaN or infinite time gets here; the copy is returned without it.
        }

        return copy;
    }

    /**
     * True when both hold the same keys and values, nested objects and arrays included; two
     * nulls are equal.
     */
    public static boolean b(JSONObject first, JSONObject second)
    {
        return c(first, second);
    }

    private static boolean c(Object first, Object second)
    {
        // Only Java null takes this branch; JSONObject.NULL is an object and falls through to
        // equals.
        if (first == null || second == null) {
            return first == second;
        }

        if (first instanceof JSONObject && second instanceof JSONObject) {
            JSONObject x = (JSONObject) first;
            JSONObject y = (JSONObject) second;

            // Equal sizes, plus every key of x found with a matching value in y, mean both hold
            // the same key set.
            if (x.length() != y.length()) {
                return false;
            }

            Iterator<String> keys = x.keys();

            while (keys.hasNext()) {
                String key = keys.next();

                if (!y.has(key) || !c(x.opt(key), y.opt(key))) {
                    return false;
                }
            }

            return true;
        }

        if (first instanceof JSONArray && second instanceof JSONArray) {
            JSONArray x = (JSONArray) first;
            JSONArray y = (JSONArray) second;

            if (x.length() != y.length()) {
                return false;
            }

            // Order matters: [1,2] and [2,1] are unequal.
            for (int i = 0; i < x.length(); i++) {
                if (!c(x.opt(i), y.opt(i))) {
                    return false;
                }
            }

            return true;
        }

        // Leaves compare with equals, so numbers must share a type: Integer 1 and Double 1.0 are
        // unequal. An object against an array is unequal as well.
        return first.equals(second);
    }
}
