package com.welsavex.base;

/**
 * Where SchemaRegistry takes message infos from. Kind 0, the one used, reads them from the
 * generated messages through MultiFormatHelper's shared instance.
 */
public final class MessageInfoSource {
    public final int kind;
    public final Object infoFactory;

    public MessageInfoSource(int kind) {
        this.kind = kind;
        // Every source shares MultiFormatHelper's instance, whatever its kind.
        this.infoFactory = MultiFormatHelper.getInstance();
    }
}
