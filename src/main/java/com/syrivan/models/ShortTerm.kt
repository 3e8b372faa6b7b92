/*
 * Holds one short-term entry: prompt, question, summary, dos and don'ts, each paired with Long
 * value ids, plus transit, category and diagram URL.
 */
package com.syrivan.models

data class ShortTerm(
    val prompt: String,
    val dontValueIds: List<Long>,
    val summary: String,
    val transit: Transit,
    val donts: List<String>,
    val dos: List<String>,
    val category: String,
    val diagramUrl: String,
    val summaryValueIds: List<Long>,
    val promptValueIds: List<Long>,
    val summaryUnderlineContext: List<List<Long>>,
    val doValueIds: List<Long>,
    val questionValueIds: List<Long>,
    val question: String,
)
