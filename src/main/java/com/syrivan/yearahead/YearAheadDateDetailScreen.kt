/*
 * Renders two detail screens of a year-ahead report and formats a key-date range.
 * YearAheadDateDetailScreen shows one key date, using a list of every dated entry sorted by slide
 * start to drive its counter and previous/next arrows. keyDateRangeString builds that screen's
 * header from the date's start and end. CategoryDetailScreen shows one category's subtitle and
 * transit explainer and draws the first transit's planets on a canvas. Neither screen holds
 * navigation state: both call the caller's reaction callback for back presses and date changes,
 * and the caller decides what to show next.
 */
package com.syrivan.yearahead

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syrivan.R
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.getString
import com.syrivan.design.darkGrey
import com.syrivan.design.exlightWhite
import com.syrivan.design.lightGrey
import com.syrivan.design.mediumGrey
import com.syrivan.design.offBlack
import com.syrivan.design.white
import com.syrivan.models.KeyDate
import com.syrivan.models.Planet
import com.syrivan.models.YearAheadCategory
import com.syrivan.models.YearAheadReport
import com.syrivan.models.keyDatesWithCategory
import com.syrivan.models.toVerbRes
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Shows one key date with its category framing, illustration, body and first transit, plus a fixed
 * bottom bar for stepping through all key dates in time order.
 */
