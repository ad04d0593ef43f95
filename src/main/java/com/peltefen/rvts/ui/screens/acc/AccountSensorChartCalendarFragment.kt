/*
 * Shows a calendar in a dialog where the user picks a single day or a date range, then hands the
 * choice to the activity-scoped AccountViewModel as epoch seconds. onCreateView inflates the
 * layout, labels the weekday legend, installs the day and month-header binders and sets up the
 * calendar around the current month. Tapping a day of the shown month replaces `selection` through
 * CalendarUtils.ContinuousSelectionHelper, rebinds every day and refreshes the start and end
 * summary texts. The day binder reads `selection` on each bind to choose the single, start, end or
 * middle background.
 */
package com.peltefen.rvts.ui.screens.acc

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import com.example.rvts.R
import com.example.rvts.databinding.CalendarDayBinding
import com.example.rvts.databinding.FragmentAccountSensorChartCalendarBinding
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.peltefen.rvts.ui.screens.acc.CalendarUtils.applyBackground
import dagger.hilt.android.AndroidEntryPoint
import java.time.DayOfWeek
import java.time.ZoneId
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@AndroidEntryPoint
class AccountSensorChartCalendarFragment : Hilt_AccountSensorChartCalendarFragment() {

    private var _binding: FragmentAccountSensorChartCalendarBinding? = null // for the class
    /**
     * Throws if read before onCreateView has set _binding.
     */
    internal val binding get() = _binding!! // to provide access to the view

    private val viewModel: AccountViewModel by activityViewModels()

    /**
     * Destructured as (start, end): a null start means nothing is chosen, and a start with a null
     * end means one day.
     */
    var selection = CalendarUtils.DateSelection() // for date selection

    override fun onStart() {
        super.onStart()

        // Xác định kích thước màn hình
        val displayMetrics = requireActivity().resources.displayMetrics
        // Raw pixel sizes, so the margins below are pixels, not dp: a 1080 x 2340 screen gives a
        // 1016 x 2212 dialog window.
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        // Cập nhật kích thước dialog
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.background_dialog)
            setLayout(width - 64, height - 128)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountSensorChartCalendarBinding.inflate(inflater, container , false)

        binding.closeSensorChartIv.setOnClickListener {
            dismiss()
        }

        // Ordered Monday to Sunday to match the DayOfWeek.MONDAY start passed to setup below.
        val daysOfWeek = arrayListOf(
            resources.getString(R.string.monday),
            resources.getString(R.string.tuesday),
            resources.getString(R.string.wednesday),
            resources.getString(R.string.thursday),
            resources.getString(R.string.friday),
            resources.getString(R.string.saturday),
            resources.getString(R.string.sunday))

        // layout legendLayout
        val legendLayout = binding.legendLayout.root
        // Lặp qua tất cả các TextView trong legendLayout
        legendLayout.children.forEachIndexed { index, view ->
            (view as TextView).apply {
                text = daysOfWeek[index]
                setTextSize(TypedValue.COMPLEX_UNIT_SP,15F) // Đặt kích thước mới cho văn bản
                setTextColor(ResourcesCompat.getColor(resources, R.color.light_text_color, null))
            }
        }

        // Binders are installed before the calendar is set up and scrolled.
        configureBinders()

        val currentMonth = YearMonth.now()
        // The calendar covers 25 months, twelve either side of the current month. Its weeks start
        // on Monday, as the legend does.
        binding.exFourCalendar.setup(
            currentMonth.minusMonths(12),
            currentMonth.plusMonths(12),
            DayOfWeek.MONDAY)
        binding.exFourCalendar.scrollToMonth(currentMonth)

        binding.exFourSaveButton.setOnClickListener {
            // Nothing is submitted while start is null, but the dialog still closes.
            val (start, end) = selection
            if (start != null) {
                // Both ends are midnight in the device's zone, so the end value marks the start of
                // the last chosen day, not its close.
                val submittedStart = start.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
                // Stays null for a one-day selection and is passed on as null.
                val submittedEnd = end?.atStartOfDay(ZoneId.systemDefault())?.toEpochSecond()
                viewModel.submittedChartsTimeInterval(submittedStart, submittedEnd)
            }
            dismiss()
        }

        bindSummaryViews()

