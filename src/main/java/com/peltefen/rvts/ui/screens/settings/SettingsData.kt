/*
 * Holds one set of survey settings in mutable fields. The bounds, hysteresis, alert limits and
 * working-time values are nullable, so any of them may be absent.
 */
package com.peltefen.rvts.ui.screens.settings

data class SettingsData(
	var periodCom: Int,
	var lowerBound: Int?,
	var upperBound: Int?,
	var hysteresis: Int?,
	var type: SurveyModes,
	var isHumidityRequired: Boolean,
	var tempMinAlertValue: Int?,
	var tempMaxAlertValue: Int?,
	var humidMinAlertValue: Int?,
	var humidMaxAlertValue: Int?,
	var workingTimeStart : Int?,
	var workingTimeEnd : Int?)
