package com.syrivan.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.syrivan.R
import com.syrivan.utils.dpToPx

/**
 * Thin diagonal lines, evenly spaced, across the whole bounds: the hatching of a neutral
 * compatibility box, drawn between its fill and its outline.
 */
class RepeatingLineDrawable(context: Context) : Drawable() {

    private val spacing = 8.dpToPx(context.resources.displayMetrics).toFloat()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.offBlack)
        strokeWidth = 1.dpToPx(context.resources.displayMetrics).toFloat()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        canvas.save()
        canvas.clipRect(bounds)
        // Lines rise to the right at 45°; starting one height to the left covers the corner.
        var x = bounds.left.toFloat() - bounds.height()
        while (x < bounds.right) {
            canvas.drawLine(x, bounds.bottom.toFloat(), x + bounds.height(), bounds.top.toFloat(), paint)
            x += spacing
        }
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
