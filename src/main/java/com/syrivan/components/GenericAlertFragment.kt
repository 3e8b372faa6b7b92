/*
 * A dialog that builds its content from a GenericAlertData read from its arguments and reports
 * which of its four buttons was tapped. Callers create it through newInstance, which stores the
 * data under a fixed key; building it any other way makes onCreateView throw. Each button
 * dismisses the dialog and then emits on a PublishSubject, which is exposed as a read-only
 * Observable. A subscriber only receives a tap if it subscribed before the tap happened.
 */
package com.syrivan.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.syrivan.databinding.ComponentGenericAlertBinding
import com.syrivan.utils.setVisible
import com.syrivan.utils.underline
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.Unit

class GenericAlertFragment: DialogFragment() {
    /**
     * A PublishSubject sends events only to current subscribers and keeps no past clicks.
     */
    private val primaryClicksSubject = PublishSubject.create<Unit>()
    private val secondPrimaryClicksSubject = PublishSubject.create<Unit>()
    private val textButtonClicksSubject = PublishSubject.create<Unit>()
    private val secondaryButtonClicksSubject = PublishSubject.create<Unit>()

    /**
     * hide() exposes the stream so that callers cannot cast it back to the subject and push events
     * into it.
     */
    val primaryClicks: Observable<Unit> = primaryClicksSubject.hide()
    val secondPrimaryClicks: Observable<Unit> = secondPrimaryClicksSubject.hide()
    val secondaryClicks: Observable<Unit> = secondaryButtonClicksSubject.hide()
    val textButtonClicks: Observable<Unit> = textButtonClicksSubject.hide()

    /**
     * This is public so callers can add their subscriptions here. clear() disposes those
     * subscriptions but leaves the container usable for the next view.
     */
    val viewDisposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): LinearLayout {
        val binding = ComponentGenericAlertBinding.inflate(inflater, container, false)

        // This throws if the arguments are missing or hold no parcel under ALERT_DATA.
        val alertData: GenericAlertData = (arguments?.getParcelable(ALERT_DATA)
            ?: throw IllegalArgumentException("Expected ${GenericAlertData::class} to be passed in as arguments"))

        binding.apply {
            title.text = alertData.title
            title.setVisible(alertData.title != null)
            subtitle.text = alertData.subtitle
            subtitle.setVisible(alertData.subtitle != null)
            // The spacer shows only when both texts exist. For example, with a title and no
            // subtitle it stays hidden.
            titleSubtitleSpace.setVisible(alertData.subtitle != null && alertData.title != null)

            primaryButton.text = alertData.primaryButtonText
            primaryButton.setVisible(alertData.primaryButtonText != null)
            secondPrimaryButton.text = alertData.secondPrimaryButtonText
            secondPrimaryButton.setVisible(alertData.secondPrimaryButtonText != null)
            textButton.text = alertData.textButtonText
            // The underline is applied even when the button ends up hidden.
            textButton.underline()
            textButton.setVisible(alertData.textButtonText != null)
            secondaryButton.text = alertData.secondaryButtonText
            secondaryButton.setVisible(alertData.secondaryButtonText != null)

            primaryButton.setOnClickListener {
                // The dialog is dismissed before the event is emitted on each of the four buttons.
                dismiss()
                primaryClicksSubject.onNext(Unit)
            }
            secondPrimaryButton.setOnClickListener {
                dismiss()
                secondPrimaryClicksSubject.onNext(Unit)
            }
            textButton.setOnClickListener {
                dismiss()
                textButtonClicksSubject.onNext(Unit)
            }
            secondaryButton.setOnClickListener {
                dismiss()
                secondaryButtonClicksSubject.onNext(Unit)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
    }

    companion object {
        private const val ALERT_DATA = "alertData"

        /**
         * Passing the data through the arguments Bundle lets it survive when the system recreates
         * the fragment, because a recreated fragment gets its arguments back.
         */
        fun newInstance(data: GenericAlertData): GenericAlertFragment {
            val fragment = GenericAlertFragment()
            val bundle = Bundle()
            bundle.putParcelable(ALERT_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }

}
