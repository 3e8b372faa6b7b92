/*
 * Maps NotificationInfo.LoverscopeMultiChoiceReminder to a two-key JSON object, "tag" and
 * "contents", and back, delegating the values to adapters from Moshi. fromJson reads the keys in
 * any order and notes in mask0 whether tag was seen. It then builds the result directly or through
 * a defaults constructor looked up by reflection and kept in constructorRef. toJson always writes
 * tag before contents. Contents must be present, while tag may be omitted and then takes the
 * class's default.
 */
package com.syrivan.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationInfo_LoverscopeMultiChoiceReminderJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationInfo.LoverscopeMultiChoiceReminder>() {
  /**
   * selectName gives 0 for "tag", 1 for "contents" and -1 for any other key. Those are the three
   * branches matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "contents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "tag")

  private val loverscopeMultiChoiceReminderInfoAdapter:
      JsonAdapter<LoverscopeMultiChoiceReminderInfo> =
      moshi.adapter(LoverscopeMultiChoiceReminderInfo::class.java, emptySet(), "contents")

  @Volatile
  private var constructorRef: Constructor<NotificationInfo.LoverscopeMultiChoiceReminder>? = null

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("NotificationInfo.LoverscopeMultiChoiceReminder").append(')') }

  override fun fromJson(reader: JsonReader): NotificationInfo.LoverscopeMultiChoiceReminder {
    var tag: String? = null
    var contents: LoverscopeMultiChoiceReminderInfo? = null
    // Bit 0 stands for tag needing its default. It starts set in -1 and is cleared once tag is
    // read, leaving -2 (0xfffffffe).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tag = stringAdapter.fromJson(reader)
          if (tag == null) {
            throw Util.unexpectedNull("tag", "tag", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          contents = loverscopeMultiChoiceReminderInfoAdapter.fromJson(reader)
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
    // Equal only when tag was read, so tag is non-null here. Contents has no bit in the mask and
    // is checked on its own.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return NotificationInfo.LoverscopeMultiChoiceReminder(
          tag as String,
          contents ?: throw Util.missingProperty("contents", "contents", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
      var localConstructorRef = constructorRef
      // Runs on first use. Racing first calls may both look it up and store equivalent
      // constructors.
      if (localConstructorRef == null) {
        localConstructorRef = NotificationInfo.LoverscopeMultiChoiceReminder::class.java.getDeclaredConstructor(String::class.java,
            LoverscopeMultiChoiceReminderInfo::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
    return localConstructorRef.newInstance(
        tag,
        contents ?: throw Util.missingProperty("contents", "contents", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationInfo.LoverscopeMultiChoiceReminder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("contents")
    loverscopeMultiChoiceReminderInfoAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
