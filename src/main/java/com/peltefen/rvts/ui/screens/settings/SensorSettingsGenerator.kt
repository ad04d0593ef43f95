/*
 * Builds the sensor settings payload as a JSON string. Each call fills a private, shared NdefSI2
 * instance and serializes it with Gson. Because the same instance is reused, each call overwrites
 * the seven fields it sets, and the Constants.defaultPassword value from construction carries
 * over.
 */
package com.peltefen.rvts.ui.screens.settings

import com.google.gson.Gson
import com.peltefen.rvts.data.nfc.models.NdefSI2
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.StringStructureUtil

object SensorSettingsGenerator {
	private var siSettingsNDEF: NdefSI2 = NdefSI2("", "", "", "", "", "", "", "${Constants.defaultPassword}")

	private fun setSiTime() {
		siSettingsNDEF.TIME = getCurrentTime().toString()
	}

	private fun setSiPeriodCom(data: String) {
		siSettingsNDEF.PERIOD_COM = data
	}

	private fun setSiSenVol(data: String) {
		siSettingsNDEF.SEN_VOL = data
	}

	private fun setSiSenTem(data: String) {
		siSettingsNDEF.SEN_TEM = data
	}

	private fun setSiSenHum(data: String) {
		siSettingsNDEF.SEN_HUM = data
	}

	private fun setSiSenOvt(data: String) {
		siSettingsNDEF.SEN_OVT = data
	}

	private fun setSiMesh(data: String) {
		siSettingsNDEF.MESH = data
	}

	fun generateNewSettingsForSI(
		periodCom: String,
		lowerBound: String,
		upperBound: String,
		histreesis: String,
		currentSettingsType: SurveyModes,
		radioExchangePeriod: String,
		isHumidityRequired: Boolean,
		isMeshRequired: Boolean
	): String {
		setSiTime()
		setSiSenTem(
			StringStructureUtil.encodeSenTem(
				periodCom,
				lowerBound,
				upperBound,
				histreesis,
				currentSettingsType
			)
		)
		// radioExchangePeriod must be integer text, or toInt throws NumberFormatException. For
		// example, "60" becomes "65", while the base station stores "60" unchanged.
		setSiPeriodCom((radioExchangePeriod.toInt() + 5).toString())
		setSiSenVol("OFF;P;0;0;0;0")
		setSiSenHum(StringStructureUtil.encodeSenHum(periodCom, isHumidityRequired))
		// Unlike the base station payload, the sensor payload also carries a mesh setting derived
		// from isMeshRequired.
		setSiMesh(StringStructureUtil.encodeMesh(isMeshRequired))
		setSiSenOvt("OFF;S;0;0;0;30")

		return Gson().toJson(siSettingsNDEF)
	}
}
