/*
 * Drives an NFC exchange with a tag from a view model: it reports NFC availability and progress
 * through flows, writes JSON requests to the tag, and parses the tag's NDEF content into info or
 * decoded messages. Each request method posts a Process status in the background, then writes
 * synchronously and returns whether a write was issued. The readers use cachedNdefMessage, which
 * holds the content read when that Tag was discovered, so a reply appears only on a Tag object
 * obtained after the write. Results reach the UI only through the shared flows, which have no
 * replay, so only collectors that are already active receive them.
 */
package com.peltefen.rvts.ui.screens.upload_data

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
import com.google.gson.Gson
import com.peltefen.rvts.data.DecodedMessages
import com.peltefen.rvts.data.nfc.NFCManager
import com.peltefen.rvts.data.nfc.NFCStatus
import com.peltefen.rvts.data.nfc.models.NdefDataInfo
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.LoggingUtil
import java.util.Arrays
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UploadDataViewModel @Inject constructor(

    private val context: Context,
    private val resources: Resources

) : ViewModel(){
    private val TAG = javaClass.toString()
    /**
     * Starts at null until the first status post, then holds the latest NFCStatus for
     * observeNFCStatus.
     */
    private val liveNFC = MutableStateFlow<NFCStatus?>(null)
    private val liveToast = MutableSharedFlow<String>()
    fun observeToast(): SharedFlow<String> = liveToast.asSharedFlow()
    /**
     * Carries a message text when NFC is off or unsupported, and null to clear it; see
     * postNFCStatus.
     */
    private val liveTag = MutableSharedFlow<String?>()
    val submittedNdefDataInfo = MutableSharedFlow<NdefDataInfo>()
    val memorySizeFilledWithMessages = MutableSharedFlow<Int>()
    val submittedDecodedMessage = MutableSharedFlow<DecodedMessages>()
    val readNumberMessages = MutableSharedFlow<Int>()
    val ifDataUploadingFinished = MutableSharedFlow<Boolean>()

    /**
     * Reader-mode flags that poll A, B, F, V and barcode tags and silence the system sound on
     * discovery.
     */
    val NFCFlags: Int
        get() = NfcAdapter.FLAG_READER_NFC_A or
                NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_NFC_F or
                NfcAdapter.FLAG_READER_NFC_V or
                NfcAdapter.FLAG_READER_NFC_BARCODE or
                NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
    val extras: Bundle
        get() {
            val extras = Bundle()
            // Presence check delay in milliseconds, so the system checks every 30 seconds whether
            // the tag is still in range.
            extras.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 30000)
            return extras
        }

    fun onCheckNFC(checkState: Boolean) {
        viewModelScope.launch {
            when (checkState) {
                true -> postNFCStatus(NFCStatus.Tap)
                else -> {
                    postNFCStatus(NFCStatus.NoOperation)
                    postToast("NFC is Disabled, Please Toggle On!")
                }
            }
        }
    }

    fun observeNFCStatus() = liveNFC.asStateFlow()

    fun observeTag() = liveTag.asSharedFlow()

    private suspend fun postNFCStatus(nfcStatus: NFCStatus) {
        // The requested status is emitted only when NFC is usable; otherwise NotEnabled or
        // NotSupported is emitted instead, with a toast and tag text.
        if (NFCManager.isSupportedAndEnabled(context)) {
            liveNFC.emit(nfcStatus)
        } else if (NFCManager.isNotEnabled(context)) {
            liveNFC.emit(NFCStatus.NotEnabled)
            postToast(resources.getString(R.string.enable_nfc))
            liveTag.emit(resources.getString(R.string.enable_nfc))
        } else if (NFCManager.isNotSupported(context)) {
            liveNFC.emit(NFCStatus.NotSupported)
            postToast(resources.getString(R.string.nfc_not_supported))
            liveTag.emit(resources.getString(R.string.nfc_not_supported))
        }
        // Clears the tag text for any status except Tap, and whenever NFC is unusable. For
        // example, Process with NFC on emits Process and then null, while Tap with NFC on emits
        // only Tap.
        if (!NFCManager.isSupportedAndEnabled(context) || nfcStatus != NFCStatus.Tap) {
            liveTag.emit(null)
        }
    }

    private suspend fun postToast(message: String) {
        liveToast.emit(message)
    }

    fun setDataMessage(tag: Tag, dataAddress: Int, messageBytesSize: Int): Boolean{
        viewModelScope.launch {
            postNFCStatus(NFCStatus.Process)
        }
        // With dataAddress 16 and messageBytesSize 64, the text is {"ARCHIVE": "REQUEST",
        // "ADDRESS": "16", "SIZE": "64", "PASS": ...}, so the numbers travel as quoted strings.
        val message = arrayOf(
            NFCManager.strToNdefMessage(
                "{\"ARCHIVE\": \"REQUEST\"," +
                        " \"ADDRESS\": \"" + dataAddress + "\"," +
                        " \"SIZE\": \"" + messageBytesSize + "\"" +
                        ", \"PASS\": \"${Constants.defaultPassword}\"}"
            )
        )
        val ndefMessage = NdefMessage(message)
        LoggingUtil.i(TAG, message.toString())
        val ndef = Ndef.get(tag)
        val ndefFormatable = NdefFormatable.get(tag)
        // run returns Unit when isConnected is false, and Unit is non-null, so the formatting
        // branch runs only when Ndef.get returned null; a branch that does not connect falls
        // through to return false.
        ndef?.run{
            // connect and the write can throw IOException, which is not caught here and reaches
            // the caller.
            connect()
            if(isConnected){
                writeNdefMessage(ndefMessage)
                return true
            }
        }?: ndefFormatable?.run {
            connect()
            if (isConnected){
                format(ndefMessage)
                return true
            }
        }
        return false
    }

    fun readDataMessage(tag: Tag){
        viewModelScope.launch {
            postNFCStatus(NFCStatus.Process)
            val ndef = Ndef.get(tag)
            val allRecords: ArrayList<String>
            try {
                // A tag without NDEF gives a null ndef, and a null cached message makes .records
                // fail; both raise a NullPointerException that is caught below, ending the read
                // with no emissions.
                val ndefMessage = ndef.cachedNdefMessage
                allRecords = ArrayList()
                for (ndefRecord in ndefMessage.records) {
                    try {
                        // Rewrapping keeps only the payload bytes of each record.
                        val payloadRecord = NdefRecord(
                            NdefRecord.TNF_UNKNOWN,
                            null,
                            null,
                            ndefRecord.payload
                        )
                        // Bytes become signed ints, so 0xFF arrives as -1 and 0x7F as 127.
                        val binaryData = payloadRecord.payload.map { it.toInt() }.toIntArray()
                        val decoder = BinaryDataDecoder(binaryData)
                        val decodedData = decoder.process()
                        if (decodedData != null) {
                            // Decoded messages are emitted in a separate coroutine, so the loop
                            // moves on to the next record without waiting for collectors.
                            viewModelScope.launch {
                                for (decodedMessage in decodedData) {
                                    submittedDecodedMessage.emit(decodedMessage)
                                }
                            }
                        }
                        allRecords.add(Arrays.toString(payloadRecord.payload))
                    } catch (ex: Exception) {
                        // A record that fails is logged and skipped, and later records are still
                        // decoded.
                        LoggingUtil.e("Upload Data Fragment", ex.message.toString())
                    }
                }
            } catch (e: NullPointerException) {
                //Do nothing here
            }
        }
    }

    fun setDataInfo(tag: Tag): Boolean {
        viewModelScope.launch {
            postNFCStatus(NFCStatus.Process)
        }
        // The same request shape as setDataMessage, carrying only the ARCHIVE value INFO and PASS.
        val message = arrayOf(
            NFCManager.strToNdefMessage(
                "{\"ARCHIVE\": \"INFO\"" +
                        ", \"PASS\": \"${Constants.defaultPassword}\"}"
            )
        )
        val ndefMessage = NdefMessage(message)
        LoggingUtil.i(TAG, message.toString())
        val ndef = Ndef.get(tag)
        val ndefFormatable = NdefFormatable.get(tag)
        ndef?.run{
            connect()
            if(isConnected){
                writeNdefMessage(ndefMessage)
                return true
            }
        }?: ndefFormatable?.run {
            connect()
            if (isConnected){
                format(ndefMessage)
                return true
            }
        }
        return false
    }

    fun readDataInfo(tag: Tag?){
        viewModelScope.launch {
            postNFCStatus(NFCStatus.Process)
            val readResult = tagToText(tag!!)
            try {
                val ndefDataInfo =
                    Gson().fromJson(readResult!![0].drop(2), NdefDataInfo::class.java)
                LoggingUtil.i("ndefDataInfo", ndefDataInfo.toString())
                submittedNdefDataInfo.emit(ndefDataInfo)
            } catch (e: Exception) {
                LoggingUtil.e("read exception", "read exception")
            }

        }
    }

    /**
     * Returns null when the tag has no NDEF technology or no cached message; otherwise returns one
     * string per record.
     */
    private fun tagToText(tag: Tag): ArrayList<String>? {
        val ndef = Ndef.get(tag)
        if (ndef == null) {
            return null
        } else {
            val ndefMessage = ndef.cachedNdefMessage
            return if (ndefMessage == null) {
                null
            } else {
                val allRecords = ArrayList<String>()
                for (ndefRecord in ndefMessage.records) {
                    try {
                        // Drops the first decoded character of each payload, leaving the rest of
                        // the record text.
                        allRecords.add(String(ndefRecord.payload, Charsets.UTF_8).drop(1))
                    } catch (ex: Exception) {
                        LoggingUtil.e(TAG, ex.message.toString())
                    }
                }
                allRecords
            }
        }
    }
}
