/*
 * Gives the current Unix time in whole seconds, dropping milliseconds by integer division, for
 * both generators' TIME fields.
 */
package com.peltefen.rvts.ui.screens.settings

internal fun getCurrentTime(): Long {
	return System.currentTimeMillis() / 1000
}
