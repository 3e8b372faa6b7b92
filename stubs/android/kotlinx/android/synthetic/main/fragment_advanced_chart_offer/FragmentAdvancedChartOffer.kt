// Stand-in for the view properties that the removed Kotlin Android Extensions plugin generated
// for layout fragment_advanced_chart_offer (Fragment form): each finds its view by id in the
// fragment's view. Only the properties that the app uses.
package kotlinx.android.synthetic.main.fragment_advanced_chart_offer

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import com.syrivan.R

val Fragment.offerText: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.offerText)

val Fragment.button_submit: Button get() = ViewCompat.requireViewById<Button>(requireView(), R.id.button_submit)

val Fragment.text_cancel: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.text_cancel)

val Fragment.description_1_title: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.description_1_title)

val Fragment.description_2: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.description_2)
