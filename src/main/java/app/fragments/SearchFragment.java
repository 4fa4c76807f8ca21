/*
 * Runs a paged article search and lists the results. Submitting a query resets the paging state
 * and requests offset 0 with request code 9; scrolling near the end asks for the next page at
 * offset plus pageSize. Both replies arrive in handleResult, which appends the page to articles,
 * rebuilds the adapter's items and detail entries from the whole list, and adds a loading footer
 * after a full page. The flags loadingMore and endReached gate the scroll listener between
 * requests.
 */
package app.fragments;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.FirebaseTracker;
import analytics.ScreenView;

import api.ArticleLoader;
import api.ArticleResult;
import api.MessageHandler;

import com.caltetra.ksf.Activities.MainActivity;
import com.caltetra.ksf.Models.Article;
import com.caltetra.ksf.Models.DetailArticle;

import fi.ksfmedia.ostnyland.R;

import app.news.ArticleClickListener;
import app.news.ArticleListAdapter;

import util.EndlessScrollListener;

import java.util.ArrayList;

public class SearchFragment extends Hilt_SearchFragment implements MessageHandler {
    RecyclerView resultsList;
    ArticleListAdapter  adapter;
    private RelativeLayout noResultsContainer;
    private RelativeLayout progressContainer;
    private ImageView backButton;
    SearchView searchView;
    ArrayList<Article> articles = new ArrayList<>();

    private boolean loadingMore = false;
    private boolean endReached = false;
    String query = "";

    /**
     * Start index of the latest request; 0 means the next reply starts a new list. With pageSize
     * 10, pages are requested at 0, 10, 20 and so on.
     */
    int offset = 0;
    private int pageSize = 10;
    private int totalCount = 0;

    /**
     * Set through SearchAnalyticsInjector; onCreateView uses it, so it must be assigned before the
     * view is created.
     */
    FirebaseTracker analytics;

    private void onBackClicked(View v) {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Requires a MainActivity host; the cast throws otherwise.
     */
    private void openSearchResult(String title, ArrayList<DetailArticle> articles) {
        ((MainActivity)requireActivity()).openDetailArticles(title, articles);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.search_view_layout, container, false);
        ((MainActivity)requireActivity()).collapseAppBar();

        resultsList = v.findViewById(R.id.filtredList);
        LinearLayoutManager layoutManager  = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        resultsList.setLayoutManager(layoutManager);

        backButton = v.findViewById(R.id.backBtn);
        backButton.setOnClickListener(this::onBackClicked);

        noResultsContainer = v.findViewById(R.id.unfoudnResultContainer);
        adapter = new ArticleListAdapter(getActivity(), new ArrayList<Article>(), new ArticleClickListener() {
            @Override
            public void onArticleClick(String title, ArrayList<DetailArticle> articles) {
                openSearchResult(title, articles);
            }
        });
        resultsList.setAdapter(adapter);
        progressContainer = v.findViewById(R.id.progress_circular);

        searchView = v.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Empty submissions are ignored. Returning false leaves the SearchView's own
                // submit handling in place.
                if(query != null && !query.isEmpty()) {
                    adapter.clear();
                    SearchFragment.this.query = query;
                    articles = new ArrayList<>();
                    articles.clear();
                    offset = 0;
                    endReached = false;
                    ArticleLoader.getInstance().loadSearchResults(9,query, 0, getActivity(), SearchFragment.this );
                    progressContainer.setVisibility(View.VISIBLE);
                    noResultsContainer.setVisibility(View.GONE);
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);



        resultsList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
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
                // Marks a load in flight so isLoading blocks further requests until handleResult
                // clears the flag after a full page.
                loadingMore = true;
                offset = offset+pageSize;

                ArticleLoader.getInstance().loadSearchResults(9,query, offset, getActivity(), SearchFragment.this );
            }
        });

        analytics.sendScreenView(ScreenView.Search);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void handleResult(final Message message) {

        if (message.obj instanceof  ArticleResult) {
            // A reply for offset 0 starts a fresh list; later pages first remove the footer added
            // after the previous full page.
            if(offset == 0)
                articles.clear();

            ArticleResult result = (ArticleResult) message.obj;
            if(offset != 0){
                adapter.removeLoadingFooter();
            }
            progressContainer.setVisibility(View.GONE);


            ArrayList<Article> results = Article.getArticles(result, false);
            if(results == null) {
                return;
            }
            if(results.size() > 0) {
                articles.addAll(results);

                // Detail entries are rebuilt from the whole accumulated list so they stay
                // index-aligned with articles; after two full pages both hold 20 entries.
                ArrayList<DetailArticle>  detailArticles = new ArrayList<>();
                for(Article article:articles) {
                    detailArticles.add(new DetailArticle(article.getUuid().toString(),  article.getShareUrl()));
                }
                adapter.replaceItems(articles,detailArticles);

                if(results.size() >= pageSize){ // a full page means more results may follow
                    adapter.addLoadingFooter();
                    loadingMore = false;
                } else {
                    // A short page resets offset to 0 and leaves loadingMore true, so isLoading
                    // keeps the scroll listener from requesting more.
                    offset = 0;
                }

            } else {
                // An empty page marks the end; the no-results view appears only when nothing was
                // collected for this query.
                offset = 0;
                endReached = true;
                if(results.size() == 0){
                    if(articles.size() == 0 && noResultsContainer != null){
                        noResultsContainer.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                adapter.removeLoadingFooter();
            }
        }
    }
}
