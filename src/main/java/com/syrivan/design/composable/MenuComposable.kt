/*
 * Shows a scrollable list of purchased readings, one tappable row per purchase with a divider
 * under each, and reports a tap upward as a selection event. PurchasedReadingsList turns each
 * row's click into AdvancedReadingListEvent.ReadingSelected, while FriendRow only draws the label
 * and arrow and calls back. Neither keeps state: the caller supplies the list and handles the
 * events.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import com.syrivan.advanced.network.AdvancedReadingPurchase
import com.syrivan.design.coStarTypography

@Composable
fun PurchasedReadingsList(
    modifier: Modifier = Modifier,
    state: List<AdvancedReadingPurchase>,
    reaction: (AdvancedReadingListEvent) -> Unit,
) {
    Box(modifier) {
        LazyColumn(modifier = Modifier) {
            // Items are keyed only by position, so rows are matched by index when the list
            // changes; an empty list draws nothing.
            items(state.size) { index ->
                val friend = state[index]
                FriendRow(friend) {
                    reaction(AdvancedReadingListEvent.ReadingSelected(friend))
                }
                // Drawn after every row, including the last one.
                Divider(
                    color = Color.LightGray,
                    thickness = 1.dp,
                )
            }
        }
    }
}

@Composable
fun FriendRow(
    friend: AdvancedReadingPurchase,
    click: () -> Unit,
) {
    // clickable comes before padding, so the vertical padding is part of the tap area.
    Row(
        Modifier
            .clickable { click() }
            .fillMaxWidth()
            .padding(
                vertical = 7.dp,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The when has no else, so a new purchase subtype will not compile until it gets a label
        // here. Friend and manual readings share one string resource, filled with username or
        // manualPersonName.
        val string = when(friend) {
            is AdvancedReadingPurchase.FriendsReading -> getString(R.string.in_relationships, friend.username)
            is AdvancedReadingPurchase.ManualReading -> getString(R.string.in_relationships, friend.manualPersonName)
            is AdvancedReadingPurchase.PersonalReading -> getString(R.string.your_relationships)
        }
        Text(
            text = string,
            modifier = Modifier.padding(horizontal = 12.dp),
            style = coStarTypography.h6
        )
        // contentDescription is null, so accessibility services skip the arrow.
        Image(
            painter = painterResource(id = R.drawable.ic_icon_arrow_cell),
            contentDescription = null,
            modifier = Modifier.padding(end = 20.dp)
        )
    }
}
