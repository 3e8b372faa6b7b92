/*
 * Binds one compatibility analysis row in a list. The analysis's result picks the text color, the
 * icon tint and the container background, then the planet, cutout and texts are filled in. Only
 * Venus and Mars rows configure a link button, through renderAdvancedChart, from the analysis's
 * advanced chart status. A click on that button always reaches the view model, and for a friend's
 * chart on Venus or Mars it also logs an analytics event with the friend's id.
 */
package com.syrivan.profile.compatibility

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.syrivan.R
import com.syrivan.defaultAnalytics
import com.syrivan.analytics.Event
import com.syrivan.components.RepeatingLineDrawable
import com.syrivan.databinding.AdapterCompatibilityAnalysisBinding
import com.syrivan.models.CompatibilityResult
import com.syrivan.models.Planet
import com.syrivan.updatesanalysis.AdvancedChartStatus
import com.syrivan.utils.CutoutPosition
import com.syrivan.utils.setVisible

class CompatibilityAnalysisViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    fun bind(
        analysis: CompatibilityListItem.Analysis,
        viewModel: CompatibilityViewModel,
    ) {
        // The binding is rebuilt from itemView on every bind rather than stored, and
        // renderAdvancedChart rebuilds it the same way, so both work on the same views.
        val binding = AdapterCompatibilityAnalysisBinding.bind(itemView)
        val context  = binding.root.context

        val titleColor: Int
        val imageTint: Int
        // Both vals must be assigned exactly once before use, so the when has to cover every
        // result and each branch sets both colors plus the background.
        when (analysis.compatibilityResult) { // set background
            CompatibilityResult.Positive -> {
                titleColor = ContextCompat.getColor(context, R.color.darkGray)
                imageTint = ContextCompat.getColor(context, R.color.offBlack)
                binding.compatibilityContainer.setBackgroundResource(R.drawable.black_outlined_background)
            }

            CompatibilityResult.Neutral -> {
                titleColor = ContextCompat.getColor(context, R.color.darkGray)
                imageTint = ContextCompat.getColor(context, R.color.offBlack)
                val colorDrawable = ColorDrawable(
                    ContextCompat.getColor(context, R.color.offWhite)
                )
                val repeatingLineDrawable = RepeatingLineDrawable(context)
                val image = ContextCompat.getDrawable(
                    context,
                    R.drawable.black_outlined_no_solid_background
                )
                // Layers are drawn in array order: the off-white fill at the bottom, the repeating
                // lines over it, and the outline drawn last on top.
                val layerDrawable = LayerDrawable(arrayOf(colorDrawable, repeatingLineDrawable, image))
                binding.compatibilityContainer.background = layerDrawable
            }

            CompatibilityResult.Negative -> {
                titleColor = ContextCompat.getColor(context, R.color.offWhite)
                imageTint = ContextCompat.getColor(context, R.color.offWhite)
                // Negative inverts the scheme: a dark background with light title, body and icon
                // colors.
                binding.compatibilityContainer.setBackgroundResource(R.color.offBlack)
            }
        }

        // The tint is chosen per result above, so the planet icon contrasts with whichever
        // background was set.
        binding.analysisPlanetImage.setColorFilter(imageTint)

        binding.cutout.setImageResource(analysis.cutoutImage)
        // Any position other than Start aligns the cutout to the end.
        binding.cutout.scaleType = if (analysis.cutoutPosition == CutoutPosition.Start) {
            ImageView.ScaleType.FIT_START
        } else {
            ImageView.ScaleType.FIT_END
        }

        // set text color
        binding.title.setTextColor(titleColor)
        binding.you.setTextColor(titleColor)
        binding.them.setTextColor(titleColor)
        binding.body.setTextColor(titleColor)

        binding.analysisPlanetImage.setImageResource(analysis.planet.image)
        binding.title.text = analysis.planet.name.uppercase()
        binding.you.text = analysis.youText
        binding.them.text = analysis.themText
        binding.body.text = analysis.analysis

        // Other planets hide the button so a recycled row cannot keep a button left over from an
        // earlier Venus or Mars item.
        if (analysis.planet == Planet.Venus ||
            analysis.planet == Planet.Mars) {
            renderAdvancedChart(
                analysis.advancedChartStatus,
                analysis.planet,
                titleColor,
                viewModel
            )
        } else {
            binding.buttonAdvancedChart.setVisible(false)
        }
    }

    private fun renderAdvancedChart(
        advancedChartStatus: AdvancedChartStatus,
        planetForAnalytics: Planet,
        textTintColor: Int,
        viewModel: CompatibilityViewModel,
    ) {
        val binding = AdapterCompatibilityAnalysisBinding.bind(itemView)
        // None hides the button and Exists shows it; a status matching neither leaves visibility
        // as a previous bind set it.
        if (advancedChartStatus == AdvancedChartStatus.None) {
            binding.buttonAdvancedChart.setVisible(false)

        } else if (advancedChartStatus is AdvancedChartStatus.Exists) {

            binding.buttonAdvancedChart.setVisible(true)
            binding.buttonAdvancedChart.setTextColor(textTintColor)

            // The arrow gets the same tint as the button text and goes in the end slot, which
            // follows layout direction.
            val arrow = binding.buttonAdvancedChart.resources.getDrawable(R.drawable.arrow_right)
            arrow.setTint(textTintColor)

            binding.buttonAdvancedChart.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                arrow,
                null
            )

            // The listener captures this bind's status and planet and is replaced on each bind
            // where a chart exists. Analytics runs only for a friend's chart, and only when the
            // planet is Venus or Mars.
            binding.buttonAdvancedChart.setOnClickListener {
                viewModel.advancedChartClicked()
                if (advancedChartStatus is AdvancedChartStatus.Exists.Friend) {
                    if (planetForAnalytics == Planet.Venus) {
                        defaultAnalytics.logEvent(
                            Event.AdvancedChartLinkCompatibilityVenus(advancedChartStatus.friendUserIdForAnalytics)
                        )
                    } else if (planetForAnalytics == Planet.Mars) {
                        defaultAnalytics.logEvent(
                            Event.AdvancedChartLinkCompatibilityMars(advancedChartStatus.friendUserIdForAnalytics)
                        )
                    }
                }
            }
            // A friend's chart formats the friend's name into the label, while the user's own
            // chart uses the plain string.
            when (advancedChartStatus) {
                is AdvancedChartStatus.Exists.Friend -> {
                    binding.buttonAdvancedChart.text = binding.root.context.getString(
                        R.string.advanced_chart_readings_friend,
                        advancedChartStatus.name
                    )
                }

                is AdvancedChartStatus.Exists.Self -> {
                    binding.buttonAdvancedChart.text = binding.root.context.getString(
                        R.string.advanced_chart_readings
                    )
                }
            }
        }
    }
}
