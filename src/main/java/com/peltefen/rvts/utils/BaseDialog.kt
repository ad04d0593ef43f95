/*
 * Base for dialog fragments that use a view binding. onCreateView inflates the binding with the
 * constructor's function. onViewCreated then calls initView and initFlows, in that order, and
 * onDestroy drops the binding.
 */
package com.peltefen.rvts.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    private var _viewBinding: VB? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroy, because the
     * backing field is null then.
     */
    val binding: VB get() = checkNotNull(_viewBinding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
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
