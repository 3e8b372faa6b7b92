/*
 * Hosts the home list: HomeViewModel publishes the cards, HomeAdapter draws them, and the
 * callbacks built in onCreateView turn taps into analytics events, view model calls or navigation.
 * The root is a FrameLayout whose first child is the list, which onViewCreated finds by index to
 * hand it each new list. A chaos-note bar is laid over the bottom of the list. The list reloads
 * when the activity's view model signals a refresh or when the love note prompt returns a
 * submitted note.
 */
package com.syrivan.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.birthdays.BirthdayTimelineEvent
import com.syrivan.chaos.ChaosModeNoteSnackBar
import com.syrivan.communityintel.CIQuestionFragmentArgs
import com.syrivan.configuration.RemoteConfigFlagKey
import com.syrivan.defaultAnalytics
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.home.timeline.LoverscopeTimelineEvent
import com.syrivan.home.timeline.TimelineStoryEvent
import com.syrivan.loverscope.content.LoverscopeLoveNoteSubmitEvent
import com.syrivan.loverscope.content.LoverscopeLoveNoteSubmitFragment
import com.syrivan.messages.DmPrepopulatedMessage
import com.syrivan.models.MainSigns
import com.syrivan.profile.ProfileFragmentArgs
import com.syrivan.profile.ProfilePage
import com.syrivan.stories.ViewStoryFragmentArgs
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import org.threeten.bp.ZonedDateTime

/**
 * The home screen: the day's timeline as a list of cards. Taps go on through
 * [HomeFragmentDirections]; those to screens that it has no action for (stories, a community-intel
 * question) go to their destinations.
 */
