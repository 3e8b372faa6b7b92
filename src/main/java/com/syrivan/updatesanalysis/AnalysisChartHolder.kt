package com.syrivan.updatesanalysis

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.databinding.AdapterAnalysisChartBinding
import com.syrivan.models.AstroSign
import com.syrivan.models.Planet
import kotlin.math.floor

/**
 * The chart at the top of the analysis list: one row per planet with the sign it stands in and
 * its house, counted in whole signs from the Ascendant's sign when the chart has one.
 */
class AnalysisChartHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: AnalysisListItem.Chart, viewModel: AnalysisViewModel) {
        val chart = AdapterAnalysisChartBinding.bind(itemView).natal.binding
        val planets = listOf(chart.planet0, chart.planet1, chart.planet2, chart.planet3, chart.planet4, chart.planet5,
            chart.planet6, chart.planet7, chart.planet8, chart.planet9, chart.planet10)
        val signs = listOf(chart.sign0, chart.sign1, chart.sign2, chart.sign3, chart.sign4, chart.sign5,
            chart.sign6, chart.sign7, chart.sign8, chart.sign9, chart.sign10)
        val houses = listOf(chart.house0, chart.house1, chart.house2, chart.house3, chart.house4, chart.house5,
            chart.house6, chart.house7, chart.house8, chart.house9, chart.house10)
        val ascendantSign = item.positions[Planet.Ascendant]?.let { signIndex(it.radians) }
        Planet.values().forEachIndexed { row, planet ->
            val sign = item.positions[planet]?.let { signIndex(it.radians) }
            planets[row].text = planet.name
            signs[row].text = sign?.let { AstroSign.values()[it].name }.orEmpty()
            houses[row].text = if (sign != null && ascendantSign != null) ((sign - ascendantSign + 12) % 12 + 1).toString() else ""
        }
    }

    /** The index (Aries = 0) of the sign at [radians] along the zodiac. */
    private fun signIndex(radians: Double): Int = floor(Math.toDegrees(radians) / 30).toInt().mod(12)
}
