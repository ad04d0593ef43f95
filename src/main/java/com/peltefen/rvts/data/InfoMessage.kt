/*
 * Holds a title and message; data-class equality compares both fields.
 */
package com.peltefen.rvts.data

data class InfoMessage(val title: String, val message: String)
