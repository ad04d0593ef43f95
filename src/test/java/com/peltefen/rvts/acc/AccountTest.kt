/*
 * Drives the account screen of the running app through AppRun. Each test starts the app and opens
 * the screen from the drawer, puts sensors, base stations and readings into the backend through
 * HTTP calls or feed methods, then works the views. It checks both the window texts and the
 * account state the backend keeps. Every test starts the app before a helper reads
 * prefs.accessToken, and that token ties each backend call to the signed-in account. pullToRefresh
 * stands in for the user's drag and ends the refresh spinner's animation by reflection, because no
 * frames are drawn.
 */
package com.peltefen.rvts.acc

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.rvts.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.peltefen.rvts.AppRun
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.ui.screens.acc.AccountFragment
import com.peltefen.rvts.ui.screens.acc.AccountShowQRFragment
import com.peltefen.rvts.ui.screens.acc.AccountShowQRFragmentArgs
import com.peltefen.rvts.ui.screens.acc.AccountViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.host.AndroidHost
import java.text.SimpleDateFormat
import java.util.Date

/** The account screen's jobs, from drawer item 0, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own AppRun with its own app
     * and backend.
     */
    private val run = AppRun()
    /**
     * Reads the preferences the app itself writes, so the tokens and flags seen here are the app's
     * own after run.start().
     */
    private val prefs = SharedPreferencesManager(RuntimeEnvironment.getApplication())
    private val time = 1709633229000L // Tue, 05 Mar 2024 10:07:09 GMT

    /**
     * Stops the backend after every test, whether it passed or failed.
     */
    @After
    fun stop() = run.backend.stop()

    @Test
    fun theListsShowTheDevicesAndAMasterDeletesThem() {
        openAccount()
        run.waitForText(run.string(R.string.still_empty_here))
        addSensor(101, "Склад", bounds = "&temp_min_alert_value=0&temp_max_alert_value=30")
        addSensor(102)
        // Registers base station 7 on the account directly, as the POST si call in addSensor does
        // for sensors.
        run.call("POST", "bs?open_key=${prefs.accessToken}&outer_bsid=7&ip_addr=0.0.0.0")
        // Gives station 7 a value of 3.6, which the list is expected to show as "3.6B".
        run.backend.feedBaseStation(7, time, 3.6)
        run.backend.feedReading(101, time, 32.0, 40.0, null)
        // The data was added after the screen loaded, so only a refresh brings it into the lists.
        pullToRefresh()
        run.waitForText("Склад")
        val texts = AndroidHost.windowTexts()
        // Expects both sensor ids, 101's temperature and humidity, the station id and its voltage
        // all on screen at once.
        assertTrue(texts.containsAll(listOf("101", "102", "32°C", "40%", "7", "3.6B")))
        assertFalse(run.string(R.string.still_empty_here) in texts)
        assertEquals(run.activity.getColor(R.color.yellow_notification), text(row(R.id.si_rv, "Склад"), R.id.item_bs_or_si_temperature).currentTextColor)

        // A long click selects a row; one row is selected in each list, so a single delete removes
        // a sensor and a station together.
        row(R.id.si_rv, "102").performLongClick()
        row(R.id.bs_rv, "7").performLongClick()
        val delete = run.activity.findViewById<View>(R.id.app_bar_delete)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        val account = run.backend.account(prefs.accessToken)
        // Checks the backend first: only sensor 101 remains, and the station list is empty.
        run.waitFor { account.sensors == setOf(101) && account.baseStations.isEmpty() }
        // Then checks the screen: one sensor row is left, and neither deleted id is still shown.
        run.waitFor { rows(R.id.si_rv).size == 1 && "102" !in AndroidHost.windowTexts() && "7" !in AndroidHost.windowTexts() }
    }

    @Test
    fun notificationHistoryListsTheAlertsOrSaysThereAreNone() {
        openAccount()
        openMenu(R.string.notification_history)
        // With no alerts yet, the history shows the empty-state text.
        run.waitForLabel("module_account_notifications")
        run.waitForText(run.string(R.string.there_are_no_notifications))
        run.activity.findViewById<View>(R.id.back_arrow_account_notifications).performClick()
        run.waitForLabel("fragment_account")

        addSensor(101, bounds = "&temp_min_alert_value=0&temp_max_alert_value=30")
        // A reading of 34 against bounds of 0 to 30 raises the one alert whose text is awaited
        // below.
        run.backend.feedReading(101, time, 34.0, null, null)
        openMenu(R.string.notification_history)
        run.waitForText("Датчик 101: температура 34°C, границы 0…30°C")
        assertFalse(run.string(R.string.there_are_no_notifications) in AndroidHost.windowTexts())
        // single() also asserts that exactly one alert row is laid out.
        val item = rows(R.id.notifications_rv).single()
        assertTrue(text(item, R.id.date_noti_tv).text.isNotBlank())
        // An above-bound temperature alert is expected to have its circle tinted red.
        assertEquals(run.activity.getColor(R.color.red_notification),
            item.findViewById<ImageView>(R.id.circle_noti_iv).imageTintList!!.defaultColor)
    }

    @Test
    fun shareShowsTheAccountAsAQrCodeAndSavesItToTheGallery() {
        openAccount()
        openMenu(R.string.share_acc)
        run.waitForText(run.string(R.string.save_image_to_gallery))
        // The bitmap the screen shows; its width is compared later with the saved image and with
        // the parcelled arguments.
        val bitmap = (shown<ImageView>(R.id.show_qr_iv)!!.drawable as BitmapDrawable).bitmap
        assertTrue(bitmap.width > 0 && bitmap.height > 0)
        // Views are drawn into pixels only by Robolectric's native graphics, which have no Arm library: the code in the
        // picture is made again by the screen's own QR maker from the account's share payload, and read back.
        val account = run.activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
            .childFragmentManager.fragments.filterIsInstance<AccountFragment>().single()
        val code = account.generateQRwithText(ViewModelProvider(run.activity)[AccountViewModel::class.java].generateShareAccJson())
        // One ARGB int per pixel; the stride passed equals the width, so rows are packed with no
        // padding.
        val pixels = IntArray(code.width * code.height)
        code.getPixels(pixels, 0, code.width, 0, 0, code.width, code.height)
        // Read as the pure code it is: ZXing's finder misses some perfect codes (about 1 in 50 of these random tokens).
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels)))
        val qr = QRCodeReader().decode(source, mapOf(DecodeHintType.PURE_BARCODE to true)).text
        // The payload must start with the change_acc prefix and hold both the access token and the
        // auth token.
        assertTrue(qr.startsWith("rvts/change_acc/") && prefs.accessToken in qr && prefs.authToken!!.token in qr)

        run.tap(run.string(R.string.save_image_to_gallery))
        // Saving reports success by toast and writes one MediaStore entry under Pictures/RVTS.
        assertEquals(run.string(R.string.image_saved_to_gallery), ShadowToast.getTextOfLatestToast())
        val (values, image) = AndroidHost.gallery.items.single()
        assertEquals("Pictures/RVTS", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // Decoding the saved bytes gives the shown width, so the image is saved at full size.
        assertEquals(bitmap.width, BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size()).width)

        // Leaving the app with the code shown: the system parcels the screen's arguments, the code's picture in them.
        val screen = run.activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
            .childFragmentManager.fragments.filterIsInstance<AccountShowQRFragment>().single()
        // The bundle is written to a Parcel and then read back; the position is set to 0 first, or
        // readBundle would start reading at the end of the written data.
        val args = Parcel.obtain().run { writeBundle(screen.requireArguments()); setDataPosition(0); readBundle()!! }
        // The generated Args class rebuilds the bitmap from the parcelled bundle, so the code
        // picture survives being parcelled.
        assertEquals(bitmap.width, AccountShowQRFragmentArgs.fromBundle(args).currentBitmap.bitmap.width)
    }

    @Test
    fun withoutANetworkTheListsAndSettingsEndAsAFailedReplyDoes() {
        openAccount()
        val viewModel = ViewModelProvider(run.activity)[AccountViewModel::class.java]
        // With the backend stopped, every following request fails.
        run.backend.stop()
        pullToRefresh()
        // A failed refresh must end both the list's progress indicator and the view model's
        // loading-dialog flag, not leave them running.
        run.waitFor { run.activity.findViewById<View>(R.id.account_cpi).visibility == View.GONE && !viewModel.showingLoadingDialog.value }

        openMenu(R.string.settings)
        // Opening settings without a network shows the failure text, and the loading state ends
        // here too.
        run.waitForText(run.string(R.string.response_get_pc_unsuccessful))
        assertFalse(viewModel.showingLoadingDialog.value)
        assertEquals(View.GONE, run.activity.findViewById<View>(R.id.account_settings_cpi).visibility)
    }

    @Test
    fun settingsShowTheDefaultNameSaveChangesAndAskANonMasterForThePassword() {
        openAccount()
        openMenu(R.string.settings)
        run.waitForLabel("module_account_settings")
        val account = run.backend.account(prefs.accessToken)
        // The default name is "Аккаунт" followed by today's dd.MM with no space between; on 5
        // March it is "Аккаунт05.03". The backend is expected to hold that same name.
        val defaultName = "Аккаунт" + SimpleDateFormat("dd.MM").format(Date())
        run.waitForText(defaultName)
        assertEquals(defaultName, account.fields["link_name"])
        assertEquals(View.GONE, run.activity.findViewById<View>(R.id.account_settings_cpi).visibility)

        run.activity.findViewById<EditText>(R.id.name_tiet).setText("Дача")
        run.activity.findViewById<EditText>(R.id.descr_tiet).setText("Теплица")
        run.activity.findViewById<View>(R.id.update_acc_cv).performClick()
        run.waitForText(run.string(R.string.response_update_pc_successful))
        // Saving sends the name and description to the backend's link_name and link_description
        // fields, and also stores the name in preferences.
        assertEquals("Дача", account.fields["link_name"])
        assertEquals("Теплица", account.fields["link_description"])
        assertEquals("Дача", prefs.accountName)

        // Marks this device as not master, so the key button asks for the master password.
        prefs.saveMasterAccCondition(false)
        run.activity.findViewById<View>(R.id.key_account_settings).performClick()
        run.waitForText(run.string(R.string.enter_master_password))
        shown<EditText>(R.id.dialog_master_et)!!.setText("wrong")
        run.tap(run.string(R.string.ok))
        // A wrong password is refused by toast, and the master flag stays false.
        assertEquals(run.string(R.string.incorrect_password), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.masterAccCondition)

        // Closes the password dialog with back, so the back arrow below can be reached.
        ShadowDialog.getLatestDialog().onBackPressed()
        run.activity.findViewById<View>(R.id.back_arrow_account_settings).performClick()
        run.waitForLabel("fragment_account")
    }

    @Test
    fun theNameDialogOfTheSensorDescriptionRenamesTheSensor() {
        run.start()
        // A sensor with both a name and a description, so the dialog can be checked for each.
        addSensor(101, "Склад", "Холодный")
        run.drawer(0)
        run.tap("Склад")
        run.waitFor { shown<View>(R.id.si_descr_name) != null }
        shown<View>(R.id.si_descr_name)!!.performClick()
        run.waitForText(run.string(R.string.set_sensor_name))
        // The dialog shows the current description next to the name field.
        run.waitForText("Холодный")
        val name = shown<EditText>(R.id.setting_name_name_tiet)!!
        assertEquals("Склад", name.text.toString())
        name.setText("Погреб")
        run.tap(run.string(R.string.save))
        // Renaming changes only the name in the backend; the description is kept.
        run.waitFor { run.backend.sensor(101).name == "Погреб" }
        assertEquals("Холодный", run.backend.sensor(101).description)
    }

    private fun openAccount() {
        run.start()
        run.drawer(0)
        run.waitForLabel("fragment_account")
    }

    /** Registers a sensor on the account as configuring it does (POST si), optionally named (PUT si). */
    private fun addSensor(id: Int, name: String? = null, description: String = "", bounds: String = "") {
        // bounds is appended unchanged, so a non-empty value must start with "&".
        run.call("POST", "si?open_key=${prefs.accessToken}&outer_sid=$id&ip_addr=0.0.0.0&com_period=10$bounds")
        if (name != null) run.call("PUT", "si?outer_sid=$id&sensor_name=$name&sensor_descr=$description&ip_addr=0.0.0.0")
    }

    private fun openMenu(item: Int) {
        // The three-dots button opens the app bar menu; the item is then tapped by its text.
        run.activity.findViewById<View>(R.id.app_bar_three_dots).performClick()
        run.tap(run.string(item))
    }

    /**
     * Only the row views the RecyclerView has laid out are returned, not every item its adapter
     * holds.
     */
    private fun rows(list: Int): List<View> = run.activity.findViewById<RecyclerView>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun row(list: Int, text: String): View =
        rows(list).first { row -> row.findViewById<TextView>(R.id.item_bs_or_si_tv).text == text }

    /** The view [id] in a shown window (the activity or a dialog), if any. */
    private fun <T : View> shown(id: Int): T? =
        WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.firstNotNullOfOrNull { it.findViewById<T>(id) }

    private fun text(view: View, id: Int): TextView = view.findViewById(id)

    /** The user's pull down on the account lists. */
    private fun pullToRefresh() {
        val view = run.activity.findViewById<View>(R.id.account_swipe_refresh_layout)
        // Every event shares this down time, so the gesture reads as one drag.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 200f, y, 0))
        send(MotionEvent.ACTION_DOWN, 10f)
        // Moves from y 60 to 1560 in steps of 50, which is 31 moves, far enough down to trigger a
        // refresh.
        for (y in 60..1560 step 50) send(MotionEvent.ACTION_MOVE, y.toFloat())
        send(MotionEvent.ACTION_UP, 1560f)
        // Robolectric draws no frames, so the spinner's animation never ends by itself: end it as a drawn frame would.
        val spinner = (0 until (view as ViewGroup).childCount).map { view.getChildAt(it) }.single { it.animation != null }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        // Lets the refresh request and its reply finish before the test goes on.
        AndroidHost.runFor(600)
    }
}
