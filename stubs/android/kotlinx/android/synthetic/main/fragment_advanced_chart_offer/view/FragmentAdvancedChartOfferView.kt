// Stand-in for the view properties that the removed Kotlin Android Extensions plugin generated
// for layout fragment_advanced_chart_offer (View form): each finds its view by id below the
// view. Only the properties that the app uses.
package kotlinx.android.synthetic.main.fragment_advanced_chart_offer.view

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrivan.R

val View.text_cancel: TextView get() = ViewCompat.requireViewById<TextView>(this, R.id.text_cancel)
