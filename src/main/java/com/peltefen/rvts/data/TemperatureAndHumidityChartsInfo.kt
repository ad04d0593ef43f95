/*
 * Pairs two lists of ChartInfo points in a single value.
 */
package com.peltefen.rvts.data

import java.util.ArrayList

data class TemperatureAndHumidityChartsInfo(
    val first: ArrayList<ChartInfo>,
    val second: ArrayList<ChartInfo>
)
