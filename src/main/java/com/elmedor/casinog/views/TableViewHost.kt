/*
 * Wraps the table pager in a frame that watches each touch passing through it while swiping is on,
 * and moves the pager by one page on a long, fast, mostly horizontal fling. A fling can only
 * change the page once setPager has been called, and the threshold setters only change the limits
 * read at the next fling.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Holds the game tables' pager and turns a horizontal swipe into a page change: the swipe must
 * cover the threshold share of the width and reach the velocity threshold (px/s).
 */
class TableViewHost : FrameLayout {
    private var pager: ViewPager2? = null
    private var swipeEnabled = false
    private var swipeThreshold = 0.5F
    private var velocityThreshold = 1000F

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dx = e2.x - start.x
            // Example: on a 1000 px wide host with threshold 0.5, a 400 px fling is rejected; so
            // is one slower than the velocity threshold or one that moves further vertically than
            // horizontally.
            if (abs(dx) < swipeThreshold * width || abs(velocityX) < velocityThreshold || abs(dx) < abs(e2.y - start.y)) {
                return false
            }
            val target = pager ?: return false
            // A leftward fling (dx negative) goes to the next table and a rightward one to the
            // previous; at either end the index is left as it is, but the fling still counts as
            // handled.
            val next = target.currentItem + if (dx < 0) 1 else -1
            if (next in 0 until (target.adapter?.itemCount ?: 0)) target.currentItem = next
            return true
        }
    })

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setPager(pager: ViewPager2) {
        this.pager = pager
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    fun setTableSwipeThreshold(threshold: Float) {
        swipeThreshold = threshold
    }

    fun setTableSwipeVelocityThreshold(threshold: Float) {
        velocityThreshold = threshold
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector only observes, so the pager and other children still receive every event.
        if (swipeEnabled) detector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
