/*
 * Runs the splash screen's startup work against the backend: a health check, sign-in, push token
 * registration and master password upload. Results go to the screen through three shared flows,
 * while tokens and flags persist in SharedPreferencesManager between launches. Sign-in either
 * creates a new PC account and then authenticates, or reuses a stored auth token and renews it
 * once it is old enough. Each success ends by calling startAuth again, which emits
 * canSplashScreenBeClosed. initFcm and setMasterPassword read the stored auth token with !!, so
 * they need sign-in to have saved one first.
 */
package com.peltefen.rvts.ui.screens.splashscreen

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.rvts.R
import com.google.firebase.messaging.FirebaseMessaging
import com.peltefen.rvts.data.InfoMessage
import com.peltefen.rvts.data.Token
import com.peltefen.rvts.data.api.Api
import com.peltefen.rvts.data.api.models.AuthRequest
import com.peltefen.rvts.data.api.models.CreatePCRequest
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.LoggingUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.math.BigInteger
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketTimeoutException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SplashScreenViewModel @Inject constructor(
    private val api: Api,
    private val resources: Resources,
    private val sharedPreferencesManager: SharedPreferencesManager,
) : ViewModel() {

    private val TAG = this.javaClass.toString()

    /**
     * These flows have no replay or buffer, so a value emitted while nothing collects is dropped;
     * the screen has to collect before it triggers any call here.
     */
    val healthCheck = MutableSharedFlow<Boolean>()
    val showingInfoDialog = MutableSharedFlow<InfoMessage>()
    val canSplashScreenBeClosed = MutableSharedFlow<Boolean>()

    /**
     * Emits true only for a successful reply whose response is "Success", and false for any other
     * reply.
     */
    fun getHealthCheck() {
        viewModelScope.launch {
            try {
                val healthCheckResponse = api.getHealthCheck()
                LoggingUtil.i("healthCheckResponse", healthCheckResponse.body().toString())
                healthCheckResponse.body().also {
                    if (healthCheckResponse.isSuccessful && it != null) {
                        // A reply that succeeds but carries any other response value counts as a
                        // failed check, not as an error dialog.
                        if (it.response == Constants.successResponse) {
                            healthCheck.emit(true)
                        } else {
                            healthCheck.emit(false)
                        }
                    } else {
                        healthCheck.emit(false)
                    }
                }
            } catch (ex: SocketTimeoutException) {
                showingInfoDialog.emit(
                    InfoMessage(
                        resources.getString(R.string.error),
                        resources.getString(R.string.server_error)
                    )
                )
            } catch (ex: IOException) {
                showingInfoDialog.emit(
                    InfoMessage(
                        resources.getString(R.string.error),
                        resources.getString(R.string.server_error)
                    )
                )
            }
        }
    }

    /**
     * Has three outcomes: no stored token creates a PC account, an old token re-authenticates, and
     * a current token closes the splash screen.
     */
    fun startAuth(){
        if (sharedPreferencesManager.authToken == null) {
            createPC()
        } else {
            LoggingUtil.i("getAuthToken", "auth token present")
            LoggingUtil.i("getAccessToken", "access token present")
            // time is the wall-clock millis stored by auth when the token was saved.
            val timeTokenWasGiven = sharedPreferencesManager.authToken!!.time
            val currentUnixTime = System.currentTimeMillis()

            // The auth token is renewed once more than 23 whole hours have passed, i.e. from 24 hours on
            if ((currentUnixTime - timeTokenWasGiven) / 3600 / 1000 > Constants.timeTokenUpdates) {
                LoggingUtil.i(TAG, "token was updated")
                // On success auth saves a fresh token and calls startAuth again, which then takes
                // the valid branch.
                auth(sharedPreferencesManager.accessToken)
            } else {
                LoggingUtil.i(TAG, "token is valid")
                viewModelScope.launch {
                    canSplashScreenBeClosed.emit(true)
                }
            }
        }
    }

    fun initFcm() {
        val savedToken = sharedPreferencesManager.fcmToken
        // Both the literal string "null" and an empty string count as having no saved token.
        LoggingUtil.i("getFcmToken", if (savedToken == "null" || savedToken == "") "no token" else "token present")
        if (savedToken == "null" || savedToken == "") {
            // The token arrives asynchronously on the Task listener, and a failed task leaves
            // nothing saved.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                    LoggingUtil.i("initFcm", "token received")
                    // The token is stored before the server call, so a failed attach is not
                    // retried by a later initFcm, which skips registration once a token is saved.
                    sharedPreferencesManager.saveFcmToken(token)
                    viewModelScope.launch {
                        val initFcmResponse = try {
                            api.attachFcm(
                                "Bearer ${sharedPreferencesManager.authToken!!.token}",
                                sharedPreferencesManager.accessToken,
                                token,
                                "android_app",
                                getIpvAddress()
                            )
                        } catch (ex: IOException) {
                            // I/O failures end the coroutine silently; other exceptions are not
                            // caught here.
                            return@launch
                        }
                        LoggingUtil.i("initFcmResponse", initFcmResponse.body().toString())
                    }
                }
            }
        }
    }

    /**
     * The password is derived from the access token, hashed, and sent; the stored master condition
     * records whether the server accepted it.
     */
    fun setMasterPassword() {
        val openKey = sharedPreferencesManager.accessToken
        val encryptedMasterPassword = encryptPassword(generateMasterPassword(openKey))

        viewModelScope.launch {
            val updateMasterPasswordPC = try {
                api.updatePC(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                    openKey = sharedPreferencesManager.accessToken,
                    linkMasterPasswd = encryptedMasterPassword,
                    user_ip = getIpvAddress()
                )
            } catch (ex: IOException) {
                // A network failure is recorded the same way as a rejected reply.
                sharedPreferencesManager.saveMasterAccCondition(false)
                return@launch
            }
            LoggingUtil.i("updateMasterPasswordPC", updateMasterPasswordPC.body().toString())

            // body() is read with !! only after isSuccessful holds.
            if (updateMasterPasswordPC.isSuccessful && updateMasterPasswordPC.body()!!.response == Constants.successResponse){
                sharedPreferencesManager.saveMasterAccCondition(true)
            } else {
                sharedPreferencesManager.saveMasterAccCondition(false)
            }
        }
    }

    // One password character per 16-character chunk of the key, picked by the chunk's char code sum
    private fun generateMasterPassword(openKey: String): String {
        // A 40-character key gives chunks of 16, 16 and 8 characters, and so a 3-character
        // password.
        val chunks = openKey.chunked(16)
        val passwordLetters = Constants.lettersForGeneratingMasterPassword

        var pas = ""

        for (chunk in chunks) {
            var passwordLetter = 0
            for (char in chunk) {
                // For a chunk "AB", 65 + 66 = 131, and the letter is at index 131 modulo the
                // alphabet length.
                passwordLetter +=char.code
            }
            pas += passwordLetters[passwordLetter % passwordLetters.length]
        }
        return pas
    }

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes as lowercase hex.
     */
    private fun encryptPassword(input: String): String {
        try {
            val md = MessageDigest.getInstance("SHA-256")
            val messageDigest = md.digest(input.toByteArray())
            // Signum 1 makes the digest read as a non-negative number, so its hex form has no
            // minus sign.
            val no = BigInteger(1, messageDigest)
            var hashtext = no.toString(16)
            // toString(16) drops leading zero digits, so zeros are prepended until the text is at
            // least 32 characters long.
            while (hashtext.length < 32) {
                hashtext = "0$hashtext"
            }
            return hashtext
        } catch (e: NoSuchAlgorithmException) {
            // The unchecked wrapper stops the checked exception from being declared on callers.
            throw RuntimeException(e)
        }
    }

    /**
     * Exchanges the access key for a bearer token and stores it with the current time, which
     * starts the age check in startAuth.
     */
    private fun auth(openKey: String) {
        viewModelScope.launch {
            val authResponse = try {
                api.auth(AuthRequest(openKey))
            } catch (ex: IOException) {
                showingInfoDialog.emit(
                    InfoMessage(
                        resources.getString(R.string.error),
                        resources.getString(R.string.auth_error)
                    )
                )
                return@launch
            }
            LoggingUtil.i("authResponse", authResponse.body().toString())
            // The safe call treats a null body as failure rather than throwing.
            if (authResponse.isSuccessful && authResponse.body()?.response == Constants.successResponse) {
                val token = Token(
                    token = (authResponse.body()!!.accessToken),
                    time = System.currentTimeMillis()
                )
                sharedPreferencesManager.saveAuthToken(token)
                LoggingUtil.i(TAG, "saved token at: ${token.time}")
                // Re-entering startAuth now finds a fresh token and emits canSplashScreenBeClosed.
                startAuth()
            } else {
                LoggingUtil.e("auth exception", authResponse.body().toString())
                showingInfoDialog.emit(
                    InfoMessage(
                        resources.getString(R.string.error),
                        resources.getString(R.string.auth_error)
                    )
                )
            }
        }
    }

    /**
     * Registers a new PC with the device IPv4 address, keeps the returned linkId as the access
     * token, and then authenticates with it.
     */
    private fun createPC() {
        viewModelScope.launch {
            val createPCResponse = try {
                api.createPC(
                    CreatePCRequest(
                        "",
                        ipAddr = getIpvAddress()
                    )
                )
            } catch (ex: IOException) {
                showingInfoDialog.emit(
                    InfoMessage(
                        resources.getString(R.string.error),
                        resources.getString(R.string.auth_error)
                    )
                )
                return@launch
            }
            LoggingUtil.i("createPCResponse", createPCResponse.body().toString())
            if (createPCResponse.isSuccessful && createPCResponse.body()?.response == Constants.successResponse) {
                // The access token is saved before auth runs, so later renewals in startAuth can
                // reuse it.
                sharedPreferencesManager.saveAccessToken(createPCResponse.body()!!.linkId)
                // auth launches its own coroutine, so its result and the "new account" dialog
                // below may reach the screen in either order.
                auth(createPCResponse.body()!!.linkId)
                showingInfoDialog.emit(
                    InfoMessage(
                        "",
                        resources.getString(R.string.new_account_has_been_created)
                    )
                )
            } else {
                LoggingUtil.e("createPC exception", createPCResponse.body().toString())
                showingInfoDialog.emit(
                    InfoMessage(
                        resources.getString(R.string.error),
                        resources.getString(R.string.auth_error)
                    )
                )
            }
        }
    }

    // First non-loopback IPv4 address of any network interface
    private fun getIpvAddress(): String {
        // Interfaces and addresses are scanned in the order the system lists them, and the first
        // match returns at once from the function.
        NetworkInterface.getNetworkInterfaces()?.toList()?.forEach {
            it.inetAddresses?.toList()?.forEach { inetAddress ->
                if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                    return inetAddress.hostAddress
                }
            }
        }
        // Reached when no interface list exists or none of its addresses is a non-loopback IPv4
        // address.
        return "0.0.0.0"
    }

}
