/*
 * Turns NFC tag reads into UI events and backend checks for sensors and base stations. readTag
 * decodes the tag's cached NDEF records as JSON, stores the result in ndefMessages and emits
 * display text on liveTag. For a sensor it then calls checkIfSensorIsCreated, which chains to
 * checkIfSensorIsLinkedToCurrentAccount; that may emit on sensorCanBeLinkedToAccount, after which
 * the UI can call linkSensorToAccount. Every status change goes through postNFCStatus, which
 * checks NFC support first, and each API call sends the stored bearer token and a local IPv4
 * address.
 */
package com.peltefen.rvts.ui.screens.scan

import android.content.Context
import android.content.res.Resources
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.rvts.R
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.peltefen.rvts.data.api.Api
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.data.nfc.NFCManager
import com.peltefen.rvts.data.nfc.NFCStatus
import com.peltefen.rvts.data.nfc.models.NdefBS2
import com.peltefen.rvts.data.nfc.models.NdefMessages
import com.peltefen.rvts.data.nfc.models.NdefSI1
import com.peltefen.rvts.data.nfc.models.NdefSI2
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.LoggingUtil
import com.peltefen.rvts.utils.StringStructureUtil
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ScanViewModel @Inject constructor(
    private val context: Context,
    private val resources: Resources,
    private val api: Api,
    private val sharedPreferencesManager: SharedPreferencesManager
) : ViewModel() {
    /**
     * Log tag built from the runtime class name.
     */
    private val TAG = this.javaClass.toString()

    /**
     * Holds the latest NFC status; it is null until the first postNFCStatus call emits one.
     */
    private val liveNFC = MutableStateFlow<NFCStatus?>(null)
    /**
     * These shared flows have no replay, so values emitted while nothing collects are lost.
     */
    private val liveToast = MutableSharedFlow<String>()
    private val liveTag = MutableSharedFlow<String?>()
    val sensorCanBeLinkedToAccount = MutableSharedFlow<String>()
    val sensorWasLinkedToAccountMessage = MutableSharedFlow<String>()

    /**
     * Assigned only when readTag parses a tag; read it through getNdefMessages.
     */
    private lateinit var ndefMessages: NdefMessages
    fun observeToast() = liveToast.asSharedFlow()
    /**
     * Reader-mode mask that combines NFC-A, V, B, F and barcode. It is rebuilt on each access.
     */
    val NFCFlags: Int get() {
        return NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_BARCODE
    }

    /**
     * Builds a new Bundle on each access that sets the reader presence-check delay to 30000 ms.
     */
    val extras: Bundle get() {
        val extras = Bundle()
        extras.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 30000)
        return extras
    }

    /**
     * Enabling asks for Tap, but postNFCStatus may still replace it with NotEnabled or
     * NotSupported.
     */
    fun onCheckNFC(isChecked: Boolean) {
        viewModelScope.launch {
            if (isChecked) {
                postNFCStatus(NFCStatus.Tap)
            } else {
                postNFCStatus(NFCStatus.NoOperation)
                postToast("NFC is Disabled, Please Toggle On!")
            }
        }
    }

    fun readTag(tag: Tag?) {
        viewModelScope.launch {
            postNFCStatus(NFCStatus.Process)
            // Records come back without their status byte, so each one still starts with its
            // two-character language code.
            val tagMessages = tagToText(tag!!)
            // Null means the tag has no Ndef technology or no cached message. Empty means it has
            // no readable records.
            if (tagMessages == null || tagMessages.size == 0) {
                return@launch
            }

            // Matches a tag whose only record is the shutdown payload written by turnSensorOff.
            // Parsing still goes on afterwards and falls through to the catch blocks.
            if (tagMessages.toString() == "[en{\"SHUTDOWN\":\"STATE\",\"PASS\":\"${Constants.defaultPassword}\"}]") liveTag.emit(
                resources.getString(R.string.sensor_is_off_enable_it)
            )

            try {
                try {
                    // drop(2) strips the language code, so "en{...}" becomes "{...}". Record 0 is
                    // passed to Gson whole as a JSON string.
                    val ndefSI1 = Gson().fromJson(tagMessages[1].drop(2), NdefSI1::class.java)
                    val ndefSI2 = Gson().fromJson(tagMessages[2].drop(2), NdefSI2::class.java)
                    // A DT value containing "SG" marks a base station; anything else is treated as
                    // a sensor.
                    val tagType = if (ndefSI1.DT.contains("SG")) TagType.BaseStation else TagType.Sensor
                    this@ScanViewModel.ndefMessages = NdefMessages(
                        Gson().fromJson(tagMessages[0], String::class.java),
                        Gson().fromJson(tagMessages[1].drop(2), NdefSI1::class.java), Gson().fromJson(
                            tagMessages[2].drop(2),
                            if (tagType == TagType.BaseStation) NdefBS2::class.java else NdefSI2::class.java
                        ), tagType
                    )
                    LoggingUtil.i(TAG, this@ScanViewModel.ndefMessages.toString())
                    val tagText = with(StringStructureUtil) { ndefSI1.structureFoundNFCDevice(ndefSI2) }
                    // postNFCStatus(Read) first emits null on liveTag, and then the tag text
                    // replaces it.
                    postNFCStatus(NFCStatus.Read)
                    liveTag.emit(tagText)
                    if (tagType == TagType.Sensor) {
                        checkIfSensorIsCreated(ndefSI1.SN)
                    }
                } catch (e: Exception) {
                    // fall back to reading the first record as NdefSI1 only
                    try {
                        // Used when the three-record layout fails, for example on a single-record
                        // tag where index 1 throws. Record 0 is then read as NdefSI1, with an
                        // empty header and no second part.
                        val ndefSI1 = Gson().fromJson(tagMessages[0].drop(2), NdefSI1::class.java)
                        val tagType = if (ndefSI1.DT.contains("SG")) TagType.BaseStation else TagType.Sensor
                        ndefMessages = NdefMessages(
                            "",
                            Gson().fromJson(tagMessages[0].drop(2), NdefSI1::class.java),
                            null,
                            tagType
                        )
                        LoggingUtil.i(TAG, ndefMessages.toString())
                        val tagText = with(StringStructureUtil) { ndefSI1.structureFoundNFCDevice() }
                        postNFCStatus(NFCStatus.Read)
                        liveTag.emit(tagText)
                        if (tagType == TagType.Sensor) {
                            checkIfSensorIsCreated(ndefSI1.SN)
                        }
                    } catch (e: Exception) {
                        LoggingUtil.e("read exception", "read exception")
                    }
                }
            } catch (e: JsonSyntaxException) {
                LoggingUtil.e("read exception", "read exception")
            }
        }
    }

    /**
     * Returns null until some readTag call has parsed a tag.
     */
    fun getNdefMessages(): NdefMessages? = if (this::ndefMessages.isInitialized) ndefMessages else null

    fun observeNFCStatus() = liveNFC.asStateFlow()

    fun observeTag() = liveTag.asSharedFlow()

    /**
     * Each payload is decoded as UTF-8 and loses its first character. A record that throws is
     * logged and skipped, so later records move down one index.
     */
    private fun tagToText(tag: Tag): ArrayList<String>? {
        val ndef = Ndef.get(tag) ?: return null
        val ndefMessage = ndef.cachedNdefMessage ?: return null
        val ndefRecordList = ArrayList<String>()
        for (ndefRecord in ndefMessage.records) {
            try {
                ndefRecordList.add(
                    String(
                        ndefRecord.payload, Charsets.UTF_8
                    ).drop(1)
                )
            } catch (e: Exception) {
                LoggingUtil.e(TAG, e.message.toString())
            }
        }
        return ndefRecordList
    }

    private suspend fun postToast(message: String) = liveToast.emit(message)

    /**
     * When NFC is usable, the requested status is emitted. Otherwise NotEnabled or NotSupported is
     * emitted, along with a toast and the same text on liveTag.
     */
    private suspend fun postNFCStatus(status: NFCStatus) {
        if (NFCManager.isSupportedAndEnabled(context)) liveNFC.emit(status)
        else if (NFCManager.isNotEnabled(context)) {
            liveNFC.emit(NFCStatus.NotEnabled)
            postToast(resources.getString(R.string.enable_nfc))
            liveTag.emit(resources.getString(R.string.enable_nfc))
        } else if (NFCManager.isNotSupported(context)) {
            liveNFC.emit(NFCStatus.NotSupported)
            postToast(resources.getString(R.string.nfc_not_supported))
            liveTag.emit(resources.getString(R.string.nfc_not_supported))
        }
        // Clears the tag text unless NFC is usable and the status is Tap. An unusable-NFC message
        // is therefore followed at once by null.
        if (!NFCManager.isSupportedAndEnabled(context) || status != NFCStatus.Tap) liveTag.emit(null)
    }

    /**
     * Any exception here, such as a missing token, a serial that does not parse as an Int, or a
     * network failure, ends the check silently.
     */
    fun checkIfSensorIsCreated(sensorID: String) {
        viewModelScope.launch {
            // Needs a stored auth token, and a serial number that parses as an Int; without them, or
            // without the network, there is nothing to offer, as for "Error".
            val getSIResponse = try {
                api.getSI("Bearer ${sharedPreferencesManager.authToken!!.token}", sensorID.toInt(), getIpvAddress())
            } catch (e: Exception) {
                return@launch
            }
            LoggingUtil.i("getSIResponse", getSIResponse.body().toString())
            // Only the success response moves on to the account-link check. An error response, a
            // failed HTTP call or any other body leaves the UI unchanged.
            if (getSIResponse.isSuccessful && getSIResponse.body()!!.response == Constants.successResponse) checkIfSensorIsLinkedToCurrentAccount(
                sensorID
            ) else if (getSIResponse.isSuccessful && getSIResponse.body()!!.response == Constants.errorResponse) {
                // sensor is not registered, nothing to do
            }
        }
    }

    /**
     * Only IOException is caught here, and it ends the check without emitting anything.
     */
    fun checkIfSensorIsLinkedToCurrentAccount(sensorID: String) {
        viewModelScope.launch {
            val getListResponse = try {
                api.getSensorsListAgregated(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}", sharedPreferencesManager.accessToken, getIpvAddress()
                )
            } catch (e: IOException) {
                return@launch
            }
            LoggingUtil.i("getListResponse", getListResponse.body().toString())
            if (getListResponse.isSuccessful && getListResponse.body()!!.response == Constants.successResponse)
                // Membership is tested on the text of the body's toString. For ID 42, the list
                // counts as containing it only if that text has "=42,", and if it does not, the
                // sensor is offered for linking.
                if (!(getListResponse.body()
                        .toString()).contains("=$sensorID,")
                ) {
                    sensorCanBeLinkedToAccount.emit(sensorID)
                    LoggingUtil.i("sensorCanBeLinkedToAccount", "sensorCanBeLinkedToAccount")
                }
        }
    }

    /**
     * Every failure path emits the same error message, including IOException, an unsuccessful
     * response and an unexpected body.
     */
    fun linkSensorToAccount(sensorID: String) {
        viewModelScope.launch {
            val pcsilinkResponse = try {
                api.linkPCtoSI(
                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                    sharedPreferencesManager.accessToken, sensorID, getIpvAddress()
                )
            } catch (e: IOException) {
                sensorWasLinkedToAccountMessage.emit(resources.getString(R.string.error_has_occured))
                return@launch
            }
            if (pcsilinkResponse.isSuccessful && pcsilinkResponse.body()?.response == Constants.successResponse)
                sensorWasLinkedToAccountMessage.emit(resources.getString(R.string.sensor_successfully_linked_to_account))
            else if (pcsilinkResponse.body()?.response == Constants.errorResponse) sensorWasLinkedToAccountMessage.emit(
                resources.getString(R.string.error_has_occured)
            )
            else sensorWasLinkedToAccountMessage.emit(resources.getString(R.string.error_has_occured))
        }
    }

    fun isMaster(): Boolean {
        return sharedPreferencesManager.masterAccCondition
    }

    /**
     * The Process status is posted asynchronously, while connect and write run on the caller's
     * thread. Ndef is tried before NdefFormatable, and the method returns false when neither
     * technology is present or neither connects.
     */
    fun turnSensorOff(tag: Tag): Boolean {
        viewModelScope.launch {
            postNFCStatus(NFCStatus.Process)
        }
        // A single record holding the shutdown JSON, which readTag recognises by comparing text.
        val records = arrayOf(NFCManager.strToNdefMessage("{\"SHUTDOWN\":\"STATE\",\"PASS\":\"${Constants.defaultPassword}\"}"))
        val message = NdefMessage(records)
        LoggingUtil.i(TAG, records.toString())
        val ndef = Ndef.get(tag)
        val ndefFormatable = NdefFormatable.get(tag)

        if (ndef != null) {
            ndef.connect()
            if (ndef.isConnected) {
                ndef.writeNdefMessage(message)
                viewModelScope.launch { liveTag.emit(resources.getString(R.string.sensor_is_off_enable_it)) }
                return true
            }
        } else if (ndefFormatable != null) {
            ndefFormatable.connect()
            if (ndefFormatable.isConnected) {
                // format prepares an unformatted tag and writes the message in one step.
                ndefFormatable.format(message)
                viewModelScope.launch { liveTag.emit(resources.getString(R.string.sensor_is_off_enable_it)) }
                return true
            }

        }
        return false
    }

    private fun getIpvAddress(): String {
        val en = NetworkInterface.getNetworkInterfaces() ?: return "0.0.0.0"
        for (intf in Collections.list(en)) {
            val enumIpAddr = intf.inetAddresses ?: continue
            for (inetAddress in Collections.list(enumIpAddr)) {
                if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                    return inetAddress.hostAddress
                }
            }
        }
        return "0.0.0.0"
    }
}
