/*
 * Bottom sheet where a user picks a bid amount for their own entity or a friend's, submits it
 * through the view model, and can cancel it. newInstance stores the friend values as arguments,
 * and the private getters read them back. The bid dialog returns its choice through
 * onActivityResult to bidCallback, which enables submitting. The view model's bid-state LiveData
 * then sets which controls show and schedules a deadline notification, and the canceled-bid
 * LiveData removes the matching one. viewModel is assigned in onActivityCreated, so the cancel
 * link built in onCreateView relies on being tapped only after that.
 */
package com.syrivan.advanced

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.dialog.RequestCode
import com.syrivan.dialog.showACBidDialog
import com.syrivan.dialog.showACCancelConfirmedDialog
import com.syrivan.dialog.showACCancelDialog
import com.syrivan.models.ACBidData
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.notifications.BidNotificationUserInfo
import com.syrivan.notifications.NotificationInfo
import com.syrivan.push.cancelScheduledNotification
import com.syrivan.push.scheduleNotification
import com.syrivan.utils.buildViewModelProviderFactory
import com.syrivan.utils.setVisible
import com.syrivan.utils.underlined
import com.syrivan.viewarchitecture.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.fragment_advanced_chart_offer.*
import kotlinx.android.synthetic.main.fragment_advanced_chart_offer.view.*
import org.threeten.bp.OffsetDateTime
import java.util.Random

class AdvancedChartOfferFragment : BaseBottomSheetFragment() {

    private val ARG_FRIEND_DISPLAY_NAME = "friendCalculatedDisplayableName"
    private fun getFriendCalculatedDisplayableName() = arguments?.getString(ARG_FRIEND_DISPLAY_NAME)

    private val ARG_FRIEND_ENTITY_ID = "friendEntityId"
    private fun getFriendEntityId() = arguments?.getParcelable<EntityId>(ARG_FRIEND_ENTITY_ID)

    private val ARG_FRIEND_USER_ID = "friendUserId"
    private fun getFriendUserId() = arguments?.getParcelable<UserId>(ARG_FRIEND_USER_ID)

    private val ARG_FRIEND_IS_MANUAL_ADD = "isManualAdd"
    private fun isManualAddFriend() = arguments?.getBoolean(ARG_FRIEND_IS_MANUAL_ADD)

    companion object {
        fun newInstance(
                friendCalculatedDisplayableName: String? = null, // friendCalculatedDisplayableName == null means the friendEntityId belongs to you
                friendEntityId: EntityId? = null,
                friendUserId: UserId? = null,
                isManualAddFriend: Boolean? = false): AdvancedChartOfferFragment {

            val fragment = AdvancedChartOfferFragment()
            val args = Bundle()
            args.putString(fragment.ARG_FRIEND_DISPLAY_NAME, friendCalculatedDisplayableName)
            args.putParcelable(fragment.ARG_FRIEND_ENTITY_ID, friendEntityId)
            // A null flag is stored as false, so isManualAddFriend only yields null when arguments
            // are absent.
            args.putBoolean(fragment.ARG_FRIEND_IS_MANUAL_ADD, isManualAddFriend ?: false)
            args.putParcelable(fragment.ARG_FRIEND_USER_ID, friendUserId)

            fragment.arguments = args
            
            return fragment
        }
    }

    private lateinit var viewModel: AdvancedChartOfferViewModel

    /**
     * Self mode depends only on the display name being null, even if a friend entity id was
     * passed.
     */
    private fun isSelf() = getFriendCalculatedDisplayableName() == null

    /**
     * Index into R.array.ac_bid_amounts; 0 keeps submitting disabled.
     */
    var currentBid: Int = 0