@Composable
fun YearAheadDateDetailScreen(
    keyDate: KeyDate,
    report: YearAheadReport,
    reaction: (YearAheadEvent) -> Unit
) {
    // While this screen is composed, system back emits ReturnToReport through reaction instead of
    // the default back handling.
    BackHandler { reaction(YearAheadEvent.ReturnToReport) }

    // Each category has exactly seven icons, matching the index range 0..6 produced by mod(7)
    // below.
    val selfIcons = arrayOf(
        R.drawable.ya_date_self_1,
        R.drawable.ya_date_self_2,
        R.drawable.ya_date_self_3,
        R.drawable.ya_date_self_4,
        R.drawable.ya_date_self_5,
        R.drawable.ya_date_self_6,
        R.drawable.ya_date_self_7
    )

    val workIcons = arrayOf(
        R.drawable.ya_date_work_1,
        R.drawable.ya_date_work_2,
        R.drawable.ya_date_work_3,
        R.drawable.ya_date_work_4,
        R.drawable.ya_date_work_5,
        R.drawable.ya_date_work_6,
        R.drawable.ya_date_work_7
    )

    val loveIcons = arrayOf(
        R.drawable.ya_date_love_1,
        R.drawable.ya_date_love_2,
        R.drawable.ya_date_love_3,
        R.drawable.ya_date_love_4,
        R.drawable.ya_date_love_5,
        R.drawable.ya_date_love_6,
        R.drawable.ya_date_love_7
    )

    val friendsFamilyIcons = arrayOf(
        R.drawable.ya_date_friends_family_1,
        R.drawable.ya_date_friends_family_2,
        R.drawable.ya_date_friends_family_3,
        R.drawable.ya_date_friends_family_4,
        R.drawable.ya_date_friends_family_5,
        R.drawable.ya_date_friends_family_6,
        R.drawable.ya_date_friends_family_7
    )

    // One list across every category, ordered by slideStart, drives both the counter and the
    // arrows; sortedBy places null starts before all others.
    val allKeyDates = report.keyDatesWithCategory
        .sortedBy { it.keyDate.slideStart }
    // The match is by equality and find keeps the first hit. If the date is absent, selectedIndex
    // is -1 and the category falls back to Self.
    val selected = allKeyDates.withIndex().find { it.value.keyDate == keyDate }
    val selectedIndex = selected?.index ?: -1
    val selectedCategory = selected?.value?.category ?: YearAheadCategory.Self
    // Unknown falls to the else branch and uses the self subtitle.
    val chapterPrefix = when (selectedCategory) {
        YearAheadCategory.Self -> report.self.subtitle
        YearAheadCategory.Work -> report.work.subtitle
        YearAheadCategory.SexLove -> report.sexLove.subtitle
        YearAheadCategory.FriendsFamily -> report.friendsFamily.subtitle
        else -> report.self.subtitle
    }
    // A date missing from its category list (index -1) wraps to the last icon
    val imgRes = when (selectedCategory) {
        YearAheadCategory.Self -> {
            // The icon comes from the date's position in its own category list, not in the sorted
            // list. For example, position 9 gives 9 % 7 = 2, so the third icon is used; mod(7)
            // then turns any negative remainder into 0..6.
            val index = report.self.keyDates.indexOf(keyDate) % 7
            selfIcons[index.mod(7)]
        }

        YearAheadCategory.Work -> {
            val index = report.work.keyDates.indexOf(keyDate) % 7
            workIcons[index.mod(7)]
        }

        YearAheadCategory.SexLove -> {
            val index = report.sexLove.keyDates.indexOf(keyDate) % 7
            loveIcons[index.mod(7)]
        }

        YearAheadCategory.FriendsFamily -> {
            val index = report.friendsFamily.keyDates.indexOf(keyDate) % 7
            friendsFamilyIcons[index.mod(7)]
        }

        else -> {
            selfIcons[0]
        }
    }

    // With 5 dates, index 4 gives hasNext false and index 0 gives hasPrevious false. If the date
    // was not found (index -1) and the list is non-empty, hasNext is true and next leads to the
    // first date.
    val hasNext = selectedIndex < allKeyDates.size - 1
    val hasPrevious = selectedIndex > 0

    // The inner column takes weight(1f), so it gets whatever height the bottom row leaves. Only
    // the content scrolls while the navigation row stays pinned.
    Column(
        modifier = Modifier.background(exlightWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 35.dp)
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The range header appears only when both ends are present; the !! below relies on
            // this check.
            if (keyDate.slideStart != null && keyDate.slideEnd != null) {
                Text(
                    text = keyDateRangeString(keyDate.slideStart!!, keyDate.slideEnd!!),
                    modifier = Modifier.padding(top = 60.dp),
                    style = NeueCostarTypography.subheader,
                    color = mediumGrey,
                    textAlign = TextAlign.Center
                )
            }

            // With astro sources, a white banner fills the format string with the mood emoji, the
            // mood text and the chapter subtitle, then uppercases the whole result.
            keyDate.astroSources?.let {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 40.dp, bottom = 13.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The spread operator passes the three values as the vararg format arguments.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(white)
                            .padding(horizontal = 12.dp, vertical = 14.dp),
                        text = getString(
                            R.string.ya_power_pressure_trouble_text_format,
                            *arrayOf(
                                it.mood.toYearAheadEmoji(),
                                it.mood.toYAPowerPressureTroubleText(),
                                chapterPrefix
                            )
                        ).uppercase(),
                        style = NeueCostarTypography.subheader,
                        color = mediumGrey,
                        textAlign = TextAlign.Start
                    )
                }
            }

            // A missing title renders as empty text rather than skipping the slot.
            Text(
                text = keyDate.title ?: "",
                modifier = Modifier
                    .fillMaxWidth(),
                style = NeueCostarTypography.h3,
                color = darkGrey,
                textAlign = TextAlign.Start
            )

            // The illustration is decorative, so a null content description keeps it out of
            // accessibility.
            Image(
                painter = painterResource(imgRes),
                contentDescription = null,
                modifier = Modifier.padding(top = 50.dp)
            )

            Text(
                text = keyDate.body,
                modifier = Modifier
                    .padding(top = 50.dp, bottom = 30.dp)
                    .fillMaxWidth(),
                style = NeueCostarTypography.body,
                color = darkGrey,
                textAlign = TextAlign.Start
            )

            // Only the first transit is shown; any further entries are ignored.
            if (keyDate.transits.isNotEmpty()) {
                val transit = keyDate.transits[0].transit
                Divider(
                    modifier = Modifier
                        .height(0.5.dp)
                        .fillMaxWidth()
                        .background(
                            mediumGrey
                        )
                )

                // Prints a symbolic line made of the transiting planet's text, the aspect symbol
                // and the natal planet's text.
                Text(
                    text = "${transit.transitingPlanet.name.text} ${transit.aspect.name.textSymbol} ${transit.natalPlanet.name.text}",
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    style = NeueCostarTypography.bodyMono.copy(fontWeight = FontWeight.W500),
                    color = mediumGrey,
                    textAlign = TextAlign.Start
                )

                // Builds the sentence form from the resource format, using planet enum names and
                // the aspect's verb resource in lowercase.
                Text(
                    text = getString(
                        R.string.ya_transit_description,
                        transit.transitingPlanet.name.name,
                        getString(transit.aspect.name.toVerbRes()).lowercase(),
                        transit.natalPlanet.name.name,
                    ),
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 40.dp)
                        .fillMaxWidth(),
                    style = NeueCostarTypography.bodyMono.copy(fontWeight = FontWeight.W500),
                    color = mediumGrey,
                    textAlign = TextAlign.Start
                )
            }
        }
        // SpaceBetween puts the previous arrow at the start, the counter in the middle and the
        // next arrow at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 30.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The remembered interaction sources persist across recompositions. Together with
            // indication = null, they make the arrows show no press feedback.
            val nextInteractionSource = remember { MutableInteractionSource() }
            val previousInteractionSource = remember { MutableInteractionSource() }
            // The previous arrow reuses the right-arrow drawable turned 180 degrees. Because
            // clickable comes before padding(20.dp), the touch area includes that padding.
            Image(
                painter = painterResource(R.drawable.arrow_right),
                contentDescription = getString(R.string.ya_prev_date_content_description),
                modifier = Modifier
                    .rotate(180f)
                    .clickable(
                        interactionSource = previousInteractionSource,
                        indication = null,
                    ) {
                        // At the first date the arrow stays clickable but only turns light grey.
                        // This guard stops it from reading index -1.
                        if (hasPrevious) {
                            reaction(YearAheadEvent.ViewDate(allKeyDates[selectedIndex - 1].keyDate))
                        }
                    }
                    .padding(20.dp),
                colorFilter = if (hasPrevious) ColorFilter.tint(mediumGrey) else ColorFilter.tint(
                    lightGrey
                )
            )

            // Shows a one-based position. For example, index 2 of 5 dates is passed as 3 and 5.
            Text(
                text = getString(
                    R.string.ya_date_list_indicator_text,
                    selectedIndex + 1,
                    allKeyDates.size
                ),
                style = NeueCostarTypography.subheader,
                color = mediumGrey,
                textAlign = TextAlign.Center
            )

            // The next arrow mirrors the previous one without rotation: same touch area, same tint
            // rule.
            Image(
                painter = painterResource(R.drawable.arrow_right),
                contentDescription = getString(R.string.ya_next_date_content_description),
                modifier = Modifier
                    .clickable(
                        interactionSource = nextInteractionSource,
                        indication = null,
                    ) {
                        // At the last date this guard stops a read past the end of the list.
                        if (hasNext) {
                            reaction(YearAheadEvent.ViewDate(allKeyDates[selectedIndex + 1].keyDate))
                        }
                    }
                    .padding(20.dp),
                colorFilter = if (hasNext) ColorFilter.tint(mediumGrey) else ColorFilter.tint(
                    lightGrey
                )
            )
        }
    }
}

