package com.welsavex.base;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Reads a JSON object member by member into an object: subclasses make the object, set each
 * bound field on it and give the final value. Names with no bound field are skipped.
 */
public abstract class FieldsAdapter {
    // JSON name (main name and each alternate) to its BoundFieldInfo.
    public final LinkedHashMap boundFields;

    /**
     * Iteration order is bindFields' order: a subclass's fields before its superclass's.
     */
    public FieldsAdapter(LinkedHashMap boundFields) {
        this.boundFields = boundFields;
    }

    public abstract Object createInstance();

    public abstract void readIntoField(Object instance, JsonInput reader, BoundFieldInfo boundField) throws MalformedJsonException, IllegalAccessException, MalformedURLException, UnknownHostException;

    public abstract Object fromValue(Object instance);

    /**
     * A JSON null gives null. A value of the wrong JSON kind throws JsonSyntaxException.
     */
    public final Object read(JsonInput in) throws IOException {
        // Checked before createInstance, so a JSON null makes no instance.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Object instance = createInstance();
        try {
            in.beginObject();
            while (in.hasNext()) {
                // A name with no binding, e.g. an extra member in the JSON, is skipped, not an
                // error.
                BoundFieldInfo boundField = (BoundFieldInfo) boundFields.get(in.nextName());
                if (boundField == null) {
                    in.skipValue();
                } else {
                    readIntoField(instance, in, boundField);
                }
            }
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        } catch (IllegalAccessException e) {
            // Can arise when blockInaccessible left a private field unopened.
            throw new JsonIOException("Unexpected IllegalAccessException occurred", e);
        }
        in.endObject();
        return fromValue(instance);
    }

    /**
     * Binds every non-transient field of type and its superclasses, a subclass's field first, under
     * its FieldAlias name and alternates (else its own name). Field types declared with the class's
     * type variables are resolved through type's generic supertypes.
     */
    public static LinkedHashMap bindFields(Class<?> type, boolean blockInaccessible) {
        LinkedHashMap<String, BoundFieldInfo> bound = new LinkedHashMap<>();
        // Stops at Object, so Object's own fields are never bound.
        for (Class<?> raw = type; raw != null && raw != Object.class; raw = raw.getSuperclass()) {
            for (Field field : raw.getDeclaredFields()) {
                // Synthetic fields, such as an inner class's outer reference, are compiler-made
                // and have no JSON name.
                if (Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                // With blockInaccessible, setAccessible is never called and Java access checks
                // stay in force.
                if (!blockInaccessible) {
                    field.setAccessible(true);
                }
                Type fieldType = CoreUtils.resolveTypeVariable(type, type, field.getGenericType(), new HashMap<>());
                FieldAlias alias = field.getAnnotation(FieldAlias.class);
                // An alias replaces the field's own name; the Java name is then not bound at all.
                String name = alias != null ? alias.value() : field.getName();
                BoundFieldInfo info = new BoundFieldInfo(name, field, new ValueReader(fieldType), blockInaccessible);
                // First binding wins. Example: B extends A, both declare id; B.id is bound and
                // A.id is dropped without error.
                bound.putIfAbsent(name, info);
                if (alias != null) {
                    for (String alternate : alias.alternate()) {
                        // An alternate already taken by an earlier field keeps pointing at that
                        // field.
                        bound.putIfAbsent(alternate, info);
                    }
                }
            }
        }
        return bound;
    }
}
