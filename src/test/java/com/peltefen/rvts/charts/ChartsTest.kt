/*
 * Checks the charts on a sensor's description and on an uploaded archive, and checks the calendar
 * range helpers and the axis formatter directly. sensor() puts readings in the backend at local
 * noon of days in the current month, with temperature 10 + day, so day 10 charts as 20 and day 12
 * as 22; label() builds the expected axis text for such a noon. open(), chooseRange() and
 * showArchive() navigate and wait for the result. view() and viewOrNull() search the windows from
 * the top one down. The default locale is saved when the class is built and restored after each
 * test, because one test sets it to US.
 */
package com.peltefen.rvts.charts

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.navigation.findNavController
import com.example.rvts.R
import com.github.mikephil.charting.charts.LineChart
import com.kizitonwose.calendar.view.CalendarView
import com.peltefen.rvts.AppRun
import com.peltefen.rvts.data.DecodedMessages
import com.peltefen.rvts.data.DecodedMessagesList
import com.peltefen.rvts.data.ZeroByte
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.ui.screens.acc.CalendarUtils.ContinuousSelectionHelper
import com.peltefen.rvts.ui.screens.acc.CalendarUtils.DateSelection
import com.peltefen.rvts.ui.screens.upload_data.UploadDataChartsFragment
import com.peltefen.rvts.ui.screens.upload_data.UploadDataFragmentDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Locale

/** The sensor description's charts and date range, and the charts of an uploaded archive. */
@RunWith(RobolectricTestRunner::class)
class ChartsTest {
    private val run = AppRun()
    /**
     * Taken when the test is built; every day used lies in this month, and the highest used is 20,
     * which exists in every month.
     */
    private val month = YearMonth.now()
    private val locale = Locale.getDefault()

    /**
     * Stops the backend and puts back the locale that was default before the test.
     */
    @After
    fun stop() {
        run.backend.stop()
        Locale.setDefault(locale)
    }

    @Test
    fun theSensorDescriptionChartsTheSensorsReadings() {
        run.start()
        sensor(7001, "Склад", 10 to 40.0, 12 to 45.0)
        open("Склад")
        val temperature = view<LineChart>(R.id.si_descr_temperature_chart)
        // Days 10 and 12 give temperatures of 20 and 22, in time order.
        assertEquals(listOf(20f, 22f), values(temperature))
        // The second x index carries the time of day 12's noon reading.
        assertEquals(label(12), temperature.xAxis.label(1f))

        run.tap(run.string(R.string.humidity))
        val humidity = view<LineChart>(R.id.si_descr_humidity_chart)
        assertTrue(humidity.isShown && !temperature.isShown)
        assertEquals(listOf(40f, 45f), values(humidity))
        // A touch at the right edge selects the last entry, so the info text shows its 45.0%
        // humidity and time.
        touch(humidity, humidity.width - 1f)
        assertEquals("${run.string(R.string.humidity_)} 45.0%\n${label(12)}", view<TextView>(R.id.si_descr_charts_info).text)

        // Tapping the sensor's name opens the rename dialog with the name already filled in.
        run.tap("Склад")
        run.waitForText(run.string(R.string.set_sensor_name))
        run.waitFor { view<TextView>(R.id.setting_name_name_tiet).text.toString() == "Склад" }
    }

    @Test
    fun saveKeepsOnlyTheReadingsInsideTheChosenRange() {
        Locale.setDefault(Locale.US) // weeks from Sunday
        run.start()
        // Readings on days 5, 10, 12 and 20, so each range below keeps a known subset.
        sensor(7002, "Склад", 5 to 30.0, 10 to 40.0, 12 to 45.0, 20 to 50.0)
        open("Склад")
        val temperature = view<LineChart>(R.id.si_descr_temperature_chart)
        val humidity = view<LineChart>(R.id.si_descr_humidity_chart)
        val empty = view<View>(R.id.si_descr_charts_empty_tv)

        // Days 10 to 12 keep two readings and drop those of days 5 and 20.
        chooseRange(10, 12)
        run.waitFor { values(temperature).size == 2 }
        assertEquals(listOf(20f, 22f), values(temperature))
        assertEquals(listOf(40f, 45f), values(humidity))
        // After filtering, the first x label is day 10 rather than day 5.
        assertEquals(label(10), temperature.xAxis.label(0f))
        assertTrue(temperature.isShown && !empty.isShown)

        // A start alone is that one day; with nothing in it the charts give way to the text.
        chooseRange(15)
        run.waitFor { empty.isShown }
        assertFalse(temperature.isShown || humidity.isShown)

        // Day 20 alone keeps one reading: temperature 30 and humidity 50.
        chooseRange(20)
        run.waitFor { temperature.isShown }
        assertEquals(listOf(30f), values(temperature))
        assertEquals(listOf(50f), values(humidity))
        assertFalse(empty.isShown)
    }

