package com.welsavex.base;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * Gson's streaming reader over a JSON text held in memory.
 */
public final class JsonInput extends JsonReader {
    public JsonInput(String json) {
        // Reads from a StringReader, so reading never waits on I/O.
        super(new StringReader(json));
    }
}
