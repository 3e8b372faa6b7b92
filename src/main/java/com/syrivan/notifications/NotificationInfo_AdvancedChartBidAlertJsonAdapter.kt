/*
 * Converts an AdvancedChartBidAlert to and from a JSON object with a "tag" string and a "contents"
 * object, passing each value to the Moshi adapter for its type. fromJson collects both fields into
 * locals and then builds the alert in one of two ways. If tag was read, it calls the plain
 * constructor. If tag is absent, it uses the defaults constructor, found by reflection and cached
 * in constructorRef. toJson writes both fields back in the same order.
 */
package com.syrivan.notifications

import com.syrivan.notifications.NotificationInfo.AdvancedChartBidAlert
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NotificationInfo_AdvancedChartBidAlertJsonAdapter(moshi: Moshi) :
        JsonAdapter<AdvancedChartBidAlert>() {
  /**
   * selectName returns 0 for "tag", 1 for "contents" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "contents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val bidNotificationUserInfoAdapter: JsonAdapter<BidNotificationUserInfo> =
      moshi.adapter(BidNotificationUserInfo::class.java, emptySet(), "contents")

  @Volatile
  private var constructorRef: Constructor<AdvancedChartBidAlert>? = null

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("NotificationInfo.AdvancedChartBidAlert").append(')')
      }

  public override fun fromJson(reader: JsonReader): AdvancedChartBidAlert {
    var tag: String? = null
    var contents: BidNotificationUserInfo? = null
    // All bits set means every defaulted parameter is still unset; bit 0 stands for tag.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tag = stringAdapter.fromJson(reader)
          if (tag == null) {
            throw Util.unexpectedNull("tag", "tag", reader)
          }
          // Clearing bit 0 records that tag was given, e.g. -1 becomes -2, which equals
          // 0xfffffffe.
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // An explicit null fails here; a missing key is caught only after the loop.
          contents = bidNotificationUserInfoAdapter.fromJson(reader)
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
    // True only when tag was read, so both values come straight from the JSON.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return AdvancedChartBidAlert(
          tag = tag as String,
          contents = contents ?: throw Util.missingProperty("contents", "contents", reader) )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<AdvancedChartBidAlert> = this.constructorRef ?:
        AdvancedChartBidAlert::class.java.getDeclaredConstructor(String::class.java,
        BidNotificationUserInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Here mask0 is still -1, so tag is passed as null and the constructor fills in its declared
    // default; contents has no default and must still be present.
    return localConstructor.newInstance(
        tag,
        contents ?: throw Util.missingProperty("contents", "contents", reader) ,
        mask0,
        null
         )
  }

  public override fun toJson(writer: JsonWriter, value_: AdvancedChartBidAlert?) {
    if (value_ == null) {
      // Null values are rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("contents")
    bidNotificationUserInfoAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
