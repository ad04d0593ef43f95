/*
 * Passes a settings string unchanged to the fragment's BLE helper.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

internal class BleSettingsSender(
    private val fragment: UploadDataBleFragment,
) {

    fun send(settings: String) {
        fragment.bleHelper.sendNewSettings(settings)
    }
}
