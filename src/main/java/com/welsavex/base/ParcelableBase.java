package com.welsavex.base;

import android.os.Parcelable;

/**
 * Parcelable with no file descriptors among its contents.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        // 0 sets no CONTENTS_FILE_DESCRIPTOR flag, so a subclass holding descriptors must override
        // this.
        return 0;
    }
}
