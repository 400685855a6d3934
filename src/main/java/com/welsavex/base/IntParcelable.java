/*
 * Parcelable carrying a single int, written inside an object header with a one-field header before
 * the value; CREATOR is a ParcelCreator.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelable extends ParcelableBase {

    public static final Parcelable.Creator<IntParcelable> CREATOR =
            new ParcelCreator(10);
    public final int value;

    public IntParcelable(int value) {
        super();
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int beginHeader = ParcelHeaderWriter.beginObjectHeader(out, 20293);
        ParcelHeaderWriter.writeHeader(out, 1, 4);
        out.writeInt(this.value);
        // Closes the header opened above, using the start position that beginObjectHeader
        // returned.
        ParcelHeaderWriter.finishObjectHeader(out, beginHeader);
    }
}
