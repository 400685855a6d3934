/*
 * Wraps an address string so that equal strings give equal keys.
 */
package com.welsavex.base;

/**
 * An http(s) address to load from.
 */
public final class RemoteUrl {
    public final String url;

    public RemoteUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RemoteUrl && url.equals(((RemoteUrl) other).url);
    }

    @Override
    public int hashCode() {
        // Matches equals, so two instances with the same string hash alike.
        return url.hashCode();
    }
}
