package com.peltefen.rvts.ui.screens.acc

import android.view.MotionEvent
import androidx.core.view.isVisible
import com.example.rvts.databinding.FragmentAccountSIDescriptionBinding
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * A new touch on the humidity chart hides the point shown before; the tap's own selection shows
 * it again.
 */
class HumidityGestureListener(
    private val binding: FragmentAccountSIDescriptionBinding
) : OnChartGestureListener {

    override fun onChartGestureStart(me: MotionEvent) {
        binding.siDescrChartsInfo.isVisible = false
    }
}
