/*
 * Lets the user pick one entry from a list loaded through the activity-scoped AccountViewModel and
 * link it to the id passed in the "si_id" argument. initView reads that id, asks the view model
 * for the list and wires the adapter, while initFlows fills the list when it arrives. A row tap,
 * the skip text and an empty list all dismiss this dialog and then open the name and photo dialogs
 * for the same id. The collector uses adapter and siID, so initView must have run before the first
 * value is collected.
 */
package com.peltefen.rvts.ui.dialogs

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.rvts.databinding.DialogSelectBsBinding
import com.peltefen.rvts.data.api.models.ResultBSLA
import com.peltefen.rvts.ui.screens.acc.AccountRecyclerAdapter
import com.peltefen.rvts.ui.screens.acc.AccountViewModel
import com.peltefen.rvts.ui.screens.acc.OnRecyclerItemClickListener
import com.peltefen.rvts.ui.screens.settings.UploadImageSettingsFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectBSDialog : Hilt_SelectBSDialog<DialogSelectBsBinding>(DialogSelectBsBinding::inflate) {
    // Переменные для связи с activity
    private val viewModel: AccountViewModel by activityViewModels()

    // Переменные для адаптера
    lateinit var adapterList: ArrayList<ResultBSLA>
    private lateinit var adapter: AccountRecyclerAdapter

    // Переменные для передачи данных
    private val tag = this.javaClass.toString()
    lateinit var siID: String

    override fun initView() {
        // The double bang throws if the caller did not put "si_id" into the arguments.
        siID = requireArguments().getString("si_id")!!
        viewModel.getBSList()
        adapter = AccountRecyclerAdapter(viewModel.isMaster(), requireContext())
        val llm = LinearLayoutManager(requireContext())
        llm.orientation = LinearLayoutManager.VERTICAL
        binding.dialogSelectRv.layoutManager = llm
        binding.dialogSelectRv.itemAnimator = null
        binding.dialogSelectRv.adapter = adapter
        adapter.setOnItemClickListener(object :
            OnRecyclerItemClickListener {
            override fun onItemClick(position: Int) {
                // The tapped row's bsId and the selected siID are both passed as strings.
                viewModel.linkBStoSI(adapterList[position].bsId.toString(), siID)
                dialog!!.dismiss()
                setSensorNameAndDescription(siID)
            }

            override fun onLongItemClick(position: Int) {
                return
            }

        })
        binding.dialogSelectMissTv.setOnClickListener {
            dialog!!.dismiss()
            setSensorNameAndDescription(siID)
        }
    }

    override fun onStart() {
        super.onStart()
        // Back or an outside tap closes the dialog without opening the follow-up dialogs.
        isCancelable = true
    }

    override fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submittedBsList.collect {
                // The list and skip text stay hidden behind the progress indicator until a
                // non-empty list arrives.
                if (it.isNotEmpty()){
                    adapterList = ArrayList(it)
                    adapter.submitList(it)
                    adapter.notifyDataSetChanged()
                    binding.dialogSelectTv.visibility = VISIBLE
                    binding.dialogSelectRv.visibility = VISIBLE
                    binding.dialogSelectMissTv.visibility = VISIBLE
                    binding.dialogSelectCpi.visibility = GONE
                } else {
                    // With nothing to choose from, the selection step is skipped and the user goes
                    // straight on to naming.
                    dialog!!.dismiss()
                    setSensorNameAndDescription(siID)
                }
            }
        }
    }

    private fun showUploadImageDialog(id: String) {
        try {
            val dialog = UploadImageSettingsFragment()
            val args = Bundle()
            args.putString("si_id", id)
            dialog.arguments = args
            // If no activity is attached, the double bang throws, the empty catch swallows it and
            // no dialog is shown.
            dialog.show(activity?.supportFragmentManager!!, "Dialog upload image from select bs dialog")
        } catch (e: Exception) {}
    }

    fun setSensorNameAndDescription (id: String) {
        // Shown first, the photo dialog lies under the name dialog and comes up once that one closes.
        showUploadImageDialog(id)
        try {
            val dialog = SettingsSensorNameDialog()
            val args = Bundle()
            args.putString("si_id", id)
            dialog.arguments = args
            val supportFragmentManager = activity?.supportFragmentManager
            // This call is wrapped the same way, so a failure here also ends silently.
            dialog.show(supportFragmentManager!!, "Dialog settings sensor name from select bs dialog")
        } catch (e: Exception) {}

    }
}
