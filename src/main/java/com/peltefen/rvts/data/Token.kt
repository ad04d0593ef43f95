/*
 * A token string with a Long time, handled by kotlinx.serialization.
 */
package com.peltefen.rvts.data

import kotlinx.serialization.Serializable

@Serializable
data class Token(val token: String, val time: Long)
