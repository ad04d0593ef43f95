/*
 * Robolectric tests that drive the app's QR scanner end to end: most tests start the app through
 * an AppRun, open the scanner from drawer item 3, feed it a generated QR picture, then wait for
 * the resulting text and screen label and check the stored account and run.backend's state.
 * Permission prompts are answered by hand through answerPermission. A scan that restarts the
 * activity is followed by restarted, which builds the new MainActivity from the intent it was
 * given. The last test builds QRScanerViewModel directly and collects its canLogInToWebServiceAcc
 * flow.
 */
package com.peltefen.rvts.qr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.example.rvts.R
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import com.peltefen.rvts.AppRun
import com.peltefen.rvts.crashesOf
import com.peltefen.rvts.data.ChangeAccModel
import com.peltefen.rvts.data.Token
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.di.AppProvider
import com.peltefen.rvts.ui.main_activity.MainActivity
import com.peltefen.rvts.ui.screens.qrscaner.QRScanerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.AndroidHost
import java.io.ByteArrayOutputStream

/**
 * The QR scanner (drawer item 3) on the backend stand-in. The camera finds no device here (its start fails and is
 * logged), so codes come as pictures of QR codes picked in the gallery. The QR hosts are only stripped, never contacted.
 */
@RunWith(RobolectricTestRunner::class)
class QrScannerTest {
    private val run = AppRun()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Used both to preset what the app has stored (auth token, push token) and to check what a
     * scan left there; accessToken holds the account's link id, which is the key
     * run.backend.account looks accounts up by.
     */
    private val prefs = SharedPreferencesManager(app)

    /**
     * Runs after every test, including those that already stopped the backend to play an offline
     * phone.
     */
    @After
    fun stop() = run.backend.stop()

    private fun openScanner() {
        // With CAMERA granted beforehand, opening drawer item 3 asks no question and goes straight
        // to the scanner; the asking path is covered by answerPermission in the first two tests.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        run.drawer(3)
        run.waitForLabel("fragment_qr_scaner")
    }

