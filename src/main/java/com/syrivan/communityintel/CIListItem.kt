/*
 * Defines the four row kinds the adapter lists, each with a fixed view type. Every subclass
 * delegates ViewTypeable to its companion, so the type can be read both from an instance, in
 * getItemViewType, and from the class, as in the adapter's when branches. The four values must
 * stay distinct, or the when would route rows to the wrong branch.
 */
package com.syrivan.communityintel

import com.syrivan.models.CommunityIntelCuratedAnswer
import com.syrivan.models.CommunityIntelUserAnswer
import com.syrivan.models.QuestionPage
import com.syrivan.utils.ViewTypeable

sealed class CIListItem : ViewTypeable {

    data class Header(val intel: QuestionPage) : CIListItem(), ViewTypeable by Companion {
        companion object : ViewTypeable {
            override val viewType: Int = 0
        }
    }

    data class CuratedAnswer(val curatedAnswer: CommunityIntelCuratedAnswer) : CIListItem(), ViewTypeable by Companion {
        companion object : ViewTypeable {
            override val viewType: Int = 1
        }
    }

    data class UserAnswer(val userAnswer: CommunityIntelUserAnswer) : CIListItem(), ViewTypeable by Companion {
        companion object : ViewTypeable {
            override val viewType: Int = 2
        }
    }

    data class Footer(val intel: QuestionPage, val hasSquiggle: Boolean) : CIListItem(), ViewTypeable by Companion {
        companion object : ViewTypeable {
            override val viewType: Int = 3
        }
    }

}
