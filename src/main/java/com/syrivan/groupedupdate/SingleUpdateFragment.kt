/*
 * Shows one grouped update with its transits. The view model is built from the navigation
 * arguments, its list items feed SingleUpdateAdapter, and a tapped transit opens the transit
 * detail screen.
 */
package com.syrivan.groupedupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.utils.buildViewModelProviderFactory
import com.syrivan.viewarchitecture.BaseFragment

/** One grouped update with its transits (SingleUpdateViewModel); a transit opens its detail. */
class SingleUpdateFragment : BaseFragment() {
    private val args: SingleUpdateFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_single_update, container, false)
        // The factory runs only when this fragment has no SingleUpdateViewModel yet, so a
        // recreated view reuses the existing one and its list.
        val viewModel = ViewModelProvider(
            this, buildViewModelProviderFactory { SingleUpdateViewModel(args.displayableUpdate, defaultPreferences) }
        )[SingleUpdateViewModel::class.java]
        // The detail screen gets this screen's own entity id and date along with the tapped
        // transit.
        val adapter = SingleUpdateAdapter { transit ->
            findNavController().navigate(
                SingleUpdateFragmentDirections.actionSingleUpdateFragmentToTransitDetailedFragment(args.entityId, args.date, transit)
            )
        }
        view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        // The observer is tied to the view's lifecycle, so list updates stop when the view is
        // destroyed; each emission replaces the adapter's rows.
        viewModel.listItemsLiveData.observe(viewLifecycleOwner) { adapter.listItems = it }
        return view
    }
}
