/*
 * Callbacks for a list item's tap and long press, by position.
 */
package com.peltefen.rvts.ui.screens.acc

interface OnRecyclerItemClickListener {
    fun onItemClick(position: Int)
    fun onLongItemClick(position: Int)
}
