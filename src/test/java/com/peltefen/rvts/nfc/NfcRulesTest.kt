/*
 * Checks the rules under the NFC screens without a tag. It covers how StringStructureUtil turns a
 * tag's NdefSI1 and NdefSI2 records into the text the scan screen shows, and how a SEN_TEM string
 * is read. It also covers the JSON the sensor and base-station settings generators emit, and how
 * NFCManager wraps text into a record. Each test builds its input inline and compares it with
 * exact expected strings, so any change to the wording, field layout or defaults of those
 * producers must be matched here.
 */
package com.peltefen.rvts.nfc

import com.google.gson.JsonParser
import com.peltefen.rvts.data.nfc.NFCManager
import com.peltefen.rvts.data.nfc.models.NdefSI1
import com.peltefen.rvts.data.nfc.models.NdefSI2
import com.peltefen.rvts.ui.screens.settings.BaseStationSettingsGenerator
import com.peltefen.rvts.ui.screens.settings.SensorSettingsGenerator
import com.peltefen.rvts.ui.screens.settings.SurveyModes
import com.peltefen.rvts.utils.StringStructureUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the NFC jobs rest on: a tag's description, SEN_TEM, the settings records, the text record. */
@RunWith(RobolectricTestRunner::class)
class NfcRulesTest {

    /**
     * Calls structureFoundNFCDevice inside StringStructureUtil's scope. si2 defaults to null,
     * which is the tag-without-settings case checked below.
     */
    private fun describe(si1: NdefSI1, si2: NdefSI2? = null) = with(StringStructureUtil) { si1.structureFoundNFCDevice(si2) }

    @Test
    fun aTagIsDescribedByItsKindDesignBatteryAndSettings() {
        // The fourth and fifth arguments are the temperature and humidity strings the description
        // reads. -1000 and 1500 come out below as -10 to 15 °C, so bounds are in hundredths of a
        // degree.
        val settings = NdefSI2("0", "35", "", "ON;L;30;-1000;1500;0", "ON;P;30;0;0;0", "", "OFF", "1111")
        // With status ON and settings present, the text ends in a range line and a humidity line.
        // Design string 01001001 gives three numbered features, and battery 3600 shows as 3.6 V
        // (divided by 1000).
        assertEquals(
            "Обнаружен датчик\nСерийный номер: 42\n\nИсполнение: \n1) с радиоинтерфейсом\n2) с акселерометром\n" +
                "3) с датчиком демонтажа\n\nНапряжение батареи: 3.6 В\n\n" +
                "датчик записывает температурные значения, которые выходят за границицы (от -10 до 15 °C)\n\n" +
                "датчик регистрирует изменение влажности",
            describe(NdefSI1("42", "ST01", "01001001", "ON", "3600"), settings)
        )
        // Same device with no settings record: instead of settings lines, the text ends in the
        // configured line.
        assertTrue(describe(NdefSI1("42", "ST01", "01001001", "ON", "3600")).endsWith("\n\nДатчик сконфигурирован"))
        // Design 0100 lists no features, leaving the heading followed by an empty line. With
        // status OFF the settings passed in are not described, and the text ends in the
        // not-configured line.
        assertTrue(describe(NdefSI1("42", "ST01", "0100", "OFF", "3600"), settings)
            .endsWith("Исполнение: \n\nНапряжение батареи: 3.6 В\n\nДатчик не сконфигурирован"))
        // A base-station kind gets a one-line design summary and no settings section, and its
        // status argument may be null.
        assertEquals(
            "Обнаружена базовая станция\nСерийный номер: 7\n\nИсполнение: без GNSS, с GSM, без Ethernet\nНапряжение батареи: 4.1 В",
            describe(NdefSI1("7", "SG01", "00001000", null, "4100"))
        )
        // An unrecognised kind gives an empty string rather than an exception.
        assertEquals("", describe(NdefSI1("7", "XX01", "00001000", null, "4100")))
    }

