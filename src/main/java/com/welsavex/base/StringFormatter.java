package com.welsavex.base;

public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * A null part appends "null"; no parts give an empty string.
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The error thrown by the schema calls this code does not support, naming the message's class. */
    public static UnsupportedOperationException unsupported(Object message) {
        return new UnsupportedOperationException(
                concat("Unsupported for ", message == null ? "null" : message.getClass().getName()));
    }

    /** Size of a length-delimited field: its tag, the varint of length, then the content. */
    public static int computeSize(int length, int contentSize, int tagSize) {
        // A 300-byte field with a one-byte tag: 1 + 2 + 300 = 303, as 300 takes two varint bytes.
        return tagSize + ProtoSizes.varintSize(length) + contentSize;
    }
}
