/*
 * Wraps the signed download link of a user's profile photo.
 */
package com.syrivan.models

data class ProfilePhoto(val profilePhotoSignedDownloadLink: SignedS3Url)
