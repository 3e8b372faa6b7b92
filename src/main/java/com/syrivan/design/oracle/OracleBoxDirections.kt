package com.syrivan.design.oracle

/** Which edges of an OracleBox get an outline. */
data class OracleBoxDirections(
    val start: Boolean,
    val end: Boolean,
    val bottom: Boolean,
    val top: Boolean = false
) {
    companion object {
        val all = OracleBoxDirections(start = true, end = true, bottom = true, top = true)
    }
}
