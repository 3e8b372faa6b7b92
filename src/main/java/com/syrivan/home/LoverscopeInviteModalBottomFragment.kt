/*
 * Shows a Loverscope invitation sheet built from its navigation arguments and hands each button
 * tap to LoverscopeInviteModalViewModel after logging it to analytics. The view model answers
 * through contextEvents, and each InviteModalEvent becomes a toast, a refresh of home or a
 * dismissal of the sheet. onCreate must run before onCreateView and onViewCreated, because both
 * read the lateinit view model it sets. The sheet draws from the view model's state, which starts
 * as the arguments copied into an InviteModalState.
 */
package com.syrivan.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarWideTextButton
import com.syrivan.design.composable.UnderlineTextButton
import com.syrivan.design.composable.UserImage
import com.syrivan.design.composable.VSpace
import com.syrivan.loverscope.timeline.InviteModalState
import com.syrivan.root.RootActivity
import com.syrivan.utils.buildViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * The Loverscope invitation sheet: the partner's photo and signs, then accept or decline an
 * invitation received, or invite the partner (or skip) when the user is the one inviting.
 */
class LoverscopeInviteModalBottomFragment : BottomSheetDialogFragment() {

    /**
     * Read lazily from the fragment's argument bundle, so the first read happens in onCreate.
     */
    private val args by navArgs<LoverscopeInviteModalBottomFragmentArgs>()
    /**
     * Set in onCreate, then read by the composition, the button handlers and the event observer.
     */
    private lateinit var viewModel: LoverscopeInviteModalViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider calls the factory lambda only when this fragment has no view model
        // yet, so a recreated fragment keeps its existing view model and this state goes unused.
        val defaultState = InviteModalState(
            args.partnerSigns, args.partnerName, args.partnerImageUrl, args.currentUserIsInviting, args.subscriptionId, args.userId
        )
        viewModel = ViewModelProvider(
            this,
            buildViewModelProviderFactory { LoverscopeInviteModalViewModel(defaultState, defaultAnalytics) }
        )[LoverscopeInviteModalViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even if the dialog is not.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The layout is drawn from this one state, and the button lambdas below use its
                // ids and name.
                val state = viewModel.state.value
                Column(Modifier.padding(Dimensions.Spaces.largePadding), horizontalAlignment = Alignment.CenterHorizontally) {
                    UserImage(photoUrl = state.partnerImage, size = Dimensions.Sizes.largeUserImageSize, showPersonIcon = true)
                    VSpace(Dimensions.Spaces.mediumSpace)
                    // The partner's name fills the title whichever way the invitation goes.
                    Text(
                        getString(
                            if (state.currentUserIsInviting) R.string.ls_invite_title_send else R.string.ls_invite_title_received,
                            state.partnerName
                        ),
                        style = NeueCostarTypography.h4
                    )
                    VSpace(Dimensions.Spaces.smallSpace)
                    // Passes the signs as sun, moon, then rising, which is the order the format
                    // string's placeholders must expect.
                    Text(
                        getString(R.string.ls_invite_signs, state.partnerSigns.sunSign, state.partnerSigns.moonSign, state.partnerSigns.risingSign),
                        style = NeueCostarTypography.bodyMono
                    )
                    VSpace(Dimensions.Spaces.largeSpace)
                    // An inviting user acts on the partner's user id, while one receiving an
                    // invitation acts on the subscription id.
                    if (state.currentUserIsInviting) {
                        CostarWideTextButton(buttonText = getString(R.string.ls_invite_send)) {
                            // Each tap is logged before the view model is called, so it is counted
                            // even if the request then fails.
                            defaultAnalytics.logEvent(Event.LoverscopeInviteSendModalInvite)
                            viewModel.sendInvite(state.partnerUserId, state.partnerName)
                        }
                        UnderlineTextButton(getString(R.string.ls_invite_skip)) {
                            defaultAnalytics.logEvent(Event.LoverscopeInviteSendModalClose)
                            viewModel.skipInviting()
                        }
                    } else {
                        CostarWideTextButton(buttonText = getString(R.string.ls_invite_accept)) {
                            defaultAnalytics.logEvent(Event.LoverscopeInviteReceiveModalAccept)
                            viewModel.acceptInvite(state.subscriptionId, state.partnerName)
                        }
                        UnderlineTextButton(getString(R.string.ls_invite_decline)) {
                            defaultAnalytics.logEvent(Event.LoverscopeInviteReceiveTimelineDecline)
                            viewModel.declineInvite(state.subscriptionId, state.partnerName)
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so events stop arriving once the sheet's view is
        // gone. The when covers every subclass and also null, because the LiveData value type
        // allows null.
        viewModel.contextEvents.observe(viewLifecycleOwner) { event ->
            val message = when (event) {
                is InviteModalEvent.Accepted -> getString(R.string.ls_invite_accepted, event.friendName)
                is InviteModalEvent.Declined -> getString(R.string.ls_invite_declined, event.friendName)
                is InviteModalEvent.Invited -> getString(R.string.ls_invite_invited, event.friendName)
                is InviteModalEvent.AlreadyPartnered -> if (event.currentUserDidInvite) {
                    // Names both the friend this user invited and the friend who already shares
                    // Loverscope with them.
                    getString(R.string.ls_invite_already_partnered, event.invitedFriend, event.alreadyInvitedFriend)
                } else {
                    // Names only the friend this user already shares Loverscope with.
                    getString(R.string.ls_invite_you_already_partnered, event.alreadyInvitedFriend)
                }
                InviteModalEvent.TryAgain -> getString(R.string.ls_invite_try_again)
                // These give no toast, but because they are not TryAgain the sheet is still
                // dismissed below. For example, SkipInvite gives no message and no refresh, then
                // dismisses.
                InviteModalEvent.SkipInvite, null -> null
            }
            message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
            // An invitation accepted or sent changes home's Loverscope card.
            if (event is InviteModalEvent.Accepted || event is InviteModalEvent.Invited) (requireActivity() as RootActivity).viewModel.refreshHome()
            // Only a failure to try again keeps the sheet open.
            if (event != InviteModalEvent.TryAgain) dismiss()
        }
    }
}
