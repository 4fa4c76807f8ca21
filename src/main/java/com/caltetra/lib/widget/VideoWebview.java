/*
 * Wraps a WebView in a FrameLayout inflated from a layout that also holds a full-screen container.
 * A FullScreenChromeClient is built from both views and attached to the WebView. Loading, settings
 * and client setters are forwarded to the WebView or to that chrome client.
 */
package com.caltetra.lib.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import java.util.Map;

import callbacks.FullScreenListener;
import com.caltetra.lib.R;

public class VideoWebview extends FrameLayout {
    private WebView webView;
    private FrameLayout fullScreenView;
    private FullScreenChromeClient chromeClient;

    public VideoWebview(Context context) {
        super(context);
        initView(context);
    }

    public VideoWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context){
        FrameLayout.inflate(context, R.layout.video_webview, this);
        fullScreenView = findViewById(R.id.fullScreenContainer);
        webView = findViewById(R.id.webView);
        // The views must be looked up first, since the chrome client is built with them.
        chromeClient = new FullScreenChromeClient(context, fullScreenView, webView);
        webView.setWebChromeClient(chromeClient);
        // A WebViewClient keeps link navigation inside this WebView; setWebViewClient below
        // replaces it.
        webView.setWebViewClient(new WebViewClient());
        // Compatibility mode lets a secure page load some insecure content, as the platform
        // decides.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setJavaScriptEnabled(true);
    }
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders){
        webView.loadUrl(url, additionalHttpHeaders);
    }
    public WebSettings getSettings(){
        return webView.getSettings();
    }

    public WebView getWebView() {
        return webView;
    }

    public void setFullScreenView(ActionBar bar, FrameLayout frameLayout){
        // Replaces the container from the layout, both in this view and in the chrome client.
        fullScreenView = frameLayout;
        chromeClient.setFullScreenView(bar, frameLayout);
    }
    public void setWebViewClient(WebViewClient webViewClient){
        webView.setWebViewClient(webViewClient);
    }
    public void setFullScreenListener(FullScreenListener fullScreenListener){
        chromeClient.setFullScreenListener(fullScreenListener);
    }
    public void setActivity(Activity activity){
        chromeClient.setActivity(activity);
    }
}
