/*
 * Binds ManualAddInfoViewModel's state to a text, a loading view and a buy button. The fragment
 * passes the store's product info into the view model, whose state is Loading, Content or Error.
 * Content shows the price and arms the buy button, and the server's confirmation arrives through a
 * separate event.
 */
package com.syrivan.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.syrivan.R
import com.syrivan.billing.ManualAddStore
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.utils.buildViewModelProviderFactory
import com.syrivan.utils.setVisible
import com.syrivan.viewarchitecture.BaseFragment

/**
 * The manual-add purchase info (ManualAddInfoViewModel): the store's product and price, and a buy
 * button; a paid purchase is sent to the server, an unpaid one only says so.
 */
class ManualAddInfoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_manual_add_info, container, false)
        // ViewModelProvider calls the factory only when no view model is kept for this fragment,
        // so a recreated view gets the same instance and its state.
        val viewModel = ViewModelProvider(
            this, buildViewModelProviderFactory { ManualAddInfoViewModel(defaultApi, defaultSchedulers) }
        )[ManualAddInfoViewModel::class.java]
        val text = view.findViewById<TextView>(R.id.text_manual_add_info)
        val buy = view.findViewById<Button>(R.id.button_manual_add_buy)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            view.findViewById<View>(R.id.loading).setVisible(state is ManualAddInfoState.Loading)
            buy.setVisible(state is ManualAddInfoState.Content)
            when (state) {
                is ManualAddInfoState.Content -> {
                    text.text = getString(R.string.manual_add_info, state.info.price)
                    // The listener is set again on each Content state. A null purchase from the
                    // store counts as not paid, and nothing is sent to the server.
                    buy.setOnClickListener {
                        val purchase = ManualAddStore.purchase()
                        if (purchase != null) viewModel.sendPurchaseInfo(purchase) else text.setText(R.string.manual_add_not_paid)
                    }
                }
                ManualAddInfoState.Error -> text.setText(R.string.manual_add_unavailable)
                ManualAddInfoState.Loading -> Unit
            }
        }
        // The confirmation message replaces whatever the text showed, including the price.
        viewModel.purchaseConfirmedWithServerEvent.observe(viewLifecycleOwner) { text.setText(R.string.manual_add_confirmed) }
        // Runs on every view creation, so the product info is passed to the view model again
        // whenever the view is rebuilt.
        viewModel.processNewProductInfo(ManualAddStore.productInfo())
        return view
    }
}
