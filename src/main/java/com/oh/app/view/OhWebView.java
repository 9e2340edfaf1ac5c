package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.quarivik.supercleaner.core.OhWebChromeClient;

/**
 * The app's WebView. Its OhWebChromeClient shows the page progress in progressBar, hands full-screen views to
 * customViewHandler and marks the page failed when its title is an error title (loadFailed).
 */
public class OhWebView extends WebView {
    public ProgressBar progressBar;
    public CustomViewHandler customViewHandler;
    public boolean loadFailed;

    public OhWebView(Context context) {
        this(context, null);
    }

    public OhWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new OhWebChromeClient(this));
    }

    /** The page's title says it failed to load: stop it and mark it failed. */
    public static void handleTitleMatch(OhWebView webView) {
        webView.loadFailed = true;
        webView.stopLoading();
    }

    /** Shows and hides the full-screen view of a page (a video, for example). */
    public interface CustomViewHandler {
        void show(View view, WebChromeClient.CustomViewCallback callback);

        void hide();
    }
}
