/*
 * Accepts Uris with the file scheme whose first path segment is android_asset. It opens one by
 * stripping ASSET_PREFIX from the Uri's string form and passing the rest to the AssetManager.
 */
package com.welsavex.base;

import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

/**
 * Loads "file:///android_asset/..." Uris from the app's assets. Kind 0 opens them as streams.
 */
public final class AssetUriLoader implements ModelLoader {
    public static final String ASSET_PREFIX = "file:///android_asset/";

    public final AssetManager assets;
    public final int kind;
    public final ModelLoaderFactory factory;

    public AssetUriLoader(AssetManager assets, int kind, ModelLoaderFactory factory) {
        this.assets = assets;
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        Uri uri = (Uri) model;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public Object open(Object model) throws IOException {
        return assets.open(model.toString().substring(ASSET_PREFIX.length()));
    }
}
