/*
 * Add-friends list row holding a section heading, tagged with viewType 4.
 */
package com.syrivan.addfriends

public data class AddFriendsSectionTitle(
  public val text: String,
) : AddFriendsListItem() {
  public companion object {
    const val viewType: Int = 4
  }
}
