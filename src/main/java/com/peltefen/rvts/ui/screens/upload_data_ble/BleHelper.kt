/*
 * Runs a Bluetooth LE session with one device: it checks and requests permissions and Bluetooth
 * enablement, scans, connects over GATT, reads an ID characteristic, enables notifications, sends
 * JSON commands and reassembles the device's replies. The adapter is fetched only in init, so init
 * has to run first; after that the usual order is startScan, connectToGatt, discoverServices and
 * enableNotifications, then the ask and request methods. Outgoing text is cut into 20-byte packets
 * and only one is in flight at a time: each successful write callback sends the next packet.
 * Incoming notifications go to one of two buffers, chosen by ifArchiveWasRequested: a raw byte
 * buffer for archive data and a text buffer for JSON. Results leave as broadcasts limited to this
 * app's package, or are emitted into flows on the view model.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat

import com.example.rvts.R
import com.google.gson.Gson
import com.peltefen.rvts.data.nfc.models.NdefDataInfo
import com.peltefen.rvts.data.nfc.models.NdefSI2
import com.peltefen.rvts.ui.screens.upload_data.BinaryDataDecoder
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.LoggingUtil

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Permission and enable-Bluetooth prompts are only launched from here through the two injected
 * launchers, so their results arrive outside this class. Scan results go straight to the injected
 * scanCallback.
 */
