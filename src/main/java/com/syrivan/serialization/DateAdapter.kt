/*
 * Moshi adapter that writes a Date as an ISO 8601 string and reads one back, using Gson's
 * ISO8601Utils.
 */
package com.syrivan.serialization

import com.google.gson.internal.bind.util.ISO8601Utils
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParsePosition
import java.util.Date

class DateAdapter {
  @ToJson fun dateToJson(date: Date): String = ISO8601Utils.format(date)

  /**
   * Parsing starts at index 0 and throws ParseException on malformed text.
   */
  @FromJson fun dateFromJson(dateJson: String): Date = ISO8601Utils.parse(dateJson, ParsePosition(0))
}
