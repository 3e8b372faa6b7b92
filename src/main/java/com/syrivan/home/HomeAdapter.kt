/*
 * Renders the home list from HomeListItem values. getItemViewType takes each item's viewType;
 * onCreateViewHolder maps it to a binding holder, a dedicated view holder or a bare ComposeView;
 * onBindViewHolder matches the item's class and casts the holder to the kind created for it. Card
 * taps leave through the constructor's callbacks or, on the Today and weather cards, through
 * lambdas carried in the item's summary. The whole list is replaced at once through items.
 */
package com.syrivan.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.syrivan.R
import com.syrivan.birthdays.BirthdayTimeLineScreen
import com.syrivan.birthdays.BirthdayTimelineEvent
import com.syrivan.databinding.AdapterHomeChartHighlightBinding
import com.syrivan.databinding.AdapterHomeShortTermBinding
import com.syrivan.databinding.AdapterHomeSpecialFriendsBinding
import com.syrivan.databinding.AdapterHomeTodayBinding
import com.syrivan.databinding.AdapterHomeWeatherBinding
import com.syrivan.defaultPreferences
import com.syrivan.home.timeline.LoverscopeTimelineComposable
import com.syrivan.home.timeline.LoverscopeTimelineEvent
import com.syrivan.home.timeline.TimelineStoryEvent
import com.syrivan.models.CommunityIntel
import com.syrivan.models.FriendProfilePhoto
import com.syrivan.models.SpecialFriend
import com.syrivan.models.SpecialFriendReason
import com.syrivan.nye.NewYearsEveReport
import com.syrivan.utils.getAvatar
import com.syrivan.utils.getDisplayableName
import com.syrivan.utils.getVerticalSquiggle
import com.syrivan.utils.inflate
import com.syrivan.utils.setVisible

/**
 * The home list: the weather, Today, short-term, chart highlight and special friends cards from
 * their bindings; the stories row, the community-intel, year-ahead and New Year's Eve cards through
 * their view holders; the birthdays module and the Loverscope card in ComposeViews.
 */
