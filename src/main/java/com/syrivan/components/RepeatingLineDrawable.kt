package com.syrivan.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.syrivan.R

/** Thin diagonal lines across its bounds, the hatching that marks a neutral result. */
class RepeatingLineDrawable(context: Context) : Drawable() {
    private val spacing = 12f * context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.mediumGray)
        strokeWidth = context.resources.displayMetrics.density
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.save()
        canvas.clipRect(b)
        var x = b.left - b.height().toFloat()
        while (x < b.right) {
            canvas.drawLine(x, b.bottom.toFloat(), x + b.height(), b.top.toFloat(), paint)
            x += spacing
        }
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
