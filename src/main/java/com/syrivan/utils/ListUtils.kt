package com.syrivan.utils

import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A list item that names the view type its adapter shows it with. */
interface ViewTypeable {
    val viewType: Int
}

/** Which side of a row a cutout image sits on. */
enum class CutoutPosition { Start, End }

/**
 * A list property of an adapter that refreshes the adapter whenever it is set. It starts empty.
 */
class RefreshAdapter<T>(private val adapter: RecyclerView.Adapter<*>) : ReadWriteProperty<Any?, List<T>> {
    private var items: List<T> = emptyList()

    override fun getValue(thisRef: Any?, property: KProperty<*>): List<T> = items

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<T>) {
        items = value
        adapter.notifyDataSetChanged()
    }
}
