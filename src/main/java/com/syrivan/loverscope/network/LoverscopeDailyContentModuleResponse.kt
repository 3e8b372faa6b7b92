/*
 * Models one daily content module as a closed set of variants, each wrapping its own content
 * payload and passing a fixed type string to the base constructor. Every type string comes from
 * the Types companion. Because the class is sealed, a when over a module can cover every variant
 * without an else branch.
 */
package com.syrivan.loverscope.network

/**
 * The type value is chosen by the subclass, never by the caller, so it always matches the wrapped
 * content.
 */
sealed class LoverscopeDailyContentModuleResponse(val type: String) {
    data class MultipleChoicePrompt(val content: MultipleChoicePromptContent) : LoverscopeDailyContentModuleResponse(
        type = multipleChoicePrompt
    )
    data class MultipleChoiceResponse(val content: MultipleChoiceResponseContent) : LoverscopeDailyContentModuleResponse(
        type = multipleChoiceResponse
    )
    data class FromTheVoid(val content: FromTheVoidContent) : LoverscopeDailyContentModuleResponse(
        type = fromTheVoid
    )
    data class LongForm(val content: LongFormContent) : LoverscopeDailyContentModuleResponse(
        type = longForm
    )
    data class TryAndNotice(val content: TryAndNoticeContent) : LoverscopeDailyContentModuleResponse(
        type = tryAndNotice
    )
    data class LoveNotePrompt(val content: LoveNotePromptContent) : LoverscopeDailyContentModuleResponse(
        type = loveNotePrompt
    )
    data class LoveNoteResponse(val content: LoveNoteResponseContent) : LoverscopeDailyContentModuleResponse(
        type = loveNoteResponse
    )
    data class LoveNoteReminder(val content: LoveNoteReminderContent) : LoverscopeDailyContentModuleResponse(
        type = loveNoteReminder
    )

    /**
     * Some constant names differ from their string values, for example loveNotePrompt is
     * "loveNote" and fromTheVoid is "noteFromTheVoid", so code comparing type strings should use
     * these constants.
     */
    companion object Types {
        const val multipleChoicePrompt = "multipleChoice"
        const val multipleChoiceResponse = "multipleChoiceResponse"
        const val fromTheVoid = "noteFromTheVoid"
        const val longForm = "longForm"
        const val tryAndNotice = "tryAndNotice"
        const val loveNotePrompt = "loveNote"
        const val loveNoteResponse = "loveNoteResponse"
        const val loveNoteReminder = "loveNoteReminder"
    }
}
