/*
 * Loads friends and suggestions together and rebuilds the whole FriendsAdapter list from both.
 * Every change the user makes, such as adding a suggestion or removing a friend, reloads both
 * lists rather than editing rows in place. load runs on each view creation, and every subscription
 * goes into one CompositeDisposable that is cleared when the view is destroyed.
 */
package com.syrivan.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.addfriends.QuickAddFriend
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.models.FriendData
import com.syrivan.models.MainSigns
import com.syrivan.models.SuggestedContext
import com.syrivan.models.SuggestedFriend

import com.syrivan.utils.filterSuccess
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * The user's friends (FriendsAdapter) with the quick-add carousel of suggested people above them.
 * A friend opens their profile; swiping a row removes the friend; the search button and the
 * empty state lead to adding friends.
 */
class FriendsFragment : BaseFragment() {
    /**
     * Holds the load, add and remove subscriptions. It is cleared rather than disposed, so it
     * still accepts new subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created with the fragment, not the view, so a recreated view reattaches the same adapter
     * with its last list.
     */
    private val adapter = FriendsAdapter(::onClick)

    override fun hasSearchBarButton() = true

    override fun searchButtonOnClick() = View.OnClickListener {
        findNavController().safeNavigate(FriendsFragmentDirections.actionFriendsFragmentToUsernameSearchFragment())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_friends, container, false)
        view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@FriendsFragment.adapter
        }
        load()
        return view
    }

    private fun load() {
        // When filterSuccess passes no value, that request becomes an empty list. Missing friends
        // then show the empty state, and missing suggestions leave only the manual-add tile. An
        // error still fails the zip; the empty error handler ignores it and the list stays as it
        // was.
        Single.zip(
            defaultApi.getFriends().filterSuccess().toSingle(emptyList()),
            defaultApi.getSuggestedFriends().filterSuccess().toSingle(emptyList())
        ) { friends: List<FriendData>, suggested: List<SuggestedFriend> -> friends to suggested }
            .subscribeOn(defaultSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (friends, suggested) -> show(friends, suggested) }, {})
            .addTo(disposables)
    }

    private fun show(friends: List<FriendData>, suggested: List<SuggestedFriend>) {
        // Suggestions become carousel tiles, with the manual-add tile always last. A person whose
        // context is Requested starts as Pending; everyone else starts as None.
        val quickAdd = suggested.map { person ->
            QuickAddItem.AddSuggested(
                QuickAddFriend(
                    person.userId, person.displayName, person.username,
                    person.profilePhoto?.profilePhotoSignedDownloadLink?.toString(),
                    if (person.context == SuggestedContext.Requested) QuickAddFriend.ActionState.Pending else QuickAddFriend.ActionState.None, person.context
                ),
                ::addSuggested
            )
        } + QuickAddItem.AddManual {
            findNavController().safeNavigate(FriendsFragmentDirections.actionFriendsFragmentToManualAddInfoFragment())
        }
        val addFriends = { findNavController().safeNavigate(FriendsFragmentDirections.actionFriendsFragmentToAddFriendsFragment()) }
        // The carousel is always the first row. With no friends, the list is the carousel followed
        // by the empty state. Otherwise it is the carousel, one section title, then one removable
        // row per friend, in the order returned.
        adapter.listItems = listOf(FriendsListItem.QuickAddCarousel(quickAdd)) +
            if (friends.isEmpty()) listOf(FriendsListItem.EmptyState(addFriends, onlyItem = false))
            else listOf(FriendsListItem.SectionTitle(getString(R.string.friends_section_title))) + friends.map { friend ->
                FriendsListItem.SingleFriendListItem(
                    friend.displayName, friend.username, MainSigns(friend.sunSign, friend.moonSign, friend.risingSign),
                    friend.birthedEntityId, friend.userId, removable = true,
                    manuallyAdded = friend.userType == UserType.ManualAdd, profilePhotoUrl = friend.profilePhotoUrl
                )
            }
    }

    private fun addSuggested(person: QuickAddFriend) {
        // On success the whole list is reloaded, so the tile's new state comes from the server;
        // errors are ignored. No observeOn is needed, because load switches to the main thread
        // itself.
        defaultApi.addFriend(person.userId).subscribeOn(defaultSchedulers.io).subscribe({ load() }, {}).addTo(disposables)
    }

    private fun onClick(item: FriendListClickableItem) {
        // Removal reloads on both success and failure, so the list is rebuilt from the server
        // whether or not the friend was removed.
        when (item) {
            is FriendListClickableItem.Friend -> findNavController().safeNavigate(
                FriendsFragmentDirections.actionFriendsFragmentToProfileFragment(
                    item.listItem.displayName, item.listItem.birthedEntityId, userName = item.listItem.userName,
                    userId = item.listItem.friendId, manuallyAdded = item.listItem.manuallyAdded
                )
            )
            is FriendListClickableItem.DeleteFriend -> defaultApi.removeFriend(item.listItem.friendId)
                .subscribeOn(defaultSchedulers.io)
                .subscribe({ load() }, { load() })
                .addTo(disposables)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes any pending load, add or removal, so none of their callbacks runs
        // after the view is gone.
        disposables.clear()
    }
}
