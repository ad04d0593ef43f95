/*
 * Holds the sensor and base-station settings entered on a settings screen, writes them or
 * maintenance commands to NFC tags, and registers the device with the backend through Api. UI code
 * fills the public string and flag fields. It then either calls writeTag, changeSN, reset or
 * eraseFlash with a discovered Tag, or calls finishSettingUpSensor or finishSettingUpBaseStation
 * to start a chain of network calls. Each chain step launches its own coroutine in viewModelScope:
 * a lookup decides between creating the device, or linking it to the account and then updating it.
 * Results reach the UI only through flows: showingLoadingDialog goes true at the start and false
 * on each ending path, liveToast carries messages, and liveNFC and liveTag carry NFC state.
 */
package com.peltefen.rvts.ui.screens.settings

import android.content.Context
import android.content.res.Resources
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.rvts.R
import com.peltefen.rvts.data.api.Api
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.data.nfc.NFCManager
import com.peltefen.rvts.data.nfc.NFCStatus
import com.peltefen.rvts.ui.screens.scan.TagType
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.LoggingUtil
import com.peltefen.rvts.utils.StringStructureUtil
import java.io.IOException
import java.io.InputStream
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    private val context: Context,
    internal val api: Api,
    private val resources: Resources,
    internal val sharedPreferencesManager: SharedPreferencesManager
) : ViewModel() {
    /**
     * Log tag built from the runtime class's toString, so it reads "class " followed by the fully
     * qualified class name.
     */
    private val TAG = this::class.java.toString()

    /**
     * Holds the array decoded by setCurrentSettings; it stays empty until that method is called.
     */
    private var currentSettings: Array<String> = emptyArray()

    /**
     * Toast messages for the UI. The flow is built with no replay and no buffer, so emit suspends
     * until every current collector takes the value, and a message emitted while nothing collects
     * is dropped.
     */
    val liveToast = MutableSharedFlow<String>()
    /**
     * Latest NFC state, null until postNFCStatus first runs; the UI reads it through
     * observeNFCStatus.
     */
    private val liveNFC = MutableStateFlow<NFCStatus?>(null)
    /**
     * Text for the tag prompt, or null to clear it. As a StateFlow it keeps only the latest value
     * and skips a value equal to the current one.
     */
    private val liveTag = MutableStateFlow<String?>(null)


    /**
     * Decodes the string with the StringStructureUtil extension and replaces currentSettings with
     * the result.
     */
    fun setCurrentSettings(settings: String) {
        currentSettings = with(StringStructureUtil) { settings.decodeSensorSettingsToArray() }
    }


    /**
     * Loading dialog visibility. The registration chains emit true once at the start, and false on
     * each success, failure or IOException path.
     */
    val showingLoadingDialog = MutableSharedFlow<Boolean>()

    val shouldCheckNfc = MutableSharedFlow<Boolean>()

    /**
     * Runs checkNfcStatus in viewModelScope so the caller does not have to suspend.
     */
    fun onCheckNFC(isChecked: Boolean) {
        viewModelScope.launch {
            checkNfcStatus(isChecked)
        }
    }

//   setting parameters

    var isHumidityRequired = false
    /**
     * Form values are kept as raw strings, and an empty string means the field was left blank.
     * finishSettingUpSensor turns blanks into null, except periodCom, which must parse as an
     * integer.
     */
    var radioExchangePeriod: String = ""

    var periodCom: String = ""
    var lowerBound: String = ""
    var upperBound: String = ""
    /**
     * Hysteresis input. In Sensitivity mode it is divided by 100 before sending, so "150" becomes
     * 1.
     */
    var histreesis: String = ""
    var isMeshRequired = false
    var apn: String = ""
    /**
     * Decides which bounds survive in finishSettingUpSensor and which mode string updateSensor
     * sends.
     */
    var currentSettingsType: SurveyModes = SurveyModes.Periodic

    /**
     * Alert thresholds go only to the backend, never to the tag; an empty value becomes null.
     */
    var tempMinAlertValue: String = ""
    var tempMaxAlertValue: String = ""
    var humidMinAlertValue: String = ""
    var humidMaxAlertValue: String = ""

    /**
     * Working-time window, parsed to Int; only createSensor sends it, and an empty value becomes
     * null.
     */
    var workingTimeStart: String = ""
    var workingTimeEnd: String = ""

    /**
     * Publishes an NFC state, but replaces it with NotEnabled or NotSupported when the device
     * cannot read tags, adding a toast and tag text that explain why. Example: status Tap on a
     * phone with NFC switched off emits NotEnabled, then the enable_nfc toast and tag text, and
     * finally null to liveTag from the last branch.
     */
    internal suspend fun postNFCStatus(status: NFCStatus) {
        if (NFCManager.isSupportedAndEnabled(context)) {
            liveNFC.emit(status)
        } else {
            if (NFCManager.isNotEnabled(context)) {
                liveNFC.emit(NFCStatus.NotEnabled)
                postToast(resources.getString(R.string.enable_nfc))
                liveTag.emit(resources.getString(R.string.enable_nfc))
            } else if (NFCManager.isNotSupported(context)) {
                liveNFC.emit(NFCStatus.NotSupported)
                postToast(resources.getString(R.string.nfc_not_supported))
                liveTag.emit(resources.getString(R.string.nfc_not_supported))
            }
        }
        // Only a supported, enabled adapter combined with Tap prompts the user to attach the
        // sensor. Every other call ends by emitting null to liveTag.
        if (NFCManager.isSupportedAndEnabled(context) && status == NFCStatus.Tap) {
            postToast(
                resources.getString(
                    R.string.attach_sensor_to_complete_settings
                )
            )

        } else {
            liveTag.emit(null)
        }

    }

    /**
     * Suspends like any liveToast emit, so callers must be in a coroutine.
     */
    internal suspend fun postToast(message: String) {
        liveToast.emit(message)
    }

    /**
     * Returns a read-only view, so only this class can change the state.
     */
    fun observeNFCStatus(): StateFlow<NFCStatus?> {
        return liveNFC.asStateFlow()
    }


    /**
     * Reader-mode flags covering NFC-A, B, F, V and barcode tags, with the platform sounds
     * switched off; intended for NfcAdapter reader mode.
     */
    fun getNFCFlags(): Int {
        var flags = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V or
                NfcAdapter.FLAG_READER_NFC_BARCODE

        // Disable the platform sounds
        flags = flags or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS

        return flags
    }

    fun getExtras(): Bundle? {
        val options = Bundle()

        // The presence-check delay is in milliseconds, so 30000 means 30 seconds between checks
        // that the tag is still in range.
        options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 30000)

        return options
    }

    /**
     * Builds one NDEF record from the current fields, writes it to the tag, and returns true once
     * the write call returns without throwing. A BaseStation gets the BaseStationSettingsGenerator
     * text including apn; any other type gets the SensorSettingsGenerator text including the mesh
     * flag. Tag I/O blocks, so this must run off the main thread.
     */
    fun writeTag(tag: Tag, tagType: TagType): Boolean {
        // The Process state is posted asynchronously, and the write below does not wait for it.
        viewModelScope.launch {
            postNFCStatus(NFCStatus.Process)
        }
        val records = arrayOfNulls<NdefRecord>(1)
        if (tagType == TagType.BaseStation) {
            records[0] = NFCManager.strToNdefMessage(
                BaseStationSettingsGenerator.generateNewSettingsForBS(
                    radioExchangePeriod,
                    periodCom,
                    lowerBound,
                    upperBound,
                    histreesis,
                    apn,
                    currentSettingsType,
                    isHumidityRequired
                )
            )
        } else {
            records[0] = NFCManager.strToNdefMessage(
                SensorSettingsGenerator.generateNewSettingsForSI(
                    periodCom,
                    lowerBound,
                    upperBound,
                    histreesis,
                    currentSettingsType,
                    radioExchangePeriod,
                    isHumidityRequired,
                    isMeshRequired
                )
            )
        }
        // Logs the sensor-format settings text under the "records[0]" tag.
        LoggingUtil.i(
            "records[0]", SensorSettingsGenerator.generateNewSettingsForSI(
                periodCom,
                lowerBound,
                upperBound,
                histreesis,
                currentSettingsType,
                radioExchangePeriod,
                isHumidityRequired,
                isMeshRequired
            )
        )
        val message = NdefMessage(records)
        // Ndef.get returns null when the tag is not NDEF-formatted. In that case NdefFormatable is
        // tried, so a blank tag is formatted with the message as its first content.
        val ndef = Ndef.get(tag)
        val ndefFormatable = NdefFormatable.get(tag)
        try {
            if (ndef != null) {
                ndef.connect()
                // isConnected is checked after connect; a false result returns false without
                // writing anything.
                if (ndef.isConnected) {
                    ndef.writeNdefMessage(message)
                    return true
                } else {
                    return false
                }
            } else if (ndefFormatable != null) {
                ndefFormatable.connect()
                if (ndefFormatable.isConnected) {
                    ndefFormatable.format(message)
                    return true
                } else {
                    return false
                }
            }
        } catch (e: IOException) {
            return false
        }
        // Reached when the tag supports neither Ndef nor NdefFormatable.
        return false
    }


    /**
     * Exposes liveTag as a plain SharedFlow, which hides its value property from callers.
     */
    fun observeTag(): SharedFlow<String?> {
        return liveTag.asSharedFlow()
    }


    /**
     * Recomputed from the current fields on every read, always in the sensor format with the mesh
     * flag.
     */
    val settingsJson: String get() {
        return SensorSettingsGenerator.generateNewSettingsForSI(
            periodCom,
            lowerBound,
            upperBound,
            histreesis,
            currentSettingsType,
            radioExchangePeriod,
            isHumidityRequired,
            isMeshRequired
        )
    }

    /**
     * Converts the form strings into SettingsData, then starts the sensor chain: getSI is called
     * first. If the backend knows the sensor, linkSensorToAccount and then updateSensor follow; if
     * getSI answers errorResponse, createSensor runs instead. sensorID must be numeric, because
     * getSI and createSI parse it with toInt. The conversion runs on the calling thread before any
     * coroutine starts.
     */
    fun finishSettingUpSensor(sensorID: String) {
        val settingsData = SettingsData(
            periodCom.toInt(),
            if (lowerBound == "") null else lowerBound.toInt(),
            if (upperBound == "") null else upperBound.toInt(),
            if (histreesis == "") null else histreesis.toInt(),
            currentSettingsType,
            isHumidityRequired,
            if (tempMinAlertValue == "") null else tempMinAlertValue.toInt(),
            if (tempMaxAlertValue == "") null else tempMaxAlertValue.toInt(),
            if (humidMinAlertValue == "") null else humidMinAlertValue.toInt(),
            if (humidMaxAlertValue == "") null else humidMaxAlertValue.toInt(),
            if (workingTimeStart == "") null else workingTimeStart.toInt(),
            if (workingTimeEnd == "") null else workingTimeEnd.toInt(),
        )

        // Keeps only the values that apply to the chosen mode. Range divides both bounds by 100
        // using integer division, so 2550 becomes 25 and -199 becomes -1. Sensitivity does the
        // same to hysteresis, and Periodic clears all three.
        when (currentSettingsType) {
            SurveyModes.Periodic -> {
                settingsData.lowerBound = null
                settingsData.upperBound = null
                settingsData.hysteresis = null
            }

            SurveyModes.Range -> {
                settingsData.lowerBound = settingsData.lowerBound?.div(100)
                settingsData.upperBound = settingsData.upperBound?.div(100)
                settingsData.hysteresis = null
            }

            SurveyModes.Sensitivity -> {
                settingsData.lowerBound = null
                settingsData.upperBound = null
                settingsData.hysteresis = settingsData.hysteresis?.div(100)
            }
        }
        viewModelScope.launch {
            showingLoadingDialog.emit(true)
            // An IOException covers network failures: the dialog is hidden and the failure toast
            // shown before the coroutine returns.
            val responseSI = try {
                api.getSI(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                    sensorID.toInt(),
                    getIpvAddress()
                )
            } catch (e: IOException) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_si_post_unsuccessful))
                return@launch
            }

            // Routes on the backend response. successResponse means the sensor exists, so it is
            // linked and then updated. errorResponse means it is created. An HTTP error or any
            // other response ends the chain with the failure toast.
            if (responseSI.isSuccessful && responseSI.body()!!.response == Constants.successResponse) {
                linkSensorToAccount(sensorID, settingsData)
                LoggingUtil.i("linkSensorToAccount", "linkSensorToAccount")
            } else if (responseSI.isSuccessful && responseSI.body()!!.response == Constants.errorResponse) {
                createSensor(sensorID, settingsData)
                LoggingUtil.i("createSensor", "createSensor")
            } else {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_si_post_unsuccessful))
            }
        }
    }

    /**
     * Links the sensor to the account identified by accessToken. Both successResponse and
     * errorResponse continue to updateSensor, the latter without checking the HTTP status. body()
     * is read with ?., so an empty body falls into the failure branch.
     */
    private fun linkSensorToAccount(sensorID: String, settingsData: SettingsData) {
        viewModelScope.launch {
            val response = try {
                api.linkPCtoSI(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                    sharedPreferencesManager.accessToken,
                    sensorID,
                    getIpvAddress()
                )
            } catch (e: IOException) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_si_post_unsuccessful))
                return@launch
            }
            LoggingUtil.i("pcsilinkResponse", "${response.body()}")

            if (response.isSuccessful && response.body()?.response == Constants.successResponse) {
                updateSensor(sensorID, settingsData)
            } else if (response.body()?.response == Constants.errorResponse) {
                updateSensor(sensorID, settingsData)
            } else {
                LoggingUtil.e("pcsilinkResponse error", "${response.body()}")
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_si_post_unsuccessful))
            }
        }
    }

    /**
     * Sends the full settings to updateSI, filling missing values with defaults: hysteresis 1,
     * lower bound 10 and upper bound 20. Periodic mode, which nulled all three, therefore always
     * sends 10, 20 and 1. The first period argument is periodCom plus 5, so a periodCom of 60
     * sends 65 and then 60.
     */
    private fun updateSensor(sensorID: String, settingsData: SettingsData) {
        viewModelScope.launch {
            val sensorUpdateResponse = try {
                api.updateSI(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                    sensorID, //sid
                    getIpvAddress(), //ipaddr
                    0, // unmMinSensorValue
                    /**comPeriod, periodValue*/
                    settingsData.periodCom + 5,
                    settingsData.periodCom,
                    /**hysteresisValue, lowerBound*/
                    settingsData.hysteresis ?: 1,
                    settingsData.lowerBound ?: 10,
                    /**tempMaxSensorValue, upperBound*/
                    settingsData.upperBound ?: 20,
                    settingsData.tempMinAlertValue,
                    settingsData.tempMaxAlertValue,
                    settingsData.humidMinAlertValue,
                    settingsData.humidMaxAlertValue,
                    80,80,
                    settingsData.isHumidityRequired,
                    true,
                    when (settingsData.type) {
                        // Maps each mode to the string the backend takes. The when is used as an
                        // expression and must be exhaustive over SurveyModes, so a new mode needs
                        // its own case here.
                        SurveyModes.Periodic -> {
                            "period"
                        }

                        SurveyModes.Range -> {
                            "periodlimit"
                        }

                        SurveyModes.Sensitivity -> {
                            "periodsens"
                        }
                    },
                    currentTime
                )
            } catch (e: IOException) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_si_post_unsuccessful))
                return@launch
            }
            // Calls getIpvAddress and reads currentTime again for this log, rather than reusing
            // the values already sent.
            LoggingUtil.i(
                "update sensor",
                """outerSId = sensorID,
                ipAddr = ${getIpvAddress()},
                unmMinSensorValue = 0,
                comPeriod = ${settingsData.periodCom + 5},
                tempPeriodValue = ${settingsData.periodCom},
                tempMinSensorValue = ${settingsData.lowerBound ?: 10},
                tempMaxSensorValue = ${settingsData.upperBound ?: 20},
                tempHysteresisValue = ${settingsData.hysteresis ?: 1},
                selectedStateHumid = ${settingsData.isHumidityRequired},
                sensorTime = $currentTime,
                tempMinAlertValue = ${settingsData.tempMinAlertValue},
                tempMaxAlertValue = ${settingsData.tempMaxAlertValue},
                humidMinAlertValue = ${settingsData.humidMinAlertValue},
                humidMaxAlertValue = ${settingsData.humidMaxAlertValue},
                workingTimeEnd = ${settingsData.workingTimeEnd},
                workingTimeStart = ${settingsData.workingTimeStart},
"""
            )
            LoggingUtil.i(
                "updateSI",
                "${sensorUpdateResponse.body()}"
            )
            // Only an HTTP success carrying successResponse shows the update toast; body()!!
            // relies on a body being present whenever isSuccessful is true.
            if (sensorUpdateResponse.isSuccessful && sensorUpdateResponse.body()!!.response == Constants.successResponse) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_si_update_successful))
            } else {
                LoggingUtil.e("updateSI error", "${sensorUpdateResponse.body()}")
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_si_post_unsuccessful))
            }
        }

    }

    /**
     * Creates the sensor under the account, passing the SettingsData values as they are, nulls
     * included and without the defaults that updateSensor applies. The working-time end comes
     * before the start in the argument order.
     */
    private fun createSensor(sensorID: String, settingsData: SettingsData) {
        viewModelScope.launch {
            val createSIResponse = try {
                api.createSI(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                    (sharedPreferencesManager.accessToken),
                    sensorID.toInt(),
                    getIpvAddress(),
                    0,
                   settingsData.periodCom,
                    settingsData.lowerBound,
                    settingsData.upperBound,
                    settingsData.hysteresis,
                    settingsData.tempMinAlertValue,
                    settingsData.tempMaxAlertValue,
                    settingsData.humidMinAlertValue,
                    settingsData.humidMaxAlertValue,
                    settingsData.workingTimeEnd,
                    settingsData.workingTimeStart,
                    settingsData.isHumidityRequired

                )
            } catch (e: IOException) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_si_post_unsuccessful))
                return@launch
            }
            LoggingUtil.i(
                "create sensor",
                """                outerSId = ${sensorID.toInt()},
                comPeriod = ${settingsData.periodCom},
                tempMinSensorValue = ${settingsData.lowerBound},
                tempMaxSensorValue = ${settingsData.upperBound},
                tempHysteresisValue = ${settingsData.hysteresis},
                selectedStateHumid = ${settingsData.isHumidityRequired},
                tempMinAlertValue = ${settingsData.tempMinAlertValue},
                tempMaxAlertValue = ${settingsData.tempMaxAlertValue},
                humidMinAlertValue = ${settingsData.humidMinAlertValue},
                humidMaxAlertValue = ${settingsData.humidMaxAlertValue},
                workingTimeEnd = ${settingsData.workingTimeEnd},
                workingTimeStart = ${settingsData.workingTimeStart}"""


            )
            LoggingUtil.i("createSIResponse", "${createSIResponse.body()}")

            // The success toast is response_si_post_successful rather than the update_successful
            // string from updateSensor, so the user can tell a new sensor from an updated one.
            if (createSIResponse.isSuccessful && createSIResponse.body()!!.response == Constants.successResponse) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_si_post_successful))
            } else {
                LoggingUtil.e("createSIResponse error", "${createSIResponse.body()}")
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_si_post_unsuccessful))
            }
        }
    }


    /**
     * Starts uploadSensorImageRequest in viewModelScope and returns at once.
     */
    fun uploadSensorImage(sensorID: String, inputStream: InputStream) {
        viewModelScope.launch {
            uploadSensorImageRequest(sensorID, inputStream)
        }
    }

    /**
     * Base-station counterpart of finishSettingUpSensor: it generates the settings text from the
     * current fields, then getBS routes to link-and-update or to create in the same way, using the
     * base-station toast strings. baseStationID must parse as an integer.
     */
    fun finishSettingUpBaseStation(baseStationID: String) {
        val basestationJson = BaseStationSettingsGenerator.generateNewSettingsForBS(
            radioExchangePeriod,
            periodCom,
            lowerBound,
            upperBound,
            histreesis,
            apn,
            currentSettingsType,
            isHumidityRequired
        )

        viewModelScope.launch {
            showingLoadingDialog.emit(true)
            val responseBS = try {
                api.getBS(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                    baseStationID.toInt(),
                    getIpvAddress()
                )
            } catch (e: IOException) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_bs_post_unsuccessful))
                return@launch
            }
            if (responseBS.isSuccessful && responseBS.body()!!.response == Constants.successResponse) {
                linkBaseStationToAccount(baseStationID, basestationJson)
            } else if (responseBS.isSuccessful && responseBS.body()!!.response == Constants.errorResponse) {
                createBaseStation(baseStationID, basestationJson)
            } else {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_bs_post_unsuccessful))
            }
        }
    }

    /**
     * Creates the base station under the account identified by accessToken; success shows
     * response_bs_post_successful.
     */
    private fun createBaseStation(baseStationID: String, conf: String) {
        viewModelScope.launch {
            val createBSResponse = try {
                api.createBS(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                    (sharedPreferencesManager.accessToken),
                    baseStationID.toInt(),
                    getIpvAddress()
                )
            } catch (e: IOException) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_bs_post_unsuccessful))
                return@launch
            }
            if (createBSResponse.isSuccessful && createBSResponse.body()!!.response == Constants.successResponse) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_bs_post_successful))
            } else {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_bs_post_unsuccessful))
            }
        }
    }

    /**
     * As in linkSensorToAccount, both successResponse and errorResponse continue to updateBS.
     */
    private fun linkBaseStationToAccount(baseStationID: String, conf: String) {
        viewModelScope.launch {
            val linkBSResponse = try {
                api.linkPCtoBS(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                    sharedPreferencesManager.accessToken,
                    baseStationID,
                    getIpvAddress()
                )
            } catch (e: IOException) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_bs_post_unsuccessful))
                return@launch
            }

            if (linkBSResponse.isSuccessful && linkBSResponse.body()!!.response == Constants.successResponse) {
                updateBS(baseStationID, conf)
            } else if (linkBSResponse.body()?.response == Constants.errorResponse) {
                updateBS(baseStationID, conf)
            } else {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_bs_post_unsuccessful))
            }
        }
    }

    /**
     * Final step of the link path, and the only path that shows response_bs_update_successful.
     */
    private fun updateBS(baseStationID: String, conf: String) {
        viewModelScope.launch {
            val responseBS = try {
                api.updateBS(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                    baseStationID,
                    getIpvAddress()
                )
            } catch (e: IOException) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_bs_post_unsuccessful))
                return@launch
            }

            if (responseBS.isSuccessful && responseBS.body()!!.response == Constants.successResponse) {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_bs_update_successful))
            } else {
                showingLoadingDialog.emit(false)
                liveToast.emit(resources.getString(R.string.response_bs_post_unsuccessful))
            }
        }
    }

    /**
     * Seconds since the Unix epoch as an Int, with milliseconds truncated: 5999 ms gives 5.
     */
    private val currentTime: Int
        get() = (System.currentTimeMillis() / 1000).toInt()

    private fun getIpvAddress(): String {
        val en = NetworkInterface.getNetworkInterfaces()
        if (en != null) {
            for (intf in Collections.list(en)) {
                // An interface whose address enumeration is null is skipped.
                val addresses = intf.inetAddresses ?: continue
                for (addr in Collections.list(addresses)) {
                    if (!addr.isLoopbackAddress) {
                        if (addr is Inet4Address) {
                            return addr.hostAddress
                        }
                    }
                }
            }
        }
        return "0.0.0.0"
    }


    /**
     * Writes a JSON command that sets the serial number together with the default password. For
     * example, sn "A1" gives a record starting {"SN":"A1","PASS":. It uses the same
     * Ndef-then-NdefFormatable write as writeTag and returns true once the write call returns.
     */
    fun changeSN(tag: Tag, sn: String): Boolean {
        viewModelScope.launch {
            postNFCStatus(NFCStatus.Process)
        }
        val records: Array<NdefRecord?> =
            arrayOfNulls<NdefRecord>(1)
        records[0] = NFCManager.strToNdefMessage(
            "{\"SN\":\"$sn\",\"PASS\":\"${Constants.defaultPassword}\"}"
        )
        val message = NdefMessage(records)
        LoggingUtil.i(TAG, records.toString())
        val ndef = Ndef.get(tag)
        val ndefFormatable = NdefFormatable.get(tag)
        if (ndef != null) {
            ndef.connect()
            if (ndef.isConnected) {
                ndef.writeNdefMessage(message)
                return true
            } else {
                return false
            }
        } else if (ndefFormatable != null) {
            ndefFormatable.connect()
            if (ndefFormatable.isConnected) {
                ndefFormatable.format(message)
                return true
            } else {
                return false
            }

        }
        return false
    }

    /**
     * Same write flow as changeSN, with a command whose RESET key holds STATE and whose PASS key
     * holds the default password.
     */
    fun reset(tag: Tag): Boolean {
        viewModelScope.launch {
            postNFCStatus(NFCStatus.Process)
        }
        val records: Array<NdefRecord?> =
            arrayOfNulls<NdefRecord>(1)
        records[0] = NFCManager.strToNdefMessage(
            "{\"RESET\":\"STATE\",\"PASS\":\"${Constants.defaultPassword}\"}"
        )
        val message = NdefMessage(records)
        LoggingUtil.i(TAG, records.toString())
        val ndef = Ndef.get(tag)
        val ndefFormatable = NdefFormatable.get(tag)
        if (ndef != null) {
            ndef.connect()
            if (ndef.isConnected) {
                ndef.writeNdefMessage(message)
                return true
            } else {
                return false
            }
        } else if (ndefFormatable != null) {
            ndefFormatable.connect()
            if (ndefFormatable.isConnected) {
                ndefFormatable.format(message)
                return true
            } else {
                return false
            }

        }
        return false
    }

    /**
     * Same write flow with a command whose FLASH key holds ERASE. Like changeSN and reset, it must
     * run off the main thread, because connect and the write block.
     */
    fun eraseFlash(tag: Tag): Boolean {
        viewModelScope.launch {
            postNFCStatus(NFCStatus.Process)
        }
        val records: Array<NdefRecord?> =
            arrayOfNulls<NdefRecord>(1)
        records[0] = NFCManager.strToNdefMessage(
            "{\"FLASH\":\"ERASE\",\"PASS\":\"${Constants.defaultPassword}\"}"
        )
        val message = NdefMessage(records)
        LoggingUtil.i(TAG, records.toString())
        val ndef = Ndef.get(tag)
        val ndefFormatable = NdefFormatable.get(tag)
        if (ndef != null) {
            ndef.connect()
            if (ndef.isConnected) {
                ndef.writeNdefMessage(message)
                return true
            } else {
                return false
            }
        } else if (ndefFormatable != null) {
            ndefFormatable.connect()
            if (ndefFormatable.isConnected) {
                ndefFormatable.format(message)
                return true
            } else {
                return false
            }

        }
        return false
    }
}
