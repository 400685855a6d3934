package com.welsavex.base;

/**
 * Makes the serializer for values of a class.
 */
public interface SerializerFactory {
    /**
     * cls is the raw class of the values the serializer handles.
     */
    Serializer newSerializer(Class cls);
}
