/*
 * Shows a year-ahead report in Compose, switching between the chapter list and a single detail
 * screen. The report comes from the navigation arguments or, if there is none, from the first
 * report the API returns; a failed call shows an error text instead. Each screen gets the same
 * reaction lambda, which stores the event it is passed, and the content recomposes into the screen
 * that event names.
 */
package com.syrivan.yearahead

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.slack.eithernet.ApiResult
import com.syrivan.R
import com.syrivan.defaultApi
import com.syrivan.design.NeueCostarTypography
import com.syrivan.models.KeyDate
import com.syrivan.models.YearAheadCategory
import com.syrivan.models.YearAheadReport
import com.syrivan.viewarchitecture.BaseFragment
import kotlinx.coroutines.launch

/**
 * Hosts the year-ahead report: its chapters and key dates, each opening its detail screen, whose
 * events lead back to the report. Without a report in its arguments it loads the user's report.
 */
class YearAheadFragment : BaseFragment() {

    private val args: YearAheadFragmentArgs by navArgs()

    /**
     * Compose state, so setting it from the coroutine below redraws the content.
     */
    private var report by mutableStateOf<YearAheadReport?>(null)
    /**
     * The screen to show. It starts on the chapter list, and each screen changes it through
     * reaction.
     */
    private var shown by mutableStateOf<YearAheadEvent>(YearAheadEvent.ReturnToReport)
    private var loadFailed by mutableStateOf(false)

    override fun hasBottomNavigation(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This runs on every view creation, so a recreated view starts again from the argument
        // report and loads again when there is none.
        report = args.report
        if (report == null) {
            lifecycleScope.launch {
                // Only the first report is used. An empty list leaves report null and loadFailed
                // false, so the screen stays blank.
                when (val result = defaultApi.getYearAheadReports()) {
                    is ApiResult.Success -> report = result.value.firstOrNull()
                    else -> {
                        Log.w("YearAheadFragment", "Year-ahead reports failed to load: $result")
                        loadFailed = true
                    }
                }
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                // Until a report arrives the content is empty, or holds only the error text once
                // loadFailed is set.
                val current = report ?: run {
                    if (loadFailed) {
                        Text(getString(R.string.ya_load_failed), Modifier.padding(20.dp), style = NeueCostarTypography.body)
                    }
                    // Ends this composition pass early. Because report and loadFailed were read
                    // above, a later change to either still redraws.
                    return@setContent
                }
                val reaction: (YearAheadEvent) -> Unit = { shown = it }
                // Reading shown here makes the content recompose when reaction assigns a new
                // event.
                when (val event = shown) {
                    is YearAheadEvent.ViewDate -> YearAheadDateDetailScreen(event.date, current, reaction)
                    is YearAheadEvent.ViewCategory -> CategoryDetailScreen(event.category, current, reaction)
                    YearAheadEvent.ReturnToReport -> YearAheadChapters(current, reaction)
                }
            }
        }
    }
}

/** The report's chapters, each with its key dates; a tap opens the chapter or the date. */
@Composable
private fun YearAheadChapters(report: YearAheadReport, reaction: (YearAheadEvent) -> Unit) {
    // The scroll state is remembered, so recomposition keeps the scroll position.
    Column(Modifier.verticalScroll(rememberScrollState()).padding(20.dp)) {
        Text(report.introText, style = NeueCostarTypography.body)
        // Chapters always appear in this fixed order, whatever the report holds.
        listOf(
            YearAheadCategory.Self to report.self,
            YearAheadCategory.Work to report.work,
            YearAheadCategory.SexLove to report.sexLove,
            YearAheadCategory.FriendsFamily to report.friendsFamily,
        ).forEach { (category, detail) ->
            Text(
                detail.subtitle,
                Modifier.padding(top = 20.dp).clickable { reaction(YearAheadEvent.ViewCategory(category)) },
                style = NeueCostarTypography.h4,
            )
            // Each key date is its own tappable line under its chapter's subtitle.
            detail.keyDates.forEach { keyDate: KeyDate ->
                Text(
                    keyDate.title,
                    Modifier.padding(top = 8.dp).clickable { reaction(YearAheadEvent.ViewDate(keyDate)) },
                    style = NeueCostarTypography.body,
                )
            }
        }
    }
}
