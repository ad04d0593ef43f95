/*
 * Wraps the generated binding's inflate call as a plain function value, so code that expects an
 * inflater lambda can be given this object.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.rvts.databinding.FragmentUploadDataBleBinding

internal object BindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentUploadDataBleBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentUploadDataBleBinding = FragmentUploadDataBleBinding.inflate(inflater, parent, attachToParent)
}
