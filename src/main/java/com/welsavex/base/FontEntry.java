package com.welsavex.base;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** One choice of FontCatalog: id, shown name, font resource (0 for the system font), pro only. */
public final class FontEntry {
    public final int id;
    public final String name;
    public final boolean pro;
    public final Family family;

    /**
     * resId 0 makes Family.load return Typeface.DEFAULT.
     */
    public FontEntry(int id, String name, int resId, boolean pro) {
        this.id = id;
        this.name = name;
        this.pro = pro;
        this.family = new Family(resId);
    }

    /** The entry of FontCatalog.FONTS with this id, else the system entry. */
    public static FontEntry byId(int id) {
        // Linear scan; if ids repeat, the first match wins.
        for (FontEntry entry : FontCatalog.FONTS) {
            if (entry.id == id) return entry;
        }
        // Index 0 must stay the system entry, since every unknown id lands there.
        return FontCatalog.FONTS[0];
    }

    /** Loads the typeface once and keeps it. */
    public static final class Family {
        public final int resId;
        public Typeface typeface;

        public Family(int resId) {
            this.resId = resId;
        }

        /**
         * Synchronized so concurrent first calls load the font only once.
         */
        public final synchronized Typeface load() {
            if (typeface == null) {
                typeface = resId == 0 ? Typeface.DEFAULT
                        : ResourcesCompat.getFont(CoreUtils.getApplication(), resId);
            }
            return typeface;
        }
    }
}
