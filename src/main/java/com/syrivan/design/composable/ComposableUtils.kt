/*
 * Supplies composables with display text and numbers from one of two sources: Android string
 * resources through stringResource, or the remote config that config() returns from defaultConfig.
 * StringId picks the source for each call.
 */
package com.syrivan.design.composable

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrivan.R
import com.syrivan.configuration.RemoteConfig
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultConfig
import java.text.NumberFormat
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

@Composable
fun getString(stringId: StringId) = when (stringId) {
  is StringId.RemoteConfig -> getString(stringId.key)
  is StringId.Resource -> getString(stringId.id)
}

@Composable
fun getString(id: RemoteConfigKey): String {
  return config().getString(id)
}

@Composable
fun getString(
    id: RemoteConfigKey,
    vararg formatArgs: Any
): String {
  return config().getStringFormat(id, *formatArgs)
}

@Composable
fun getString(
    @StringRes
    id: Int
): String {
  return stringResource(id)
}

@Composable
fun getString(
    @StringRes
    id: Int,
    vararg formatArgs: Any,
): String {
  return stringResource(id, *formatArgs)
}

@Composable
fun getDateRangeString(
    start: LocalDate,
    end: LocalDate,
): String {
  // The pattern has no year, so a range from Dec 30 to Jan 2 shows month and day only. Month names
  // follow the default locale.
  val formatter = DateTimeFormatter.ofPattern("MMM d")
  return stringResource(
      R.string.date_range,
      start.format(formatter),
      end.format(formatter)
  )
}

@Composable
fun formatCurrency(amount: Float): String {
  // The default locale sets the currency symbol and separators. The Float is widened to Double
  // before formatting.
  return NumberFormat.getCurrencyInstance().format(amount)
}

@Composable
fun remoteLong(id: RemoteConfigKey): Long {
  return config().getLong(id)
}

@Composable
private fun config(): RemoteConfig {
  return defaultConfig
}
