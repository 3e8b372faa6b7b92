/*
 * Holds a single non-null note string as an immutable data-class value.
 */
package com.syrivan.loverscope.network

data class FromTheVoidContent(
    val note: String
)
