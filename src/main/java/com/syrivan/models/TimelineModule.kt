/*
 * Models a timeline module as a closed set of variants, each fixing its ModuleType through the
 * base constructor.
 */
package com.syrivan.models

sealed class TimelineModule(val type: ModuleType) {
    data class SelfModule(val contents: SelfModuleContents) : TimelineModule(ModuleType.SelfModuleType)
    data class FriendModule(val contents: FriendModuleContents) : TimelineModule(ModuleType.FriendModuleType)
    object UnknownModule : TimelineModule(ModuleType.UnknownModuleType)
}
