/*
 * Shows a paged news feed in a RecyclerView that mixes articles with banner ads and a suggestions
 * placeholder. onCreateView requests the first page from ArticleLoader. Every response comes back
 * through handleResult: the first load, scroll requests, pull-to-refresh and follow-up reloads all
 * arrive there. handleResult uses loadingMore to decide whether to replace the list or append a
 * page. items holds what the adapter shows, and detailArticles holds a uuid and share URL for each
 * Article so a tap can open the detail screen. Ads are placed only after a suggestions response,
 * using a JSON ad configuration captured in onAttach.
 */
package app.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import analytics.FirebaseTracker;

import api.ApiConstants;
import api.ArticleLoader;
import api.ArticleResult;
import api.MessageHandler;

import app.news.ArticleFeedAdapter;

import com.google.android.gms.ads.AdView;
import com.caltetra.ksf.Activities.MainActivity;
import com.caltetra.ksf.Models.AdsConfiguration;
import com.caltetra.ksf.Models.Article;
import com.caltetra.ksf.Models.ArticleType;
import com.caltetra.ksf.Models.DetailArticle;
import com.caltetra.ksf.Models.RelatedArticle;
import com.caltetra.ksf.Models.SuggestedArticles;

import fi.ksfmedia.ostnyland.R;

import com.google.gson.Gson;

import logging.AppLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import utils.AppUtils;
import util.EndlessScrollListener;

