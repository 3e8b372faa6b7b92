/*
 * Reads the device address book into Contact objects and delivers them as an RxJava Single. The
 * body of contactList queries the Contacts table, skips entries without a phone number, and for
 * each remaining contact runs a second Phone query filtered by contact ID to collect its numbers.
 * Cursor extension helpers look up columns by name and return null or false when a column is
 * absent.
 */
package com.syrivan.contacts

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import io.reactivex.Single

class ContactsProvider(
  val context: Context
) {

  /**
   * Single.create runs this block on each subscription, so every subscriber triggers fresh queries
   * on whatever scheduler it subscribes on.
   */
  val contactList: Single<List<Contact>> = Single.create { emitter ->
    val contacts = mutableListOf<Contact>()
    val contentResolver = context.contentResolver
    val contactCursor = contentResolver!!.getContactCursor()

    // A null cursor from the query skips the loop and emits an empty list; use closes the cursor
    // even if reading fails.
    contactCursor?.use { contactsCursor ->
      while (contactsCursor.moveToNext()) {
        val hasPhoneNumber = contactsCursor.getHasPhoneNumber()
        // Contacts with HAS_PHONE_NUMBER of 0 or a missing column are left out entirely.
        if (hasPhoneNumber) {
          val id = contactsCursor.getId()
          val name = contactsCursor.getName() ?: ""
          // A missing ID yields an empty number list rather than dropping the contact; a missing
          // name becomes an empty string.
          val numbers = id?.let { contentResolver.getNumbersForId(it) } ?: listOf()

          val contact = Contact(name, numbers)
          contacts.add(contact)
        }
      }
    }
    emitter.onSuccess(contacts)
  }

  private fun Cursor.getId(): String? {
    val idIndex: Int = this.getColumnIndex(ContactsContract.Contacts._ID)
    // getColumnIndex returns -1 for an unknown column, so the check avoids reading a bad index.
    return if (idIndex >= 0) this.getString(idIndex) else null
  }

  private fun Cursor.getName(): String? {
    var name: String? = null
    try {
      val nameIndex = this.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
      if (nameIndex >= 0) {
        name = this.getString(nameIndex)
      }
    } catch (ex: IllegalArgumentException) {
      ex.printStackTrace()
    }
    return name
  }

  private fun Cursor.getHasPhoneNumber(): Boolean {
    val hasPhoneNumberIndex = this.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
    // A value of 1 counts as true; 0 or an absent column gives false.
    return hasPhoneNumberIndex >= 0 && this.getInt(hasPhoneNumberIndex) > 0
  }

  private fun Cursor.getPhoneNumber(): String? {
    var number: String? = null
    try {
      val phoneNumberIndex = this.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
      if (phoneNumberIndex >= 0) {
        number = this.getString(phoneNumberIndex)
      }
    } catch (ex: IllegalArgumentException) {
      ex.printStackTrace()
    }
    return number
  }

  private fun ContentResolver.getContactCursor(): Cursor? {
    return this.query(
            ContactsContract.Contacts.CONTENT_URI,
            null,
            null,
            null,
            null
    )
  }

  /**
   * The ID goes in as a bound argument for the "?" placeholder rather than being joined into the
   * selection text.
   */
  private fun ContentResolver.phoneCursor(id: String): Cursor? {
    return this.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(id),
            null
    )
  }

  /**
   * Rows whose NUMBER is null or missing are skipped, so a contact can end up with fewer numbers
   * than Phone rows.
   */
  private fun ContentResolver.getNumbersForId(id: String): List<String> {
    val numbers = mutableListOf<String>()
    val phoneCursor = this.phoneCursor(id)
    phoneCursor?.use { cursor ->
      while (cursor.moveToNext()) {
        val number = cursor.getPhoneNumber()
        if (number != null) {
          numbers.add(number)
        }
      }
    }
    return numbers
  }
}
