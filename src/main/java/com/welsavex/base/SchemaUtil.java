package com.welsavex.base;

/**
 * Helpers shared by the schemas.
 */
public final class SchemaUtil {
    public static final UnknownFieldSchema UNKNOWN_FIELD_SCHEMA = new UnknownFieldSchema();

    private SchemaUtil() {
    }

    /** Adds the unknown fields of source to those of target. */
    public static void mergeInto(Object target, Object source) {
        UnknownFieldSchema schema = UNKNOWN_FIELD_SCHEMA;
        UnknownFieldSet merged = schema.merge(schema.getFromMessage(target), schema.getFromMessage(source));
        // merge returns the combined set, which must be stored back into target to take effect.
        schema.setToMessage(target, merged);
    }
}
