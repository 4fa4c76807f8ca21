/*
 * Keeps the page transformer in its own field instead of handing it to ViewPager. After each
 * scroll callback it applies the transformer to every non-decor child, passing that child's offset
 * from the current scroll position measured in page widths.
 */
package com.caltetra.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TransformableViewPager extends ViewPager {
    ViewPager.PageTransformer pageTransformer;
    public TransformableViewPager(Context context) {
        super(context);
    }
    public TransformableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }




    protected void applyPageTransform(int position, float positionOffset, int positionOffsetPixels) {
        // Content width, the length of one page in the position calculation.
        final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (pageTransformer != null) {
            final int scrollX = getScrollX();
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                final ViewPager.LayoutParams lp = (LayoutParams) child.getLayoutParams();

                if (lp.isDecor) {
                    // Decor views are not transformed
                    continue;
                }

                // 0 means the page is centred, -1 one page to the left and 1 one page to the
                // right: with left 1080, no padding, scrollX 540 and width 1080 the result is 0.5.
                final float transformPos = (float) (child.getLeft() - getPaddingLeft() - scrollX) / width;
                pageTransformer.transformPage(child, transformPos);
            }
        }
    }



    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        // reverseDrawingOrder is ignored; only the field read by applyPageTransform is set.
        pageTransformer = transformer;
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        applyPageTransform(position, positionOffset, positionOffsetPixels);
    }
}
