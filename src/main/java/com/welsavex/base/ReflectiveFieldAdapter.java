/*
 * Builds objects from JSON by reflection: createInstance asks the InstanceFactory for a new
 * container, readIntoField sets one bound field per call, and fromValue returns the filled
 * instance unchanged. The bound-field map is passed to FieldsAdapter.
 */
package com.welsavex.base;

import com.google.gson.JsonIOException;
import com.google.gson.stream.MalformedJsonException;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;

public final class ReflectiveFieldAdapter extends FieldsAdapter {
    public final InstanceFactory instanceCreator;

    public ReflectiveFieldAdapter(InstanceFactory instanceCreator, LinkedHashMap boundFields) {
        super(boundFields);
        this.instanceCreator = instanceCreator;
    }

    @Override
    public final Object createInstance() {
        return this.instanceCreator.createContainer();
    }

    @Override
    public final void readIntoField(Object instance, JsonInput reader, BoundFieldInfo boundField) throws MalformedJsonException, IllegalAccessException, MalformedURLException, UnknownHostException {
        Field field = boundField.field;
        // The value is read before any check, so the reader moves past it even when it is then
        // dropped or rejected.
        Object fieldValue = boundField.adapter.read(reader);
        // A null read into a primitive field leaves the field untouched
        if (fieldValue != null || !boundField.primitive) {
            // With blockInaccessible set, access is checked instead and the static-final test is
            // skipped.
            if (boundField.blockInaccessible) {
                AccessChecks.checkAccessible(instance, field);
            } else if (boundField.staticFinal) {
                throw new JsonIOException("Cannot set value of 'static final' " + ReflectionNames.describe(field, false));
            }
            field.set(instance, fieldValue);
        }
    }

    @Override
    public final Object fromValue(Object instance) {
        return instance;
    }
}
