/*
 * Builds a tab strip from the pages this profile may show and shows one page at a time. Updates,
 * Chart and Compatibility are plain views swapped into one frame and cached for each created view.
 * Messages is a child fragment in a second frame. The tabs, the friend lookup and view re-creation
 * all go through showPage, which shares shownPage and pageViews with onCreateView. When the
 * arguments lack a friend's entity id or user name, page building waits for a friend-list lookup
 * and then resumes.
 */
package com.syrivan.profile

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.chaos.UGCInputFragment
import com.syrivan.database.core.Friend
import com.syrivan.database.core.Friend.Companion.toFriend
import com.syrivan.databinding.FragmentAnalysisListBinding
import com.syrivan.defaultApi
import com.syrivan.defaultConfig
import com.syrivan.defaultDateProvider
import com.syrivan.defaultPreferences
import com.syrivan.defaultSchedulers
import com.syrivan.feedback.FeedbackType
import com.syrivan.messages.MessageFragment
import com.syrivan.messages.MessageFragmentArgs
import com.syrivan.models.EntityId
import com.syrivan.models.UGCSource
import com.syrivan.models.UserId
import com.syrivan.profile.compatibility.CompatibilityAdapter
import com.syrivan.profile.compatibility.CompatibilityArguments
import com.syrivan.profile.compatibility.CompatibilityViewModel
import com.syrivan.profile.updates.UpdatesAdapter
import com.syrivan.profile.updates.UpdatesArguments
import com.syrivan.profile.updates.UpdatesViewModel
import com.syrivan.root.ToolbarConfig
import com.syrivan.settings.SettingsFocusItem
import com.syrivan.updatesanalysis.AnalysisAdapter
import com.syrivan.updatesanalysis.AnalysisArguments
import com.syrivan.updatesanalysis.AnalysisViewModel
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.buildViewModelProviderFactory
import com.syrivan.utils.filterSuccess
import com.syrivan.utils.getDisplayableName
import com.syrivan.utils.safeNavigate
import com.syrivan.utils.setVisible
import com.syrivan.viewarchitecture.BaseFragment
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * A person's profile: their name over the pages that hold their updates (UpdatesViewModel,
 * UpdatesAdapter), their chart analysis (AnalysisViewModel, AnalysisAdapter) and, for a friend,
 * the compatibility with them (CompatibilityViewModel, CompatibilityAdapter) and the messages with
 * them (MessageFragment). It opens on the page its callers ask for (ProfileFragmentArgs), whose
 * several argument forms it takes.
 */
class ProfileFragment : BaseFragment() {
    /**
     * navArgs reads these lazily from the fragment's arguments through the static fromBundle of
     * ProfileFragmentArgs.
     */
    private val args: ProfileFragmentArgs by navArgs()

    /**
     * A profile with no userId, or with the signed-in user's id, counts as the user's own.
     */
    private val isSelf get() = args.userId == null || args.userId == defaultPreferences.currentUserId.toNullable()
    /**
     * Tried in order: the looked-up friend record, the arguments, then the user's own entity (only
     * on the own profile), else EntityId.noId. For example, a story viewer opening a friend with
     * no entity id gives noId until the lookup finds the friend.
     */
    private val entityId get() = friend?.entityId ?: args.entityId ?: (if (isSelf) defaultPreferences.currentEntityId.toNullable() else null) ?: EntityId.noId
    /**
     * Null on the own profile even when args.userId holds the user's own id, so the chart and
     * advanced chart get no friend values.
     */
    private val friendId get() = if (isSelf) null else args.userId
    /**
     * The name is built from the friend's display name and user name, with an empty string
     * standing in for a missing user name.
     */
    private val displayName get() = getDisplayableName(friendDisplayName, userName.orEmpty())
    private val friendDisplayName get() = friend?.displayName ?: args.displayName
    private val userName get() = friend?.username ?: args.userName

    /** The friend's record, looked up when their profile arrives without entity id or names (as from the story viewer). */
    private var friend: Friend? = null

