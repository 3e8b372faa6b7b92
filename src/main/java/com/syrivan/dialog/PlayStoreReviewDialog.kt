package com.syrivan.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.syrivan.R
import com.syrivan.viewarchitecture.BaseActivity

/**
 * Asks the user to rate the app in the store. "Rate" opens the app's store page; with no store on
 * the device the dialog just closes.
 */
fun showPlayStoreReviewDialog(activity: BaseActivity) {
    AlertDialog.Builder(activity)
        .setTitle(R.string.play_store_review_title)
        .setMessage(R.string.play_store_review_message)
        .setPositiveButton(R.string.play_store_review_rate) { _, _ ->
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
            } catch (e: ActivityNotFoundException) {
                // No store here: nothing to open.
            }
        }
        .setNegativeButton(R.string.play_store_review_not_now, null)
        .show()
}
