/*
 * Builds the flat row lists for the updates screen from a GroupedUpdates value.
 * buildUpdateListItems puts the daily summary and promotional rows first, then appends the friend
 * rows from buildFriendUpdateListItems. That function sorts updates into three mood sections, each
 * laid out by buildListItemsForGroupedUpdates. buildFriendSocialScopeItems turns the daily
 * compatibility summary into its own rows, and RemoteConfig supplies the section titles and the
 * year-ahead switch.
 */
package com.syrivan.profile.updates

import com.syrivan.configuration.RemoteConfig
import com.syrivan.configuration.RemoteConfigFlagKey
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.groupedupdate.toDisplayableGroupUpdate
import com.syrivan.home.buildDisplayableDailySummary
import com.syrivan.models.EntityId
import com.syrivan.models.GroupedUpdate
import com.syrivan.models.GroupedUpdates
import com.syrivan.models.Mood
import com.syrivan.models.SNLTransit
import com.syrivan.preferences.CostarPreferences
import com.syrivan.profile.compatibility.PremiumLinkAdvancedChartState
import com.syrivan.utils.correspondingCutouts
import org.threeten.bp.LocalDateTime

@Suppress("LongParameterList")
fun buildUpdateListItems(
    groupedUpdate: GroupedUpdates,
    preferences: CostarPreferences,
    remoteConfig: RemoteConfig,
    date: LocalDateTime,
    today: LocalDateTime,
    linkClickedListener: (GroupedUpdate) -> Unit,
    snlLinkClickedListener: (SNLTransit) -> Unit,
    chaosModeClickListener: () -> Unit,
    advancedChartClickListener: () -> Unit,
    yearAheadClickListener: () -> Unit,
): List<UpdatesListItem> {
    // Both this value and the current entity id below are unwrapped with !!, so a caller must run
    // this only after user data and an entity id are stored; otherwise it throws
    // NullPointerException.
    val userData = preferences.userDataPreference.get().toNullable()!!
    val displayableDailySummary = buildDisplayableDailySummary(
        groupedUpdate,
        remoteConfig,
        userData,
        date,
        today,
        linkClickedListener,
        snlLinkClickedListener
    )

    // Rows run in this order: summary, advanced-chart premium link, optional year-ahead link,
    // chaos mode, then the friend sections. listOfNotNull drops the year-ahead slot when
    // show_ya_android is off, giving three leading rows instead of four.
    return listOfNotNull(
        UpdatesListItem.DailySummary(displayableDailySummary),
        UpdatesListItem.Premium(
            PremiumLinkAdvancedChartState.Self,
            advancedChartClickListener
        ),
        if (remoteConfig.getFlag(RemoteConfigFlagKey.show_ya_android)) {
            UpdatesListItem.Premium(PremiumLinkAdvancedChartState.YearAhead, yearAheadClickListener)
        } else null,
        UpdatesListItem.ChaosMode(isSelf = true, onClick = chaosModeClickListener),
    ) + buildFriendUpdateListItems(
        groupedUpdate = groupedUpdate,
        remoteConfig = remoteConfig,
        id = preferences.currentEntityId.toNullable()!!
    )
}

fun buildFriendUpdateListItems(
    groupedUpdate: GroupedUpdates,
    remoteConfig: RemoteConfig,
    id: EntityId
): List<UpdatesListItem> {
    // Splits updates into Happy, Meh and Sad lists in that order, and an update in any other
    // category lands in none of them. Indexes 0, 1 and 2 of grouped and cutoutIds then pair with
    // the power, pressure and trouble titles.
    val grouped = groupedUpdate.getGroupedUpdates
        .let { listOf(it.filter { it.categoryEnum == Mood.Happy }, it.filter { it.categoryEnum == Mood.Meh }, it.filter { it.categoryEnum == Mood.Sad }) }
    val cutoutIds = grouped.correspondingCutouts(id.toString())
    val categoryPower = remoteConfig.getString(RemoteConfigKey.updates_category_power)
    val categoryPressure = remoteConfig.getString(RemoteConfigKey.updates_category_pressure)
    val categoryTrouble = remoteConfig.getString(RemoteConfigKey.updates_category_trouble)

    val powerListItems = buildListItemsForGroupedUpdates(grouped[0], categoryPower, cutoutIds[0])
    val pressureListItems =
        buildListItemsForGroupedUpdates(grouped[1], categoryPressure, cutoutIds[1])
    val troubleListItems =
        buildListItemsForGroupedUpdates(grouped[2], categoryTrouble, cutoutIds[2])

    return powerListItems + pressureListItems + troubleListItems
}

private fun buildListItemsForGroupedUpdates(
    updates: List<GroupedUpdate>,
    categoryTitle: String,
    cutoutRes: Int,
): List<UpdatesListItem> {
    val list = mutableListOf<UpdatesListItem>()
    // An empty mood list yields no rows at all, not even its title or cutout. Otherwise two
    // updates give four rows: Category, Analysis, Analysis, Cutout.
    if (updates.isNotEmpty()) {
        list.add(UpdatesListItem.Category(categoryTitle))
        updates.forEach { grouped ->
            list += UpdatesListItem.Analysis(grouped.toDisplayableGroupUpdate())
        }
        list += UpdatesListItem.Cutout(cutoutRes)
    }
    return list
}

fun buildFriendSocialScopeItems(groupedUpdate: GroupedUpdates): List<UpdatesListItem> {
    // A null dailyCompatibility or summary list gives an empty result; otherwise there is one
    // SocialScope row per summary component, in the same order.
    return groupedUpdate.dailyCompatibility?.dailySummary.orEmpty().map { summaryComponent ->
        UpdatesListItem.SocialScope(
            title = summaryComponent.summaryTitle,
            text = summaryComponent.summaryAnalysis,
            category = summaryComponent.summaryCategory
        )
    }
}
