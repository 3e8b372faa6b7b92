/*
 * Pairs a title and body, each with its own ValueId list, with the FriendData they concern.
 */
package com.syrivan.models

data class FriendModuleContents(
    val title: String,
    val titleValueIds: List<ValueId>,
    val body: String,
    val bodyValueIds: List<ValueId>,
    val friend: FriendData,
    val isCompatibilityContent: Boolean
)
