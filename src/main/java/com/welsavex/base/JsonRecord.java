package com.welsavex.base;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A model written as members of an open JSON object and read back from one.
 */
public interface JsonRecord {
    /**
     * The caller opens and closes the object; write members only.
     */
    void writeTo(JSONStringer json) throws JSONException;

    void readFrom(JSONObject json) throws JSONException;
}
