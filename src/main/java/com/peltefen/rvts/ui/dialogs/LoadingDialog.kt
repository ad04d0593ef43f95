/*
 * Shows a loading dialog that the user cannot dismiss, and logs any "bs_id_and_si_id" string list
 * passed in its arguments.
 */
package com.peltefen.rvts.ui.dialogs

import com.example.rvts.databinding.DialogLoadingBinding
import com.peltefen.rvts.utils.BaseDialog
import com.peltefen.rvts.utils.LoggingUtil
import javax.inject.Singleton

@Singleton
class LoadingDialog : BaseDialog<DialogLoadingBinding>(DialogLoadingBinding::inflate){

    private val tag = this.javaClass.toString()

    override fun initView() {
        dialog?.window?.setDimAmount(-1f)
        val bsIDAndSiID = arguments?.getStringArrayList("bs_id_and_si_id")
        bsIDAndSiID?.let {
            LoggingUtil.i(tag,"$it")
        }
    }

    override fun initFlows() {

    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps cannot close it, so only code can dismiss it.
        isCancelable = false

    }
}
