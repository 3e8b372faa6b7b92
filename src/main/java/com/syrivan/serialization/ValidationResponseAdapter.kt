/*
 * Moshi converts a ValidationResponse to ValidationResponseJson through the @ToJson method and
 * back through @FromJson.
 */
package com.syrivan.serialization

import com.syrivan.models.ValidationResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Maps [ValidationResponse] to and from a tagged JSON form whose contents are the
 * names of the [ValidationResponse.Error]s.
 */
class ValidationResponseAdapter {

  @ToJson
  fun validationResponseToJson(response: ValidationResponse): ValidationResponseJson = when (response) {
    // Valid has no errors, so its contents are an empty list.
    ValidationResponse.Valid -> ValidationResponseJson(
      tag = VALID,
      contents = emptyList()
    )

    is ValidationResponse.Invalid -> ValidationResponseJson(
      tag = INVALID,
      contents = response.errors.map(ValidationResponse.Error::name)
    )
  }

  @FromJson
  fun validationResponseFromJson(json: ValidationResponseJson): ValidationResponse = when (json.tag) {
    VALID -> ValidationResponse.Valid
    // Each name must match an Error constant exactly, or valueOf throws IllegalArgumentException.
    INVALID -> ValidationResponse.Invalid(
      json.contents.map(ValidationResponse.Error::valueOf)
    )
    else -> error("Received unexpected tag: ${json.tag}")
  }

  companion object {
    private const val VALID = "Valid"
    private const val INVALID = "Invalid"
  }
}
