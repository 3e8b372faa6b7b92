package com.syrivan.serialization

/** The JSON shape of a ValidationResponse: a tag and, when invalid, the error names. */
data class ValidationResponseJson(val tag: String, val contents: List<String>)
