/*
 * Full-screen error view that stacks a header, an error message and a try-again button, all
 * centered, with each text taken from getString by its RemoteConfigKey. Tapping the button calls
 * tryAgainReaction, so the caller decides how to retry.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.design.coStarTypography

@Composable
fun DefaultError(tryAgainReaction: () -> Unit) {
  // The Box fills the available space so the Column sits centered both ways.
  Box(Modifier.fillMaxSize(), Alignment.Center) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      Text(text = getString(RemoteConfigKey.generic_header_android), style = coStarTypography.h6)
      Text(modifier = Modifier.padding(top = 10.dp),
          text = getString(RemoteConfigKey.generic_error_android), style = coStarTypography.body1)
      SmallCostarTextButton(modifier = Modifier.padding(top = 30.dp),
          text = getString(RemoteConfigKey.generic_try_again_android), cornersSize = 12.dp,
          onClick = { tryAgainReaction() })
    }
  }
}
