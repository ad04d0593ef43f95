/*
 * Eight states for NFC handling: idle, in-progress steps, and NFC being unsupported or disabled.
 */
package com.peltefen.rvts.data.nfc

enum class NFCStatus {
    NoOperation,
    Tap,
    Process,
    Confirmation,
    Read,
    Write,
    NotSupported,
    NotEnabled
}
