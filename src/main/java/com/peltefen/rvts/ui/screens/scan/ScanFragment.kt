/*
 * Runs an NFC scanning screen. It sets up the toolbar, turns NFC reader mode on and off as the
 * view model's status flow and the system adapter state change, and sends each discovered tag
 * either to a turn-off request or to a normal read. The view model reports results through flows,
 * and these set the status text, which action cards are visible, and the snackbars. A broadcast
 * receiver is registered in initView and unregistered in onDestroy, and it reacts to the adapter
 * switching on or off. The turn-off path needs two things when the next tag arrives: the flag set
 * by the turn-off card, and the dialog that card opened still being added.
 */
package com.peltefen.rvts.ui.screens.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.rvts.R
import com.example.rvts.databinding.FragmentScanBinding
import com.google.android.material.snackbar.Snackbar
import com.peltefen.rvts.data.nfc.NFCManager
import com.peltefen.rvts.data.nfc.NFCStatus
import com.peltefen.rvts.ui.CustomSnackbar
import com.peltefen.rvts.ui.dialogs.NfcDialog
import com.peltefen.rvts.ui.main_activity.MainActivity
import com.peltefen.rvts.utils.LoggingUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScanFragment :
    Hilt_ScanFragment<FragmentScanBinding>(FragmentScanBinding::inflate),
    NfcAdapter.ReaderCallback {

    private val viewModel: ScanViewModel by viewModels()
    /**
     * This is set once the turn-off dialog opens. onTagDiscovered takes the turn-off path only
     * while this is true and the dialog is still added, and it clears the flag afterwards.
     */
    private var ifTurnSensorOffWasClicked = false

    /**
     * Holds only the most recent indefinite snackbar from the toast flow, so hideSnackbar can
     * dismiss it when a tag result arrives or the screen stops.
     */
    var snackbar: Snackbar? = null
    /**
     * Stays null until initView reads it from the view model. Every check compares it with true,
     * so null behaves as not master.
     */
    var isMaster: Boolean? = null
    /**
     * Filled from the sensorCanBeLinkedToAccount flow. Tapping the link card does nothing while
     * this is still null.
     */
    var sensorThatCanBeLinkedToAccount: String? = null

    override fun initView() {
        val mainActivity = activity as MainActivity
        mainActivity.showToolbar()
        mainActivity.changeToolbarText(mainActivity.resources.getString(R.string.scanning))
        mainActivity.hideAccountThreeDots()
        mainActivity.hideUploadDataImages()
        mainActivity.hideAccountDeleteIcon()
        mainActivity.showScanThreeDots(
            uploadingDataByNFCLambda = {
                findNavController().navigate(R.id.action_scanFragment_to_uploadDataFragment)
            },
            uploadingDataByBLELambda = {
                findNavController().navigate(ScanFragmentDirections.actionScanFragmentToUploadDataBleFragment(BluetoothDestinationType.UploadData))
            },
        )

        isMaster = viewModel.isMaster()

        val filter = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        // This registration pairs with the unregister call in onDestroy. Both use the same
        // mReceiver instance.
        requireContext().registerReceiver(mReceiver, filter)

        binding.configureCv.setOnClickListener {
            try {
                // The view model's current NDEF messages are passed as the navigation argument.
                // Both catch blocks swallow any failure, so the tap then has no effect.
                findNavController().navigate(
                    ScanFragmentDirections.actionScanFragmentToSettingsFragment(
                        viewModel.getNdefMessages()
                    )
                )
            } catch (ex: IllegalArgumentException) {
                // Navigation failures are ignored
            } catch (ex: Exception) {
            }
        }
        binding.turnSensorOffCv.setOnClickListener {
            try {
                val nfcDialog = NfcDialog()
                // The tag string given here is the one isNfcDialogShown and hideNfcDialog look up
                // later. If show throws, the flag is not set.
                nfcDialog.show(activity?.supportFragmentManager!!, "Dialog nfc from scan")
                ifTurnSensorOffWasClicked = true
            } catch (e: Exception) {
                LoggingUtil.e("NfcDialog scan fragment", "exception")
            }
        }
        binding.linkSensorToAccCv.setOnClickListener {
            sensorThatCanBeLinkedToAccount?.let { viewModel.linkSensorToAccount(it) }
        }
        binding.siTitlesBluetooth.setOnClickListener {
            val action =
                ScanFragmentDirections.actionScanFragmentToUploadDataBleFragment(BluetoothDestinationType.Scan)
            findNavController().navigate(action)
        }
    }

    override fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // NoOperation disables reader mode, and Tap enables it with the view model's flags and
            // extras. Any other status leaves reader mode unchanged.
            viewModel.observeNFCStatus().collectLatest { nfcStatus ->
                if (nfcStatus == NFCStatus.NoOperation) {
                    NFCManager.disableReaderMode(requireContext(), requireActivity())
                } else if (nfcStatus == NFCStatus.Tap) {
                    NFCManager.enableReaderMode(
                        requireContext(),
                        requireActivity(),
                        this@ScanFragment,
                        viewModel.NFCFlags,
                        viewModel.extras
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeToast().collectLatest {
                // The snackbar stays until dismissed, so it is kept for hideSnackbar.
                snackbar = CustomSnackbar(resources).showIndefiniteSnackbar(binding.root, it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeTag().collectLatest {
                // A null value, an empty string or a single space counts as a failed read: all
                // buttons are hidden and the error text is shown.
                if (it == null || it == "" || it == " ") {
                    hideAllButtons()
                    binding.scanTv.text = resources.getString(R.string.reading_error)
                } else {
                    hideSnackbar()

                    // The text is blanked now and set 150 ms later on the main looper. Because of
                    // this, a repeated identical result still blanks briefly before it reappears.
                    binding.scanTv.text = ""
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        binding.scanTv.text = it
                    }, 150)

                    // Checks run in this order. The sensor-off message hides everything, and the
                    // enable-NFC message leaves the buttons as they are. Any other text shows the
                    // configure card for a master user. If that text also contains the fixed
                    // phrase, the turn-off card is shown for a master user; otherwise the turn-off
                    // and link cards are hidden.
                    if (it == resources.getString(R.string.sensor_is_off_enable_it)) {
                        hideAllButtons()
                    } else if (it != resources.getString(R.string.enable_nfc)) {
                        if (isMaster == true) {
                            binding.configureCv.visibility = View.VISIBLE
                            binding.iconNfcIv.visibility = View.GONE
                        }

                        if (it.contains("Обнаружен датчик")) {
                            if (isMaster == true) {
                                binding.turnSensorOffCv.visibility = View.VISIBLE
                            } else {
                                binding.turnSensorOffCv.visibility = View.GONE
                                binding.linkSensorToAccCv.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sensorCanBeLinkedToAccount.collectLatest {
                sensorThatCanBeLinkedToAccount = it
                // Every emission makes the link card visible, whatever value it carries.
                binding.linkSensorToAccCv.visibility = View.VISIBLE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sensorWasLinkedToAccountMessage.collectLatest {
                // Only an exact match with the success string gets the green snackbar. Any other
                // message is shown in red.
                if (it == resources.getString(R.string.sensor_successfully_linked_to_account)) {
                    CustomSnackbar(resources).showSnackbar(
                        binding.root,
                        it,
                        ResourcesCompat.getColor(resources, R.color.green_700, null)
                    )
                } else {
                    CustomSnackbar(resources).showSnackbar(
                        binding.root,
                        it,
                        ResourcesCompat.getColor(resources, R.color.red_700, null)
                    )
                }

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reader mode is armed each time the screen becomes visible, and the NFC check is rerun.
        // onStop disables reader mode again.
        NFCManager.enableReaderMode(
            requireContext(),
            requireActivity(),
            this,
            viewModel.NFCFlags,
            viewModel.extras
        )
        viewModel.onCheckNFC(true)
    }

    override fun onStop() {
        super.onStop()
        hideSnackbar()
        NFCManager.disableReaderMode(requireContext(), requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        requireContext().unregisterReceiver(mReceiver)
    }

    override fun onTagDiscovered(tag: Tag?) {
        // Both conditions are needed. If the dialog was dismissed without a tap, the flag stays
        // set, but tags still go to readTag until the dialog is open again.
        if (ifTurnSensorOffWasClicked && isNfcDialogShown()) {
            viewModel.turnSensorOff(tag!!)
            // Clearing the flag and closing the dialog means the next tag is read normally.
            ifTurnSensorOffWasClicked = false
            hideNfcDialog()
        } else {
            viewModel.readTag(tag)
        }
        // This callback is not on the main thread, so the follow-up is posted to the main looper.
        // 4000 ms after any tap, reader mode is dropped and the NFC check is rerun, unless the
        // screen has left the front by then (onStart arms it again on return).
        Handler(Looper.getMainLooper()).postDelayed({
            // Without this guard, a tap made just before leaving the screen would still turn off
            // reader mode and rerun the check 4000 ms later.
            if (!isResumed) return@postDelayed
            NFCManager.disableReaderMode(requireContext(), requireActivity())
            viewModel.onCheckNFC(true)
        }, 4000)
    }

    fun hideSnackbar() {
        snackbar?.dismiss()
    }

    fun hideAllButtons() {
        // configureCv is made INVISIBLE, so it keeps its layout space, while the other views are
        // removed with GONE.
        binding.iconNfcIv.visibility = View.GONE
        binding.configureCv.visibility = View.INVISIBLE
        binding.turnSensorOffCv.visibility = View.GONE
        binding.linkSensorToAccCv.visibility = View.GONE
    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if (action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
                // A missing extra defaults to STATE_OFF. The turning-on and turning-off states
                // match neither branch and change nothing.
                val state = intent.getIntExtra(
                    NfcAdapter.EXTRA_ADAPTER_STATE,
                    NfcAdapter.STATE_OFF
                )
                when (state) {
                    NfcAdapter.STATE_OFF -> {
                        binding.scanTv.text = resources.getString(R.string.enable_nfc)
                        hideAllButtons()
                    }

                    NfcAdapter.STATE_ON -> {
                        binding.scanTv.text = resources.getString(R.string.scan_nfc_tag)
                        binding.iconNfcIv.visibility = View.VISIBLE
                        // When the adapter comes back on, reader mode is armed again here, because
                        // the fragment may already be started and so onStart would not run.
                        NFCManager.enableReaderMode(
                            requireContext(),
                            requireActivity(),
                            this@ScanFragment,
                            viewModel.NFCFlags,
                            viewModel.extras
                        )
                        viewModel.onCheckNFC(true)
                    }
                }
            }
        }
    }

    /**
     * Looks up the dialog by the tag used when it was shown and returns true only if that fragment
     * is added. An IllegalStateException is logged and treated as not shown.
     */
    private fun isNfcDialogShown(): Boolean {
        try {
            activity?.supportFragmentManager
                ?.findFragmentByTag("Dialog nfc from scan")
                ?.let {
                    if (it.isAdded) {
                        return true
                    }
                }
        } catch (e: IllegalStateException) {
            LoggingUtil.e("isNfcDialogShown", "isNfcDialogShown exception")
        }

        return false
    }

    private fun hideNfcDialog() {
        try {
            activity?.supportFragmentManager
                ?.findFragmentByTag("Dialog nfc from scan")
                ?.let {
                    // The dialog is closed only when it is added. The found fragment is cast to
                    // NfcDialog before dismiss is called.
                    if (it.isAdded) {
                        (it as NfcDialog).dismiss()
                    }
                }
        } catch (e: IllegalStateException) {
            LoggingUtil.e("hideNfcDialog", "hideNfcDialog exception")
        }
    }
}
