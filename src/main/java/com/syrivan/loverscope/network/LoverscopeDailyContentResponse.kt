/*
 * Pairs the list of daily modules, kept in list order, with one transit and its context.
 */
package com.syrivan.loverscope.network

import com.syrivan.models.Transit
import com.syrivan.models.TransitContext

data class LoverscopeDailyContentResponse(
        val modules: List<LoverscopeDailyContentModuleResponse>,
        val transitContext: TransitContext,
        val transit: Transit
)
