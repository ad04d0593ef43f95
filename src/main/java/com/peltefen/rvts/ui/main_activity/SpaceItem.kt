/*
 * Drawer entry that only takes up blank space: a plain full-width View, with nothing bound and no
 * selection.
 */
package com.peltefen.rvts.ui.main_activity

import android.view.View
import android.view.ViewGroup

class SpaceItem(private val spaceDp: Int) : DrawerItem<DrawerAdapter.ViewHolder>() {

    override val isSelectable = false

    override fun createViewHolder(parent: ViewGroup): DrawerAdapter.ViewHolder {
        val view = View(parent.context)
        // Height is spaceDp times density, truncated, so 3 dp at density 1.5 gives 4 px.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (spaceDp * parent.resources.displayMetrics.density).toInt()
        )
        return DrawerAdapter.ViewHolder(view)
    }

    override fun bindViewHolder(holder: DrawerAdapter.ViewHolder) {}
}
