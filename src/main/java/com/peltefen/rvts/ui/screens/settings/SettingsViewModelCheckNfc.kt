/*
 * Turns the NFC toggle state into a posted status: Tap when on, or NoOperation plus a toast when
 * off.
 */
package com.peltefen.rvts.ui.screens.settings

import com.peltefen.rvts.data.nfc.NFCStatus

internal suspend fun SettingsViewModel.checkNfcStatus(isChecked: Boolean) {

    if(isChecked) postNFCStatus(NFCStatus.Tap)
    else {
        postNFCStatus(NFCStatus.NoOperation)
        postToast("NFC is Disabled, Please Toggle On!")
    }
}
