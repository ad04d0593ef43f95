/*
 * Shows one sensor's details in a sized dialog: its name or id, and temperature and humidity line
 * charts of its readings, with clickable titles to switch between the two charts. onCreateView
 * sets up both charts, starts two collectors on the activity-scoped view model, then asks it for
 * the sensor's graphs by id. Full reading lists arrive through submittedChartsData and are kept in
 * two fields. A time range from submittedChartsTimeInterval re-filters those kept lists, so a
 * range only applies to data already received. Both paths end in setDataToCharts, which turns
 * readings into index-based chart entries with matching time labels and hides any side that has no
 * readings.
 */
package com.peltefen.rvts.ui.screens.acc

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.rvts.R
import com.example.rvts.databinding.FragmentAccountSIDescriptionBinding
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.peltefen.rvts.data.ChartInfo
import com.peltefen.rvts.ui.dialogs.SettingsSensorNameDialog
import com.peltefen.rvts.ui.screens.upload_data.UploadDataChartsFragment
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountSensorDescriptionFragment : Hilt_AccountSensorDescriptionFragment() {

    /**
     * Holds the view binding; it is set in onCreateView and cleared in onDestroyView so the views
     * are not held after the view is gone.
     */
    private var _binding: FragmentAccountSIDescriptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * siItem from the navigation arguments supplies the sensor id and an optional name.
     */
    private val args: AccountSensorDescriptionFragmentArgs by navArgs()
    /**
     * Scoped to the hosting activity, so this fragment shares the instance with the activity's
     * other fragments that use activityViewModels.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    /**
     * Last full reading lists received, kept so that a later time range can be applied to them
     * without a new request; they are replaced only when at least one incoming list is non-empty.
     */
    private var temperatureChartData: ArrayList<ChartInfo> = ArrayList()
    private var humidityChartData: ArrayList<ChartInfo> = ArrayList()

    /**
     * Time labels for the x axis, one per entry and in the same order: when a list starts empty,
     * each entry's x equals its label's index. setUpLineChart hands these instances to the chart
     * formatters.
     */
    var valueFormatterItemsTemperature: ArrayList<String> = ArrayList()
    var valueFormatterItemsHumidity: ArrayList<String> = ArrayList()

    /**
     * Sizes the dialog window from the screen's pixel size, 64 px narrower and 128 px shorter in
     * raw pixels rather than dp; a 1080 x 2340 screen gives a 1016 x 2212 window. Nothing happens
     * when there is no dialog.
     */
    override fun onStart() {
        super.onStart()
        val metrics = requireActivity().resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels

        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        dialog?.window?.setLayout(width - (16 * 4), height - (64 * 2))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountSIDescriptionBinding.inflate(inflater, container, false)
        val view = binding.root
        // setUpLineChart attaches the label formatters and chart options, so it runs before any
        // data can be drawn.
        initFlows()
        setUpLineChart()

        val siItem = args.siItem
        // Requests this sensor's readings; results come back through the submittedChartsData
        // collector started above.
        viewModel.getSensorGraphs(siItem.sensorId)

        binding.apply {
            closeDescrIv.setOnClickListener {
                // Requires the fragment to be shown as a dialog; dialog!! throws if it is not.
                this@AccountSensorDescriptionFragment.dialog!!.dismiss()
            }

            // The name text and the edit control both open the rename dialog for this sensor id.
            siDescrName.setOnClickListener {
                showDialogChangeSensorName(siItem.sensorId.toString())
            }

            siDescrNameEditable.setOnClickListener {
                showDialogChangeSensorName(siItem.sensorId.toString())
            }

            // Without a name, the id takes the name's place and the separate id line is hidden.
            if (siItem.name == null) {
                siDescrName.text = siItem.sensorId.toString()
                siDescrId.visibility = View.GONE
            } else {
                siDescrName.text = siItem.name
                siDescrId.text = siItem.sensorId.toString()
            }

            siDescrTemperatureChart.setOnChartValueSelectedListener(
                TemperatureValueSelectedListener(
                    this, this@AccountSensorDescriptionFragment
                )
            )

            siDescrTemperatureChart.setOnChartGestureListener(
                TemperatureGestureListener(this)
            )

            siDescrHumidityChart.setOnChartValueSelectedListener(
                HumidityValueSelectedListener(
                    this, this@AccountSensorDescriptionFragment
                )
            )

            siDescrHumidityChart.setOnChartGestureListener(
                HumidityGestureListener(this)
            )

            // Clicking a title selects its chart: only that chart stays visible, and its title
            // turns light blue at 18sp while the other title returns to 16sp in the darker colour.
            // The interval collector reuses this through performClick.
            siDescrTemperatureChartTitle.setOnClickListener {
                siDescrTemperatureChart.isVisible = true
                siDescrHumidityChart.isVisible = false

                siDescrTemperatureChartTitle.apply {
                    setTextColor(resources.getColor(R.color.light_blue, null))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }
                siDescrHumidityChartTitle.apply {
                    setTextColor(resources.getColor(R.color.pretty_black, null))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
            }
            siDescrHumidityChartTitle.setOnClickListener {
                siDescrHumidityChart.isVisible = true
                siDescrTemperatureChart.isVisible = false

                siDescrTemperatureChartTitle.apply {
                    setTextColor(resources.getColor(R.color.pretty_black, null))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
                siDescrHumidityChartTitle.apply {
                    setTextColor(resources.getColor(R.color.light_blue, null))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }
            }

            siDescrChartsCalendar.setOnClickListener {
                findNavController().navigate(R.id.action_accountSIDescriptionFragment_to_accountSensorChartCalendarFragment)
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a new value arrives. The pair holds
            // temperature readings first and humidity second. A pair of two empty lists is
            // ignored, so the earlier data and charts remain.
            viewModel.submittedChartsData.collectLatest {
                // Graphs data
                if (it.first.isNotEmpty() || it.second.isNotEmpty()) {
                    this@AccountSensorDescriptionFragment.temperatureChartData= it.first
                    this@AccountSensorDescriptionFragment.humidityChartData = it.second

                    setDataToCharts(temperatureChartData, humidityChartData)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submittedChartsTimeInterval.collectLatest {
                it.let {
                    // Each side is filtered from the stored full lists, not from what the chart
                    // currently shows, so narrowing a range and then widening it again works.
                    val temperatureChartDataInterval = setTimeIntervalToChartData(
                        this@AccountSensorDescriptionFragment.temperatureChartData, it.first, it.second
                    )

                    val humidityChartDataInterval = setTimeIntervalToChartData(
                        this@AccountSensorDescriptionFragment.humidityChartData, it.first, it.second
                    )

                    // Graph data. Each range starts from both titles shown and the temperature
                    // chart selected; a side with no point in the range is then hidden.
                    binding.siDescrHumidityChartTitle.isVisible = true
                    binding.siDescrTemperatureChartTitle.isVisible = true
                    // performClick runs the temperature title's listener and makes it the selected
                    // chart before setDataToCharts can hide it.
                    binding.siDescrTemperatureChartTitle.performClick()
                    // Cleared before refilling so that label index 0 again matches the first
                    // filtered entry.
                    this@AccountSensorDescriptionFragment.valueFormatterItemsTemperature.clear()
                    this@AccountSensorDescriptionFragment.valueFormatterItemsHumidity.clear()
                    // A null result becomes an empty list, which setDataToCharts treats as no data
                    // and hides.
                    setDataToCharts(
                        temperatureChartDataInterval ?: ArrayList(),
                        humidityChartDataInterval ?: ArrayList()
                    )
                }
            }
        }
    }

    private fun setTimeIntervalToChartData(
        chartData: ArrayList<ChartInfo>, timeStart: Long, timeEnd: Long
    ): ArrayList<ChartInfo>? {
        // Bounds are in seconds while it.time is in milliseconds, hence the division by 1000. Both
        // ends are inclusive. Returns null when either bound is below 1 or no point falls inside,
        // and that chart is then hidden. Example: time 1700000000999 ms truncates to 1700000000 s and
        // is kept for the range 1700000000..1700000100.
        return if (timeStart >= 1L && timeEnd >= 1L) {
            val resultList: ArrayList<ChartInfo> = ArrayList()
            chartData.forEach {
                if (timeStart <= (it.time / 1000) && (it.time / 1000) <= timeEnd) {
                    resultList.add(it)
                }
            }

            if (resultList.isEmpty()) null else resultList
        } else null
    }

    private fun setDataToCharts(
        tempData: ArrayList<ChartInfo>, humData: ArrayList<ChartInfo>
    ) {
        // Temperature Charts
        val temperatureList: ArrayList<Entry> = ArrayList()
        var temperaturePointer = 0f
        // Humidity Charts
        val humidityList: ArrayList<Entry> = ArrayList()
        var humidityPointer = 0f
        // The empty message shows only when both sides have no readings.
        binding.siDescrChartsEmptyTv.isVisible = tempData.isEmpty() && humData.isEmpty()

        if (tempData.isNotEmpty()) {
            // Entries use their position as x, not the time, so points are evenly spaced whatever
            // the gaps between readings. Three readings give x = 0, 1, 2, each with the reading's
            // value as a float for y and a label appended in the same order.
            tempData.forEach {
                valueFormatterItemsTemperature.add(convertUnixTime(it.time))
                temperatureList.add(
                    Entry(temperaturePointer, it.value.toFloat())
                )
                temperaturePointer += 1f
            }
            if (temperatureList.size > 0) {
                setDataToTemperatureChart(temperatureList)
            }
        } else {
            // An empty list hides that chart and its title; the humidity chart shows in its place.
            binding.siDescrTemperatureChartTitle.isVisible = false
            binding.siDescrTemperatureChart.isVisible = false
            binding.siDescrHumidityChart.isVisible = true

            // Styles the humidity title as selected, since it is the only chart left.
            binding.siDescrHumidityChartTitle.apply {
                setTextColor(resources.getColor(R.color.light_blue, null))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        }

        if (humData.isNotEmpty()) {
            humData.forEach {
                valueFormatterItemsHumidity.add(convertUnixTime(it.time))
                humidityList.add(Entry(humidityPointer, it.value.toFloat()))
                humidityPointer += 1f
            }
            if (humidityList.size > 0) {
                setDataToHumidityChart(humidityList)
            }
        } else {
            // With no humidity readings that side is hidden; if temperature is also empty, both
            // charts are hidden and only the empty message remains.
            binding.siDescrHumidityChartTitle.isVisible = false
            binding.siDescrHumidityChart.isVisible = false
        }
    }

    private fun setDataToTemperatureChart(temperatureData: ArrayList<Entry>) {
        // The line is 3 wide, the value labels are set to size 0 so point values are not drawn,
        // and points are joined by straight segments. Setting the new data and then calling
        // invalidate redraws the chart.
        val temperatureDataSet = LineDataSet(temperatureData, null)
        temperatureDataSet.apply {
            lineWidth = 3f
            valueTextSize = 0f
            mode = LineDataSet.Mode.LINEAR
            color = ContextCompat.getColor(requireContext(), R.color.light_blue)
            valueTextColor = ContextCompat.getColor(requireContext(), R.color.light_blue)
        }
        val dataSet = ArrayList<ILineDataSet>()
        dataSet.add(temperatureDataSet)
        val lineData = LineData(dataSet)
        binding.siDescrTemperatureChart.data = lineData
        binding.siDescrTemperatureChart.invalidate()
    }

    private fun setDataToHumidityChart(humidityData: ArrayList<Entry>) {
        // Set up the same way as the temperature chart, except that the line is drawn as a
        // smoothed cubic curve.
        val humidityDataSet = LineDataSet(humidityData, "")
        humidityDataSet.apply {
            lineWidth = 3f
            valueTextSize = 0f
            mode = LineDataSet.Mode.CUBIC_BEZIER
            color = ContextCompat.getColor(requireContext(), R.color.light_blue)
            valueTextColor = ContextCompat.getColor(requireContext(), R.color.light_blue)
        }
        val dataSet = ArrayList<ILineDataSet>()
        dataSet.add(humidityDataSet)
        val lineData = LineData(dataSet)
        binding.siDescrHumidityChart.data = lineData
        binding.siDescrHumidityChart.invalidate()
    }

    /**
     * Takes milliseconds since the epoch and formats them in the device's default time zone, with
     * Locale.US fixing the digits; 0 in a UTC zone gives 01.01.1970 00:00:00. A new formatter is
     * made on each call.
     */
    private fun convertUnixTime(unixTime: Long): String {
        val date = Date(unixTime)
        val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)
        return dateFormat.format(date)
    }

    private fun setUpLineChart() {
        // Temperature Chart Settings
        val temperatureChart = binding.siDescrTemperatureChart
        // Both charts get the same settings: a 500 ms draw-in animation, x labels at the bottom at
        // whole steps only (granularity 1 matches the integer entry x values), no grid lines,
        // description, legend or right y axis, an extra right offset of 30, and no zooming or
        // scaling.
        temperatureChart.animateX(500, Easing.EaseInSine)
        temperatureChart.description.isEnabled = false
        temperatureChart.xAxis.setDrawGridLines(false)
        temperatureChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        temperatureChart.xAxis.granularity = 1f
        // The formatter receives the label list that setDataToCharts fills; in this code that list
        // is cleared and appended to but never replaced.
        temperatureChart.xAxis.valueFormatter = UploadDataChartsFragment.MyAxisFormatter(valueFormatterItemsTemperature)
        temperatureChart.axisRight.isEnabled = false
        temperatureChart.setExtraRightOffset(30f)
        temperatureChart.setDoubleTapToZoomEnabled(false)
        temperatureChart.setScaleYEnabled(false)
        temperatureChart.setScaleEnabled(false)
        temperatureChart.legend.isEnabled = false


        // Humidity Chart Settings
        val humidityChart = binding.siDescrHumidityChart
        humidityChart.animateX(500, Easing.EaseInSine)
        humidityChart.description.isEnabled = false
        humidityChart.xAxis.setDrawGridLines(false)
        humidityChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        humidityChart.xAxis.granularity = 1f
        humidityChart.xAxis.valueFormatter = UploadDataChartsFragment.MyAxisFormatter(valueFormatterItemsHumidity)
        humidityChart.axisRight.isEnabled = false
        humidityChart.setExtraRightOffset(30f)
        humidityChart.setDoubleTapToZoomEnabled(false)
        humidityChart.setScaleYEnabled(false)
        humidityChart.setScaleEnabled(false)
        humidityChart.legend.isEnabled = false
    }

    /**
     * Passes the sensor id as si_id and is_cancellable as true in the arguments, then shows the
     * dialog on the activity's fragment manager. If there is no activity or showing throws, the
     * exception is caught and nothing is shown.
     */
    private fun showDialogChangeSensorName(id: String) {
        try {
            val manager = activity?.supportFragmentManager
            val myDialogFragmentChangeSensorName = SettingsSensorNameDialog()
            val bundle = Bundle()
            bundle.putString("si_id", id)
            bundle.putBoolean("is_cancellable", true)
            myDialogFragmentChangeSensorName.arguments = bundle
            myDialogFragmentChangeSensorName.show(manager!!, "Dialog settings sensor name from select bs dialog")
        } catch (e: Exception) {
        }
    }
}
