/*
 * Shows a bottom sheet with a wheel for choosing a bid index from 0 to 20, labelled by the
 * ac_bid_amounts string array. The chosen index is kept in currentValue and updated on every wheel
 * change. Tapping Done sends the index and its label to the target fragment through
 * onActivityResult, then dismisses the sheet. Once the activity exists, the sheet is locked open.
 */
package com.syrivan.advanced

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import com.syrivan.R
import com.syrivan.viewarchitecture.BaseBottomSheetFragment
import com.syrivan.viewarchitecture.argument
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.fragment_advanced_chart_bid.view.*

class AdvancedChartBidFragment : BaseBottomSheetFragment() {

    private var currentValue: Int by argument()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_advanced_chart_bid, container, false)
        view.bid_picker.setWrapSelectorWheel(false)
        view.bid_picker.displayedValues = view.resources.getStringArray(R.array.ac_bid_amounts)
        view.bid_picker.minValue = 0
        view.bid_picker.maxValue = 20
        view.bid_picker.value = currentValue
        view.bid_picker.setOnValueChangedListener { _, _, newVal ->
            currentValue = newVal
        }
        view.button_done.setOnClickListener {
            val intent = Intent()
            intent.putExtra("value", currentValue)
            // The label is found by index because minValue is 0, so value 3 gives the fourth
            // string.
            intent.putExtra("display", view.bid_picker.displayedValues[currentValue])
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // BottomSheetBehavior is attached to the sheet's container, not to this fragment's own
        // view.
        val parent = requireView().parent as View
        BottomSheetBehavior.from(parent).run {
            isDraggable = false
            isHideable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        /**
         * The default of 0 selects the first label.
         */
        fun newInstance(currentValue: Int = 0) = AdvancedChartBidFragment().apply {
            this.currentValue = currentValue
        }
    }
}
