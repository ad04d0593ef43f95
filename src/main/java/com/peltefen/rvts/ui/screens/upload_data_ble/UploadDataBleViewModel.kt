/*
 * Relays Bluetooth search and permission outcomes to the screen as BleUIEvent values on uiEvent,
 * each emitted from a coroutine in viewModelScope so that plain callbacks can emit. The other
 * shared flows carry upload data, message counts, completion, disconnect and settings-write states
 * between whichever code collects and emits them.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import android.bluetooth.BluetoothDevice
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltefen.rvts.data.DecodedMessages
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class UploadDataBleViewModel @Inject constructor(
    private val resources: Resources
): ViewModel() {
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every current collector has taken it.
     */
    val uiEvent = MutableSharedFlow<BleUIEvent>()

    val submittedDecodedMessages = MutableSharedFlow<ArrayList<DecodedMessages>>()
    val readNumberMessages = MutableSharedFlow<Int>()
    val ifDataUploadingFinished = MutableSharedFlow<Boolean>()
    val ifDeviceWasDisconnected = MutableSharedFlow<Boolean>()
    val writeNewSettings = MutableSharedFlow<String>()
    val settingsWereWrittenSuccessfully = MutableSharedFlow<Boolean>()

    fun onPermissionGrant(isGranted: Boolean) {
        // Launching lets this non-suspending callback emit, and the coroutine is cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch {
            uiEvent.emit(BleUIEvent.OnPermissionGrant(isGranted))
        }
    }

    fun onBluetoothEnable(isEnable: Boolean) {
        viewModelScope.launch {
            uiEvent.emit(BleUIEvent.OnBluetoothEnable(isEnable))
        }
    }

    fun onDeviceFound(foundDevice: BluetoothDevice) {
        viewModelScope.launch {
            uiEvent.emit(BleUIEvent.OnDeviceFound(foundDevice))
        }
    }

    fun onSearchFailed() {
        viewModelScope.launch {
            uiEvent.emit(BleUIEvent.OnSearchFailed)
        }
    }
}
