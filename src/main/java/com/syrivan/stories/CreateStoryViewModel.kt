/*
 * Builds the story-creation screen state by merging four private flows into one CreateStoryState
 * exposed as state: the daag text from the repository, the chosen image URI, the result of
 * fetching an upload URL, and the upload progress. load runs at construction and on retry. Until
 * it succeeds, the state is Empty, AlreadyUploaded or Error. After that, a missing image gives
 * Preview, or Empty when daag is blank, and a chosen image gives Review. doUpload proceeds only
 * once the upload URL is loaded, and sends the current daag with the bitmap.
 */
package com.syrivan.stories

import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrivan.analytics.Analytics
import com.syrivan.daag.DaagRepository
import com.syrivan.networking.AsyncFetch
import com.syrivan.utils.DispatcherSet
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class CreateStoryViewModel @Inject constructor(
    val daagRepository: DaagRepository,
    val dispatcherSet: DispatcherSet,
    val source: StorySource,
    val analytics: Analytics,
) : ViewModel() {

    val state: StateFlow<CreateStoryState> get() = _state
    private val _state = MutableStateFlow<CreateStoryState>(CreateStoryState.Empty)

    /**
     * Starts as "", so the state stays Empty rather than Preview until the repository emits a
     * non-empty value.
     */
    private val daag = MutableStateFlow("")
    /**
     * Uri.EMPTY means no image is chosen; the combine block and exitReview both depend on this
     * marker.
     */
    private val image = MutableStateFlow<Uri>(Uri.EMPTY)
    /**
     * Starts at Loading, so the combined state is Empty until load finishes.
     */
    private val uploadUrl = MutableStateFlow<UploadUrlState>(UploadUrlState.Loading)
    private val uploadState = MutableStateFlow<UploadStatus>(UploadStatus.Unstarted)

    var bitmap: Bitmap? = null

    init {
        load()
        viewModelScope.launch(dispatcherSet.IO) {
            daagRepository.daag.collect {
                daag.emit(it)
            }
        }
        viewModelScope.launch {
            // Every input is a StateFlow with an initial value, so combine emits at once and again
            // on any change; for example, Loaded, EMPTY and "abc" give Preview("abc").
            combine(daag, image, uploadUrl, uploadState) { daag, image, uploadUrl, uploadState ->
                when (uploadUrl) {
                    UploadUrlState.Loading -> CreateStoryState.Empty
                    UploadUrlState.AlreadyUploaded -> CreateStoryState.AlreadyUploaded
                    UploadUrlState.OtherError -> CreateStoryState.Error
                    is UploadUrlState.Loaded -> {
                        if (image == Uri.EMPTY) {
                            if (daag == "") {
                                CreateStoryState.Empty
                            } else {
                                CreateStoryState.Preview(daag)
                            }
                        } else {
                            // Each flag compares uploadState with a different status, so at most
                            // one is true, and Unstarted leaves all three false.
                            CreateStoryState.Review(
                                daag = daag,
                                image = image,
                                isPending = uploadState == UploadStatus.Loading,
                                showError = uploadState == UploadStatus.Failure,
                                done = uploadState == UploadStatus.Success,
                            )
                        }
                    }
                }
            }.collect {
                _state.emit(it)
            }
        }
    }

    fun onImage(imageUri: Uri) {
        viewModelScope.launch(dispatcherSet.IO) {
            image.emit(imageUri)
        }
    }

    private fun load() {
        viewModelScope.launch(dispatcherSet.IO) {
            // An ExpectedError holding AlreadyUploadedAStoryToday maps to AlreadyUploaded; every
            // other failure maps to OtherError.
            uploadUrl.emit(
                when (val result = source.getStoryUploadUrl()) {
                    is AsyncFetch.Failure.ExpectedError -> {
                        if (result.error is AlreadyUploadedAStoryToday) {
                            UploadUrlState.AlreadyUploaded
                        } else {
                            UploadUrlState.OtherError
                        }
                    }

                    is AsyncFetch.Failure.NetworkIsDown,
                    is AsyncFetch.Failure.UnexpectedError -> {
                        UploadUrlState.OtherError
                    }

                    is AsyncFetch.Success -> {
                        UploadUrlState.Loaded(result.value)
                    }
                },
            )
        }
    }

    fun retry() {
        // uploadUrl is not reset to Loading first, so the previous Error or AlreadyUploaded state
        // stays until the new result arrives.
        load()
    }

    fun onCameraError(imageCaptureException: ImageCaptureException) {
        // Camera failures are only logged; the screen state is left unchanged.
        analytics.logUnexpectedError(imageCaptureException)
    }

    fun exitReview() {
        viewModelScope.launch {
            // Clearing the image falls back to Preview or Empty. uploadState is reset, so the
            // next Review starts without the last upload outcome.
            image.emit(Uri.EMPTY)
            uploadState.emit(UploadStatus.Unstarted)
        }
    }

    fun doUpload(bitmap: Bitmap) {
        this.bitmap = bitmap
        // Read once here; if the URL is not Loaded, the call returns without touching uploadState.
        val upload = uploadUrl.value
        if (upload is UploadUrlState.Loaded) {
            viewModelScope.launch(dispatcherSet.IO) {
                // Set before the network call, so Review reports isPending for the whole upload.
                uploadState.emit(UploadStatus.Loading)
                // daag.value is read at this moment, so later daag emissions do not change this
                // upload.
                when (val result = source.uploadPhoto(bitmap, daag.value, upload.uploadInfo.uploadUrl, upload.uploadInfo.postFields, upload.uploadInfo.mediaId)) {
                    is AsyncFetch.Failure -> {
                        uploadState.emit(UploadStatus.Failure)
                    }
                    is AsyncFetch.Success -> {
                        uploadState.emit(UploadStatus.Success)
                    }
                    else -> { /* no op */ }
                }
            }
        }
    }

    suspend fun doFakeUpload(onFinish: suspend (success: Boolean) -> Unit) {
        delay(2000)

        onFinish(true)
    }
}
