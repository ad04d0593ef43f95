/*
 * Drives MainActivity through AppRun and a BackendStandIn to check start-up. It covers the first
 * sign-in, which creates an account and a master password, and the reuse and renewal of the stored
 * token. It also covers recreation during the splash wait, drawer and menu navigation, logout with
 * and without a connection, and the messages for missing NFC, missing network, an unhealthy
 * backend and a failed sign-in. Failures are forced by wrapping the backend's beforeReply hook or
 * by pointing the rvts.base.url system property elsewhere. prefs reads the same shared preferences
 * the app writes, and the backend is stopped after each test.
 */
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
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.peltefen.rvts.ui.main_activity.MainActivity
import standin.host.AndroidHost
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Start-up, sign-in, the drawer, the toolbar and logout, through MainActivity on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val run = AppRun()
    private val prefs = SharedPreferencesManager(RuntimeEnvironment.getApplication())

    @After
    fun stop() = run.backend.stop()

    @Test
    fun firstStartCreatesAnAccountAndOpensTheScanScreen() {
        val log = StringBuffer()
        // Collects every record the OkHttpClient logger publishes while the app starts, so the
        // test can check what the network log contains.
        val network = object : Handler() {
            override fun publish(record: LogRecord) { log.appendLine(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(network)
        run.start()
        Logger.getLogger(OkHttpClient::class.java.name).removeHandler(network)
        val account = run.backend.accounts().single()
        // The stored access token must be the new account's link id. The stored auth token must be
        // one of the tokens the backend issued for that account.
        assertEquals(account.linkId, prefs.accessToken)
        assertTrue(prefs.authToken!!.token in account.accessTokens)
        // The device log shows the calls, not the token that the sign-in's reply carries
        assertTrue("auth" in log)
        assertFalse(prefs.authToken!!.token in log)
        run.waitForText(run.string(R.string.new_account_has_been_created))
        // Waits until the master password field reaches the backend, then requires it to be
        // lowercase hex digits only.
        run.waitFor { account.fields["link_master_passwd"] != null }
        assertTrue(account.fields["link_master_passwd"]!!.matches(Regex("[0-9a-f]+")))
        run.tap(run.string(R.string.ok))
        // Confirming the new-account dialog leads to the account settings module.
        run.waitForLabel("module_account_settings")
    }

    @Test
    fun aStoredTokenIsReusedUntilItIsADayOld() {
        run.start()
        val account = run.backend.accounts().single()
        val token = prefs.authToken!!
        // Here the token is 23 h 59 min 59 s old, which is 86,399,000 ms and one second short of a
        // day. It is still reused, so the backend issues no new token.
        restartWithTokenTime(token, System.currentTimeMillis() - 23 * 3600_000L - 3599_000L)
        assertEquals(1, account.accessTokens.size)
        // Here the token is exactly 24 h old. The app renews it, adding a second token to the same
        // account instead of creating another account.
        restartWithTokenTime(token, System.currentTimeMillis() - 24 * 3600_000L)
        assertEquals(2, account.accessTokens.size)
        assertEquals(1, run.backend.accounts().size)
        assertTrue(prefs.authToken!!.token != token.token)
    }

    @Test
    fun turningThePhoneWhileTheSplashScreenWaitsOpensTheScanScreen() {
        run.start()
        run.controller.pause().stop().destroy()
        AndroidHost.prepare(run.backend)
        // The test wraps the existing hook rather than replacing it. Its delay still applies, and
        // each reply is also counted.
        val delay = run.backend.beforeReply
        val replies = AtomicInteger()
        run.backend.beforeReply = Runnable { delay.run(); replies.incrementAndGet() }
        run.controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        run.waitFor { replies.get() == 1 } // the health check is answered: the scan screen opens 3 s later
        AndroidHost.runFor(1000)
        // Recreating the activity 1 s into the 3 s wait, as a rotation does, must still end on the
        // scan screen.
        run.controller.recreate()
        run.waitForLabel("fragment_scan")
        // Runs out the rest of the original 3 s, so anything still scheduled by the first instance
        // happens inside the test.
        AndroidHost.runFor(3000)
    }

    private fun restartWithTokenTime(token: Token, time: Long) {
        // Changes only the stored token's timestamp and keeps its value. A full restart follows.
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
        // The first back press leaves the activity running, and the second finishes it.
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
        // After logout, all three stored values are cleared: there is no access key, no auth token
        // and no master state.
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
        // A base URL under a path the backend does not serve makes the health check fail while the
        // network is up.
        System.setProperty("rvts.base.url", run.backend.baseUrl() + "missing/")
        startShowing(app.getString(R.string.backend_is_unhealthy))
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network and none listed, the message changes to the connectivity one.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).clearAllNetworks()
        startShowing(app.getString(R.string.no_interner_message))
        // Neither refusal gets as far as creating an account.
        assertTrue(run.backend.accounts().isEmpty())
    }

    @Test
    fun aHealthCheckAnsweredWithoutSuccessIsReported() {
        val unhealthy = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // This server answers the health check with HTTP 200 but puts an error in its JSON, so
        // only the body marks the backend unhealthy.
        unhealthy.createContext("/backend/healthcheck") {
            val reply = """{"response":"Error","message":"maintenance"}""".toByteArray()
            it.sendResponseHeaders(200, reply.size.toLong())
            it.responseBody.use { body -> body.write(reply) }
        }
        unhealthy.start()
        AndroidHost.prepare(run.backend)
        // The app's base URL ends in /backend/, matching the path under which the health check
        // context was created.
        System.setProperty("rvts.base.url", "http://127.0.0.1:${unhealthy.address.port}/backend/")
        startShowing(RuntimeEnvironment.getApplication().getString(R.string.backend_is_unhealthy))
        unhealthy.stop(0)
    }

    @Test
    fun aConnectionThatDropsOrStallsDuringSignInIsReported() {
        val app = RuntimeEnvironment.getApplication()
        failRequestsAfter(1) // the health check is answered, the account's creation is cut off
        startShowing(app.getString(R.string.auth_error))
        // The creation that was cut off leaves no account on the backend.
        assertTrue(run.backend.accounts().isEmpty())
        failRequestsAfter(0, stall = true) // the health check is never answered
        startShowing(app.getString(R.string.server_error))
    }

    @Test
    fun aTokenRenewalThatIsCutOffIsReported() {
        // An existing account whose token is dated at time zero forces a renewal. Request 1 is the
        // health check, and request 2, the renewal, is the one cut off.
        prefs.saveAccessToken(run.backend.createAccount())
        prefs.saveAuthToken(Token("old", 0))
        failRequestsAfter(1)
        startShowing(RuntimeEnvironment.getApplication().getString(R.string.auth_error))
    }

    @Test
    fun aLogoutWithoutAConnectionKeepsTheAccount() {
        run.start()
        val key = prefs.accessToken
        // With the backend stopped, the logout request fails. The activity still finishes, but the
        // stored access key must survive.
        run.backend.stop()
        run.drawer(5)
        run.tap(run.string(R.string.ok))
        run.waitFor { run.activity.isFinishing }
        assertEquals(key, prefs.accessToken)
    }

    /** From its request number [after] + 1 on, the backend stand-in cuts the connection, or with [stall] holds it. */
    private fun failRequestsAfter(after: Int, stall: Boolean = false) {
        AndroidHost.prepare(run.backend)
        val delay = run.backend.beforeReply
        val requests = AtomicInteger()
        run.backend.beforeReply = Runnable {
            delay.run()
            // Counts each reply. With after = 1, request 1 is answered, and requests 2, 3 and
            // later are cut off or held.
            if (requests.incrementAndGet() > after) {
                if (!stall) throw IllegalStateException("connection cut")
                // Holding the thread until the backend stops keeps the connection open with no
                // answer, so the app meets a stall rather than an error.
                while (run.backend.running()) Thread.sleep(10)
            }
        }
    }

    private fun startShowing(message: String) {
        // Builds a fresh activity and waits for the message in any window. The activity is then
        // torn down, so the next call starts clean.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AndroidHost.runUntil { message in AndroidHost.windowTexts() }
        controller.pause().stop().destroy()
    }
}
