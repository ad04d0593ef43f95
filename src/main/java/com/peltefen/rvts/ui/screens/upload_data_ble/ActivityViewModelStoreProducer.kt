/*
 * Yields the hosting activity's ViewModelStore, so ViewModels kept there outlive the fragment;
 * throws if unattached.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
