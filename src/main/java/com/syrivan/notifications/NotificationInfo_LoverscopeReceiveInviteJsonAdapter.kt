/*
 * Serializes NotificationInfo.LoverscopeReceiveInvite as a JSON object with "tag" and "contents"
 * and parses it back, using Moshi adapters for the String and the LoverscopeReceiveInviteInfo.
 * fromJson skips unknown keys and marks in mask0 whether tag was found. It then constructs the
 * value directly or through a reflective defaults constructor cached in constructorRef. Contents
 * is mandatory, and a missing tag takes the class's default.
 */
package com.syrivan.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationInfo_LoverscopeReceiveInviteJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationInfo.LoverscopeReceiveInvite>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "contents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "tag")

  private val loverscopeReceiveInviteInfoAdapter: JsonAdapter<LoverscopeReceiveInviteInfo> =
      moshi.adapter(LoverscopeReceiveInviteInfo::class.java, emptySet(), "contents")

  @Volatile
  private var constructorRef: Constructor<NotificationInfo.LoverscopeReceiveInvite>? = null

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("NotificationInfo.LoverscopeReceiveInvite").append(')') }

  override fun fromJson(reader: JsonReader): NotificationInfo.LoverscopeReceiveInvite {
    var tag: String? = null
    var contents: LoverscopeReceiveInviteInfo? = null
    // A set bit 0 means tag was not read. Reading tag clears it, so -1 becomes -2 (0xfffffffe).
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
          contents = loverscopeReceiveInviteInfoAdapter.fromJson(reader)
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
    // Only a read tag yields -2, so tag is non-null on this path. A missing contents still throws.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return NotificationInfo.LoverscopeReceiveInvite(
          tag as String,
          contents ?: throw Util.missingProperty("contents", "contents", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = NotificationInfo.LoverscopeReceiveInvite::class.java.getDeclaredConstructor(String::class.java,
            LoverscopeReceiveInviteInfo::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
    // Here mask0 stays -1 and tag is null, so the constructor substitutes tag's default value. The
    // trailing null fills the marker parameter.
    return localConstructorRef.newInstance(
        tag,
        contents ?: throw Util.missingProperty("contents", "contents", reader),
        mask0,
        null
    )
  }

  /**
   * A null value throws rather than writing JSON null. Otherwise both keys are always written,
   * with tag first.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationInfo.LoverscopeReceiveInvite?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("contents")
    loverscopeReceiveInviteInfoAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
