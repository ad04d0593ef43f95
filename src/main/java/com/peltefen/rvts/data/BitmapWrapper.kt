package com.peltefen.rvts.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Wraps a single Bitmap as a Serializable data class value. Bitmap itself is not Serializable:
 * it is written as PNG bytes and read back from them.
 */
data class BitmapWrapper(@Transient var bitmap: Bitmap): Serializable {
    private fun writeObject(out: ObjectOutputStream) {
        val png = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)
        out.writeObject(png.toByteArray())
    }

    private fun readObject(input: ObjectInputStream) {
        val png = input.readObject() as ByteArray
        bitmap = BitmapFactory.decodeByteArray(png, 0, png.size)
    }
}
