/*
 * Shows the privacy policy page in a web view under a toolbar titled from a string resource.
 * onCreate inflates the shared binding, sets up the toolbar, turns on JavaScript and loads the
 * page. Navigation is handled by PrivacyWebViewClient, which keeps link clicks inside the same
 * view. Unlike the payment and vehicle screens, this one uses no loading indicator.
 */
package com.renlavel.gps.tracker.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.ActionBar;

import co.tbtrack.gps.R;

import app.binding.PrivacyBinding;

import app.home.BaseActivity;

public final class PrivacyActivity extends BaseActivity {
    /**
     * Set in onCreate before setupToolbar and loadPage, both of which read it.
     */
    public PrivacyBinding binding;

    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.drawer_Privacy_policy));
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        // The toolbar back arrow finishes the activity directly.
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
    }

    private static final void onNavigationClick(PrivacyActivity activity, View view) {
        activity.finish();
    }

    private final void loadPage(String url) {
        // A new client is installed on each call, and it reloads clicked links in this same view.
        getBinding().webView.setWebViewClient(new PrivacyWebViewClient());
        getBinding().webView.loadUrl(url);
    }

    public final PrivacyBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(PrivacyBinding privacyBinding) {
        this.binding = privacyBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyBinding inflated = PrivacyBinding.inflate(getLayoutInflater());
        setBinding(inflated);
        setContentView(getBinding().getRoot());
        setupToolbar();
        WebSettings settings = getBinding().webView.getSettings();
        // A colour of 0 makes the web view background transparent.
        getBinding().webView.setBackgroundColor(0);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE.
        getBinding().webView.setLayerType(1, null);
        settings.setJavaScriptEnabled(true);
        // The system property tracker.privacy.url points the page at another server.
        loadPage(System.getProperty("tracker.privacy.url", "http://gps-tracker.example/gps/privacyPolicy"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            // The home item goes through onBackPressed here, while the toolbar arrow calls finish.
            onBackPressed();
        }
        // Returns true for every item, whatever its id.
        return true;
    }
}
