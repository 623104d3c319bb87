package com.example

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Applies a text appearance style resource to a TextView.
 */
object TextViewStyler {
    @JvmStatic
    fun setTextAppearance(textView: TextView, styleRes: Int) = TextViewCompat.setTextAppearance(textView, styleRes)

    @JvmStatic
    fun applyStyle(textView: TextView, styleRes: Int) = setTextAppearance(textView, styleRes)
}
