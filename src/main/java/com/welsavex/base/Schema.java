package com.welsavex.base;

/**
 * Reads, writes and compares the messages of one class. SchemaRegistry keeps one per class.
 */
public interface Schema {
    /**
     * After this call, the message must not be changed.
     */
    void makeImmutable(Object message);

    GeneratedMessageLite newInstance();

    void mergeFrom(Object message, byte[] tag, int value, int field, ExtensionRegistry extensionRegistry);

    int getSerializedSize(MessageLite message);

    void copy(Object targetMessage, Object sourceMessage);

    /**
     * isEqual and hashOf must agree: equal messages must give equal hashes.
     */
    boolean isEqual(GeneratedMessageLite message, GeneratedMessageLite other);

    void writeTo(Object message, Writer writer);

    boolean isInitialized(Object message);

    int hashOf(GeneratedMessageLite message);
}
