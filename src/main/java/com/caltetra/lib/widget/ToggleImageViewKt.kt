/*
 * Data-binding adapter that lets layouts set a ToggleImageView's checked state through
 * bindCheckedState.
 */
@file:JvmName("ToggleImageViewKt")

package com.caltetra.lib.widget

import androidx.annotation.Keep
import androidx.databinding.BindingAdapter

@Keep
@BindingAdapter("bindCheckedState")
fun ToggleImageView.bindCheckedState(checked: Boolean?) {
    this.checked = checked
}
