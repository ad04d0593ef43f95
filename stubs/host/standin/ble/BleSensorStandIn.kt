/*
 * Stand-in for a sensor that talks Bluetooth LE, which these machines lack: a peripheral built on Robolectric's
 * Bluetooth shadows. Once started (which also switches the phone's Bluetooth on) it advertises under its name to the
 * phone's running scans; it takes a GATT connection, asks the phone for its PIN, serves its serial number (Device
 * Information 0x180A / 0x2A25), notifies on ffe1 once its CCCD is written, and takes commands written to ffe2 in
 * packets of at most 20 bytes (the default ATT MTU less its header), answering in notifications of at most 20 bytes:
 * DEVICE PARAMS with its settings, ARCHIVE INFO with its FILL, ARCHIVE REQUEST with a block of its archive (two header
 * bytes, 8-byte records as the sensor stores them, a checksum byte) and a settings write, which it applies and
 * answers with STATUS OK. Commands that carry a PASS need the sensor's own.
 */
package standin.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class BleSensorStandIn(
    val serial: String,
    val name: String = "RVTS ($serial)",
    private val archive: List<Record> = emptyList(),
    private val password: String = "1111",
    private val pin: String = "000000",
) {
    /**
     * One archived reading: data type (0 battery voltage, 1 temperature, 2 humidity, 3 dismantling), raw value
     * (hundredths of °C or %, ten-thousandths of V), epoch seconds, record type (0 periodic, 1 range, 2 sensitivity)
     * and whether it is still to go to a base station.
     */
    data class Record(val dataType: Int, val value: Int, val time: Long, val recordType: Int = 0, val actual: Boolean = true)

    /** The settings the sensor runs with: what DEVICE PARAMS reports and a settings write replaces. */
    val settings = linkedMapOf(
        "PERIOD_COM" to "65", "SEN_VOL" to "OFF;P;0;0;0;0", "SEN_TEM" to "ON;P;60;0;0;0",
        "SEN_HUM" to "OFF;P;0;0;0;0", "SEN_OVT" to "OFF;S;0;0;0;30", "MESH" to "OFF",
    )

    /** The packets written to ffe2 and the commands they made up, in order. */
    val packets = mutableListOf<ByteArray>()
    val commands = mutableListOf<String>()

    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    val address = (0..3).joinToString(":", "C0:FF:") { "%02X".format(serial.hashCode() shr 8 * it and 0xFF) }
    val device: BluetoothDevice = adapter.getRemoteDevice(address)

    /** Whether the phone answered the sensor's pairing request with its PIN. */
    val bonded: Boolean get() = shadowOf(device).pin?.contentEquals(pin.toByteArray()) == true

    private val main = Handler(Looper.getMainLooper())
    private var on = false
    private var gatt: BluetoothGatt? = null
    private var phone: BluetoothGattCallback? = null
    private var notifying = false
    private val received = ByteArrayOutputStream()

    private val serialNumber = BluetoothGattCharacteristic(uuid("2a25"), PROPERTY_READ, PERMISSION_READ)
        .apply { value = serial.toByteArray() }
    private val notify = BluetoothGattCharacteristic(uuid("ffe1"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        .apply { addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE)) }
    private val write = BluetoothGattCharacteristic(uuid("ffe2"), BluetoothGattCharacteristic.PROPERTY_WRITE, PERMISSION_WRITE)
    private val services = listOf(
        BluetoothGattService(uuid("180a"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(serialNumber) },
        BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(notify); addCharacteristic(write) },
    )

    /** Switches the phone's Bluetooth on and the sensor on: it advertises until a phone connects. */
    fun start(): BleSensorStandIn {
        shadowOf(adapter).setEnabled(true)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor(::connecting)
        on = true
        advertise()
        return this
    }

    /** Switches the sensor off (or carries it out of range): a connection drops and advertising stops. */
    fun stop() {
        on = false
        gatt?.let { shadowOf(it).notifyDisconnection(address) }
    }

    private fun advertise() {
        if (!on) return
        val scanner = adapter.bluetoothLeScanner
        if (gatt == null && scanner != null) {
            for (callback in shadowOf(scanner).scanCallbacks.toList()) {
                callback.onScanResult(
                    ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                    ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos()),
                )
            }
        }
        main.postDelayed(::advertise, 500)
    }

    private fun connecting(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        services.forEach(shadow::addDiscoverableService)
        shadow.allowCharacteristicNotification(notify)
        phone = shadow.gattCallback
        shadow.setGattCallback(Peripheral())
        main.postDelayed({
            if (on) {
                this.gatt = gatt
                shadow.notifyConnection(address)
                context.sendBroadcast(
                    Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                        .putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_PIN),
                )
            }
        }, 100)
    }

    /** The sensor's side of the link: sees what the phone writes, and passes the outcome on to the phone's callback. */
    private inner class Peripheral : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                this@BleSensorStandIn.gatt = null
                notifying = false
                received.reset()
            }
            // As on a device, the phone hears of the change a moment later, and not once it has closed the connection
            main.post { if (!shadowOf(gatt).isClosed) phone!!.onConnectionStateChange(gatt, status, newState) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = phone!!.onServicesDiscovered(gatt, status)

        override fun onCharacteristicRead(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            phone!!.onCharacteristicRead(gatt, c, value, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (descriptor.characteristic == notify) {
                notifying = descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            }
            phone!!.onDescriptorWrite(gatt, descriptor, status)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val packet = c.value
            if (packet.size > 20) return phone!!.onCharacteristicWrite(gatt, c, BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH)
            packets += packet
            received.write(packet)
            val text = received.toString(Charsets.UTF_8)
            if (text.contains('{') && text.count { it == '{' } == text.count { it == '}' }) {
                received.reset()
                commands += text
                main.postDelayed({ answer(text) }, 20)
            }
            phone!!.onCharacteristicWrite(gatt, c, status)
        }
    }

    private fun answer(command: String) {
        val json = JsonParser.parseString(command).asJsonObject
        fun field(key: String) = json.get(key)?.asString
        val authorised = field("PASS") == password
        when {
            field("DEVICE") == "PARAMS" -> reply(settings)
            field("ARCHIVE") == "INFO" && authorised ->
                reply(mapOf("ARCHIVE" to "INFO", "SIZE" to CAPACITY, "FILL" to archive.size))
            field("ARCHIVE") == "REQUEST" && authorised -> send(block(field("ADDRESS")!!.toInt(), field("SIZE")!!.toInt()))
            json.has("PERIOD_COM") && authorised -> {
                for (key in settings.keys) field(key)?.let { settings[key] = it }
                reply(mapOf("STATUS" to "OK"))
            }
            else -> reply(mapOf("STATUS" to "ERROR"))
        }
    }

    private fun reply(answer: Map<String, Any>) = send(Gson().toJson(answer).toByteArray())

    /** Notifies [text] to the phone unasked, as the sensor sends a message of its own. */
    fun notifyText(text: String) = send(text.toByteArray())

    /** Notifies [bytes] on ffe1 in packets of at most 20 bytes, if the phone turned notifications on. */
    private fun send(bytes: ByteArray) {
        val link = gatt ?: return
        if (!notifying) return
        for (start in bytes.indices step 20) {
            val packet = bytes.copyOfRange(start, minOf(start + 20, bytes.size))
            main.post {
                if (gatt === link) {
                    notify.value = packet
                    phone!!.onCharacteristicChanged(link, notify, packet)
                }
            }
        }
    }

    /** [size] records from [address] on (erased memory, all ones, past the archive's end), behind a checksum. */
    private fun block(address: Int, size: Int): ByteArray {
        val records = ByteArray(size * 8) { -1 }
        for (i in 0 until size) archive.getOrNull(address + i)?.let { encode(it).copyInto(records, i * 8) }
        val sum = records.sumOf { it.toInt() and 0xFF }
        return byteArrayOf(address.toByte(), (address shr 8).toByte()) + records + ((256 - sum % 256) % 256).toByte()
    }

    private fun encode(r: Record) = byteArrayOf(
        (r.recordType shl 5 or (r.dataType shl 2) or (if (r.actual) 1 else 0)).toByte(), 0,
        r.value.toByte(), (r.value shr 8).toByte(),
        r.time.toByte(), (r.time shr 8).toByte(), (r.time shr 16).toByte(), (r.time shr 24).toByte(),
    )

    private companion object {
        const val CAPACITY = 4096
        const val PROPERTY_READ = BluetoothGattCharacteristic.PROPERTY_READ
        const val PERMISSION_READ = BluetoothGattCharacteristic.PERMISSION_READ
        const val PERMISSION_WRITE = BluetoothGattCharacteristic.PERMISSION_WRITE

        fun uuid(short: String): UUID = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
    }
}
