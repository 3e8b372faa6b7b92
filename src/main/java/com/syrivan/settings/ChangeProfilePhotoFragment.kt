/*
 * A bottom sheet for changing the profile photo, either by picking an image from the gallery or by
 * removing the current photo. Both buttons build an Rx chain and hand it to finishWith. finishWith
 * runs the chain on the io scheduler and, on the main thread, stores the resulting photo, or an
 * empty Optional after a removal, in preferences. It then asks the root activity's view model to
 * refresh home and closes the sheet. All subscriptions go into one CompositeDisposable, which
 * onDestroy disposes.
 */
package com.syrivan.settings

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.syrivan.R
import com.syrivan.databinding.DialogProfilePhotoBinding
import com.syrivan.defaultApi
import com.syrivan.defaultPreferences
import com.syrivan.defaultSchedulers
import com.syrivan.models.ProfilePhoto
import com.syrivan.models.ProfilePhotoOriginalSource
import com.syrivan.root.RootActivity
import com.syrivan.utils.Optional
import com.syrivan.utils.filterSuccess
import com.syrivan.utils.setVisible
import com.syrivan.utils.toOptional
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The profile photo sheet: a photo from the gallery is uploaded to the address the server signs
 * for it and becomes the user's photo; remove deletes the current one. Either way the stored photo
 * follows the server's.
 */
class ChangeProfilePhotoFragment : BottomSheetDialogFragment() {

    private val disposables = CompositeDisposable()

    /**
     * The picker is registered when the fragment is constructed, because the Activity Result API
     * requires registration before the fragment is created. A null uri (picker cancelled) does
     * nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::upload) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogProfilePhotoBinding.inflate(inflater, container, false)
        binding.buttonGallery.setOnClickListener { pickImage.launch("image/*") }
        // Remove is shown only when a photo URL is stored. This is checked once, when the view is
        // created.
        binding.buttonRemove.setVisible(defaultPreferences.userProfilePhotoUrlPreference.get().toNullable() != null)
        binding.buttonRemove.setOnClickListener {
            // A successful delete becomes an empty Optional, so finishWith clears the stored photo
            // URL.
            finishWith(defaultApi.deleteProfilePhoto().filterSuccess().map { Optional<ProfilePhoto>(null) })
        }
        binding.buttonCancel.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun upload(image: Uri) {
        // The whole image is read into memory. If the stream cannot be opened, the method returns
        // without any message and the sheet stays open.
        val bytes = requireContext().contentResolver.openInputStream(image)?.use { it.readBytes() } ?: return
        // Three calls run in order. The first registers a gallery upload and gets a signed URL,
        // the second PUTs the bytes there as image/jpeg, and the third fetches the user's new
        // photo URL, which becomes the stored value.
        finishWith(
            defaultApi.putProfilePhoto(ProfilePhotoOriginalSource.gallery).filterSuccess()
                .flatMap { upload -> defaultApi.uploadImagePreSignedS3Url(upload.signedS3Url, bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())).filterSuccess() }
                .flatMap { defaultApi.getProfilePhotoUrl().filterSuccess() }
                .map { photo -> photo.toOptional() }
        )
    }

    /** Stores the photo [change] ends with and closes; a change that fails says so and stays. */
    private fun finishWith(change: Maybe<Optional<ProfilePhoto>>) {
        disposables.add(
            change.subscribeOn(defaultSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ photo ->
                    defaultPreferences.userProfilePhotoUrlPreference.set(photo)
                    (requireActivity() as RootActivity).viewModel.refreshHome()
                    // The sheet closes only after the photo is stored and the refresh has been
                    // requested.
                    dismiss()
                }, {
                    // This is the error handler: the sheet stays open so the user can try again.
                    Toast.makeText(requireContext(), R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show()
                }, {
                    // This runs when the Maybe completes with no value, so a change that ends
                    // empty shows the same message as an error.
                    Toast.makeText(requireContext(), R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show()
                })
        )
    }
}
