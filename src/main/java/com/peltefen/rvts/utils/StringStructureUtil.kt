/*
 * Turns the NdefSI1 and NdefSI2 NFC record fields into Russian display text, and builds the
 * semicolon-separated setting strings that are written back. Design strings are read as
 * 8-character flag masks. Temperature settings use six fields (on flag, mode letter, period, lower
 * bound, upper bound, hysteresis). The encoders fill unused fields with "0", so that
 * decodeSensorSettings picks the mode from the values alone.
 */
package com.peltefen.rvts.utils

import com.peltefen.rvts.data.nfc.models.NdefSI1
import com.peltefen.rvts.data.nfc.models.NdefSI2
import com.peltefen.rvts.ui.screens.settings.SurveyModes

object StringStructureUtil {
    /**
     * Reads the flags at indexes 1, 4 and 7; for example, "01001001" lists radio, accelerometer
     * and removal sensor as present. Any length other than 8 gives an empty string. A character
     * other than '0' or '1' adds no line for that item.
     */
    private fun String.structureSensorDesign(): String {
        var result = ""
        if (this.length == 8) {
            if (this[1] == '1') {
                result += "\n1) с радиоинтерфейсом"
            }
            if (this[1] == '0') {
                result += "\n1) без радиоинтерфейса"
            }
            if (this[4] == '1') {
                result += "\n2) с акселерометром"
            }
            if (this[4] == '0') {
                result += "\n2) без акселерометра"
            }
            if (this[7] == '1') {
                result += "\n3) с датчиком демонтажа"
            }
            if (this[7] == '0') {
                result += "\n3) без датчика демонтажа"
            }
            return result
        }
        return result
    }

    /**
     * Uses the same three flag positions but joins them on one line with commas; for example,
     * "00000000" gives "без GNSS, без GSM, без Ethernet".
     */
    private fun String.structureBaseStationDesign(): String {
        var result = ""
        if (this.length == 8) {
            if (this[1] == '1') {
                result += "с GNSS, "
            }
            if (this[1] == '0') {
                result += "без GNSS, "
            }
            if (this[4] == '1') {
                result += "с GSM, "
            }
            if (this[4] == '0') {
                result += "без GSM, "
            }
            if (this[7] == '1') {
                result += "с Ethernet"
            }
            if (this[7] == '0') {
                result += "без Ethernet"
            }
            return result
        }
        return result
    }


    /**
     * "SG" is checked before "ST", so a DT containing both is shown as a base station, and one
     * containing neither gives an empty string. VBAT is divided by 1000, so "3600" shows as 3.6 В.
     */
    fun NdefSI1.structureFoundNFCDevice(ndef: NdefSI2? = null): String {
        var result = ""
        if (this.DT.contains("SG")) {
            result += "Обнаружена базовая станция" +
                    "\nСерийный номер: ${this.SN}" +
                    "\n\nИсполнение: ${this.DESIGN.structureBaseStationDesign()}" +
                    "\nНапряжение батареи: ${this.VBAT.toDouble() / 1000} В"
        } else if (this.DT.contains("ST")) {
            result += "Обнаружен датчик" +
                    "\nСерийный номер: ${this.SN}" +
                    "\n\nИсполнение: ${this.DESIGN.structureSensorDesign()}" +
                    "\n\nНапряжение батареи: ${this.VBAT.toDouble() / 1000} В\n\n" +
                    if (this.ST == "ON") {
                        // Detailed settings are appended only when the sensor reports ON and the
                        // second record was supplied.
                        if (ndef != null) {
                            "${ndef.SEN_TEM.decodeSensorSettings()}\n\n${ndef.SEN_HUM.decodeSenHum()}"
                        } else {
                            "Датчик сконфигурирован"
                        }
                    } else {
                        "Датчик не сконфигурирован"
                    }
        }
        return result
    }

    fun NdefSI2.structureSensorSettings(): String {
        return "Настройки датчика:\n" +
                "\t\tпериод радиообмена ${this.PERIOD_COM}минут\n" +
                "\t\t${this.SEN_TEM.decodeSensorSettings()}\n" +
                "\t\t${this.SEN_HUM.decodeSenHum()}"
    }

    /**
     * Декодирует строку настроек температуры датчика (6 полей через ";") в текстовое описание
     * @return описание режима записи или пустая строка, если формат неверный
     */
    fun String.decodeSensorSettings(): String {
        val settingsArr = this.split(";")
        if (settingsArr.size != 6) {
            return ""
        }
        // Field 1, the mode letter, is ignored here. Any nonzero bound means range mode; otherwise
        // a nonzero field 5 means sensitivity mode, and otherwise periodic mode. Values are
        // integer-divided by 100, so "ON;S;10;0;0;250" reports 2 °C.
        return if (settingsArr[3] == "0" && settingsArr[4] == "0")
            if (settingsArr[5] != "0") {
                "датчик записывает значения при изменении температуры на ${settingsArr[5].toInt() / 100} °C"
            } else {
                "датчик записывает температурные значения каждые ${settingsArr[2]} минут"
            }
        else
            "датчик записывает температурные значения, которые выходят за границицы (от ${settingsArr[3].toInt() / 100} до ${settingsArr[4].toInt() / 100} °C)"
    }

    fun String.decodeSenHum(): String {
        // Any string containing "OFF", such as the one from encodeSenHum(_, false), counts as
        // disabled.
        return if (this.contains("OFF")) "датчик не регистрирует изменение влажности" else "датчик регистрирует изменение влажности"
    }

    /**
     * Callers get the six raw fields or an empty array, so a size check tells a malformed string
     * apart.
     */
    fun String.decodeSensorSettingsToArray(): Array<String> {
        val settingsArr = this.split(";").toTypedArray()
        if (settingsArr.size != 6) {
            return arrayOf()
        }
        return settingsArr
    }

    fun encodeSenTem(
        periodCom: String,
        lowerBound: String,
        upperBound: String,
        hysteresis: String,
        type: SurveyModes
    ): String {
        return when (type) {
            // Range mode written with both bounds "0" would be decoded back as periodic or
            // sensitivity mode.
            SurveyModes.Periodic -> "ON;P;$periodCom;0;0;0"
            SurveyModes.Range -> "ON;L;$periodCom;${lowerBound};${upperBound};0"
            SurveyModes.Sensitivity -> "ON;S;$periodCom;0;0;${hysteresis}"
        }
    }

    fun encodeSenHum(periodCom: String, isRequired: Boolean): String {
        return if (isRequired) "ON;P;${periodCom};0;0;0" else "OFF;P;0;0;0;0"
    }

    fun encodeMesh(isRequired: Boolean): String {
        return if (isRequired) "ON" else "OFF"
    }

    fun String.getIdFromString(): String? {
        // The id is the text between the first '(' and the next ')'. "Sensor (123)" gives "123",
        // while "()" and "(12a)" give null. Text without '(' is kept whole and is returned only if
        // it is all digits.
        val id = this.substringAfter('(').substringBefore(')')
        if (id.all { it.isDigit() } && id.isNotEmpty()) {
            return id
        }
        return null
    }
}
