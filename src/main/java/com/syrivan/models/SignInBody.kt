/*
 * Carries the phone number and password sent when signing in.
 */
package com.syrivan.models

data class SignInBody(
    val lPhoneNumber: String,
    val lPassword: String,
)
