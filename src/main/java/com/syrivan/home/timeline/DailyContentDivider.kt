package com.syrivan.home.timeline

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrivan.design.Dimensions
import com.syrivan.design.lightGrey

/** The thin line that parts the sections of a daily content card. */
@Composable
fun DailyContentDivider() {
    Divider(
        modifier = Modifier.padding(vertical = Dimensions.Spaces.largeSpace),
        color = lightGrey
    )
}
