/*
 * Shows one transit from its navigation argument alone. Nothing is fetched and there is no view
 * model, so the screen holds exactly what the caller passed in.
 */
package com.syrivan.groupedupdate.transit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.syrivan.R
import com.syrivan.components.TransitDiagramView
import com.syrivan.viewarchitecture.BaseFragment

/** One transit in detail: its date, title, diagram (TransitDiagramView), reading and explanation. */
class TransitDetailedFragment : BaseFragment() {
    private val args: TransitDetailedFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_transit_detailed, container, false)
        val transit = args.displayableTransit
        view.findViewById<TextView>(R.id.text_transit_date).text = transit.friendlyDate
        view.findViewById<TextView>(R.id.text_transit_title).text = transit.title
        view.findViewById<TextView>(R.id.text_transit_body).text = transit.body
        view.findViewById<TextView>(R.id.text_transit_explanation).text = transit.explanation
        // The diagram draws from the transit assigned to its transit property, the same object
        // whose texts fill the views above.
        view.findViewById<TransitDiagramView>(R.id.transit_diagram).transit = transit
        return view
    }
}
