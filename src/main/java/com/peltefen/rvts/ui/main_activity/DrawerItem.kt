/*
 * Base drawer row: holds the checked state the adapter toggles and creates and binds its own
 * holder type.
 */
package com.peltefen.rvts.ui.main_activity

import android.view.ViewGroup

abstract class DrawerItem<T : DrawerAdapter.ViewHolder> {

    var isChecked = false

    open val isSelectable = true

    abstract fun createViewHolder(parent: ViewGroup): T

    abstract fun bindViewHolder(holder: T)
}