        return binding.root
    }

    /**
     * Gives short weekday, day number and short month name, e.g. "Mon 3 Jun", in the default
     * locale.
     */
    private val headerDateFormatter = DateTimeFormatter.ofPattern("EEE d MMM") // for formatting the date
    internal fun bindSummaryViews() {
        // An unset date clears its label to an empty string.
        binding.exFourStartDateText.text = selection.startDate?.format(headerDateFormatter) ?: ""
        binding.exFourEndDateText.text = selection.endDate?.format(headerDateFormatter) ?: ""
    }

    inner class DayViewContainer(view: View) : ViewContainer(view) { // for the day view container
        /**
         * Set by the day binder on every bind, which happens before the view can receive a click.
         */
        lateinit var day: CalendarDay // Will be set when this container is bound.

        val binding : CalendarDayBinding // for the day binding
        init {
            this.binding = CalendarDayBinding.bind(view)
            view.setOnClickListener {
                // Only days of the displayed month can be selected, and taps on padding days from
                // neighbouring months do nothing.
                if (day.position == DayPosition.MonthDate) {
                    selection = CalendarUtils.ContinuousSelectionHelper.getSelection(clickedDate = day.date, dateSelection = selection)
                    // The whole calendar is rebound because a new selection can change the
                    // backgrounds of many days, not just the tapped one.
                    this@AccountSensorChartCalendarFragment.binding.exFourCalendar.notifyCalendarChanged()
                    bindSummaryViews()
                }
            }
        }
    }

    private fun configureBinders(){
        // Drawable levels run from 0 to 10000, so 5000 is half; these drawables are made once here
        // and shared by every bound day.
        val continuousSelectionBackgroundClipLevelHalf = 5000
        val selectionStartBackground = ResourcesCompat.getDrawable(resources, R.drawable.calendar_continuous_selected_bg_start, null).apply {
            this?.level = continuousSelectionBackgroundClipLevelHalf
        }
        val selectionEndBackground = ResourcesCompat.getDrawable(resources, R.drawable.calendar_continuous_selected_bg_end, null).apply {
            this?.level = continuousSelectionBackgroundClipLevelHalf
        }
        val selectionMiddleBackground = ResourcesCompat.getDrawable(resources, R.drawable.calendar_continuous_selected_bg_middle, null)
        val singleSelectionBackground = ResourcesCompat.getDrawable(resources, R.drawable.calendar_single_selected_bg, null)
        val todayBackground = ResourcesCompat.getDrawable(resources, R.drawable.calendar_today_bg, null)


        // Containers are reused, so bind first resets text and both backgrounds before applying
        // the current selection.
        binding.exFourCalendar.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                val textView = container.binding.exFourDayText
                val roundBgView = container.binding.exFourRoundBackgroundView
                val continuousBgView = container.binding.exFourContinuousBackgroundView

                textView.text = null
                roundBgView.visibility = View.GONE
                continuousBgView.visibility = View.GONE

                val (start, end) = selection
                when (data.position) {
                    DayPosition.MonthDate -> {
                        textView.text = data.date.dayOfMonth.toString()
                        // A start with no end is a one-day selection and gets only the round
                        // background.
                        if (start == data.date && end == null) {
                            textView.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                            roundBgView.applyBackground(singleSelectionBackground!!)
                        } else {
                            // With a null end the `end` branch can never match, so only start or
                            // the else branch applies; if start equals end, start wins.
                            when (data.date) {
                                start -> {
                                    textView.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                                    // The start and end days draw the continuous band under the
                                    // round marker, joining them to the middle days.
                                    continuousBgView.applyBackground(selectionStartBackground!!)
                                    roundBgView.applyBackground(singleSelectionBackground!!)
                                }
                                end -> {
                                    textView.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                                    continuousBgView.applyBackground(selectionEndBackground!!)
                                    roundBgView.applyBackground(singleSelectionBackground!!)
                                }
                                else -> {
                                    // Strict comparisons keep the two ends out of this branch,
                                    // since they are drawn above.
                                    if (start != null && end != null && data.date > start && data.date < end) {
                                        // Both branches set the same colour, so a reused container
                                        // that last showed white text is reset.
                                        textView.setTextColor(ResourcesCompat.getColor(resources, R.color.light_text_color, null))
                                        continuousBgView.applyBackground(selectionMiddleBackground!!)
                                    }  else {
                                        textView.setTextColor(ResourcesCompat.getColor(resources, R.color.light_text_color, null))
                                    }
                                }
                            }
                        }
                    }
                    // Padding days from the previous month show no number, but get the middle band
                    // when the helper places them inside the range, so the band runs across the
                    // month edge.
                    DayPosition.InDate -> {
                        if (start != null && end != null && CalendarUtils.ContinuousSelectionHelper.isInDateBetweenSelection(data.date, start, end)) {
                            continuousBgView.applyBackground(selectionMiddleBackground!!)
                        }
                    }
                    // Same rule for padding days from the next month, decided by the helper's
                    // out-date check.
                    DayPosition.OutDate -> {
                        if (start != null && end != null && CalendarUtils.ContinuousSelectionHelper.isOutDateBetweenSelection(data.date, start, end)) {
                            continuousBgView.applyBackground(selectionMiddleBackground!!)
                        }
                    }
                }
            }
        }

        // Each month header shows the text CalendarUtils.displayText builds from that month's
        // YearMonth.
        binding.exFourCalendar.monthHeaderBinder = object :
            MonthHeaderFooterBinder<CalendarUtils.MonthViewContainer> {
            override fun create(view: View) = CalendarUtils.MonthViewContainer(view)
            override fun bind(container: CalendarUtils.MonthViewContainer, data: CalendarMonth) {
                container.textView.text = CalendarUtils.displayText(data.yearMonth)
            }
        }
    }
}
