/*
 * Renders the purchased-readings screen from a PurchasedChartState and sends every user action
 * back through one reaction callback. An error shows a retry prompt, and loading shows a progress
 * circle. A loaded state shows either an empty-state message with a tappable link to the user's
 * own chart, or a list with one FriendRow per purchase. FriendRow only builds a label from the
 * purchase subtype and calls the click lambda it is given, leaving the choice of event to the
 * list.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.syrivan.R
import com.syrivan.advanced.PurchasedChartState
import com.syrivan.advanced.network.ReadingPurchase
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.mediumLightGrey
import com.syrivan.utils.UnderlineText
import com.syrivan.utils.UnderlineTextSection

@Composable
fun PurchasedReadingsList(
    modifier: Modifier = Modifier,
    state: PurchasedChartState,
    reaction: (AdvancedReadingListEvent) -> Unit
) {
    // The caller's modifier is applied only in the two Loaded branches; the Loading column uses
    // its own fillMaxSize modifier, and any state not matched here draws nothing.
    when (state) {
        // Tapping retry in the error view sends Retry so the caller can start loading again.
        PurchasedChartState.Error -> DefaultError { reaction(AdvancedReadingListEvent.Retry) }
        PurchasedChartState.Loading -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) { DefaultLoadingProgressCircle() }
        }
        is PurchasedChartState.Loaded -> {
            // An empty purchase list shows the explanatory message instead of an empty LazyColumn.
            if (state.content.isEmpty()) {
                Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val style = NeueCostarTypography.h5.copy(color = mediumLightGrey)
                        // Only this resource string is underlined and clickable, and tapping it
                        // sends OpenSelfChart.
                        val routeToYourOwnChart = getString(R.string.ac_empty_state_text_reroute)
                        // The sentence is made of three sections in order: the first string plus a
                        // trailing space, the underlined link, then the second string.
                        val text = UnderlineText(
                            listOf(
                                UnderlineTextSection.NoUnderline(getString(R.string.ac_empty_state_text_one) + " "),
                                UnderlineTextSection.Underline(routeToYourOwnChart) {
                                    reaction(AdvancedReadingListEvent.OpenSelfChart)
                                },
                                UnderlineTextSection.NoUnderline(getString(R.string.ac_empty_state_text_two))
                            )
                        )

                        UnderlineTextComposable(
                            modifier = Modifier.padding(horizontal = 70.dp),
                            text = text,
                            style = style
                        )
                    }
                }
            } else {
                Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                    LazyColumn {
                        // Rows are built by index, and each row captures its own purchase so its
                        // click reports that same item.
                        items(state.content.size) {
                            val readingPurchase = state.content[it]
                            FriendRow(readingPurchase) {
                                reaction(AdvancedReadingListEvent.ReadingSelected(readingPurchase))
                            }
                            // A divider follows every row, the last one included.
                            Divider(
                                color = Color.LightGray,
                                thickness = 1.dp
                            )
                        }
                    }
                }
            }
        }
        else -> {}
    }
}

@Composable
fun FriendRow(
    friend: ReadingPurchase,
    click: () -> Unit
) {
    // SpaceBetween keeps the label at the start of the row and the arrow at the end, and the whole
    // padded row is the click target.
    Row(
        modifier = Modifier
            .clickable(onClick = click)
            .fillMaxWidth()
            .padding(vertical = 7.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The when has no else branch, so a new ReadingPurchase subtype needs its own case here.
        // Friend and manual readings share one format string but fill it from different name
        // fields, while a personal reading needs no name.
        val text: String =
            when (friend) {
                is ReadingPurchase.CrushModePurchase -> getString(R.string.crush_report, friend.name)
                is ReadingPurchase.FriendsReading -> getString(R.string.in_relationships, friend.username)
                is ReadingPurchase.ManualReading -> getString(
                    R.string.in_relationships,
                    friend.manualPersonName
                )
                is ReadingPurchase.PersonalReading -> getString(R.string.your_relationships)
            }
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp),
            style = NeueCostarTypography.h3
        )
        // A null contentDescription marks the arrow as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.ic_icon_arrow_cell),
            contentDescription = null,
            modifier = Modifier.padding(end = 20.dp)
        )
    }
}
