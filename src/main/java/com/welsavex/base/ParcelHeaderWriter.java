package com.welsavex.base;

import android.os.Parcel;

/**
 * Writes the headers of a field-tagged parcel: each field is an int header (field id in the low 16
 * bits, size in the high 16 bits) followed by its data. A size of 0xFFFF or more, and the object
 * header whose size is known only at the end, write the high bits as 0xFFFF and the size as a
 * second int.
 */
public final class ParcelHeaderWriter {
    private ParcelHeaderWriter() {
    }

    public static void writeHeader(Parcel out, int fieldId, int size) {
        // 0xFFFF itself must take the long form too; in the short form it would read back as the
        // long-form marker.
        if (size >= 0xFFFF) {
            out.writeInt(fieldId | 0xFFFF0000);
            out.writeInt(size);
        } else {
            // For example, field 1 with 4 bytes is written as 0x00040001.
            out.writeInt(fieldId | (size << 16));
        }
    }

    /**
     * Returns the start of the object's data, to hand to finishObjectHeader.
     */
    public static int beginObjectHeader(Parcel out, int headerId) {
        out.writeInt(headerId | 0xFFFF0000);
        // This is a placeholder size; finishObjectHeader overwrites it.
        out.writeInt(0);
        return out.dataPosition();
    }

    /**
     * Fills in the size left as 0 by beginObjectHeader.
     */
    public static void finishObjectHeader(Parcel out, int start) {
        int end = out.dataPosition();
        // start - 4 is the placeholder size int, written just before start.
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
