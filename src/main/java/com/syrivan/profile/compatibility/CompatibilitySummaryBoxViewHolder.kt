/*
 * Fills a recycled summary box from a CompatibilityListItem.Summary. The result value picks the
 * face image and the container background, then the container is cleared and rebuilt with one
 * inflated row per summary item. A Negative result also switches each row's icon and text to the
 * light colour, so they read on the dark background. Clicking a row passes that item's
 * indexToScrollTo back through the listener the caller supplies.
 */
package com.syrivan.profile.compatibility

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.syrivan.R
import com.syrivan.components.RepeatingLineDrawable
import com.syrivan.databinding.AdapterCompatibilitySummaryBoxBinding
import com.syrivan.databinding.ComponentCompatibilityResultBinding
import com.syrivan.models.CompatibilityResult

class CompatibilitySummaryBoxViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    fun bind(
        summary: CompatibilityListItem.Summary,
        summaryItemClickedListener: (Int) -> Unit
    ) {
        // The binding is created fresh on each bind from itemView rather than stored on the
        // holder.
        val binding = AdapterCompatibilitySummaryBoxBinding.bind(itemView)
        // It is assigned once inside the with block and read after it, so the value carries out to
        // the row builder.
        val isNegative: Boolean

        with(summary.result) {
            isNegative = this == CompatibilityResult.Negative
            // Because this when produces a value, it must cover every result; a new result kind
            // needs its own image branch here.
            val imageResource = when (this) {
                CompatibilityResult.Positive -> R.drawable.face_smile
                CompatibilityResult.Neutral -> R.drawable.face_neutral
                CompatibilityResult.Negative -> R.drawable.face_frown
            }

            when (summary.result) {
                CompatibilityResult.Positive -> binding.resultContainer.background = ContextCompat.getDrawable(binding.root.context, R.drawable.black_outlined_background)

                CompatibilityResult.Neutral -> {
                    val bgColor = ContextCompat.getColor(binding.root.context, R.color.offWhite)
                    val lineDrawable = RepeatingLineDrawable(binding.root.context)
                    // Layers draw in array order: the solid off-white fill, then the repeating
                    // lines, then the outline on top.
                    binding.resultContainer.background = LayerDrawable(
                        arrayOf(
                            ColorDrawable(bgColor),
                            lineDrawable,
                            ContextCompat.getDrawable(binding.root.context, R.drawable.black_outlined_no_solid_background)
                        )
                    )
                }

                // A Negative result gets a plain dark fill; its rows are recoloured light further
                // down.
                CompatibilityResult.Negative -> binding.resultContainer.setBackgroundResource(R.color.offBlack)
            }

            binding.feelingImage.setImageResource(imageResource)
        }

        // Rows from a previously bound item would otherwise stay in the reused container, and the
        // new rows would be added after them.
        binding.resultContainer.removeAllViews()

        val compatibilityResultViews = buildCompatibilityResultViews(
            items = summary.items,
            isNegative = isNegative,
            summaryItemClickedListener = summaryItemClickedListener
        )

        compatibilityResultViews.forEach {
            binding.resultContainer.addView(it)
        }
    }

    private fun buildCompatibilityResultViews(
        items: List<CompatibilitySummaryItem>,
        isNegative: Boolean,
        summaryItemClickedListener: (Int) -> Unit
    ): List<LinearLayout> {
        val binding = AdapterCompatibilitySummaryBoxBinding.bind(itemView)
        // Each row is inflated with the container as parent for layout params but not attached, so
        // bind adds it afterwards.
        return items.map { item ->
            ComponentCompatibilityResultBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.resultContainer,
                false
            ).run {
                planetImage.setImageResource(item.planetImageResource)
                title.setText(item.meaning)
                body.setText(item.planetText)

                root.setOnClickListener {
                    summaryItemClickedListener.invoke(item.indexToScrollTo)
                }

                // No colour reset is needed for other results, because each bind inflates new rows
                // with the layout's default colours.
                if (isNegative) {
                    val whiteColor = ContextCompat.getColor(itemView.context, R.color.offWhite)
                    planetImage.setColorFilter(whiteColor)
                    title.setTextColor(whiteColor)
                    body.setTextColor(whiteColor)
                }

                // The row's root view is returned, and the bind step adds it to the result
                // container.
                root
            }
        }
    }
}
