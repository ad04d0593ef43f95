/*
 * Shows a fixed list of drawer items in a RecyclerView, letting each item create and bind its own
 * view holder. A click selects an item by checking it and unchecking the rest, then notifies the
 * listener; a long click goes straight to the listener.
 */
package com.peltefen.rvts.ui.main_activity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DrawerAdapter(private val items: List<DrawerItem<ViewHolder>>) :
    RecyclerView.Adapter<DrawerAdapter.ViewHolder>() {

    private var listener: OnItemSelectedListener? = null

    fun setListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    override fun getItemCount() = items.size

    /**
     * Using the position as the view type makes onCreateViewHolder build each row with the item at
     * that position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = items[viewType].createViewHolder(parent)
        // Reads the holder's position at click time, not at creation.
        holder.itemView.setOnClickListener { setSelected(holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            listener?.onLongItemClicked(holder.bindingAdapterPosition)
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items[position].bindViewHolder(holder)
    }

    fun setSelected(position: Int) {
        // Non-selectable items are ignored: no checked-state change and no listener call.
        if (!items[position].isSelectable) return
        items.forEachIndexed { i, item ->
            if (item.isChecked != (i == position)) {
                item.isChecked = i == position
                notifyItemChanged(i)
            }
        }
        // Fires even when the item was already selected.
        listener?.onItemSelected(position)
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
        fun onLongItemClicked(position: Int)
    }
}