    /** Whether the friend lookup ended without finding the friend among the user's friends. */
    private var friendNotFound = false
    /**
     * True only for a friend who is not manually added, while no lookup has finished and the
     * entity id or user name is missing. It turns false once friend or friendNotFound is set, and
     * showPage then builds pages again.
     */
    private val needsFriend get() = friendId != null && !args.manuallyAdded && friend == null && !friendNotFound &&
        ((args.entityId ?: EntityId.noId) == EntityId.noId || args.userName == null)

    /** The page shown last, shown again when the view is made again (back from another screen). */
    private var shownPage: ProfilePage? = null

    /** The views of the pages shown so far, each made when it is first shown. */
    private val pageViews = mutableMapOf<ProfilePage, View>()

    /**
     * The view is inflated and filled before showPage runs, because showPage looks up the tabs and
     * frames in it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cached page views belong to the previous view and its viewLifecycleOwner, so each new
        // view rebuilds its pages.
        pageViews.clear()
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        view.findViewById<TextView>(R.id.text_profile_name).text = displayName
        // The list order is the tab order. The own profile gets two tabs, and a friend gets four,
        // or three without Messages when manually added.
        val pages = if (isSelf) listOf(ProfilePage.Updates, ProfilePage.Chart) else listOfNotNull(
            ProfilePage.Updates, ProfilePage.Chart, ProfilePage.Compatibility,
            ProfilePage.Messages.takeUnless { args.manuallyAdded }
        )
        val tabs = view.findViewById<LinearLayout>(R.id.profile_tabs)
        pages.forEach { page ->
            tabs.addView(TextView(requireContext()).apply {
                // showPage compares this tag with the chosen page to bold the right tab.
                tag = page
                text = getString(page.label())
                // Twelve density-independent pixels of right padding, converted for the screen; at
                // density 2.0 that is 24 px.
                setPadding(0, 0, (12 * resources.displayMetrics.density).toInt(), 0)
                // The lambda captures the root view so showPage can find the frames in it.
                setOnClickListener { showPage(view, page) }
            })
        }
        view.findViewById<View>(R.id.button_profile_settings).apply {
            // The settings button appears only on the user's own profile.
            setVisible(isSelf)
            setOnClickListener {
                findNavController().safeNavigate(ProfileFragmentDirections.actionProfileFragmentToSettingsFragment(SettingsFocusItem.NONE))
            }
        }
        // The remembered page wins, so returning from another screen keeps the tab. Next comes the
        // requested page if it is a tab, else Updates. A manually added friend asked to open on
        // Messages opens on Updates.
        showPage(view, shownPage ?: args.startingPage.takeIf { it in pages } ?: ProfilePage.Updates)
        // showPage above has already set shownPage, so the !! below holds. An empty result (no
        // such friend) completes without a value and takes the doOnComplete branch. A found friend
        // takes the subscribe branch.
        if (needsFriend) friendRecord(friendId!!).doOnComplete {
            friendNotFound = true
            // With friendNotFound set, needsFriend is false, so the page is now built from the
            // arguments alone.
            showPage(view, shownPage!!)
        }.subscribe { found ->
            friend = found
            view.findViewById<TextView>(R.id.text_profile_name).text = displayName
            // entityId and the names now come from the record, so the page is built with the
            // friend's entity.
            showPage(view, shownPage!!)
        }.addTo(viewDisposables)
        return view
    }

    /** Runs after the pages' own start, as a restored Messages page hides the app bar when it starts. */
    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, so the profile's own choice of app bar is applied last.
        showAppBar(requireView())
    }

    /** The profile's app bar, hidden only while the Messages page shows (its thread hides it there). */
    private fun showAppBar(view: View) = rootActivity.showToolbar(
        if (view.findViewById<View>(R.id.profile_messages).isVisible) ToolbarConfig.HIDDEN else toolbarConfig
    )

    /**
     * Records the page, bolds its tab, shows exactly one of the two frames and then fills the
     * chosen frame.
     */
    private fun showPage(view: View, page: ProfilePage) {
        shownPage = page
        val tabs = view.findViewById<LinearLayout>(R.id.profile_tabs)
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.forEach {
            it.typeface = if (it.tag == page) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        val pageFrame = view.findViewById<FrameLayout>(R.id.profile_page)
        val messagesFrame = view.findViewById<FrameLayout>(R.id.profile_messages)
        pageFrame.setVisible(page != ProfilePage.Messages)
        messagesFrame.setVisible(page == ProfilePage.Messages)
        showAppBar(view)
        if (page == ProfilePage.Messages) {
            // The message fragment is created only once per child fragment manager. Messages
            // returns before the needsFriend check, so it never waits for the lookup.
            if (childFragmentManager.findFragmentById(R.id.profile_messages) == null) showMessages()
            return
        }
        // While the lookup is pending the page frame is left unfilled. This keeps the ViewModels
        // below from being created with EntityId.noId, since a provider keeps its first ViewModel.
        if (needsFriend) return
        // Detaching the current page first lets a cached view be added again without still having
        // a parent.
        pageFrame.removeAllViews()
        // Each page view is made once per fragment view. Switching back reattaches it with its
        // scroll position and observers intact.
        pageFrame.addView(pageViews.getOrPut(page) {
            when (page) {
                ProfilePage.Updates -> updatesPage()
                ProfilePage.Chart -> chartPage(pageFrame)
                else -> compatibilityPage()
            }
        })
    }

    private fun updatesPage(): View {
        // UserId.emptyId stands in when the profile is the user's own and came without an id.
        val arguments = UpdatesArguments(!isSelf, args.manuallyAdded, entityId, args.userId ?: UserId.emptyId)
        // The ViewModel is scoped to the fragment and outlives the view, so this factory and the
        // arguments built above are used only the first time.
        val viewModel = ViewModelProvider(this, buildViewModelProviderFactory {
            UpdatesViewModel(defaultApi, defaultSchedulers, defaultPreferences, defaultConfig, defaultDateProvider, arguments)
        })[UpdatesViewModel::class.java]
        val navController = findNavController()
        val adapter = UpdatesAdapter(
            clickListener = { update ->
                navController.safeNavigate(
                    ProfileFragmentDirections.actionProfileFragmentToSingleUpdateFragment(entityId, update, viewModel.date)
                )
            },
            feedbackClickListener = { mood ->
                navController.safeNavigate(
                    ProfileFragmentDirections.actionProfileFragmentToWebFeedbackFragment(
                        FeedbackType.GroupedUpdate, mood, entityId = entityId.value.toLong(), date = viewModel.date
                    )
                )
            },
            viewModel = viewModel
        )
        viewModel.listItemsLiveData.observe(viewLifecycleOwner) { adapter.listItems = it }
        // Feedback sent from the daily summary comes back through the root, and the summary shows it sent.
        rootActivity.viewModel.displayUserFeedback.observe(viewLifecycleOwner) { state ->
            viewModel.feedbackState = state
            // A full rebind lets the daily summary row read the new feedbackState from the
            // ViewModel.
            adapter.notifyDataSetChanged()
        }
        viewModel.updateClickedEvent.observe(viewLifecycleOwner) { update ->
            navController.safeNavigate(
                ProfileFragmentDirections.actionProfileFragmentToSingleUpdateFragment(entityId, update, viewModel.date)
            )
        }
        // A note is written for a friend, from their compatibility page: the own row leads to the friends.
        viewModel.chaosModeClickedEvent.observe(viewLifecycleOwner) {
            rootActivity.binding.bottomNav.selectedItemId = R.id.friendsFragment
        }
        viewModel.advancedChartClickedEvent.observe(viewLifecycleOwner) { openAdvancedChart() }
        viewModel.yearAheadClickedEvent.observe(viewLifecycleOwner) {
            navController.safeNavigate(ProfileFragmentDirections.actionProfileFragmentToYearAheadPurchaseFragment(YEAR_AHEAD_SOURCE))
        }
        return listPage(adapter)
    }

    private fun chartPage(parent: ViewGroup): View {
        // On the own profile friendId is null, so the display name and manuallyAdded are passed as
        // null too.
        val arguments = AnalysisArguments(entityId, friendId?.let { displayName }, friendId, friendId?.let { args.manuallyAdded })
        val viewModel = ViewModelProvider(this, buildViewModelProviderFactory {
            AnalysisViewModel(defaultApi, defaultSchedulers, defaultPreferences, arguments)
        })[AnalysisViewModel::class.java]
        // The page is inflated against the frame for its layout params but not attached; showPage
        // adds it.
        val binding = FragmentAnalysisListBinding.inflate(layoutInflater, parent, false)
        val adapter = AnalysisAdapter(viewModel, defaultConfig)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { binding.loading.setVisible(it) }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { adapter.items = it }
        viewModel.advancedChartClickedEvent.observe(viewLifecycleOwner) { openAdvancedChart() }
        return binding.root
    }

    private fun compatibilityPage(): View {
        val arguments = CompatibilityArguments(
            entityId, args.userId ?: UserId.emptyId, friendDisplayName, userName, args.manuallyAdded
        )
        val viewModel = ViewModelProvider(
            this, buildViewModelProviderFactory { CompatibilityViewModel(defaultApi, defaultSchedulers, arguments) }
        )[CompatibilityViewModel::class.java]
        // The adapter's scroll callback needs the list, and the list needs the adapter. The lambda
        // reads list only when a row is tapped, after the assignment below.
        lateinit var list: RecyclerView
        val adapter = CompatibilityAdapter(viewModel) { index -> list.smoothScrollToPosition(index) }
        list = listPage(adapter)
        viewModel.listItemsLiveData.observe(viewLifecycleOwner) { adapter.listItems = it }
        viewModel.chaosModeClickedEvent.observe(viewLifecycleOwner) {
            // Opens the note screen with the friend's user id and the compatibility source.
            findNavController().navigate(
                R.id.action_profileFragment_to_chaosModeFragment,
                bundleOf(UGCInputFragment.ARG_UGC_INPUT to UGCInputFragment.UGCInputArgs.ChaosModeArgs(arguments.userId, UGCSource(CHAOS_MODE_SOURCE)))
            )
        }
        return list
    }

    private fun listPage(adapter: RecyclerView.Adapter<*>) = RecyclerView(requireContext()).apply {
        id = R.id.list
        layoutManager = LinearLayoutManager(requireContext())
        this.adapter = adapter
    }

    /** The friend with [userId] among the user's friends on the server (with their chat user), if there. */
    private fun friendRecord(userId: UserId) = defaultApi.getFriends()
        .filterSuccess()
        .asNetworkCall(null, defaultSchedulers.io)
        .flatMap { friends -> friends.firstOrNull { it.userId == userId }?.let { Maybe.just(it.toFriend()) } ?: Maybe.empty() }
        .observeOn(AndroidSchedulers.mainThread())

    /** The messages with the friend, as their friend record (with its chat user) on the server. */
    private fun showMessages() {
        // Only a friend's profile offers Messages, and there isSelf being false means args.userId
        // is set.
        val userId = args.userId ?: return
        // The friend list is fetched again each time, because the message thread needs the record
        // with its chat user. An empty result leaves the frame empty.
        friendRecord(userId)
            .subscribe { friend ->
                if (view == null || childFragmentManager.findFragmentById(R.id.profile_messages) != null) return@subscribe
                val messages = MessageFragment.fromArguments(
                    MessageFragmentArgs(friend, null, usedInPager = true, prepopulatedMessage = args.dmPrepopulatedMessage)
                )
                childFragmentManager.beginTransaction().replace(R.id.profile_messages, messages).commit()
            }
            .addTo(viewDisposables)
    }

    /**
     * On the own profile every friend-specific value is null.
     */
    private fun openAdvancedChart() = findNavController().safeNavigate(
        ProfileFragmentDirections.actionProfileFragmentToAdvancedChartPromoFragment(
            friendId?.let { displayName }, friendId?.let { entityId }, args.manuallyAdded, friendId
        )
    )

    private fun ProfilePage.label() = when (this) {
        ProfilePage.Updates -> R.string.profile_page_updates
        ProfilePage.Compatibility -> R.string.profile_page_compatibility
        ProfilePage.Messages -> R.string.profile_page_messages
        ProfilePage.Chart -> R.string.profile_page_chart
    }

    companion object {
        /** Where the year-ahead purchase screen is opened from, for its analytics. */
        private const val YEAR_AHEAD_SOURCE = "profile"

        /** Where a note for a friend is written from, for its analytics. */
        private const val CHAOS_MODE_SOURCE = "compatibility"
    }
}
