/*
 * Runs a tap-by-tap NFC read of a sensor's stored messages and shows the decoded messages in a
 * filterable list. The fragment's flags and counters form a small state machine that
 * onTagDiscovered advances on each tag: setDataInfo, then readDataInfo, then for each 50-message
 * block setDataMessage followed by readDataMessage on a later tap. Results come back through
 * view-model flows collected in initFlows. Those collectors fill the list, store the filled-memory
 * size and end the process. Reader mode is turned on in onStart, by the upload button and on a Tap
 * status, and turned off in onStop, on a NoOperation status and one second after each tag.
 */
package com.peltefen.rvts.ui.screens.upload_data

import android.media.AudioManager
import android.media.ToneGenerator
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.rvts.R
import com.example.rvts.databinding.FragmentUploadDataBinding
import com.peltefen.rvts.data.DecodedMessages
import com.peltefen.rvts.data.DecodedMessagesList
import com.peltefen.rvts.data.ZeroByte
import com.peltefen.rvts.data.nfc.NFCManager
import com.peltefen.rvts.data.nfc.NFCStatus
import com.peltefen.rvts.ui.CustomSnackbar
import com.peltefen.rvts.ui.main_activity.MainActivity
import com.peltefen.rvts.ui.screens.scan.BluetoothDestinationType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UploadDataFragment : Hilt_UploadDataFragment<FragmentUploadDataBinding>(
    FragmentUploadDataBinding::inflate
), NfcAdapter.ReaderCallback {

    /**
     * Scoped to the host activity, so its flows and state outlive this fragment's view.
     */
    private val viewModel: UploadDataViewModel by activityViewModels()

    /**
     * Stays true until setDataInfo succeeds once; after that, taps go to the message-block branch.
     */
    private var firstScan = true

    /**
     * True from a successful setDataInfo until submittedNdefDataInfo delivers a FILL value; while
     * true, every tap calls readDataInfo.
     */
    private var wasDataInfoGotten = false

    /**
     * Alternates per block: false sends the next tap to setDataMessage, true sends it to
     * readDataMessage.
     */
    private var canDataBeProcessed = false

    /**
     * Set once ifDataUploadingFinished emits true; after that, tags only get the delayed
     * reader-mode reset and none of the read steps.
     */
    private var readingDataProcessIsFinished = false

    /**
     * Block size and start address of the next block; readingAddress grows by 50 after each
     * readDataMessage, so after k blocks it is 50k.
     */
    private val readingMessagesSize = 50
    private var readingAddress = 0

    /**
     * The FILL value last received; the start button compares it with readingAddress, and the
     * progress dialog can receive it.
     */
    private var memorySizeFilledWithMessages = 0

    /**
     * Limits the beep and the progress dialog to once, until the start button clears this flag.
     */
    private var ifProgressDialogWasShown = false

    /**
     * Stays false until the start button is first pressed, so the dialog shown on the first tap
     * gets no filled_memory argument.
     */
    private var ifShouldPassFilledMemoryToProgressDialog = false

    /**
     * uploadDataList keeps the newest message first; this same list is shown for the "all" filter
     * and passed to the charts screen.
     */
    var uploadDataAdapter = UploadDataRecyclerAdapter()
    var uploadDataList = arrayListOf<DecodedMessages>()
    private var uploadDataListFiltered = arrayListOf<DecodedMessages>()

    /**
     * Guards the one-time setup of the toolbar icons when the first message arrives.
     */
    private var ifTopIconsShown = false

    override fun initView() {
        // The host must be MainActivity, or the cast throws.
        val mainActivity = activity as MainActivity
        mainActivity.run {
            showToolbar()
            changeToolbarText(resources.getString(R.string.uploading_data))
            hideAccountThreeDots()
            hideAccountDeleteIcon()
        }
        // The list is a fragment field, so it can already hold messages when the view is rebuilt,
        // for example after returning from the charts screen.
        if (uploadDataList.size > 0) binding.uploadDataEmpty.visibility = View.GONE

        binding.uploadDataRv.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, the full redraws from notifyDataSetChanged run without
        // animations.
        binding.uploadDataRv.itemAnimator = null
        binding.uploadDataRv.adapter = uploadDataAdapter

        binding.startDataUploadCv.setOnClickListener {
            ifProgressDialogWasShown = false
            ifShouldPassFilledMemoryToProgressDialog = true
            // All full blocks of messages have already been read
            if (memorySizeFilledWithMessages - (memorySizeFilledWithMessages % readingMessagesSize) ==
                readingAddress
            ) {
                // Example: FILL 120 gives 120 - 120 % 50 = 100, so the button hides once two
                // blocks have been read (readingAddress 100). With FILL 0 it hides at once.
                binding.startDataUploadCv.visibility = View.GONE
            } else {
                // Otherwise the user is asked to attach the sensor, and reader mode is turned on
                // again so the next block can be read.
                CustomSnackbar(resources).showSnackbar(
                    binding.root,
                    resources.getString(R.string.attach_sensor)
                )
                NFCManager.enableReaderMode(
                    requireContext(),
                    requireActivity(),
                    this,
                    viewModel.NFCFlags,
                    viewModel.extras
                )
                viewModel.onCheckNFC(true)
            }
        }

        // Switches to the Bluetooth variant of this screen, passing UploadData as the destination
        // type.
        binding.uploadTitlesBluetooth.setOnClickListener {
            val action = UploadDataFragmentDirections
                .actionUploadDataFragmentToUploadDataBleFragment(
                    BluetoothDestinationType.UploadData
                )
            findNavController().navigate(action)

        }
    }

    override fun initFlows() {
        // Every collector is bound to the view's lifecycle, so it stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeNFCStatus().collectLatest {
                when (it) {
                    // NoOperation turns reader mode off and Tap turns it on; other statuses leave
                    // it unchanged.
                    NFCStatus.NoOperation -> NFCManager.disableReaderMode(requireContext(), requireActivity())
                    NFCStatus.Tap -> NFCManager.enableReaderMode(
                        requireContext(),
                        requireActivity(),
                        this@UploadDataFragment,
                        viewModel.NFCFlags,
                        viewModel.extras
                    )
                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeToast().collectLatest {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeTag().collectLatest {

            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submittedNdefDataInfo.collectLatest {
                it?.FILL?.let { filledMemoryAmount ->
                    wasDataInfoGotten = false
                    memorySizeFilledWithMessages = filledMemoryAmount

                    viewModel.memorySizeFilledWithMessages.emit(filledMemoryAmount)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submittedDecodedMessage.collectLatest { decodedMessage ->
                binding.uploadDataEmpty.visibility = View.GONE
                // New messages go to index 0, so the newest appears at the top.
                uploadDataList.add(0, decodedMessage)
                // The same list object is passed again, and notifyDataSetChanged then redraws
                // every row.
                uploadDataAdapter.submitList(uploadDataList)
                uploadDataAdapter.notifyDataSetChanged()

                // Runs once, on the first message. The "all" filter passes DataType.Error, which
                // filterMessages maps to the unfiltered list.
                if (!ifTopIconsShown) {
                    ifTopIconsShown = true
                    (activity as MainActivity).showUploadDataImages(
                        appBarCharUploadDataLambda = {
                            val action = UploadDataFragmentDirections
                                .actionUploadDataFragmentToUploadDataChartsFragment(DecodedMessagesList(uploadDataList))
                            findNavController().navigate(action)
                        },
                        appBarFilterAllUploadDataLambda = {
                            binding.filterTv.text = "Фильтр: все"
                            filterMessages(ZeroByte.DataType.Error)
                        },
                        appBarFilterTemperatureUploadDataLambda = {
                            binding.filterTv.text = "Фильтр: температура"
                            filterMessages(ZeroByte.DataType.Temperature)
                        },
                        appBarFilterHumidityUploadDataLambda = {
                            binding.filterTv.text = "Фильтр: влажность"
                            filterMessages(ZeroByte.DataType.Humidity)
                        },
                        appBarFilterBatteryVoltageUploadDataLambda = {
                            binding.filterTv.text = "Фильтр: напряжение"
                            filterMessages(ZeroByte.DataType.BatteryVoltage)
                        },
                        appBarFilterDismantlingUploadDataLambda = {
                            binding.filterTv.text = "Фильтр: демонтаж"
                            filterMessages(ZeroByte.DataType.Dismantling)
                        }
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ifDataUploadingFinished.collectLatest {
                if (it) {
                    // Besides hiding the button, the finished flag stops onTagDiscovered from
                    // running further read steps.
                    binding.startDataUploadCv.visibility = View.GONE
                    readingDataProcessIsFinished = true

                    CustomSnackbar(resources).showSnackbar(binding.root,
                        resources.getString(R.string.data_uploading_completed),
                        ResourcesCompat.getColor(resources, R.color.green_700, null))
                }
            }
        }
    }

    override fun onTagDiscovered(tag: Tag) {
        // Reader mode is turned off one second after each tag, then onCheckNFC(true) is called,
        // unless the screen has left the front by then (onStart arms it again on return). The
        // main looper is used because this callback does not run on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isResumed) return@postDelayed
            NFCManager.disableReaderMode(requireContext(), requireActivity())
            viewModel.onCheckNFC(true)
        }, 1000)

        // Example tap sequence: tap 1 calls setDataInfo; tap 2 calls readDataInfo, repeated until
        // FILL arrives; tap 3 calls setDataMessage(tag, 0, 50); tap 4 calls readDataMessage, and
        // readingAddress becomes 50; tap 5 calls setDataMessage(tag, 50, 50).
        if (!readingDataProcessIsFinished) {
            if (wasDataInfoGotten) {
                viewModel.readDataInfo(tag)
            } else {
                // firstScan is cleared only when setDataInfo succeeds, so a failed first request is
                // sent again on the next tap.
                if (firstScan) {
                    showProgressDialog()
                    // Returns synchronously; on failure neither flag changes, so the next tap
                    // calls setDataInfo again.
                    val success = viewModel.setDataInfo(tag)
                    if (success) {
                        wasDataInfoGotten = true
                        firstScan = false
                    }
                } else {
                    if (canDataBeProcessed) {
                        showProgressDialog()

                        // View changes are posted to the UI thread, and the check again keeps the
                        // button hidden once reading has finished.
                        requireActivity().runOnUiThread {
                            if (!readingDataProcessIsFinished) {
                                binding.startDataUploadCv.visibility = View.VISIBLE
                            }
                        }

                        viewModel.readDataMessage(tag)
                        // The address advances and the flag resets, so the next tap requests the
                        // following block.
                        readingAddress += readingMessagesSize
                        canDataBeProcessed = false

                        viewLifecycleOwner.lifecycleScope.launch {
                            // Emits the start address of the block just read, for example 0 for
                            // the first block.
                            viewModel.readNumberMessages.emit(readingAddress - readingMessagesSize)
                        }
                    } else {
                        val messageProcessed = viewModel.setDataMessage(
                            tag,
                            readingAddress,
                            readingMessagesSize
                        )
                        // If this returns false, canDataBeProcessed stays false, so the next tap
                        // requests the same address again.
                        if (messageProcessed) {
                            canDataBeProcessed = true
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so reader mode is on only while the screen is started.
        NFCManager.disableReaderMode(requireContext(), requireActivity())
    }

    override fun onStart() {
        super.onStart()
        NFCManager.enableReaderMode(
            requireContext(),
            requireActivity(),
            this,
            viewModel.NFCFlags,
            viewModel.extras
        )
        viewModel.onCheckNFC(true)
    }

    /**
     * Each of the four data types builds a fresh filtered list from uploadDataList; Error restores
     * the full list, and any other type leaves the list unchanged.
     */
    fun filterMessages(type: ZeroByte.DataType) {
        when (type) {
            ZeroByte.DataType.BatteryVoltage -> {
                uploadDataListFiltered = arrayListOf()
                uploadDataList.forEach {
                    if (it.zeroByte.dataType == ZeroByte.DataType.BatteryVoltage) {
                        uploadDataListFiltered.add(it)
                    }
                }
                uploadDataAdapter.submitList(uploadDataListFiltered)
                uploadDataAdapter.notifyDataSetChanged()
            }
            ZeroByte.DataType.Temperature -> {
                uploadDataListFiltered = arrayListOf()
                uploadDataList.forEach {
                    if (it.zeroByte.dataType == ZeroByte.DataType.Temperature) {
                        uploadDataListFiltered.add(it)
                    }
                }
                uploadDataAdapter.submitList(uploadDataListFiltered)
                uploadDataAdapter.notifyDataSetChanged()
            }
            ZeroByte.DataType.Humidity -> {
                uploadDataListFiltered = arrayListOf()
                uploadDataList.forEach {
                    if (it.zeroByte.dataType == ZeroByte.DataType.Humidity) {
                        uploadDataListFiltered.add(it)
                    }
                }
                uploadDataAdapter.submitList(uploadDataListFiltered)
                uploadDataAdapter.notifyDataSetChanged()
            }
            ZeroByte.DataType.Dismantling -> {
                uploadDataListFiltered = arrayListOf()
                uploadDataList.forEach {
                    if (it.zeroByte.dataType == ZeroByte.DataType.Dismantling) {
                        uploadDataListFiltered.add(it)
                    }
                }
                uploadDataAdapter.submitList(uploadDataListFiltered)
                uploadDataAdapter.notifyDataSetChanged()
            }
            ZeroByte.DataType.Error -> {
                uploadDataAdapter.submitList(uploadDataList)
                uploadDataAdapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    private fun showProgressDialog() {
        // The beep and the dialog are shown at most once until the start button resets
        // ifProgressDialogWasShown.
        if (!ifProgressDialogWasShown) {
            // A 200 ms beep at volume 100; the generator is released 300 ms later on the main
            // looper, after the tone has ended.
            val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200)
            Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, 300)

            val progressDialog = ProgressDialog()
            if (ifShouldPassFilledMemoryToProgressDialog) {
                val bundle = Bundle()
                // The dialog reads the filled-memory amount from the "filled_memory" argument.
                bundle.putInt("filled_memory", memorySizeFilledWithMessages)
                progressDialog.arguments = bundle
            }
            progressDialog.show(activity?.supportFragmentManager!!, "Dialog progress from upload data")
            ifProgressDialogWasShown = true
        }
    }

}
