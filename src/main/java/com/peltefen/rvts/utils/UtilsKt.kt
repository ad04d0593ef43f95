/*
 * Reads a Parcelable extra by its reified type from an Intent or a Bundle. On API 33 and newer it
 * uses the class-typed getter; older versions use the deprecated untyped getter with a cast.
 */
@file:JvmName("UtilsKt")

package com.peltefen.rvts.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableExtra(key, T::class.java)
    } else this.getParcelableExtra(key) as T?
}

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelable(key, T::class.java)
    } else this.getParcelable(key)
}
