package com.renlavel.gps.tracker.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import bh.b0_2;
import bh.c0_2;
import bh.e_2;
import bh.f_2;
import bh.x_2;
import bh.z_2;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.ActivityCallback;
import com.renlavel.gps.tracker.util.Logger;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.binding.ActivityWebViewBinding;

import java.io.IOException;
import java.util.Locale;

import app.home.BaseActivity;

public final class WebViewActivity extends BaseActivity {
    private ActivityWebViewBinding binding;

    // Fetches the page with the app's headers and shows the returned HTML in the web view.
    private final void fetchPage(String url) {
        Logger.INSTANCE.logError("MYuRL==================" + url);
        try {
            getLoadingAnimation().show();
            z_2 request = new z_2.a_2().j(url).a("Authorization", PrefUtils.Companion.getClientDetailKey()).a("Cache-Control", "max-age=0").a("Origin", "null").a("Upgrade-Insecure-Requests", "1").a("User-Agent", binding.webView.getSettings().getUserAgentString()).a("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8").a("Accept-Language", Locale.getDefault().getLanguage()).a("X-Requested-With", "com.example.tracker").b();
            new x_2().b(request).m0(new f_2() {
                @Override
                public void b(e_2 call, b0_2 response) throws IOException {
                    c0_2 body = response.a();
                    String html = body != null ? body.p() : null;
                    WebView webView = WebViewActivity.this.binding.webView;
                    webView.post(() -> {
                        webView.clearCache(true);
                        if (html != null) {
                            webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
                        }
                        WebViewActivity.this.getLoadingAnimation().hide();
                    });
                }

                @Override
                public void a(e_2 call, IOException e) {
                    WebViewActivity.this.getLoadingAnimation().hide();
                    Logger.INSTANCE.logError("onFailureCheckRC==========================" + e);
                }
            });
        } catch (Exception e) {
            getLoadingAnimation().hide();
            e.printStackTrace();
        }
    }

    private final void setupToolbar(String link) {
        k1(binding.toolbarLayout.toolbar);
        ActionBar actionBar = c1();
        if (actionBar != null) {
            actionBar.y(link);
        }
        ActionBar actionBar2 = c1();
        if (actionBar2 != null) {
            actionBar2.s(true);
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
        String stringExtra = getIntent().getStringExtra("URL");
        if (stringExtra == null || ng.m.u(stringExtra)) {
            Toast.makeText(this, "Invalid URL received.", 0).show();
            finish();
        }
        setupToolbar(getIntent().getStringExtra("TITLE"));
        setLoadingAnimation(new ActivityCallback(this));
        WebView webView = this.binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (stringExtra != null) {
            fetchPage(stringExtra);
        }
    }
}
