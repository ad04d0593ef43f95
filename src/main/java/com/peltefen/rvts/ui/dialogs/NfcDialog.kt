/*
 * A cancelable dialog with no view logic. Its behaviour lies in lifecycle hooks: it closes itself
 * when paused and resets the activity-scoped shouldCheckNfc flag to false when stopped.
 */
package com.peltefen.rvts.ui.dialogs

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.rvts.databinding.DialogNfcBinding
import com.peltefen.rvts.ui.screens.settings.SettingsViewModel
import com.peltefen.rvts.utils.BaseDialog
import kotlinx.coroutines.launch

class NfcDialog : BaseDialog<DialogNfcBinding>(DialogNfcBinding::inflate) {
    private val viewModel: SettingsViewModel by activityViewModels()
    override fun initView() {
        with(binding) {

        }
    }

    override fun initFlows() {

    }

    override fun onStart() {
        super.onStart()
        this@NfcDialog.isCancelable = true
    }

    override fun onStop() {
        super.onStop()
        // Runs on the view lifecycle scope, so the emission is cancelled if the view is destroyed
        // before it completes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shouldCheckNfc.emit(false)
        }
    }
    override fun onPause() {
        super.onPause()
        // Any pause closes the dialog, such as when the app moves to the background.
        this@NfcDialog.dismiss()
    }

}
