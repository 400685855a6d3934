package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;

/** One skin of the marquee: a background colour and its text colours; selected marks the chosen one. */
public final class SkinItem {
    /** The skins shipped with the app: background first, then the text colours. */
    public static final int[][] SKINS = {
            {0xFF000000, 0xFFFFFFFF},
            {0xFF000000, 0xFFFF1744},
            {0xFF000000, 0xFFFFEA00},
            {0xFF000000, 0xFF00E676},
            {0xFF000000, 0xFFFF1744, 0xFFFFEA00, 0xFF00E676},
            {0xFF000000, 0xFFE040FB, 0xFF18FFFF},
            {0xFF0D1B4C, 0xFF18FFFF},
            {0xFFFFFFFF, 0xFF000000},
            {0xFFFFEB3B, 0xFF000000},
            {0xFFB71C1C, 0xFFFFFFFF},
    };

    public final int color;
    public final ColorPalette palette;
    public boolean selected;

    public SkinItem(int color, ColorPalette palette, boolean selected) {
        this.color = color;
        this.palette = palette;
        this.selected = selected;
    }

    public static SkinItem of(int index) {
        // index must be within SKINS; every row has at least two entries, so textColors is never
        // empty.
        int[] skin = SKINS[index];
        // A four-entry row gives one background and three text colours.
        int[] textColors = new int[skin.length - 1];
        System.arraycopy(skin, 1, textColors, 0, textColors.length);
        // Each call builds a new item, so marking one never changes another list.
        return new SkinItem(skin[0], new ColorPalette(textColors), false);
    }

    /** All skins, the one at selectedIndex marked. */
    public static List<Object> all(int selectedIndex) {
        // Typed as Object so the list can go to adapters of mixed items.
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < SKINS.length; i++) {
            SkinItem item = of(i);
            // An index outside SKINS, such as -1, leaves every skin unselected.
            item.selected = i == selectedIndex;
            items.add(item);
        }
        return items;
    }
}
