/*
 * Drawer row with an icon and a title whose colors switch between normal and selected tints
 * according to the item's checked state. The tints are set through chained with-methods and stay 0
 * unless set; when the adapter changes the selection, it rebinds the row, which repaints it.
 */
package com.peltefen.rvts.ui.main_activity

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.rvts.databinding.ItemOptionBinding

class SimpleItem(private val icon: Drawable, private val title: String) :
    DrawerItem<SimpleItem.ViewHolder>() {

    private var iconTint = 0
    private var textTint = 0
    private var selectedIconTint = 0
    private var selectedTextTint = 0

    fun withIconTint(iconTint: Int) = apply { this.iconTint = iconTint }

    fun withTextTint(textTint: Int) = apply { this.textTint = textTint }

    fun withSelectedIconTint(selectedIconTint: Int) = apply { this.selectedIconTint = selectedIconTint }

    fun withSelectedTextTint(selectedTextTint: Int) = apply { this.selectedTextTint = selectedTextTint }

    override fun createViewHolder(parent: ViewGroup) =
        ViewHolder(ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(holder: ViewHolder) {
        holder.binding.icon.setImageDrawable(icon)
        // setColorFilter tints the drawable with the chosen color, so a rebind after a check
        // change swaps the tint.
        holder.binding.icon.setColorFilter(if (isChecked) selectedIconTint else iconTint)
        holder.binding.title.text = title
        holder.binding.title.setTextColor(if (isChecked) selectedTextTint else textTint)
    }

    class ViewHolder(val binding: ItemOptionBinding) : DrawerAdapter.ViewHolder(binding.root)
}
