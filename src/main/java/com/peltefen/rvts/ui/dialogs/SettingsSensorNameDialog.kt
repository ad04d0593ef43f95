/*
 * Edits a sensor's name and description through the activity-scoped AccountViewModel. initView
 * reads the required "si_id" argument, requests the current values and wires the buttons.
 * initFlows collects the returned pair, reveals the form and prefills it. OK sends the update and
 * dismisses without waiting for a result.
 */
package com.peltefen.rvts.ui.dialogs

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.rvts.R
import com.example.rvts.databinding.DialogSettingSensorNameBinding
import com.peltefen.rvts.ui.CustomSnackbar
import com.peltefen.rvts.ui.screens.acc.AccountViewModel
import com.peltefen.rvts.utils.BaseDialog
import kotlinx.coroutines.launch

class SettingsSensorNameDialog : BaseDialog<DialogSettingSensorNameBinding>(DialogSettingSensorNameBinding::inflate){

    lateinit var siID: String
    private val viewModel: AccountViewModel by activityViewModels()
    override fun initView() = with(binding) {
            // The !! throws if the "si_id" argument is absent, so callers must always supply it.
            siID = requireArguments().getString("si_id")!!
            viewModel.getSensorNameAndDescription(siID)
            // getBoolean yields false when the key is missing, which leaves the dismiss view
            // visible.
            val isCancellable = requireArguments().getBoolean("is_cancellable")
            if(isCancellable){
                binding.settingNameMissTv.visibility = View.GONE
            }
            settingNameMissTv.setOnClickListener {
                dismiss()
            }
            settingNameOkTv.setOnClickListener {
                val name = settingNameNameTiet.text.toString()
                val description = settingNameDescrTiet.text.toString()

                // Only both fields empty is rejected; with name "Tank" and an empty description
                // the update still runs, sending "" as the description.
                if(name == "" && description == ""){
                    CustomSnackbar(resources).showSnackbar(
                        root,
                        resources.getString(R.string.data_filled_incorrectly),
                        ResourcesCompat.getColor(resources, R.color.red_700, null)
                    )
                }else{
                    viewModel.updateSensorNameAndDescription(siID, name, description)
                    dismiss()
                }

            }
        }

    override fun initFlows() {
        // Scoped to the view lifecycle, so collection stops when the dialog's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submittedSensorNameAndDescription.collect{
                val name = it.first
                val descr = it.second

                // Each emission shows the form views and hides dialogSettingNameCpi.
                with(binding) {
                    dialogSettingNameTv.visibility = View.VISIBLE
                    settingNameButtonsContainer.visibility = View.VISIBLE
                    settingNameNameTil.visibility = View.VISIBLE
                    settingNameDescrTil.visibility = View.VISIBLE
                    dialogSettingNameCpi.visibility = View.GONE

                    // Missing values arrive as the literal string "null"
                    if(name != "null"){
                        settingNameNameTiet.setText(name)
                    }
                    if(descr != "null"){
                        settingNameDescrTiet.setText(descr)
                    }
                }

            }
        }
    }
    override fun onStart() {
        super.onStart()
        // Set after super.onStart, so back press and outside taps can dismiss the dialog whatever
        // "is_cancellable" held.
        isCancelable = true
    }
}
