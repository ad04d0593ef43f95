/*
 * Builds the base station settings payload as a JSON string. Each call to generateNewSettingsForBS
 * fills a single shared NdefBS2 instance through the private setters and then serializes that
 * instance with Gson. The instance lives as long as the object, so every call overwrites the same
 * thirteen fields. The fourteenth constructor value, taken from Constants.defaultPassword, is set
 * only at initialization and is carried into every payload.
 */
package com.peltefen.rvts.ui.screens.settings

import com.google.gson.Gson
import com.peltefen.rvts.data.nfc.models.NdefBS2
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.StringStructureUtil

object BaseStationSettingsGenerator {
	/**
	 * Public and mutable, so a change made elsewhere between calls is serialized along with the
	 * fields this object sets.
	 */
	var bsSettingsNDEF: NdefBS2 =
		NdefBS2("", "", "", "", "", "", "", "", "", "", "", "", "", "${Constants.defaultPassword}")

	private fun setBsTime() {
		bsSettingsNDEF.TIME = getCurrentTime().toString()
	}

	private fun setBsUrl(data: String) {
		bsSettingsNDEF.URL = data
	}

	private fun setBsPort(data: String) {
		bsSettingsNDEF.PORT = data
	}

	private fun setBsMqttUser(data: String) {
		bsSettingsNDEF.MQTTUSER = data
	}

	private fun setBsMqttPass(data: String) {
		bsSettingsNDEF.MQTTPASS = data
	}

	private fun setBsApn(data: String) {
		bsSettingsNDEF.APN = data
	}

	private fun setBsTsurl(data: String) {
		bsSettingsNDEF.TSURL = data
	}

	private fun setBsSen(data: String) {
		bsSettingsNDEF.SEN = data
	}

	private fun setBsPeriodCom(data: String) {
		bsSettingsNDEF.PERIOD_COM = data
	}

	private fun setBsSenVol(data: String) {
		bsSettingsNDEF.SEN_VOL = data
	}

	private fun setBsSenTem(data: String) {
		bsSettingsNDEF.SEN_TEM = data
	}

	private fun setBsSenHum(data: String) {
		bsSettingsNDEF.SEN_HUM = data
	}

	private fun setBsSenOvt(data: String) {
		bsSettingsNDEF.SEN_OVT = data
	}

	fun generateNewSettingsForBS(
		radioExchangePeriod: String,
		periodCom: String,
		lowerBound: String,
		upperBound: String,
		histreesis: String,
		apn: String,
		currentSettingsType: SurveyModes,
		isHumidityRequired: Boolean
	): String {
		// TIME is the current Unix time in seconds, taken fresh on each call.
		setBsTime()
		setBsUrl("iot.telemetry.example")
		setBsPort("8883")
		setBsMqttUser("test")
		setBsMqttPass("<MQTT_PASSWORD>")
		setBsApn(apn)
		setBsTsurl("time.windows.com")
		setBsSen("ALL")
		// radioExchangePeriod is stored as given, while the sensor generator adds 5 to it.
		// periodCom only feeds the temperature and humidity encodings.
		setBsPeriodCom(radioExchangePeriod)
		setBsSenVol("OFF;P;0;0;0;0")
		setBsSenTem(
			StringStructureUtil.encodeSenTem(
				periodCom,
				lowerBound,
				upperBound,
				histreesis,
				currentSettingsType
			)
		)
		setBsSenHum(StringStructureUtil.encodeSenHum(periodCom, isHumidityRequired))
		setBsSenOvt("OFF;S;0;0;0;30")
		// Serializes whatever the shared instance holds at this moment, including fields these
		// setters do not touch.
		return Gson().toJson(bsSettingsNDEF)
	}
}
