/*
 * Converts NotificationInfo.SolarReturnNotification to and from a JSON object with "tag" and
 * "contents" keys. fromJson rejects an explicit null for either key and fails when "contents" is
 * missing. It records in a bit mask whether "tag" was supplied and chooses between the direct
 * constructor and a cached reflective defaults constructor. toJson writes both keys in a fixed
 * order.
 */
package com.syrivan.notifications

import com.syrivan.notifications.NotificationInfo.SolarReturnNotification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class NotificationInfo_SolarReturnNotificationJsonAdapter : JsonAdapter<SolarReturnNotification> {
   @Volatile
   private var constructorRef: Constructor<SolarReturnNotification>? = null

   private val options: Options

   private val stringAdapter: JsonAdapter<String?>

   private val solarReturnUserInfoAdapter: JsonAdapter<SolarReturnUserInfo?>

   public constructor(moshi: Moshi) : super() {
      // Index 0 selects "tag" and index 1 selects "contents"; any other key yields -1.
      this.options = Options.of("tag", "contents")
      this.stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "tag")
      this.solarReturnUserInfoAdapter =
            moshi.adapter(SolarReturnUserInfo::class.java, emptySet(), "contents")
   }

   public override fun toString(): String {
      return buildString {
         append("GeneratedJsonAdapter(").append("NotificationInfo.SolarReturnNotification")
            .append(')')
      }
   }

   public override fun fromJson(reader: JsonReader): SolarReturnNotification {
      var tag: String? = null
      var contents: SolarReturnUserInfo? = null
      // Bit 0 stays set until "tag" is read, and then the defaults constructor supplies the tag.
      var mask0: Int = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               // Unknown keys are skipped together with their values, so extra fields do not fail
               // parsing.
               reader.skipValue()
            }

            0 -> {
               tag = this.stringAdapter.fromJson(reader)
               if (tag == null) {
                  throw Util.unexpectedNull("tag", "tag", reader)
               }

               mask0 = mask0 and -2
            }

            1 -> {
               contents = this.solarReturnUserInfoAdapter.fromJson(reader)
               // An explicit JSON null fails here, at the value's position. A missing key leaves
               // contents null and fails only after the object has ended.
               if (contents == null) {
                  throw Util.unexpectedNull("contents", "contents", reader)
               }

            }
         }
      }
      reader.endObject()
      // For example, {"tag":"x","contents":{...}} clears bit 0 and gives -2, so the constructor
      // runs directly. Without "tag" the mask stays -1 and the else branch runs.
      if (mask0 == -2) {
         @Suppress("UNCHECKED_CAST")
         return SolarReturnNotification(tag = tag as String,
               contents = contents ?: throw Util.missingProperty("contents", "contents", reader))
      } else {
         // The lookup happens once; the volatile field then serves the cached constructor to later
         // calls that lack "tag".
         val localConstructor: Constructor<SolarReturnNotification> = this.constructorRef
            ?: SolarReturnNotification::class.java.getDeclaredConstructor(String::class.java,
                    SolarReturnUserInfo::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
         return localConstructor.newInstance(tag,
               contents ?: throw Util.missingProperty("contents", "contents", reader), mask0, null)
      }
   }

   public override fun toJson(writer: JsonWriter, value_: SolarReturnNotification?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("tag")
      this.stringAdapter.toJson(writer, value_.tag)
      writer.name("contents")
      this.solarReturnUserInfoAdapter.toJson(writer, value_.contents)
      writer.endObject()
   }
}
