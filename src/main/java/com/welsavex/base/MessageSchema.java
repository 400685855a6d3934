/*
 * Schema for lite messages that handles only their unknown-field sets, keeping a prototype message
 * and a field reader. New instances come from the prototype. Equality, hashing and serialized size
 * use the unknown fields alone, and copy merges one message into another. makeImmutable,
 * mergeFrom, writeTo and isInitialized all end by throwing what StringFormatter.unsupported
 * returns, after any change they make to the unknown fields.
 */
package com.welsavex.base;

public final class MessageSchema implements Schema {

    public final MessageLite message;
    public final FieldReader reader;

    public MessageSchema(FieldReader reader, MessageLite message) {
        super();
        Lookup lookup = Protobuf.INSTANCE;
        this.reader = reader;
        this.message = message;
    }

    /**
     * The schema of the messages messageInfo describes; their unknown fields are read through
     * unknownFieldSchema. Extensions are not read, so extensionSchema is not kept.
     */
    public static MessageSchema newSchema(MessageInfo messageInfo, UnknownFieldSchema unknownFieldSchema, ExtensionSchema extensionSchema) {
        // The unknown-field schema becomes the reader, and the default instance of messageInfo
        // becomes the prototype for newInstance.
        return new MessageSchema(unknownFieldSchema, messageInfo.defaultInstance);
    }

    @Override
    public final void makeImmutable(Object message) {
        UnknownFieldSet unknownFields = ((GeneratedMessageLite) message).unknownFields;
        if (unknownFields.isMutable) {
            unknownFields.isMutable = false;
        }
        Lookup lookup = Protobuf.INSTANCE;
        // The unknown-field set stays frozen even though this call then throws.
        throw StringFormatter.unsupported(message);
    }

    @Override
    public final GeneratedMessageLite newInstance() {
        // For a GeneratedMessageLite prototype, the instance comes from dynamicMethod(4).
        if (message instanceof GeneratedMessageLite) {
            return (GeneratedMessageLite)
                    ((GeneratedMessageLite) message).dynamicMethod(4);
        }
        return ((MessageBuilder)
                ((GeneratedMessageLite) message).dynamicMethod(5))
                .build();
    }

    @Override
    public final void mergeFrom(Object message, byte[] tag, int value, int field, ExtensionRegistry extensionRegistry) {
        GeneratedMessageLite generatedMessage = (GeneratedMessageLite) message;
        // The shared default set is swapped for a fresh one owned by this message before the call
        // throws, so the default set is never changed.
        if (generatedMessage.unknownFields
                == UnknownFieldSet.DEFAULT_INSTANCE) {
            generatedMessage.unknownFields =
                    UnknownFieldSet.newInstance();
        }
        throw StringFormatter.unsupported(message);
    }

    @Override
    public final int getSerializedSize(MessageLite message) {
        UnknownFieldSet unknownFields = ((GeneratedMessageLite) message).unknownFields;
        int totalSize;
        totalSize = unknownFields.memoizedSize;
        // A value of -1 marks a size not yet computed; the sum is cached in memoizedSize, so later
        // changes to the set have to reset it to -1.
        if (totalSize == -1) {
            totalSize = 0;
            for (int i = 0; i < unknownFields.count; i++) {
                int tag = unknownFields.tags[i];
                // The low three bits of a protobuf tag hold the wire type, so tag 26 gives field
                // 3.
                int fieldNumber = tag >>> 3;
                UnknownField value = ((UnknownField) unknownFields.objects[i]);
                int size8 = ProtoSizes.varintSize(8);
                int size16 = ProtoSizes.varintSize(16);
                int numberSize = ProtoSizes.varintSize(fieldNumber) + size16;
                int size24 = ProtoSizes.varintSize(24);
                int valueSize = value.getSerializedSize();
                int messageSetFieldContentSize =
                        size8 + size8 + numberSize + StringFormatter.computeSize(valueSize, valueSize, size24);
                totalSize += messageSetFieldContentSize;
            }
            unknownFields.memoizedSize = totalSize;
        }
        return totalSize;
    }

    @Override
    public final void copy(Object targetMessage, Object sourceMessage) {
        SchemaUtil.mergeInto(targetMessage, sourceMessage);
    }

    @Override
    public final boolean isEqual(GeneratedMessageLite message, GeneratedMessageLite other) {
        // Equality and hashOf both read only the unknown fields, so equal messages always hash
        // alike.
        if (!message.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeTo(Object message, Writer writer) {
        throw StringFormatter.unsupported(message);
    }

    @Override
    public final boolean isInitialized(Object message) {
        throw StringFormatter.unsupported(message);
    }

    @Override
    public final int hashOf(GeneratedMessageLite message) {
        return message.unknownFields.hashCode();
    }
}
