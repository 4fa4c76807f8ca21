/*
 * Feeds a RecyclerView with a mixed list of articles, related articles, suggestion strips and
 * AdView banners, held in a list the caller owns and may change. getItemViewType sorts each
 * position by the item's class and article type, and onCreateViewHolder inflates a layout for each
 * type. onBindViewHolder fills the holder, looking one position ahead to choose compact or default
 * spacing. A paging footer is a blank Article that addLoadingFooter appends and that shows as a
 * loader while loadingMore is set; removeLoadingFooter takes it off again. Article and opinion
 * taps pass the articles list from updateItems to the click listener.
 */
package app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.ads.AdView;
import com.caltetra.ksf.Models.Article;
import com.caltetra.ksf.Models.ArticleType;
import com.caltetra.ksf.Models.DetailArticle;
import com.caltetra.ksf.Models.RelatedArticle;
import com.caltetra.ksf.Models.SuggestedArticles;

import fi.ksfmedia.ostnyland.R;

import java.util.ArrayList;
import java.util.List;

import logging.AppLog;
import app.util.ImageLoaderProvider;
import app.ui.SpacingItemDecoration;

public class ArticleFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The loader value, 9, sits between the other type values; each value must stay distinct
     * because RecyclerView pools holders by view type.
     */
    public static final int VIEW_TYPE_LOADER = 9;
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_BANNER_AD = 1;
    private static final int VIEW_TYPE_SUGGESTION = 2;
    private static final int VIEW_TYPE_BIG_TOP_NEWS = 3;
    private static final int VIEW_TYPE_RELATED = 4;
    private static final int VIEW_TYPE_OPINION = 5;
    private static final int VIEW_TYPE_CATASTROPHE_BIG = 6;
    private static final int VIEW_TYPE_BIG_TOP_NEWS_RELATED = 7;
    private static final int VIEW_TYPE_CATASTROPHE_LITTLE = 8;
    private static final int VIEW_TYPE_HORIZONTAL_GRID = 10;
    private static final int VIEW_TYPE_ADVERTORIAL = 11;
    private final ArticleClickListener clickListener;
    /**
     * The caller's list itself, not a copy: loader footers are added to it and removed from it
     * here. Items that are not SuggestedArticles, RelatedArticle or Article are bound as AdView
     * banners.
     */
    private List<Object> items = null;
    /**
     * Read each time a suggestion row binds; it stays null until setSuggestions runs.
     */
    private List<SuggestedArticles> suggestions = null;
    private ImageLoader imageLoader = null;
    private Context context = null;
    /**
     * Sent with every article and opinion click; it is empty until updateItems supplies the feed's
     * list.
     */
    private ArrayList<DetailArticle> articles = null;
    /**
     * Set by setEndReached and cleared by updateItems. While it is set, opinion rows all use
     * default spacing and newly created opinion holders get the card background.
     */
    private boolean endReached = false;
    /**
     * While true, the last position shows as the loader whatever item sits there.
     */
    private boolean loadingMore = false;

    public ArticleFeedAdapter(Context context, List<Object> items, ArticleClickListener
            clickListener) {
        this.context = context;
        this.items = items;
        this.imageLoader = ImageLoaderProvider.getImageLoader();
        this.clickListener = clickListener;
        this.articles = new ArrayList<>();
    }

    /**
     * The footer is an empty Article appended to the shared list. The flag is set before
     * notifyItemInserted so that getItemViewType already reports the loader type for the new last
     * position.
     */
    public void addLoadingFooter() {
        loadingMore = true;
        items.add(new Article());
        notifyItemInserted(items.size() - 1);
    }

    Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Expects the footer to be the last item. The flag is cleared first so that the new last row
     * goes back to its own type.
     */
    public void removeLoadingFooter() {
        loadingMore = false;
        int position = items.size() - 1;
        Article item = (Article) getItem(position);

        if (item != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Does not notify the view; only rows bound or created afterwards see the change.
     */
    public void setEndReached() {
        endReached = true;
    }

    /**
     * The suggestion row reads this field when it binds, so the whole list is redrawn to rebuild
     * it.
     */
    public void setSuggestions(List<SuggestedArticles> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given references rather than copies and clears the end flag so opinion spacing
     * compares neighbours again. loadingMore is left as it was.
     */
    public void updateItems(List<Object> items, ArrayList<DetailArticle> articles) {
        this.items = items;
        this.articles = articles;
        this.endReached = false;
        notifyDataSetChanged();
    }

    /**
     * items is the caller's list itself (updateItems keeps the reference): the caller changes it,
     * these two only tell the view.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Checked first, so the blank footer Article never reaches the Article branches below.
        // Example: with 21 items and loadingMore set, position 20 is the loader.
        if (loadingMore && position == items.size() - 1) {
            return VIEW_TYPE_LOADER;
        }

        if (items.get(position) instanceof SuggestedArticles) {
            return VIEW_TYPE_SUGGESTION;
        }

        // RelatedArticle is tested before Article, so related items only ever take the two related
        // types.
        if (items.get(position) instanceof RelatedArticle) {
            // An article without a type (none in its JSON) falls through to the plain layouts here
            // and in the Article branch.
            if (((RelatedArticle) items.get(position)).getArticleType() == ArticleType.KatastrofLiten) {
                return VIEW_TYPE_CATASTROPHE_LITTLE;
            } else {
                return VIEW_TYPE_RELATED;
            }
        } else if (items.get(position) instanceof Article) {
            // A big top story splits on its related articles. With none it gets the plain big
            // layout; with one or more it gets the related layout, which NyhetRelaterade also
            // uses.
            if (((Article) items.get(position)).getArticleType() == ArticleType.NyhetStor && ((Article) items.get(position)).getRelatedArticles().size() < 1) {
                return VIEW_TYPE_BIG_TOP_NEWS;

            } else if (((Article) items.get(position)).getArticleType() == ArticleType.NyhetStor) {
                return VIEW_TYPE_BIG_TOP_NEWS_RELATED;
            } else if (((Article) items.get(position)).getArticleType() == ArticleType.NyhetRelaterade) {
                return VIEW_TYPE_BIG_TOP_NEWS_RELATED;
            } else if (((Article) items.get(position)).getArticleType() == ArticleType.KatastrofStor) {
                return VIEW_TYPE_CATASTROPHE_BIG;
            } else if (((Article) items.get(position)).getArticleType() == ArticleType.Opinion) {
                return VIEW_TYPE_OPINION;
            } else if (((Article) items.get(position)).getArticleType() == ArticleType.KatastrofLiten) {
                return VIEW_TYPE_CATASTROPHE_LITTLE;
            } else if (((Article) items.get(position)).getArticleType() == ArticleType.GridLiten) {
                return VIEW_TYPE_HORIZONTAL_GRID;
            } else if (((Article) items.get(position)).getArticleType() == ArticleType.Advertorial) {
                return VIEW_TYPE_ADVERTORIAL;
            } else {
                return VIEW_TYPE_NORMAL;
            }
        } else {
            // Anything that is not a suggestion or an article is treated as a banner, and
            // onBindViewHolder casts it to AdView.
            return VIEW_TYPE_BANNER_AD;
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the opinion case uses this.
        int nextPosition = 0;


        // The loader type has no case here, so its row stays as inflated.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_SUGGESTION:
                ((SuggestionsHolder) holder).bindSuggestions();
                break;

            case VIEW_TYPE_BIG_TOP_NEWS:
            case VIEW_TYPE_RELATED:
            case VIEW_TYPE_ADVERTORIAL:
            case VIEW_TYPE_BIG_TOP_NEWS_RELATED:
            case VIEW_TYPE_CATASTROPHE_BIG:
            case VIEW_TYPE_CATASTROPHE_LITTLE:
            case VIEW_TYPE_NORMAL:
            case VIEW_TYPE_HORIZONTAL_GRID:
                // Each type in this group gets an ArticleViewHolder from onCreateViewHolder.
                ArticleViewHolder articleHolder = (ArticleViewHolder) holder;

                // Items followed by a continuation of their group (or by suggestions) get tighter spacing
                try {
                    // For the last position the look-ahead calls items.get one past the end and
                    // throws, hence the catch. Examples: a BIG_TOP_NEWS_RELATED row followed by a
                    // RELATED row is compact, a CATASTROPHE_BIG row followed by a
                    // CATASTROPHE_LITTLE row is compact, and any article row directly above the
                    // suggestion strip is compact.
                    if ((getItemViewType(position) == VIEW_TYPE_BIG_TOP_NEWS_RELATED || getItemViewType(position) == VIEW_TYPE_RELATED)&& (getItemViewType(position + 1) == VIEW_TYPE_RELATED)) {
                        articleHolder.applyCompactSpacing();
                    } else if (getItemViewType(position + 1) == VIEW_TYPE_SUGGESTION || ((getItemViewType(position) == VIEW_TYPE_CATASTROPHE_BIG || getItemViewType(position) == VIEW_TYPE_CATASTROPHE_LITTLE) && getItemViewType(position + 1) == VIEW_TYPE_CATASTROPHE_LITTLE)) {
                        articleHolder.applyCompactSpacing();
                    } else {
                        articleHolder.applyDefaultSpacing();
                    }

                } catch (Exception c) {
                    AppLog.warn("there's a crash here");
                    // The last item has none after it and takes the default spacing.
                    articleHolder.applyDefaultSpacing();
                }

                Article article = (Article) items.get(position);

                articleHolder.titleView.setText(article.getTitle());
                articleHolder.dateView.setText(article.getFormatedDate());

                // A null URL still goes through setImageUrl, so a recycled holder drops the
                // previous row's image.
                if (article.getMainImage() != null) {
                    articleHolder.articleImage.setImageUrl(article.getMainImage().getUrl(), imageLoader);
                } else {
                    articleHolder.articleImage.setImageUrl(null, imageLoader);
                }

                articleHolder.articleImage.setErrorImageResId(R.drawable.logo_fallback_img);
                articleHolder.articleImage.setDefaultImageResId(R.drawable.logo_fallback_img);
                // The uuid must be non-null here; the listener gets it as text together with the
                // full articles list.
                articleHolder.bindClick(article.getUuid().toString(),clickListener,articles);


                // Advertorial holders come only from their own layout, and RecyclerView reuses
                // them only for that type. For that reason the premium and live-reporting views
                // are not touched for them.
                if (getItemViewType(position) == VIEW_TYPE_ADVERTORIAL) {
                    articleHolder.tagView.setText("ANNONS");
                } else {
                    if (article.getPremium()) {
                        articleHolder.premiumView.setVisibility(View.VISIBLE);
                    } else {
                        articleHolder.premiumView.setVisibility(View.GONE);
                    }

                    // A row without tags clears the text that a recycled holder may still show.
                    if (article.getTags() != null && article.getTags().size()>0) {
                        articleHolder.tagView.setText(article.getTags().get(0));
                    }else{
                        articleHolder.tagView.setText("");
                    }

                    articleHolder.showLiveReporting(article.getLiveReporting());

                }

                break;

            case VIEW_TYPE_BANNER_AD:
                BannerAdHolder bannerHolder = (BannerAdHolder) holder;
                // The AdView itself is the list item, so one ad instance moves between holders as
                // rows are recycled.
                AdView bannerView = (AdView) items.get(position);

                ViewGroup parent = (ViewGroup) bannerHolder.itemView;
                // Remove the previous AdView.
                if (parent.getChildCount() > 0) {
                    parent.removeAllViews();
                }
                // A view can have only one parent, and addView throws if it already has one, so
                // the ad is first detached from any earlier holder.
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                parent.addView(bannerView);
                break;

            case VIEW_TYPE_OPINION:

                final OpinionViewHolder opinionHolder = (OpinionViewHolder) holder;
                Article opinion = (Article) items.get(position);

                opinionHolder.dateView.setText(opinion.getFormatedDate());

                // The author image stays visible only when the opinion's type details carry a
                // title and its first author has an image.
                if (opinion.getArticleTypeDetails() != null && opinion.getArticleTypeDetails().getTitle() != null) {

                    opinionHolder.authorImage.setVisibility(View.VISIBLE);

                    if (opinion.getAuthor().size() > 0 && opinion.getAuthor().get(0).getImage() !=null) {
                        opinionHolder.authorImage.setVisibility(View.VISIBLE);
                        opinionHolder.authorImage.setImageUrl(opinion.getAuthor().get(0).getImage(), imageLoader);
                    }else{
                        opinionHolder.authorImage.setVisibility(View.GONE);
                        opinionHolder.authorImage.setImageUrl(null,imageLoader);
                    }

                } else {
                    opinionHolder.resetMargins();
                    opinionHolder.authorImage.setVisibility(View.GONE);
                }


                opinionHolder.authorImage.setDefaultImageResId(R.drawable.circle_profil);
                opinionHolder.bindClick(opinion.getUuid().toString(),clickListener,articles);

                if (opinion.getPremium()) {
                    opinionHolder.premiumView.setVisibility(View.VISIBLE);
                } else {
                    opinionHolder.premiumView.setVisibility(View.GONE);
                }

                // An empty URL string counts as no image. It hides the image container, and the
                // author margins take over the spacing.
                if (opinion.getMainImage() != null && !"".equals(opinion.getMainImage().getUrl())) {
                    opinionHolder.imageContainer.setVisibility(View.VISIBLE);
                    opinionHolder.articleImage.setImageUrl(opinion.getMainImage().getUrl(), imageLoader);
                    opinionHolder.progressView.setVisibility(View.VISIBLE);

                    // This second request through the same loader sets the bitmap directly and
                    // hides the spinner. Volley may first call onResponse with no bitmap while the
                    // request is pending, and the null check skips that call.
                    imageLoader.get(opinion.getMainImage().getUrl(), new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean isRequestLoaded) {

                            // A holder recycled for another row by now keeps that row's image.
                            int shown = opinionHolder.getBindingAdapterPosition();
                            if (response.getBitmap() != null && shown != RecyclerView.NO_POSITION && items.get(shown) == opinion) {
                                opinionHolder.articleImage.setImageBitmap(response.getBitmap());
                                opinionHolder.progressView.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure only the spinner goes away.
                            opinionHolder.progressView.setVisibility(View.GONE);
                        }
                    });

                    // Margins are reset after the image is set up, undoing author margins left by
                    // an earlier no-image bind of this holder.
                    opinionHolder.resetMargins();

                } else {
                    opinionHolder.imageContainer.setVisibility(View.GONE);
                    opinionHolder.applyAuthorMargins();
                }

                opinionHolder.titleView.setText(opinion.getTitle());


                // Once the end is reached every opinion uses default spacing. Otherwise
                // consecutive items of the same type are drawn compact, and the last item, with
                // none after it, uses default spacing.
                if (endReached) {
                    opinionHolder.applyDefaultSpacing();
                } else {
                    // Example: with opinions at 4 and 5 and a NORMAL row at 6, row 4 compares
                    // OPINION with OPINION and is compact, while row 5 uses default spacing.
                    nextPosition = position + 1;
                    try {
                        if(getItemViewType(position)!=getItemViewType(nextPosition)) {
                            opinionHolder.applyDefaultSpacing();
                        }else{
                            opinionHolder.applyCompactSpacing();
                        }
                    }catch (Exception c){
                        opinionHolder.applyDefaultSpacing();
                    }
                }
                break;
        }




    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // list_item_classic serves VIEW_TYPE_NORMAL and any type without its own case, through the
        // default branch.
        int layoutResource = R.layout.list_item_classic;
        RecyclerView.ViewHolder view = null;
        View itemView = null;

        switch (viewType) {
            case VIEW_TYPE_LOADER:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.loader_list_pagination, parent, false);
                view = new LoaderViewHolder(itemView);
                break;

            case VIEW_TYPE_BANNER_AD:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_ad_container, parent, false);
                view = new BannerAdHolder(itemView);
                break;
            case VIEW_TYPE_SUGGESTION:

                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_horizontal_layout, parent, false);

                view = new SuggestionsHolder(itemView);
                break;

            case VIEW_TYPE_ADVERTORIAL:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_full_width_avertorial, parent, false);

                view = new ArticleViewHolder(itemView, context);
                break;

            case VIEW_TYPE_CATASTROPHE_BIG:

                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_full_width_item_catastrphoe, parent, false);

                view = new ArticleViewHolder(itemView, context);

                break;

            case VIEW_TYPE_OPINION:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_opinion, parent, false);

                view = new OpinionViewHolder(itemView, context);

                // Read when the holder is created, not when it is bound. Only opinion holders
                // inflated after setEndReached get this background, and existing holders keep what
                // they had.
                if (endReached) {
                    itemView.setBackgroundColor(context.getResources().getColor(R.color.defaultbgCardNews));
                }

                break;

            case VIEW_TYPE_BIG_TOP_NEWS_RELATED:

                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_full_width_item_related, parent, false);

                view = new ArticleViewHolder(itemView, context);

                break;

            case VIEW_TYPE_CATASTROPHE_LITTLE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_classic_catastrophe, parent, false);
                view = new ArticleViewHolder(itemView, context);
                break;
            case VIEW_TYPE_BIG_TOP_NEWS:

                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_full_width_item, parent, false);

                view = new ArticleViewHolder(itemView, context);
                break;

            case VIEW_TYPE_HORIZONTAL_GRID:
                layoutResource = R.layout.list_item_grid;
                itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);

                view = new ArticleViewHolder(itemView, context);
                break;
            // No break: the related layout is chosen here and inflated by the default branch
            // below.
            case VIEW_TYPE_RELATED:
                layoutResource = R.layout.list_item_classic_related;
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);

                view = new ArticleViewHolder(itemView, context);

                break;
        }

        return view;
    }

    /**
     * An empty container that onBindViewHolder fills with the row's AdView.
     */
    public class BannerAdHolder extends RecyclerView.ViewHolder {
        BannerAdHolder(View v) {
            super(v);
        }
    }

    /**
     * Shows the pagination spinner. It has nothing to reset, and onBindViewHolder has no case for
     * it.
     */
    public class LoaderViewHolder extends BaseArticleViewHolder {
        LoaderViewHolder(View itemView) {
            super(itemView);


        }

        @Override
        protected void resetState() {

        }
    }

    public class SuggestionsHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private SuggestedArticlesAdapter suggestionsAdapter;

        public SuggestionsHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.hRecyclerView);
            // The spacing decoration is added once per holder here rather than on bind, so
            // rebinding does not stack decorations.
            recyclerView.addItemDecoration(new SpacingItemDecoration(context));
        }

        /**
         * Builds a fresh adapter and horizontal layout manager on every bind from the current
         * suggestions. setSuggestions must have run first, because the nested adapter walks the
         * list in its constructor. Setting the click listener last still works, since that adapter
         * reads it at tap time.
         */
        private void bindSuggestions() {
            suggestionsAdapter = new SuggestedArticlesAdapter(context, suggestions);
            recyclerView.setAdapter(suggestionsAdapter);

            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            suggestionsAdapter.setClickListener(clickListener);

        }

    }

}
