package standin.nfc

import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.TagTechnology
import android.os.Bundle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Stand-in for the NFC tag of a sensor or base station, which these machines lack. It holds NDEF text records (record 0
 * a string, record 1 the NdefSI1 JSON, record 2 the NdefSI2 or NdefBS2 settings JSON) and an archive, is handed to the
 * shown screen's reader callback as an android.nfc.Tag on each [tap], and is the tag service behind that Tag: it takes
 * the one text record the app writes and answers as the device does. SHUTDOWN turns it off (its memory keeps the
 * command); any other command wakes it: settings become record 2 (the device is then configured, ST "ON"), SN changes
 * the serial number, RESET restarts it, FLASH ERASE empties the archive; ARCHIVE INFO makes record 0 a JSON of TIME,
 * SIZE and FILL, and ARCHIVE REQUEST makes the records the asked block of the archive, as one raw record: 2 header
 * bytes (the address), the 8-byte records, and the checksum byte (256 minus the records' byte sum, modulo 256).
 */
class NfcTagStandIn(vararg texts: String) {

    /** One 8-byte archive record: record type, data type, relevance (0 expired, 1 actual), raw value, epoch seconds. */
    class Reading(val recordType: Int, val dataType: Int, val relevance: Int, val value: Int, val seconds: Long) {
        fun bytes(): List<Int> = listOf(
            (recordType shl 5) or (dataType shl 2) or relevance, 0,
            value and 0xff, (value shr 8) and 0xff,
            (seconds and 0xff).toInt(), ((seconds shr 8) and 0xff).toInt(),
            ((seconds shr 16) and 0xff).toInt(), ((seconds shr 24) and 0xff).toInt()
        )
    }

    private val texts = texts.toMutableList()
    val archive = mutableListOf<Reading>()
    var isOn = true
        private set
    /** The text of the record the app wrote last. */
    var written: String? = null
        private set
    private var memory = message(this.texts)

    private val service = Proxy.newProxyInstance(INfcTag::class.java.classLoader, arrayOf(INfcTag::class.java)) { _, method, args ->
        when (method.name) {
            "connect" -> 0
            "ndefWrite" -> write(args[1] as NdefMessage)
            "isPresent", "isNdef", "isTagUpToDate" -> true
            else -> throw UnsupportedOperationException(method.name)
        }
    } as INfcTag

    /** The text records it holds now. */
    fun texts(): List<String> = memory.records.map { text(it) }

    /** Brings the tag to the phone: the screen in reader mode gets it. */
    fun tap() {
        val extras = Bundle()
        extras.putParcelable(Ndef.EXTRA_NDEF_MSG, memory)
        val tag = Tag(byteArrayOf(4, 1, 2, 3), intArrayOf(TagTechnology.NDEF), arrayOf(extras), 1, 0L, service)
        // Robolectric's Ndef.connect() only marks itself connected; the selection it would make on a device is made here.
        tag.setConnectedTechnology(TagTechnology.NDEF)
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).dispatchTagDiscovered(tag)
    }

    private fun write(message: NdefMessage): Int {
        val text = text(message.records[0])
        written = text
        val command = JsonParser.parseString(text).asJsonObject
        isOn = !command.has("SHUTDOWN")
        when {
            !isOn -> memory = message
            command.has("ARCHIVE") && command["ARCHIVE"].asString == "INFO" -> {
                val info = JsonObject()
                info.addProperty("ARCHIVE", "INFO")
                info.addProperty("TIME", System.currentTimeMillis() / 1000)
                info.addProperty("SIZE", CAPACITY)
                info.addProperty("FILL", archive.size)
                memory = message(listOf(info.toString()) + texts.drop(1))
            }
            command.has("ARCHIVE") -> {
                val address = command["ADDRESS"].asString.toInt()
                val block = archive.drop(address).take(command["SIZE"].asString.toInt()).flatMap { it.bytes() }
                val payload = listOf(address and 0xff, (address shr 8) and 0xff) + block + ((256 - block.sum() % 256) % 256)
                memory = NdefMessage(NdefRecord(NdefRecord.TNF_UNKNOWN, null, null, payload.map { it.toByte() }.toByteArray()))
            }
            else -> {
                val info = JsonParser.parseString(texts[1]).asJsonObject
                when {
                    command.has("SN") -> info.addProperty("SN", command["SN"].asString)
                    command.has("FLASH") -> archive.clear()
                    !command.has("RESET") -> {
                        texts[2] = text
                        info.addProperty("ST", "ON")
                    }
                }
                texts[1] = info.toString()
                memory = message(texts)
            }
        }
        return 0
    }

    private fun message(texts: List<String>) = NdefMessage(texts.map { NdefRecord.createTextRecord("en", it) }.toTypedArray())

    /** A text record's text: after the status byte, which also gives the length of the language code. */
    private fun text(record: NdefRecord): String =
        String(record.payload, 1 + (record.payload[0].toInt() and 0x3f), record.payload.size - 1 - (record.payload[0].toInt() and 0x3f))

    companion object {
        const val CAPACITY = 10000
        const val SETTINGS = """{"TIME":"0","PERIOD_COM":"65","SEN_VOL":"OFF;P;0;0;0;0","SEN_TEM":"ON;P;60;0;0;0","SEN_HUM":"OFF;P;0;0;0;0","SEN_OVT":"OFF;S;0;0;0;30","MESH":"OFF","PASS":"1111"}"""

        /** A sensor's tag; ST "ON" once it has been configured. */
        fun sensor(sn: String, st: String = "OFF", settings: String = SETTINGS) = NfcTagStandIn(
            "iot.service.example", """{"SN":"$sn","DT":"ST01","DESIGN":"01001001","ST":"$st","VBAT":"3600"}""", settings
        )

        fun baseStation(sn: String) = NfcTagStandIn(
            "iot.service.example", """{"SN":"$sn","DT":"SG01","DESIGN":"01001001","ST":"ON","VBAT":"4100"}""",
            """{"TIME":"0","URL":"","PORT":"","MQTTUSER":"","MQTTPASS":"","APN":"","TSURL":"","SEN":"ALL","PERIOD_COM":"10","SEN_VOL":"OFF;P;0;0;0;0","SEN_TEM":"ON;P;10;0;0;0","SEN_HUM":"OFF;P;0;0;0;0","SEN_OVT":"OFF;S;0;0;0;30","PASS":"1111"}"""
        )
    }
}
