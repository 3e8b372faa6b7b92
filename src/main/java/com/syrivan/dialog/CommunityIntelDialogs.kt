package com.syrivan.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.syrivan.R
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.models.AstroSign
import com.syrivan.models.CommunityIntelAnswerPayload
import com.syrivan.models.CommunityIntelQuestionPayload
import com.syrivan.models.IntelQuestionId
import com.syrivan.utils.filterSuccess
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Asks the user for an answer to a community question and posts it. The fragment hears the
 * outcome through onActivityResult: RESULT_OK once the answer is stored, RESULT_CANCELED when the
 * post fails; backing out reports nothing.
 */
fun showCommunityIntelQuestionDialog(
    fragment: Fragment,
    question: String,
    sign: AstroSign,
    questionId: IntelQuestionId,
    requestCode: RequestCode
) {
    val input = EditText(fragment.requireContext())
    AlertDialog.Builder(fragment.requireContext())
        .setTitle(question)
        .setMessage(sign.name)
        .setView(input)
        .setPositiveButton(R.string.ci_dialog_send) { _, _ ->
            defaultApi.postCommunityIntelAnswer(CommunityIntelAnswerPayload(input.text.toString(), questionId))
                .subscribeOn(defaultSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val result = if (response.isSuccessful) Activity.RESULT_OK else Activity.RESULT_CANCELED
                    fragment.onActivityResult(requestCode.code, result, null)
                }, { fragment.onActivityResult(requestCode.code, Activity.RESULT_CANCELED, null) })
        }
        .setNegativeButton(R.string.ci_dialog_cancel, null)
        .show()
}

/** Asks the user for a new question about the sign and posts it. */
fun showCommunityIntelSignDialog(fragment: Fragment, sign: AstroSign) {
    val input = EditText(fragment.requireContext())
    AlertDialog.Builder(fragment.requireContext())
        .setTitle(sign.name)
        .setView(input)
        .setPositiveButton(R.string.ci_dialog_send) { _, _ ->
            defaultApi.postCommunityIntelQuestion(CommunityIntelQuestionPayload(input.text.toString(), sign))
                .filterSuccess()
                .toSingle()
                .subscribeOn(defaultSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    fragment.view?.let { view ->
                        Snackbar.make(view, R.string.ci_question_not_sent, Snackbar.LENGTH_SHORT).show()
                    }
                })
        }
        .setNegativeButton(R.string.ci_dialog_cancel, null)
        .show()
}

/** Shows a short snackbar above the anchor view. */
fun showSnackbarAnchored(view: View, text: String, anchor: View) {
    Snackbar.make(view, text, Snackbar.LENGTH_SHORT).setAnchorView(anchor).show()
}
