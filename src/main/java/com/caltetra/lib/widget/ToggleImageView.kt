/*
 * Image view that shows one of two drawables depending on its checked state and hides itself while
 * checked is null. The drawables come from XML attributes or from the drawableOn and drawableOff
 * properties, and every change to any of these three redraws through refreshImage.
 */
package com.caltetra.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.caltetra.lib.R

class ToggleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Declared above init, so its null initializer runs before init fills it in from the
     * attributes.
     */
    var _drawableOn: Int? = null

    var _drawableOff: Int? = null

    init {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ToggleImageView, 0, 0)
            try {
                _drawableOn = typedArray.getResourceId(R.styleable.ToggleImageView_drawableOn, -1)
                _drawableOff = typedArray.getResourceId(R.styleable.ToggleImageView_drawableOff, -1)
            } finally {
                typedArray.recycle()
            }
        }
        refreshImage()
    }

    var drawableOn: Int?
        get() = _drawableOn
        set(value) {
            _drawableOn = value
            refreshImage()
        }

    var drawableOff: Int?
        get() = _drawableOff
        set(value) {
            _drawableOff = value
            refreshImage()
        }

    /**
     * The view starts invisible, because init runs refreshImage while this is still null; it
     * appears once checked is set to true or false.
     */
    var checked: Boolean? = null
        set(value) {
            field = value
            refreshImage()
        }

    private fun refreshImage() {
        when (checked) {
            true -> {
                visibility = View.VISIBLE
                drawableOn?.let { setImageResource(it) }
            }
            false -> {
                visibility = View.VISIBLE
                drawableOff?.let { setImageResource(it) }
            }
            null -> {
                visibility = View.INVISIBLE
            }
        }
    }
}
