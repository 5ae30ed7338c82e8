/*
 * Shows the national vehicle registration status search page in a web view under a toolbar.
 * onCreate inflates the shared binding, sets up the toolbar, creates the loading indicator, turns
 * on JavaScript and calls loadVahanPage. That method installs a client that shows the indicator
 * when a page starts and hides it when the page finishes or fails, then loads the address from a
 * system property or the built-in default.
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

public final class VehicleRCActivity extends BaseActivity {
    /**
     * Set in onCreate before any other method reads it.
     */
    public PrivacyBinding binding;
    /**
     * Must exist before loadVahanPage, because the client callbacks call it without a null check.
     */
    public ActivityCallback loadingAnimation;

    /**
     * The title comes from the drawer_check_vehicle string resource.
     */
    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.drawer_check_vehicle));
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        // The toolbar arrow finishes the screen instead of going back through web history.
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
    }

    private static final void onNavigationClick(VehicleRCActivity activity, View view) {
        activity.finish();
    }

    private final void loadVahanPage() {
        getBinding().webView.setWebViewClient(new WebViewClient() {
            // Left empty, so sub-resource loads neither show nor hide the indicator.
            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the indicator once the main page has finished.
                VehicleRCActivity.this.getLoadingAnimation().hide();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shows the indicator for each new page, including pages reached by links inside
                // the site.
                VehicleRCActivity.this.getLoadingAnimation().show();
                super.onLoadResource(view, url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // In this overload, sub-resource errors also arrive here and hide the indicator
                // early.
                VehicleRCActivity.this.getLoadingAnimation().hide();
                super.onReceivedError(view, request, error);
            }
        });
        // The system property tracker.rc.url points the page at another server.
        getBinding().webView.loadUrl(System.getProperty("tracker.rc.url", "https://vahan.nic.in/nrservices/faces/user/searchstatus.xhtml"));
    }

    public final PrivacyBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(PrivacyBinding privacyBinding) {
        this.binding = privacyBinding;
    }

    @Override
    public ActivityCallback getLoadingAnimation() {
        return this.loadingAnimation;
    }

    @Override
    public void setLoadingAnimation(ActivityCallback activityCallback) {
        this.loadingAnimation = activityCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the privacy layout binding, which provides the toolbar and the web view.
        PrivacyBinding inflated = PrivacyBinding.inflate(getLayoutInflater());
        setBinding(inflated);
        setContentView(getBinding().getRoot());
        setupToolbar();
        // Created before loadVahanPage, because the first page start already calls show.
        setLoadingAnimation(new ActivityCallback(this));
        WebSettings settings = getBinding().webView.getSettings();
        // A colour of 0 is transparent.
        getBinding().webView.setBackgroundColor(0);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE.
        getBinding().webView.setLayerType(1, null);
        settings.setJavaScriptEnabled(true);
        loadVahanPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true; only home finishes the screen.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