    @Test
    fun missingReadingsAreShownAsSuch() {
        run.start()
        sensor(7003, "Пустой")
        // Readings with a null humidity, so only the temperature chart has data.
        sensor(7004, "Без влажности", 10 to null, 12 to null)
        // No readings yet: a range chosen says there is none for it.
        open("Пустой", hasReadings = false)
        chooseRange(10)
        run.waitFor { view<View>(R.id.si_descr_charts_empty_tv).isShown }
        view<View>(R.id.close_descr_iv).performClick()

        // Readings without humidity: the temperature chart alone.
        open("Без влажности")
        assertEquals(listOf(20f, 22f), values(view(R.id.si_descr_temperature_chart)))
        assertFalse(view<View>(R.id.si_descr_humidity_chart_title).isShown)
    }

    @Test
    fun theUploadedArchiveIsChartedOverTime() {
        run.start()
        run.drawer(2)
        run.waitForLabel("fragment_upload_data")
        // Given newest first. Temperatures 2150 and 2300 are charted oldest first as 21.5 and 23,
        // humidity 4550 as 45.5, and the battery voltage is not charted.
        showArchive(message(ZeroByte.DataType.Humidity, 4550, 12), message(ZeroByte.DataType.Temperature, 2300, 12),
            message(ZeroByte.DataType.BatteryVoltage, 36500, 11), message(ZeroByte.DataType.Temperature, 2150, 10))
        assertEquals(listOf(21.5f, 23f), values(view(R.id.temperature_chart)))
        assertEquals(listOf(45.5f), values(view(R.id.humidity_chart)))
        // Index 1 is day 12's temperature; day 11 held only the battery value.
        assertEquals(label(12), view<LineChart>(R.id.temperature_chart).xAxis.label(1f))
        assertFalse(view<View>(R.id.upload_data_no_data).isShown)

        run.tap("Назад")
        // Waits until the old charts screen's views are gone, so the next check cannot find them.
        run.waitFor { run.label == "fragment_upload_data" && viewOrNull<View>(R.id.upload_data_no_data) == null }
        showArchive(message(ZeroByte.DataType.BatteryVoltage, 36500, 11))
        // An archive with only a battery value shows the no-data text instead of both charts.
        assertTrue(view<View>(R.id.upload_data_no_data).isShown)
        assertFalse(view<View>(R.id.temperature_chart).isShown || view<View>(R.id.humidity_chart).isShown)
    }

    @Test
    fun aRangeIsChosenByTwoTapsAndItsBandCrossesMonthEdges() {
        val day = { d: Int -> LocalDate.of(2024, 3, d) }
        var selection = DateSelection()
        // Tap 10 starts a range; 14 ends it at 10 to 14; 12 starts a new one; 9 falls before that
        // start and starts again; 9 tapped a second time clears the selection.
        val taps = listOf(10 to DateSelection(day(10)), 14 to DateSelection(day(10), day(14)),
            12 to DateSelection(day(12)), 9 to DateSelection(day(9)), 9 to DateSelection())
        for ((tapped, expected) in taps) {
            selection = ContinuousSelectionHelper.getSelection(day(tapped), selection)
            assertEquals(expected, selection)
        }
        // February 27 to March 3: in March the in-date Feb 28 carries the band, in February the out-date
        // March 2 does and March 4 does not; a range ending in February leaves March's in-dates alone.
        val start = LocalDate.of(2024, 2, 27)
        assertTrue(ContinuousSelectionHelper.isInDateBetweenSelection(LocalDate.of(2024, 2, 28), start, day(3)))
        assertFalse(ContinuousSelectionHelper.isInDateBetweenSelection(LocalDate.of(2024, 2, 28), start, LocalDate.of(2024, 2, 29)))
        assertTrue(ContinuousSelectionHelper.isOutDateBetweenSelection(day(2), start, day(3)))
        assertFalse(ContinuousSelectionHelper.isOutDateBetweenSelection(day(4), start, day(3)))
    }

