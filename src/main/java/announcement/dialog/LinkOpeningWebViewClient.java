package announcement.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Opens links the user taps in the main frame in an external app.
public final class LinkOpeningWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest.getUrl();
        // Returning false lets sub-frame loads and navigations without a user gesture proceed in
        // the WebView.
        if (!webResourceRequest.isForMainFrame() || !webResourceRequest.hasGesture()) {
            return false;
        }
        try {
            webView.getContext().startActivity(new Intent("android.intent.action.VIEW", url));
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; leave the page as it is.
        }
        // Returning true stops the WebView from also loading the URL.
        return true;
    }

    LinkOpeningWebViewClient() {
    }
}
