/*
 * Lists the device's contacts once READ_CONTACTS is held, which is checked on every resume. Each
 * distinct phone number is sent to matchContacts, and the result is kept as a map from number to
 * matched user. showContacts rebuilds the whole adapter list from contacts, matches and the ids
 * added during this fragment's life. It runs after a load succeeds, fails or completes, and after
 * each successful add. Rows report taps to onAction, which adds a friend or opens an SMS invite.
 * Every subscription shares one CompositeDisposable, which is cleared with the view.
 */
package com.syrivan.contacts

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.models.MatchedContact
import com.syrivan.utils.filterSuccess
import com.syrivan.utils.setVisible
import com.syrivan.viewarchitecture.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Reads the device's contacts (ContactsProvider), asks the server which numbers belong to users,
 * and lists those to add and the rest to invite by SMS. Without the contacts permission it shows
 * the permission prompt instead.
 */
class AddFromContactsFragment : BaseFragment() {
    private val disposables = CompositeDisposable()
    private val adapter = AddFromContactsAdapter(::onAction)
    /**
     * Written on the io scheduler inside flatMapMaybe and read on the main thread by showContacts.
     */
    private var contacts: List<Contact> = emptyList()
    /**
     * Keyed by the number string as the contact holds it. A contact is on the app only if one of
     * its numbers appears here exactly.
     */
    private var matches: Map<String, MatchedContact> = emptyMap()
    /**
     * User ids whose add request succeeded. They live only in memory, so a new fragment instance
     * shows those rows as Add again.
     */
    private val added = mutableSetOf<Long>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_from_contacts, container, false)
        view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AddFromContactsFragment.adapter
        }
        view.findViewById<View>(R.id.permission_button).setOnClickListener {
            // A grant is picked up by onResume, which runs again once the system prompt closes.
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 0)
        }
        return view
    }

    /**
     * Checking on every resume means a permission granted from the prompt or from settings loads
     * the list when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        requireView().findViewById<View>(R.id.permission_denied_layout).setVisible(!granted)
        if (granted) loadContacts()
    }

    /**
     * Each list that contactList emits replaces contacts and makes its own matchContacts call. If
     * the call yields no success value, the error or completion callback still renders the list,
     * with matches left as before.
     */
    private fun loadContacts() {
        ContactsProvider(requireContext()).contactList
            .subscribeOn(defaultSchedulers.io)
            .flatMapMaybe { found ->
                contacts = found
                // distinct sends a number shared by two contacts only once.
                defaultApi.matchContacts(found.flatMap { it.phoneNumbers }.distinct()).filterSuccess()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ matches = it; showContacts() }, { showContacts() }, { showContacts() })
            .addTo(disposables)
    }

    private fun showContacts() {
        // A contact is on the app if any one of its numbers matched. The rest, including contacts
        // with no number, go to others, and the invite section then drops those with no number.
        val (onApp, others) = contacts.partition { contact -> contact.phoneNumbers.any { it in matches } }
        adapter.items = listOf(AddFromContactsListItem.SectionTitle(getString(R.string.contacts_on_app_title))) +
            onApp.map { contact ->
                val match = contact.phoneNumbers.firstNotNullOf { matches[it] }
                // An id that already succeeded is drawn as Added, whose tap does nothing.
                val action = if (match.userId.value in added) ContactAction.Added else ContactAction.Add(match.userId)
                AddFromContactsListItem.DisplayableContact(contact.name, "@${match.username}", action)
            } +
            listOf(AddFromContactsListItem.SectionTitle(getString(R.string.contacts_invite_title))) +
            others.filter { it.phoneNumbers.isNotEmpty() }.map { contact ->
                AddFromContactsListItem.DisplayableContact(
                    contact.name, contact.phoneNumbers.first(), ContactAction.Invite(contact.phoneNumbers.first())
                )
            }
    }

    private fun onAction(action: ContactAction) {
        when (action) {
            is ContactAction.Add -> defaultApi.addFriend(action.id)
                .subscribeOn(defaultSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it.isSuccessful) { added += action.id.value; showContacts() } }, {})
                .addTo(disposables)
            is ContactAction.Invite -> startActivity(
                Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${action.number}"))
                    .putExtra("sms_body", getString(R.string.contacts_invite_message))
            )
            ContactAction.Added -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose leaves the CompositeDisposable usable, so a recreated view can
        // add subscriptions to it again.
        disposables.clear()
    }
}
