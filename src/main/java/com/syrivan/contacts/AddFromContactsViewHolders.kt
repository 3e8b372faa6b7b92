package com.syrivan.contacts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R

/** A section title over a group of contacts. */
class AddFromContactsSectionTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: AddFromContactsListItem.SectionTitle) {
        itemView.findViewById<TextView>(R.id.title_text).text = item.title
    }
}

/** One contact: name, subtitle and its action (add, added or invite), which a tap hands on. */
class AddFromContactsContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: AddFromContactsListItem.DisplayableContact, clickListener: (ContactAction) -> Unit) {
        itemView.findViewById<TextView>(R.id.name).text = item.name
        itemView.findViewById<TextView>(R.id.subtitle).text = item.subtitleText
        itemView.findViewById<TextView>(R.id.end_text).apply {
            setText(when (item.contactAction) {
                is ContactAction.Add -> R.string.contacts_add
                ContactAction.Added -> R.string.contacts_added
                is ContactAction.Invite -> R.string.contacts_invite
            })
            setOnClickListener { clickListener(item.contactAction) }
        }
    }
}
