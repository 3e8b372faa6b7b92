/*
 * Groups a user's profile photo, main signs and name-with-birthday, each of which may be null.
 */
package com.syrivan.yearahead

import com.syrivan.models.MainSigns
import com.syrivan.models.ProfilePhoto

data class UserInfo(
    val profilePhoto: ProfilePhoto?,
    val mainSigns: MainSigns?,
    val nameAndBirthday: NameAndBirthday?
)