    @Test
    fun senTemIsReadAsPeriodicRangeOrSensitivity() = with(StringStructureUtil) {
        // Mode P is periodic: the third field is the interval in minutes.
        assertEquals("датчик записывает температурные значения каждые 10 минут", "ON;P;10;0;0;0".decodeSensorSettings())
        // Mode S is sensitivity: the sixth field is in hundredths, and 250 is shown as 2 °C, so
        // this text drops the fraction.
        assertEquals("датчик записывает значения при изменении температуры на 2 °C", "ON;S;30;0;0;250".decodeSensorSettings())
        // Mode L is range: the fourth and fifth fields are the bounds, 0 and 500 giving 0 to 5 °C.
        assertTrue("ON;L;30;0;500;0".decodeSensorSettings().endsWith("(от 0 до 5 °C)"))
        // Five fields instead of six give an empty text, not an error.
        assertEquals("", "ON;P;10;0;0".decodeSensorSettings())
        assertEquals(listOf("ON", "S", "30", "0", "0", "250"), "ON;S;30;0;0;250".decodeSensorSettingsToArray().toList())
        // Too few fields make the array form empty, so a caller must check its size before
        // indexing.
        assertEquals(0, "ON;S;30".decodeSensorSettingsToArray().size)
        assertEquals("датчик не регистрирует изменение влажности", "OFF;P;0;0;0;0".decodeSenHum())
    }

    @Test
    fun theSettingsGeneratorsWriteTheRecordsTheDevicesRead() {
        val si = JsonParser.parseString(
            SensorSettingsGenerator.generateNewSettingsForSI("30", "-1000", "1000", "", SurveyModes.Range, "30", true, true)
        ).asJsonObject
        // A chosen period of 30 is written as PERIOD_COM 35, not copied through.
        assertEquals("35", si["PERIOD_COM"].asString)
        // Range mode fills the period and both bounds and leaves the sensitivity field 0.
        assertEquals("ON;L;30;-1000;1000;0", si["SEN_TEM"].asString)
        assertEquals("ON;P;30;0;0;0", si["SEN_HUM"].asString)
        // MESH and PASS are in the sensor record. The base-station record below has no MESH.
        assertEquals("ON", si["MESH"].asString)
        assertEquals("1111", si["PASS"].asString)
        // TIME is the current Unix time in seconds, allowed 5 s of drift for the time the test
        // takes.
        assertTrue(Math.abs(si["TIME"].asLong - System.currentTimeMillis() / 1000) < 5)

        val bs = JsonParser.parseString(
            BaseStationSettingsGenerator.generateNewSettingsForBS("10", "10", "", "", "200", "internet", SurveyModes.Sensitivity, false)
        ).asJsonObject
        // Unlike the sensor's 30 to 35, the base station's period 10 is written unchanged.
        assertEquals("10", bs["PERIOD_COM"].asString)
        // Sensitivity mode puts 200 in the sixth field and zeros in both bounds.
        assertEquals("ON;S;10;0;0;200", bs["SEN_TEM"].asString)
        assertEquals("OFF;P;0;0;0;0", bs["SEN_HUM"].asString)
        assertEquals("internet", bs["APN"].asString)
        // PORT comes out as 8883 with these arguments, none of which is 8883.
        assertEquals("8883", bs["PORT"].asString)
        assertFalse(bs.has("MESH"))
    }

    @Test
    fun nfcManagersTextRecordReadsBackAsTheScanScreenParsesIt() {
        val json = """{"SN":"Датчик 5","PASS":"1111"}"""
        // An NDEF text record's payload starts with a status byte, dropped here, then the language
        // code. UTF-8 decoding keeps the Cyrillic serial intact.
        val read = String(NFCManager.strToNdefMessage(json).payload, Charsets.UTF_8).drop(1)
        assertEquals("en$json", read)
        // Dropping the two-letter language code leaves the plain JSON that the scan screen parses.
        assertEquals("Датчик 5", JsonParser.parseString(read.drop(2)).asJsonObject["SN"].asString)
    }
}
