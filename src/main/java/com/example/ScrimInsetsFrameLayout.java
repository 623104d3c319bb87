/*
 * A FrameLayout that paints a foreground drawable over the strips covered by system window insets.
 * The insets listener stores the latest inset sizes and calls the onInsetsChanged hook. It then
 * enables drawing only when insets exist and a drawable is set, requests a redraw, and consumes
 * the insets so child views do not receive them. draw renders children first and then the four
 * strips on top. The drawable's callback is tied to this view only while it is attached to a
 * window.
 */
package com.example;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import ru.likemobile.basegibdd.R;

public class ScrimInsetsFrameLayout extends FrameLayout {
    /**
     * Taken from the insetForeground styled attribute; stays null if that attribute is unset,
     * which disables all strip drawing.
     */
    Drawable insetForeground;
    /**
     * Remains null until the first insets arrive, and draw skips painting while it is null.
     */
    Rect insets;
    /**
     * Reused for each strip on every draw to avoid allocating during drawing.
     */
    private Rect bounds;

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.bounds = new Rect();
        // The default style resource supplies values when neither the XML attributes nor the theme
        // set them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrimInsetsFrameLayout, defStyleAttr, R.style.Widget_Design_ScrimInsetsFrameLayout);
        this.insetForeground = a.getDrawable(R.styleable.ScrimInsetsFrameLayout_insetForeground);
        a.recycle();
        // Drawing starts off and is switched on by the insets listener once there is something to
        // paint.
        this.setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new android.support.v4.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                if (ScrimInsetsFrameLayout.this.insets == null) {
                    ScrimInsetsFrameLayout.this.insets = new Rect();
                }

                ScrimInsetsFrameLayout.this.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ScrimInsetsFrameLayout.this.onInsetsChanged(insets);
                // For example, a window with no system insets sets willNotDraw to true, so the
                // framework may skip this view's own drawing entirely.
                ScrimInsetsFrameLayout.this.setWillNotDraw(!insets.hasSystemWindowInsets() || ScrimInsetsFrameLayout.this.insetForeground == null);
                ViewCompat.postInvalidateOnAnimation(ScrimInsetsFrameLayout.this);
                // Consuming the system window insets means child views see zero insets and do not
                // pad themselves a second time.
                return insets.consumeSystemWindowInsets();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // The children are drawn first so the strips end up on top of them.
        super.draw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        if (this.insets != null && this.insetForeground != null) {
            // Paint the foreground over the top, bottom, left and right inset strips
            int sc = canvas.save();
            // Shifting by the scroll offset keeps the strips fixed to the visible edges when the
            // content is scrolled.
            canvas.translate(this.getScrollX(), this.getScrollY());
            // For a 1080 by 1920 view with top 63, bottom 126 and no side insets: the top strip is
            // 0,0 to 1080,63 and the bottom strip is 0,1794 to 1080,1920. The side strips span y
            // 63 to 1794 with zero width.
            this.bounds.set(0, 0, width, this.insets.top);
            this.insetForeground.setBounds(this.bounds);
            this.insetForeground.draw(canvas);
            this.bounds.set(0, height - this.insets.bottom, width, height);
            this.insetForeground.setBounds(this.bounds);
            this.insetForeground.draw(canvas);
            this.bounds.set(0, this.insets.top, this.insets.left, height - this.insets.bottom);
            this.insetForeground.setBounds(this.bounds);
            this.insetForeground.draw(canvas);
            this.bounds.set(width - this.insets.right, this.insets.top, width, height - this.insets.bottom);
            this.insetForeground.setBounds(this.bounds);
            this.insetForeground.draw(canvas);
            canvas.restoreToCount(sc);
        }

    }

    /**
     * An empty hook for subclasses. It is called after the insets rect is updated and before the
     * redraw is posted.
     */
    public void onInsetsChanged(WindowInsetsCompat insets) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.insetForeground != null) {
            // Lets the drawable's invalidateSelf redraw this view. The callback is cleared on
            // detach so the drawable stops pointing at a detached view.
            this.insetForeground.setCallback(this);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.insetForeground != null) {
            this.insetForeground.setCallback(null);
        }

    }
}
