/*
 * Builds the add-friends hub as one RecyclerView list: three fixed rows show at once, and
 * suggested people are appended when the server answers. Suggestions live in the suggested field,
 * and every change to it is followed by showList, which rebuilds the whole list for
 * AddFriendsAdapter. Taps come back through onClick, which navigates for fixed rows or sends a
 * friend request, marking that person pending on success. Server calls run on the io scheduler,
 * report on the main thread and are held in one CompositeDisposable.
 */
package com.syrivan.addfriends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.models.SuggestedContext
import com.syrivan.models.SuggestedFriend
import com.syrivan.utils.filterSuccess
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * The add-friends hub (AddFriendsAdapter): the username search, the sources to add from, and the
 * suggested people, each of whom can be added here.
 */
class AddFriendsFragment : BaseFragment() {
    /**
     * Cleared, not disposed, in onDestroyView, so it can take new subscriptions when the view is
     * made again.
     */
    private val disposables = CompositeDisposable()
    private val adapter = AddFriendsAdapter(::onClick)
    /**
     * Outlives the view, like the adapter; it starts empty, which hides the section title.
     */
    private var suggested: List<QuickAddFriend> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_friends, container, false)
        view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AddFriendsFragment.adapter
        }
        // Shows the search and source rows at once, before any suggestions arrive.
        showList()
        // Only successful responses reach the lambda; an error is dropped, so the hub keeps its
        // fixed rows.
        defaultApi.getSuggestedFriends()
            .filterSuccess()
            .subscribeOn(defaultSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ found -> suggested = found.map { it.toQuickAddFriend() }; showList() }, {})
            .addTo(disposables)
        return view
    }

    /**
     * A suggestion with the Requested context starts as Pending, so it shows the pending label
     * instead of the add button; the photo link becomes its string or null.
     */
    private fun SuggestedFriend.toQuickAddFriend() = QuickAddFriend(
        userId, displayName, username, profilePhoto?.profilePhotoSignedDownloadLink?.toString(),
        if (context == SuggestedContext.Requested) QuickAddFriend.ActionState.Pending else QuickAddFriend.ActionState.None, context
    )

    private fun showList() {
        // Example: with two suggestions the list is the search bar, two sources, the title and the
        // two people, six rows; with none it is the first three.
        adapter.listItems = listOf(
            AddFriendsSearch,
            AddFriendsSource(getString(R.string.add_friends_from_contacts), SourceType.Contacts),
            AddFriendsSource(getString(R.string.add_friends_manually), SourceType.Manual),
        ) + (if (suggested.isEmpty()) emptyList() else listOf(AddFriendsSectionTitle(getString(R.string.add_friends_suggested)))) +
            suggested
    }

    private fun onClick(item: AddFriendsClickableItem) {
        val navController = findNavController()
        when (item) {
            AddFriendsClickableItem.Search ->
                navController.safeNavigate(AddFriendsFragmentDirections.actionAddFriendsFragmentToUsernameSearchFragment())
            AddFriendsClickableItem.AddFromContacts ->
                navController.safeNavigate(AddFriendsFragmentDirections.actionAddFriendsFragmentToAddFromContactsFragment())
            AddFriendsClickableItem.AddFromFacebook ->
                navController.safeNavigate(AddFriendsFragmentDirections.actionAddFriendsFragmentToAddFromFacebookFragment())
            AddFriendsClickableItem.AddManually ->
                navController.safeNavigate(AddFriendsFragmentDirections.actionAddFriendsFragmentToManualAddInfoFragment())
            is AddFriendsClickableItem.Friend -> defaultApi.addFriend(item.quickAddFriend.userId)
                .subscribeOn(defaultSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        // Rows are matched by data class equality on every field, so the row as it
                        // was bound becomes a Pending copy; an unsuccessful or failed request
                        // changes nothing.
                        suggested = suggested.map {
                            if (it == item.quickAddFriend) it.copy(actionState = QuickAddFriend.ActionState.Pending) else it
                        }
                        showList()
                    }
                }, {})
                .addTo(disposables)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
