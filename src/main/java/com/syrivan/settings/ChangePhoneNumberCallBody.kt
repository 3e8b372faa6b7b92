/*
 * Holds the new phone number as a single string for a change request.
 */
package com.syrivan.settings

data class ChangePhoneNumberCallBody(
  val addNewPhoneNumber: String
)
