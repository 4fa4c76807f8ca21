/*
 * Draws a centred row of dots, one per page of an attached ViewPager's adapter, with the current
 * page drawn larger in the selected colour. attachViewPager records the count and current item.
 * After that the pager's selection callback and the adapter's change observer update them and call
 * invalidate. onDraw lays out the row from pageCount, currentPage and radius. Until
 * attachViewPager succeeds, pageCount stays 0 and nothing is drawn.
 */
package com.caltetra.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.caltetra.lib.R;

public class PagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final String TAG = PagerIndicator.class.getSimpleName();
    /**
     * Each indicator has its own paints, so each draws in the colours of its own attributes.
     */
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        selectedPaint.setColor(0xffff0000);
        unselectedPaint.setColor(0xff888888);
    }

    private int pageCount = 0;
    private int currentPage = 0;
    private float radius;

    public PagerIndicator(Context context) {
        super(context);
        applyAttributes(null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }


    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs){
        int unselectedColor = 0xff888888;
        int selectedColor = 0xffff0000;
        float radius = 15f;
        if (attrs != null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PagerIndicator);
             unselectedColor = a.getColor(R.styleable.PagerIndicator_unselectedColor, unselectedColor);
             selectedColor = a.getColor(R.styleable.PagerIndicator_selectedColor, selectedColor);
             // getDimension gives pixels, so the 15 default is 15 px whatever the density.
             radius = a.getDimension(R.styleable.PagerIndicator_radius, radius);
            // Returns the TypedArray for reuse; it must not be read after this.
            a.recycle();
        }
        unselectedPaint.setColor(unselectedColor);
        selectedPaint.setColor(selectedColor);
        this.radius = radius;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.v(TAG, "Page selected " + position);
        currentPage = position;
        invalidate();
    }

    public void attachViewPager(ViewPager pager) {
        Log.v(TAG, "Attach viewPager..");
        // Leaves the listener unregistered and keeps the previous count and page.
        if (pager == null || pager.getAdapter() == null) {
            Log.e(TAG, "Pager is null or it doesn't have an adapter.");
            return;
        }
        pager.addOnPageChangeListener(this);
        this.pageCount = pager.getAdapter().getCount();
        this.currentPage = pager.getCurrentItem();
        // Keeps the dot count in step with later adapter changes and redraws the dots.
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                pageCount = pager.getAdapter().getCount();
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        float W = getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        float H = getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        float diameter = radius * 2;
        // n dots of one diameter with a one-diameter gap between each: radius 15 and 3 pages give
        // 90 + 60 = 150.
        float drawnWidth = pageCount * diameter + (pageCount - 1) * diameter;

        Log.v(TAG, "onDraw " + pageCount);
        Log.v(TAG, "W:" + W + " H:" + H);
        // The first centre sits one radius inside the row, which is centred between the paddings.
        float startX = getPaddingLeft() + (W - drawnWidth) / 2 + radius;
        float cy = getPaddingTop() + H / 2;
        for (int i = 0; i < pageCount; i++) {
            // Centres step by two diameters (60 for radius 15), giving 90, 150 and 210; the last
            // dot ends at 225, the row's right edge.
            float cx = startX + i * (2 * diameter);
            Paint paint = (i == currentPage) ? selectedPaint : unselectedPaint;
            // Unselected dots shrink to 0.8 of the radius, 12 px for radius 15; a currentPage
            // outside 0..pageCount-1 leaves every dot unselected.
            canvas.drawCircle(cx, cy, (i == currentPage) ? radius : radius * 0.8f, paint);
        }
    }
}
