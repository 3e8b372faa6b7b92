/*
 * Converts NotificationInfo.LoverscopeLoveNoteReminder to and from a JSON object holding "tag" and
 * "contents", using a Moshi String adapter and the adapter Moshi supplies for
 * LoverscopeLoveNoteReminderInfo. While reading, fromJson tracks tag's presence in a bitmask and
 * then picks the direct constructor or a reflective defaults constructor, which it caches after
 * the first lookup. Writing emits both keys in a fixed order. An absent contents fails the read,
 * while an absent tag gets the class's default.
 */
package com.syrivan.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationInfo_LoverscopeLoveNoteReminderJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationInfo.LoverscopeLoveNoteReminder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "contents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "tag")

  private val loverscopeLoveNoteReminderInfoAdapter: JsonAdapter<LoverscopeLoveNoteReminderInfo> =
      moshi.adapter(LoverscopeLoveNoteReminderInfo::class.java, emptySet(), "contents")

  @Volatile
  private var constructorRef: Constructor<NotificationInfo.LoverscopeLoveNoteReminder>? = null

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("NotificationInfo.LoverscopeLoveNoteReminder").append(')') }

  override fun fromJson(reader: JsonReader): NotificationInfo.LoverscopeLoveNoteReminder {
    var tag: String? = null
    var contents: LoverscopeLoveNoteReminderInfo? = null
    // Starts with all bits set. Reading tag clears bit 0, turning -1 into -2, and that is the only
    // value checked after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value, so the last occurrence
      // wins. A JSON null for either key throws instead.
      when (reader.selectName(options)) {
        0 -> {
          tag = stringAdapter.fromJson(reader)
          if (tag == null) {
            throw Util.unexpectedNull("tag", "tag", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          contents = loverscopeLoveNoteReminderInfoAdapter.fromJson(reader)
          if (contents == null) {
            throw Util.unexpectedNull("contents", "contents", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only when tag was read, which makes the cast non-null. A missing contents still
    // throws here.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return NotificationInfo.LoverscopeLoveNoteReminder(
          tag as String,
          contents ?: throw Util.missingProperty("contents", "contents", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = NotificationInfo.LoverscopeLoveNoteReminder::class.java.getDeclaredConstructor(String::class.java,
            LoverscopeLoveNoteReminderInfo::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
    // Receives a null tag and mask0 = -1, whose bit 0 tells the constructor to fill in tag's
    // default.
    return localConstructorRef.newInstance(
        tag,
        contents ?: throw Util.missingProperty("contents", "contents", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationInfo.LoverscopeLoveNoteReminder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("contents")
    loverscopeLoveNoteReminderInfoAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
