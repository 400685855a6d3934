/*
 * A boolean property that writes itself to JSON under the key "value", after whatever
 * TypedProperty writes. It reports its type name as "boolean" and compares by exact class,
 * inherited state and value.
 */
package com.welsavex.base;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class BooleanJsonValue extends TypedProperty {
    @SuppressWarnings({"WeakerAccess", "unused"})
    public boolean value;

    @Override
    public final void writeTo(@NonNull JSONStringer dst) throws JSONException {
        super.writeTo(dst);
        dst.key("value").value(value);
    }

    @Override
    public final void readFrom(@NonNull JSONObject src) throws JSONException {
        super.readFrom(src);
        // getBoolean throws JSONException when the key is missing or cannot be read as a boolean,
        // and by then the parent fields have already been read.
        value = src.getBoolean("value");
    }

    @NonNull
    @Override
    public final String typeName() {
        return "boolean";
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public final boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        BooleanJsonValue that = (BooleanJsonValue) o;

        return value == that.value;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Example: a parent hash of 7 with value true gives 31 * 7 + 1 = 218, and with false gives
        // 217.
        result = 31 * result + (value ? 1 : 0);
        return result;
    }
}
