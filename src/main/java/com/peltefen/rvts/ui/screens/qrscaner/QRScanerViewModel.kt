/*
 * Handles text read from QR codes: processScannedValue picks a flow by substrings of the text, and
 * each flow reports its outcome through the shared flows declared at the top. A backend auth link
 * takes two requests that bind the server's auth id to the account in sharedPreferencesManager. A
 * web-service link's key is emitted on canLogInToWebServiceAcc, and linkWebServiceToPhone later
 * logs in with that key. A share link is kept in urlToLogInAnotherAcc until logInToAnotherAccount
 * stores the tokens it carries. Both account switches start the push-token detach request before
 * saving new tokens, so that request is built from the tokens still stored.
 */
package com.peltefen.rvts.ui.screens.qrscaner

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.rvts.R
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.peltefen.rvts.data.ChangeAccModel
import com.peltefen.rvts.data.Token
import com.peltefen.rvts.data.api.Api
import com.peltefen.rvts.data.api.models.AuthRequest
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.LoggingUtil
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class QRScanerViewModel @Inject constructor(
    private val api: Api,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val resources: Resources
) : ViewModel() {

    /**
     * The five flows use the MutableSharedFlow defaults, with no replay and no buffer, so a value
     * emitted while nothing collects is dropped, and each emit suspends until all current
     * collectors take it; that is why every emit here runs inside a launched coroutine.
     */
    val liveSnackbar = MutableSharedFlow<String>()
    val accessAnotherAccViaToken = MutableSharedFlow<Boolean>()
    val showInfoLoggingOutDialog = MutableSharedFlow<Boolean>()
    val canLogInToWebServiceAcc = MutableSharedFlow<String>()
    val restartApp = MutableSharedFlow<Boolean>()
    /**
     * Carries the last scanned share link from processScannedValue to logInToAnotherAccount;
     * nothing here clears it, so a second call to logInToAnotherAccount uses the same link again.
     */
    var urlToLogInAnotherAcc: String? = null

    fun processScannedValue(url: String) {

        LoggingUtil.i("processScannedValue", url)

        // Branches are tried in order, so text holding both the get_auth_mobile path and the share
        // prefix goes to the first branch.
        when {
            url.contains("get_auth_mobile?auth_id=") -> {
                linkPhoneToWebService(url)
            }

            url.contains(Constants.shareAccPrefix) -> {
                urlToLogInAnotherAcc = url
                viewModelScope.launch {
                    showInfoLoggingOutDialog.emit(true)
                }
            }

            url.contains("iot.rvts.ru") && url.contains("link_id=") -> {
                linkWebServiceToPhoneMessage(
                    url.replace("https://iot.rvts.ru/?link_id=", "")
                        .replace("https://iot.rvts.ru/graphs?link_id=", "")
                )
            }

            else -> {
                setSnackbarMessage(
                    resources.getString(R.string.qr_scanned_value_unsuccessful)
                )
            }
        }
    }

    private fun linkWebServiceToPhoneMessage(entranceOpenKey: String) {
        viewModelScope.launch {
            canLogInToWebServiceAcc.emit(entranceOpenKey)
        }
    }

    fun linkWebServiceToPhone(entranceOpenKey: String) {

        var openKey = entranceOpenKey

        // Every # is removed, not only a trailing one, so abc#def becomes abcdef.
        if (openKey.contains("#")) {
            openKey = entranceOpenKey.replace("#", "")
        }

        LoggingUtil.i("linkWebServiceToPhone", "open key received")
        viewModelScope.launch {

            // A network failure shows the failure snackbar and ends the coroutine before anything
            // is stored.
            val response = try {
                api.auth(
                    AuthRequest(openKey)
                )
            } catch (e: IOException) {
                setSnackbarMessage(
                    resources.getString(R.string.link_web_to_mob_unsuccessful)
                )
                return@launch
            }

            LoggingUtil.i("authResponse", response.body().toString())

            when {
                response.isSuccessful && response.body()?.response == Constants.successResponse -> {

                    // Получаем текущее UNIX время
                    val currentUnixTime = System.currentTimeMillis()

                    // The token time is System.currentTimeMillis, counted in milliseconds since
                    // the epoch.
                    val authToken = Token(
                        response.body()!!.accessToken, currentUnixTime
                    )

                    // The detach request takes the current account's tokens before they are
                    // replaced below.
                    detachFcm()
                    // After these writes, any later request that reads the stored bearer token and
                    // access key, such as setMobile, acts for the newly linked account.
                    sharedPreferencesManager.saveAuthToken(authToken)
                    sharedPreferencesManager.saveAccessToken(openKey)
                    sharedPreferencesManager.saveMasterAccCondition(false)

                }

                else -> {
                    setSnackbarMessage(
                        resources.getString(R.string.link_web_to_mob_unsuccessful)
                    )
                }
            }
        }
    }

    /**
     * Runs at once up to the request, so the request is built from the tokens stored at the call.
     */
    private fun detachFcm() {
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            val detechFcmResponse = try {
                api.detachFcm(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                    sharedPreferencesManager.accessToken,
                    sharedPreferencesManager.fcmToken,
                    "android_app",
                    getIpvAddress()
                )
            } catch (e: IOException) {
                // The stored FCM token is emptied and restartApp gets true after a network failure
                // and in both branches below, whether or not the server confirmed the detach.
                sharedPreferencesManager.saveFcmToken("")
                restartApp.emit(true)
                return@launch
            }

            LoggingUtil.i("detechFcmResponse", detechFcmResponse.body().toString())

            when {
                detechFcmResponse.isSuccessful && detechFcmResponse.body()!!.response == Constants.successResponse -> {
                    sharedPreferencesManager.saveFcmToken("")
                    restartApp.emit(true)
                }

                else -> {
                    sharedPreferencesManager.saveFcmToken("")
                    restartApp.emit(true)
                }
            }

        }
    }

    fun logInToAnotherAccount() {

        // When no share link has been stored, nothing runs and no flow is emitted.
        urlToLogInAnotherAcc?.let {

            // A payload that is not the model's JSON, lacks one of its keys (Gson leaves it null),
            // or whose time is not a number, gives no model.
            val model = try {
                // Every occurrence of the share prefix is stripped before parsing; because the
                // time must already parse as a Long, for example 1700000000000, the toLong call
                // further down cannot throw.
                Gson()
                    .fromJson(
                        it.replace(Constants.shareAccPrefix, ""),
                        ChangeAccModel::class.java
                    )?.takeIf { m ->
                        listOf<String?>(m.accessToken, m.authTokenToken, m.authTokenTime).all { v -> v != null } &&
                            m.authTokenTime.toLongOrNull() != null
                    }
            } catch (e: JsonSyntaxException) {
                null
            }

            // The flow receives true whenever a model was parsed, even if the detach request
            // fails; it receives false only when the payload was rejected and nothing was stored.
            viewModelScope.launch {

                if (model != null) {

                    val detechFcmResponse = try {
                        api.detachFcm(
                            "Bearer ${sharedPreferencesManager.authToken!!.token}",
                            sharedPreferencesManager.accessToken,
                            sharedPreferencesManager.fcmToken,
                            "android_app",
                            getIpvAddress()
                        )
                    } catch (e: IOException) {
                        accessAnotherAccViaToken.emit(true)
                        return@launch
                    }

                    when {
                        detechFcmResponse.isSuccessful && detechFcmResponse.body()!!.response == Constants.successResponse -> {
                            // Only a detach the server confirms empties the push token here; on
                            // refusal, the stored token stays in place.
                            sharedPreferencesManager.saveFcmToken("")
                        }

                        else -> {}
                    }

                    LoggingUtil.i("detechFcmResponse in QR Scanner VW", detechFcmResponse.body().toString())

                    accessAnotherAccViaToken.emit(true)

                } else {
                    accessAnotherAccViaToken.emit(false)
                }
            }

            // The coroutine above runs at once up to the request, which takes the current account's
            // tokens; the scanned account is stored now, before the caller restarts the activity.
            if (model != null) {
                sharedPreferencesManager.saveMasterAccCondition(false)
                sharedPreferencesManager.saveAccessToken(model.accessToken)
                sharedPreferencesManager.saveAuthToken(
                    Token(
                        model.authTokenToken, model.authTokenTime.toLong()
                    )
                )
            }
        }
    }

    private fun getIpvAddress(): String {
        val interfaces = NetworkInterface.getNetworkInterfaces()?.let {
            Collections.list(it)
        } ?: return "0.0.0.0"

        for (networkInterface in interfaces) {
            val addresses = networkInterface.inetAddresses?.let {
                Collections.list(it)
            } ?: continue

            for (address in addresses) {
                if (!address.isLoopbackAddress && address is Inet4Address) {
                    return address.hostAddress
                }
            }
        }

        return "0.0.0.0"
    }

    private fun linkPhoneToWebService(value: String) {

        LoggingUtil.i("linkPhoneToWebService", value)

        // Only this exact prefix is removed; a matching link with another host or path passes its
        // whole text on as the id.
        val authIdStr = value.replace(
            "https://iot.rvts.ru/backend/get_auth_mobile?auth_id=",
            ""
        )

        LoggingUtil.i("authId", authIdStr)

        viewModelScope.launch {

            val getAuthMobileResponse = try {
                api.getAuthMobile(
                    authIdStr
                )
            } catch (e: IOException) {
                setSnackbarMessage(
                    resources.getString(R.string.link_web_to_mob_unsuccessful)
                )
                return@launch
            }

            LoggingUtil.i("getAuthMobileResponse", getAuthMobileResponse.body().toString())

            when {

                // A missing body or any response other than the success constant ends the flow
                // with the failure snackbar, without making the second request.
                getAuthMobileResponse.body()?.response != Constants.successResponse -> {
                    setSnackbarMessage(
                        resources.getString(R.string.link_web_to_mob_unsuccessful)
                    )
                }

                else -> {

                    // The second request binds the auth id returned by the server, not the scanned
                    // one, to the stored account, authorised with the stored bearer token and
                    // access key.
                    val setMobileResponse = try {
                        api.setMobile(
                            "Bearer ${sharedPreferencesManager.authToken!!.token}",
                            getAuthMobileResponse.body()!!.authId,
                            sharedPreferencesManager.accessToken
                        )
                    } catch (e: IOException) {
                        setSnackbarMessage(
                            resources.getString(R.string.link_web_to_mob_unsuccessful)
                        )
                        return@launch
                    }

                    LoggingUtil.i("setMobileResponse", setMobileResponse.body().toString())

                    when {
                        setMobileResponse.body()?.response == Constants.successResponse -> {
                            setSnackbarMessage(
                                resources.getString(R.string.link_web_to_mob_successful)
                            )
                        }

                        else -> {
                            setSnackbarMessage(
                                resources.getString(R.string.link_web_to_mob_unsuccessful)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Launching lets callers that are not in a coroutine emit a message; the message is lost if no
     * collector is active at that moment.
     */
    private fun setSnackbarMessage(message: String) {
        viewModelScope.launch {
            liveSnackbar.emit(message)
        }
    }
}
