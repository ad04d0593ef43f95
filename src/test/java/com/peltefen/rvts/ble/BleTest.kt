/*
 * Drives the app's Bluetooth upload screen against sensors that advertise under Robolectric, with
 * the scan and connect permissions granted. connect() opens the screen, taps a sensor by name and
 * waits for its radio-period text, which shows that its settings were read. The tests then upload
 * the archive, configure the sensor through the settings form and check what both the sensor and
 * the backend recorded. configure() and form() both find the form by its fragment tag; form() is
 * null while the form is closed, and several tests wait on that.
 */
package com.peltefen.rvts.ble

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.example.rvts.R
import com.google.android.material.textfield.TextInputLayout
import com.peltefen.rvts.AppRun
import com.peltefen.rvts.ui.screens.upload_data.UploadDataRecyclerAdapter
import com.peltefen.rvts.ui.screens.upload_data_ble.ConnectedDeviceModel
import com.peltefen.rvts.ui.screens.upload_data_ble.UploadDataBleRecyclerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ble.BleSensorStandIn
import standin.ble.BleSensorStandIn.Record
import standin.host.AndroidHost

/** Finding, reading and configuring a sensor over Bluetooth LE, from the scan screen, with the BLE sensor stand-in. */
@RunWith(RobolectricTestRunner::class)
class BleTest {
    /**
     * A new AppRun for each test, with its own app and backend.
     */
    private val run = AppRun()

    @After
    fun stop() = run.backend.stop()

