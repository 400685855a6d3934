package com.welsavex.base;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A named property whose "type" member says which subclass holds its value; subclasses write and
 * read their value after these base members.
 */
public abstract class TypedProperty implements JsonRecord {
    public String name;

    @NonNull
    public abstract String typeName();

    @Override
    public void writeTo(@NonNull JSONStringer dst) throws JSONException {
        // Subclasses write their own members after calling this.
        dst.key("type").value(typeName());
        dst.key("name").value(name);
    }

    /**
     * A missing or different "type" is refused, and so is a missing "name".
     */
    @Override
    public void readFrom(@NonNull JSONObject src) throws JSONException {
        // getString throws JSONException when the member is missing, so no separate check is
        // needed.
        if (!src.getString("type").equals(typeName())) {
            throw new JSONException("Invalid type");
        }
        name = src.getString("name");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match: two subclasses with the same name are not equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TypedProperty that = (TypedProperty) o;
        // Only name is compared; subclass values count only where a subclass overrides this.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null name hashes to 0.
        return name != null ? name.hashCode() : 0;
    }
}
