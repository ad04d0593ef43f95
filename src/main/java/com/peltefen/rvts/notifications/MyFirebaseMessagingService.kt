/*
 * Receives Firebase Cloud Messaging events. A message with a data payload enqueues a one-time
 * Worker through WorkManager, and a notification payload with a body is shown as a local
 * notification that opens MainActivity. When FCM issues a new token, a background coroutine sends
 * it to the backend along with the stored auth token, the access token and the device's first
 * non-loopback IPv4 address. The token is saved in SharedPreferencesManager only when the reply's
 * response equals Constants.successResponse.
 */
package com.peltefen.rvts.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.example.rvts.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.peltefen.rvts.data.api.Api
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.ui.main_activity.MainActivity
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.LoggingUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {
    /**
     * Hilt fills both fields when the service is created, before any FCM callback runs.
     */
    @Inject
    lateinit var api: Api
    @Inject
      lateinit var sharedPreferencesManager:SharedPreferencesManager
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     *
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        LoggingUtil.i(TAG, "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            LoggingUtil.i(TAG, "Message data payload: ${remoteMessage.data}")

            scheduleJob()
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            LoggingUtil.i(TAG, "Message Notification Body: ${it.body}")
        }
        // A notification payload with a null body shows nothing; the title may still be null and
        // is passed as it is.
        remoteMessage.notification?.let{
            if (it.body != null) {
                sendNotification(it.body,it.title)
            }

        }
    }

    override fun onNewToken(token: String) {
        LoggingUtil.i(TAG, "Refreshed token: $token")

        sendRegistrationToServer(token)
    }

    /**
     * Schedule async work using WorkManager.
     */
    private fun scheduleJob() {
        val work = OneTimeWorkRequest.Builder(Worker::class.java)
            .build()
        WorkManager.getInstance(this)
            .beginWith(work)
            .enqueue()
    }
    /**
     * Logs that a short task has finished.
     */
    private fun handleNow() {
        LoggingUtil.i(TAG, "Short lived task is done.")
    }

    /**
     * Registers the FCM token with the backend and stores it locally on success.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String) {
        LoggingUtil.i("sendRegistrationToServer", "sendRegistrationToServer")

        // The call runs on Dispatchers.Default in its own scope. With no stored auth token nothing
        // is sent, and an IOException ends the attempt without saving the token.
        CoroutineScope(Dispatchers.Default).launch {
            val initFcmResponse = try {
                api.attachFcm(
                    "Bearer ${(sharedPreferencesManager.authToken ?: return@launch).token}",
                    openKey =  sharedPreferencesManager.accessToken, tokenId =  token, tokenType = "android_app",
                    ipAddr = getIpvAddress()
                )
            } catch (e: IOException) {
                return@launch
            }
            LoggingUtil.i("initFcmResponse in FcmNotifications",  initFcmResponse.body().toString())
            if (initFcmResponse.isSuccessful) {

                // The token is stored locally only when the HTTP call succeeded and the body's
                // response equals Constants.successResponse; any other outcome leaves the saved
                // token as it was.
                if (initFcmResponse.body()!!.response == Constants.successResponse) {
                    sharedPreferencesManager.saveFcmToken(token)

                }
            }
        }

    }
    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageBody: String?, title:String?) {
        // The extra uses the same constant as both key and value to mark the launch as coming from
        // a notification. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
        // MainActivity in the task.
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            putExtra(Constants.notificationWasClicked, Constants.notificationWasClicked)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(applicationContext,0,intent, PendingIntent.FLAG_IMMUTABLE )

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
    .setContentIntent(pendingIntent)


        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        val channel = NotificationChannel(
            channelId,
            "RVTS",
            NotificationManager.IMPORTANCE_HIGH
        )
        // Creating a channel whose id already exists does not add a second one, so this can run on
        // every message.
        notificationManager.createNotificationChannel(channel)

        // A fixed id means each new message replaces the notification shown before it rather than
        // adding another.
        val notificationId = 0

        notificationManager.notify(notificationId, notificationBuilder.build())

    }
    private fun getIpvAddress():String{

        // Get all the network interfaces
        val interfaces: List<NetworkInterface> =
            NetworkInterface.getNetworkInterfaces()?.toList() ?: return "0.0.0.0"

        // Return the first non-loopback IPv4 address found
        interfaces.map { networkInterface ->
            networkInterface.inetAddresses?.toList()?.find {
                !it.isLoopbackAddress && it is Inet4Address
            }?.let { return it.hostAddress }

        }
// Reached when no interfaces are listed or none holds a non-loopback IPv4 address.
return "0.0.0.0"
    }






    companion object {

        private const val TAG = "FcmNotifications"
    }
}
