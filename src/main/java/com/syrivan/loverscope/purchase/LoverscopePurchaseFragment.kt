/*
 * Draws the purchase screen as one Compose tree whose only changing inputs are two snapshot-state
 * fields, the chosen plan and a status message, so writing either one redraws the screen. Every
 * tap becomes a LoverscopePurchaseEvent handed to onEvent, which changes the plan, opens the terms
 * or starts subscribe. Subscribe first asks SubscriptionStore to charge the chosen product. Only
 * if the store answers PAID does it call the server; the reply is handled on the main thread,
 * which sets the message and may navigate home.
 */
package com.syrivan.loverscope.purchase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.billing.SubscriptionStore
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.defaultSchedulers
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarWideTextButton
import com.syrivan.design.composable.UnderlineTextButton
import com.syrivan.design.composable.VSpace
import com.syrivan.models.LoverscopeActivateInfo
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.filterSuccess
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Buys Loverscope for the user and the chosen partner: the features, the plans with the store's
 * prices, subscribe and the terms. Only a purchase the store answers as paid asks the server to
 * activate the subscription.
 */
class LoverscopePurchaseFragment : BaseFragment() {

    /**
     * Holds partnerName, shown in the title, and partnerUserId, sent when activating; both are
     * read from the fragment's arguments on first use.
     */
    private val args by navArgs<LoverscopePurchaseFragmentArgs>()

    /**
     * Lives only in this fragment instance and is not written to saved state, so a recreated
     * fragment starts again on Monthly; it changes only through SelectPeriod.
     */
    private var selectedPeriod by mutableStateOf(SubscriptionTimePeriod.Monthly)
    /**
     * Null hides the status line; subscribe sets it to the not-completed, subscribed or failed
     * text.
     */
    private var message by mutableStateOf<String?>(null)

    override fun hasBottomNavigation() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing Monthly price is logged as unexpected but does not stop the screen: Monthly is
        // preselected, so its row shows the unavailable text and Subscribe starts disabled.
        if (SubscriptionStore.price(SubscriptionTimePeriod.Monthly.productId) == null) {
            defaultAnalytics.logUnexpectedError(MissingDefaultLoverscopePurchaseState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // tree goes away with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    Modifier.padding(Dimensions.Spaces.largePadding).verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(getString(R.string.loverscope_purchase_title, args.partnerName), style = NeueCostarTypography.h3)
                    VSpace(Dimensions.Spaces.largeSpace)
                    // friendPhoto is always null here; selfPhoto is null when there is no stored
                    // profile photo or any link in the chain to its signed URL is missing.
                    LoverscopeFeaturesListComposable(
                        state = LoverscopeFeaturesListState(
                            selfPhoto = defaultPreferences.userProfilePhotoUrlPreference.get().toNullable()
                                ?.profilePhotoSignedDownloadLink?.signedS3Url,
                            friendPhoto = null,
                            features = resources.getStringArray(R.array.loverscope_features).toList()
                        )
                    )
                    VSpace(Dimensions.Spaces.largeSpace)
                    // Adds one row per period in declaration order, Monthly then Yearly. The whole
                    // row is the tap target and reports the choice through onEvent.
                    SubscriptionTimePeriod.values().forEach { period ->
                        val price = SubscriptionStore.price(period.productId) ?: getString(R.string.loverscope_price_unavailable)
                        Row(
                            Modifier.selectable(selectedPeriod == period) { onEvent(LoverscopePurchaseEvent.SelectPeriod(period)) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // onClick is null so taps reach the row's selectable modifier; the
                            // button only shows the selection.
                            RadioButton(selected = selectedPeriod == period, onClick = null)
                            // Any period other than Monthly gets the yearly label, filled in with
                            // the store's price or the unavailable text.
                            Text(
                                getString(
                                    if (period == SubscriptionTimePeriod.Monthly) R.string.loverscope_plan_monthly else R.string.loverscope_plan_yearly,
                                    price
                                ),
                                style = NeueCostarTypography.body
                            )
                        }
                    }
                    VSpace(Dimensions.Spaces.largeSpace)
                    // Enabled only while the selected plan has a store price: if Yearly has none,
                    // choosing it disables the button even when Monthly is priced.
                    CostarWideTextButton(
                        buttonText = getString(R.string.loverscope_subscribe),
                        enabled = SubscriptionStore.price(selectedPeriod.productId) != null
                    ) {
                        // The event carries a Boolean, which onEvent maps back: true to Monthly,
                        // false to Yearly.
                        onEvent(LoverscopePurchaseEvent.Subscribe(isMonthly = selectedPeriod == SubscriptionTimePeriod.Monthly))
                    }
                    UnderlineTextButton(getString(R.string.loverscope_terms)) { onEvent(LoverscopePurchaseEvent.OpenTos) }
                    message?.let { text ->
                        VSpace(Dimensions.Spaces.mediumSpace)
                        Text(text, style = NeueCostarTypography.body)
                    }
                }
            }
        }

    private fun onEvent(event: LoverscopePurchaseEvent) {
        when (event) {
            is LoverscopePurchaseEvent.SelectPeriod -> selectedPeriod = event.period
            is LoverscopePurchaseEvent.Subscribe -> subscribe(
                if (event.isMonthly) SubscriptionTimePeriod.Monthly else SubscriptionTimePeriod.Yearly
            )
            LoverscopePurchaseEvent.OpenTos -> {
                defaultAnalytics.logEvent(Event.LoverscopePurchaseBuyTermsTap)
                // The terms link comes from remote config; a blank value still logs the tap but
                // opens nothing.
                val url = defaultConfig.getString(RemoteConfigKey.oracle_error_qToxic_linkB_url)
                if (url.isNotBlank()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }

    private fun subscribe(period: SubscriptionTimePeriod) {
        defaultAnalytics.logEvent(Event.LoverscopePurchaseBuyContinueTap)
        // The store call returns its state directly. Any state other than PAID shows the
        // not-completed text and returns before the server is asked, so there is no activation.
        if (SubscriptionStore.purchase(period.productId) != SubscriptionStore.PurchaseState.PAID) {
            message = getString(R.string.loverscope_purchase_not_completed)
            return
        }
        // Activates for the partner from the arguments. The reply is observed on the main thread
        // because the handlers write Compose state and navigate. The error handler and the third
        // handler both show the failed text, even though the store has already answered PAID.
        defaultApi.activateLoverscope(LoverscopeActivateInfo(args.partnerUserId))
            .filterSuccess()
            .asNetworkCall(null, defaultSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // After activation it sets the message and goes home with focusLoverscope set.
                    defaultAnalytics.logEvent(Event.LoverscopePurchaseBuySuccess)
                    message = getString(R.string.loverscope_subscribed)
                    findNavController().safeNavigate(
                        LoverscopePurchaseFragmentDirections.actionLoverscopePurchaseFragmentToHomeFragment(focusLoverscope = true)
                    )
                },
                { message = getString(R.string.loverscope_purchase_failed) },
                { message = getString(R.string.loverscope_purchase_failed) }
            )
            .addTo(viewDisposables)
    }
}
