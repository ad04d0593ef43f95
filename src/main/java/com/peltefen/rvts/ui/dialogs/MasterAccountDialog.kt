/*
 * Shows one dialog in two modes, chosen by the "password" argument. When the argument is present,
 * the dialog displays it read-only. When it is absent, the dialog asks for input and checks it
 * against the activity-scoped AccountViewModel. A match grants full access and closes the dialog.
 */
package com.peltefen.rvts.ui.dialogs

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.example.rvts.R
import com.example.rvts.databinding.DialogMasterAccountBinding
import com.peltefen.rvts.ui.screens.acc.AccountViewModel
import com.peltefen.rvts.utils.BaseDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MasterAccountDialog :
    Hilt_MasterAccountDialog<DialogMasterAccountBinding>(DialogMasterAccountBinding::inflate) {
    /**
     * Scoped to the host activity, so setAccountToMaster changes the same AccountViewModel
     * instance that other screens in that activity observe.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    override fun initView() {
        with(binding) {
            val masterPassword = arguments?.getString("password")
            // With "password" set to "abc", the title and text show "abc" and the input and OK
            // views are hidden. A missing argument selects entry mode instead.
            if (masterPassword != null) {
                //if master password exist
                dialogMasterTitle.text = resources.getString(R.string.master_password_is)
                dialogMasterTv.text = masterPassword
                dialogMasterEt.isVisible = false
                dialogMasterOkTv.isVisible = false
            } else {
                dialogMasterTitle.text = resources.getString(R.string.enter_master_password)
                dialogMasterTv.isVisible = false

                dialogMasterOkTv.setOnClickListener {
                    // The check is an exact, case-sensitive string match. A mismatch only shows a
                    // toast and leaves the dialog open for another try.
                    if (dialogMasterEt.text.toString() == viewModel.decryptedMasterPassword) {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.you_received_full_access),
                            Toast.LENGTH_SHORT
                        ).show()
                        viewModel.setAccountToMaster()
                        this@MasterAccountDialog.dismiss()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.incorrect_password),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }


        }
    }

    override fun initFlows() {

    }

    override fun onStart() {
        super.onStart()
        // Lets back press or an outside tap close the dialog, so the user can leave without
        // entering a password.
        this@MasterAccountDialog.isCancelable = true
    }

}
