package com.syrivan.design.composable

import androidx.annotation.StringRes
import com.syrivan.configuration.RemoteConfigKey

/** A text named either by a remote config key or by a string resource. */
sealed class StringId {
    data class RemoteConfig(val key: RemoteConfigKey) : StringId()
    data class Resource(@StringRes val id: Int) : StringId()
}
