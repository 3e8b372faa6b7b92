/*
 * Binds one planet's analysis text row. It picks the image alignment from the cutout position,
 * fills in the image, title and body, then shows or hides the advanced chart button. When a chart
 * exists, the button gets a label from remote config, start and end icons, and a click listener.
 * The listener clears the unread marker, notifies the shared view model and logs a Venus or Mars
 * analytics event that depends on whether the chart is the user's or a friend's. Other planets log
 * nothing but still notify the view model.
 */
package com.syrivan.updatesanalysis

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.configuration.RemoteConfig
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.databinding.AdapterAnalysisTextBinding
import com.syrivan.defaultAnalytics
import com.syrivan.models.Planet
import com.syrivan.utils.CutoutPosition
import com.syrivan.utils.setVisible

class AnalysisContentHolder(
    itemView: View,
    private val viewModel: AnalysisViewModel,
) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: AnalysisListItem.AnalysisContent, config: RemoteConfig) {
        // A Start cutout pins the image to its start edge through FIT_START, and an End cutout
        // pins it to its end edge through FIT_END.
        val scaleType = when (item.cutoutPosition) {
            CutoutPosition.Start -> ImageView.ScaleType.FIT_START
            CutoutPosition.End -> ImageView.ScaleType.FIT_END
        }

        // The binding is rebuilt from itemView on every call, so each bind rewrites the image, the
        // texts and the button state of a recycled row.
        with(AdapterAnalysisTextBinding.bind(itemView)) {
            image.scaleType = scaleType
            image.setImageResource(item.cutoutResource)
            titleText.setText(item.title)
            bodyText.setText(item.body)

            renderAdvancedChart(this, item.advancedChartStatus, item.planet, config)
        }
    }

    private fun renderAdvancedChart(
        binding: AdapterAnalysisTextBinding,
        advancedChartStatus: AdvancedChartStatus,
        planetForAnalytics: Planet,
        config: RemoteConfig,
    ) {
        when (advancedChartStatus) {
            AdvancedChartStatus.None -> {
                // Only visibility changes here, so a recycled row keeps any click listener that an
                // earlier bind attached.
                binding.buttonAdvancedChart.setVisible(false)
            }
            is AdvancedChartStatus.Exists -> {
                binding.buttonAdvancedChart.setVisible(true)
                binding.buttonAdvancedChart.setOnClickListener {
                    // The marker is cleared before anything else, so a tapped Self chart loses its
                    // unread dot before the list rebinds.
                    setAdvancedChartIcons(binding, false)
                    viewModel.advancedChartClicked()
                    // The lambda captures the status, so this branch follows the item that was
                    // bound when the listener was set. Each Exists bind replaces the listener.
                    when (advancedChartStatus) {
                        is AdvancedChartStatus.Exists.Friend -> {
                            when (planetForAnalytics) {
                                Planet.Venus ->
                                    defaultAnalytics.logEvent(
                                        Event.AdvancedChartLinkFriendVenus(advancedChartStatus.friendUserIdForAnalytics)
                                    )
                                Planet.Mars ->
                                    defaultAnalytics.logEvent(
                                        Event.AdvancedChartLinkFriendMars(advancedChartStatus.friendUserIdForAnalytics)
                                    )
                                else -> {}
                            }
                        }
                        is AdvancedChartStatus.Exists.Self -> {
                            when (planetForAnalytics) {
                                Planet.Venus ->
                                    defaultAnalytics.logEvent(Event.AdvancedChartLinkSelfVenus)
                                Planet.Mars ->
                                    defaultAnalytics.logEvent(Event.AdvancedChartLinkSelfMars)
                                else -> {}
                            }
                        }
                    }
                }
                // The Friend label is formatted with the friend's name, and Friend rows never show
                // the unread marker. Self rows show the marker only when unread is true.
                when (advancedChartStatus) {
                    is AdvancedChartStatus.Exists.Friend -> {
                        binding.buttonAdvancedChart.text = config.getStringFormat(RemoteConfigKey.advchart_friend_learn_more_label_android, advancedChartStatus.name)
                        setAdvancedChartIcons(binding, false)
                    }
                    is AdvancedChartStatus.Exists.Self -> {
                        binding.buttonAdvancedChart.text = config.getString(RemoteConfigKey.advchart_learn_more_label)
                        setAdvancedChartIcons(binding, unread = advancedChartStatus.unread)
                    }
                }
            }
        }
    }

    private fun setAdvancedChartIcons(binding: AdapterAnalysisTextBinding, unread: Boolean) {
        // The start drawable is the marker or null, the end drawable is always the arrow, and top
        // and bottom stay empty. Intrinsic bounds size each icon by its own dimensions.
        binding.buttonAdvancedChart.setCompoundDrawablesWithIntrinsicBounds(
            if (unread) ContextCompat.getDrawable(itemView.context, R.drawable.ic_marker) else null,
            null,
            ContextCompat.getDrawable(itemView.context, R.drawable.arrow_right),
            null,
        )
    }

}