    /**
     * Picks from the gallery a picture of a QR code that holds [text]. ZXing's finder misses some perfect codes (about
     * 1 in 50 of the backend's random tokens), so the code is drawn with the first mask pattern that a reader finds.
     */
    private fun pick(text: String) {
        // QR codes have eight mask patterns, 0 to 7; the sequence is lazy, so a later mask is
        // encoded only while earlier ones fail to decode, and first throws NoSuchElementException
        // if none decodes.
        val pixels = (0..7).asSequence().map { mask ->
            val hints = mapOf(EncodeHintType.QR_MASK_PATTERN to mask)
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hints)
            // Row-major pixels: index it sits at x = it % 400, y = it / 400, so it = 401 is x 1, y
            // 1, the order Bitmap.createBitmap expects.
            IntArray(400 * 400) { if (matrix[it % 400, it / 400]) Color.BLACK else Color.WHITE }
        }.first { runCatching { MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(400, 400, it)))) }.isSuccess }
        val png = ByteArrayOutputStream()
        // PNG is lossless and ignores the quality argument, so the app decodes exactly the pixels
        // the reader above accepted.
        Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        run.pickPicture(R.id.qr_from_gallery_iv, png.toByteArray())
    }

    /** The user answers the system's question about [permission], which the app asked last. */
    private fun answerPermission(permission: String, granted: Boolean) {
        // The permission request appears as an activity started for result;
        // nextStartedActivityForResult removes it from the queue, so each call consumes one
        // question and the next call sees the next one.
        val request = shadowOf(run.activity).nextStartedActivityForResult.intent
        // single() fails if the request names more than one permission, so every prompt is
        // expected to ask for exactly one.
        assertEquals(permission, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.single())
        // The shadow's permission state is set before the result is delivered, so any permission
        // check the app makes on receiving it agrees with the answer.
        if (granted) shadowOf(app).grantPermissions(permission) else shadowOf(app).denyPermissions(permission)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(run.activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(permission))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
        AndroidHost.runFor(300)
    }

    /** The activity the app started in its own place (its restart) replaces it; it opens the scan screen. */
    private fun restarted() {
        // The restart is a plain startActivity, not one for result, and its intent must name
        // MainActivity.
        val intent = shadowOf(run.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The old activity is taken down before the new controller is built, so only one
        // MainActivity is alive afterwards.
        run.controller.pause().stop().destroy()
        // The new activity gets the very intent the old one started, extras included.
        run.controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        run.waitForLabel("fragment_scan")
    }

    @Test
    fun theScannerOpensOnceCameraUseIsAllowed() {
        run.start()
        // The system asks one question at a time: the start-up one about notifications comes first.
        answerPermission(Manifest.permission.POST_NOTIFICATIONS, true)
        run.drawer(3)
        // Camera denied twice in a row for one drawer tap.
        answerPermission(Manifest.permission.CAMERA, false)
        answerPermission(Manifest.permission.CAMERA, false)
        // After the second denial no third question is waiting, and the screen stays on
        // fragment_scan.
        assertEquals(null, shadowOf(run.activity).nextStartedActivityForResult)
        assertEquals("fragment_scan", run.label)
        // A later drawer tap asks again, and granting opens the scanner.
        run.drawer(3)
        answerPermission(Manifest.permission.CAMERA, true)
        run.waitForLabel("fragment_qr_scaner")
    }

    @Test
    fun theScannerOpensFromTheBluetoothScreenOnceCameraUseIsAllowed() {
        // Granted up front so the Bluetooth screen opens without questions of its own; after the
        // notification prompt, only the camera is asked.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        run.start()
        answerPermission(Manifest.permission.POST_NOTIFICATIONS, true)
        run.tap(run.string(R.string.bluetooth))
        run.waitForLabel("fragment_upload_data_ble")
        run.drawer(3)
        answerPermission(Manifest.permission.CAMERA, true)
        run.waitForLabel("fragment_qr_scaner")
    }

    @Test
    fun aWebSessionCodeLinksTheSessionToThisPhonesAccount() {
        run.start()
        openScanner()
        // A fresh auth_id whose session has no link yet, so the check below shows the scan itself
        // made the link.
        val authId = run.backend.createWebSession()
        pick("https://iot.rvts.ru/backend/get_auth_mobile?auth_id=$authId")
        run.waitForText(run.string(R.string.link_web_to_mob_successful))
        // The link id stored for the session equals the phone's own link id.
        assertEquals(prefs.accessToken, run.backend.webSessionLink(authId))
        run.waitForLabel("fragment_scan")
    }

    @Test
    fun aWebSessionThatCannotBeLinkedIsReported() {
        run.start()
        // Kept to prove at the end that none of the failed scans below replaced the stored
        // account.
        val key = prefs.accessToken
        val authId = run.backend.createWebSession()
        prefs.saveAuthToken(Token("expired", System.currentTimeMillis())) // set_mobile answers 401
        openScanner()
        pick("https://iot.rvts.ru/backend/get_auth_mobile?auth_id=$authId")
        run.waitForText(run.string(R.string.link_web_to_mob_unsuccessful))
        run.waitForLabel("fragment_scan")
        // The refused set_mobile left the session unlinked.
        assertEquals(null, run.backend.webSessionLink(authId))
        run.backend.stop() // the phone is offline
        openScanner()
        pick("https://iot.rvts.ru/backend/get_auth_mobile?auth_id=$authId")
        // Offline, scanning the same code ends back on fragment_scan; no message text is waited
        // for here.
        run.waitForLabel("fragment_scan")
        openScanner()
        // A graphs link scanned offline still shows the when_you_log_out text; after OK the stored
        // key must be unchanged, as the last check shows.
        pick("https://iot.rvts.ru/graphs?link_id=$authId#")
        run.waitForText(run.string(R.string.when_you_log_out))
        run.tap(run.string(R.string.ok))
        run.waitForLabel("fragment_scan")
        assertEquals(key, prefs.accessToken)
    }

    @Test
    fun anotherPhonesShareCodeSwitchesToItsAccount() {
        run.start()
        val shared = run.backend.account(prefs.accessToken)
        val token = prefs.authToken!!
        // The share code is rvts/change_acc/ followed by ChangeAccModel JSON of the first
        // account's link id, auth token and token time as text, taken while that account is still
        // stored.
        val code = "rvts/change_acc/" + Gson().toJson(ChangeAccModel(shared.linkId, token.token, token.time.toString()))
        // This phone: no account yet, and a push token that Firebase issued and the app attached to its account.
        run.controller.pause().stop().destroy()
        prefs.saveAuthToken(null)
        prefs.saveFcmToken("push-token")
        run.start()
        val own = run.backend.account(prefs.accessToken)
        // Attached directly on run.backend; the waitFor below checks that switching detaches it
        // from the account being left.
        own.fcmTokens.add("push-token")

        openScanner()
        pick(code)
        run.waitForText(run.string(R.string.when_you_log_out))
        // The activity restarts at once, before the app runs on: by then the scanned account must be stored.
        run.tap(run.string(R.string.ok), 0)
        assertTrue(run.activity.isFinishing)
        assertEquals(shared.linkId, prefs.accessToken)
        assertEquals(token, prefs.authToken)
        assertFalse(prefs.masterAccCondition)
        // Detaching the push token finishes after the tap returns, so it is polled rather than
        // asserted at once.
        run.waitFor { own.fcmTokens.isEmpty() }
        restarted()
        assertEquals(shared.linkId, prefs.accessToken)
        // Only the two accounts made above exist: switching to the shared one created none.
        assertEquals(2, run.backend.accounts().size)
    }

    @Test
    fun aWebServiceLinkCodeLogsInToThatAccount() {
        run.start()
        // The scanned code carries this link id, as the web service's graphs page would.
        val web = run.backend.createAccount()
        // This phone's push token is attached to its own account, which linking leaves
        val own = run.backend.account(prefs.accessToken)
        prefs.saveFcmToken("push-token")
        own.fcmTokens.add("push-token")
        openScanner()
        pick("https://iot.rvts.ru/graphs?link_id=$web#")
        run.waitForText(run.string(R.string.when_you_log_out))
        run.tap(run.string(R.string.ok))
        run.waitFor { run.activity.isFinishing }
        assertEquals(web, prefs.accessToken)
        // The stored auth token is one run.backend issued for the web account, so the app logged
        // in with the scanned key.
        assertTrue(prefs.authToken!!.token in run.backend.account(web).accessTokens)
        assertFalse(prefs.masterAccCondition)
        // The push token is already off the account being left by the time the activity finishes.
        assertTrue(own.fcmTokens.isEmpty())
        restarted()
        assertEquals(web, prefs.accessToken)
    }

    @Test
    fun aShareCodeThatCannotBeReadKeepsThisPhonesAccount() {
        run.start()
        val key = prefs.accessToken
        val token = prefs.authToken!!
        // Four unreadable payloads: text that is not JSON, a time that is not a number, an empty
        // object, and an object with only a time.
        for (payload in listOf("not json", Gson().toJson(ChangeAccModel(key, token.token, "soon")), "{}", """{"auth_token_time":"1"}""")) {
            openScanner()
            pick("rvts/change_acc/$payload")
            run.waitForText(run.string(R.string.when_you_log_out))
            run.tap(run.string(R.string.ok))
            // Every payload still ends in a restart, after which the stored key and token must be
            // the ones from before.
            restarted()
            assertEquals(key, prefs.accessToken)
            assertEquals(token, prefs.authToken)
        }
    }

    @Test
    fun aShareCodeScannedOfflineSwitchesToItsAccount() {
        // crashesOf must collect no throwable across the whole offline switch.
        assertEquals(listOf<Throwable>(), crashesOf {
            run.start()
            openScanner()
            pick("rvts/change_acc/" + Gson().toJson(ChangeAccModel("another", "its-token", "1700000000000")))
            run.waitForText(run.string(R.string.when_you_log_out))
            run.backend.stop() // the phone is offline
            run.tap(run.string(R.string.ok), 500)
        })
        assertTrue(run.activity.isFinishing)
        // The scanned link id is stored even though the backend could not be reached.
        assertEquals("another", prefs.accessToken)
    }

    @Test
    fun anUnknownCodeIsReportedAndTheScanScreenComesBack() {
        run.start()
        openScanner()
        // A link_id on a host other than the web service's is rejected.
        pick("https://example.org/?link_id=1")
        run.waitForText(run.string(R.string.qr_scanned_value_unsuccessful))
        run.waitForLabel("fragment_scan")
    }

    @Test
    fun aWebServiceLinkIsTheKeyAfterEitherPagesAddress() {
        AndroidHost.prepare(run.backend)
        val viewModel = QRScanerViewModel(AppProvider.provideApi(AppProvider.provideRetrofit()), prefs, app.resources)
        val keys = mutableListOf<String>()
        // The collector is launched and the looper idled before any scan, so it is subscribed
        // before the first value is emitted.
        CoroutineScope(Dispatchers.Main).launch { viewModel.canLogInToWebServiceAcc.collect { keys += it } }
        shadowOf(Looper.getMainLooper()).idle()
        // Both the root page and the graphs page count; the key is the text after link_id=, k1 and
        // k2 here, collected in scan order.
        viewModel.processScannedValue("https://iot.rvts.ru/?link_id=k1")
        viewModel.processScannedValue("https://iot.rvts.ru/graphs?link_id=k2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("k1", "k2"), keys)
    }
}
