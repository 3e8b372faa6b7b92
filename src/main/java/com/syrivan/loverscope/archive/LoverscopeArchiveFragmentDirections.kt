/*
 * Builds the navigation actions that lead out of the archive screen. The private data class packs
 * the partner name, question and response into a Bundle under keys of the same names for the love
 * note destination. The companion exposes that class only as NavDirections, and it passes the
 * global onboarding action through to MainDirections.
 */
package com.syrivan.loverscope.archive

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R

class LoverscopeArchiveFragmentDirections private constructor() {
    private data class ActionLoverscopeArchiveFragmentToLoverscopeLoveNoteFragment(
        val partnerName: String,
        val question: String,
        val response: String
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_loverscopeArchiveFragment_to_loverscopeLoveNoteFragment

        /**
         * A new Bundle is built on every read, so changes made to a returned bundle do not carry
         * over to the next one.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("partnerName", this.partnerName)
            result.putString("question", this.question)
            result.putString("response", this.response)
            return result
        }
    }

    companion object {
        fun actionLoverscopeArchiveFragmentToLoverscopeLoveNoteFragment(
            partnerName: String,
            question: String,
            response: String
        ): NavDirections =
            ActionLoverscopeArchiveFragmentToLoverscopeLoveNoteFragment(partnerName, question,
                response)

        fun actionGlobalOnboarding(): NavDirections =
            MainDirections.actionGlobalOnboarding()
    }
}
