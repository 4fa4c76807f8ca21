/*
 * Shows a pull-to-refresh list of articles for either the latest feed or one sub-category, chosen
 * by the arguments that newInstance stores. onCreate reads those arguments, and onCreateView
 * builds a grid or single-column list. Each onResume or swipe asks the ArticleLoader singleton to
 * load articles, with this fragment as the MessageHandler. handleResult then turns the returned
 * ArticleResult into list items and hides the progress view. The context kept from onAttach is the
 * one used for refresh loads and for cancelling requests when the view is destroyed.
 */
package app.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.FirebaseTracker;
import analytics.SectionEvent;
import app.news.ArticleFeedAdapter;
import api.ArticleLoader;
import api.ArticleResult;
import api.MessageHandler;

import com.caltetra.ksf.Activities.MainActivity;
import com.caltetra.ksf.Models.Article;
import com.caltetra.ksf.Models.ArticleType;
import com.caltetra.ksf.Models.DetailArticle;

import logging.AppLog;
import fi.ksfmedia.ostnyland.R;
import pb.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends Hilt_NewsListFragment implements MessageHandler, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Package-private so NewsListFragmentMembers.injectAnalytics can assign it during injection;
     * it is read in onCreateView.
     */
    FirebaseTracker analytics;

    public static final String WHICH_VIEW = "which_view_key";
    private static final String TITLE_VIEW = "title_view";
    private static final String SUB_VIEW = "sub_view";

    private SwipeRefreshLayout swipeRefreshLayout;
    private ArticleFeedAdapter newsAdapter;
    private ArrayList<Article> articles;
    private RelativeLayout progressView;
    private Context listContext = null;
    private String whichView, subView, titleView;
    private RecyclerView newsList;
    private boolean isLargeScreen;

    /**
     * Replaced by a new list on every handled result and passed to the adapter.
     */
    public List<Object> displayItems = null;

    public NewsListFragment() {
    }

    private void openArticleDetail(String articleUuid, ArrayList<DetailArticle> parsedDetailUrls) {
        ((MainActivity)requireActivity()).openDetailArticles(articleUuid, parsedDetailUrls);
    }


    /**
     * All three strings go into the arguments bundle; only the which-view key is public, and
     * onCreate reads them back before super.onCreate.
     */
    public static NewsListFragment newInstance(String whichView,
                                               String subView, String titleView) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(NewsListFragment.WHICH_VIEW, whichView);
        args.putString(NewsListFragment.SUB_VIEW, subView);
        args.putString(NewsListFragment.TITLE_VIEW, titleView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept until onDetach clears it; onRefresh and onDestroyView pass it to ArticleLoader.
        listContext = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            whichView = args.getString(WHICH_VIEW);
            subView = args.getString(SUB_VIEW);
            titleView = args.getString(TITLE_VIEW);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.simple_list_layout, container, false);

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showBottomNavigation();
        }

        newsList = layout.findViewById(R.id.newsList);

        TextView headerView = layout.findViewById(R.id.headerView);
        // The header text is set only for the sub-category view; otherwise the layout's own header
        // text stays.
        if ("sub_category".equals(whichView)) {
            headerView.setText(titleView);
        }

        // The large flag also picks the article type set on each item in handleResult.
        isLargeScreen = getResources().getBoolean(R.bool.isLarge);

        newsList.setHasFixedSize(false);
        if (isLargeScreen) {
            final int columns = getResources().getInteger(R.integer.column_number_grid);
            int spacing = getResources().getDimensionPixelSize(R.dimen.space_column);
            newsList.setLayoutManager(new GridLayoutManager(getContext(), columns));
            newsList.addItemDecoration(new GridSpacingItemDecoration(columns, spacing, false));
        } else {
            newsList.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // Item clicks forward the article id and the detail list to
        // MainActivity.openDetailArticles.
        newsAdapter = new ArticleFeedAdapter(getContext(), null,
                (articleUuId, parsedDetailUrls) -> openArticleDetail(articleUuId, parsedDetailUrls));
        newsList.setAdapter(newsAdapter);

        progressView = layout.findViewById(R.id.progress_circular);
        // Stays visible until handleResult processes a latest or sub-category result.
        progressView.setVisibility(View.VISIBLE);

        swipeRefreshLayout = layout.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Sub-category views report the side menu section with subView; every other view reports
        // the latest section under a fixed label.
        if (whichView.equals("sub_category")) {
            analytics.sendSectionChange(SectionEvent.SideMenu, subView);
        } else
            analytics.sendSectionChange(SectionEvent.Latest,"senaste nytt");

        return layout;
    }
    @Override
    public void onDestroyView() {
        AppLog.log("onDestroyView");
        super.onDestroyView();
        // Cancels requests tagged latest; this runs before onDetach nulls listContext.
        ArticleLoader.getInstance().getQueue(listContext).cancelAll("latest");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listContext = null;
    }

    @Override
    public void onPause() {
        // Pull-to-refresh is off while paused and turned back on in onResume.
        swipeRefreshLayout.setEnabled(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, passing the activity and true, whereas onRefresh passes
        // listContext and false.
        ArticleLoader.getInstance().loadArticles(whichView,
                subView,
                getActivity(),
                this, true);
        swipeRefreshLayout.setEnabled(true);
        super.onResume();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Has MainActivity reopen the list with the same three arguments.
        AppLog.log("has been triggered");
        ((MainActivity) getActivity()).openSimpleList(whichView, subView, titleView);
    }

    @Override
    public void handleResult(Message msg) {
        ArrayList<DetailArticle> parsedDetailUrls;

        Object obj = msg.obj;
        // Messages whose obj is not an ArticleResult change nothing, not even the refresh spinner.
        if (obj instanceof ArticleResult) {
            ArticleResult result = (ArticleResult) msg.obj;
            articles = Article.getArticles(result, false);
            // Only the latest and sub-category codes rebuild the list. For any other code the
            // articles field is still replaced, but the adapter and progress view are untouched.
            switch (msg.what)
            {
                case ArticleLoader.CODE_LATEST:
                case ArticleLoader.CODE_SUB_CATEGORY:
                    // Built in article order, so index i of this list matches index i of
                    // displayItems; for 3 articles both lists hold 3 entries.
                    parsedDetailUrls = new ArrayList<>();
                    for (Article article : articles) {
                        parsedDetailUrls.add(new DetailArticle(article.getUuid().toString(), article.getShareUrl()));
                    }
                    displayItems = new ArrayList<Object>();
                    displayItems.clear();

                    for (int i = 0; i < articles.size(); i++) {
                        if (isLargeScreen)
                            articles.get(i).setArticleType(ArticleType.GridLiten);
                        else
                            articles.get(i).setArticleType(ArticleType.NyhetLiten);

                        displayItems.add(articles.get(i));
                    }
                    newsAdapter.updateItems(displayItems, parsedDetailUrls);
                    progressView.setVisibility(View.GONE);
                    break;
            }

            // Runs for every ArticleResult, ending the spinner that onRefresh started.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on here and off when handleResult receives a result.
        swipeRefreshLayout.setRefreshing(true);
        ArticleLoader.getInstance().loadArticles(whichView,
                subView,
                listContext,
                this, false);
    }
}
