package com.welsavex.base;

/**
 * Gives the MessageInfo of a message class.
 */
public interface MessageInfoFactory {
    /**
     * Takes the message class itself, not an instance of it.
     */
    MessageInfo getMessageInfo(Class cls);
}
