/*
 * Drives the whole app through AppRun under Robolectric, feeding it NfcTagStandIn taps to check
 * the scan screen and service mode end to end. Each test starts the activity, taps tags, and waits
 * on visible texts or fragment labels. It then checks what was written to the tag through written
 * and texts(), and what run.backend recorded. Configuring tests set the master flag before start.
 * Offline tests call run.backend.stop mid-run inside crashesOf, so that an empty list of
 * throwables proves the app handled the dead network.
 */
package com.peltefen.rvts.nfc

import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.example.rvts.R
import com.google.gson.JsonParser
import com.peltefen.rvts.AppRun
import com.peltefen.rvts.crashesOf
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.host.AndroidHost
import standin.nfc.NfcTagStandIn
import java.io.ByteArrayOutputStream

/** The NFC jobs of the scan screen and of service mode, with the tag stand-in and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NfcScanTest {
    /**
     * JUnit builds a fresh test instance per test, so each test gets its own AppRun and backend.
     */
    private val run = AppRun()
    /**
     * Values saved here before run.start, such as the master flag, are already in place when the
     * app launches.
     */
    private val prefs = SharedPreferencesManager(RuntimeEnvironment.getApplication())

    @After
    fun stop() = run.backend.stop()

    private fun scanText() = run.activity.findViewById<TextView>(R.id.scan_tv).text.toString()

    /** Waits until the scan screen shows [text], then lets it re-arm its reader (4 s after a tap). */
    private fun scanShows(text: String) {
        run.waitFor { scanText().startsWith(text) }
        // The 200 ms beyond the 4 s re-arm delay is margin, so the next tap meets an armed reader.
        AndroidHost.runFor(4200)
    }

    private fun pick(dropdown: Int, item: String) {
        // The dropdown must be open before its item can be tapped by text.
        run.view<AutoCompleteTextView>(dropdown).showDropDown()
        run.tap(item)
    }

    @Test
    fun readingATagDescribesItAndASensorOfAnotherAccountCanBeLinked() {
        // Device 4242 is on the backend before the app starts, so the later link request can
        // attach it to the account.
        run.backend.addDevice(true, 4242)
        run.start()
        // Text that is not JSON shows the reading error, and the following taps must still be
        // read.
        NfcTagStandIn("hello").tap()
        scanShows(run.string(R.string.reading_error))
        // A tag holding only the shutdown command is described as a switched-off sensor.
        NfcTagStandIn("""{"SHUTDOWN":"STATE","PASS":"1111"}""").tap()
        scanShows(run.string(R.string.sensor_is_off_enable_it))
        NfcTagStandIn.sensor("4242", st = "ON").tap()
        scanShows("Обнаружен датчик\nСерийный номер: 4242")
        // The default sensor tag reads as periodic every 60 minutes with humidity off, as this
        // ending shows.
        assertTrue(scanText().endsWith("каждые 60 минут\n\nдатчик не регистрирует изменение влажности"))
        run.tap(run.string(R.string.link_sensor_to_an_account))
        run.waitForText(run.string(R.string.sensor_successfully_linked_to_account))
        // single() also requires the backend to hold exactly one account.
        assertEquals(setOf(4242), run.backend.accounts().single().sensors)
    }

    @Test
    fun withoutTheNetworkATagIsStillDescribedAndALinkFailsAsARefusedOneDoes() {
        run.backend.addDevice(true, 4247)
        run.start()
        NfcTagStandIn.sensor("4247", st = "ON").tap()
        scanShows("Обнаружен датчик\nСерийный номер: 4247")
        // crashesOf collects throwables raised in the block. An empty list means the failed link
        // and the next tap both ran without one.
        assertEquals(listOf<Throwable>(), crashesOf {
            // Stopping only after the description is shown means only the link request meets the
            // dead network.
            run.backend.stop()
            run.tap(run.string(R.string.link_sensor_to_an_account))
            run.waitForText(run.string(R.string.error_has_occured))
            // A different serial shows the reader still works after the failed request.
            NfcTagStandIn.sensor("4248").tap()
            scanShows("Обнаружен датчик\nСерийный номер: 4248")
        })
    }

    @Test
    fun aTapReArmsTheReaderOnlyWhileTheScanScreenIsInFront() {
        run.start()
        val tag = NfcTagStandIn.sensor("4249", st = "ON")
        tag.tap()
        run.waitFor { scanText().startsWith("Обнаружен датчик") }
        run.drawer(2) // within 4 s of the tap: the upload screen's reader must stay armed
        run.waitForLabel("fragment_upload_data")
        // This lets the scan screen's delayed re-arm fire while the upload screen is in front. The
        // next tap must then still land on the upload screen's reader.
        AndroidHost.runFor(4200)
        tag.tap()
        // The archive info request is the upload screen's first write, so this proves that screen
        // handled the tap.
        assertEquals("""{"ARCHIVE": "INFO", "PASS": "1111"}""", tag.written)
        run.drawer(1)
        run.waitForLabel("fragment_scan")
        NfcTagStandIn.sensor("4252", st = "ON").tap()
        run.waitFor { scanText().startsWith("Обнаружен датчик") }
        run.controller.pause().stop().destroy() // the app is closed within 4 s of the tap
        // No assertion follows: the run passes only if the delayed step after destroy does not
        // throw.
        AndroidHost.runFor(4200)
    }

    @Test
    fun theMasterTurnsASensorOffWithTheNextTap() {
        // The master flag is set before start, not after launch.
        prefs.saveMasterAccCondition(true)
        run.start()
        val tag = NfcTagStandIn.sensor("4243")
        tag.tap()
        scanShows("Обнаружен датчик")
        run.tap(run.string(R.string.turn_sensor_off))
        run.waitForText(run.string(R.string.attach_and_hold_the_phone))
        // Choosing the action only arms the write, so the tag stays on until it is tapped again.
        assertTrue(tag.isOn)
        tag.tap()
        run.waitFor { scanText() == run.string(R.string.sensor_is_off_enable_it) }
        assertFalse(tag.isOn)
        // The write is the same shutdown command that the scan screen reads back as a switched-off
        // sensor.
        assertEquals("""{"SHUTDOWN":"STATE","PASS":"1111"}""", tag.written)
        // The hold-the-phone prompt is gone once the write is done.
        assertFalse(AndroidHost.windowTexts().contains(run.string(R.string.attach_and_hold_the_phone)))
    }

    @Test
    fun configuringAnUnknownSensorCreatesItWritesItsSettingsAttachesItToABaseStationAndUploadsItsPhoto() {
        prefs.saveMasterAccCondition(true)
        // Base station 7001 exists on the backend but is outside the account until it is added
        // after start.
        run.backend.addDevice(false, 7001)
        run.start()
        // The account exists only once the app has started, so the station is attached to it here.
        run.backend.accounts().single().baseStations.add(7001)
        val tag = NfcTagStandIn.sensor("4244")
        tag.tap()
        scanShows("Обнаружен датчик")
        run.tap(run.string(R.string.configure))
        run.waitForLabel("fragment_settings")
        // The chosen 30 minutes ends up as PERIOD_COM 35 on the tag and com_period 30 on the
        // backend.
        pick(R.id.period_settings, run.string(R.string.min_30))
        // Working hours alone: the notification bounds stay empty
        run.view<EditText>(R.id.time_bounds_settings_tiet_from).setText("8")
        run.view<EditText>(R.id.time_bounds_settings_tiet_to).setText("18")
        // Finish only prepares the write. The next tag tap performs it and then starts the backend
        // post.
        run.tap(run.string(R.string.finish))
        run.waitForText(run.string(R.string.attach_and_hold_the_phone))
        tag.tap()
        // The loading fragment must appear while the post runs after the tag write.
        run.waitFor { run.activity.supportFragmentManager.findFragmentByTag("loading_from_settings") != null }
        run.waitForText(run.string(R.string.response_si_post_successful))
        run.waitForLabel("fragment_scan")
        // The tag's records are read by position: index 2 holds the settings JSON, index 1 the
        // record carrying ST.
        val settings = JsonParser.parseString(tag.texts()[2]).asJsonObject
        assertEquals("35", settings["PERIOD_COM"].asString)
        assertEquals("ON;P;30;0;0;0", settings["SEN_TEM"].asString)
        assertEquals("ON", JsonParser.parseString(tag.texts()[1]).asJsonObject["ST"].asString)
        val sensor = run.backend.sensor(4244)
        assertEquals("30", sensor.settings["com_period"])
        // The working hours reach the backend even with the notification bounds left empty.
        assertEquals(listOf("8", "18"), listOf("working_time_start", "working_time_end").map { sensor.settings[it] })
        assertTrue(4244 in run.backend.accounts().single().sensors)

        // After a successful post the app asks, in order, for a base station, a name and a photo.
        // Each waitFor checks the backend saw that step.
        run.waitForText(run.string(R.string.select_bs_to_si))
        run.tap("7001")
        run.waitFor { sensor.baseStation == 7001 }
        run.waitForText(run.string(R.string.set_sensor_name))
        run.view<EditText>(R.id.setting_name_name_tiet).setText("Склад")
        run.tap(run.string(R.string.save))
        run.waitFor { sensor.name == "Склад" }
        // The loading fragment stays until the naming step is done.
        run.waitFor { run.activity.supportFragmentManager.findFragmentByTag("loading_from_settings") == null }

        run.waitForText(run.string(R.string.upload_image_text))
        // A real small PNG, so the uploaded bytes can be compared exactly.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        run.pickPicture(R.id.upload_image_container, png)
        // Picking a picture starts an activity on MediaStore's external images URI.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(run.activity).nextStartedActivity.data)
        // Apply with the description empty leaves the image unset after 1 s. Once the description
        // is filled in, the upload goes through.
        run.tap(run.string(R.string.apply), thenMs = 1000)
        assertNull(sensor.image)
        run.view<EditText>(R.id.upload_image_descr_tiet).setText("У входа")
        run.tap(run.string(R.string.apply))
        run.waitFor { sensor.image != null }
        // The backend holds exactly the picked bytes.
        assertArrayEquals(png, sensor.image)
        // The app only logs the reply: it must have read it.
        run.waitFor { ShadowLog.getLogsForTag("uploadResponse").any { "response=Success" in it.msg } }
    }

    @Test
    fun configuringABaseStationOfAnotherAccountLinksAndUpdatesIt() {
        prefs.saveMasterAccCondition(true)
        // The station is on the backend but not in this account, so configuring it also links it.
        run.backend.addDevice(false, 7002)
        run.start()
        val tag = NfcTagStandIn.baseStation("7002")
        tag.tap()
        scanShows("Обнаружена базовая станция\nСерийный номер: 7002")
        run.tap(run.string(R.string.configure))
        run.waitForText(run.string(R.string.setting_up_bs))
        pick(R.id.period_settings, run.string(R.string.min_10))
        // The APN is picked by operator label, and the tag receives the full APN name below.
        pick(R.id.apn_bs_settings, "Beeline")
        run.tap(run.string(R.string.finish))
        run.waitForText(run.string(R.string.attach_and_hold_the_phone))
        tag.tap()
        run.waitForText(run.string(R.string.response_bs_update_successful))
        run.waitForLabel("fragment_scan")
        val settings = JsonParser.parseString(tag.texts()[2]).asJsonObject
        assertEquals("internet.beeline.ru", settings["APN"].asString)
        assertEquals("10", settings["PERIOD_COM"].asString)
        assertEquals(setOf(7002), run.backend.accounts().single().baseStations)
        // After a base station is configured, the app does not ask for a base station as it does
        // after a sensor post.
        assertFalse(AndroidHost.windowTexts().contains(run.string(R.string.select_bs_to_si)))
    }

    @Test
    fun configuringWithoutTheNetworkEndsAsARefusedReplyDoes() {
        prefs.saveMasterAccCondition(true)
        run.start()
        val sensor = NfcTagStandIn.sensor("4251")
        val station = NfcTagStandIn.baseStation("7003")
        assertEquals(listOf<Throwable>(), crashesOf {
            // The same steps run for a sensor and then a base station, each paired with the
            // refusal text the app must show.
            for ((tag, refused) in listOf(sensor to R.string.response_si_post_unsuccessful, station to R.string.response_bs_post_unsuccessful)) {
                tag.tap()
                scanShows("Обнаружен")
                // Stopped only after the description appears. On the second pass the backend is
                // already stopped, and the tag is still described.
                run.backend.stop()
                run.tap(run.string(R.string.configure))
                run.waitForLabel("fragment_settings")
                pick(R.id.period_settings, run.string(R.string.min_30))
                run.tap(run.string(R.string.finish))
                run.waitForText(run.string(R.string.attach_and_hold_the_phone))
                tag.tap()
                run.waitForText(run.string(refused))
                run.waitForLabel("fragment_scan")
                // Waiting for the loading fragment to close keeps the next pass from starting over
                // it.
                run.waitFor { run.activity.supportFragmentManager.findFragmentByTag("loading_from_settings") == null }
            }
        })
    }

    @Test
    fun serviceModeWritesASerialNumberAResetAndAFlashEraseWithTheNextTaps() {
        run.start()
        val tag = NfcTagStandIn.sensor("4246", st = "ON")
        // One archive reading, so the flash erase has something to clear.
        tag.archive += NfcTagStandIn.Reading(0, 1, 1, 2150, 1_700_000_000)
        run.drawer(0)
        run.waitForLabel("fragment_account")
        // A long press on the first drawer item opens the code dialog that leads to service mode.
        run.drawer(0, long = true)
        run.view<EditText>(R.id.dialog_moder_et).setText("6851")
        run.tap(run.string(R.string.ok))
        run.waitForLabel("fragment_moder")

        run.view<EditText>(R.id.change_sn_tiet).setText("5555")
        // Each service action is chosen first and written on the following tap.
        run.tap(run.string(R.string.write))
        tag.tap()
        run.waitForText("Success")
        assertEquals("5555", JsonParser.parseString(tag.texts()[1]).asJsonObject["SN"].asString)
        run.tap(run.string(R.string.reset))
        tag.tap()
        // The reset is checked through the tag's last written command.
        run.waitFor { tag.written == """{"RESET":"STATE","PASS":"1111"}""" }
        run.tap(run.string(R.string.erase_flash_card))
        tag.tap()
        // Erasing the flash empties the tag's archive.
        run.waitFor { tag.archive.isEmpty() }
        run.view<EditText>(R.id.change_sn_tiet).setText("6666")
        run.tap(run.string(R.string.write))
        run.activity.onBackPressed() // left with an operation chosen: a later tap writes nothing
        run.waitForLabel("fragment_account")
        tag.tap()
        AndroidHost.runFor(500)
        // The serial is still 5555: the pending 6666 write was dropped when the screen was left.
        assertEquals("5555", JsonParser.parseString(tag.texts()[1]).asJsonObject["SN"].asString)
    }
}
