package com.welsavex.base;

import java.util.HashMap;

/** The view models of one owner, by key. */
public final class ViewModelStore {
    /**
     * One model per key; a put under a key already in use replaces the earlier model.
     */
    public final HashMap<String, ViewModel> map = new HashMap<>();
}
