/*
 * Tests the add-from-contacts screen with a fake contacts ContentProvider registered under the
 * contacts authority. With READ_CONTACTS granted, the screen reads the contacts and then each
 * contact's phone number. It matches the contacts against the server's users and lists both kinds.
 * Tapping a matched user adds a friend, which the test sees in the server's friend ids. Without
 * the permission, the screen shows its explanation layout instead.
 */
package com.syrivan.contacts

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.loverscope.launchAt
import com.syrivan.loverscope.waitFor
import com.syrivan.server.StandInServer
import com.syrivan.server.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Adding friends from the device's contacts, signed in as ada. */
@RunWith(AndroidJUnit4::class)
class AddFromContactsTest : StandInServerTest() {

    /** The device's address book: Dora (a user on the stand-in) and Eve (not a user). */
    class AddressBook : ContentProvider() {
        /**
         * Each triple is contact id, display name and phone number; the id is what the phone query
         * passes as args[0].
         */
        private val people = listOf(Triple("1", "Dora Diaz", "+15555550106"), Triple("2", "Eve", "+15555550199"))
        override fun onCreate() = true
        /**
         * The contacts URI lists everyone with HAS_PHONE_NUMBER 1; any other URI is taken as the
         * phone lookup and returns the number of the contact whose id is args[0], so ["2"] gives
         * +15555550199.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            if (uri == Contacts.CONTENT_URI) MatrixCursor(arrayOf(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER))
                .apply { people.forEach { addRow(arrayOf(it.first, it.second, 1)) } }
            else MatrixCursor(arrayOf(Phone.NUMBER)).apply { people.filter { it.first == args!![0] }.forEach { addRow(arrayOf(it.third)) } }
        /**
         * Writes are not served: they return null or zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun contactsAreMatchedAndAUserIsAdded() {
        // Registering under "com.android.contacts" makes resolver queries for Contacts.CONTENT_URI
        // reach this provider.
        Robolectric.buildContentProvider(AddressBook::class.java).create("com.android.contacts")
        // The permission must be granted before launch, or the screen shows the denied layout
        // instead of reading contacts.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = launchAt(R.id.addFromContactsFragment)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Four rows are expected, with Dora at position 1 and Eve at position 3.
        waitFor { list.adapter!!.itemCount == 4 }
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        val dora = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Dora matched a user, so her subtitle is the username; Eve did not, so hers is her phone
        // number.
        assertEquals("@dora", dora.findViewById<TextView>(R.id.subtitle).text)
        assertEquals("+15555550199", list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.subtitle).text)
        dora.findViewById<TextView>(R.id.end_text).performClick()
        // StandInServer.sameId compares each stored friend id with 6, the id Dora is expected to
        // have.
        waitFor { server.friendIds(server.user(1)!!).any { StandInServer.sameId(it, 6) } }
    }

    @Test
    fun withoutAccessThePromptSaysWhyItAsks() {
        // No permission is granted here, so the screen falls back to its explanation.
        val activity = launchAt(R.id.addFromContactsFragment)
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.permission_denied_layout).visibility)
        assertEquals("Find friends in your contacts", activity.findViewById<TextView>(R.id.permissions_title).text)
        assertTrue(activity.findViewById<TextView>(R.id.permission_body).text.isNotBlank())
    }
}
