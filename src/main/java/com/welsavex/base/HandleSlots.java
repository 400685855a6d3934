package com.welsavex.base;

/** (Minimal; issue 9 owns it.) */
public final class HandleSlots {
    private HandleSlots() {
    }

    /** Puts handle in the slot, disposing the one it held. */
    public static synchronized void replace(HandleSlot slot, DisposableHandle handle) {
        DisposableHandle old = slot.handle;
        slot.handle = handle;
        if (old != null && old != handle) old.dispose();
    }
}
