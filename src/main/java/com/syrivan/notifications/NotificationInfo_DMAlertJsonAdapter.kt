/*
 * Reads and writes a DMAlert as a JSON object whose "tag" is a string and whose "contents" is a
 * NotificationSourceUserInfo, delegating each value to the Moshi adapter for its type. fromJson
 * fills local variables while scanning the object, then picks a constructor based on mask0. toJson
 * emits tag before contents.
 */
package com.syrivan.notifications

import com.syrivan.notifications.NotificationInfo.DMAlert
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NotificationInfo_DMAlertJsonAdapter(moshi: Moshi) :
        JsonAdapter<DMAlert>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "contents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val notificationSourceUserInfoAdapter: JsonAdapter<NotificationSourceUserInfo> =
      moshi.adapter(NotificationSourceUserInfo::class.java, emptySet(), "contents")

  @Volatile
  private var constructorRef: Constructor<DMAlert>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NotificationInfo.DMAlert").append(')')
      }

  public override fun fromJson(reader: JsonReader): DMAlert {
    var tag: String? = null
    var contents: NotificationSourceUserInfo? = null
    // Each bit marks a defaulted parameter not yet read; only bit 0, for tag, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tag = stringAdapter.fromJson(reader)
          if (tag == null) {
            throw Util.unexpectedNull("tag", "tag", reader)
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          contents = notificationSourceUserInfoAdapter.fromJson(reader)
          // A present key with a null value fails immediately, unlike an absent key.
          if (contents == null) {
            throw Util.unexpectedNull("contents", "contents", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped, so extra fields never fail the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -2 exactly when tag appeared; contents has no default and so no bit.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return DMAlert(
          tag = tag as String,
          contents = contents ?: throw Util.missingProperty("contents", "contents", reader) )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<DMAlert> = this.constructorRef ?:
        DMAlert::class.java.getDeclaredConstructor(String::class.java,
        NotificationSourceUserInfo::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With mask0 at -1, tag goes in as null and the class's default fills it; a missing contents
    // still throws missingProperty.
    return localConstructor.newInstance(
        tag,
        contents ?: throw Util.missingProperty("contents", "contents", reader) ,
        mask0,
        null
         )
  }

  public override fun toJson(writer: JsonWriter, value_: DMAlert?) {
    if (value_ == null) {
      // Callers needing null support must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("contents")
    notificationSourceUserInfoAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
