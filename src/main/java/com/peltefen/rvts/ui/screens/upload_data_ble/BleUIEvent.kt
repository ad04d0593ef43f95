/*
 * Closed set of events for the Bluetooth upload screen: a failed search, Bluetooth and permission
 * status flags, and a found device.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import android.bluetooth.BluetoothDevice

sealed class BleUIEvent {
    object OnSearchFailed : BleUIEvent()
    data class OnBluetoothEnable(val isEnable: Boolean) : BleUIEvent()
    data class OnPermissionGrant(val isGranted: Boolean) : BleUIEvent()
    data class OnDeviceFound(
        val foundDevice: BluetoothDevice
    ) : BleUIEvent()
}
