/*
 * Checks reflective JSON field binding and two hand-written JSON records. read builds a
 * ReflectiveFieldAdapter for Sample from the bound fields and parses one document. write wraps a
 * record's own output in a JSON object so the result can be compared as a string and read back.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonBindingTest {
    static class Base<T> {
        /**
         * Sample fixes T to String, so binding must resolve the element type through the subclass.
         */
        List<T> tags;
    }

    static class Sample extends Base<String> {
        static final String KIND = "sample";
        /**
         * label is filled from "title" or, as an alternate, "name".
         */
        @FieldAlias(value = "title", alternate = {"name"})
        String label;
        /**
         * This default of 5 is kept when the input holds null for count.
         */
        int count = 5;
    }

    static Sample read(String json, boolean blockInaccessible) throws Exception {
        // The second argument decides whether fields that reflection cannot access are refused.
        ReflectiveFieldAdapter adapter = new ReflectiveFieldAdapter(Sample::new, FieldsAdapter.bindFields(Sample.class, blockInaccessible));
        return (Sample) adapter.read(new JsonInput(json));
    }

    static String write(JsonRecord record) throws JSONException {
        JSONStringer json = new JSONStringer().object();
        record.writeTo(json);
        return json.endObject().toString();
    }

    @Test
    public void readsFieldsAndRoundTripsRecords() throws Exception {
        // The unknown "other" object is skipped without error.
        Sample sample = read("{\"name\":\"Hi\",\"count\":3,\"tags\":[\"a\",\"b\"],\"other\":{\"x\":1}}", false);
        assertEquals("Hi", sample.label);
        assertEquals(3, sample.count);
        assertEquals(Arrays.asList("a", "b"), sample.tags);

        BooleanJsonValue flag = new BooleanJsonValue();
        flag.name = "dark";
        flag.value = true;
        String json = write(flag);
        // Keys are written in the order type, name, value.
        assertEquals("{\"type\":\"boolean\",\"name\":\"dark\",\"value\":true}", json);
        BooleanJsonValue back = new BooleanJsonValue();
        back.readFrom(new JSONObject(json));
        assertEquals(flag, back);
        assertEquals(flag.hashCode(), back.hashCode());

        ProviderRecord provider = new ProviderRecord();
        provider.provider = "gps";
        ProviderRecord copy = new ProviderRecord();
        copy.readFrom(new JSONObject(write(provider)));
        assertEquals(provider, copy);
    }

    @Test
    public void nullLeavesPrimitivesAlone() throws Exception {
        // A null leaves the primitive count at its default 5 but sets the reference field label to
        // null.
        Sample sample = read("{\"title\":null,\"count\":null}", false);
        assertNull(sample.label);
        assertEquals(5, sample.count);
        // A top-level null yields null rather than an empty Sample.
        assertNull(read("null", false));
    }

    @Test
    public void refusedWrites() {
        // A static final field is refused, and the message names the class and field.
        JsonIOException e = assertThrows(JsonIOException.class, () -> read("{\"KIND\":\"x\"}", false));
        assertEquals("Cannot set value of 'static final' field '" + Sample.class.getName() + "#KIND'", e.getMessage());
        // With blocking on, the package-private count field is refused.
        e = assertThrows(JsonIOException.class, () -> read("{\"count\":1}", true));
        assertTrue(e.getMessage().startsWith("Field '" + Sample.class.getName() + "#count' is not accessible"));
        // A string where an int is expected, or an array where an object is expected, raises
        // JsonSyntaxException.
        assertThrows(JsonSyntaxException.class, () -> read("{\"count\":\"many\"}", false));
        assertThrows(JsonSyntaxException.class, () -> read("[1]", false));
    }

    @Test
    public void recordReadRulesAndEquality() throws Exception {
        BooleanJsonValue flag = new BooleanJsonValue();
        // A missing value, or a type tag other than "boolean", makes readFrom throw.
        assertThrows(JSONException.class, () -> flag.readFrom(new JSONObject("{\"type\":\"boolean\",\"name\":\"n\"}")));
        assertThrows(JSONException.class, () -> flag.readFrom(new JSONObject("{\"type\":\"long\",\"name\":\"n\",\"value\":true}")));
        BooleanJsonValue other = new BooleanJsonValue();
        other.value = true;
        assertNotEquals(flag, other);
        // With only value set to true, the hash is 1.
        assertEquals(1, other.hashCode());

        ProviderRecord empty = new ProviderRecord();
        // A null provider is left out, giving an empty object.
        assertEquals("{}", write(empty));
        ProviderRecord copy = new ProviderRecord();
        copy.provider = "old";
        // Reading an object without a provider resets the field to null instead of keeping "old".
        copy.readFrom(new JSONObject("{}"));
        assertNull(copy.provider);
        assertEquals(empty, copy);
        assertEquals(0, copy.hashCode());
    }
}
