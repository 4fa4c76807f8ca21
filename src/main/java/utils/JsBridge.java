package utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import app.fragments.DetailFragment;

/**
 * The article page's script interface ("Android"): the page calls these by the names of the
 * article page's own methods, e.g. its paywall's login button calls Android.onShowLoader().
 * Script calls arrive off the main thread, so they are handed to it.
 */
public class JsBridge {
    private final Activity activity;
    private final DetailFragment fragment;

    public JsBridge(Activity activity, DetailFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void onShowLoader() {
        fragment.onShowLoader();
    }

    @JavascriptInterface
    public void reloadArticle() {
        activity.runOnUiThread(fragment::reloadArticle);
    }

    @JavascriptInterface
    public void onLoginSuccess() {
        activity.runOnUiThread(fragment::onLoginSuccess);
    }

    @JavascriptInterface
    public void onShowActionBar() {
        activity.runOnUiThread(fragment::onShowActionBar);
    }

    @JavascriptInterface
    public void onHideActionBar() {
        activity.runOnUiThread(fragment::onHideActionBar);
    }
}
