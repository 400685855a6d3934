package com.welsavex.base;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Loads a model through a Uri loader once made a Uri. Kind 0 takes strings: a path beginning
 * with '/' becomes a file Uri, anything else is parsed; an empty string is not handled.
 */
public final class UriStreamLoader implements ModelLoader {
    public final ModelLoader uriLoader;
    public final int kind;

    public UriStreamLoader(ModelLoader uriLoader, int kind) {
        this.uriLoader = uriLoader;
        this.kind = kind;
    }

    public Uri toUri(Object model) {
        String text = (String) model;
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return text.charAt(0) == '/' ? Uri.fromFile(new File(text)) : Uri.parse(text);
    }

    @Override
    public boolean handles(Object model) {
        // Non-strings and empty strings are turned down here, before the Uri loader is asked.
        Uri uri = model instanceof String ? toUri(model) : null;
        return uri != null && uriLoader.handles(uri);
    }

    @Override
    public Object open(Object model) throws IOException {
        return uriLoader.open(toUri(model));
    }
}
