/*
 * Shows a page's full-screen custom view, such as video, in a separate container instead of the
 * WebView. On show, the web view is hidden and the view is added to fill the container. The action
 * bar, listener and window full-screen flag are also updated, and hiding reverses each step.
 * customView records whether a view is currently shown. The action bar, listener and activity are
 * optional and are skipped when null. The container must be set before any view is shown.
 */
package com.caltetra.lib.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import callbacks.FullScreenListener;

/**
 * Shows a page's full-screen video in the full-screen container instead of the web view, and
 * hides the action bar while it plays.
 */
public class FullScreenChromeClient extends WebChromeClient {
    private final WebView webView;
    private FrameLayout fullScreenView;
    private ActionBar actionBar;
    private FullScreenListener fullScreenListener;
    private Activity activity;
    private View customView;
    private CustomViewCallback customViewCallback;

    public FullScreenChromeClient(Context context, FrameLayout fullScreenView, WebView webView) {
        this.fullScreenView = fullScreenView;
        this.webView = webView;
    }

    /**
     * Replaces the container given to the constructor.
     */
    public void setFullScreenView(ActionBar bar, FrameLayout frameLayout) {
        this.actionBar = bar;
        this.fullScreenView = frameLayout;
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A view is already shown, so the new one is refused and its callback is told at once that
        // it is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        webView.setVisibility(View.GONE);
        fullScreenView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreenView.setVisibility(View.VISIBLE);
        if (actionBar != null) {
            actionBar.hide();
        }
        if (fullScreenListener != null) {
            fullScreenListener.onHideActionBar();
        }
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onHideCustomView() {
        // Nothing is shown, so the call does nothing.
        if (customView == null) {
            return;
        }
        // Removed before customView is cleared, because that field is the handle to the view.
        fullScreenView.removeView(customView);
        fullScreenView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        customView = null;
        // Tells WebView the view is gone. Clearing the field prevents a second notification.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (actionBar != null) {
            actionBar.show();
        }
        if (fullScreenListener != null) {
            fullScreenListener.onShowActionBar();
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
