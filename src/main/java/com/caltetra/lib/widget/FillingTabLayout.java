package com.caltetra.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FillingTabLayout extends TabLayout {
    private final List<Integer> tabWidths = new ArrayList<>();
    int totalTabWidth =0;
    public FillingTabLayout(Context context) {
        super(context);
    }

    public FillingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Super must measure first so each tab's natural width is known before minimum widths are set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Assumes the first child is the strip holding the tab views.
        ViewGroup head = (ViewGroup) getChildAt(0);
        int count = head.getChildCount();
        tabWidths.clear();
        totalTabWidth=0;
        for (int i = 0;i<count ;i++){
            tabWidths.add(head.getChildAt(i).getMeasuredWidth());
            totalTabWidth+=tabWidths.get(i);
        }

        // Spread the available width over the tabs in proportion to their measured widths; tabs
        // that all measure zero have no proportion and keep their widths.
        if (totalTabWidth == 0) return;
        int targetWidth = getMeasuredWidth();
        for (int i = 0;i<count ;i++){
            View view = head.getChildAt(i);
            // Multiplying before dividing keeps the integer result accurate: widths 100 and 300 in
            // 1000 pixels give 250 and 750.
            view.setMinimumWidth(  (tabWidths.get(i))*targetWidth/totalTabWidth);
        }
    }
}
