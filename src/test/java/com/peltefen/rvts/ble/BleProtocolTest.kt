/*
 * Builds a BleHelper on the application under Robolectric and connects it to a sensor object that
 * records every packet and command it receives. The tests check framing in both directions:
 * commands go out in 20-byte chunks, and replies split across notifications are put back together
 * into whole JSON objects that arrive as broadcasts. helper() registers a receiver that fills
 * broadcasts before init, so connect can wait for ACTION_GATT_CONNECTED. connect then discovers
 * services and turns on notifications, in that order, before any command is sent.
 */
package com.peltefen.rvts.ble

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.bluetooth.le.ScanCallback
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.peltefen.rvts.ui.screens.settings.SensorSettingsGenerator
import com.peltefen.rvts.ui.screens.settings.SurveyModes
import com.peltefen.rvts.ui.screens.upload_data_ble.BleHelper
import com.peltefen.rvts.ui.screens.upload_data_ble.ConnectedDeviceModel
import com.peltefen.rvts.ui.screens.upload_data_ble.UploadDataBleViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ble.BleSensorStandIn
import standin.host.AndroidHost

/** How BleHelper writes commands and reads replies over a link with the 20-byte packets of the default ATT MTU. */
@RunWith(RobolectricTestRunner::class)
class BleProtocolTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Collects, in the order received, every broadcast whose action the filter in helper() lets
     * through.
     */
    private val broadcasts = mutableListOf<Intent>()

    /** A BleHelper connected to [sensor], with its services discovered and notifications on. */
    private fun connect(sensor: BleSensorStandIn): BleHelper {
        val helper = helper()
        helper.connectToGatt(ConnectedDeviceModel(sensor.name, sensor.address, false))
        // Moves the host on until the connected broadcast has arrived; service discovery only
        // starts after that.
        AndroidHost.runUntil { broadcasts.any { it.action == BleHelper.ACTION_GATT_CONNECTED } }
        helper.discoverServices()
        helper.enableNotifications()
        return helper
    }

    private fun helper(): BleHelper {
        // Both Bluetooth permissions are granted on the application before the helper is built.
        shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        val filter = IntentFilter()
        listOf(BleHelper.ACTION_GATT_CONNECTED, BleHelper.ACTION_SETTINGS_INFO, BleHelper.ACTION_FILL_MEMORY_SIZE_VALUE).forEach(filter::addAction)
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts += intent }
        }, filter, Context.RECEIVER_NOT_EXPORTED)
        // The activity exists only for its activityResultRegistry; BleHelper takes two launchers,
        // and their callbacks here do nothing.
        val registry = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().activityResultRegistry
        val helper = BleHelper(
            app, app.resources, UploadDataBleViewModel(app.resources), object : ScanCallback() {},
            registry.register("permissions", ActivityResultContracts.RequestMultiplePermissions()) {},
            registry.register("enable", ActivityResultContracts.StartActivityForResult()) {},
        )
        // init runs after construction; connect uses the helper only after this call.
        helper.init()
        return helper
    }

    @Test
    fun aLongCommandGoesOutIn20BytePacketsAndArrivesWhole() {
        val sensor = BleSensorStandIn("40001").start()
        val helper = connect(sensor)
        val settings = SensorSettingsGenerator.generateNewSettingsForSI("30", "", "", "", SurveyModes.Periodic, "30", true, false)
        helper.sendNewSettings(settings)
        AndroidHost.runFor(200)
        // Each packet size must match a 20-byte chunking of the command; a 45-byte command, for
        // example, must arrive as 20, 20 and 5 bytes.
        assertEquals(settings.toByteArray().toList().chunked(20).map { it.size }, sensor.packets.map { it.size })
        // The sensor put the packets back together into exactly one command, equal to what was
        // sent.
        assertEquals(listOf(settings), sensor.commands)
        // For these inputs, the value the sensor is expected to store is 35.
        assertEquals("35", sensor.settings["PERIOD_COM"])
    }

    @Test
    fun repliesSplitAcrossNotificationsAreTakenWhole() {
        // Three archive records, so the archive info reply reports a fill of "3".
        val sensor = BleSensorStandIn("40001", archive = List(3) { BleSensorStandIn.Record(1, 2100, 1_700_000_000L + it) }).start()
        val helper = connect(sensor)
        helper.askCurrentSettings()
        // Two requests are sent one after the other; their replies must come back in the same
        // order and not mix.
        helper.askArchiveInfo()
        AndroidHost.runFor(300)
        val replies = broadcasts.filter { it.action != BleHelper.ACTION_GATT_CONNECTED }
        // The settings reply's payload must equal the sensor's settings as Gson writes them.
        assertEquals(
            listOf(BleHelper.ACTION_SETTINGS_INFO to Gson().toJson(sensor.settings), BleHelper.ACTION_FILL_MEMORY_SIZE_VALUE to "3"),
            replies.map { it.action to it.getStringExtra(BleHelper.EXTRA_DATA) },
        )
        // A reply whose second packet ends on the brace of an inner object
        sensor.notifyText("{\"ARCHIVE\":\"INFO\",\"MEMORY\":{\"SIZE\":4096},\"FILL\":7}")
        AndroidHost.runFor(200)
        // The FILL value of 7 is read from the whole reply, even though a packet ended on the
        // inner MEMORY object's brace.
        assertEquals("7", broadcasts.last().getStringExtra(BleHelper.EXTRA_DATA))
    }

    @Test
    fun noDeviceToConnectToConnectsNothing() {
        BleSensorStandIn("40001").start()
        // A null device starts no connection, so no broadcast at all arrives, not even
        // ACTION_GATT_CONNECTED.
        helper().connectToGatt(null)
        AndroidHost.runFor(200)
        assertEquals(emptyList<Intent>(), broadcasts)
    }
}
