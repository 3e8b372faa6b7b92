// Stand-in for the SwipeRevealLayout library (com.chauthai.swipereveallayout), which can't be had
// here: a layout of two children, the first (the hidden actions) behind the second (the main
// row). Swiping the main row left reveals the first child; swiping right or close() hides it
// again. Only the members the app calls.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var lockDrag = false
    private var downX = 0f

    /** Whether the hidden child is revealed. */
    var isOpened = false
        private set

    /** With [lock] true, swipes no longer open or close the row. */
    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    /** Reveals the hidden child by sliding the main row left by its width. */
    fun open(animated: Boolean) = slideTo(-(getChildAt(0)?.width ?: 0).toFloat(), animated, true)

    /** Slides the main row back over the hidden child. */
    fun close(animated: Boolean) = slideTo(0f, animated, false)

    private fun slideTo(x: Float, animated: Boolean, opened: Boolean) {
        val main = getChildAt(childCount - 1) ?: return
        if (animated) main.animate().translationX(x).start() else main.translationX = x
        isOpened = opened
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) downX = event.x
        return !lockDrag && event.actionMasked == MotionEvent.ACTION_MOVE && abs(event.x - downX) > SWIPE_SLOP
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_UP -> when {
                event.x - downX < -SWIPE_SLOP -> open(true)
                event.x - downX > SWIPE_SLOP -> close(true)
            }
        }
        return true
    }

    private companion object {
        /** How far a finger must travel, in pixels, to count as a swipe. */
        const val SWIPE_SLOP = 24f
    }
}
