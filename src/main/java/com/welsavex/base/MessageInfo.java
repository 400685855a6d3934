package com.welsavex.base;

/**
 * What a generated message class declares about itself. Flag bit 1 marks proto2 syntax, flag
 * bit 2 the message-set wire format.
 */
public final class MessageInfo {
    public final int flags;
    public final MessageLite defaultInstance;

    public MessageInfo(int flags, MessageLite defaultInstance) {
        this.flags = flags;
        this.defaultInstance = defaultInstance;
    }

    /** 1 for proto2, 2 for proto3. */
    public int getSyntax() {
        // Only bit 1 counts: flags 3 gives 1 (proto2), and flags 2 gives 2 (proto3).
        return (flags & 1) == 1 ? 1 : 2;
    }
}
