/*
 * ExpandableListView that fades its rows in from transparent to opaque over 200 ms. The fade runs
 * whenever a group is expanded or collapsed.
 */
package com.caltetra.ksf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ExpandableListView;

/**
 * The side menu's ExpandableListView: rows fade in as a group opens or closes.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final long FADE_MS = 200;

    public AnimatedExpandableListView(Context context) {
        super(context);
        init();
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Animation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(FADE_MS);
        // A delay of zero fades all children together, not one after another.
        setLayoutAnimation(new LayoutAnimationController(fade, 0f));
    }

    @Override
    public boolean expandGroup(int groupPos) {
        // Scheduled before the super call so the layout that expand or collapse triggers plays the
        // fade.
        scheduleLayoutAnimation();
        return super.expandGroup(groupPos);
    }

    @Override
    public boolean collapseGroup(int groupPos) {
        scheduleLayoutAnimation();
        return super.collapseGroup(groupPos);
    }
}
