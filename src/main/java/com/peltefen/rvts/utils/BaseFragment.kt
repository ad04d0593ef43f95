/*
 * Gives each fragment a view binding built by the supplied inflate function in onCreateView, then
 * calls initView and initFlows in that order once the view exists. Subclasses reach their views
 * through binding.
 */
package com.peltefen.rvts.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    private var _viewBinding: VB? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroy has cleared it.
     */
    val binding: VB get() = checkNotNull(_viewBinding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false keeps the root out of container, because the fragment manager attaches it.
        _viewBinding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initFlows()
    }

    override fun onDestroy() {
        super.onDestroy()
        _viewBinding = null
    }

    abstract fun initView(): Unit?
    abstract fun initFlows()
}
