/*
 * Wraps a single string value as the stories popup dialog state.
 */
package com.syrivan.stories

data class StoriesPopupDialogState(
    val daag: String,
)
