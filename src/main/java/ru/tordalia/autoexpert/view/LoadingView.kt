/*
 * Spins a loading arc. A ValueAnimator sweeps angle from 0 to 360 each second and repeats forever.
 * Each update stores the angle and invalidates, so onDraw repaints a 270-degree stroked arc that
 * starts at that angle. stopAnimation cancels the animator, which leaves the arc at its last
 * angle.
 */
package ru.tordalia.autoexpert.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A loading indicator: an arc that turns while the animation runs.
 */
class LoadingView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
        color = 0xFF1E88E5.toInt()
    }
    private var angle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidate()
        }
    }

    fun startAnimation() {
        animator.start()
    }

    fun stopAnimation() {
        animator.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default size is 48 dp square; resolveSize lets the parent's constraints override it.
        val size = (48 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // The full stroke width is subtracted, though the stroke only reaches half its width past
        // the path. At density 2 the view is 96 px and the stroke 8 px, so r is 40 and the arc's
        // outer edge sits at 44.
        val r = minOf(width, height) / 2f - paint.strokeWidth
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, angle, 270f, false, paint)
    }
}