/**
 * Picks date patterns from resources according to how much the two ends share, then joins them
 * with the range format and uppercases the result.
 */
@Composable
fun keyDateRangeString(start: LocalDate, end: LocalDate): String {
    // The start uses the medium pattern when both ends fall in the same year, and the full pattern
    // otherwise.
    val startString =
        DateTimeFormatter.ofPattern(
            getString(
                if (start.year == end.year)
                    R.string.ya_calendar_transit_medium_date_format
                else
                    R.string.ya_transit_date_format_pattern
            )
        ).format(start)
    // The end uses its own pattern only when year and month both match. So a range inside one
    // month uses the medium start and that end pattern, while a range across a year boundary uses
    // the full pattern on both ends.
    val endString =
        DateTimeFormatter.ofPattern(
            getString(
                if (start.year == end.year && start.month == end.month)
                    R.string.ya_date_end_no_month
                else
                    R.string.ya_transit_date_format_pattern
            )
        ).format(end)

    return getString(R.string.ya_date_range, startString, endString).uppercase()
}

/**
 * Shows one category's subtitle and explainer title. The illustration and explainer body appear
 * only when the explainer has at least one transit.
 */
@Composable
fun CategoryDetailScreen(
    category: YearAheadCategory,
    yearAheadDetail: YearAheadReport,
    reaction: (YearAheadEvent) -> Unit
) {
    // Both planets of the drawn transit must have an entry here, because the lookups below use !!
    // and throw on a missing key.
    val planetIcons = mapOf(
        Planet.Sun to R.drawable.ya_sun,
        Planet.Moon to R.drawable.ya_moon,
        Planet.Mercury to R.drawable.ya_mercury,
        Planet.Venus to R.drawable.ya_venus,
        Planet.Mars to R.drawable.ya_mars,
        Planet.Jupiter to R.drawable.ya_jupiter,
        Planet.Saturn to R.drawable.ya_saturn,
        Planet.Uranus to R.drawable.ya_uranus,
        Planet.Neptune to R.drawable.ya_neptune,
        Planet.Pluto to R.drawable.ya_pluto
    )

    BackHandler { reaction(YearAheadEvent.ReturnToReport) }

    // Unknown reuses the self section, just as the date screen does.
    val yearDetail = when (category) {
        YearAheadCategory.Self -> yearAheadDetail.self
        YearAheadCategory.Work -> yearAheadDetail.work
        YearAheadCategory.SexLove -> yearAheadDetail.sexLove
        YearAheadCategory.FriendsFamily -> yearAheadDetail.friendsFamily
        YearAheadCategory.Unknown -> yearAheadDetail.self
    }

    // background comes after padding in the modifier chain, so it paints only inside the 35 dp by
    // 30 dp inset.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .height(IntrinsicSize.Max)
            .padding(horizontal = 35.dp, vertical = 30.dp)
            .background(exlightWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = yearDetail.subtitle,
            modifier = Modifier
                .fillMaxWidth(),
            style = NeueCostarTypography.subheader,
            color = mediumGrey,
            textAlign = TextAlign.Start
        )

        Text(
            text = yearDetail.transitExplainer.title,
            modifier = Modifier
                .padding(top = 10.dp, bottom = 50.dp)
                .fillMaxWidth(),
            style = NeueCostarTypography.h3,
            color = offBlack,
            textAlign = TextAlign.Start
        )

        // Only the first explainer transit is illustrated.
        if (yearDetail.transitExplainer.transits.isNotEmpty()) {
            val transit = yearDetail.transitExplainer.transits[0].transit
            val bgImg = painterResource(R.drawable.bg_ya_transit_explainer)
            val transitingPlanetImg = painterResource(planetIcons[transit.transitingPlanet.name]!!)
            val natalPlanetImg = painterResource(planetIcons[transit.natalPlanet.name]!!)
            // Centred background with the natal planet left and the transiting planet right, both at half size
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 210.dp)
            ) {
                // The background is drawn first at its intrinsic size, so the planets sit on top.
                // It is centred by offsetting its top-left corner by half its size: on a 300 px
                // wide canvas with a 200 px image, x starts at 50.
                with(bgImg) {
                    translate(
                        center.x - intrinsicSize.width / 2,
                        center.y - intrinsicSize.height / 2
                    ) {
                        draw(intrinsicSize)
                    }
                }
                withTransform({
                    // Scaling by 0.5 around the centre halves distances from the centre. The
                    // planet placed 45 dp left of the centre therefore lands about 22.5 dp left on
                    // screen, at half its intrinsic size.
                    scale(0.5f, 0.5f, center)
                }) {
                    with(natalPlanetImg) {
                        translate(
                            center.x - intrinsicSize.width / 2 - 45.dp.toPx(),
                            center.y - intrinsicSize.height / 2
                        ) {
                            draw(intrinsicSize)
                        }
                    }
                }
                withTransform({
                    // A separate transform gives the transiting planet the same halving, mirrored
                    // 45 dp to the right before scaling.
                    scale(0.5f, 0.5f, center)
                }) {
                    with(transitingPlanetImg) {
                        translate(
                            center.x - intrinsicSize.width / 2 + 45.dp.toPx(),
                            center.y - intrinsicSize.height / 2
                        ) {
                            draw(intrinsicSize)
                        }
                    }
                }
            }
            // The explainer body sits 50 dp below the drawing and is shown only in this non-empty
            // branch.
            Text(
                text = yearDetail.transitExplainer.body,
                modifier = Modifier
                    .padding(top = 50.dp)
                    .fillMaxWidth(),
                style = NeueCostarTypography.body,
                color = darkGrey,
                textAlign = TextAlign.Start
            )
        }
    }
}
