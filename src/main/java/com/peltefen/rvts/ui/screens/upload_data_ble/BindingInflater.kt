package com.peltefen.rvts.ui.screens.upload_data_ble

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.rvts.databinding.FragmentUploadDataBleBinding

/**
 * Function object with the (inflater, parent, attachToParent) signature, passed through unchanged
 * to the generated inflate.
 */
internal object BindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentUploadDataBleBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): FragmentUploadDataBleBinding = FragmentUploadDataBleBinding.inflate(p1, p2, p3)
}
