/*
 * Holds one static, fixed table of eighteen font entries, built once when the class is first
 * loaded. Each entry pairs a negative integer id with a display name, a font resource reference
 * and a boolean flag. The class is abstract and declares no constructors or instance members, so
 * callers only read the FONTS array.
 */
package com.welsavex.base;

import com.welsavex.ledshowtime.R;

public abstract class FontCatalog {
    /**
     * The array is public and final, but its element slots can still be reassigned by any caller.
     */
    public static final FontEntry[] FONTS;

    static {
        // Ids run from -1 down to -18 in array order, so entry index i has id -(i + 1). The first
        // entry alone uses 0 in place of an R.font id, and the flag is false for the first three
        // entries and true for the rest.
        FONTS = new FontEntry[]{
                new FontEntry(-1, "System", 0, false),
                new FontEntry(-2, "Monoton", R.font.monoton, false),
                new FontEntry(-3, "Abril Fatface", R.font.abril_fatface, false),
                new FontEntry(-4, "Anton", R.font.anton, true),
                new FontEntry(-5, "Permanent Marker", R.font.permanent_marker, true),
                new FontEntry(-6, "Alegreya", R.font.alegreya_regular, true),
                new FontEntry(-7, "Modern Antiqua", R.font.modern_antiqua, true),
                new FontEntry(-8, "Yatra One", R.font.yatra_one, true),
                new FontEntry(-9, "Arvo Regular", R.font.arvo, true),
                new FontEntry(-10, "Bio Rhyme Expanded", R.font.bio_rhyme_expanded, true),
                new FontEntry(-11, "Fjalla One", R.font.fjalla_one, true),
                new FontEntry(-12, "Karla", R.font.karla, true),
                new FontEntry(-13, "Courgette", R.font.courgette, true),
                new FontEntry(-14, "Archivo Black", R.font.archivo_black, true),
                new FontEntry(-15, "Oswald", R.font.oswald, true),
                new FontEntry(-16, "Rakkas", R.font.rakkas, true),
                new FontEntry(-17, "Yanone Kaffeesatz", R.font.yanone_kaffeesatz, true),
                new FontEntry(-18, "Rock Salt", R.font.rock_salt, true)
        };
    }
}
