/*
 * Converts NotificationInfo.MessageAlert to and from a JSON object with the keys "tag" and
 * "contents", using a Moshi adapter for each field's type. fromJson reads the keys in any order
 * and records in a bit mask whether "tag" was supplied. It then calls either the constructor
 * directly or a reflective defaults constructor that it looks up once and caches. toJson always
 * writes both keys, "tag" first.
 */
package com.syrivan.notifications

import com.syrivan.notifications.NotificationInfo.MessageAlert
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class NotificationInfo_MessageAlertJsonAdapter : JsonAdapter<MessageAlert> {
   @Volatile
   private var constructorRef: Constructor<MessageAlert>? = null

   private val options: Options

   private val stringAdapter: JsonAdapter<String?>

   private val nullableNotificationSourceUserInfoAdapter: JsonAdapter<NotificationSourceUserInfo?>

   public constructor(moshi: Moshi) : super() {
      // selectName returns 0 for "tag", 1 for "contents" and -1 for any other key.
      this.options = Options.of("tag", "contents")
      this.stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "tag")
      this.nullableNotificationSourceUserInfoAdapter =
            moshi.adapter(NotificationSourceUserInfo::class.java, emptySet(), "contents")
   }

   public override fun toString(): String {
      return buildString {
         append("GeneratedJsonAdapter(").append("NotificationInfo.MessageAlert").append(')')
      }
   }

   public override fun fromJson(reader: JsonReader): MessageAlert {
      var tag: String? = null
      var contents: NotificationSourceUserInfo? = null
      // A set bit 0 means "tag" has not been read, so its constructor default must be used; -1
      // starts with every bit set.
      var mask0: Int = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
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
               // An explicit JSON null and a missing key both leave contents null without failing.
               contents = this.nullableNotificationSourceUserInfoAdapter.fromJson(reader)
            }
         }
      }
      reader.endObject()
      // Clearing bit 0 turns -1 into -2, so this branch runs only when "tag" was present. If "tag"
      // never appeared, mask0 stays -1 and the defaults constructor fills it in.
      if (mask0 == -2) {
         @Suppress("UNCHECKED_CAST")
         return MessageAlert(tag = tag as String, contents = contents)
      } else {
         // This constructor takes the fields, the mask and a marker. The volatile cache means
         // reflection normally runs only on the first call that lacks "tag".
         val localConstructor: Constructor<MessageAlert> = this.constructorRef
            ?: MessageAlert::class.java.getDeclaredConstructor(String::class.java,
                    NotificationSourceUserInfo::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
         return localConstructor.newInstance(tag, contents, mask0, null)
      }
   }

   public override fun toJson(writer: JsonWriter, value_: MessageAlert?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("tag")
      this.stringAdapter.toJson(writer, value_.tag)
      writer.name("contents")
      this.nullableNotificationSourceUserInfoAdapter.toJson(writer, value_.contents)
      writer.endObject()
   }
}
