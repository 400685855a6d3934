/*
 * Hands out one Schema per message class, built on first request and cached in a concurrent map
 * shared by all callers of the instance. A cache miss asks the MessageInfoSource for the class's
 * MessageInfo. It then builds either a message-set schema or a general message schema from that
 * info.
 */
package com.welsavex.base;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {

    public static final SchemaRegistry DEFAULT_INSTANCE = new SchemaRegistry();

    public final Schema schemaFor(Class messageType) {
        Charset utf8 = Internal.UTF_8;
        if (messageType == null) {
            // A null class is rejected before the cache lookup, because ConcurrentHashMap does not
            // accept null keys.
            throw new NullPointerException("messageType");
        }
        Schema schema = (Schema) schemaCache.get(messageType);
        if (schema == null) {
            MessageInfoSource factory = this.factory;
            UnknownFieldSchema unknownFields = SchemaUtil.UNKNOWN_FIELD_SCHEMA;
            GeneratedMessageLite.class.isAssignableFrom(messageType);
            MessageInfo messageInfo = ((MessageInfoFactory) factory.infoFactory).getMessageInfo(messageType);
            Schema fresh;
            // Bit 2 of the info flags selects the message-set schema. For example, flags 3 gives 3
            // & 2 = 2 and takes this branch, while flags 1 gives 0 and takes the other.
            if ((messageInfo.flags & 2) == 2) {
                UnknownFieldSchema unknownFieldSchema = SchemaUtil.UNKNOWN_FIELD_SCHEMA;
                ExtensionSchema liteExtensions = ExtensionSchemas.LITE_SCHEMA;
                MessageLite defaultInstance = messageInfo.defaultInstance;
                fresh = new MessageSetSchema(unknownFieldSchema, defaultInstance);
            } else {
                int newInstanceSchema = NewInstanceSchemas.LITE;
                int listFieldSchema = ListFieldSchemas.LITE;
                UnknownFieldSchema unknownFieldSchema = SchemaUtil.UNKNOWN_FIELD_SCHEMA;
                // An extension schema is passed only when the syntax is not 2; syntax 2 gets null.
                ExtensionSchema extensionSchema = messageInfo.getSyntax() != 2 ? ExtensionSchemas.LITE_SCHEMA : null;
                int mapFieldSchema = MapFieldSchemas.LITE;
                fresh = MessageSchema.newSchema(messageInfo, unknownFieldSchema, extensionSchema);
            }
            // Two threads may build a schema for the same class at once. putIfAbsent keeps
            // whichever was stored first, and the other thread returns that one instead of its
            // own, so callers share one schema per class.
            schema = (Schema) schemaCache.putIfAbsent(messageType, fresh);
            if (schema == null) {
                schema = fresh;
            }
        }
        return schema;
    }

    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();

    public final MessageInfoSource factory = new MessageInfoSource(0);
}
