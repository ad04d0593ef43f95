/*
 * Replaces RecyclerView's default item-removal animation with a 300 ms fade to transparent.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class CustomItemAnimator : DefaultItemAnimator() {
    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        holder?.itemView?.animate()
            ?.alpha(0f)
            ?.setDuration(300)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Restores full opacity before reporting the removal, because the holder's
                    // view can be recycled and shown again for another item.
                    holder?.itemView?.alpha = 1f
                    dispatchRemoveFinished(holder)
                }
            })

        // Returning true tells RecyclerView this holder is being animated.
        return true
    }
}
