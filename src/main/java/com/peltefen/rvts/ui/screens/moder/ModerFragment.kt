/*
 * Lets the user pick one of three operations on an NFC tag (change its SN, reset, or erase flash)
 * and runs it on the next tag discovered. Clicking a card stores the operation in
 * requiredWritingType and calls onCheckNFC on the SettingsViewModel shared with the activity. The
 * view model's NFC status flow then turns reader mode on or off, with this fragment as the
 * callback. onTagDiscovered sends the tag to the matching view model call and shows Success or
 * Error in a snackbar.
 */
package com.peltefen.rvts.ui.screens.moder

import android.nfc.NfcAdapter
import android.nfc.Tag
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.rvts.databinding.FragmentModerBinding
import com.peltefen.rvts.data.nfc.NFCManager
import com.peltefen.rvts.data.nfc.NFCStatus
import com.peltefen.rvts.ui.CustomSnackbar
import com.peltefen.rvts.ui.main_activity.MainActivity
import com.peltefen.rvts.ui.screens.settings.SettingsViewModel
import com.peltefen.rvts.utils.BaseFragment
import com.peltefen.rvts.utils.LoggingUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ModerFragment : BaseFragment<FragmentModerBinding>(FragmentModerBinding::inflate),
    NfcAdapter.ReaderCallback {
    val TAG: String = this.javaClass.toString()
    /**
     * Scoped to the host activity, so its NFC status and toast flows can be driven from outside
     * this fragment.
     */
    private val viewModel: SettingsViewModel by activityViewModels()

    private val success = "Success"
    private val error = "Error"

    private var enteredSN: String? = null
    // Operation for the next discovered tag: 0 - change SN, 1 - reset, 2 - erase flash, -1 - none
    private var requiredWritingType = -1

    override fun initView() {
        initViewContent()
    }

    fun initViewContent() {
        (activity as MainActivity).hideToolbar(true)

        binding.apply {
            changeSnCv.setOnClickListener {
                // Reader mode is switched off before a new operation is chosen. It comes back on
                // when the status flow emits Tap, and in onStart.
                NFCManager.disableReaderMode(requireContext(), requireActivity())
                viewModel.onCheckNFC(true)
                // The text is read at click time, so later edits are not used until the card is
                // clicked again; an empty field is passed on as an empty string.
                enteredSN = changeSnTiet.text.toString()
                requiredWritingType = 0
            }

            resetCv.setOnClickListener {
                NFCManager.disableReaderMode(requireContext(), requireActivity())
                viewModel.onCheckNFC(true)
                requiredWritingType = 1
            }


            eraseFlashCv.setOnClickListener {
                NFCManager.disableReaderMode(requireContext(), requireActivity())
                viewModel.onCheckNFC(true)
                requiredWritingType = 2
            }
        }
    }

    override fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // NoOperation turns reader mode off and Tap turns it on; any other status leaves it
            // unchanged.
            viewModel.observeNFCStatus().collectLatest {
                if (it == NFCStatus.NoOperation) {
                    NFCManager.disableReaderMode(requireContext(), requireActivity())
                }
                else if (it == NFCStatus.Tap) {
                    NFCManager.enableReaderMode(requireContext(), requireActivity(), this@ModerFragment, viewModel.getNFCFlags(), viewModel.getExtras())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeTag().collectLatest {
                // Tags from this flow are only logged; the operations use the tag passed to
                // onTagDiscovered.
                LoggingUtil.i(TAG, "observeTag $it")
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.liveToast.collectLatest {
                showSnackbar(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Tags reach this screen only while it is started: the chosen operation is armed again here.
        if (requiredWritingType != -1) {
            NFCManager.enableReaderMode(requireContext(), requireActivity(), this, viewModel.getNFCFlags(), viewModel.getExtras())
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so the reader callback is not kept while the screen is stopped.
        NFCManager.disableReaderMode(requireContext(), requireActivity())
    }

    override fun onTagDiscovered(tag: Tag) {
        // The view model calls run synchronously on the callback's thread. A value of -1, or a SN
        // change with no entered SN, does nothing and shows no snackbar.
        when(requiredWritingType) {
            0 -> {
                enteredSN?.let {
                    val isSuccess = viewModel.changeSN(tag, it)
                    if (isSuccess)
                        showSnackbar(success)
                    else
                        showSnackbar(error)
                }
            }

            1 -> {
                val isSuccess = viewModel.reset(tag)
                if (isSuccess)
                    showSnackbar(success)
                else
                    showSnackbar(error)
            }

            2 -> {
                val isSuccess = viewModel.eraseFlash(tag)
                if (isSuccess)
                    showSnackbar(success)
                else
                    showSnackbar(error)
            }
        }
    }

    private fun showSnackbar(message: String) {
        // onTagDiscovered calls this on a worker thread; the snackbar belongs to the main one.
        requireActivity().runOnUiThread { CustomSnackbar(resources).showSnackbar(binding.root, message) }
    }

}