    /** Starts the app with the Bluetooth permissions granted, as the user would, and taps [sensor] in the list. */
    private fun connect(sensor: BleSensorStandIn, openScreen: () -> Unit = { run.tap(run.string(R.string.bluetooth)) }) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        run.start()
        openScreen()
        run.waitForLabel("fragment_upload_data_ble")
        run.tap(sensor.name)
        // The awaited text has no space between the period value and "минут".
        run.waitForText("период радиообмена ${sensor.settings["PERIOD_COM"]}минут")
    }

    /**
     * isShown is true only if the view and all its ancestors are visible and attached to a window.
     */
    private fun shown(id: Int) = run.activity.findViewById<View>(id).isShown

    @Test
    fun theBluetoothTabListsTheSensorsAndConnectsTheOneTapped() {
        val sensor = BleSensorStandIn("40001").start()
        BleSensorStandIn("40002").start()
        // A device not named like a sensor, which must stay out of the list.
        BleSensorStandIn("7", name = "Headphones").start()
        connect(sensor) {
            run.tap(run.string(R.string.bluetooth))
            run.waitForText("RVTS (40002)")
            assertFalse(AndroidHost.windowTexts().contains("Headphones"))
        }
        // Once a sensor is connected, the other sensor's list entry is no longer shown.
        assertFalse(AndroidHost.windowTexts().contains("RVTS (40002)"))
        assertTrue(shown(R.id.configure_ble_cv))
        assertFalse(shown(R.id.start_upload_ble_data))
        // Connecting also bonds the sensor.
        assertTrue(sensor.bonded)
    }

    @Test
    fun theScanMenuUploadsTheArchiveOfASensor() {
        // Sixty records alternate data types 1 and 2, hold values 2000 to 2059 and lie 600 s
        // apart; only the last ten are marked actual.
        val records = List(60) { Record(dataType = 1 + it % 2, value = 2000 + it, time = 1_700_000_000L + 600L * it, actual = it >= 50) }
        val sensor = BleSensorStandIn("40001", archive = records).start()
        connect(sensor) {
            run.activity.findViewById<View>(R.id.app_bar_three_dots).performClick()
            run.tap(run.string(R.string.upload_data_by_bluetooth))
        }
        run.tap(run.string(R.string.upload_data))
        // Progress is shown as done/total, passing "30/60" halfway through.
        run.waitForText("30/60")
        run.waitForText(run.string(R.string.data_uploading_completed))
        val list = (run.activity.findViewById<RecyclerView>(R.id.uploaded_data_rv).adapter as UploadDataRecyclerAdapter).currentList
        // The list is expected newest first, so it equals the records reversed, field by field.
        assertEquals(
            records.reversed().map { listOf(it.dataType, it.recordType, if (it.actual) 1 else 0, it.value.toLong(), it.time) },
            list.map { listOf(it.zeroByte.dataType.ordinal, it.zeroByte.recordType.ordinal, it.zeroByte.dataRelevance.ordinal, it.value, it.timestamp) },
        )
        // The last record (index 59) has data type 2 and value 2059, which is expected on screen
        // as a humidity of 20.59%.
        assertTrue(AndroidHost.windowTexts().contains("Значение влажности: 20.59%"))
    }

    /** Opens the settings form from Configure unless it is open, lets [fill] fill it, picks a 10-minute period and taps Finish. */
    private fun configure(fill: (View) -> Unit = {}) {
        // Configure is tapped only when the form is closed, so a form left open by an earlier step
        // or a failed write is reused.
        if (form() == null) run.tap(run.string(R.string.configure))
        run.waitFor { form() != null }
        fill(form()!!.requireView())
        // The end icon of the period field opens its drop-down, where the 10-minute option is
        // tapped.
        form()!!.requireView().findViewById<TextInputLayout>(R.id.container_period_settings)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        run.tap(run.string(R.string.min_10))
        run.tap(run.string(R.string.finish))
    }

    /**
     * null whenever the settings form is not open.
     */
    private fun form() = run.activity.supportFragmentManager.findFragmentByTag("Fragment settings ble from upload data ble fragment")

    @Test
    fun configuringASensorWritesItsSettingsAndRegistersIt() {
        val sensor = BleSensorStandIn("40001").start()
        connect(sensor)
        run.tap(run.string(R.string.configure))
        // The user looks at another app while the form is open, and comes back
        run.controller.pause().stop().restart().resume()
        // Working hours alone: the notification bounds stay empty
        configure {
            it.findViewById<EditText>(R.id.time_bounds_settings_tiet_from).setText("8")
            it.findViewById<EditText>(R.id.time_bounds_settings_tiet_to).setText("18")
        }
        run.waitForText(run.string(R.string.response_si_post_successful))
        // Picking 10 minutes stores "15" on the sensor, while the backend gets com_period "10".
        assertEquals("15", sensor.settings["PERIOD_COM"])
        assertTrue(40001 in run.backend.accounts().single().sensors)
        assertEquals("10", run.backend.sensor(40001).settings["com_period"])
        // Working hours are sent to the backend as working_time_start and working_time_end.
        assertEquals(listOf("8", "18"), listOf("working_time_start", "working_time_end").map { run.backend.sensor(40001).settings[it] })
        run.waitForText(run.string(R.string.save))
        // The name dialog is found as the fragment whose view holds the name field.
        val nameDialog = run.activity.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.setting_name_name_tiet) != null }
        nameDialog.requireView().findViewById<EditText>(R.id.setting_name_name_tiet).setText("Cold room")
        run.tap(run.string(R.string.save))
        run.waitFor { run.backend.sensor(40001).name == "Cold room" }
    }

    @Test
    fun theFormReportsARefusedWriteAndClosesWhenTheSensorGoesAway() {
        val sensor = BleSensorStandIn("40001", password = "2222").start()
        connect(sensor)
        run.tap(run.string(R.string.configure))
        // Finish on an empty form is refused before anything is written: no command carries
        // PERIOD_COM.
        run.tap(run.string(R.string.finish))
        run.waitForText(run.string(R.string.data_filled_incorrectly))
        assertTrue(sensor.commands.none { "PERIOD_COM" in it })
        configure()
        run.waitForText(run.string(R.string.error_writing_settings))
        // The refused write leaves the sensor at 65, registers nothing on the backend and keeps
        // the form open.
        assertEquals("65", sensor.settings["PERIOD_COM"])
        assertTrue(run.backend.accounts().single().sensors.isEmpty())
        assertTrue(form() != null)
        // When the sensor goes away, the form closes and the list of available devices is shown
        // again.
        sensor.stop()
        run.waitFor { form() == null }
        assertTrue(shown(R.id.upload_data_ble_available_devs_container))
    }

    @Test
    fun aScreenLeftLetsItsSensorGoAndLeavesNothingBehind() {
        val sensor = BleSensorStandIn("40001").start()
        // Left at once for the scan screen, then opened again
        connect(sensor) {
            run.tap(run.string(R.string.bluetooth))
            run.tap(run.string(R.string.nfc))
            run.waitForLabel("fragment_scan")
            run.tap(run.string(R.string.bluetooth))
        }
        run.tap(run.string(R.string.configure))
        run.waitFor { form() != null }
        form()!!.requireView().findViewById<View>(R.id.back_arrow_settings).performClick()
        run.waitFor { form() == null }
        // Left with the form closed: the sensor is let go, and advertises again
        run.drawer(0)
        run.waitForLabel("fragment_account")
        run.drawer(1)
        run.waitForLabel("fragment_scan")
        run.tap(run.string(R.string.bluetooth))
        // The released sensor advertises again, so it shows up in the list.
        run.waitForText(sensor.name)
        // Nothing of the screens left runs on
        AndroidHost.runFor(10_000)
    }

    @Test
    fun theDeviceListShowsEachListItIsGiven() {
        BleSensorStandIn("40001").start()
        BleSensorStandIn("40002").start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        run.start()
        run.tap(run.string(R.string.bluetooth))
        run.waitForText("RVTS (40002)")
        val list = run.activity.findViewById<RecyclerView>(R.id.upload_data_ble_devices_rv).adapter as UploadDataBleRecyclerAdapter
        // The list must then show only these two devices, so addAll replaces what the adapter
        // showed before.
        list.addAll(arrayListOf(ConnectedDeviceModel("RVTS (40003)", "C0:FF:00:00:00:03", false), ConnectedDeviceModel("RVTS (40004)", "C0:FF:00:00:00:04", false)))
        AndroidHost.runFor(300)
        assertEquals(listOf("RVTS (40003)", "RVTS (40004)"), AndroidHost.windowTexts().filter { it.startsWith("RVTS") })
    }

    @Test
    fun configureDoesNothingForASensorWhoseNameCarriesNoId() {
        // Named without the "(id)" form the other sensors use.
        val sensor = BleSensorStandIn("40001", name = "RVTS-40001").start()
        connect(sensor)
        run.tap(run.string(R.string.configure))
        // Configure opens no form, and the app stays on the Bluetooth screen.
        assertEquals(null, form())
        assertEquals("fragment_upload_data_ble", run.label)
    }
}
