// Stand-in for com.github.florent37.shapeofview.shapes.ArcView (shape-of-view), which the registry
// does not serve: a plain FrameLayout (the arc clipping is left out; no attributes are read).
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArcView extends FrameLayout {
    public ArcView(Context context) {
        super(context);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
