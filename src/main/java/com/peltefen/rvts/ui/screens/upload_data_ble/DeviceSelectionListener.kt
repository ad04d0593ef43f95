/*
 * Toggles the connection for a tapped device. An unconnected device is stored as the fragment's
 * selection and connected through GATT, and a connected device is disconnected.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import com.peltefen.rvts.utils.LoggingUtil

internal class DeviceSelectionListener(
    private val fragment: UploadDataBleFragment,
) : (ConnectedDeviceModel) -> Unit {

    override fun invoke(selectedDevice: ConnectedDeviceModel) {
        if (!selectedDevice.isConnected) {
            LoggingUtil.i("listener", "is not connected")
            // This must be stored first, because the connect call reads it back from the fragment.
            fragment.selectedDeviceModel = selectedDevice
            fragment.bleHelper.connectToGatt(fragment.selectedDeviceModel)
        } else {
            LoggingUtil.i("listener", "is connected")
            fragment.bleHelper.disconnectGatt()
        }
    }
}
