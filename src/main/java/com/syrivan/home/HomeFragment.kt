package com.syrivan.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.profile.ProfilePage
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment

/**
 * The home screen: the day's timeline as a list of cards. Taps go on through
 * [HomeFragmentDirections].
 */
class HomeFragment : BaseFragment() {

    private val viewModel: HomeViewModel by viewModels()

    override fun hasBottomNavigation(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val adapter = HomeAdapter(
            onHideNye = {
                defaultAnalytics.logEvent(Event.YearAheadNyeTimelineHide)
                viewModel.hideNye()
            },
            onNyeClick = { report ->
                defaultAnalytics.logEvent(Event.YearAheadNyeTimelineTap)
                findNavController().safeNavigate(
                    HomeFragmentDirections.actionHomeFragmentToNewYearsEveFragment(report)
                )
            },
        )
        viewModel.onProfilePhoto = {
            findNavController().safeNavigate(HomeFragmentDirections.actionHomeFragmentToChangeProfilePhotoFragment())
        }
        viewModel.onUpdates = {
            defaultAnalytics.logEvent(Event.HomeAllUpdatesTap)
            findNavController().safeNavigate(
                HomeFragmentDirections.actionHomeFragmentToProfileFragment(startingPage = ProfilePage.Updates)
            )
        }
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.items) { ((view as RecyclerView).adapter as HomeAdapter).items = it }
    }
}
