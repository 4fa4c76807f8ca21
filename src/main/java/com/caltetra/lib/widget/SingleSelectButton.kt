/*
 * Button that can be clicked only once: the first click disables it and notifies
 * singleSelectListener.
 */
package com.caltetra.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class SingleSelectButton : AppCompatButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setOnClickListener(::handleClick)
    }

    // Disables the button after the first click so the selection is made only once
    private fun handleClick(view: View){
        view.isEnabled = false
        singleSelectListener?.invoke()
    }

    /**
     * Set this rather than calling setOnClickListener, which would replace handleClick and stop
     * the button from disabling itself.
     */
    var singleSelectListener: (() -> Unit)? = null
}
