/*
 * Lists the user's friends so one can be picked as a Loverscope partner. The friend list reaches
 * the screen from the view model's choosePartnerArgsLiveData, is stored in a Compose state and is
 * drawn when that state changes. Picking a friend does one of two things. With the changePartner
 * argument it asks the view model to reset the partner, and when that is done home is refreshed
 * and the screen closes. Otherwise it goes to the purchase screen with the friend's id and name.
 */
package com.syrivan.loverscope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.DefaultLoadingProgressCircle
import com.syrivan.design.composable.HSpace
import com.syrivan.design.composable.SmallCostarOutlineTextButton
import com.syrivan.design.composable.UserImage
import com.syrivan.design.composable.VSpace
import com.syrivan.models.FriendData
import com.syrivan.models.FriendProfilePhoto
import com.syrivan.root.RootActivity
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment

/** The user's friends, with their photos, to choose a Loverscope partner from. */
class LoverscopeChoosePartnerFragment : BaseFragment() {

    /** The friends to choose from and their profile photos. */
    data class ChoosePartnerArgs(
        val friends: List<FriendData>,
        val profilePhotos: List<FriendProfilePhoto>
    )

    /**
     * Only changePartner is read, and only once a friend is picked.
     */
    private val args by navArgs<LoverscopeChoosePartnerFragmentArgs>()
    /**
     * Set in onCreate and read by the observers in onViewCreated.
     */
    private lateinit var viewModel: LoverscopePlaceholderViewModel
    /**
     * A Compose state: null means not loaded yet, and each write from the observer redraws the
     * content that reads it.
     */
    private var choosePartnerArgs by mutableStateOf<ChoosePartnerArgs?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel { LoverscopePlaceholderViewModel(defaultApi, defaultSchedulers) }
    }

    override fun hasBottomNavigation() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition along with the fragment's view, not its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A delegated property can't be smart-cast, so it is copied to a local before the
                // null checks below. The local hides the navArgs property inside this lambda.
                val args = choosePartnerArgs
                // The column scrolls as a whole, and every friend row is composed at once rather
                // than lazily.
                Column(
                    Modifier.padding(Dimensions.Spaces.largePadding).verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(getString(R.string.loverscope_choose_partner_title), style = NeueCostarTypography.h3)
                    VSpace(Dimensions.Spaces.largeSpace)
                    // There are three cases: null shows a spinner, an empty list offers to add
                    // friends, and otherwise each friend gets a row.
                    when {
                        args == null -> DefaultLoadingProgressCircle()
                        args.friends.isEmpty() -> {
                            Text(getString(R.string.loverscope_choose_partner_empty), style = NeueCostarTypography.body)
                            VSpace(Dimensions.Spaces.mediumSpace)
                            // With no friends to choose from, this button goes to the friends
                            // screen instead.
                            SmallCostarOutlineTextButton(text = getString(R.string.loverscope_choose_partner_add_friends)) {
                                defaultAnalytics.logEvent(Event.LoverscopePartnerEmptyAddTap)
                                findNavController().safeNavigate(
                                    LoverscopeChoosePartnerFragmentDirections.actionLoverscopeChoosePartnerFragmentToFriendsFragment()
                                )
                            }
                        }
                        else -> args.friends.forEach { friend ->
                            val name = friend.displayName ?: friend.username
                            // The whole row is the tap target and passes on the name shown, which
                            // is the display name or, when that is null, the username.
                            Row(
                                Modifier.fillMaxWidth().clickable { partnerChosen(friend, name) }
                                    .padding(vertical = Dimensions.Spaces.smallPadding),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Uses the signed URL of the photo whose friendId matches this
                                // friend. If no photo matches, or its URL is null, it uses the
                                // friend's profilePhotoUrl.
                                UserImage(
                                    photoUrl = args.profilePhotos.firstOrNull { it.friendId == friend.userId }?.signedS3Url
                                        ?: friend.profilePhotoUrl,
                                    showPersonIcon = true
                                )
                                HSpace(Dimensions.Spaces.mediumSpace)
                                Text(name, style = NeueCostarTypography.h5)
                            }
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each list the view model publishes replaces the state and redraws the screen.
        observe(viewModel.choosePartnerArgsLiveData) { choosePartnerArgs = it }
        // Fires once the view model reports that the partner reset is done.
        observe(viewModel.partnerResetLiveData) {
            // Home's Loverscope card names the new partner, as after an invitation.
            (requireActivity() as RootActivity).viewModel.refreshHome()
            findNavController().popBackStack()
        }
    }

    private fun partnerChosen(friend: FriendData, name: String) {
        // The tap is logged for both paths, reset and purchase.
        defaultAnalytics.logEvent(Event.LoverscopePartnerChooseTap)
        // Changing the partner resets it on the current subscription instead of buying another one.
        if (args.changePartner) return viewModel.resetPartner(friend.userId)
        // For a new subscription, the purchase screen gets the friend's id and the same name shown
        // in the row.
        findNavController().safeNavigate(
            LoverscopeChoosePartnerFragmentDirections.actionLoverscopeChoosePartnerFragmentToLoverscopePurchaseFragment(friend.userId, name)
        )
    }
}
