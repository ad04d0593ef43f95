/*
 * Asks for a code. If it equals a fixed literal, the dialog navigates to the moderation screen
 * through a navigation action. Otherwise it closes.
 */
package com.peltefen.rvts.ui.dialogs

import androidx.navigation.fragment.findNavController
import com.example.rvts.R
import com.example.rvts.databinding.DialogModerBinding
import com.peltefen.rvts.ui.main_activity.MainActivity
import com.peltefen.rvts.utils.BaseDialog

class ModerDialog : BaseDialog<DialogModerBinding>(DialogModerBinding::inflate) {
    override fun initView() {
        with(binding) {
            (activity as MainActivity).closeDrawerMenu()
            dialogModerOkTv.setOnClickListener {
                // Any mismatch dismisses the dialog rather than allowing a retry.
                if (dialogModerEt.text.toString() == "6851"){
                    findNavController().navigate(R.id.action_moderDialog_to_moderFragment)
                }else{
                    dialog!!.dismiss()
                }
            }
        }
    }

    override fun initFlows() {

    }

}
