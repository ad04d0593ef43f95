package com.peltefen.rvts.ui.screens.acc

import android.graphics.drawable.Drawable
import android.view.View
import com.example.rvts.databinding.CalendarHeaderBinding
import com.kizitonwose.calendar.view.ViewContainer
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * Helpers of the chart date-range calendar (AccountSensorChartCalendarFragment).
 */
object CalendarUtils {

    /**
     * A start alone is a one-day selection; the end, when set, is after the start.
     */
    data class DateSelection(val startDate: LocalDate? = null, val endDate: LocalDate? = null)

    object ContinuousSelectionHelper {
        /**
         * First tap sets the start; a later date then sets the end, an earlier one moves the start,
         * the start itself clears it. With a whole range chosen, a tap starts a new one.
         */
        fun getSelection(clickedDate: LocalDate, dateSelection: DateSelection): DateSelection {
            val (start, end) = dateSelection
            return when {
                start == null || end != null -> DateSelection(startDate = clickedDate)
                clickedDate == start -> DateSelection()
                clickedDate < start -> DateSelection(startDate = clickedDate)
                else -> DateSelection(start, clickedDate)
            }
        }

        /**
         * An in-date (previous month's day shown before the 1st) carries the band when the range
         * covers it and goes on into the shown month.
         */
        fun isInDateBetweenSelection(inDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean =
            startDate <= inDate && endDate > YearMonth.from(inDate).atEndOfMonth()

        /**
         * An out-date (next month's day shown after the last) carries the band when the range
         * covers it and comes from the shown month.
         */
        fun isOutDateBetweenSelection(outDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean =
            startDate < outDate.withDayOfMonth(1) && endDate >= outDate
    }

    class MonthViewContainer(view: View) : ViewContainer(view) {
        val textView = CalendarHeaderBinding.bind(view).exFourHeaderText
    }

    /** E.g. "Март 2024" in a Russian locale. */
    fun displayText(yearMonth: YearMonth): String =
        yearMonth.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
            .replaceFirstChar { it.titlecase(Locale.getDefault()) } + " " + yearMonth.year

    /** Shows the view with the given background (the day binder hides the views first). */
    fun View.applyBackground(drawable: Drawable) {
        visibility = View.VISIBLE
        background = drawable
    }
}
