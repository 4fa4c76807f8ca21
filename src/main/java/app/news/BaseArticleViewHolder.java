package app.news;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.ksfmedia.ostnyland.R;

/**
 * Base of the article list holders: the bound position, the section title line and the spacing
 * below an item (compact when the next item continues its group).
 */
public abstract class BaseArticleViewHolder extends RecyclerView.ViewHolder {
    protected final Context context;
    protected int position = RecyclerView.NO_POSITION;

    public BaseArticleViewHolder(View itemView) {
        this(itemView, null);
    }

    public BaseArticleViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    protected abstract void resetState();

    public void bindPosition(int position) {
        this.position = position;
        resetState();
    }

    /** Shows "section title" in bold ahead of the article title in the item's title view. */
    public void bindSectionTitle(String section, String title) {
        TextView titleView = itemView.findViewById(R.id.titleTextView);
        if (titleView == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (section != null) {
            text.append(section);
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(": ");
        }
        if (title != null) {
            text.append(title);
        }
        titleView.setText(text);
    }

    public void applyCompactSpacing() {
        setBottomSpacing(R.dimen.article_spacing_compact);
    }

    public void applyDefaultSpacing() {
        setBottomSpacing(R.dimen.article_spacing_default);
    }

    private void setBottomSpacing(int dimenRes) {
        int bottom = itemView.getResources().getDimensionPixelSize(dimenRes);
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), bottom);
    }
}
