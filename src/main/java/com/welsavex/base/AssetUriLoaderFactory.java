/*
 * Builds loaders from an AssetManager held since construction. Whatever kind holds, create returns
 * a new AssetUriLoader made from the stored assets, the value 0 and this factory.
 */
package com.welsavex.base;

import android.content.res.AssetManager;

public final class AssetUriLoaderFactory implements ModelLoaderFactory {
    public final int kind;
    public final AssetManager assets;

    public AssetUriLoaderFactory(AssetManager assetManager, int kind) {
        this.kind = kind;
        this.assets = assetManager;
    }

    @Override
    public final ModelLoader create(MetadataRepo repo) {
        switch (kind) {
            case 0:
                return new AssetUriLoader(assets, 0,
                        this);
            default: {
                return new AssetUriLoader(assets, 0,
                        this);
            }
        }
    }
}
