/*
 * Defines the three survey modes as a closed set of constants.
 */
package com.peltefen.rvts.ui.screens.settings

enum class SurveyModes {
    Periodic,
    Range,
    Sensitivity
}
