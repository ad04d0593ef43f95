/*
 * One chart point, pairing a Long time with a Double reading.
 */
package com.peltefen.rvts.data

data class ChartInfo(val time: Long, val value: Double)
