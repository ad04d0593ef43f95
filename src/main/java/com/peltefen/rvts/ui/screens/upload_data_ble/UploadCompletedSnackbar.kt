/*
 * Shows a green snackbar with the upload-completed message on the fragment's root view when the
 * upload has finished; a false flag does nothing.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import androidx.core.content.res.ResourcesCompat
import com.example.rvts.R
import com.peltefen.rvts.ui.CustomSnackbar

internal class UploadCompletedSnackbar(
    private val fragment: UploadDataBleFragment,
) {

    fun show(completed: Boolean) {
        if (completed) {
            CustomSnackbar(fragment.resources).showSnackbar(
                fragment.binding.root,
                fragment.resources.getString(R.string.data_uploading_completed),
                ResourcesCompat.getColor(fragment.resources, R.color.green_700, null),
            )
        }
    }
}
