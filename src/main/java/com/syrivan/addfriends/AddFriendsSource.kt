/*
 * Add-friends list row naming a source and its type, viewType 2.
 */
package com.syrivan.addfriends

public data class AddFriendsSource(
  public val text: String,
  public val type: SourceType,
) : AddFriendsListItem() {
  public companion object {
    const val viewType: Int = 2
  }
}
