/*
 * Stateless helpers around the default NfcAdapter: each call fetches the adapter anew, and a null
 * adapter means the device has no NFC, which turns the reader-mode calls into no-ops.
 */
package com.peltefen.rvts.data.nfc

import android.app.Activity
import android.content.Context
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Bundle

object NFCManager {
    fun isSupported(activity: Activity): Boolean = NfcAdapter.getDefaultAdapter(activity) != null

    fun isSupportedAndEnabled(context: Context): Boolean =
        NfcAdapter.getDefaultAdapter(context)?.isEnabled == true

    /**
     * On unsupported devices the adapter is null and null == false is false, so this is true only
     * when NFC exists but is turned off.
     */
    fun isNotEnabled(context: Context): Boolean =
        NfcAdapter.getDefaultAdapter(context)?.isEnabled == false

    fun isNotSupported(context: Context): Boolean = NfcAdapter.getDefaultAdapter(context) == null

    fun enableReaderMode(
        context: Context,
        activity: Activity,
        callback: NfcAdapter.ReaderCallback,
        flags: Int,
        extras: Bundle?
    ) {
        NfcAdapter.getDefaultAdapter(context)?.enableReaderMode(activity, callback, flags, extras)
    }

    fun disableReaderMode(context: Context, activity: Activity) {
        NfcAdapter.getDefaultAdapter(context)?.disableReaderMode(activity)
    }

    /**
     * Builds a single NDEF text record with the language code "en".
     */
    fun strToNdefMessage(text: String): NdefRecord = NdefRecord.createTextRecord("en", text)
}
