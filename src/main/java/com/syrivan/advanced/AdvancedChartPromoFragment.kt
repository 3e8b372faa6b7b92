/*
 * Shows one advanced chart: the user's own when no friendId argument is given, otherwise a
 * friend's. The reading is fetched from one of three endpoints, turned into rows by listItems and
 * handed to AdvancedChartAdapter, while the loading LiveData drives the spinner. The feedback row
 * calls back into openFeedback, which logs an event and opens the feedback screen; the offer
 * button opens AdvancedChartOfferFragment with the same arguments.
 */
package com.syrivan.advanced

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrivan.R
import com.syrivan.analytics.AnalyticsFriendId
import com.syrivan.analytics.Event
import com.syrivan.databinding.FragmentAdvancedChartPromoBinding
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.defaultSchedulers
import com.syrivan.feedback.ACFeedbackFragmentArgs
import com.syrivan.feedback.FeedbackSentiment
import com.syrivan.models.EntityId
import com.syrivan.models.PaidRelationshipReading
import com.syrivan.models.UserId
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.filterSuccess
import com.syrivan.utils.setVisible
import com.syrivan.viewarchitecture.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * The advanced chart of the user or of a friend: its readings, each locked until paid, a prompt
 * for feedback, and the button that opens the offer sheet.
 */
class AdvancedChartPromoFragment : BaseFragment() {

    /**
     * Each getter reads the arguments bundle anew on every use; a missing bundle or manual-add
     * flag counts as false.
     */
    private val friendCalculatedDisplayableName get() = arguments?.getString("friendCalculatedDisplayableName")
    private val friendEntityId get() = arguments?.getParcelable<EntityId>("friendEntityId")
    private val friendIsManualAdd get() = arguments?.getBoolean("friendIsManualAdd") ?: false
    private val friendId get() = arguments?.getParcelable<UserId>("friendId")

    private lateinit var binding: FragmentAdvancedChartPromoBinding
    /**
     * Built when the fragment is constructed, so defaultConfig must already be set by start-up.
     */
    private val adapter = AdvancedChartAdapter(defaultConfig)
    private val loading = MutableLiveData<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here and read in onViewCreated, so this must run first.
        binding = FragmentAdvancedChartPromoBinding.inflate(inflater, container, false)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.buttonMakeOffer.setOnClickListener {
            AdvancedChartOfferFragment.newInstance(friendCalculatedDisplayableName, friendEntityId, friendId, friendIsManualAdd)
                .show(childFragmentManager, OFFER_TAG)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows or hides the spinner with each value of loading, which asNetworkCall below is
        // given.
        observe(loading) { binding.loading.setVisible(it) }
        val friend = friendId
        // No friend means the user's own reading; a friend added by hand has a separate endpoint
        // from a user friend.
        when {
            friend == null -> defaultApi.getPaidRelationshipReading()
            friendIsManualAdd -> defaultApi.getManualFriendPaidRelationshipReading(friend)
            else -> defaultApi.getFriendPaidRelationshipReading(friend)
        }
            .filterSuccess()
            .asNetworkCall(loading, defaultSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { adapter.listItems = listItems(it) }
            .addTo(viewDisposables)
    }

    /** The user's own row when their signs are known, then the readings, then the feedback prompt. */
    private fun listItems(reading: PaidRelationshipReading): List<AdvancedChartListItem> {
        // The own-user row appears only on the user's own chart and only when signs are stored; a
        // missing user record leaves its name parts null. Example: the own chart with four
        // readings gives 1 + 4 + 1 = 6 rows; a friend's gives 5.
        val user = defaultPreferences.userDataPreference.get().toNullable()
        val userInfo = defaultPreferences.userSigns.get().toNullable()
            ?.takeIf { friendId == null }
            ?.let { AdvancedChartListItem.UserInfo(user?.userName, it, user?.userDisplayName) }
        return listOfNotNull(userInfo) +
            reading.categoryReadings.map { AdvancedChartListItem.CategoryReadingItem(it, it.paid) } +
            AdvancedChartListItem.FeedbackEntry(::openFeedback)
    }

    private fun openFeedback(sentiment: FeedbackSentiment) {
        val friend = friendId
        // Logs the self or friend variant before navigating, then passes whether the feedback was
        // positive, with the friend id or null for the user's own chart.
        defaultAnalytics.logEvent(
            if (friend == null) Event.AdvancedChartFeedbackTapSelf(sentiment)
            else Event.AdvancedChartFeedbackTapFriend(sentiment, AnalyticsFriendId.User(friend))
        )
        findNavController().navigate(
            R.id.action_advancedChartPromoFragment_to_acFeedbackFragment,
            ACFeedbackFragmentArgs(sentiment == FeedbackSentiment.Positive, friend).toBundle()
        )
    }

    private companion object {
        const val OFFER_TAG = "ac_offer"
    }
}
