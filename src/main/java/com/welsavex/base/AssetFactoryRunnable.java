package com.welsavex.base;

import android.content.res.AssetManager;

public final class AssetFactoryRunnable implements ModelLoaderFactory {
    public final int kind;
    public final AssetManager assets;

    public AssetFactoryRunnable(AssetManager assetManager, int kind) {
        this.kind = kind;
        this.assets = assetManager;
    }

    /**
     * Both branches build the same loader from the asset manager and this factory.
     */
    @Override
    public final ModelLoader create(MetadataRepo repo) {
        switch (kind) {
            case 0:
                AssetUriLoader loader = new AssetUriLoader(assets, 0,
                        this);
                return loader;
            default: {
                AssetUriLoader defaultLoader = new AssetUriLoader(assets, 0,
                        this);
                return defaultLoader;
            }
        }
    }
}
