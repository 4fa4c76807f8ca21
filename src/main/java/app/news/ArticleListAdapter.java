/*
 * Shows a flat list of articles in one layout, with an optional pagination spinner row at the end.
 * addLoadingFooter appends a blank Article and sets a flag so that getItemViewType maps the last
 * position to the loader holder; removeLoadingFooter drops the last item again. The article list
 * comes from the caller and is changed in place. replaceItems swaps both it and the detail-article
 * list that every click hands to the listener.
 */
package app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.caltetra.ksf.Models.Article;
import com.caltetra.ksf.Models.DetailArticle;

import fi.ksfmedia.ostnyland.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoaderProvider;

public class ArticleListAdapter extends RecyclerView.Adapter<BaseArticleViewHolder> {
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_LOADER = 0;
    private final ArticleClickListener clickListener;
    private Context context;
    private List<Article> articles;
    private ImageLoader imageLoader;
    /**
     * While true, the last position is the loader row.
     */
    private boolean loadingFooterShown = false;

    /**
     * Empty until replaceItems supplies the list; clear empties it in place.
     */
    private ArrayList<DetailArticle> detailArticles = new ArrayList<>();

    public ArticleListAdapter(Context context, List<Article> articles, ArticleClickListener clickListener) {
        this.articles = articles;
        this.context = context;

        this.imageLoader = ImageLoaderProvider.getImageLoader();
        this.clickListener = clickListener;

    }

    public void addLoadingFooter() {
        this.loadingFooterShown = true;
        articles.add(new Article());
        notifyItemInserted(articles.size() - 1);
    }

    Article getItem(int position) {
        return articles.get(position);
    }

    @Override
    public void onBindViewHolder(BaseArticleViewHolder holder, int position) {
        // Runs for the loader holder too, before the type check.
        holder.bindPosition(position);

        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder tileViewHolder = (ArticleViewHolder) holder;

            Article article = articles.get(position);

            tileViewHolder.titleView.setText(article.getTitle());

            if (article.getMainImage() != null) {
                tileViewHolder.articleImage.setImageUrl(article.getMainImage().getUrl(), imageLoader);
            } else {
                tileViewHolder.articleImage.setImageUrl(null, imageLoader);
            }

            tileViewHolder.articleImage.setErrorImageResId(R.drawable.logo_fallback_img);
            tileViewHolder.articleImage.setDefaultImageResId(R.drawable.logo_fallback_img);

            if (article.getPremium()) {
                tileViewHolder.premiumView.setVisibility(View.VISIBLE);
            } else {
                tileViewHolder.premiumView.setVisibility(View.GONE);
            }

            tileViewHolder.dateView.setText(article.getFormatedDate(true));



            // The full detailArticles list goes with every click, whichever row was tapped.
            tileViewHolder.bindClick(article.getUuid().toString(), clickListener,detailArticles);


            // An article without tags clears the tag a recycled holder still shows.
            if (article.getTags() != null && article.getTags().size()>0) {
                tileViewHolder.tagView.setText(article.getTags().get(0));
            }else{
                tileViewHolder.tagView.setText("");
            }


        }



    }

    @Override
    public BaseArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResource = R.layout.list_item_classic;


        switch (viewType) {
            // getItemViewType produces only these two types, so the null return below is not
            // reached.
            case VIEW_TYPE_LOADER:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_list_pagination, parent, false);
                return new PaginationLoaderHolder(v);

            case VIEW_TYPE_ITEM:

                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(layoutResource, parent, false);
                return new ArticleViewHolder(itemView, context);

        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return (loadingFooterShown && position == articles.size() - 1) ? VIEW_TYPE_LOADER : VIEW_TYPE_ITEM;
    }

    /**
     * Clears the flag first, then removes the last item, which is expected to be the footer.
     */
    public void removeLoadingFooter() {
        this.loadingFooterShown = false;
        final int position = articles.size() - 1;
        Article item = getItem(position);

        if (item != null) {
            articles.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empties both lists in place, so a caller holding the same list objects sees them emptied
     * too, and drops the footer flag.
     */
    public void clear() {
        detailArticles.clear();
        articles.clear();
        this.loadingFooterShown = false;
        notifyDataSetChanged();



    }

    /**
     * Keeps the given references rather than copies. The footer flag is left as it was, so while
     * it is set the new list's last position still shows as the loader.
     */
    public void replaceItems(List<Article> articles,ArrayList<DetailArticle> detailArticles) {
        this.articles = articles;
        this.detailArticles = detailArticles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articles != null ? articles.size() : 0;
    }



    /**
     * Passes a null context to the base holder and has nothing to reset.
     */
    public class PaginationLoaderHolder extends BaseArticleViewHolder {
        PaginationLoaderHolder(View itemView) {
            super(itemView, null);
        }

        @Override
        protected void resetState() {

        }
    }
}