class HomeAdapter(
    private val onHideNye: () -> Unit,
    private val onNyeClick: (NewYearsEveReport) -> Unit,
    private val onStoryEvent: (TimelineStoryEvent) -> Unit,
    private val onQuestionClick: (CommunityIntel) -> Unit,
    private val onYearAheadClick: () -> Unit,
    private val onBirthdayEvent: (BirthdayTimelineEvent) -> Unit,
    private val onLoverscopeEvent: (LoverscopeTimelineEvent) -> Unit,
    private val onSpecialFriendClick: (SpecialFriend) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment, even of an equal list, redraws every row, because notifyDataSetChanged is
     * called with no diffing.
     */
    var items: List<HomeListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private class TodayViewHolder(val binding: AdapterHomeTodayBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class ShortTermViewHolder(val binding: AdapterHomeShortTermBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class ChartHighlightViewHolder(val binding: AdapterHomeChartHighlightBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class WeatherViewHolder(val binding: AdapterHomeWeatherBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class SpecialFriendsViewHolder(val binding: AdapterHomeSpecialFriendsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /** A row that shows a composable: the birthdays module or the Loverscope card. */
    private class ComposeRowViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * Birthdays and Loverscope both get a plain ComposeView holder whose content is set in
     * onBindViewHolder. A view type missing from this when throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HomeListItem.Today.viewType ->
                TodayViewHolder(AdapterHomeTodayBinding.inflate(inflater, parent, false))
            HomeListItem.ShortTerm.viewType ->
                ShortTermViewHolder(AdapterHomeShortTermBinding.inflate(inflater, parent, false))
            HomeListItem.ChartHighlight.viewType ->
                ChartHighlightViewHolder(AdapterHomeChartHighlightBinding.inflate(inflater, parent, false))
            HomeListItem.Weather.viewType ->
                WeatherViewHolder(AdapterHomeWeatherBinding.inflate(inflater, parent, false))
            HomeListItem.SpecialFriends.viewType ->
                SpecialFriendsViewHolder(AdapterHomeSpecialFriendsBinding.inflate(inflater, parent, false))
            HomeListItem.YearAheadNYE.viewType ->
                HomeNewYearsEveViewHolder(ComposeView(parent.context), onHideNye, onNyeClick)
            // Stories and DaagStories share onStoryEvent, so taps on either row reach the same
            // handler.
            HomeListItem.Stories.viewType -> HomeStoryViewHolder(ComposeView(parent.context), onStoryEvent)
            HomeListItem.DaagStories.viewType -> HomeDaagStoryViewHolder(ComposeView(parent.context), onStoryEvent)
            HomeListItem.CommunityIntel.viewType ->
                HomeCommunityIntelViewHolder(parent.inflate(R.layout.adapter_home_community_intel), onQuestionClick)
            HomeListItem.YearAhead.viewType -> HomeYearAheadViewHolder(ComposeView(parent.context), onYearAheadClick)
            HomeListItem.Birthdays.viewType, HomeListItem.Loverscope.viewType -> ComposeRowViewHolder(ComposeView(parent.context))
            else -> throw IllegalArgumentException("No home card for view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on the holder having been created for this item's viewType; an item
        // whose class and viewType disagree fails with ClassCastException.
        when (val item = items[position]) {
            is HomeListItem.Today -> with((holder as TodayViewHolder).binding) {
                val summary = item.todaySummary
                title.text = summary.today.title
                allUpdatesText.text = summary.today.body
                // The squiggle is picked from the row's position, so the same card can show a
                // different squiggle when cards above it come or go.
                imageSquiggle.setImageResource(getVerticalSquiggle(position))
                // The placeholder avatar is picked from the current user's id, or from 0 when no
                // user id is stored.
                imageUser.showPhoto(summary.photoUrl, defaultPreferences.currentUserId.toNullable()?.value ?: 0)
                imageUser.setOnClickListener { summary.profilePhotoOnClick() }
                allUpdatesText.setOnClickListener { summary.updatesOnClick() }
            }
            is HomeListItem.ShortTerm -> with((holder as ShortTermViewHolder).binding) {
                val shortTerm = item.shortTermSummary.shortTerm
                imageSquiggle.setImageResource(getVerticalSquiggle(position))
                timePeriod.text = shortTerm.category
                secondaryTitle.text = shortTerm.prompt
                secondarySummaryText.text = shortTerm.summary
                peak.text = shortTerm.question
                // The headings are set on every bind along with the two lists. showLines clears a
                // list first, so a reused row never keeps the lines of an earlier card.
                textDo.setText(R.string.home_short_term_do)
                textDont.setText(R.string.home_short_term_dont)
                listDos.showLines(shortTerm.dos)
                listDonts.showLines(shortTerm.donts)
            }
            is HomeListItem.ChartHighlight -> with((holder as ChartHighlightViewHolder).binding) {
                title.text = item.chartHighlight.title
                summary.text = item.chartHighlight.body
            }
            is HomeListItem.Weather -> with((holder as WeatherViewHolder).binding) {
                val summary = item.weatherSummary
                // The format string takes four values in this order: the name, the sun sign, the
                // moon sign and the summary.
                weather.text = weather.context.getString(
                    R.string.home_weather, summary.displayName, summary.weather.sunSign, summary.weather.moonSign, summary.weather.summary
                )
                weather.setOnClickListener { summary.nameOnClick() }
            }
            is HomeListItem.SpecialFriends -> with((holder as SpecialFriendsViewHolder).binding) {
                val summary = item.specialFriendsSummary
                imageSquiggle.setImageResource(getVerticalSquiggle(position))
                title.setText(R.string.home_special_friends_title)
                description.setText(R.string.home_special_friends_description)
                imageDiagram.setVisible(false)
                learnFrom.setText(R.string.home_special_friends_learn_from)
                avoid.setText(R.string.home_special_friends_avoid)
                // Friends with reason LearnFrom fill the learn-from slots and friends with any
                // other reason fill the avoid slots, two of each in list order. For example,
                // reasons LearnFrom, other, LearnFrom, LearnFrom show the first and third friends
                // under learn-from and drop the fourth; the second friend shows under avoid, and
                // the second avoid slot is hidden.
                val (learnFromFriends, avoidFriends) =
                    summary.snlSpecialFriends.specialFriends.partition { it.reason == SpecialFriendReason.LearnFrom }
                showSpecialFriend(imageLearnFrom1, textLearnFrom1, learnFromFriends.getOrNull(0), summary.friendsPhotos)
                showSpecialFriend(imageLearnFrom2, textLearnFrom2, learnFromFriends.getOrNull(1), summary.friendsPhotos)
                showSpecialFriend(imageAvoid1, textAvoid1, avoidFriends.getOrNull(0), summary.friendsPhotos)
                showSpecialFriend(imageAvoid2, textAvoid2, avoidFriends.getOrNull(1), summary.friendsPhotos)
            }
            is HomeListItem.YearAheadNYE -> (holder as HomeNewYearsEveViewHolder).bind(item.nyeReport)
            is HomeListItem.Stories -> (holder as HomeStoryViewHolder).bind(item.storiesInfo)
            is HomeListItem.DaagStories -> (holder as HomeDaagStoryViewHolder).bind(item.storiesInfo, item.daag)
            is HomeListItem.CommunityIntel -> (holder as HomeCommunityIntelViewHolder).bind(item)
            // YearAhead is a single object, so it is matched by equality rather than by type, and
            // its holder binds with no data.
            HomeListItem.YearAhead -> (holder as HomeYearAheadViewHolder).bind()
            is HomeListItem.Birthdays -> (holder as ComposeRowViewHolder).composeView.setContent {
                // setContent on every bind replaces the composition, so a reused row shows the
                // current item's state.
                BirthdayTimeLineScreen(item.state, onBirthdayEvent)
            }
            is HomeListItem.Loverscope -> (holder as ComposeRowViewHolder).composeView.setContent {
                LoverscopeTimelineComposable(item.state, onLoverscopeEvent)
            }
            else -> Unit
        }
    }

    /** One slot of the special friends card: [friend]'s photo and name, which open their profile; empty without one. */
    private fun showSpecialFriend(image: ImageView, name: TextView, friend: SpecialFriend?, photos: List<FriendProfilePhoto>) {
        // Visibility is set before the null check, so a reused slot that showed a friend is hidden
        // when this card has no friend for it.
        image.setVisible(friend != null)
        name.setVisible(friend != null)
        friend ?: return
        // The photo is the one whose friendId equals the friend's userId. With no match the url is
        // null, and the placeholder avatar is picked from the friend's id.
        image.showPhoto(photos.firstOrNull { it.friendId == friend.userId }?.signedS3Url, friend.userId.value)
        name.text = getDisplayableName(friend.displayName, friend.username)
        // Both views are bound again on each call, so a reused slot opens the friend it shows now.
        image.setOnClickListener { onSpecialFriendClick(friend) }
        name.setOnClickListener { onSpecialFriendClick(friend) }
    }
}

/** Shows the photo at [url] in a circle, or the placeholder avatar of [hash] when there is none. */
private fun ImageView.showPhoto(url: String?, hash: Number) {
    // A blank url becomes null, so Glide loads nothing and the avatar picked from hash stays as
    // the placeholder; every photo is cropped to a circle.
    Glide.with(this).load(url?.ifBlank { null }).placeholder(hash.getAvatar()).circleCrop().into(this)
}

/** Shows each of [lines] as a text row of this list. */
private fun LinearLayout.showLines(lines: List<String>) {
    // The list is cleared first because the layout is reused across binds; without this, lines
    // would pile up.
    removeAllViews()
    lines.forEach { line -> addView(TextView(context).apply { text = line }) }
}
