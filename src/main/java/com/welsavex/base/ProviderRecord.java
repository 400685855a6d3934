/*
 * Holds one optional provider string that round-trips through JSON and compares by value.
 */
package com.welsavex.base;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class ProviderRecord implements JsonRecord {
    public String provider;

    @Override
    public final void writeTo(JSONStringer json) throws JSONException {
        JsonHelper.putString(json, "provider", provider);
    }

    @Override
    public final void readFrom(JSONObject json) {
        // The null fallback leaves provider null when the key is absent, rather than an empty
        // string.
        provider = json.optString("provider", null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProviderRecord that = (ProviderRecord) o;
        // Two records are equal when both providers are null or the strings match, consistent with
        // hashCode giving 0 for null.
        return this.provider != null ? this.provider.equals(that.provider) : that.provider == null;
    }

    @Override
    public final int hashCode() {
        return provider != null ? provider.hashCode() : 0;
    }
}
