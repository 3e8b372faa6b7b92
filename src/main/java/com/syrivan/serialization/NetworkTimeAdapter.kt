/*
 * Moshi adapter that writes threeten backport date and time values as ISO strings and parses them
 * back, with one @ToJson/@FromJson pair per type.
 */
package com.syrivan.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class NetworkTimeAdapter {
  @ToJson
  fun localDateTimeToJson(dateTime: LocalDateTime): String = dateTime.format(DateTimeFormatter.ISO_DATE_TIME)

  /**
   * ISO_DATE_TIME accepts an optional offset on input, but LocalDateTime drops it without
   * adjusting the time. Malformed text throws DateTimeParseException.
   */
  @FromJson
  fun localDateTimeFromJson(dateTime: String): LocalDateTime = LocalDateTime.parse(dateTime, DateTimeFormatter.ISO_DATE_TIME)


  @ToJson
  fun localDateToJson(date: LocalDate): String = date.format(DateTimeFormatter.ISO_DATE)

  @FromJson
  fun localDateFromJson(date: String): LocalDate = LocalDate.parse(date, DateTimeFormatter.ISO_DATE)


  @ToJson
  fun offsetDateTimeToJson(dateTime: OffsetDateTime): String = dateTime.format(DateTimeFormatter.ISO_DATE_TIME)

  /**
   * Input must carry an offset; a string without one fails to parse.
   */
  @FromJson
  fun offsetDateTimeFromJson(dateTime: String): OffsetDateTime = OffsetDateTime.parse(dateTime, DateTimeFormatter.ISO_DATE_TIME)


  @ToJson
  fun zonedDateTimeToJson(dateTime: ZonedDateTime): String = dateTime.format(DateTimeFormatter.ISO_DATE_TIME)

  /**
   * Needs at least an offset, and may also read a bracketed region id, which the matching writer
   * emits for region-based zones.
   */
  @FromJson
  fun zonedDateTimeFromJson(dateTime: String): ZonedDateTime = ZonedDateTime.parse(dateTime, DateTimeFormatter.ISO_DATE_TIME)
}
