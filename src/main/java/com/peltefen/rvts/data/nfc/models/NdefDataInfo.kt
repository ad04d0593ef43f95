package com.peltefen.rvts.data.nfc.models

/**
 * Mutable record of three nullable fields: a TIME string and two Ints, SIZE and FILL.
 */
data class NdefDataInfo(
    var TIME: String?,
    var SIZE: Int?,
    var FILL: Int?
)
