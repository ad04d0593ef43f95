/*
 * Callback with one method, for a tap on a delete icon.
 */
package com.peltefen.rvts.ui.main_activity

interface OnItemClickListener {
    fun onDeleteIconClick()
}
