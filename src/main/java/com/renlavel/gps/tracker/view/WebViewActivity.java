/*
 * Opens a URL passed in the intent by downloading the HTML with OkHttp and handing it to a web
 * view, rather than letting the web view fetch it. onCreate reads the URL and TITLE extras, closes
 * the screen on a missing or blank URL, sets up the toolbar and loading indicator, and calls
 * fetchPage. fetchPage adds the stored access token and browser-like headers, then loads the
 * response into the web view on the main thread with the request URL as its base.
 */
package com.renlavel.gps.tracker.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.ActivityCallback;
import com.renlavel.gps.tracker.util.Logger;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.binding.ActivityWebViewBinding;

import java.io.IOException;
import java.util.Locale;

import app.home.BaseActivity;

public final class WebViewActivity extends BaseActivity {
    /**
     * Set first in onCreate; the network callback reads it later from a background thread.
     */
    private ActivityWebViewBinding binding;

    // Fetches the page with the app's headers and shows the returned HTML in the web view.
    private final void fetchPage(String url) {
        // Writes the full URL to the error log.
        Logger.INSTANCE.logError("MYuRL==================" + url);
        try {
            getLoadingAnimation().show();
            // Authorization holds the stored access token, User-Agent is copied from the web view,
            // and Accept-Language is the bare language code of the default locale, for example
            // "en".
            Request request = new Request.Builder().url(url).addHeader("Authorization", PrefUtils.Companion.getAccessToken()).addHeader("Cache-Control", "max-age=0").addHeader("Origin", "null").addHeader("Upgrade-Insecure-Requests", "1").addHeader("User-Agent", binding.webView.getSettings().getUserAgentString()).addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8").addHeader("Accept-Language", Locale.getDefault().getLanguage()).addHeader("X-Requested-With", "com.example.tracker").build();
            // enqueue runs the callbacks on an OkHttp worker thread, not the main thread.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    // string() reads the whole body into memory; when the body is missing, html
                    // stays null.
                    String html = body != null ? body.string() : null;
                    WebView webView = WebViewActivity.this.binding.webView;
                    // Web view calls must run on the main thread, so the load is posted to the
                    // view.
                    webView.post(() -> {
                        webView.clearCache(true);
                        if (html != null) {
                            // Using the request URL as the base lets relative links and assets in
                            // the HTML resolve against the original page.
                            webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
                        }
                        WebViewActivity.this.getLoadingAnimation().hide();
                    });
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    WebViewActivity.this.getLoadingAnimation().hide();
                    Logger.INSTANCE.logError("onFailureCheckRC==========================" + e);
                }
            });
        } catch (Exception e) {
            getLoadingAnimation().hide();
            e.printStackTrace();
            // A blank URL has already been refused and the screen is closing.
            if (!isFinishing()) {
                Toast.makeText(this, "Unable to load page.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final void setupToolbar(String link) {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(link);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
    }

    private static final void onNavigationClick(WebViewActivity activity, View view) {
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebViewBinding inflated = ActivityWebViewBinding.inflate(getLayoutInflater());
        this.binding = inflated;
        setContentView(inflated.getRoot());
        // Both extras are optional in the intent; a null TITLE leaves the toolbar without a title.
        String stringExtra = getIntent().getStringExtra("URL");
        // finish does not leave onCreate, so the steps below still run for a blank URL.
        if (stringExtra == null || kotlin.text.StringsKt.isBlank(stringExtra)) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, "Invalid URL received.", 0).show();
            finish();
        }
        setupToolbar(getIntent().getStringExtra("TITLE"));
        // Must be set before fetchPage, which calls show straight away.
        setLoadingAnimation(new ActivityCallback(this));
        WebView webView = this.binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage is turned on as well as JavaScript.
        webView.getSettings().setDomStorageEnabled(true);
        // Only a null URL skips the fetch; a blank one still goes to fetchPage and fails inside
        // its catch.
        if (stringExtra != null) {
            fetchPage(stringExtra);
        }
    }
}
