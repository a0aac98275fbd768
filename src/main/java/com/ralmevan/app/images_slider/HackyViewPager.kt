/*
 * Both touch entry points wrap the standard handling. Only IllegalArgumentException is caught, so
 * other exceptions still propagate.
 */
package com.ralmevan.app.images_slider

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that survives pinch zoom in its pages: ViewPager's touch handling throws
 * IllegalArgumentException ("pointerIndex out of range") on some multi-touch sequences, which is
 * swallowed here as an unhandled event.
 */
class HackyViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    /**
     * Returning false here means the pager does not take over the gesture, so the page keeps
     * receiving it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
