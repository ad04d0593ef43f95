/*
 * Waits one second, then requests current settings through the fragment's bleHelper.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import kotlinx.coroutines.delay

suspend fun UploadDataBleFragment.askSettingsAfterDelay() {
    delay(1000)
    bleHelper.askCurrentSettings()
}
