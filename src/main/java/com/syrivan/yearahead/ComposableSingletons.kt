/*
 * Holds a fixed set of composable lambdas, each with a LazyItemScope receiver so it can serve as
 * the content of a lazy list item. Each one emits a single block: a full-width coloured spacer, a
 * torn divider drawable, or one of the Year Ahead section composables. Because they are properties
 * of an object, each lambda is created once and the same instance is reused wherever it is passed.
 */
package com.syrivan.yearahead

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.black
import com.syrivan.design.composable.TornDivider
import com.syrivan.design.lightGrey
import com.syrivan.design.offBlack
import com.syrivan.design.white

internal object ComposableSingletons {
	/**
	 * Full-width gap, spaceMedium tall, painted lightGrey.
	 */
	val lambda_1: @Composable LazyItemScope.() -> Unit = {
		Spacer(
			Modifier
				.fillMaxWidth()
				.height(Dimensions.Spaces.spaceMedium)
				.background(lightGrey),
		)
	}
	val lambda_2: @Composable LazyItemScope.() -> Unit = { YearAheadHowTo() }
	val lambda_3: @Composable LazyItemScope.() -> Unit = { YearAheadInfluences() }
	/**
	 * Divider drawn at spaceXL * 2 in both width and height, twice the size used by lambda_6.
	 */
	val lambda_4: @Composable LazyItemScope.() -> Unit = {
		TornDivider(
			drawable = R.drawable.ya_divider_3,
			topColor = lightGrey,
			bottomColor = offBlack,
			direction = DividerDirection.UP,
			shadow = null,
			width = Dimensions.Spaces.spaceXL * 2,
			height = Dimensions.Spaces.spaceXL * 2,
		)
	}
	val lambda_5: @Composable LazyItemScope.() -> Unit = { YearAheadKeyMoments() }
	val lambda_6: @Composable LazyItemScope.() -> Unit = {
		TornDivider(
			drawable = R.drawable.ya_divider_5,
			topColor = lightGrey,
			bottomColor = white,
			direction = DividerDirection.UP,
			shadow = null,
			width = Dimensions.Spaces.spaceXL,
			height = Dimensions.Spaces.spaceXL,
		)
	}
	/**
	 * Full-width gap three times spaceLarge tall, painted white.
	 */
	val lambda_7: @Composable LazyItemScope.() -> Unit = {
		Spacer(
			Modifier
				.height(Dimensions.Spaces.spaceLarge * 3)
				.fillMaxWidth()
				.background(white),
		)
	}
	/**
	 * Leaves shadow, width and height unset, so TornDivider's own defaults apply here.
	 */
	val lambda_8: @Composable LazyItemScope.() -> Unit = {
		TornDivider(
			drawable = R.drawable.ya_divider_6,
			topColor = white,
			bottomColor = black,
			direction = DividerDirection.UP,
		)
	}
	val lambda_9: @Composable LazyItemScope.() -> Unit = { YearAheadFooter() }
}
