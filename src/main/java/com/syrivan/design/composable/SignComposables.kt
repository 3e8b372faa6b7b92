/*
 * Renders a person's three main signs (sun, moon and rising) in one row, each as a planet icon
 * followed by the sign's name. MainSignsComposable pairs each MainSigns field with a fixed Planet
 * and hands all three entries the same color. SignComposable uses that color both to tint the icon
 * and to draw the text, so the whole strip changes color together.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.syrivan.design.mediumGrey
import com.syrivan.design.NeueCostarTypography
import com.syrivan.models.AstroSign
import com.syrivan.models.MainSigns
import com.syrivan.models.Planet

@Composable
fun MainSignsComposable(
    modifier: Modifier = Modifier,
    signs: MainSigns,
    color: Color = mediumGrey,
) {
    // Top alignment lines up the tops of the three entries, even if their heights differ.
    Row(
        modifier,
        verticalAlignment = Alignment.Top,
    ) {
        // The order is fixed as sun, moon, rising, with a 6.dp gap between neighbours and none at
        // either end.
        SignComposable(
            sign = signs.sunSign,
            planet = Planet.Sun,
            color = color
        )
        Spacer(Modifier.width(6.dp))

        SignComposable(
            sign = signs.moonSign,
            planet = Planet.Moon,
            color = color
        )
        Spacer(Modifier.width(6.dp))

        SignComposable(
            sign = signs.risingSign,
            planet = Planet.Ascendant,
            color = color
        )
    }
}


/**
 * The modifier is applied only to the outer Row. The icon and the text keep their own modifiers.
 */
@Composable
fun SignComposable(
    modifier: Modifier = Modifier,
    sign: AstroSign,
    planet: Planet,
    color: Color = mediumGrey,
) {
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the height is fixed, at 14.dp. The tint filter redraws the drawable in the given
        // color, and a null contentDescription leaves the icon out of accessibility announcements.
        Image(
            painter = painterResource(planet.image),
            modifier = Modifier
                .height(14.dp),
            colorFilter = ColorFilter.tint(color),
            contentDescription = null
        )
        Spacer(Modifier.width(6.dp))
        // Long names are cut to one line and end with an ellipsis instead of wrapping, which keeps
        // the row at a single line's height.
        Text(
            text = sign.name,
            modifier = Modifier,
            color = color,
            style = NeueCostarTypography.bodyMono.copy(
                textAlign = TextAlign.Start,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
