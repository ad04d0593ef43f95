/*
 * Returns the hosting activity's default ViewModel factory at each call, and throws if the
 * fragment is not attached.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
