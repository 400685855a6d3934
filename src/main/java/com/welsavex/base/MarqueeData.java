/*
 * Immutable value of one marquee that travels as a Parcelable. The masked constructor substitutes
 * defaults for chosen arguments and then delegates to the full one. writeToParcel and CREATOR must
 * keep the same field order, so each field is read back from the slot it was written to.
 */
package com.welsavex.base;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.UUID;

/**
 * One marquee: text, speed (size; 0 shows the text fitted and still), text size ratio (0..1),
 * centred or scrolling, colours, font, id, creation time and random animation.
 */
public final class MarqueeData implements Parcelable {
    public final CharSequence text;
    public final float size;
    public final float ratio;
    public final boolean centered;
    public final ColorScheme colors;
    public final FontEntry fontSpec;
    public final String id;
    public final Long createdTime;
    public final boolean animated;

    public MarqueeData(CharSequence text, float size, float ratio, boolean centered, ColorScheme colors,
                       FontEntry fontSpec, String id, Long createdTime, boolean animated) {
        this.text = text;
        this.size = size;
        this.ratio = ratio;
        this.centered = centered;
        this.colors = colors;
        this.fontSpec = fontSpec;
        this.id = id;
        this.createdTime = createdTime;
        this.animated = animated;
    }

    /** Bit i of mask set replaces argument i by its default. */
    public MarqueeData(CharSequence text, float size, float ratio, boolean centered, ColorScheme colors,
                       FontEntry fontSpec, String id, Long createdTime, boolean animated, int mask) {
        // Bits 0 to 8 of mask each cover one argument in parameter order, and for the two booleans
        // a set bit forces false. For example, mask 130 (bits 1 and 7) keeps every argument except
        // size, which becomes 0, and createdTime, which becomes the current time.
        this((mask & 1) != 0 ? "" : text,
                (mask & 2) != 0 ? 0f : size,
                (mask & 4) != 0 ? 0f : ratio,
                (mask & 8) == 0 && centered,
                (mask & 16) != 0 ? new ColorScheme(Color.BLACK, new TextAttr(new int[]{Color.WHITE}, 0f)) : colors,
                (mask & 32) != 0 ? FontCatalog.FONTS[0] : fontSpec,
                (mask & 64) != 0 ? UUID.randomUUID().toString() : id,
                (mask & 128) != 0 ? Long.valueOf(System.currentTimeMillis()) : createdTime,
                (mask & 256) == 0 && animated);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in this order: text, size, ratio, centred flag as an int, background colour,
        // text colours, font id, id string, creation time, animation flag as an int.
        TextUtils.writeToParcel(text, dest, flags);
        dest.writeFloat(size);
        dest.writeFloat(ratio);
        dest.writeInt(centered ? 1 : 0);
        dest.writeInt(colors.background);
        colors.textColors.writeToParcel(dest, flags);
        dest.writeInt(fontSpec.id);
        dest.writeString(id);
        dest.writeLong(createdTime);
        dest.writeInt(animated ? 1 : 0);
    }

    public static final Parcelable.Creator<MarqueeData> CREATOR = new Parcelable.Creator<MarqueeData>() {
        @Override
        public MarqueeData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, which is what lines these reads up with
            // writeToParcel; the font is rebuilt from its id through FontEntry.byId.
            return new MarqueeData(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in), in.readFloat(),
                    in.readFloat(), in.readInt() != 0,
                    new ColorScheme(in.readInt(), TextAttr.CREATOR.createFromParcel(in)),
                    FontEntry.byId(in.readInt()), in.readString(), in.readLong(), in.readInt() != 0);
        }

        @Override
        public MarqueeData[] newArray(int size) {
            return new MarqueeData[size];
        }
    };
}
