/*
 * Pauses 500 ms, then asks the fragment's BLE helper for the archive block at the fragment's
 * current read address.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import kotlinx.coroutines.delay

internal class ArchiveRequester(
    private val fragment: UploadDataBleFragment,
) {

    suspend fun request() {
        delay(500)
        val fillMemorySize = fragment.fillMemorySize
        if (fillMemorySize != null) {
            // Requests stop once the address reaches the filled memory size.
            if (fragment.currentAddressToRequestArchive < fillMemorySize) {
                fragment.bleHelper.requestArchive(fragment.currentAddressToRequestArchive)
            }
        }
    }
}
