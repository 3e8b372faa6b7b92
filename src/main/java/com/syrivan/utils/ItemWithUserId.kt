/*
 * Pairs user id and item; data-class hashCode over both seeds correspondingCutouts.
 */
package com.syrivan.utils

data class ItemWithUserId<T>(val userId: String, val item: T)
