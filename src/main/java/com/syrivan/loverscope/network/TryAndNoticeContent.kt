/*
 * Holds a summary text and a list of notice strings, both required.
 */
package com.syrivan.loverscope.network

data class TryAndNoticeContent(
    val summary: String,
    val notice: List<String>
)
