/*
 * Publishes true through the view model's ifDeviceWasDisconnected emitter from a coroutine.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

suspend fun UploadDataBleFragment.emitDeviceWasDisconnected() {
    viewModel.ifDeviceWasDisconnected.emit(true)
}
