package com.syrivan.friends

/** What kind of person a friend record is: an app user, or someone added by hand. */
enum class UserType { AppUser, ManualAdd }
