/*
 * Binds the header of a question page: the sign line, question, cutout image, friends line,
 * summary and a swipeable pager of up to three curated answers. Text is refreshed on every bind.
 * The pager, its dot indicator, page transformer and page-change callback are set up only while
 * the pager has no adapter, so later binds of the same holder keep the first page's answers in the
 * pager.
 */
package com.syrivan.communityintel

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultConfig
import com.syrivan.models.MinimalUser
import com.syrivan.models.generateCopy
import com.syrivan.models.startsWithVowel
import com.syrivan.utils.dpToPx
import com.syrivan.utils.getCutout
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class CIHeaderViewHolder(
        view: View,
        val friendClicked: (MinimalUser) -> Unit
) : RecyclerView.ViewHolder(view) {

    fun bind(item: CIListItem.Header) {
        itemView.apply {
            val intel = item.intel
            // Chooses between two string resources by whether the sign starts with a vowel, then
            // formats the sign into the chosen one.
            findViewById<TextView>(R.id.text_as_a).text = resources.getString(if(intel.sign.startsWithVowel()) R.string.ci_as_an_sign else R.string.ci_as_a_sign, intel.sign)
            findViewById<TextView>(R.id.text_question).text = intel.question
            // The cutout is picked from the question's hash code, widened to Long for getCutout.
            findViewById<ImageView>(R.id.image_cutout).setImageResource(getCutout(intel.question.hashCode().toLong()))

            // With friends, generateCopy builds the text from a remote-config template and wires
            // taps to friendClicked; without friends, the no-friends template is formatted with
            // the sign's name.
            findViewById<TextView>(R.id.text_friends).text = if(intel.friends.isNotEmpty()) {
                intel.friends
                        .generateCopy(
                                resources,
                                defaultConfig.getString(RemoteConfigKey.community_intel_social_context_some_friends_android),
                                intel.sign,
                                friendClicked
                        )
            } else defaultConfig.getStringFormat(RemoteConfigKey.community_intel_social_context_no_friends_android, intel.sign.name)

            if(intel.friends.isNotEmpty()) {
                // Lets clickable spans in the generated friend text receive taps.
                findViewById<TextView>(R.id.text_friends).movementMethod = LinkMovementMethod.getInstance()
            }

            findViewById<TextView>(R.id.text_summary).text = intel.answer

            if(findViewById<ViewPager2>(R.id.viewpager_answers).adapter == null) {
                // only initialize the viewpager first time this view is bound

                val adapter = AnswersPagerAdapter(intel.sign)

                // Caps the pager at three answers, matching the drop(3) in CIAdapter; five answers
                // give 3 pages, and two answers give 2.
                val numberOfAnswers = Math.min(intel.curatedAnswers.size, 3)

                adapter.list = intel.curatedAnswers.take(numberOfAnswers)

                findViewById<ViewPager2>(R.id.viewpager_answers).adapter = adapter
                // With at most three pages, a limit of 2 keeps every page attached from any
                // selected page.
                findViewById<ViewPager2>(R.id.viewpager_answers).offscreenPageLimit = 2

                findViewById<DotsIndicator>(R.id.indicator_answers).setViewPager2(findViewById(R.id.viewpager_answers))

                findViewById<ViewPager2>(R.id.viewpager_answers).setPageTransformer { page, position ->

                    val offset = position * -(2 * 24.dpToPx(findViewById<ViewPager2>(R.id.viewpager_answers).resources.displayMetrics))
                    if (ViewCompat.getLayoutDirection(findViewById<ViewPager2>(R.id.viewpager_answers)) == ViewCompat.LAYOUT_DIRECTION_RTL) page.translationX = -offset else page.translationX = offset

                }

                findViewById<ViewPager2>(R.id.viewpager_answers).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                    // furthest page already notified, so each page is refreshed only once
                    var currentMaxPage: Int = 0

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                        // Only a page further than any reached before is notified: swiping 0 to 1
                        // to 0 to 1 to 2 notifies pages 1 and 2 once each, and page 0 never.
                        if(currentMaxPage < position) {
                            currentMaxPage = position
                            adapter.notifyItemChanged(position)
                        }
                    }
                })
            }
        }
    }
}
