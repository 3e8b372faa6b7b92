/*
 * Shows a list of CostarPlace items in a RecyclerView, inflating one row per place and handing
 * each row its place together with the selection callback supplied at construction.
 */
package com.syrivan.onboarding

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.syrivan.R
import com.syrivan.models.CostarPlace
import com.syrivan.utils.RefreshAdapter
import com.syrivan.utils.inflate

class LocationAdapter(
  private val onSelectListener: (CostarPlace) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
  // Setting a new list refreshes this adapter
  var listItems: List<CostarPlace> by RefreshAdapter(this)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = LocationItemViewHolder(
      parent.inflate(R.layout.adapter_location_item))

  /**
   * The cast holds because onCreateViewHolder only ever creates LocationItemViewHolder; adding a
   * second view type would require a type check here.
   */
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    (holder as LocationItemViewHolder).bind(listItems[position], onSelectListener)
  }

  /**
   * Reads the current list, so an empty list shows no rows.
   */
  override fun getItemCount() = listItems.size
}
