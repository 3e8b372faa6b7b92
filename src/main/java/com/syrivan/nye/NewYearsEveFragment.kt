package com.syrivan.nye

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.root.ToolbarConfig
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment
import androidx.navigation.navArgs

class NewYearsEveFragment : BaseFragment() {

    private val args: NewYearsEveFragmentArgs by navArgs()

    override fun hasDarkStatusBar() = true
    override fun hasTransparentStatusBar() = false
    override fun hasBottomNavigation(): Boolean = false
    override val toolbarConfig: ToolbarConfig = ToolbarConfig.HIDDEN

    override fun hasDarkNavBar() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every view creation, so returning to this screen from the back stack logs the
        // view event again.
        defaultAnalytics.logEvent(Event.YearAheadNyeView)
        return ComposeView(requireContext()).apply {
            setContent {

                // Intercepts system back so the exit event is logged before popping; without it,
                // back would leave with no exit event.
                BackHandler {
                    defaultAnalytics.logEvent(Event.YearAheadNyeExit)
                    findNavController().popBackStack()
                }

                // The purchase screen gets the fixed source "newYearsAd" on the tap path only.
                NewYearsEveScreen(
                    args.report,
                    onGoToPurchase = {
                        defaultAnalytics.logEvent(Event.YearAheadNyeButtonTapped)
                        findNavController().safeNavigate(
                            NewYearsEveFragmentDirections
                                .actionNewYearsEveFragmentToYearAheadPurchaseFragment("newYearsAd")
                        )
                    }
                )
            }
        }
    }
}
