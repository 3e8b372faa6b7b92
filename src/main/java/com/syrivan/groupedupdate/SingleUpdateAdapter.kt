/*
 * Turns a list of SingleUpdateListItem rows into views. Each row's viewType picks its layout, and
 * onBindViewHolder fills that layout's views by id from the item's update or transit. Only transit
 * rows get a click listener, which hands their DisplayableTransit to transitClicked. The owner
 * replaces the rows by assigning listItems.
 */
package com.syrivan.groupedupdate

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.groupedupdate.transit.DisplayableTransit
import com.syrivan.utils.RefreshAdapter
import com.syrivan.utils.inflate

/** The update row (cutout, title, reading) and one row per transit, which a tap opens. */
class SingleUpdateAdapter(
    private val transitClicked: (DisplayableTransit) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listItems: List<SingleUpdateListItem> by RefreshAdapter(this)

    override fun getItemViewType(position: Int) = listItems[position].viewType

    override fun getItemCount() = listItems.size

    /**
     * The UpdateItem view type gets the update layout and every other type gets the transit
     * layout. The anonymous holder caches no views, so each bind looks them up by id again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            parent.inflate(
                if (viewType == SingleUpdateListItem.UpdateItem.viewType) R.layout.adapter_single_update_update
                else R.layout.adapter_single_update_transit
            )
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = listItems[position]) {
            is SingleUpdateListItem.UpdateItem -> {
                view.findViewById<ImageView>(R.id.image_cutout).setImageResource(item.cutoutResource)
                view.findViewById<TextView>(R.id.text_update_title).text = item.displayableGroupUpdate.title
                view.findViewById<TextView>(R.id.text_update_body).text = item.displayableGroupUpdate.body
            }
            is SingleUpdateListItem.TransitItem -> {
                view.findViewById<TextView>(R.id.text_transit_title).text = item.displayableTransit.title
                view.findViewById<TextView>(R.id.text_transit_date).text = item.displayableTransit.friendlyDate
                // The listener is set again on every bind, so a recycled row opens the transit it
                // shows now, not the one it showed before.
                view.setOnClickListener { transitClicked(item.displayableTransit) }
            }
        }
    }
}
