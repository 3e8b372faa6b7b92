package com.syrivan.design.composable

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.syrivan.configuration.RemoteConfigKey

/*
 * Extension forms of getString. They live apart from ComposableUtils.kt, whose getString(id)
 * functions have the same JVM signatures.
 */

/** The string resource's text, e.g. R.string.space.getString(). */
@Composable
fun @receiver:StringRes Int.getString(): String = getString(this)

/** The remote config value for this key. */
@Composable
fun RemoteConfigKey.getString(): String = getString(this)
