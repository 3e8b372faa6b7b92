/*
 * Sealed state whose only case, Loaded, holds a list of user names.
 */
package com.syrivan.design.composable

sealed class AdvancedReadingListState {

    data class Loaded(val userNames: List<String>): AdvancedReadingListState()
}
