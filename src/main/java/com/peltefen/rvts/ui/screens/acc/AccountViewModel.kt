/*
 * Connects the account screens to the server API. Each public action launches a coroutine in
 * viewModelScope that builds a Bearer header from the stored auth token, adds the stored access
 * key and a local IPv4 address where the endpoint takes them, and calls Api; a network IOException
 * is handled like a rejected reply. Results leave only through the flows declared at the top, and
 * the stored preferences are the shared state every call reads. Some actions chain others: deletes
 * reload their list, and getPC may set a default name and reload itself before reporting the
 * master flag. Chart text is parsed here into temperature and humidity points, and a master
 * password is derived locally from the access key.
 */
package com.peltefen.rvts.ui.screens.acc

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.rvts.R
import com.google.gson.Gson
import com.peltefen.rvts.data.ChangeAccModel
import com.peltefen.rvts.data.ChartInfo
import com.peltefen.rvts.data.TemperatureAndHumidityChartsInfo
import com.peltefen.rvts.data.api.Api
import com.peltefen.rvts.data.api.models.GetNotificationHistoryResultList
import com.peltefen.rvts.data.api.models.ResultBSLA
import com.peltefen.rvts.data.api.models.ResultGetPCResponse
import com.peltefen.rvts.data.api.models.ResultSILA
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.LoggingUtil
import java.io.IOException
import java.math.BigInteger
import java.net.Inet4Address
import java.net.NetworkInterface
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Dependencies come through constructor injection, and the class caches nothing of its own. Tokens
 * and flags are read from SharedPreferencesManager on every call.
 */
