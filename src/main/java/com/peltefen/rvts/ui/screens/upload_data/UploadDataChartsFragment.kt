/*
 * Draws the decoded messages from the navigation arguments as two line charts, one for temperature
 * readings and one for humidity. initView first configures both charts and then hands each chart
 * its sorted, filtered readings through setDataToChart. setDataToChart adds one x-axis label and
 * one point per reading. Each chart's MyAxisFormatter holds the very ArrayList that setDataToChart
 * fills, so labels written after setup still show. An empty-state view appears when neither kind
 * has readings.
 */
package com.peltefen.rvts.ui.screens.upload_data

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.rvts.R
import com.example.rvts.databinding.FragmentUploadDataChartsBinding
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.peltefen.rvts.data.DecodedMessages
import com.peltefen.rvts.data.ZeroByte
import com.peltefen.rvts.utils.BaseFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Temperature and humidity of the uploaded archive over time, oldest first.
 */
class UploadDataChartsFragment : BaseFragment<FragmentUploadDataChartsBinding>(
    FragmentUploadDataChartsBinding::inflate
) {
    private val args: UploadDataChartsFragmentArgs by navArgs()

    /**
     * Each list is shared with the axis formatter of its chart; entry i is the formatted time of
     * point i.
     */
    private val valueFormatterItemsTemperature: ArrayList<String> = ArrayList()
    private val valueFormatterItemsHumidity: ArrayList<String> = ArrayList()

    override fun initView() {
        binding.backArrowUploadDataCharts.setOnClickListener {
            findNavController().popBackStack()
        }
        // Setup runs first so each formatter already points at the label list that setDataToChart
        // fills next.
        setUpLineChart(binding.temperatureChart, valueFormatterItemsTemperature)
        setUpLineChart(binding.humidityChart, valueFormatterItemsHumidity)

        // The upload screen keeps the newest message first.
        val messages = args.decodedMessages.list.sortedBy { it.timestamp }
        // Messages of any other data type are left out of both charts.
        val temperature = messages.filter { it.zeroByte.dataType == ZeroByte.DataType.Temperature }
        val humidity = messages.filter { it.zeroByte.dataType == ZeroByte.DataType.Humidity }

        setDataToChart(binding.temperatureChart, binding.temperatureChartTitle, temperature,
            valueFormatterItemsTemperature, LineDataSet.Mode.LINEAR)
        setDataToChart(binding.humidityChart, binding.humidityChartTitle, humidity,
            valueFormatterItemsHumidity, LineDataSet.Mode.CUBIC_BEZIER)
        // Only when both lists are empty; with one empty, only that chart and its title disappear.
        binding.uploadDataNoData.isVisible = temperature.isEmpty() && humidity.isEmpty()
    }

    override fun initFlows() {}

    private fun setDataToChart(
        chart: LineChart, title: TextView, data: List<DecodedMessages>,
        labels: ArrayList<String>, chartMode: LineDataSet.Mode
    ) {
        // A kind with no readings hides its chart and title.
        chart.isVisible = data.isNotEmpty()
        title.isVisible = data.isNotEmpty()
        if (data.isEmpty()) return

        // X values are list indexes; label i names point i. Raw values are hundredths (2150 = 21.5).
        val entries: ArrayList<Entry> = ArrayList()
        // Example: sorted values 1980, 2015, 2001 become points (0, 19.8), (1, 20.15), (2, 20.01),
        // and labels 0 to 2 hold their times; spacing follows position, not the time between
        // readings.
        data.forEachIndexed { index, message ->
            labels.add(convertUnixTime(message.timestamp))
            entries.add(Entry(index.toFloat(), message.value / 100f))
        }
        val lineDataSet = LineDataSet(entries, "")
        lineDataSet.apply {
            lineWidth = 3f
            // Size zero hides the value text next to each point.
            valueTextSize = 0f
            mode = chartMode
            color = ContextCompat.getColor(requireContext(), R.color.light_blue)
            valueTextColor = ContextCompat.getColor(requireContext(), R.color.light_blue)
        }
        val dataSet = ArrayList<ILineDataSet>()
        dataSet.add(lineDataSet)
        chart.data = LineData(dataSet)
        chart.invalidate()
    }

    /** The timestamp is in seconds; Locale.US keeps the digits ASCII. */
    private fun convertUnixTime(unixTime: Long): String {
        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)
        // Multiplying by 1000L as a Long turns seconds into milliseconds, so 60 becomes 60000; the
        // device's default time zone formats the result.
        return dateFormat.format(Date(unixTime * 1000L))
    }

    private fun setUpLineChart(chart: LineChart, labels: ArrayList<String>) {
        // Animates the line along the x axis over 500 ms when data is drawn.
        chart.animateX(500, Easing.EaseInSine)
        chart.description.isEnabled = false
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Keeps axis labels on whole indexes; fractional positions would truncate to the same
        // index and repeat a label.
        chart.xAxis.granularity = 1f
        chart.xAxis.valueFormatter = MyAxisFormatter(labels)
        chart.axisRight.isEnabled = false
        chart.setExtraRightOffset(30f)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setScaleYEnabled(false)
        // Turns off scaling on both axes; together with the double-tap setting, the chart cannot
        // be zoomed.
        chart.setScaleEnabled(false)
        chart.legend.isEnabled = false
    }

    /**
     * Names x index i by items[i]; an index outside the list gets no label. The list is read at
     * each call, so labels added after the formatter was set are shown.
     */
    class MyAxisFormatter(private val items: ArrayList<String>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String = items.getOrElse(value.toInt()) { "" }
    }
}
