package com.welsavex.base;

import android.net.Uri;

/** A font file a font provider returned: where it is, and resultCode 0 when it can be used. */
public final class FontInfo {
    public final Uri uri;
    /**
     * Copied from the provider's FontInfo result code; any non-zero value means unusable.
     */
    public final int resultCode;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
