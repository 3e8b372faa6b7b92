package com.syrivan.design.composable

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultConfig

/*
 * Extension forms of getString. They live apart from ComposableUtils.kt, whose getString(id)
 * functions have the same JVM signatures, and read their sources directly so that no call
 * resolves back to these extensions.
 */

/** The string resource's text, e.g. R.string.space.getString(). */
@Composable
fun @receiver:StringRes Int.getString(): String = stringResource(this)

/** The string resource's text formatted with [formatArgs]. */
@Composable
fun @receiver:StringRes Int.getString(vararg formatArgs: Any): String = stringResource(this, *formatArgs)

/** The remote config value for this key. */
@Composable
fun RemoteConfigKey.getString(): String = defaultConfig.getString(this)
