/*
 * Holds a device's name and MAC; connection state and settings stay mutable.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

data class ConnectedDeviceModel(
    val deviceName: String,
    val deviceMac: String,
    var isConnected: Boolean,
    var settings: String? = null
)
