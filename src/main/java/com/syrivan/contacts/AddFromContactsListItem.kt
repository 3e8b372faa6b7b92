/*
 * Defines the two kinds of row the contacts adapter shows, each tagged with a fixed view type
 * number.
 */
package com.syrivan.contacts

import com.syrivan.utils.ViewTypeable

sealed class AddFromContactsListItem : ViewTypeable {

  data class SectionTitle(
          val title: String
  ) : AddFromContactsListItem(), ViewTypeable {
    /**
     * The companion exposes the type number without an instance, so the adapter's when branches
     * can match on it.
     */
    companion object : ViewTypeable {
      override val viewType: Int = 0
    }
    /**
     * Reads the companion value, so every SectionTitle reports 0.
     */
    override val viewType: Int get() = SectionTitle.viewType
  }

  data class DisplayableContact(
          val name: String,
          val subtitleText: String,
          val contactAction: ContactAction
  ) : AddFromContactsListItem(), ViewTypeable {
    companion object : ViewTypeable {
      override val viewType: Int = 1
    }
    override val viewType: Int get() = DisplayableContact.viewType
  }

}
