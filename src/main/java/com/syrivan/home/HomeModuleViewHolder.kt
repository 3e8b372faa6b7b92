package com.syrivan.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.models.TimelineModule

/** Holds a timeline module card of the home list. */
class HomeModuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** The module that a [HomeListItem.Module] shows. */
    data class ModuleInfo(val module: TimelineModule)
}
