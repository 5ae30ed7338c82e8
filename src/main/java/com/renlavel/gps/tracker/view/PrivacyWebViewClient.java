/*
 * Web view client for the privacy screen that loads clicked links in the same view and otherwise
 * keeps the default behaviour.
 */
package com.renlavel.gps.tracker.view;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PrivacyWebViewClient extends WebViewClient {
    PrivacyWebViewClient() {
    }

    /**
     * Left empty, so resource loads do nothing.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onLoadResource(view, url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    /**
     * Loads the link in the same view and returns true, so the system opens no outside browser for
     * it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
