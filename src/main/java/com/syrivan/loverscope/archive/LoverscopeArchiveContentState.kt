/*
 * Defines the three states of the archive content: Loading, Loaded with the filtered daily
 * content, and Error.
 */
package com.syrivan.loverscope.archive

import com.syrivan.home.timeline.LoverscopeTimelineContentState

sealed class LoverscopeArchiveContentState {
    object Loading : LoverscopeArchiveContentState()
    data class Loaded(val content: LoverscopeTimelineContentState.DailyContent) : LoverscopeArchiveContentState()
    object Error : LoverscopeArchiveContentState()
}
