package com.syrivan.addfriends

import com.syrivan.models.SuggestedContext
import com.syrivan.models.UserId
import com.syrivan.utils.ViewTypeable

/**
 * A row of the add-friends hub. The view type follows the row's kind, as AddFriendsAdapter reads
 * it: 1 the search bar, 2 a source, 3 a quick-add friend, 4 a section title.
 */
sealed class AddFriendsListItem : ViewTypeable {
    override val viewType: Int
        get() = when (this) {
            AddFriendsSearch -> 1
            is AddFriendsSource -> AddFriendsSource.viewType
            is QuickAddFriend -> 3
            is AddFriendsSectionTitle -> AddFriendsSectionTitle.viewType
        }
}

/** The search bar that leads to the username search. */
object AddFriendsSearch : AddFriendsListItem()

/** Where friends can be added from. */
enum class SourceType { Facebook, Contacts, Manual }

/** A suggested person to add, with where the suggestion comes from and what was done so far. */
data class QuickAddFriend(
    val userId: UserId,
    val displayName: String?,
    val username: String,
    val profilePhotoUrl: String?,
    val actionState: ActionState,
    val context: SuggestedContext,
) : AddFriendsListItem() {
    /** What the user has done with the suggestion: nothing yet, asked (pending) or added (view). */
    sealed class ActionState {
        object None : ActionState()
        object Pending : ActionState()
        object View : ActionState()
    }
}
