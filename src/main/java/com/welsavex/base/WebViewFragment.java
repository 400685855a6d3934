/*
 * Builds its view as a new WebView on the fragment's context and keeps it in webView, which is
 * null until onCreateView runs.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/** A fragment showing one web view. */
public class WebViewFragment extends BaseFragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        webView = new WebView(requireContext());
        return webView;
    }
}
