/*
 * Shows one article in a web view and handles what the page asks for. The host builds it with
 * newInstance, and onCreate reads back the id and share URL. onCreateView wires the web view, the
 * JavaScript bridge and pull-to-refresh. loadArticle builds the article URL from stored
 * preferences, sends the user's auth headers and installs a client that routes link taps. A tap on
 * a link to another article replaces articleId and reloads, so articleId is state shared by
 * loading, link handling, analytics and fetchArticle, whose reply reaches handleResult and opens a
 * share sheet.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.ArticleSource;
import analytics.FirebaseTracker;

import detail.DetailPresenter;
import listeners.LoginListener;

import api.ApiConstants;
import api.ArticleResult;
import api.ArticleLoader;
import api.MessageHandler;

import com.caltetra.ksf.Activities.DetailArticlesActivity;
import com.caltetra.ksf.Models.Article;
import com.caltetra.lib.widget.VideoWebview;

import fi.ksfmedia.ostnyland.R;

import logging.AppLog;

import java.util.HashMap;
import java.util.Map;

import utils.AppUtils;
import preferences.DisplaySettings;
import utils.JsBridge;
import preferences.Preferences;

import callbacks.FullScreenListener;

public class DetailFragment extends Hilt_DetailFragment implements LoginListener, DetailPresenter, SwipeRefreshLayout.OnRefreshListener, MessageHandler, FullScreenListener {

    /**
     * Set only in onAttach when the host is a DetailArticlesActivity, and cleared in onDetach;
     * showLoader and the action-bar callbacks dereference it, so they need that host.
     */
    private DetailArticlesActivity activity;
    private VideoWebview webView;
    private TextView connectionLostText;
    private String shareUrl;

    private RelativeLayout loaderContainer;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private SwipeRefreshLayout swipeContainer;

    public String articleId;

    /**
     * Neither preferences nor fontSizeProvider is assigned in this class; both must be set before
     * loadArticle or authHeaders run.
     */
    Preferences preferences;

    DisplaySettings fontSizeProvider;

    /**
     * Builds new headers on each call from the stored user id and token, so a login that changes
     * them applies to the next page load; the token goes out with an OAuth prefix.
     */
    private Map<String, String> authHeaders() {
        Map<String, String> headers = new HashMap<>();
        AppLog.d("ID user " + preferences.getString("sp_user_id"));
        headers.put("AuthUser", preferences.getString("sp_user_id"));
        headers.put("Authorization", "OAuth " +  preferences.getString("sp_user_auth"));
        return headers;
    }

    /**
     * True only when the scheme and host match the stored news base URL, ignoring case, and the
     * ports are equal. Uri.getPort gives -1 when no port is written, so a base without a port does
     * not match a link that spells out :443. A missing base URL or uri gives false.
     */
    private boolean isNewsUrl(Uri uri) {
        String baseUrl = preferences.getString("news_url");
        if (baseUrl == null || uri == null) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getPort() == uri.getPort();
    }

    /**
     * Allows pull-to-refresh only while the page is scrolled to the very top, so a downward swipe
     * in mid-article scrolls the content instead.
     */
    private void updateSwipeEnabled() {
        if(swipeContainer != null) {
            if (webView.getWebView().getScrollY() == 0) {
                swipeContainer.setEnabled(true);
            } else {
                swipeContainer.setEnabled(false);
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    private void showLoader() {
        loaderContainer.setVisibility(View.VISIBLE);
        activity.showContainer();
    }

    /**
     * Posts to the main looper because view visibility may only change on the UI thread, and this
     * callback may arrive on another thread.
     */
    @Override
    public void onShowLoader() {
        new Handler(Looper.getMainLooper()).post(this::showLoader);
    }

    public static DetailFragment newInstance(String uuid, String shareUrl){
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putString("shareUrl", shareUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onShowActionBar(){
        activity.showActionBar();
    }

    @Override
    public void onHideActionBar() {
        activity.hideActionBar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof  DetailArticlesActivity) {
            activity = (DetailArticlesActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a check, so the fragment must come from newInstance
        // or carry the same argument keys.
        articleId = getArguments().getString("uuid");
        shareUrl = getArguments().getString("shareUrl");
        AppLog.tag("uid").log(articleId);
        AppLog.tag("shareUrl").log(shareUrl);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         View view =  inflater.inflate(R.layout.detail_fragment, container, false);
         webView = view.findViewById(R.id.detailWebView);
         connectionLostText = view.findViewById(R.id.connection_lost);
         loaderContainer = view.findViewById(R.id.webview_loader);

         webView.setActivity(getActivity());
         webView.setFullScreenListener(this);

         // Connectivity is checked once, when the view is built; offline, the web view stays
         // hidden and JavaScript is never enabled for it.
         if(AppUtils.isOnline(getContext())){
             webView.setVisibility(View.VISIBLE);
             connectionLostText.setVisibility(View.GONE);

             WebSettings webSettings = webView.getSettings();
             webSettings.setJavaScriptEnabled(true);
             webSettings.setDomStorageEnabled(true);
             // Exposes the bridge to page scripts as a global object named Android, handing it
             // this fragment so scripts can reach its callbacks.
             webView.getWebView().addJavascriptInterface(new JsBridge(getActivity(), this),
                     "Android"
             );
             // The mixed-content setting exists only from API 21; older versions keep their
             // default.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                 webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
             }

         } else {
             webView.setVisibility(View.GONE);
             connectionLostText.setVisibility(View.VISIBLE);
         }
         swipeContainer = view.findViewById(R.id.swipe_container);
         swipeContainer.setOnRefreshListener(this);
         // Kept in a field so onDetach can remove this same instance from the view tree observer.
         scrollListener = () -> updateSwipeEnabled();
         swipeContainer.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
         return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        // Setting swipeContainer to null makes the null checks in updateSwipeEnabled and
        // onPageFinished skip it after detach.
        swipeContainer.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        swipeContainer = null;
        webView.setFullScreenListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * @see listeners.LoginListener
     */

    @Override
    public void onLoginSuccess() {
        // Skipped when the fragment is detached; the application context keeps the stored flag
        // independent of the host.
        if (getContext() != null) {
            AppUtils.putBoolean(getContext().getApplicationContext(), "is_user_logged", Boolean.TRUE);
        }
    }

    FirebaseTracker analytics;

    @Override
    public void handleResult(final Message message) {
        // Only code 15, the request code fetchArticle passes, is handled; other codes are ignored.
        switch (message.what) {
            case 15: {
                if(message.obj instanceof ArticleResult){
                    ArticleResult result = (ArticleResult) message.obj;
                    Article article = Article.getSingleArticle(result);
                    if(article != null){
                        AppUtils.shareLink(getActivity(), article.getShareUrl());
                    } else {
                        Toast.makeText(getContext(), "error", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void fetchArticle(String shareUrl) {
        // Nothing is requested without an article id; the reply arrives later through
        // handleResult.
        if(articleId != null && !articleId.equals("")){
            ArticleLoader.getInstance().loadSingleArticle(15, articleId, getContext(), this);
        }
    }

    @Override
    public void reloadArticle() {
        loadArticle();
    }

    public void loadArticle() {
        String url;


        // Masks uiMode to its night bits; only UI_MODE_NIGHT_YES adds the dark parameter. In dark
        // mode the URL is the news base, then the article id, ARTICLE_QUERY, &mode=dark and
        // finally &fontSize with the current size.
        int nightModeFlags = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        String baseUrl = preferences.getString("news_url");

        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            url = baseUrl+articleId+ApiConstants.ARTICLE_QUERY+"&mode=dark";
        } else {
            url = baseUrl+articleId+ApiConstants.ARTICLE_QUERY;
        }

        url = url+"&fontSize="+fontSizeProvider.getFontSize();
        AppLog.tag("loadArticle: ").log(url);

        loaderContainer.setVisibility(View.VISIBLE);
        webView.loadUrl(url, authHeaders());

        // Each call installs a new client, so reloading through a tapped article link replaces the
        // previous one.
        webView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                AppLog.d("onPageFinished");
                loaderContainer.setVisibility(View.GONE);
                if(swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
                if(loaderContainer != null) {
                    loaderContainer.setVisibility(View.GONE);
                }
                // Records an article view for every finished page, including reloads and linked
                // articles, using whatever articleId holds then.
                analytics.sendArticleView(ArticleSource.App, articleId);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri parseUrl = Uri.parse(url);
                if(parseUrl.getPath() == null){
                    return true;
                }
                if(url.contains("open.spotify") || url.startsWith("https://googleads.g.")){
                    Intent intentBrowser = new Intent(Intent.ACTION_VIEW);
                    intentBrowser.setData(Uri.parse(url));
                    startActivity(intentBrowser);
                    return true;
                } else if(parseUrl.getPath() != null){
                    if(parseUrl.getPath().contains("/artikel/")){
                        // Keeps the part after the marker: /news/artikel/abc gives abc. A path
                        // ending in the marker leaves one element, so index 1 throws and the error
                        // is only logged.
                        String articleId[] = parseUrl.getPath().split("/artikel/");

                        try {
                            DetailFragment.this.articleId = articleId[1];
                            loadArticle();
                        } catch (NullPointerException | IndexOutOfBoundsException ne) {
                            AppLog.tag("Parsing URL failed").error(ne);
                        }
                    } else {
                        // For /a/b/c the split gives an empty first element, so index 2 is b; the
                        // id changes only for links on the news host.
                        String splittedPath[] = parseUrl.getPath().split("/");
                        if(splittedPath.length > 2 && isNewsUrl(parseUrl)) {
                            articleId = splittedPath[2];
                        }
                        // Same-host links load in place with auth headers but bypass loadArticle,
                        // so no dark-mode or font-size parameters are added; other links open
                        // externally.
                        if (isNewsUrl(parseUrl)) {
                            view.loadUrl(url, authHeaders());
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, parseUrl));
                        }
                    }
                }
                return true;
            }
        });
    }
}
