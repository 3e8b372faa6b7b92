/*
 * Binds a community intel card in the home list: the question, the remote-config prelude and link
 * text, a squiggle chosen from the intel's context, and a pager of up to three curated answers
 * with a dot indicator. Tapping the underlined link passes the item's CommunityIntel to
 * onQuestionClick. Because the holder is reused, each bind swaps in a new adapter and moves the
 * single page listener, tracked in answersPageListener, from the old item to the new one.
 */
package com.syrivan.home

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.syrivan.R
import com.syrivan.defaultConfig
import com.syrivan.communityintel.AnswersPagerAdapter
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.models.CommunityIntel
import com.syrivan.utils.dpToPx
import com.syrivan.utils.getVerticalSquiggle
import com.syrivan.utils.underlined
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import kotlin.math.min

class HomeCommunityIntelViewHolder(view: View, private val onQuestionClick: (CommunityIntel) -> Unit) : RecyclerView.ViewHolder(view) {

    /**
     * Listener registered by the latest bind, kept so that the next bind can unregister it;
     * otherwise a recycled holder would stack callbacks from every item it has shown.
     */
    private var answersPageListener: ViewPager2.OnPageChangeCallback? = null

    fun bind(item: HomeListItem.CommunityIntel) {
        val communityIntel = item.communityIntel
        with(itemView) {
            findViewById<TextView>(R.id.question).text = communityIntel.question
            findViewById<TextView>(R.id.text_prelude).text =
                defaultConfig.getString(RemoteConfigKey.timeline_community_intel_prelude)
            findViewById<ImageView>(R.id.image_squiggle)
                .setImageResource(getVerticalSquiggle(communityIntel.context.value))
            val text = defaultConfig.getString(RemoteConfigKey.timeline_community_intel_link_text)
            val textSeeHowOthers = findViewById<TextView>(R.id.text_see_how_others)
            textSeeHowOthers.text = underlined(text) {
                onQuestionClick(item.communityIntel)
            }
            // Without LinkMovementMethod, clickable spans in the text ignore taps.
            textSeeHowOthers.movementMethod = LinkMovementMethod.getInstance()

            val viewpagerAnswers = findViewById<ViewPager2>(R.id.viewpager_answers)
            // Pager setup runs on every bind, replacing the adapter, answers and page listener of
            // any earlier item.
            run {
                val adapter = AnswersPagerAdapter(communityIntel.sign).also {
                    // Caps the answers at three: 5 answers show 3, 2 show 2, and none leaves an
                    // empty pager.
                    val max = min(communityIntel.curatedAnswers.size, 3)
                    val firstThree = communityIntel.curatedAnswers.take(max)
                    it.list = firstThree
                }
                viewpagerAnswers.adapter = adapter
                // With at most three pages and a limit of 2 on each side, every page stays created
                // and transformed while off screen.
                viewpagerAnswers.offscreenPageLimit = 2

                findViewById<DotsIndicator>(R.id.indicator_answers).setViewPager2(viewpagerAnswers)

                viewpagerAnswers.setPageTransformer { page, position ->
                    applyPageTransform(itemView, page, position)
                }

                // Refreshes each page the first time it is reached
                val pageListener = object : ViewPager2.OnPageChangeCallback() {

                    // Starts at 0, so page 0 is never refreshed, and it only moves forward:
                    // selecting 2 and then 1 refreshes page 2 but never page 1.
                    var currentMaxPage = 0

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        if (currentMaxPage < position) {
                            currentMaxPage = position
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
                // Unregisters before registering, so only this item's listener stays on the pager.
                answersPageListener?.let { viewpagerAnswers.unregisterOnPageChangeCallback(it) }
                viewpagerAnswers.registerOnPageChangeCallback(pageListener)
                answersPageListener = pageListener
            }
        }
    }

    private fun applyPageTransform(itemView: View, page: View, position: Float) {
        itemView.findViewById<ViewPager2>(R.id.viewpager_answers).let { pager ->
            val pageMargin = 24.dpToPx(pager.resources.displayMetrics) * 2
            val offset = position * -pageMargin

            // ViewPager2 lays pages out mirrored in RTL, so the shift is negated to still pull the
            // neighbours toward the centre.
            if (ViewCompat.getLayoutDirection(pager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        }
    }
}
