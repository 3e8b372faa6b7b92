package com.syrivan.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrivan.databinding.ComponentNatalChartBinding

/**
 * The natal chart table of the chart-analysis list (adapter_analysis_chart): columns of planets,
 * their signs and their houses (component_natal_chart), which its holder fills through [binding].
 */
class NatalChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /** The chart's rows: planet_0..10, sign_0..10, house_0..10 with their dividers. */
    val binding = ComponentNatalChartBinding.inflate(LayoutInflater.from(context), this)
}
