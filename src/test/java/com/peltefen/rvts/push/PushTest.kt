/*
 * Tests push handling by creating MyFirebaseMessagingService through Robolectric and calling its
 * token and message callbacks directly. It then checks preferences, the backend's account, posted
 * notifications and WorkManager. The token tests require the token to be stored locally only after
 * the backend has attached it to the account. The message tests require a notification message to
 * post on the default channel and open the notifications screen, and a data message to run Worker
 * and post nothing.
 */
package com.peltefen.rvts.push

import android.app.NotificationManager
import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.example.rvts.R
import com.google.firebase.messaging.RemoteMessage
import com.peltefen.rvts.AppRun
import com.peltefen.rvts.crashesOf
import com.peltefen.rvts.data.Token
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.notifications.MyFirebaseMessagingService
import com.peltefen.rvts.notifications.Worker
import com.peltefen.rvts.ui.main_activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.AndroidHost

/** Push: Firebase's part is played by starting the service and handing it a token or a message, as Firebase does. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val run = AppRun()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPreferencesManager(app)
    /**
     * A shadow of the system notification manager, used to list what the service posted.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @After
    fun stop() = run.backend.stop()

    /**
     * Builds and creates a fresh service for each call.
     */
    private fun firebase() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    @Test
    fun aNewTokenIsAttachedToTheAccount() {
        run.start()
        assertEquals("", prefs.fcmToken) // the splash asked Firebase, which can't be reached here; the app went on
        firebase().onNewToken("token-1")
        // Storing happens after the backend call returns, so the test waits for it.
        run.waitFor { prefs.fcmToken == "token-1" }
        assertEquals(setOf("token-1"), run.backend.accounts().single().fcmTokens)
    }

    @Test
    fun aTokenIsStoredOnlyOnceTheBackendHasIt() {
        assertEquals(listOf<Throwable>(), crashesOf {
            AndroidHost.prepare(run.backend)
            // No account is signed in yet, so the backend cannot attach this token.
            firebase().onNewToken("before-sign-in") // a fresh install gets its token before it has an account
            AndroidHost.runFor(500)
            run.start()
            // An auth token the backend does not know gets the next attach refused.
            prefs.saveAuthToken(Token("unknown", System.currentTimeMillis()))
            firebase().onNewToken("refused")
            AndroidHost.runFor(500)
            run.backend.stop() // the phone is offline
            firebase().onNewToken("offline")
            AndroidHost.runFor(500)
        })
        // None of the three tokens is stored, since none was attached.
        assertEquals("", prefs.fcmToken)
        assertTrue(run.backend.accounts().single().fcmTokens.isEmpty())
    }

    @Test
    fun tappingANotificationOpensTheNotificationsScreen() {
        run.start()
        // With the activity destroyed, the notification is the only way back into the app.
        run.controller.pause().stop().destroy()
        // The gcm.notification keys make this a notification message, in the form Firebase
        // delivers it.
        firebase().onMessageReceived(RemoteMessage(bundleOf("gcm.notification.e" to "1",
            "gcm.notification.title" to "RVTS", "gcm.notification.body" to "Sensor 5: temperature is high")))
        val shown = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.default_notification_channel_id), shown.channelId)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(shown.channelId))
        // Launching with the notification's content intent is what tapping it does.
        run.controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup()
        run.waitForLabel("module_account_notifications")
    }

    @Test
    fun aDataMessageRunsTheWorker() {
        AndroidHost.prepare(run.backend)
        // This message has only data keys and no notification keys.
        firebase().onMessageReceived(RemoteMessage(bundleOf("sensor" to "5")))
        val work = WorkManager.getInstance(app)
        // WorkManager tags each request with the worker's class name, so this lookup finds the
        // single run.
        run.waitFor { work.getWorkInfosByTag(Worker::class.java.name).get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        // The worker finishes without posting any notification.
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
