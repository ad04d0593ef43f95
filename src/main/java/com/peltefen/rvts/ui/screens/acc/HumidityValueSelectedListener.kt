package com.peltefen.rvts.ui.screens.acc

import androidx.core.view.isVisible
import com.example.rvts.R
import com.example.rvts.databinding.FragmentAccountSIDescriptionBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Shows the tapped humidity point and its time (the formatter label at the point's index)
 * under the charts.
 */
class HumidityValueSelectedListener(
    private val binding: FragmentAccountSIDescriptionBinding,
    private val fragment: AccountSensorDescriptionFragment
) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry) {
        val time = fragment.valueFormatterItemsHumidity.getOrElse(e.x.toInt()) { "" }
        binding.siDescrChartsInfo.text = "${fragment.getString(R.string.humidity_)} ${e.y}%\n$time"
        binding.siDescrChartsInfo.isVisible = true
    }

    override fun onNothingSelected() {
        binding.siDescrChartsInfo.isVisible = false
    }
}