class AccountViewModel @Inject constructor(
    private val resources: Resources,
    private val api: Api,
    private val sharedPreferencesManager: SharedPreferencesManager
) : ViewModel() {

    private val tag: String = this.javaClass.toString()

    /**
     * Carries user-facing messages resolved from string resources. Like the other
     * MutableSharedFlow fields here, it is created with no replay and no buffer, so a value
     * emitted while nothing collects is dropped. The screen must therefore be collecting before it
     * triggers a call.
     */
    val liveToast = MutableSharedFlow<String>()

    /**
     * Starts true, so a collector sees the dialog as shown until the first list or account request
     * finishes. getSIList, getBSList and getPC set it true on start and false on both outcomes;
     * the other requests leave it alone.
     */
    val showingLoadingDialog = MutableStateFlow(true)

    /**
     * Each list flow receives the server's result list only on a successful reply; failures go to
     * liveToast instead.
     */
    val submittedSiList = MutableSharedFlow<List<ResultSILA>>()
    val submittedBsList = MutableSharedFlow<List<ResultBSLA>>()
    val submittedNotificationsList = MutableSharedFlow<List<GetNotificationHistoryResultList>>()

    /**
     * First is the sensor name, second its description.
     */
    val submittedSensorNameAndDescription = MutableSharedFlow<Pair<String, String>>()
    val submittedPCInfo = MutableSharedFlow<ResultGetPCResponse>()
    val submittedChartsData = MutableSharedFlow<TemperatureAndHumidityChartsInfo>()
    /**
     * Start and end of the chart range, with the end already extended by
     * submittedChartsTimeInterval.
     */
    val submittedChartsTimeInterval = MutableSharedFlow<Pair<Long, Long>>()

    /**
     * Fed from the stored master flag by getMasterAccInfo, which getPC runs after every reply.
     */
    val ifThisIsMasterAccount = MutableSharedFlow<Boolean>()

    /**
     * Loads the aggregated sensor list. The auth token is dereferenced with !!, so calling this
     * before a token is stored throws inside the coroutine.
     */
    fun getSIList() {
        viewModelScope.launch {
            showingLoadingDialog.emit(true)

            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val open_key = sharedPreferencesManager.accessToken
            // Computed fresh for each request from the device's network interfaces by
            // getIpvAddress.
            val ip = getIpvAddress()

            // A request that fails on the network (null) takes the failed reply's path.
            val getListResponse = try {
                api.getSensorsListAgregated(token, open_key, ip)
            } catch (e: IOException) {
                null
            }

            LoggingUtil.i("getListResponse", getListResponse?.body().toString())

            // Success needs all three conditions: a reply, an HTTP success code, and the server's
            // own response field equal to Constants.successResponse. Anything else shows the
            // failure toast.
            if (getListResponse != null && getListResponse.isSuccessful &&
                getListResponse.body()!!.response == Constants.successResponse
            ) {
                showingLoadingDialog.emit(false)
                submittedSiList.emit(getListResponse.body()!!.result)
            } else {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_get_si_list_unsuccessful))
            }
        }
    }

    /**
     * Same flow as getSIList for base stations, feeding submittedBsList.
     */
    fun getBSList() {
        viewModelScope.launch {
            showingLoadingDialog.emit(true)

            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val open_key = sharedPreferencesManager.accessToken
            val ip = getIpvAddress()

            val getListResponse = try {
                api.getBaseStationsListAgregated(token, open_key, ip)
            } catch (e: IOException) {
                null
            }

            LoggingUtil.i("getListResponse", getListResponse?.body().toString())

            if (getListResponse != null && getListResponse.isSuccessful &&
                getListResponse.body()!!.response == Constants.successResponse
            ) {
                showingLoadingDialog.emit(false)
                submittedBsList.emit(getListResponse.body()!!.result)
            } else {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_get_bs_list_unsuccessful))
            }
        }
    }

    /**
     * Fetches notification history without touching the loading dialog. The request always uses
     * count 50 and offset 0, and nothing here asks for further pages.
     */
    fun getNotificationsList() {
        viewModelScope.launch {
            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val open_key = sharedPreferencesManager.accessToken
            val count = 50
            val offset = 0

            val getListResponse = try {
                api.getNotificationsHistory(token, open_key, count, offset)
            } catch (e: IOException) {
                null
            }

            LoggingUtil.i("getListResponse", getListResponse?.body().toString())

            if (getListResponse != null && getListResponse.isSuccessful &&
                getListResponse.body()!!.response == Constants.successResponse
            ) {
                // Only the alertList inside the result is passed on.
                submittedNotificationsList.emit(getListResponse.body()!!.result.alertList)
            } else {
                liveToast.emit(resources.getString(R.string.response_get_notifications_list_unsuccessful))
            }
        }
    }

    /**
     * Loads the account record. Both branches end with getMasterAccInfo, so the master flag is
     * reported even when the request fails.
     */
    fun getPC() {
        viewModelScope.launch {
            showingLoadingDialog.emit(true)

            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val open_key = sharedPreferencesManager.accessToken
            val ip = getIpvAddress()

            val getPCResponse = try {
                api.getPC(
                    token,
                    open_key,
                    ip
                )
            } catch (e: IOException) {
                null
            }

            if (getPCResponse != null && getPCResponse.isSuccessful &&
                getPCResponse.body()!!.response == Constants.successResponse
            ) {
                showingLoadingDialog.emit(false)
                val receivedAccount = getPCResponse.body()!!.result
                val receivedAccountName = receivedAccount.linkName

                // A blank name makes setDefaultAccauntName store a generated default on the
                // server and, once that succeeds, call getPC again to pick up the stored name.
                if (!receivedAccountName.isNullOrBlank()) {
                    submittedPCInfo.emit(receivedAccount)
                } else {
                    setDefaultAccauntName()
                }

                // When the name was blank and setDefaultAccauntName's update succeeds, this runs
                // now and again inside the repeated getPC, so ifThisIsMasterAccount can receive
                // two values.
                getMasterAccInfo()
            } else {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_get_pc_unsuccessful))
                getMasterAccInfo()
            }
        }
    }

    /**
     * Builds the name from a fixed prefix plus today's day and month; on 5 March the suffix is
     * "05.03". It writes that name with full rights and an empty description. The date is taken
     * when this is called, before the coroutine starts. On failure nothing is emitted and no toast
     * shows, so the screen gets no account info from this path.
     */
    private fun setDefaultAccauntName() {
        val format = SimpleDateFormat("dd.MM", Locale.US)
        val date = format.format(Date())
        val accName = "Аккаунт$date"

        viewModelScope.launch {
            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val open_key = sharedPreferencesManager.accessToken
            val ip = getIpvAddress()

            val updatePCResponse = try {
                api.updatePC(
                    TOKEN = token,
                    openKey = open_key,
                    p_name = accName,
                    rights = "full",
                    p_description = "",
                    user_ip = ip
                )
            } catch (e: IOException) {
                null
            }

            // On success getPC runs again, now finds a name and emits submittedPCInfo, showing and
            // hiding the loading dialog once more.
            if (updatePCResponse != null && updatePCResponse.isSuccessful &&
                updatePCResponse.body()!!.response == Constants.successResponse
            ) {
                getPC()
            }
        }
    }

    /**
     * Writes a new name and description with full rights. The name is saved locally only after the
     * server confirms, so a failed update leaves the stored name unchanged.
     */
    fun updateAcc(newName: String, newDescr: String) {
        viewModelScope.launch {
            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val open_key = sharedPreferencesManager.accessToken
            val ip = getIpvAddress()

            val updatePCResponse = try {
                api.updatePC(
                    TOKEN = token,
                    openKey = open_key,
                    p_name = newName,
                    rights = "full",
                    p_description = newDescr,
                    user_ip = ip
                )
            } catch (e: IOException) {
                null
            }

            if (updatePCResponse != null && updatePCResponse.isSuccessful &&
                updatePCResponse.body()!!.response == Constants.successResponse
            ) {
                liveToast.emit(resources.getString(R.string.response_update_pc_successful))
                sharedPreferencesManager.saveAccountName(newName)
            } else {
                liveToast.emit(resources.getString(R.string.response_update_pc_unsuccessful))
            }
        }
    }

    /**
     * Deletes a sensor by id. On success it reloads the sensor list through getSIList, which shows
     * the loading dialog again and emits a fresh submittedSiList.
     */
    fun deleteSI(id: Int) {
        viewModelScope.launch {
            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val ip = getIpvAddress()

            val deleteSIResponse = try {
                api.deleteSI(
                    authorization = token,
                    outerSId = id,
                    ipAddr = ip
                )
            } catch (e: IOException) {
                null
            }

            LoggingUtil.i("deleteSI", deleteSIResponse?.body().toString())

            if (deleteSIResponse != null && deleteSIResponse.isSuccessful &&
                deleteSIResponse.body()!!.response == Constants.successResponse
            ) {
                liveToast.emit(resources.getString(R.string.delete_successful))
                getSIList()
            } else {
                liveToast.emit(resources.getString(R.string.not_delete_successful))
            }
        }
    }

    /**
     * Base-station counterpart of deleteSI; success reloads the list through getBSList.
     */
    fun deleteBS(id: Int) {
        viewModelScope.launch {
            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val ip = getIpvAddress()

            val deleteBSResponse = try {
                api.deleteBS(
                    authorization = token,
                    outerBsId = id,
                    ipAddr = ip
                )
            } catch (e: IOException) {
                null
            }

            LoggingUtil.i("deleteBS", deleteBSResponse?.body().toString())

            if (deleteBSResponse != null && deleteBSResponse.isSuccessful &&
                deleteBSResponse.body()!!.response == Constants.successResponse
            ) {
                liveToast.emit(resources.getString(R.string.delete_successful))
                getBSList()
            } else {
                liveToast.emit(resources.getString(R.string.not_delete_successful))
            }
        }
    }

    /**
     * Ids arrive as strings and are parsed with toInt, so a non-numeric id throws
     * NumberFormatException in the coroutine before any request is sent. The outcome is only
     * logged; no flow or toast reports it.
     */
    fun linkBStoSI(bsID: String, siID: String) {
        viewModelScope.launch {
            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val bs_id = bsID.toInt()
            val si_id = siID.toInt()
            val ip = getIpvAddress()

            val bssilinkResponse = try {
                api.linkBStoSI(
                    authorization = token,
                    outerBsId = bs_id,
                    outerSId = si_id,
                    ipAddr = ip
                )
            } catch (e: IOException) {
                null
            }

            LoggingUtil.i("bssilinkResponse", bssilinkResponse?.body().toString())

            if (bssilinkResponse != null && bssilinkResponse.isSuccessful &&
                bssilinkResponse.body()!!.response == Constants.successResponse
            ) {
                LoggingUtil.i("linkBStoSI", "Success")
            } else {
                LoggingUtil.i("linkBStoSI", "Error")
            }
        }
    }

    /**
     * Sends the sensor id as the given string, unlike getSensorNameAndDescription, which parses it
     * to Int first. Only the log records whether the update worked.
     */
    fun updateSensorNameAndDescription(siID: String, name: String, descr: String) {
        viewModelScope.launch {
            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val ip = getIpvAddress()

            val updateSensorNameResponse = try {
                api.updateSensorName(
                    authorization = token,
                    outerSId = siID,
                    sensorName = name,
                    sensorDescr = descr,
                    ipAddr = ip
                )
            } catch (e: IOException) {
                null
            }

            LoggingUtil.i("updateSensorNameResponse", updateSensorNameResponse?.body().toString())

            if (updateSensorNameResponse != null && updateSensorNameResponse.isSuccessful &&
                updateSensorNameResponse.body()!!.response == Constants.successResponse
            ) {
                LoggingUtil.i("updateSensorNameResponse", "Success")
            } else {
                LoggingUtil.i("updateSensorNameResponse", "Error")
            }
        }
    }

    /**
     * Reads one sensor and emits its name and description as a pair. A failure is logged without a
     * toast.
     */
    fun getSensorNameAndDescription(siID: String) {
        viewModelScope.launch {
            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val id = siID.toInt()
            val ip = getIpvAddress()

            val getSIResponse = try {
                api.getSI(
                    authorization = token,
                    outerSId = id,
                    ipAddr = ip
                )
            } catch (e: IOException) {
                null
            }

            LoggingUtil.i("getSIResponse", getSIResponse?.body().toString())

            if (getSIResponse != null && getSIResponse.isSuccessful &&
                getSIResponse.body()!!.response == Constants.successResponse
            ) {
                val name = getSIResponse.body()!!.sensorName.toString()
                val descr = getSIResponse.body()!!.sensorDescr.toString()

                submittedSensorNameAndDescription.emit(Pair(name, descr))
            } else {
                LoggingUtil.i("getSIResponse", "Error")
            }
        }
    }

    /**
     * Fetches raw chart text and passes it through prettyChartData. Text that does not parse as
     * the expected nested arrays gives null and is only logged, so submittedChartsData emits
     * parsed data only.
     */
    fun getSensorGraphs(siID: Int) {
        viewModelScope.launch {
            val token = "Bearer ${sharedPreferencesManager.authToken!!.token}"
            val open_key = sharedPreferencesManager.accessToken

            val getSensorGraphsResponse = try {
                api.getSensorGraphs(
                    authorization = token,
                    outerSid = siID,
                    linkId = open_key,
                )
            } catch (e: IOException) {
                null
            }

            if (getSensorGraphsResponse != null && getSensorGraphsResponse.isSuccessful &&
                getSensorGraphsResponse.body() != null
            ) {
                // The body was checked non-null above; the empty fallback would fail
                // prettyChartData's length test anyway and give null.
                val rawData = getSensorGraphsResponse.body() ?: ""

                val prettyData = prettyChartData(rawData)

                if (prettyData != null) {
                    submittedChartsData.emit(prettyData)
                } else {
                    LoggingUtil.i("getSensorGraphsResponse", "Error")
                }
            } else {
                LoggingUtil.i("getSensorGraphsResponse", "Error")
            }
        }
    }

    /**
     * For start 1000 and end 5000 the pair is (1000, 91400); with end null it is (1000, 87400),
     * one day after start. The emit runs in a coroutine because a flow's emit suspends.
     */
    fun submittedChartsTimeInterval(start: Long, end: Long?) {
        // The end of the interval is moved one day (in seconds) forward
        val endTsPretty: Long = end?.plus(86400L) ?: start + 86400L

        viewModelScope.launch {
            submittedChartsTimeInterval.emit(Pair(start, endTsPretty))
        }
    }

    /**
     * Recomputed from the stored access key on each read; nothing is cached.
     */
    val decryptedMasterPassword: String get() {
        return generateMasterPassword(sharedPreferencesManager.accessToken)
    }

    /**
     * Persists the master flag; getPC then reports it through ifThisIsMasterAccount.
     */
    fun setAccountToMaster() {
        sharedPreferencesManager.saveMasterAccCondition(true)
    }

    fun isMaster(): Boolean {
        return sharedPreferencesManager.masterAccCondition
    }

    private fun getMasterAccInfo() {
        viewModelScope.launch {
            ifThisIsMasterAccount.emit(sharedPreferencesManager.masterAccCondition)
        }
    }

    /**
     * Sums the character codes in each chunk and picks the letter at that sum modulo the table
     * length. The result has one letter per chunk, and the last chunk may be shorter than 16. For
     * a chunk "AB" the sum is 65 + 66 = 131; with a 10-letter table that picks index 1. The same
     * key always yields the same password.
     */
    private fun generateMasterPassword(openKey: String): String {
        val chunks = openKey.chunked(16)
        val passwordLetters = Constants.lettersForGeneratingMasterPassword
        var pas = ""

        // Each 16-char chunk of the key gives one password letter
        chunks.forEach { chunk ->
            var passwordLetter = 0

            chunk.forEach {
                passwordLetter += it.code
            }

            pas += passwordLetters[passwordLetter % passwordLetters.length]
        }

        return pas
    }

    private fun encryptPassword(input: String): String {
        return try {
            val md = MessageDigest.getInstance("SHA-256")
            val messageDigest = md.digest(input.toByteArray())

            var hashtext = BigInteger(1, messageDigest).toString(16)
            while (hashtext.length < 32) {
                hashtext = "0$hashtext"
            }
            hashtext
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns null unless the text, after spaces, newlines and tabs are stripped, is longer than
     * three characters and begins with "[[[".
     */
    private fun prettyChartData(rawData: String?): TemperatureAndHumidityChartsInfo? {
        if (rawData == null)
            return null

        val rawDataPretty = rawData
            .replace(" ", "")
            .replace("\n", "")
            .replace("\t", "")

        if (rawDataPretty.length > 3 &&
            rawDataPretty[0] == '[' &&
            rawDataPretty[1] == '[' &&
            rawDataPretty[2] == '['
        ) {
            var tempRaw: List<String> = mutableListOf()
            var humRaw: List<String> = mutableListOf()

            // If the text lacks the "]],[[" separator, split yields one element and the humidity
            // line throws. The catch keeps the temperature pieces already assigned and leaves
            // humidity empty. For "[[[1,2]]]", the temperature piece is "[1,2]]]]", which becomes
            // the point (1, 2.0), and the humidity list stays empty.
            try {
                // Expects [[[t,v],...],[[t,v],...]]. For "[[[1,2.5],[3,4.0]],[[1,40],[3,41]]]",
                // temperature pieces are "[1,2.5" and "3,4.0]", and humidity pieces are "[1,40"
                // and "3,41]".
                tempRaw = (rawDataPretty.split("]],[[")[0].drop(2) + "]").split("],[")
                humRaw = ("[" + rawDataPretty.split("]],[[")[1].dropLast(2)).split("],[")
            } catch (e: IndexOutOfBoundsException) { }

            val tempList = arrayListOf<ChartInfo>()
            val humList = arrayListOf<ChartInfo>()

            tempRaw.forEach {
                val rawTimeAndValue = it
                    .replace("[", "")
                    .replace("]", "")
                    .split(",")

                // Pieces that do not split into exactly two fields are skipped. A two-field piece
                // with non-numeric text throws NumberFormatException, which is not caught here.
                if (rawTimeAndValue.size == 2) {
                    tempList.add(
                        ChartInfo(
                            time = rawTimeAndValue[0].toLong(),
                            value = rawTimeAndValue[1].toDouble()
                        )
                    )
                }
            }

            // Humidity pieces follow the same rule as temperature.
            humRaw.forEach {
                val rawTimeAndValue = it
                    .replace("[", "")
                    .replace("]", "")
                    .split(",")

                if (rawTimeAndValue.size == 2) {
                    humList.add(
                        ChartInfo(
                            time = rawTimeAndValue[0].toLong(),
                            value = rawTimeAndValue[1].toDouble()
                        )
                    )
                }
            }

            return TemperatureAndHumidityChartsInfo(tempList, humList)
        }

        return null
    }

    /**
     * Builds a share string: Constants.shareAccPrefix followed by Gson JSON of the access key, the
     * auth token and the token's time as text. Both token reads use !!, so this throws when no
     * auth token is stored.
     */
    fun generateShareAccJson(): String {
        val accessToken = sharedPreferencesManager.accessToken
        val authToken = sharedPreferencesManager.authToken!!.token
        val authTokenTime = sharedPreferencesManager.authToken!!.time.toString()

        val data = ChangeAccModel(
            accessToken = accessToken,
            authTokenToken = authToken,
            authTokenTime = authTokenTime
        )

        val dataJSON = Gson().toJson(data)

        return "${Constants.shareAccPrefix}$dataJSON"
    }

    /**
     * Returns the locally stored account name, which updateAcc refreshes after a successful server
     * update.
     */
    fun getAccountName(): String? {
        return sharedPreferencesManager.accountName
    }

    private fun getCurrentTime() = System.currentTimeMillis() / 1000

    private fun getIpvAddress(): String {
        val interfaces = NetworkInterface.getNetworkInterfaces()

        interfaces?.let {
            it.toList().forEach { networkInterface ->
                networkInterface.inetAddresses?.let {
                    it.toList()
                        .find { !it.isLoopbackAddress && it is Inet4Address }
                        ?.let { return it.hostAddress }
                }
            }
        }

        return "0.0.0.0"
    }
}
