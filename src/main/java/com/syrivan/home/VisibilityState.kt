/*
 * Either Gone, carrying nothing, or Exists, wrapping a value of type T.
 */
package com.syrivan.home

sealed class VisibilityState<out T> {
    class Gone<out T> : VisibilityState<T>()

    data class Exists<T>(val state: T) : VisibilityState<T>()
}
