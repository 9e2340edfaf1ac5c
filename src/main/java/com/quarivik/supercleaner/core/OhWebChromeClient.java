/*
 * Chrome client bound to one OhWebView. It routes custom view show and hide requests to the view's
 * customViewHandler, copies page load progress into the view's progress bar, and checks received
 * titles on older Android releases.
 */
package com.quarivik.supercleaner.core;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.oh.app.view.OhWebView;

public final class OhWebChromeClient extends WebChromeClient {
    public final OhWebView webView;

    @Override
    public void onShowCustomView(View view, CustomViewCallback ccb) {
        // Show and hide requests are ignored while no handler is set.
        if (this.webView.customViewHandler != null) {
            this.webView.customViewHandler.show(view, ccb);
        }

    }

    @Override
    public void onHideCustomView() {
        if (this.webView.customViewHandler != null) {
            this.webView.customViewHandler.hide();
        }

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The progress bar must exist before progress arrives; if it is absent, reportNull is
        // called and a NullPointerException is thrown.
        if (this.webView.progressBar == null) {
            Preconditions2.reportNull(StringDecoder.decode(""));
            throw null;
        }

        this.webView.progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (title != null) {
            // Titles are checked only below Android M; a match against either of the two decoded
            // strings calls handleTitleMatch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (StringUtils.contains(title, StringDecoder.decode(""), false, 2) || StringUtils.contains(title, StringDecoder.decode(""), false, 2))) {
                OhWebView.handleTitleMatch(this.webView);
            }

        }
    }

    public OhWebChromeClient(OhWebView webView) {
        this.webView = webView;
    }
}
