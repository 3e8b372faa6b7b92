package com.syrivan.loverscope.purchase

/**
 * A throwable to indicate that no default loverscope purchase state is available.
 */
object MissingDefaultLoverscopePurchaseState : Throwable()
