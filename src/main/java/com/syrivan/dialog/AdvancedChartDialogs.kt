package com.syrivan.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.syrivan.R
import com.syrivan.advanced.AdvancedChartBidFragment

/**
 * Shows the bid picker starting at [current]; it hands the picked value back to [target]'s
 * onActivityResult under [requestCode].
 */
@Suppress("DEPRECATION")
fun showACBidDialog(target: Fragment, current: Int, requestCode: RequestCode) {
    val picker = AdvancedChartBidFragment.newInstance(current)
    picker.setTargetFragment(target, requestCode.code)
    picker.show(target.parentFragmentManager, "ac_bid")
}

/** Asks whether to cancel the offer; [onConfirm] runs on yes, [onCancel] on no. */
fun showACCancelDialog(fragment: Fragment, onConfirm: () -> Unit, onCancel: () -> Unit) {
    AlertDialog.Builder(fragment.requireContext())
        .setMessage(R.string.ac_cancel_dialog_message)
        .setPositiveButton(R.string.ac_cancel_dialog_confirm) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.ac_cancel_dialog_keep) { _, _ -> onCancel() }
        .show()
}

/** Tells that the offer is cancelled; [onOk] runs when the dialog closes, by OK or by back. */
fun showACCancelConfirmedDialog(fragment: Fragment, onOk: () -> Unit) {
    AlertDialog.Builder(fragment.requireContext())
        .setMessage(R.string.ac_cancel_confirmed_message)
        .setPositiveButton(R.string.ac_cancel_confirmed_ok, null)
        .setOnDismissListener { onOk() }
        .show()
}
