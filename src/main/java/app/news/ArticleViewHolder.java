package app.news;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.caltetra.ksf.Models.DetailArticle;

import fi.ksfmedia.ostnyland.R;

import java.util.ArrayList;

/**
 * Holder of one article tile (classic, full width, catastrophe, related, grid and advertorial
 * layouts): image, title, time, first tag, premium badge and the live reporting flag.
 */
public class ArticleViewHolder extends BaseArticleViewHolder {
    public NetworkImageView articleImage;
    public TextView titleView;
    public TextView dateView;
    public TextView tagView;
    public View premiumView;
    private final View liveView;

    public ArticleViewHolder(View itemView, Context context) {
        super(itemView, context);
        articleImage = itemView.findViewById(R.id.articleImageView);
        titleView = itemView.findViewById(R.id.titleTextView);
        dateView = itemView.findViewById(R.id.timeArticlTextView);
        tagView = itemView.findViewById(R.id.tagArticleText);
        premiumView = itemView.findViewById(R.id.premiumTextView);
        liveView = itemView.findViewById(R.id.liveReportingTextView);
    }

    @Override
    protected void resetState() {
    }

    public void bindClick(final String uuid, final ArticleClickListener listener, final ArrayList<DetailArticle> articles) {
        itemView.setOnClickListener(v -> listener.onArticleClick(uuid, articles));
    }

    /** The live flag shows only for an article marked as live reporting. */
    public void showLiveReporting(Boolean liveReporting) {
        if (liveView != null) {
            liveView.setVisibility(Boolean.TRUE.equals(liveReporting) ? View.VISIBLE : View.GONE);
        }
    }
}
