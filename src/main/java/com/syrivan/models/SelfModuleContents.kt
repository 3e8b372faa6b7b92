/*
 * Holds a dated module's title and body, each paired with value ids, plus two columns.
 */
package com.syrivan.models

import org.threeten.bp.LocalDate

data class SelfModuleContents(
    val body: String,
    val bodyValueIds: List<ValueId>,
    val columnOne: ModuleColumn,
    val columnTwo: ModuleColumn,
    val date: LocalDate,
    val title: String,
    val titleValueIds: List<ValueId>,
)
