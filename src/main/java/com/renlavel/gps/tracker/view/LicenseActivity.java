/*
 * Shows an external license-status web page in a WebView with a loading indicator. onCreate
 * installs an ActivityCallback as the loading animation before loading anything. The WebViewClient
 * set in loadLicensePage shows it when a page starts and hides it when the page finishes or an
 * error arrives. The address comes from the tracker.license.url system property, or from the
 * built-in default.
 */
package com.renlavel.gps.tracker.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.ActivityCallback;

import app.binding.PrivacyBinding;

import app.home.BaseActivity;

public final class LicenseActivity extends BaseActivity {

    /**
     * Backs the overridden loading-animation accessors, so the WebViewClient callbacks reach the
     * ActivityCallback set in onCreate.
     */
    public ActivityCallback loadingAnimation2;
    public PrivacyBinding binding;

    @Override
    public void setLoadingAnimation(ActivityCallback activityCallback) {
        this.loadingAnimation2 = activityCallback;
    }

    public final PrivacyBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(PrivacyBinding privacyBinding) {
        this.binding = privacyBinding;
    }

    @Override
    public ActivityCallback getLoadingAnimation() {
        return this.loadingAnimation2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyBinding inflate = PrivacyBinding.inflate(getLayoutInflater());
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setupToolbar();
        setLoadingAnimation(new ActivityCallback(this));
        // The system property tracker.license.url points the page at another server.
        String licenseUrl = System.getProperty("tracker.license.url", "https://parivahan.gov.in/rcdlstatus/?pur_cd=101");
        WebSettings webSettings = getBinding().webView.getSettings();
        getBinding().webView.setBackgroundColor(0);
        getBinding().webView.setLayerType(1, null);
        // JavaScript is enabled for every page this WebView loads, including links followed from
        // the first one.
        webSettings.setJavaScriptEnabled(true);
        loadLicensePage(licenseUrl);
    }

    /**
     * Returns true for every item, so no later handler sees menu selections. Only the one id
     * checked here closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == 16908332) {
            finish();
        }
        return true;
    }

    private final void setupToolbar() {
        setSupportActionBar(getBinding().topLayout.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getResources().getString(R.string.drawer_check_license));
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().topLayout.toolbar.setNavigationIcon((int) R.drawable.back_action);
        getBinding().topLayout.toolbar.setNavigationOnClickListener(v -> {
            LicenseActivity.onBackClicked(LicenseActivity.this, v);
        });
    }

    private static final void onBackClicked(LicenseActivity this$0, View it) {
        this$0.finish();
    }

    private final void loadLicensePage(final String url) {
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Hiding on error means a failed load does not leave the indicator showing.
                LicenseActivity.this.getLoadingAnimation().hide();
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LicenseActivity.this.getLoadingAnimation().hide();
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LicenseActivity.this.getLoadingAnimation().show();
                super.onLoadResource(view, url);
                super.onPageStarted(view, url, favicon);
            }
        });
        // The client is set before loadUrl, so the first page's start and finish reach the
        // indicator.
        getBinding().webView.loadUrl(url);
    }
}