    @Test
    fun axisLabelsNameTheIndexesOfTheirList() {
        val labels = arrayListOf("a")
        // The formatter keeps the list it is given, so a label added after construction is still
        // found.
        val formatter = UploadDataChartsFragment.MyAxisFormatter(labels)
        labels.add("b")
        assertEquals(listOf("a", "b", ""), listOf(0f, 1f, 2f).map { formatter.getFormattedValue(it) })
        // An index outside the list, negative or past the end, gives an empty label.
        assertEquals("", formatter.getFormattedValue(-1f))
    }

    /**
     * Gives the account a sensor with readings at noon of the given days of this month (temperature 10 + day, the
     * given humidity).
     */
    private fun sensor(id: Int, name: String, vararg readings: Pair<Int, Double?>) {
        // createSensor returns the backend's sensor, whose name is set here.
        run.backend.createSensor(SharedPreferencesManager(RuntimeEnvironment.getApplication()).accessToken, id).name = name
        // Each reading is at noon of its day, with temperature 10 + day and the given humidity.
        for ((day, humidity) in readings) run.backend.feedReading(id, noon(day), day + 10.0, humidity, null)
    }

    /** Opens the sensor's description from the account screen and waits for its charts, if it has readings. */
    private fun open(name: String, hasReadings: Boolean = true) {
        run.drawer(0)
        run.waitForLabel("fragment_account")
        run.tap(name)
        // Waits for the chart to exist and, when readings are expected, to hold data.
        run.waitFor { viewOrNull<LineChart>(R.id.si_descr_temperature_chart)?.let { !hasReadings || it.data != null } == true }
    }

    private fun chooseRange(vararg days: Int) {
        view<View>(R.id.si_descr_charts_calendar).performClick()
        // Its weeks start on Monday, under the legend's first label, whatever the device's locale.
        run.waitFor { viewOrNull<CalendarView>(R.id.exFourCalendar)?.findFirstVisibleMonth() != null }
        assertEquals(run.string(R.string.monday), (view<ViewGroup>(R.id.legend_layout).getChildAt(0) as TextView).text)
        assertEquals(DayOfWeek.MONDAY, view<CalendarView>(R.id.exFourCalendar).findFirstVisibleMonth()!!.weekDays[0][0].date.dayOfWeek)
        // One day tapped gives a single-day range; two give a range from the first to the second.
        for (day in days) run.tap(day.toString())
        run.tap(run.string(R.string.save))
    }

    private fun showArchive(vararg newestFirst: DecodedMessages) {
        // Goes straight to the charts screen with the given list, with no upload before it.
        run.activity.findNavController(R.id.fragment_container_view).navigate(
            UploadDataFragmentDirections.actionUploadDataFragmentToUploadDataChartsFragment(DecodedMessagesList(newestFirst.toList())))
        // The no-data view exists in both outcomes, so its presence shows the screen has opened.
        run.waitFor { viewOrNull<View>(R.id.upload_data_no_data) != null }
    }

    private fun message(type: ZeroByte.DataType, value: Long, day: Int) =
        DecodedMessages(ZeroByte(ZeroByte.RecordType.Periodic, type, ZeroByte.DataRelevance.Actual), value, noon(day) / 1000)

    /**
     * Epoch milliseconds of noon on that day in the device's time zone.
     */
    private fun noon(day: Int) = month.atDay(day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Day 5 of March 2024 gives "05.03.2024 12:00:00".
     */
    private fun label(day: Int) = "%02d.%02d.%d 12:00:00".format(day, month.monthValue, month.year)

    /**
     * The y values of the chart's only data set, or empty when it has no data; single() throws if
     * there is more than one set.
     */
    private fun values(chart: LineChart) = chart.data?.dataSets?.single()?.entries?.map { it.y } ?: emptyList()

    /** A tap on the chart at x. */
    private fun touch(chart: LineChart, x: Float) {
        val time = SystemClock.uptimeMillis()
        // Down and up at one point, with no time between them, at half the chart's height.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            chart.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, chart.height / 2f, 0))
        }
    }

    /** The view with this id in the top window that has one. */
    private fun <T : View> viewOrNull(id: Int): T? =
        WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOfOrNull { it.findViewById<T>(id) }

    /**
     * Throws when no window holds the id.
     */
    private fun <T : View> view(id: Int): T = viewOrNull(id)!!
}
