/*
 * Draws count dots centred in the view. Centres sit three radii apart, which leaves a one-radius
 * gap between dots, and the dot at the selected index is coloured darker. Each setter stores its
 * state and invalidates. A selected index outside 0 until count leaves every dot light.
 */
package ru.tordalia.autoexpert.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of page dots; the selected page's dot is dark.
 */
class DotIndicator(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The radius is 4 dp in pixels, for example 8 px at density 2.
     */
    private val radius = 4 * resources.displayMetrics.density
    private var count = 0
    private var selected = 0

    fun setNumberOfItems(count: Int) {
        this.count = count
        // requestLayout is needed because the measured width depends on count.
        requestLayout()
        invalidate()
    }

    /**
     * The dots redraw at once, animated or not.
     */
    fun setSelectedItem(position: Int, animate: Boolean) {
        selected = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted width is count * 3 * radius; for 5 dots at 8 px that is 120 px. The height is
        // one diameter.
        setMeasuredDimension(
            resolveSize((count * 3 * radius).toInt(), widthMeasureSpec),
            resolveSize((2 * radius).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until count) {
            paint.color = if (i == selected) Color.DKGRAY else Color.LTGRAY
            // The offset is relative to the middle index. For count 3, i - 1 gives -1, 0 and 1, so
            // the middle dot sits at the centre. For count 4 the offsets are -1.5 to 1.5.
            canvas.drawCircle(width / 2f + (i - (count - 1) / 2f) * 3 * radius, height / 2f, radius, paint)
        }
    }
}
