/*
 * Accepts only Uri models whose scheme is http or https, and opens one by wrapping the Uri's text
 * in a RemoteUrl for the inner loader; open makes no scheme check of its own.
 */
package com.welsavex.base;

import android.net.Uri;

import java.io.IOException;

/**
 * Loads http and https Uris through a RemoteUrl loader.
 */
public final class UrlStreamLoader implements ModelLoader {
    public final ModelLoader urlLoader;

    public UrlStreamLoader(ModelLoader urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        String scheme = ((Uri) model).getScheme();
        // A Uri without a scheme gives null, which neither comparison matches, so it is refused.
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public Object open(Object model) throws IOException {
        return urlLoader.open(new RemoteUrl(model.toString()));
    }
}
