/*
 * Supplies ViewModel creation extras: the given producer's result when one is passed, otherwise
 * the hosting activity's default extras.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
