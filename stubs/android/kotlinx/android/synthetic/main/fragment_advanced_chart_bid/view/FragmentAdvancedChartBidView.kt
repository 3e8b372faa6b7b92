// Stand-in for the view properties that the removed Kotlin Android Extensions plugin generated
// for layout fragment_advanced_chart_bid (View form): each finds its view by id below the view.
// Only the properties that the app uses.
package kotlinx.android.synthetic.main.fragment_advanced_chart_bid.view

import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import androidx.core.view.ViewCompat
import com.syrivan.R

val View.bid_picker: NumberPicker get() = ViewCompat.requireViewById<NumberPicker>(this, R.id.bid_picker)

val View.button_done: Button get() = ViewCompat.requireViewById<Button>(this, R.id.button_done)
