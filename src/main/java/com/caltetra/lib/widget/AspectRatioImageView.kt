/*
 * Image view whose height follows its width by a ratio taken from the refWidth and refHeight XML
 * attributes. The ratio is fixed at construction and applied in onMeasure.
 */
package com.caltetra.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.caltetra.lib.R

class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val refWidth: Float
    private val refHeight: Float

    init {
        var _refWidth = 0
        var _refHeight = 0
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, 0, 0)
            try {
                _refWidth = typedArray.getInteger(R.styleable.AspectRatioImageView_refWidth, 0)
                _refHeight = typedArray.getInteger(R.styleable.AspectRatioImageView_refHeight, 0)
            } finally {
                typedArray.recycle()
            }
        }
        refWidth = _refWidth.toFloat()
        refHeight = _refHeight.toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Missing attributes are read as 0, so the view then logs a warning on every measure pass
        // and measures normally.
        if (refWidth <= 0f || refHeight <= 0f) {
            Log.w(
                AspectRatioImageView::class.java.simpleName,
                "RefWidth and RefHeight are required attrs for scaling."
            )
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored; with refWidth 16, refHeight 9 and a width of 320, the height
        // is 320 / 16 * 9 = 180.
        val height = (width / refWidth * refHeight).toInt()
        setMeasuredDimension(width, height)
    }
}
