/*
 * Thin wrappers that forward info and error messages to Android's Log.
 */
package com.peltefen.rvts.utils

import android.util.Log

object LoggingUtil {
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
