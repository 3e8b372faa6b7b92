package com.syrivan.viewarchitecture

import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base class for the app's bottom sheets. Its dialog is a BottomSheetDialog; subclasses override
 * getTheme, onCancel and onActivityResult as a DialogFragment does.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Observes [liveData] with the view lifecycle owner, passing every value to [observer]. Unlike
     * BaseFragment.observe, null values are passed on too: a sheet uses null for "nothing there".
     */
    fun <R> observe(liveData: LiveData<R>, observer: (R) -> Unit) {
        liveData.observe(viewLifecycleOwner) { observer(it) }
    }
}
