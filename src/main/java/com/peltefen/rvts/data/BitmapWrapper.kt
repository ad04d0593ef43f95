package com.peltefen.rvts.data

import android.graphics.Bitmap

import java.io.Serializable

/**
 * Wraps a single Bitmap as a Serializable data class value.
 */
data class BitmapWrapper(val bitmap: Bitmap): Serializable
