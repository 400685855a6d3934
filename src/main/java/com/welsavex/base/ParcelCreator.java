package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable.Creator chosen by kind: 24 reads TextAttr. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 24:
                return new TextAttr(in.createIntArray(), in.readFloat());
            default:
                throw new IllegalStateException("Unknown creator kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 24:
                return new TextAttr[size];
            default:
                throw new IllegalStateException("Unknown creator kind " + kind);
        }
    }
}
