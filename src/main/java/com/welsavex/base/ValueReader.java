package com.welsavex.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Reads one JSON value of a given type with gson's adapter for it; a JSON null reads as null,
 * also for primitive types.
 */
public final class ValueReader {
    /**
     * One Gson serves all readers, so the adapters it caches per type are shared.
     */
    static final Gson GSON = new Gson();

    public final TypeAdapter<?> typeAdapter;

    public ValueReader(Type type) {
        this.typeAdapter = GSON.getAdapter(TypeToken.get(type));
    }

    /**
     * The text sits in memory, so the only input failures are malformed or truncated JSON; both
     * come out as MalformedJsonException.
     */
    public final Object read(JsonInput reader) throws MalformedJsonException {
        try {
            return typeAdapter.read(reader);
        } catch (MalformedJsonException e) {
            throw e;
        } catch (IOException e) {
            throw new MalformedJsonException(e);
        }
    }
}
