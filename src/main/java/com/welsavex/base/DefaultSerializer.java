/*
 * Turns a value into bytes with an ObjectOutputStream and reads it back with an ObjectInputStream,
 * so deserialize undoes serialize for classes both sides can load.
 */
package com.welsavex.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization of Serializable values; null is written only when allowNull.
 */
public final class DefaultSerializer implements Serializer {
    public final boolean allowNull;

    public DefaultSerializer(boolean allowNull) {
        this.allowNull = allowNull;
    }

    @Override
    public byte[] serialize(Object value) throws IOException {
        // With allowNull true a null is still written, and reading those bytes back gives null.
        if (value == null && !allowNull) {
            throw new NullPointerException("value");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the object stream flushes its buffered bytes into the array before toByteArray
        // reads it.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return bytes.toByteArray();
    }

    @Override
    public Object deserialize(byte[] bytes) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            // A class that cannot be found becomes an IOException, so callers handle one checked
            // exception type.
            throw new IOException(e);
        }
    }
}
