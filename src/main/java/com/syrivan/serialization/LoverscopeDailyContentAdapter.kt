/*
 * Builds a Moshi factory that reads a daily content module's "type" field and decodes the object
 * as the matching subtype. For example, "loveNote" yields LoveNotePrompt and "noteFromTheVoid"
 * yields FromTheVoid.
 */
package com.syrivan.serialization

import com.syrivan.loverscope.network.LoverscopeDailyContentModuleResponse
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * A label that matches no registered subtype decodes to null instead of failing. Writing works
 * only for the registered subtypes.
 */
fun LoverscopeDailyContentAdapter(): PolymorphicJsonAdapterFactory<LoverscopeDailyContentModuleResponse> =
  PolymorphicJsonAdapterFactory.of(
    LoverscopeDailyContentModuleResponse::class.java,
    "type",
  )
    .withSubtype(LoverscopeDailyContentModuleResponse.MultipleChoicePrompt::class.java, "multipleChoice")
    .withSubtype(LoverscopeDailyContentModuleResponse.MultipleChoiceResponse::class.java, "multipleChoiceResponse")
    .withSubtype(LoverscopeDailyContentModuleResponse.LoveNotePrompt::class.java, "loveNote")
    .withSubtype(LoverscopeDailyContentModuleResponse.LoveNoteReminder::class.java, "loveNoteReminder")
    .withSubtype(LoverscopeDailyContentModuleResponse.LoveNoteResponse::class.java, "loveNoteResponse")
    .withSubtype(LoverscopeDailyContentModuleResponse.TryAndNotice::class.java, "tryAndNotice")
    .withSubtype(LoverscopeDailyContentModuleResponse.LongForm::class.java, "longForm")
    .withSubtype(LoverscopeDailyContentModuleResponse.FromTheVoid::class.java, "noteFromTheVoid")
    .withDefaultValue(null)
