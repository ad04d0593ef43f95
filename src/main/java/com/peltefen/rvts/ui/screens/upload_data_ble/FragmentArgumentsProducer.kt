/*
 * Returns the fragment's arguments Bundle at each call, throwing IllegalStateException when the
 * fragment has none.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProducer(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
