/*
 * Reads and writes NotificationInfo.LoverscopeLoveNoteReciprocate as a JSON object with the keys
 * "tag" and "contents", passing each value to an adapter obtained from Moshi. fromJson gathers
 * both fields and records in mask0 whether tag appeared. It then calls either the plain
 * constructor or a defaults constructor found by reflection and cached in constructorRef. toJson
 * writes tag and then contents. Contents is required, while a missing tag falls back to the
 * class's own default.
 */
package com.syrivan.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationInfo_LoverscopeLoveNoteReciprocateJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationInfo.LoverscopeLoveNoteReciprocate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "contents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "tag")

  private val loverscopeLoveNoteReciprocateInfoAdapter:
      JsonAdapter<LoverscopeLoveNoteReciprocateInfo> =
      moshi.adapter(LoverscopeLoveNoteReciprocateInfo::class.java, emptySet(), "contents")

  @Volatile
  private var constructorRef: Constructor<NotificationInfo.LoverscopeLoveNoteReciprocate>? = null

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("NotificationInfo.LoverscopeLoveNoteReciprocate").append(')') }

  override fun fromJson(reader: JsonReader): NotificationInfo.LoverscopeLoveNoteReciprocate {
    var tag: String? = null
    var contents: LoverscopeLoveNoteReciprocateInfo? = null
    // Bit 0 set means tag still needs its default. -1 has every bit set, and reading tag clears
    // bit 0, so -1 and 0xfffffffe gives -2.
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
          contents = loverscopeLoveNoteReciprocateInfoAdapter.fromJson(reader)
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
    // Only -2, which means tag was read, takes this path, so tag is non-null here. Contents has no
    // mask bit and is checked separately.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return NotificationInfo.LoverscopeLoveNoteReciprocate(
          tag as String,
          contents ?: throw Util.missingProperty("contents", "contents", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
      var localConstructorRef = constructorRef
      // The lookup runs on first use. Concurrent first calls may each repeat it and store an
      // equivalent constructor.
      if (localConstructorRef == null) {
        localConstructorRef = NotificationInfo.LoverscopeLoveNoteReciprocate::class.java.getDeclaredConstructor(String::class.java,
            LoverscopeLoveNoteReciprocateInfo::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
    // Here tag is still null and bit 0 is set in mask0, so this constructor uses the class's
    // default for tag. The final null fills the marker parameter.
    return localConstructorRef.newInstance(
        tag,
        contents ?: throw Util.missingProperty("contents", "contents", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationInfo.LoverscopeLoveNoteReciprocate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("contents")
    loverscopeLoveNoteReciprocateInfoAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
