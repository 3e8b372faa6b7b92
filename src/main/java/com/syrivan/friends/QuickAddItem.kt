/*
 * Defines the kinds of carousel entries. Each class delegates ViewTypeable to its companion, so
 * every instance reports one constant viewType.
 */
package com.syrivan.friends

import com.syrivan.addfriends.QuickAddFriend
import com.syrivan.utils.ViewTypeable

sealed class QuickAddItem : ViewTypeable {
    data class AddSuggested(
        val user: QuickAddFriend,
        val addOnClick: (QuickAddFriend) -> Unit
    ) : QuickAddItem(), ViewTypeable by AddSuggested {
        companion object : ViewTypeable {
            override val viewType: Int = 0x01
        }
    }

    data class AddManual(
        val onClick: () -> Unit
    ) : QuickAddItem(), ViewTypeable by AddManual {
        companion object : ViewTypeable {
            /**
             * The adapter matches on these constants, so the two values must stay distinct.
             */
            override val viewType: Int = 0x00
        }
    }
}
