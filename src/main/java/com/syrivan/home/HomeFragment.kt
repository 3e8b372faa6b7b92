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
import com.syrivan.defaultAnalytics
import com.syrivan.defaultPreferences
import com.syrivan.home.timeline.LoverscopeTimelineEvent
import com.syrivan.home.timeline.TimelineStoryEvent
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
                    BirthdayTimelineEvent.Retry -> viewModel.loadBirthdays()
                    is BirthdayTimelineEvent.OpenBirthday -> Unit
                }
            },
            onLoverscopeEvent = { event -> onLoverscopeEvent(event) },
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
        return FrameLayout(requireContext()).apply {
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            })
            // A note that a friend dropped today shows in a bar at the bottom until it is opened.
            addView(ComposeView(context).apply {
                val today = ZonedDateTime.now()
                setContent {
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

    /** The Loverscope card's taps: answers go to the server, the rest on through the Directions; hiding has no place on home. */
    private fun onLoverscopeEvent(event: LoverscopeTimelineEvent) {
        val directions = when (event) {
            LoverscopeTimelineEvent.OpenInfoPage -> HomeFragmentDirections.actionHomeFragmentToLoverscopeInfoFragment()
            LoverscopeTimelineEvent.OpenChoosePartnerPage -> HomeFragmentDirections.actionHomeFragmentToLoverscopeChoosePartnerFragment()
            is LoverscopeTimelineEvent.OpenLoveNote -> with(event.loveNoteState) {
                HomeFragmentDirections.actionHomeFragmentToLoverscopeLoveNoteFragment(partnerName, question, response)
            }
            is LoverscopeTimelineEvent.OpenLoveNotePrompt -> with(event.loveNotePromptState) {
                HomeFragmentDirections.actionHomeFragmentToLoverscopeLoveNoteSubmitFragment(partnerName, question, questionId, partnerImage, userImage)
            }
            is LoverscopeTimelineEvent.InvitePartner -> viewModel.loverscopeSubscription()?.let { subscription ->
                val partner = subscription.partner
                HomeFragmentDirections.actionHomeFragmentToLoverscopeInviteModalFragment(
                    event.friendName, partner.profilePhotoUrl, true,
                    MainSigns(partner.sunSign ?: return, partner.moonSign ?: return, partner.risingSign ?: return),
                    subscription.subscriptionId, event.userId
                )
            }
            is LoverscopeTimelineEvent.OpenArchive -> HomeFragmentDirections.actionHomeFragmentToLoverscopeArchiveFragment(event.subscription)
            is LoverscopeTimelineEvent.SubmitMultipleChoice -> {
                viewModel.submitLoverscopeAnswer(event)
                null
            }
            LoverscopeTimelineEvent.HideItems -> null
        }
        directions?.let { findNavController().safeNavigate(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.items) { (((view as ViewGroup).getChildAt(0) as RecyclerView).adapter as HomeAdapter).items = it }
    }
}
