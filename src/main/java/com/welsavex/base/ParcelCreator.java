package com.welsavex.base;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for the library's parcelables; kind picks the class: 10 IntParcelable (a
 * field-tagged object written through ParcelHeaderWriter), every other kind TextAttr.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Header id of a field-tagged object (see ParcelHeaderWriter.beginObjectHeader).
    private static final int OBJECT_HEADER = 20293;

    /**
     * Kind 10 builds an IntParcelable; every other value builds a TextAttr, in both methods.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 10:
                // end is an absolute parcel position, just past the object's data.
                int end = readObjectHeader(in);
                int value = 0;
                // Unknown fields are stepped over, so a newer writer's extra fields do no harm.
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // In the long form this also reads the second size int, so the position is
                    // then at the field's data.
                    int size = fieldSize(in, header);
                    // Field id 1 carries the value and must be exactly 4 bytes. A parcel without
                    // it yields 0.
                    if ((header & 0xFFFF) == 1) {
                        if (size != 4) {
                            throw new BadParcelableException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")");
                        }
                        value = in.readInt();
                    } else {
                        in.setDataPosition(in.dataPosition() + size);
                    }
                }
                // A field whose stated size runs past end leaves the position beyond end; that
                // case is rejected here.
                if (in.dataPosition() != end) {
                    throw new BadParcelableException("Overread allowed size end=" + end);
                }
                return new IntParcelable(value);
            default:
                // Same order as TextAttr.writeToParcel: colours, then rotation.
                return new TextAttr(in.createIntArray(), in.readFloat());
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 10:
                return new IntParcelable[size];
            default:
                return new TextAttr[size];
        }
    }

    private static int fieldSize(Parcel in, int header) {
        // If the high 16 bits are all set, the size follows as its own int. Otherwise the high 16
        // bits are the size, e.g. 0x00040001 is field 1 holding 4 bytes.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : in.readInt();
    }

    /**
     * Returns the position where the object's data ends.
     */
    private static int readObjectHeader(Parcel in) {
        int header = in.readInt();
        int size = fieldSize(in, header);
        // start is taken after any size int, the same position beginObjectHeader returns.
        int start = in.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches a negative size or int overflow. end past dataSize means data the
        // parcel does not hold.
        if (end < start || end > in.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }
}
