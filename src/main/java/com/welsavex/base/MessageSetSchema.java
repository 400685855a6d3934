/*
 * Implements Schema by forwarding every call unchanged to one MessageSchema, built in the
 * constructor from the same unknown-field schema and default instance. It holds no other state, so
 * its behaviour is whatever that MessageSchema does.
 */
package com.welsavex.base;

/**
 * Schema of the messages in message-set wire format: each unknown field is one message-set
 * item. The work is MessageSchema's, which sizes unknown fields that way.
 */
public final class MessageSetSchema implements Schema {
    public final MessageSchema delegate;

    public MessageSetSchema(UnknownFieldSchema unknownFieldSchema, MessageLite defaultInstance) {
        // One delegate per schema instance; each later method passes its arguments straight to it
        // and returns its result.
        this.delegate = new MessageSchema(unknownFieldSchema, defaultInstance);
    }

    @Override
    public void makeImmutable(Object message) {
        delegate.makeImmutable(message);
    }

    @Override
    public GeneratedMessageLite newInstance() {
        return delegate.newInstance();
    }

    @Override
    public void mergeFrom(Object message, byte[] tag, int value, int field, ExtensionRegistry extensionRegistry) {
        // The tag bytes, value, field and registry pass through untouched, so parsing rules and
        // any failure on bad input come from MessageSchema.mergeFrom.
        delegate.mergeFrom(message, tag, value, field, extensionRegistry);
    }

    @Override
    public int getSerializedSize(MessageLite message) {
        return delegate.getSerializedSize(message);
    }

    @Override
    public void copy(Object targetMessage, Object sourceMessage) {
        delegate.copy(targetMessage, sourceMessage);
    }

    @Override
    public boolean isEqual(GeneratedMessageLite message, GeneratedMessageLite other) {
        return delegate.isEqual(message, other);
    }

    @Override
    public void writeTo(Object message, Writer writer) {
        delegate.writeTo(message, writer);
    }

    @Override
    public boolean isInitialized(Object message) {
        return delegate.isInitialized(message);
    }

    @Override
    public int hashOf(GeneratedMessageLite message) {
        return delegate.hashOf(message);
    }
}
