package com.welsavex.base;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Static helpers for writing with org.json's JSONStringer.
 */
public final class JsonHelper {
    private JsonHelper() {
    }

    /**
     * Writes key and value; a null value writes nothing, so the key reads back as absent.
     */
    public static void putString(JSONStringer json, String key, String value) throws JSONException {
        // Skipping the key keeps JSON null out of the output.
        if (value != null) {
            json.key(key).value(value);
        }
    }
}
