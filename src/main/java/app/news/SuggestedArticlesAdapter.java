/*
 * Feeds the horizontal suggestion strip nested in the article feed, one list_horizontal_item card
 * per suggested article. The constructor turns the suggestions into a parallel list of detail
 * articles, each a uuid and share URL in the same order. Each card's tap passes that whole list
 * with the card's uuid to the click listener. The listener is set after construction through
 * setClickListener and is read when a card is tapped.
 */
package app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltetra.ksf.Models.DetailArticle;
import com.caltetra.ksf.Models.SuggestedArticles;

import fi.ksfmedia.ostnyland.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoaderProvider;

public class SuggestedArticlesAdapter extends RecyclerView.Adapter<SuggestedArticlesAdapter.HorizontalItemHolder> {
    private List<SuggestedArticles> suggestions = null;
    private ImageLoader imageLoader;
    private Context context;
    private ArticleClickListener clickListener;
    /**
     * Built once in the constructor, so it reflects the suggestions as they were then.
     */
    private ArrayList<DetailArticle> detailArticles;


    public SuggestedArticlesAdapter(Context context, List<SuggestedArticles> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
        this.imageLoader = ImageLoaderProvider.getImageLoader();

        detailArticles = new ArrayList<>();

        // Needs a non-null list and a non-null uuid on every suggestion.
        for (SuggestedArticles a: suggestions
             ) {
            detailArticles.add(new DetailArticle(a.getUuid().toString(),a.getShareUrl()));
        }


    }

    @Override
    public void onBindViewHolder(HorizontalItemHolder holder, int position) {
        SuggestedArticles suggestion = suggestions.get(position);

        // Suggestions with type details get a section title above their own title through the base
        // holder; others set only the title text.
        if (suggestion.getArticleTypeDetails() != null) {
            holder.bindSectionTitle(suggestion.getArticleTypeDetails().getTitle(), suggestion.getTitle());
        } else {
            holder.titleView.setText(suggestion.getTitle());
        }

        if (suggestion.getMainImage() != null) {
            holder.articleImage.setImageUrl(suggestion.getMainImage().getUrl(), imageLoader);
        } else {
            holder.articleImage.setImageUrl(null, imageLoader);
        }

        // Fallback drawables are set on every bind, so a card whose URL is null or fails still
        // shows the logo.
        holder.articleImage.setErrorImageResId(R.drawable.logo_fallback_img);
        holder.articleImage.setDefaultImageResId(R.drawable.logo_fallback_img);

        // A card with no tags clears the text that a recycled card may still show.
        if (suggestion.getTags()!=null && suggestion.getTags().size()>0) {
            holder.tagView.setText(suggestion.getTags().get(0));
        }else{
            holder.tagView.setText("");
        }

        if (suggestion.getPremium()) {
            holder.premiumView.setVisibility(View.VISIBLE);
        }else{
            holder.premiumView.setVisibility(View.GONE);
        }

        holder.dateView.setText(suggestion.getFormatedDate());
        // String concatenation turns the uuid into text and gives "null" rather than throwing when
        // it is missing.
        holder.bindClick(""+suggestion.getUuid(),clickListener,detailArticles);

    }

    @Override
    public HorizontalItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_horizontal_item, parent, false);

        return new HorizontalItemHolder(itemView, context);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every card shares one holder pool.
        return super.getItemViewType(position);
    }


    /**
     * Can be set after cards are bound, since taps read this field when they happen.
     */
    public void setClickListener(ArticleClickListener newClickListener){
        this.clickListener = newClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return suggestions != null ? suggestions.size() : 0;
    }


    public class HorizontalItemHolder extends BaseArticleViewHolder {
        NetworkImageView articleImage;
        TextView titleView;
        TextView dateView;
        TextView tagView;
        TextView premiumView;

        public HorizontalItemHolder(View itemView, Context context) {
            super(itemView,context);

            articleImage = itemView.findViewById(R.id.articleImageView);
            titleView = itemView.findViewById(R.id.titleTextView);
            dateView = itemView.findViewById(R.id.timeArticlTextView);
            tagView = itemView.findViewById(R.id.tagArticleText);
            premiumView = itemView.findViewById(R.id.premiumTextView);

        }

        /**
         * The uuid and list are captured at each bind; the listener argument is not used.
         */
        public void bindClick(final String uuid, final ArticleClickListener listener,final ArrayList<DetailArticle> articles) {
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The adapter's listener at tap time, also one set after this bind.
                    clickListener.onArticleClick(uuid,articles);
                }
            });

        }

        @Override
        protected void resetState() {

        }
    }

}
