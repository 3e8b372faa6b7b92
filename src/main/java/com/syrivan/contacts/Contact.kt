/*
 * A contact's display name paired with all its phone numbers.
 */
package com.syrivan.contacts

data class Contact(
    val name: String,
    val phoneNumbers: List<String>
)