@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment() {

    /**
     * The view model is scoped to this fragment, so the loaded cards survive a recreated view.
     */
    private val viewModel: HomeViewModel by viewModels()

    override fun hasBottomNavigation(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A user without a phone number, let through to home by fb_addphonenumber_v2, is asked for one here.
        if (savedInstanceState == null && defaultPreferences.userDataPreference.get().toNullable()?.hasPhoneNumber == false &&
            defaultConfig.getFlag(RemoteConfigFlagKey.fb_addphonenumber_v2)
        ) {
            // This runs only on a first creation, not after a restore. It also needs user data to
            // be stored and to say there is no phone number, so missing user data does not open
            // the sheet.
            findNavController().safeNavigate(HomeFragmentDirections.actionHomeFragmentToChangePhoneNumberBottomSheetFragment())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter is built anew with each view, and its lambdas capture this fragment so that
        // navigation starts from its controller.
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
            onStoryEvent = { event ->
                when (event) {
                    // The stories intro comes before the first story the user adds.
                    TimelineStoryEvent.CreateStory -> findNavController().navigate(
                        if (defaultPreferences.seenStoriesIntroPopup.get()) R.id.createStoryFragment
                        else R.id.storyIntroDialogFragment
                    )
                    is TimelineStoryEvent.ViewStory -> findNavController().navigate(
                        R.id.viewStoryFragment, ViewStoryFragmentArgs(event.userInfo.userId).toBundle()
                    )
                }
            },
            onQuestionClick = { intel ->
                findNavController().navigate(
                    R.id.ciQuestionFragment,
                    CIQuestionFragmentArgs(intel.sign, intel.question, intel.context).toBundle()
                )
            },
            onYearAheadClick = {
                findNavController().safeNavigate(HomeFragmentDirections.actionHomeFragmentToYearAheadFragment())
            },
            onBirthdayEvent = { event ->
                when (event) {
                    // The birthday message: the friend's Messages page, its field filled with the birthday text.
                    is BirthdayTimelineEvent.ProfileClicked -> findNavController().navigate(
                        R.id.profileFragment,
                        ProfileFragmentArgs(
                            displayName = event.displayName,
                            entityId = event.friendEntityId,
                            startingPage = ProfilePage.Messages,
                            userName = event.username,
                            userId = event.friendId,
                            dmPrepopulatedMessage = DmPrepopulatedMessage.SolarReturn,
                        ).toBundle()
                    )
                    // loadBirthdays marks the module Loading without publishing, so the list keeps
                    // showing the module until the new fetch answers.
                    BirthdayTimelineEvent.Retry -> viewModel.loadBirthdays()
                    is BirthdayTimelineEvent.OpenBirthday -> Unit
                }
            },
            onLoverscopeEvent = { event -> onLoverscopeEvent(event) },
            onSpecialFriendClick = { friend ->
                findNavController().safeNavigate(
                    HomeFragmentDirections.actionHomeFragmentToProfileFragment(
                        displayName = friend.displayName,
                        entityId = friend.birthedEntityId,
                        userName = friend.username,
                        userId = friend.userId,
                    )
                )
            },
        )
        // The view model keeps these lambdas beyond the life of the view, so they are reassigned
        // here each time a view is created.
        viewModel.onProfilePhoto = {
            findNavController().safeNavigate(HomeFragmentDirections.actionHomeFragmentToChangeProfilePhotoFragment())
        }
        // The all-updates tap is logged before opening the user's own profile; the name tap opens
        // the same profile without an event.
        viewModel.onUpdates = {
            defaultAnalytics.logEvent(Event.HomeAllUpdatesTap)
            openOwnProfile()
        }
        viewModel.onName = { openOwnProfile() }
        // The RecyclerView must stay the first child, because onViewCreated reaches it with
        // getChildAt(0).
        return FrameLayout(requireContext()).apply {
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            })
            // A note that a friend dropped today shows in a bar at the bottom until it is opened.
            addView(ComposeView(context).apply {
                // The time is taken once when the view is built; the composition keeps it rather
                // than reading the clock again.
                val today = ZonedDateTime.now()
                setContent {
                    // The sender shows by display name, or by username when the display name is
                    // null.
                    ChaosModeNoteSnackBar(today) { note ->
                        findNavController().safeNavigate(
                            HomeFragmentDirections.actionHomeFragmentToChaosReceivedFragment(
                                note.content, note.fromDisplayName ?: note.fromUserName, note.noteId, note.submittedAt
                            )
                        )
                    }
                }
            }, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
        }
    }

    /** The user's own profile, on its updates, under the user's own names. */
    private fun openOwnProfile() {
        // With no stored user data, both names are passed as null.
        val user = defaultPreferences.userDataPreference.get().toNullable()
        findNavController().safeNavigate(
            HomeFragmentDirections.actionHomeFragmentToProfileFragment(
                displayName = user?.userDisplayName, startingPage = ProfilePage.Updates, userName = user?.userName
            )
        )
    }

    /** The Loverscope card's taps: answers go to the server, the rest on through the Directions; hiding has no place on home. */
    private fun onLoverscopeEvent(event: LoverscopeTimelineEvent) {
        // directions is null for events that only act here or do nothing; only a non-null value is
        // navigated to.
        val directions = when (event) {
            LoverscopeTimelineEvent.OpenInfoPage -> HomeFragmentDirections.actionHomeFragmentToLoverscopeInfoFragment()
            LoverscopeTimelineEvent.OpenChoosePartnerPage -> HomeFragmentDirections.actionHomeFragmentToLoverscopeChoosePartnerFragment()
            is LoverscopeTimelineEvent.OpenLoveNote -> with(event.loveNoteState) {
                // The love note screen gets the partner's name, the question and the response
                // straight from the event's love note state.
                HomeFragmentDirections.actionHomeFragmentToLoverscopeLoveNoteFragment(partnerName, question, response)
            }
            is LoverscopeTimelineEvent.OpenLoveNotePrompt -> with(event.loveNotePromptState) {
                // The prompt screen also gets the question's id and both photos; its submitted
                // result comes back through the savedStateHandle read in onViewCreated.
                HomeFragmentDirections.actionHomeFragmentToLoverscopeLoveNoteSubmitFragment(partnerName, question, questionId, partnerImage, userImage)
            }
            is LoverscopeTimelineEvent.InvitePartner -> viewModel.loverscopeSubscription()?.let { subscription ->
                val partner = subscription.partner
                // With no subscription loaded, the let yields null and nothing opens. A partner
                // missing any of the sun, moon or rising sign returns from the whole function, so
                // the invite modal does not open either.
                HomeFragmentDirections.actionHomeFragmentToLoverscopeInviteModalFragment(
                    event.friendName, partner.profilePhotoUrl, true,
                    MainSigns(partner.sunSign ?: return, partner.moonSign ?: return, partner.risingSign ?: return),
                    subscription.subscriptionId, event.userId
                )
            }
            is LoverscopeTimelineEvent.OpenArchive -> HomeFragmentDirections.actionHomeFragmentToLoverscopeArchiveFragment(event.subscription)
            is LoverscopeTimelineEvent.SubmitMultipleChoice -> {
                // The answer is sent, and the card is fetched again afterwards whether sending
                // succeeds or fails; the screen stays where it is.
                viewModel.submitLoverscopeAnswer(event)
                null
            }
            LoverscopeTimelineEvent.HideItems -> null
        }
        directions?.let { findNavController().safeNavigate(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each published list is handed to the adapter found on the root's first child, which then
        // redraws every row.
        observe(viewModel.items) { (((view as ViewGroup).getChildAt(0) as RecyclerView).adapter as HomeAdapter).items = it }
        // After a Loverscope invitation, a love note or a new profile photo: the cards that they change.
        observe(rootActivity.viewModel.refreshHomeLiveData) {
            // loadTimeline also reloads the stories row; the weather, special friends and
            // birthdays cards are not fetched again.
            viewModel.loadTimeline()
            viewModel.loadLoverscope()
        }
        // A love note sent from the card's prompt comes back here, once, and home refreshes as after an invitation.
        val results = findNavController().currentBackStackEntry?.savedStateHandle
        // The result is read from this entry's savedStateHandle under the submit screen's
        // RESULT_KEY. Results other than Submitted are removed without a refresh.
        results?.getLiveData<LoverscopeLoveNoteSubmitEvent>(LoverscopeLoveNoteSubmitFragment.RESULT_KEY)?.observe(viewLifecycleOwner) { event ->
            results.remove<LoverscopeLoveNoteSubmitEvent>(LoverscopeLoveNoteSubmitFragment.RESULT_KEY)
            if (event is LoverscopeLoveNoteSubmitEvent.Submitted) rootActivity.viewModel.refreshHome()
        }
    }
}