class BleHelper(
    private val context: Context,
    private val resources: Resources,
    internal val viewModel: UploadDataBleViewModel,
    private val scanCallback: ScanCallback,
    private val bluetoothPermissionRequest: ActivityResultLauncher<Array<String>>,
    private val bluetoothLauncher: ActivityResultLauncher<Intent>,
) {

    /**
     * All three stay null until init runs; the scanner is fetched again in startScan because an
     * adapter that is switched off returns no scanner.
     */
    private var bluetoothManager: BluetoothManager? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothLeScanner: BluetoothLeScanner? = null
    /**
     * Makes sure the disconnect toast shows at most once per connection; connectToGatt clears it
     * again.
     */
    private var isDisconnectGattToastShown = false
    /**
     * Chooses how notifications are read: from requestArchive until 243 bytes have arrived, every
     * notification is treated as binary archive data instead of JSON text.
     */
    private var ifArchiveWasRequested = false
    /**
     * Index of the first byte of the next packet to send; writeCharacteristic resets it to zero.
     */
    private var packetStartIndexToWrite = 0
    /**
     * The whole message being sent; a new writeCharacteristic call replaces it, and any packets
     * not yet sent are dropped.
     */
    private var valueBytesToWrite: ByteArray? = null
    private val enableBtIntent = Intent(ACTION_REQUEST_ENABLE)
    private val locationPermission = arrayOf(
        ACCESS_COARSE_LOCATION,
        ACCESS_FINE_LOCATION
    )
    private val bluetoothOnSPermission = arrayOf(
        BLUETOOTH_SCAN,
        BLUETOOTH_CONNECT
    )
    private var bleGatt: BluetoothGatt? = null

    /**
     * 20 bytes is the payload of the default ATT MTU of 23 bytes, minus its 3-byte header.
     */
    private val maxPacketSize = 20

    /**
     * Set by sendNewSettings and not cleared anywhere here, so afterwards every JSON reply that is
     * neither archive info nor settings is emitted as a settings-write result.
     */
    private var ifWritingSettingsRequestWasSend = false

    fun askArchiveInfo() {
        writeCharacteristic(Constants.archiveInfo)
    }

    fun askCurrentSettings() {
        writeCharacteristic("{\"DEVICE\":\"PARAMS\"}")
    }

    /**
     * The flag is set before the write so that the notifications answering this request go into
     * the raw buffer. The address is sent as a decimal string, and the message count comes from
     * Constants.
     */
    fun requestArchive(address: Int) {
        LoggingUtil.i("requestArchive", "requestArchive to address: $address")
        ifArchiveWasRequested = true
        writeCharacteristic(Constants.archiveRequest(address.toString(), Constants.maxMessagesAmountToReadBle.toString()))
    }

    fun sendNewSettings(settings: String) {
        ifWritingSettingsRequestWasSend = true

        writeCharacteristic(settings)
    }

    /**
     * Has three outcomes: with no permission it asks for permissions; with Bluetooth off or no
     * adapter it launches the enable prompt; otherwise it scans. The empty filter list means every
     * advertising device is reported to scanCallback.
     */
    fun startScan() {
        if (checkPermission()) {
            if (bluetoothAdapter?.isEnabled == true) {
                if (bluetoothLeScanner == null) {
                    bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner
                }
                val scanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build()

                val scanFilters = ArrayList<ScanFilter>()

                // Stops any earlier scan on the same callback first, because starting a scan with
                // a callback that is already scanning fails.
                stopScan()
                bluetoothLeScanner?.startScan(scanFilters, scanSettings, scanCallback)

                // Stop scanning and report failure after 10 seconds
                CoroutineScope(Dispatchers.Default).launch {
                    withContext(Dispatchers.Main) {
                        // delay suspends rather than blocking, so waiting on the main dispatcher
                        // does not freeze the UI.
                        delay(10000)
                        stopScan()
                        viewModel.onSearchFailed()
                    }
                }
            } else {
                bluetoothLauncher.launch(enableBtIntent)
            }
        } else {
            askPermissions()
        }
    }

    /**
     * createBond starts pairing, and connectGatt with autoConnect false tries a direct connection.
     * Its state changes arrive in bluetoothGattCallback. Without permission nothing happens.
     */
    fun connectToGatt(selectedDevice: ConnectedDeviceModel?) {
        if (this.checkPermission()) {
            // If selectedDevice is null, nothing is connected.
            val connectedDevice = selectedDevice?.let { bluetoothAdapter?.getRemoteDevice(it.deviceMac) }
            connectedDevice?.createBond()
            bleGatt = connectedDevice?.connectGatt(context, false, bluetoothGattCallback)
            isDisconnectGattToastShown = false
        }
    }

    /**
     * After close the handle is dropped, so discoverServices, enableNotifications and writes do
     * nothing until connectToGatt runs again.
     */
    fun disconnectGatt() {
        if (this.checkPermission()) {
            bleGatt?.disconnect()
            if (!isDisconnectGattToastShown) {
                Toast.makeText(
                    context, resources.getString(R.string.ble_device_disconnect), Toast.LENGTH_SHORT
                ).show()
                isDisconnectGattToastShown = true
            }
            bleGatt?.close()
            bleGatt = null
        }
    }

    /**
     * Does nothing when permission is missing or no scanner has been fetched yet.
     */
    fun stopScan() {
        if (checkPermission()) {
            bluetoothLeScanner?.stopScan(scanCallback)
        }
    }

    /**
     * On a device without Bluetooth the adapter stays null, and startScan then always falls
     * through to the enable prompt.
     */
    fun init() {
        bluetoothManager = context.getSystemService(BluetoothManager::class.java)
        bluetoothAdapter = bluetoothManager?.adapter
        bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner
    }

    /**
     * On Android 12 and later it requests the scan and connect permissions; on earlier versions it
     * requests both location permissions. If access is already granted, it reports the grant
     * straight to the view model.
     */
    fun askPermissions() {
        if (this.checkPermission()) {
            viewModel.onPermissionGrant(true)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                bluetoothPermissionRequest.launch(
                    bluetoothOnSPermission
                )
            } else {
                bluetoothPermissionRequest.launch(
                    locationPermission
                )
            }
        }
    }

    /**
     * On Android 12 and later only BLUETOOTH_CONNECT is checked; BLUETOOTH_SCAN is not.
     */
    fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(context, BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) return false
        }else{
            // Either location permission is enough before Android 12
            if (ActivityCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    context, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return false
        }

        return true
    }


    /**
     * The next step after permissions are granted: it reports that Bluetooth is enabled, or else
     * asks the user to turn it on.
     */
    fun onPermissionGrant() {
        if (bluetoothAdapter?.isEnabled == true) {
            viewModel.onBluetoothEnable(true)
        } else {
            bluetoothLauncher.launch(enableBtIntent)
        }
    }

    /**
     * Its result arrives in onServicesDiscovered, which goes on to read the ID characteristic.
     */
    fun discoverServices() {
        if (this.checkPermission()) {
            bleGatt?.discoverServices()
        }
    }

    /**
     * Needs two steps: setCharacteristicNotification turns on local delivery, and writing the
     * client configuration descriptor tells the peripheral to start sending. Before service
     * discovery, getService finds nothing and no descriptor is written.
     */
    fun enableNotifications() {
        if (!checkPermission()) return
        if (bleGatt == null) { return }

        val service = bleGatt!!.getService(Constants.SERVICE_UUID)

        val characteristic =
            service?.getCharacteristic(Constants.READ_CHARACTERISTIC_UUID)

        bleGatt!!.setCharacteristicNotification(characteristic, true)

        val descriptor =
            characteristic?.getDescriptor(Constants.CLIENT_CHARACTERISTIC_CONFIG)
        descriptor?.let {
            composeDescriptor(bleGatt!!,
                it,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        }
    }

    /**
     * Encodes the text as UTF-8 and sends only the first packet; the rest follow from the write
     * callbacks. A 45-byte command goes out as bytes 0–19, 20–39 and 40–44.
     */
    private fun writeCharacteristic(
        value: String,
    ) {
        val service = bleGatt?.getService(Constants.SERVICE_UUID)
        val characteristic = service?.getCharacteristic(Constants.WRITE_CHARACTERISTIC_UUID)

        valueBytesToWrite = value.toByteArray()
        packetStartIndexToWrite = 0

        writeNextPacket(characteristic)
    }

    /**
     * Sends one packet, or nothing when the buffer is empty or the index has passed its end. With
     * 45 bytes and the index at 40, packetSize is min(20, 5) = 5.
     */
    private fun writeNextPacket(characteristic: BluetoothGattCharacteristic?) {
        val bytes = valueBytesToWrite ?: return

        if (packetStartIndexToWrite < bytes.size) {
            val packetSize = minOf(maxPacketSize, bytes.size - packetStartIndexToWrite)
            val packet = bytes.copyOfRange(packetStartIndexToWrite, packetStartIndexToWrite + packetSize)

            if (checkPermission()) {
                characteristic?.let { bleGatt?.let { gatt -> composeCharacteristic(gatt, it, packet) } }
            }
        }
    }

    /**
     * Always advances by the full packet size; after the short last packet the index passes the
     * end (40 + 20 = 60 ≥ 45), so writeNextPacket stops.
     */
    private fun onCharacteristicWrite(status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            val service = bleGatt?.getService(Constants.SERVICE_UUID)
            val characteristic = service?.getCharacteristic(Constants.WRITE_CHARACTERISTIC_UUID)
            packetStartIndexToWrite += maxPacketSize
            writeNextPacket(characteristic)
        } else {
            LoggingUtil.e("BLE", "Ошибка записи характеристики")
        }
    }

    /**
     * Called by the Bluetooth stack. The buffers below live as long as this object does, so a
     * message split across notifications is rebuilt from several calls.
     */
    private val bluetoothGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {

        private val completeJsonMessage = StringBuilder()

        // Running byte count and content of the archive reply; bytes are kept as signed ints, so
        // 0xFF is stored as -1.
        private var rawDataSize = 0
        private var rawData = ArrayList<Int>()
        // Both states send the same action with "1" or "0" as the value. Other states, and the
        // status argument, are ignored.
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            LoggingUtil.i("onConnectionStateChange", newState.toString())
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> broadcastUpdate(ACTION_GATT_CONNECTED, "1")
                BluetoothProfile.STATE_DISCONNECTED -> broadcastUpdate(ACTION_GATT_CONNECTED, "0")
            }
        }

        // Picks the first service whose uppercase UUID, split on "-", has any segment equal to
        // Constants.idServiceUUID. It finds the characteristic the same way and reads it; the
        // value comes back in onCharacteristicRead.
        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {

            LoggingUtil.i("onServicesDiscovered", "onServicesDiscovered")
            if (!getSupportedGattServices().isNullOrEmpty() && checkPermission()) {

                getSupportedGattServices()?.apply {
                    val idService =
                        this.firstOrNull { it.uuid.toString().uppercase(Locale.ROOT).split("-").contains(Constants.idServiceUUID) }
                    idService?.apply {
                        val idCharacteristic = this.characteristics.firstOrNull {
                            it.uuid.toString().uppercase(Locale.ROOT).split("-").contains(Constants.idCharacteristicUUID)
                        }
                        idCharacteristic?.apply {
                            gatt?.readCharacteristic(this)
                        }
                    }
                }
            }
        }

        // The API 33+ form, which passes the value in. Only the first UUID segment is compared,
        // and a match broadcasts the value decoded as text.
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
            status: Int,
        ) {
            LoggingUtil.i("onCharacteristicRead", "onCharacteristicRead")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val uuid = (characteristic.uuid.toString().uppercase(Locale.ROOT)).split("-")[0]
                LoggingUtil.i("uuid", uuid)

                if (uuid == Constants.idCharacteristicUUID) {
                    broadcastUpdate(ACTION_ID_VALUE, String(value))
                }
            } else {
                LoggingUtil.e("onCharacteristicRead", "GATT NOT SUCCESS")
            }
        }


        // The pre-API-33 form, which reads the value from the characteristic itself.
        @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
        @Deprecated("Used natively in Android 12 and lower")
        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int,
        ) {
            LoggingUtil.i("onCharacteristicRead", "onCharacteristicRead")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val uuid = (characteristic?.uuid.toString().uppercase(Locale.ROOT)).split("-")[0]
                LoggingUtil.i("uuid", uuid)

                if (uuid == Constants.idCharacteristicUUID) {
                    characteristic?.value?.let { broadcastUpdate(ACTION_ID_VALUE, String(it)) }
                }
            } else {
                LoggingUtil.e("onCharacteristicRead", "GATT NOT SUCCESS")
            }
        }

        // The API 33+ form. The archive branch completes only when the running total equals 243
        // exactly; the JSON branch decodes each chunk as UTF-8 text and appends it.
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
        ) {
            if (ifArchiveWasRequested) {
                rawDataSize += value.size
                rawData.addAll(value.toList().map { it.toInt() })
                // A complete archive response is 243 bytes
                if (rawDataSize == 243) {
                    handleCompleteRawMessage(rawData.toIntArray())
                    rawDataSize = 0
                    // Start an empty buffer for the next archive response.
                    rawData = ArrayList()

                    ifArchiveWasRequested = false
                }
            } else {
                val partOfString = String(value)
                completeJsonMessage.append(partOfString)

                // The whole buffer is checked: a "}" that closes every brace opened, or a newline,
                // ends the message.
                if (isMessageComplete(completeJsonMessage)) {
                    handleCompleteJsonMessage(completeJsonMessage.toString())
                    completeJsonMessage.clear()
                }
            }
        }

        // The pre-API-33 form. Here the raw buffer is cleared in place, and archive mode with a
        // null value falls through to the text branch.
        @SuppressLint("NewApi")
        @Suppress("DEPRECATION")
        @Deprecated("Used natively in Android 12 and lower")
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
        ) {
            val value = characteristic?.value
            if (ifArchiveWasRequested && value != null) {
                rawDataSize += value.size
                rawData.addAll(value.toList().map { it.toInt() })
                if (rawDataSize == 243) {
                    handleCompleteRawMessage(rawData.toIntArray())
                    rawDataSize = 0
                    rawData.clear()

                    ifArchiveWasRequested = false
                }
            } else {
                val partOfString = characteristic?.getStringValue(0)
                completeJsonMessage.append(partOfString)

                // Completion is checked only when the characteristic yielded a string.
                if (partOfString != null && isMessageComplete(completeJsonMessage)) {
                    handleCompleteJsonMessage(completeJsonMessage.toString())
                    completeJsonMessage.clear()
                }
            }
        }

        // Only a successful write moves on to the next packet. After a failure the rest of the
        // message is never sent.
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int,
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicWrite(status)
            } else {
                LoggingUtil.e("BLE", "Characteristic write unsuccessful, status: $status")
            }
        }

    }

    /**
     * {"A":{"B":1}} ends with "}" and has two of each brace, so it is complete; {"A":{"B":1} has
     * two "{" but one "}", so it waits for more. Braces inside string values are counted too.
     */
    private fun isMessageComplete(message: CharSequence) =
        message.endsWith("}") && message.count { it == '{' } == message.count { it == '}' }
                || message.endsWith('\n')

    /**
     * Chooses a branch by substring. For archive info, FILL is parsed with Gson and broadcast. A
     * reply holding both settings keys is parsed only to check that it is valid, and then
     * broadcast unchanged. Anything else, once a settings write has been sent, is emitted as true
     * only if it contains {"STATUS":"OK"} exactly. Parse errors are swallowed, so a malformed
     * reply produces no broadcast.
     */
    private fun handleCompleteJsonMessage(message: String) {
        LoggingUtil.i("handleCompleteMessage", message)
        if (message.contains("\"ARCHIVE\":\"INFO\"")) {
            try {
                broadcastUpdate(
                    ACTION_FILL_MEMORY_SIZE_VALUE,
                    Gson().fromJson(message, NdefDataInfo::class.java).FILL.toString()
                )
            } catch (_: Exception) {}
        }
        else if (message.contains("PERIOD_COM") && message.contains("SEN_TEM")) {
            try{
                Gson().fromJson(message, NdefSI2::class.java)?.let { broadcastUpdate(ACTION_SETTINGS_INFO, message) }
            }catch (_:Exception) {}
        }
        else {
            if (ifWritingSettingsRequestWasSend) {
                CoroutineScope(Dispatchers.Main).launch {
                    viewModel.settingsWereWrittenSuccessfully.emit(
                        message.contains("{\"STATUS\":\"OK\"}")
                    )
                }
            }
        }
    }

    /**
     * A null result from the decoder is dropped; a decoded result is emitted from a background
     * coroutine.
     */
    private fun handleCompleteRawMessage(message: IntArray) {
        BinaryDataDecoder(message).process()?.let {
            CoroutineScope(Dispatchers.Default).launch {
                viewModel.submittedDecodedMessages.emit(it)
            }
        }
    }

    /**
     * setPackage limits delivery to this app's own receivers; the value travels in EXTRA_DATA.
     */
    private fun broadcastUpdate(action: String, value: String?) {
        val intent = Intent(action)
        intent.setPackage(context.packageName)
        intent.putExtra(EXTRA_DATA, value)
        context.sendBroadcast(intent)
    }

    /**
     * API 33+ passes the value directly and returns an int status code; older versions store the
     * value on the descriptor and then return a boolean. Hence the Any type.
     */
    private fun composeDescriptor(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        value: ByteArray,
    ): Any {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeDescriptor(descriptor, value)
        } else {
            @Suppress("DEPRECATION") descriptor.setValue(value)
            @Suppress("DEPRECATION") gatt.writeDescriptor(descriptor)
        }
    }

    /**
     * Same split by version as composeDescriptor, using the default write type, which asks for a
     * response so that onCharacteristicWrite fires.
     */
    private fun composeCharacteristic(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ): Any {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeCharacteristic(
                characteristic,
                value,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )
        } else {
            @Suppress("DEPRECATION") characteristic.setValue(value)
            @Suppress("DEPRECATION") gatt.writeCharacteristic(characteristic)
        }
    }


    /**
     * Returns null with no connection and an empty list if the call throws; onServicesDiscovered
     * treats both as finding nothing.
     */
    private fun getSupportedGattServices(): List<BluetoothGattService>? {
        return try {
            bleGatt?.services
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Action names that receivers must filter for; each broadcast carries its value under
     * EXTRA_DATA.
     */
    companion object {
        const val ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED"
        const val ACTION_CHARACTERISTICS_READ = "ACTION_CHARACTERISTICS_READ"
        const val ACTION_FILL_MEMORY_SIZE_VALUE = "ACTION_FILL_MEMORY_SIZE_VALUE"
        const val ACTION_ID_VALUE = "ACTION_ID_VALUE"
        const val EXTRA_DATA = "EXTRA_DATA"
        const val ACTION_SETTINGS_INFO = "ACTION_SETTINGS_INFO"
    }

}