public class FrontFragment extends BaseFragment implements MessageHandler, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Target slot for the suggestions placeholder. It moves forward past leading related and small
     * disaster articles, and the shift is kept for later responses.
     */
    private int suggestionIndex = 5;
    FirebaseTracker analyticsTracker;
    private FrontViewModel viewModel;
    /**
     * Replaced by the first configuration entry's index before an ad is placed.
     */
    private int adIndex = 1;
    private int startIndex = 1;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArticleFeedAdapter adapter = null;
    /**
     * Holds Article, AdView and SuggestedArticles entries and is null until the first page
     * arrives. Ad removals use the same index in this list and in the adapter.
     */
    private List<Object> items = null;
    private int viewKey = 0;
    private String viewLabel = "Startsidan";

    /**
     * Rebuilt from the Article entries in items after each page, so its order follows the articles
     * as shown.
     */
    private ArrayList<DetailArticle> detailArticles = null;
    private TextView headerTextView = null;
    private ImageView headerImageView = null;
    private RelativeLayout progressLayout;
    private RelativeLayout headerLayout = null;
    private ArrayList<Article> articles = null;
    /**
     * Start of the last requested page. Each scroll request adds pageSize (0, 10, 20, …), and a
     * failed request subtracts it again.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * loadingMore is set before a scroll request so that its response is appended. endReached is
     * set once a page returns fewer than pageSize articles.
     */
    private boolean loadingMore = false;
    private boolean endReached = false;
    /**
     * Read from app preferences in onAttach; while it is null no ad is placed.
     */
    private String adsConfigJson = null;

    private Context context = null;

    /**
     * Builds a banner sized from the configuration's width and height, puts it into items at
     * position and starts loading it. loadAd expects the AdView at exactly that index.
     */
    private void insertAd(int position, AdsConfiguration config) {
        AdView adView = new AdView(context);
        adView.setAdSize(new AdSize(config.getW(), config.getH()));
        adView.setAdUnitId(config.getAdsUnit());
        this.items.add(position, adView);
        loadAd(position);

    }

    /**
     * Steps forward past RelatedArticle entries. For example, with index 1, items[1] a
     * RelatedArticle and items[2] an Article, the ad lands at 2.
     */
    private void placeAd(int index, AdsConfiguration config) {
        // A recursion that steps past the end of the list places no ad.
        if (items.size() > index) {
            Object obj = this.items.get(index);
            if (obj instanceof RelatedArticle) {
                placeAd(index + 1, config);
            } else {

                insertAd(index, config);
            }
        }

    }


    /**
     * Parses the JSON list with Gson and uses only its first entry. That entry's index becomes
     * adIndex, and the ad is placed only when its display flag is set. Parse errors are logged,
     * not thrown.
     */
    private void loadAdsConfig() {
        // insertAd needs the context, so nothing is placed once the fragment has detached.
        if (context == null) {
            return;
        }
        if (adsConfigJson != null) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<AdsConfiguration>>() {
                }.getType();

                List<AdsConfiguration> config = gson.fromJson(this.adsConfigJson, listType);
                if (config != null && config.size() > 0) {
                    AdsConfiguration ac = config.get(0);
                    adIndex = ac.getIndexList();
                    if (ac.isDisplayStatus()) {
                        placeAd(adIndex, ac);
                    }
                }
            } catch (Exception ex) {
                AppLog.error(ex.getMessage() + " <- exception");
            }
        }
    }

    /**
     * Assumes the host is a MainActivity and hands it the whole detailArticles list along with the
     * tapped uuid.
     */
    private void openArticleDetail(String uuid, ArrayList<DetailArticle> detailArticles) {
        ((MainActivity) requireActivity()).openDetailArticles(uuid, detailArticles);
    }

    /**
     * The arguments are read back in onCreate as viewKey and viewLabel, which select the feed in
     * every ArticleLoader request.
     */
    public static FrontFragment newInstance(int key, String label) {
        FrontFragment fragment = new FrontFragment();
        Bundle args = new Bundle();
        args.putInt("which_view_key", key);
        args.putString("which_view_label", label);
        fragment.setArguments(args);

        return fragment;
    }

    // Loads the article page in a WebView that is never attached to the layout.
    private void showNewsWebView(String id) {
        WebView articleView = new WebView(getContext());

        String url = AppUtils.getString(getContext(), "news_url", "");

        url = url + id + ApiConstants.ARTICLE_PATH;
        // Only night mode adds the dark parameter; an undefined mode is treated like day mode.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                url = url + "&mode=dark";
                break;
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }
        articleView.loadUrl(url);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new androidx.lifecycle.ViewModelProvider(this)
                .get(FrontViewModel.class);

    }

    @Override
    public void onAttach(Context context) {
        // Captures the ad configuration and the context that insertAd and loadAdsConfig use later.
        adsConfigJson = AppUtils.getString(getContext(), "ads_config", null);
        this.context = context;
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, viewKey stays 0 and viewLabel stays "Startsidan".
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.viewKey = bundle.getInt("which_view_key");
            this.viewLabel = bundle.getString("which_view_label");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.front_fragment, container, false);
        recyclerView = view.findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        progressLayout = view.findViewById(R.id.progress_circular);
        progressLayout.setVisibility(View.VISIBLE);
        // The adapter starts without items; updateItems fills it when the first page arrives.
        adapter = new ArticleFeedAdapter(getContext(), null, (itemUuid, detailArticles) -> openArticleDetail(itemUuid, detailArticles));
        this.recyclerView.setAdapter(this.adapter);

        this.recyclerView.addOnScrollListener(new EndlessScrollListener(this.layoutManager) {
            @Override
            public boolean isLastPage() {
                return endReached;
            }

            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            protected void loadMoreItems() {
                // Set before the request so that handleResult appends the response instead of
                // replacing the list.
                loadingMore = true;
                offset += pageSize;

                ArticleLoader.getInstance().load(viewKey, viewLabel, offset, getContext().getApplicationContext(), (m) -> {
                    handleResult(m);
                }, false);
            }
        });

        this.swipeRefreshLayout = view
                .findViewById(R.id.swipe_container);
        this.swipeRefreshLayout.setOnRefreshListener(this);

        // A new view always starts from the first page. loadingMore is false here, so the response
        // takes the replace path.
        offset = 0;

        ArticleLoader.getInstance().load(viewKey, viewLabel, offset, getContext().getApplicationContext(), this, false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.items != null) {
            for (Object obj : this.items) {
                if (obj instanceof AdView) {
                    ((AdView) obj).destroy();
                    break;
                }
            }

        }

        if (this.items != null)
            this.items.clear();
        if (this.detailArticles != null)
            this.detailArticles.clear();
        if (this.articles != null)
            this.articles.clear();

        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
        }

        // Removes the loader's stored entries for this view's label and for suggestions.
        ArticleLoader.getInstance().getPreferences(this.context).remove(this.viewLabel);
        ArticleLoader.getInstance().getPreferences(this.context).remove(ArticleLoader.CODE_SUGGESTIONS);

        // Reset so that the next view's first response takes the replace path.
        this.loadingMore = false;
    }

    @Override
    public void onDetach() {
        this.context = null;
        AppLog.debug("OnDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Pull-to-refresh is disabled and every banner is paused while the fragment is paused.
        swipeRefreshLayout.setEnabled(false);

        if (this.items != null) {
            for (Object obj : this.items) {
                if (obj instanceof AdView) {
                    ((AdView) obj).pause();

                }
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // Assumes the host is a MainActivity with a support action bar.
        swipeRefreshLayout.setEnabled(true);
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().show();
        ((MainActivity) this.getActivity()).showTabs();
        ((MainActivity) this.getActivity()).showBottomNavigation();

        if (this.items != null) {
            for (Object obj : this.items) {
                if (obj instanceof AdView) {
                    ((AdView) obj).resume();

                    break;
                }
            }

        }
        super.onResume();
    }

    @Override
    public void handleResult(Message msg) {
        // A result that is not an ArticleResult is handled as a failure in the else branch.
        if (msg.obj instanceof ArticleResult) {
            ArticleResult result = (ArticleResult) msg.obj;
            this.articles = Article.getArticles(result, true);
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 12:
                    if (this.loadingMore) {
                        this.adapter.removeLoadingFooter();
                        this.items.addAll(this.articles);
                        // The detail list is rebuilt from the whole of items, so ads and the
                        // suggestions placeholder are skipped and positions stay aligned with the
                        // articles.
                        this.detailArticles.clear();
                        for (Object item : this.items) {
                            if (item instanceof Article) {
                                Article article = (Article) item;
                                this.detailArticles.add(new DetailArticle(article.getUuid().toString(), article.getShareUrl()));
                            }
                        }

                        this.adapter.notifyDataChanged();
                        this.loadingMore = false;
                        // A full page of 10 or more keeps the footer for another scroll. A short
                        // page, for example 7 articles, marks the end and resets offset to 0.
                        if (this.articles.size() >= pageSize)
                            this.adapter.addLoadingFooter();

                        else {
                            this.offset = 0;
                            this.endReached = true;
                        }


                    } else {
                        // The replace path makes fresh lists, so the adapter receives new
                        // instances rather than the old ones.
                        this.items = new ArrayList<>();
                        this.items.clear();

                        this.detailArticles = new ArrayList<>();
                        this.detailArticles.clear();
                        if (this.articles.size() >= 0) {


                            this.items.addAll(this.articles);

                            for (Object item : this.items) {
                                Article article = (Article) item;
                                this.detailArticles.add(new DetailArticle(article.getUuid().toString(), article.getShareUrl()));
                            }

                            this.adapter.updateItems(this.items,this.detailArticles);
                            progressLayout.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);

                        // Asked only while attached. It passes the incoming code and whether this
                        // is the Startsidan view, with this fragment as the handler.
                        if (this.getContext() != null ) {
                            ArticleLoader.getInstance().reload(msg.what, this.viewLabel, this.viewLabel.equals("Startsidan"), this.getContext().getApplicationContext(), FrontFragment.this, false);
                        }
                            this.loadingMore = false;
                            if (this.items.size() >= pageSize) {


                                this.adapter.addLoadingFooter();

                            }
                            // Preloads the first article's page; an empty page skips it.
                            if (!this.articles.isEmpty()) {
                                showNewsWebView(this.articles.get(0).getUuid().toString());
                            }
                        }
                    }

                    // CODE_LAST_PAGE also tells the adapter that no more pages follow.
                    if (msg.what == ArticleLoader.CODE_LAST_PAGE) {
                        this.adapter.setEndReached();
                    }
                    break;

                case ArticleLoader.CODE_SUGGESTIONS:
                    // Requires more than suggestionIndex items and neither a placeholder nor an ad
                    // at that slot, so a repeated suggestions response inserts nothing.
                    if (this.items.size() > this.suggestionIndex) {
                        if (!(this.items.get(suggestionIndex) instanceof SuggestedArticles)) {

                            if (!(this.items.get(this.suggestionIndex) instanceof AdView)) {
                                List<SuggestedArticles> sArticles = SuggestedArticles.getSuggestedArticles(result);
                                if (sArticles != null && sArticles.size() > 0) {

                                    try {

                                        // Place the suggestions after any leading related or small disaster articles.
                                        for (int i = this.suggestionIndex; i < this.items.size(); i++) {
                                            // For example, with suggestionIndex 5, items[5] a
                                            // related article and items[6] a plain one, the index
                                            // becomes 6 and the placeholder goes there.
                                            Object obj = this.items.get(this.suggestionIndex);
                                            if (obj instanceof SuggestedArticles) {
                                                return;
                                            }
                                            if(obj instanceof Article) {
                                                if (((Article) obj).getArticleType() == ArticleType.NyhetRelaterade || ((Article) obj).getArticleType() == ArticleType.KatastrofLiten)
                                                {

                                                    this.suggestionIndex++;
                                                    continue;

                                                }

                                            }

                                            this.items.add(this.suggestionIndex, new SuggestedArticles());
                                            break;
                                        }

                                        this.adapter.setSuggestions(sArticles);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    // Ads are placed after the placeholder is inserted, so the
                                    // configured index counts the placeholder.
                                    loadAdsConfig();
                                } else {
                                    loadAdsConfig();
                                }
                            }


                        }
                    }
                    break;


            }

        }else {
            // A failed page request lets the next scroll ask for the same page again.
            if (this.loadingMore && msg.what != ArticleLoader.CODE_SUGGESTIONS) {
                this.loadingMore = false;
                this.offset -= pageSize;
            }

            // Any failure ends both the first-load spinner and the refresh indicator.
            progressLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);

    }
    }


    protected void loadAd(int position) {
        AppLog.debug("Load ads index " + position);
        // A position past the end loads nothing.
        if (position >= this.items.size()) {
            return;
        }
        Object item = this.items.get(position);
        // insertAd always puts the AdView at this position just before calling, so any other type
        // here is an error.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + position + " to be a banner ad ad.");
        }
        AdView adView = (AdView) item;

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AppLog.error(
                        "Error: %s",
                        loadAdError.getMessage());
                // A failed ad is looked up again: a refresh or a destroyed view may have
                // replaced or cleared the list since loading began.
                int index = items.indexOf(adView);
                if (index >= 0) {
                    items.remove(index);
                    adapter.removeItem(index);
                }

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();


            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Resets paging and reloads from offset 0. Because loadingMore is false, the response takes
     * the replace path, which rebuilds items and clears the refresh indicator.
     */
    @Override
    public void onRefresh() {
        this.offset = 0;
        this.loadingMore = false;
        this.endReached = false;
        swipeRefreshLayout.setRefreshing(true);
        ArticleLoader.getInstance().load(viewKey, viewLabel, 0, getContext().getApplicationContext(), this, false);

    }
}
