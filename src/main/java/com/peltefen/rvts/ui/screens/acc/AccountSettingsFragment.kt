/*
 * Account settings screen that loads the linked record's name and description into two text fields
 * and saves the user's edits. Opening the screen hides the activity toolbar, shows the progress
 * indicator and calls getPC. A tap on the save card shows the indicator and sends both field texts
 * to updateAcc. Only an emission from submittedPCInfo or liveToast hides the indicator again. The
 * first of these also refills the fields, and the second shows a snackbar.
 */
package com.peltefen.rvts.ui.screens.acc

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.rvts.databinding.FragmentAccountSettingsBinding
import com.peltefen.rvts.ui.CustomSnackbar
import com.peltefen.rvts.ui.dialogs.MasterAccountDialog
import com.peltefen.rvts.ui.main_activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountSettingsFragment :
    Hilt_AccountSettingsFragment<FragmentAccountSettingsBinding>(
        FragmentAccountSettingsBinding::inflate
    ) {
    /**
     * Scoped to the activity, so this instance and its state are shared with other fragments of
     * the same activity that use activityViewModels.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    /**
     * The cast requires the host to be MainActivity and throws ClassCastException under any other
     * host.
     */
    override fun initView() {
        (activity as MainActivity).hideToolbar()
        binding.apply {
            backArrowAccountSettings.setOnClickListener {
                findNavController().popBackStack()
            }
            updateAccCv.setOnClickListener {
                accountSettingsCpi.visibility = View.VISIBLE
                viewModel.updateAcc(nameTiet.text.toString(), descrTiet.text.toString())
            }
            // A master account is shown its password; any other is asked for it. The flag is read
            // at the tap, as the dialog or the start-up may have changed it since the screen opened.
            keyAccountSettings.setOnClickListener {
                MasterAccountDialog().apply {
                    if (viewModel.isMaster()) arguments = bundleOf("password" to viewModel.decryptedMasterPassword)
                }.show(childFragmentManager, "Dialog master account")
            }
            // Shown before getPC, so the indicator covers the whole load until one of the flows
            // emits.
            accountSettingsCpi.visibility = View.VISIBLE
        }
        viewModel.getPC()
    }

    override fun initFlows() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and never
        // touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submittedPCInfo.collect {
                binding.accountSettingsCpi.visibility = View.GONE
                // Every emission overwrites both fields, including any text the user has typed but
                // not saved.
                binding.nameTiet.setText(it.linkName)
                binding.descrTiet.setText(it.linkDescription)
            }
        }
        // A separate coroutine is needed, because collect on the first flow suspends and a second
        // collect placed after it would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.liveToast.collect {
                binding.accountSettingsCpi.visibility = View.GONE
                CustomSnackbar(resources).showSnackbar(binding.root, it)
            }
        }
    }
}
