/*
 * Shows Material snackbars whose built-in content is swapped for a custom inflated layout,
 * anchored at the bottom with side and bottom margins given in dp. Each public method inflates and
 * binds its layout, empties the snackbar's own view group and adds the bound root, then zeroes
 * padding and elevation and tints the background transparent so only the custom layout is visible.
 * The undo variant wires two buttons that each run a caller callback and then dismiss. The plain
 * variant can tint its background. The indefinite variant returns the snackbar, which stays until
 * the caller dismisses it. The constructor's Resources drive dp conversion and resource lookups.
 */
package com.peltefen.rvts.ui

import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.example.rvts.R
import com.example.rvts.databinding.SnackbarDeleteItemBottomBinding
import com.example.rvts.databinding.SnackbarItemBottomBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.peltefen.rvts.utils.Constants

class CustomSnackbar(private val resources: Resources) {

    fun showSnackbarWithUndo(
        view: View,
        text: String,
        undoFun: () -> Unit = {},
        deleteFun: () -> Unit = {}
    ) {

        val snackView: View = View.inflate(view.context, R.layout.snackbar_delete_item_bottom, null)
        val binding = SnackbarDeleteItemBottomBinding.bind(snackView)
        // LENGTH_LONG is replaced at once by setDuration, so the Constants value alone decides how
        // long it stays.
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG).setDuration(Constants.snackbarDuration)

        // The cast requires FrameLayout params on the snackbar view; any other type throws
        // ClassCastException. At density 2.0 the margins become 40 px per side and 120 px below.
        val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        params.setMargins(pxFromDp(20), 0, pxFromDp(20), pxFromDp(60))
        snackbar.view.layoutParams = params
        (snackbar.view as ViewGroup).removeAllViews()
        (snackbar.view as ViewGroup).addView(binding.root)
        // Cleared after the custom root is added so that layout reaches the snackbar's edges.
        snackbar.view.setPadding(0,0,0,0)
        snackbar.view.elevation = 0f
        // Transparent, so the snackbar's default background does not show around the custom
        // layout.
        snackbar.setBackgroundTint(
            ContextCompat.getColor(
                view.context,
                android.R.color.transparent
            )
        )

        binding.snackbarDeleteTextTv.text = text
        // The callbacks default to no-ops, so a button whose action was left out only dismisses.
        binding.snackbarDeleteUndoTv.setOnClickListener {
            undoFun.invoke()
            snackbar.dismiss()
        }
        binding.snackbarDeleteDeleteTv.setOnClickListener {
            deleteFun.invoke()
            snackbar.dismiss()
        }
        snackbar.show()
    }

    fun showSnackbar(
        view: View,
        text: String,
        tint: Int? = null
    ) {

        val snackView: View = View.inflate(view.context, R.layout.snackbar_item_bottom, null)
        val binding = SnackbarItemBottomBinding.bind(snackView)
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
        binding.snackbarItemBottomRl.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.backgroud_bottom_black_snackbar,
            null
        )
        // A null tint leaves the drawable's own colours.
        if(tint != null) {
            binding.snackbarItemBottomRl.background.setTint(tint)
        }
        binding.snackbarTextTv.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.pretty_white,null
            )
        )
        val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        params.setMargins(pxFromDp(20), 0, pxFromDp(20), pxFromDp(60))
        snackbar.view.layoutParams = params
        (snackbar.view as ViewGroup).removeAllViews()
        (snackbar.view as ViewGroup).addView(binding.root)
        snackbar.view.setPadding(0,0,0,0)
        snackbar.view.elevation = 0f
        snackbar.setBackgroundTint(
            ContextCompat.getColor(
                view.context,
                android.R.color.transparent
            )
        )

        binding.snackbarTextTv.text = text

        snackbar.show()
    }

    fun showIndefiniteSnackbar(
        view: View,
        text: String
    ): Snackbar {
        val snackView: View = View.inflate(view.context, R.layout.snackbar_item_bottom, null)
        val binding = SnackbarItemBottomBinding.bind(snackView)
        // No background drawable or text colour is set here, so the layout's own defaults apply.
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)

        val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        params.setMargins(pxFromDp(20), 0, pxFromDp(20), pxFromDp(60))
        snackbar.view.layoutParams = params
        (snackbar.view as ViewGroup).removeAllViews()
        (snackbar.view as ViewGroup).addView(binding.root)
        snackbar.view.setPadding(0,0,0,0)
        snackbar.view.elevation = 0f
        snackbar.setBackgroundTint(
            ContextCompat.getColor(
                view.context,
                android.R.color.transparent
            )
        )

        binding.snackbarTextTv.text = text

        snackbar.show()
        return snackbar
    }

    /**
     * Truncates toward zero: 20 dp at density 1.5 gives 30 px, and 3 dp gives 4.5, stored as 4.
     */
    private fun pxFromDp(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }
}
