/*
 * Shows a two-line message dialog whose texts and OK action come from its arguments bundle.
 * initView applies three optional arguments in order, and each later one overrides the earlier. A
 * "message" list fills the title and body. A "function_wrapper" overwrites both texts with fixed
 * string resources and makes OK run its callback before dismissing. A
 * "function_wrapper_new_account" replaces only the OK listener.
 */
package com.peltefen.rvts.ui.dialogs

import android.os.Build
import android.os.Parcelable
import android.view.View
import com.example.rvts.R
import com.example.rvts.databinding.DialogInfoBinding
import com.peltefen.rvts.data.FunctionWrapper
import com.peltefen.rvts.utils.BaseDialog

class InfoDialog : BaseDialog<DialogInfoBinding>(DialogInfoBinding::inflate) {

    override fun initView() {
        dialog?.window?.setDimAmount(0.1f)

        // The list needs at least two entries, or indexing throws IndexOutOfBoundsException. Index
        // 0 is the title and is hidden when empty, and index 1 is the body.
        val message = arguments?.getStringArrayList("message")
        if (message != null) {
            binding.dialogErrorErrorTv.text = message[0]
            if (binding.dialogErrorErrorTv.text == "") {
                binding.dialogErrorErrorTv.visibility = View.GONE
            }
            binding.dialogErrorInfoTv.text = message[1]
            binding.dialogErrorOkTv.setOnClickListener {
                dialog?.dismiss()
            }
        }

        // API 33 adds the typed getParcelable. Older releases use the untyped call with a safe
        // cast, so a value of another type yields null.
        val confirmWrapper =
            if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable(
                "function_wrapper",
                FunctionWrapper::class.java
            ) else arguments?.getParcelable<Parcelable>("function_wrapper") as? FunctionWrapper

        confirmWrapper?.let { functionWrapper ->
            binding.dialogErrorErrorTv.text =
                resources.getString(R.string.warning)
            binding.dialogErrorInfoTv.text =
                resources.getString(R.string.when_you_log_out)
            binding.dialogErrorOkTv.setOnClickListener {
                functionWrapper.pullFun()
                dialog?.dismiss()
            }
        }

        val newAccountWrapper =
            if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable(
                "function_wrapper_new_account",
                FunctionWrapper::class.java
            ) else arguments?.getParcelable<Parcelable>("function_wrapper_new_account") as? FunctionWrapper

        // Texts set by the earlier steps stay as they are.
        newAccountWrapper?.let { functionWrapperNewAccount ->
            binding.dialogErrorOkTv.setOnClickListener {
                functionWrapperNewAccount.pullFun()
                dialog?.dismiss()
            }
        }
    }

    override fun initFlows() {

    }
}
