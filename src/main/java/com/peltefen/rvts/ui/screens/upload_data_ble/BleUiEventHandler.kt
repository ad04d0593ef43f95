/*
 * Reacts to BLE events by showing or hiding the fragment's warning containers and driving its BLE
 * helper. A granted permission hands control to the helper, and an enabled adapter starts a scan.
 * Found devices go into the fragment's shared device list and its adapter. All state this class
 * reads and changes lives on the fragment.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import android.view.View
import com.peltefen.rvts.utils.LoggingUtil

internal class BleUiEventHandler(
    private val fragment: UploadDataBleFragment,
) {
    fun handle(event: BleUIEvent) {
        when (event) {
            is BleUIEvent.OnPermissionGrant -> {
                val binding = fragment.binding
                if (event.isGranted) {
                    binding.notAllowedBluetoothContainer.visibility = View.GONE
                    fragment.bleHelper.onPermissionGrant()
                } else {
                    // Permission is asked again while the counter is at most 2; after that the
                    // not-allowed warning is shown and no further request is made.
                    if (fragment.howManyTimesBlePermissionWasAsked <= 2) {
                        fragment.bleHelper.askPermissions()
                        fragment.howManyTimesBlePermissionWasAsked++
                    } else {
                        binding.notAllowedBluetoothContainer.visibility = View.VISIBLE
                    }
                }
            }
            is BleUIEvent.OnBluetoothEnable -> {
                val binding = fragment.binding
                if (event.isEnable) {
                    binding.bluetoothIsOffContainer.visibility = View.GONE
                    fragment.bleHelper.startScan()
                } else {
                    binding.bluetoothIsOffContainer.visibility = View.VISIBLE
                }
            }
            is BleUIEvent.OnDeviceFound -> {
                // The device name is read only after the helper's permission check passes.
                if (fragment.bleHelper.checkPermission()) {
                    // Only new devices whose name contains "RVTS" are listed
                    if (!event.foundDevice.name.isNullOrEmpty() &&
                        !fragment.foundDeviceList
                            .map { it.deviceMac }
                            .contains(event.foundDevice.address) &&
                        event.foundDevice.name.contains("RVTS")
                    ) {
                        // A device counts as new by MAC address, so a second advertisement from a
                        // device already listed is ignored.
                        fragment.foundDeviceList.add(
                            ConnectedDeviceModel(
                                deviceName = event.foundDevice.name ?: "",
                                deviceMac = event.foundDevice.address,
                                isConnected = false,
                            ),
                        )
                        // While a device is connected, the list still grows but the adapter is not
                        // refreshed.
                        if (!fragment.thereIsConnectedDevice) {
                            fragment.mAdapter.addAll(fragment.foundDeviceList)
                        }
                    }
                }
            }
            // A failed search is only logged and changes no UI state.
            BleUIEvent.OnSearchFailed -> {
                LoggingUtil.i("initObserver", "OnSearchFailed")
            }
        }
    }
}
