/*
 * Lets Moshi write each typed id as its raw value and read it back, so JSON holds plain numbers or
 * strings while code keeps distinct id types. Moshi picks a @ToJson/@FromJson pair by its
 * parameter type: each @ToJson method unwraps .value and its partner wraps it again. EntityId
 * travels as Int, TransactionId and ChatId as String, and every other id as Long.
 */
package com.syrivan.serialization

import com.syrivan.models.AnswerId
import com.syrivan.models.ChaosModeId
import com.syrivan.models.ChatId
import com.syrivan.models.EntityId
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.MediaId
import com.syrivan.models.QuestionId
import com.syrivan.models.TransactionId
import com.syrivan.models.TransitId
import com.syrivan.models.UserId
import com.syrivan.models.ValueId
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class IdAdapter {

  @ToJson fun userIdToLong(userId: UserId) = userId.value
  @FromJson fun longToUserId(value: Long) = UserId(value)

  /**
   * EntityId is read as an Int, so a JSON number outside Int range fails to read instead of
   * wrapping.
   */
  @ToJson fun entityIdToInt(entityId: EntityId) = entityId.value
  @FromJson fun intToEntityId(value: Int) = EntityId(value)

  @ToJson fun transitIdToLong(transitId: TransitId) = transitId.value
  @FromJson fun longToTransitId(value: Long) = TransitId(value)

  @ToJson fun answerIdToLong(answerId: AnswerId) = answerId.value
  @FromJson fun longToAnswerId(value: Long) = AnswerId(value)

  @ToJson fun questionIdToLong(questionId: QuestionId) = questionId.value
  @FromJson fun longToQuestionId(value: Long) = QuestionId(value)

  @ToJson fun valueIdToLong(valueId: ValueId) = valueId.value
  @FromJson fun longToValueId(value: Long) = ValueId(value)

  @ToJson fun loverscopeSubscriptionIdToLong(loverscopeSubscriptionId: LoverscopeSubscriptionId) = loverscopeSubscriptionId.value
  @FromJson fun longToLoverscopeSubscriptionId(value: Long) = LoverscopeSubscriptionId(value)

  @ToJson fun transactionIdToString(transactionId: TransactionId) = transactionId.value
  @FromJson fun stringToTransactionId(value: String) = TransactionId(value)

  /**
   * ChatId alone is nullable in both directions: a JSON null becomes a null ChatId rather than an
   * error.
   */
  @FromJson fun fromString(value: String?): ChatId? = value?.let(::ChatId)


  /**
   * A null ChatId is written as JSON null.
   */
  @ToJson fun chatIdToString(chatId: ChatId?): String? = chatId?.value

  @ToJson fun mediaIdToLong(mediaId: MediaId) = mediaId.value
  @FromJson fun longToMediaId(value: Long) = MediaId(value)

  @ToJson fun chaosModeIdToLong(chaosModeId: ChaosModeId) = chaosModeId.value
  @FromJson fun longToChaosModeId(value: Long) = ChaosModeId(value)

}
