package com.peltefen.rvts

import android.content.Context
import android.net.ConnectivityManager
import com.example.rvts.R
import com.peltefen.rvts.data.Token
import com.peltefen.rvts.data.managers.SharedPreferencesManager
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
import com.peltefen.rvts.ui.main_activity.MainActivity
import standin.host.AndroidHost

/** Start-up, sign-in, the drawer, the toolbar and logout, through MainActivity on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val run = AppRun()
    private val prefs = SharedPreferencesManager(RuntimeEnvironment.getApplication())

    @After
    fun stop() = run.backend.stop()

    @Test
    fun firstStartCreatesAnAccountAndOpensTheScanScreen() {
        run.start()
        val account = run.backend.accounts().single()
        assertEquals(account.linkId, prefs.accessToken)
        assertTrue(prefs.authToken!!.token in account.accessTokens)
        run.waitForText(run.string(R.string.new_account_has_been_created))
        run.waitFor { account.fields["link_master_passwd"] != null }
        assertTrue(account.fields["link_master_passwd"]!!.matches(Regex("[0-9a-f]+")))
        run.tap(run.string(R.string.ok))
        run.waitForLabel("module_account_settings")
    }

    @Test
    fun aStoredTokenIsReusedUntilItIsADayOld() {
        run.start()
        val account = run.backend.accounts().single()
        val token = prefs.authToken!!
        restartWithTokenTime(token, System.currentTimeMillis() - 23 * 3600_000L - 3599_000L)
        assertEquals(1, account.accessTokens.size)
        restartWithTokenTime(token, System.currentTimeMillis() - 24 * 3600_000L)
        assertEquals(2, account.accessTokens.size)
        assertEquals(1, run.backend.accounts().size)
        assertTrue(prefs.authToken!!.token != token.token)
    }

    private fun restartWithTokenTime(token: Token, time: Long) {
        prefs.saveAuthToken(Token(token.token, time))
        run.controller.pause().stop().destroy()
        run.start()
    }

    @Test
    fun theDrawerMovesBetweenScreens() {
        run.start()
        run.drawer(0)
        run.waitForLabel("fragment_account")
        run.drawer(2)
        run.waitForLabel("fragment_upload_data")
        run.drawer(1)
        run.waitForLabel("fragment_scan")
    }

    @Test
    fun theScanMenuOpensTheUploadScreenAndBackTwiceExits() {
        run.start()
        run.activity.findViewById<android.view.View>(R.id.app_bar_three_dots).performClick()
        run.tap(run.string(R.string.upload_data_by_nfc))
        run.waitForLabel("fragment_upload_data")
        run.activity.onBackPressed()
        assertFalse(run.activity.isFinishing)
        run.activity.onBackPressed()
        assertTrue(run.activity.isFinishing)
    }

    @Test
    fun logoutDetachesAndClearsTheTokens() {
        run.start()
        run.drawer(5)
        run.waitForText(run.string(R.string.when_you_log_out))
        run.tap(run.string(R.string.ok))
        run.waitFor { run.activity.isFinishing }
        assertEquals("", prefs.accessToken)
        assertEquals(null, prefs.authToken)
        assertFalse(prefs.masterAccCondition)
    }

    @Test
    fun withoutNfcTheSplashScreenRefuses() {
        AndroidHost.prepare(run.backend, nfc = false)
        startShowing(RuntimeEnvironment.getApplication().getString(R.string.no_nfc_message))
    }

    @Test
    fun theSplashScreenRefusesWithoutANetworkOrAHealthyBackend() {
        val app = RuntimeEnvironment.getApplication()
        AndroidHost.prepare(run.backend)
        System.setProperty("rvts.base.url", run.backend.baseUrl() + "missing/")
        startShowing(app.getString(R.string.backend_is_unhealthy))
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).clearAllNetworks()
        startShowing(app.getString(R.string.no_interner_message))
        assertTrue(run.backend.accounts().isEmpty())
    }

    private fun startShowing(message: String) {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AndroidHost.runUntil { message in AndroidHost.windowTexts() }
        controller.pause().stop().destroy()
    }
}
