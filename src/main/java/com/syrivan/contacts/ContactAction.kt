/*
 * What tapping a contact row does: add a user, already added, or invite.
 */
package com.syrivan.contacts

import com.syrivan.models.UserId

sealed class ContactAction {
  data class Add(val id: UserId) : ContactAction()
  object Added : ContactAction()
  data class Invite(val number: String) : ContactAction()
}
