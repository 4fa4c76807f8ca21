/*
 * Holds the views of one opinion row and adjusts the author image and text margins for rows with
 * or without a main image. resetMargins restores the author image's top margin from an integer
 * resource and removes the text container's right margin. applyAuthorMargins, used when there is
 * no main image, sets a 10 dp top margin and a 130 dp right text margin, but only while the author
 * image is visible. bindClick routes a tap to the given listener with the row's uuid and article
 * list.
 */
package app.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.caltetra.ksf.Models.DetailArticle;
import com.caltetra.ksf.widgets.CircularNetworkImageView;

import fi.ksfmedia.ostnyland.R;

import java.util.ArrayList;

import utils.AppUtils;

public class OpinionViewHolder extends BaseArticleViewHolder {
    public TextView dateView;
    public TextView titleView;
    public CircularNetworkImageView authorImage;
    public NetworkImageView articleImage;
    public TextView premiumView;
    public RelativeLayout imageContainer;
    public RelativeLayout textContainer;
    public ProgressBar progressView;
    /**
     * Kept for the dp-to-pixel conversions in the margin methods.
     */
    private Context context;


    public OpinionViewHolder(View itemView, Context context) {
        super(itemView,context);

        dateView = itemView.findViewById(R.id.timeArticlTextView);
        titleView = itemView.findViewById(R.id.titleTextView);
        authorImage = itemView.findViewById(R.id.authorImabgeView);
        articleImage = itemView.findViewById(R.id.articleImageView);
        premiumView = itemView.findViewById(R.id.premiumTextView);
        imageContainer = itemView.findViewById(R.id.opinionImageContainer);
        textContainer = itemView.findViewById(R.id.opinionTextContainer);

        progressView = itemView.findViewById(R.id.progress_circular);

        this.context = context;

    }

    @Override
    protected void resetState() {

    }

    public void resetMargins() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) authorImage.getLayoutParams();
        // The resource holds a dp count that dpToPx turns into pixels for the current display.
        params.setMargins(params.leftMargin, AppUtils.dpToPx(context.getResources().getInteger(R.integer.author_img_margin_top),context), params.rightMargin, params.bottomMargin);

        ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) textContainer.getLayoutParams();
        // Only the right margin is zeroed; the other three are carried over unchanged.
        textParams.setMargins(textParams.leftMargin, textParams.topMargin, 0, textParams.bottomMargin);
    }

    public void applyAuthorMargins() {

        // With the author image hidden, the margins stay as they were, so the caller must set
        // visibility before calling this.
        if (authorImage.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) authorImage.getLayoutParams();
            params.setMargins(params.leftMargin, AppUtils.dpToPx(10,context), params.rightMargin, params.bottomMargin);

            ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) textContainer.getLayoutParams();
            textParams.setMargins(textParams.leftMargin, textParams.topMargin, AppUtils.dpToPx(130,context), textParams.bottomMargin);

        }

    }

    /**
     * The tapped view is accepted but not used.
     */
    private static void dispatchClick(ArticleClickListener listener, String uuid, ArrayList articles, View v) {
        listener.onArticleClick(uuid,articles);
    }

    public void bindClick(final String uuid,final ArticleClickListener listener,final ArrayList<DetailArticle> articles) {

        // Each bind replaces the previous listener, so a recycled holder reports only its latest
        // row.
        itemView.setOnClickListener(v -> dispatchClick(listener, uuid, articles, v));

    }

}