    // Falls back to the current user's own entity when no friend was given
    fun getRelevantEntityId() = getFriendEntityId() ?: defaultPreferences.currentEntityId.toNullable()!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_advanced_chart_offer, container, false).also {
                val submittedText = getString(R.string.ac_offer_submitted)
                val clickableText = getString(R.string.ac_offer_submitted_clickable)
                // The underlined range is inclusive: if the clickable text starts at index 10 and
                // has 6 characters, 10..15 is linked.
                it.text_cancel.text = submittedText.underlined(
                        submittedText.indexOf(clickableText).toLong()..(submittedText.indexOf(clickableText) + clickableText.length - 1).toLong() to { 
                            // Cancelling takes two dialogs; only the confirmation callback calls
                            // cancelBid, and dismissing the first does nothing.
                            showACCancelDialog(requireParentFragment(),
                                    {
                                        showACCancelConfirmedDialog(requireParentFragment()) {
                                            viewModel.cancelBid(getRelevantEntityId().value.toLong())
                                        }
                                    },
                                    {})
                        })
                // Without LinkMovementMethod the underlined span would not receive taps.
                it.text_cancel.movementMethod = LinkMovementMethod.getInstance()
            }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory passes the entity this sheet targets, falling back to the user's own entity
        // when no friend id was given.
        viewModel = ViewModelProviders.of(this, buildViewModelProviderFactory {
            AdvancedChartOfferViewModel(preferences = defaultPreferences, entityId = getRelevantEntityId())
        }).get(AdvancedChartOfferViewModel::class.java)

        // Move to top state for dialog
        BottomSheetBehavior.from(requireView().parent as View).apply {
            // The sheet cannot be dragged or hidden, so it stays expanded until dismissed another
            // way.
            isDraggable = false
            isHideable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        offerText.setOnClickListener {
            // The current bid is passed to the dialog, whose result comes back to onActivityResult
            // under RequestCode.AC_BID.
            showACBidDialog(this, currentBid, RequestCode.AC_BID)
        }
        button_submit.setOnClickListener {
            // The controls are swapped right away, before any new bid state arrives from the view
            // model.
            button_submit.setVisible(false)
            text_cancel.setVisible(true)

            val currentTime = OffsetDateTime.now()
            // nextInt(13) yields 0..12, so the deadline is 12 to 24 hours after submission; a draw
            // of 5 gives 17 hours.
            val bidAlertNum = Random().nextInt(13) + 12
            viewModel.submitBid(ACBidData(
                    entityId = getRelevantEntityId().value.toLong(),
                    bidAmount = currentBid,
                    bidTimestamp = currentTime,
                    bidDeadline = currentTime.plusHours(bidAlertNum.toLong()),
                    bidProcessed = false,
                    bidAccepted = false
                  )
            )
        }
        // Submit stays disabled until bidCallback receives a bid above zero.
        button_submit.isClickable = false

        observe(viewModel.canceledBidLiveData) {
            // Uses the same accepted/rejected title and body choice and the same alert contents as
            // scheduleNotification below.
            cancelScheduledNotification(
                    requireContext(),
                    getString(if (it.bidAccepted) R.string.pn_ac_accepted_title else R.string.pn_ac_rejected_title),
                    getString(if (it.bidAccepted) R.string.pn_ac_accepted_body else R.string.pn_ac_rejected_body),
                    makeBidAlert()
            )
        }

        observe(viewModel.bidStateChangedLiveData) {
            // A null state means there is no active bid, so a new offer can be picked and
            // submitted once it is above zero.
            val hasBid = it != null
            button_submit.setVisible(!hasBid)
            // With no bid and currentBid 0, submit is visible but not clickable until a positive
            // amount is picked.
            button_submit.isClickable = !hasBid && currentBid > 0
            offerText.isClickable = !hasBid
            text_cancel.setVisible(hasBid)
            if (it != null) {
                currentBid = it.bidAmount
                // bidAmount restores both currentBid and the label from the same array index.
                offerText.text = resources.getStringArray(R.array.ac_bid_amounts)[it.bidAmount]

                // Runs on each non-null state, firing at the bid deadline converted to epoch
                // milliseconds.
                scheduleNotification(
                        requireContext(),
                        getString(if (it.bidAccepted) R.string.pn_ac_accepted_title else R.string.pn_ac_rejected_title),
                        getString(if (it.bidAccepted) R.string.pn_ac_accepted_body else R.string.pn_ac_rejected_body),
                        it.bidDeadline.toInstant().toEpochMilli(),
                        makeBidAlert())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Self mode uses fixed texts; friend mode formats the friend's display name into the
        // second description.
        description_1_title.text = 
            getString(if (isSelf()) R.string.ac_offer_description_title_self 
                               else R.string.ac_offer_description_title_friend) 
        description_2.text = 
            if (isSelf()) getString(R.string.ac_offer_description_2_self) 
            else getString(R.string.ac_offer_description_2_friend, getFriendCalculatedDisplayableName())
    }

    private fun bidCallback(value: Int, display: String) {
        currentBid = value
        offerText.text = display

        // Zero disables submitting and greys the button; any positive value enables it and turns
        // it off-black.
        button_submit.isClickable = currentBid > 0
        button_submit.setBackgroundColor(ContextCompat.getColor(requireContext(),
                if (currentBid > 0) R.color.offBlack else R.color.mediumGray))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Forwards the dismissal to the target fragment with result code 0
        // (Activity.RESULT_CANCELED) and no data.
        targetFragment?.onActivityResult(targetRequestCode, 0, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Results are handled only when OK and carrying data; a missing value reads as 0, and
            // a missing display falls back to the array's first entry.
            requestCode == RequestCode.AC_BID.code && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    val bidValue = data.getIntExtra("value", 0)
                    val display = data.getStringExtra("display") ?: resources.getStringArray(R.array.ac_bid_amounts)[0]
                    bidCallback(bidValue, display)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * In self mode the friend user id, name and entity id are null, and the manual flag is false.
     */
    private fun makeBidAlert() =
            NotificationInfo.AdvancedChartBidAlert(
                contents = BidNotificationUserInfo(getFriendUserId(), getFriendCalculatedDisplayableName(), getFriendEntityId(), isManualAddFriend()))
}
