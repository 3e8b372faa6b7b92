package com.syrivan.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RadioButton
import com.syrivan.databinding.ComponentUpdatesCalendarViewBinding
import com.syrivan.defaultConfig
import com.syrivan.defaultDateProvider

/**
 * The five-day strip of the updates (component_updates_calendar_view): the days that
 * UpdatesCalendarViewPresenter gives, today in the middle and chosen at first. Tapping a day
 * chooses it and hands it to [onDaySelected].
 */
class UpdatesCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ComponentUpdatesCalendarViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val numbers = listOf(
        binding.firstDateNumber, binding.secondDateNumber, binding.thirdDateNumber,
        binding.fourthDateNumber, binding.fifthDateNumber
    )

    var onDaySelected: ((UpdatesCalendarViewPresenter.Day) -> Unit)? = null

    init {
        val days = UpdatesCalendarViewPresenter(defaultDateProvider, defaultConfig).getDays()
        val labels = listOf(binding.firstDate, binding.secondDate, binding.thirdDate, binding.fourthDate, binding.fifthDate)
        listOf(days.firstDay, days.secondDay, days.thirdDay, days.fourthDay, days.fifthDay)
            .forEachIndexed { index, day ->
                labels[index].text = day.dayOfWeekText
                numbers[index].text = day.dayNumber
                numbers[index].setOnClickListener {
                    select(numbers[index])
                    onDaySelected?.invoke(day)
                }
            }
        select(binding.thirdDateNumber)
    }

    /** The day numbers are not in one RadioGroup, so choosing one clears the others here. */
    private fun select(chosen: RadioButton) = numbers.forEach { it.isChecked = it == chosen }
}
