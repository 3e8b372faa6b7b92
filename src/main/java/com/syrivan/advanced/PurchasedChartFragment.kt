/*
 * Lists the user's bought readings with a Compose screen that draws whatever PurchasedChartState
 * holds. load sets Loading, fetches the purchases and ends in Loaded or Error; list events come
 * back through onEvent, which retries or opens a chart. Every reading opens
 * AdvancedChartPromoFragment except a crush mode purchase, which opens crush mode.
 */
package com.syrivan.advanced

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.syrivan.advanced.network.ReadingPurchase
import com.syrivan.crushmode.Sources
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.design.composable.AdvancedReadingListEvent
import com.syrivan.design.composable.PurchasedReadingsList
import com.syrivan.models.UserId
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.filterSuccess
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/** The readings the user has bought; a tap opens one. */
class PurchasedChartFragment : BaseFragment() {

    /**
     * Compose state read inside setContent, so each assignment redraws the list; as a field it
     * outlives the view, but load resets it whenever a view is made.
     */
    private val state = mutableStateOf<PurchasedChartState>(PurchasedChartState.Loading)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { PurchasedReadingsList(state = state.value, reaction = ::onEvent) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load()
    }

    private fun load() {
        state.value = PurchasedChartState.Loading
        // No loading LiveData is passed, since the Loading state shows progress. The completion
        // handler turns a call that ends with no item, as when the response is filtered out, from
        // Loading into Error, and leaves an earlier Loaded as it is.
        defaultApi.getPurchasedReadings()
            .filterSuccess()
            .asNetworkCall(null, defaultSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state.value = PurchasedChartState.Loaded(it.readings) },
                { state.value = PurchasedChartState.Error },
                { if (state.value == PurchasedChartState.Loading) state.value = PurchasedChartState.Error }
            )
            .addTo(viewDisposables)
    }

    private fun onEvent(event: AdvancedReadingListEvent) {
        when (event) {
            AdvancedReadingListEvent.Retry -> load()
            // The self-chart button and a personal reading both open the user's own chart: no
            // name, not manual, no friend id. A friend's name falls back to the username; a manual
            // reading sets the manual flag and passes the person's id as friendId.
            AdvancedReadingListEvent.OpenSelfChart -> openChart(null, false, null)
            is AdvancedReadingListEvent.ReadingSelected -> when (val reading = event.readingPurchase) {
                is ReadingPurchase.PersonalReading -> openChart(null, false, null)
                is ReadingPurchase.FriendsReading -> openChart(reading.displayName ?: reading.username, false, reading.friendId)
                is ReadingPurchase.ManualReading -> openChart(reading.manualPersonName, true, reading.manualPersonId)
                is ReadingPurchase.CrushModePurchase -> findNavController().safeNavigate(
                    PurchasedChartFragmentDirections.actionPurchasedChartFragmentToCrushModeFragment(Sources.PurchasedChart)
                )
            }
        }
    }

    /** Opens the advanced chart of the friend [friendId], or the user's own when it is null. */
    private fun openChart(name: String?, isManualAdd: Boolean, friendId: UserId?) {
        // The entity id argument is always null from here; the chart is chosen by friendId and the
        // manual flag.
        findNavController().safeNavigate(
            PurchasedChartFragmentDirections.actionPurchasedChartFragmentToAdvancedChartPromoFragment(
                name, null, isManualAdd, friendId
            )
        )
    }
}
