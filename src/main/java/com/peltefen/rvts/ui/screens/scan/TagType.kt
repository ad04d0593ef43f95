/*
 * Two-value enum that tells a sensor tag apart from a base station tag.
 */
package com.peltefen.rvts.ui.screens.scan

enum class TagType {
	Sensor,
	BaseStation
}
