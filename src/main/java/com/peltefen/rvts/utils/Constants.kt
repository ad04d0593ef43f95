/*
 * Holds app-wide constants: Bluetooth service and characteristic UUIDs, drawer positions,
 * preference keys, timing values, and builders for JSON command strings that embed
 * defaultPassword.
 */
package com.peltefen.rvts.utils

import java.util.UUID

object Constants {
    //Ble
    private const val _serviceUUID = "0000ffe0-0000-1000-8000-00805f9b34fb"
    private const val _writeCharacteristicUUID = "0000ffe2-0000-1000-8000-00805f9b34fb"
    private const val _readCharacteristicUUID = "0000ffe1-0000-1000-8000-00805f9b34fb"
    private const val _clientCharacteristicConfig = "00002902-0000-1000-8000-00805f9b34fb"
    const val idServiceUUID = "0000180A"
    const val idCharacteristicUUID = "00002A25"
    /**
     * These are parsed once, when Constants is first accessed, and UUID.fromString throws
     * IllegalArgumentException on a malformed string.
     */
    val SERVICE_UUID: UUID = UUID.fromString(_serviceUUID)
    val WRITE_CHARACTERISTIC_UUID: UUID = UUID.fromString(_writeCharacteristicUUID)
    val READ_CHARACTERISTIC_UUID: UUID = UUID.fromString(_readCharacteristicUUID)
    val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString(_clientCharacteristicConfig)

    //Drawer menu items positions
    const val PERSONAL_ACCOUNT_DRAWER_POSITION = 0
    const val SCANNING_DRAWER_POSITION = 1
    const val UPLOADING_DATA_DRAWER_POSITION = 2
    const val QR_SCANNER_DRAWER_POSITION = 3
    const val EXIT_DRAWER_POSITION = 5

    const val maxMessagesAmountToReadBle = 30

    //Network
    const val shareAccPrefix = "rvts/change_acc/"

    //SignIn
    const val defaultPassword = 1111
    /**
     * The set leaves out 0, O and o, and the digits 1 to 9 each appear three times among the 77
     * characters, so a random pick lands on a given digit three times as often as on a given
     * letter.
     */
    const val lettersForGeneratingMasterPassword =
        "123456789ABCDEFGHIJKLMNPQRSTUVWXYZ" +
            "123456789abcdefghijklmnpqrstuvwxyz" +
                "123456789"

    //Firebase Cloud Messaging
    const val fcmToken = "fcm_token"

    const val errorResponse = "Error"
    const val successResponse = "Success"

    const val authTokenKey = "auth_token_key"
    const val notificationWasClicked = "notification_was_clicked"
    const val masterAccCondition = "master_acc_condition"

    //Internal commands
    fun archiveRequest(address: String, maxMessagesAmountToRead: String): String {
        // For example, archiveRequest("12", "30") gives {"ARCHIVE": "REQUEST", "ADDRESS": "12",
        // "SIZE": "30", "PASS": "1111"}.
        return "{\"ARCHIVE\": \"REQUEST\", \"ADDRESS\": \"$address\", \"SIZE\": \"$maxMessagesAmountToRead\", \"PASS\": \"${defaultPassword}\"}"
    }
    /**
     * As a getter, it rebuilds the string on each read and yields
     * {"ARCHIVE":"INFO","PASS":"1111"}, with no spaces.
     */
    val archiveInfo: String
        get() = "{\"ARCHIVE\":\"INFO\",\"PASS\":\"${defaultPassword}\"}"

    //Snackbar constants
    const val snackbarDuration = 5000

    //Api constants
    const val accessTokenKey = "access_token_key"
    const val timeTokenUpdates = 23

    const val accountNameKey = "account_name_key"
    const val fromAccountSensorDescription = "from_account_si_descr"
}
