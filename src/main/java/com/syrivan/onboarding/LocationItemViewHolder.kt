package com.syrivan.onboarding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.databinding.AdapterLocationItemBinding
import com.syrivan.models.CostarPlace

/** A row of the location search: the place's name; a tap picks it. */
class LocationItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = AdapterLocationItemBinding.bind(view)

    fun bind(place: CostarPlace, onSelect: (CostarPlace) -> Unit) {
        binding.root.text = place.name
        binding.root.setOnClickListener { onSelect(place) }
    }
}
