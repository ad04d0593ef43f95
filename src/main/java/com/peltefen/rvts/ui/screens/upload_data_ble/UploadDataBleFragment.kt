/*
 * Runs one Bluetooth LE session with a sensor device: it scans, lets the user pick a device,
 * connects to it, and then either reads the device's archive or opens its settings. onStart builds
 * a BleHelper, starts a scan and registers two broadcast receivers, and onStop unregisters them.
 * Scan hits, permission results and Bluetooth-enable results go to the shared view model.
 * Broadcasts from BleHelper move the screen from the device list to the connected state. The
 * internal fields (device lists, selection, archive address, memory size, adapters) are shared
 * with the helper classes that initFlows creates around this fragment.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.rvts.R
import com.example.rvts.databinding.FragmentUploadDataBleBinding
import com.google.gson.Gson
import com.peltefen.rvts.data.DecodedMessages
import com.peltefen.rvts.data.nfc.models.NdefSI2
import com.peltefen.rvts.ui.main_activity.MainActivity
import com.peltefen.rvts.ui.screens.scan.BluetoothDestinationType
import com.peltefen.rvts.ui.screens.settings_ble.SettingsBleFragment
import com.peltefen.rvts.ui.screens.upload_data.UploadDataRecyclerAdapter
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.LoggingUtil
import com.peltefen.rvts.utils.StringStructureUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UploadDataBleFragment :
    Hilt_UploadDataBleFragment<FragmentUploadDataBleBinding>(FragmentUploadDataBleBinding::inflate) {

    /**
     * Scoped to the activity, so every fragment of that activity that asks for this type gets the
     * same instance, and it outlives this fragment's view.
     */
    internal val viewModel: UploadDataBleViewModel by activityViewModels()
    private val args: UploadDataBleFragmentArgs by navArgs()
    /**
     * Set from the navigation arguments in initView; it selects the toolbar title and which action
     * card appears after the device's id is confirmed.
     */
    private lateinit var currentBluetoothDestinationType: BluetoothDestinationType
    /**
     * True while the settings dialog opened from configureBleCv is alive; onPause reads it to keep
     * the connection and the screen state instead of tearing them down.
     */
    private var ifWasDirectedToSettings: Boolean = false

    /**
     * Created once in onStart and reused on later starts; any click handler or receiver that runs
     * before the first onStart would find it uninitialized.
     */
    internal lateinit var bleHelper: BleHelper
    internal var howManyTimesBlePermissionWasAsked: Int = 0
    /**
     * Set by the connect and disconnect broadcasts; the NFC title click reads it to choose between
     * disconnecting and leaving the screen.
     */
    internal var thereIsConnectedDevice: Boolean = false

    private lateinit var anim: Animation
    /**
     * Read on a disconnect broadcast: when false, losing the device neither restarts the scan nor
     * resets the views.
     */
    internal var ifShouldRescanWhenDeviceDisconnected: Boolean = true

    // devices found by the scan
    internal val foundDeviceList: ArrayList<ConnectedDeviceModel> = arrayListOf()

    /**
     * адаптер списка найденных BLE-устройств
     */
    internal val mAdapter: UploadDataBleRecyclerAdapter by lazy {
        // Lazy, so the adapter and its listener, which holds this fragment, are built on first use
        // in initView.
        UploadDataBleRecyclerAdapter(
            DeviceSelectionListener(this)
        )
    }

    /**
     * устройство, выбранное нажатием в списке
     */
    internal var selectedDeviceModel: ConnectedDeviceModel? = null

    /**
     * последняя позиция индексов для чтения архива
     */
    internal var currentAddressToRequestArchive: Int = 0

    /**
     * принимает размер архива
     */
    internal var fillMemorySize: Int? = null

    /**
     * расшифрованные сообщения архива для uploadDataAdapter, новые в начале
     */
    internal var uploadDataList: ArrayList<DecodedMessages> = arrayListOf()

    /**
     * адаптер для uploadedDataRv
     */
    internal var uploadDataAdapter: UploadDataRecyclerAdapter =
        UploadDataRecyclerAdapter()

    /**
     * поиск bluetooth устройств
     */
    private val scanCallback = object : ScanCallback() {
        // Every result is forwarded, repeated hits for the same device included; the view model
        // decides what reaches the list.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            viewModel.onDeviceFound(result.device)
        }


        // A failed scan is only logged and reported to the view model; no retry happens here.
        override fun onScanFailed(errorCode: Int) {
            LoggingUtil.i("onScanFailed", errorCode.toString())
            viewModel.onSearchFailed()
        }
    }

    /**
     * получение разрешений для блютуза
     */
    private val bluetoothPermissionRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val granted = permissions.all { it.value }
            // Granted only if every requested permission was granted; an empty result map also
            // counts as granted, because all() on an empty map is true.
            viewModel.onPermissionGrant(granted)
        }

    /**
     * Any result code other than RESULT_OK, a cancel included, is reported as Bluetooth not
     * enabled.
     */
    private var bluetoothLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Bluetooth was enabled
                viewModel.onBluetoothEnable(true)
            } else {
                // Bluetooth enabling was canceled or failed
                viewModel.onBluetoothEnable(false)
            }
        }

    override fun initView() {
        currentBluetoothDestinationType = args.bluetoothDestinationType
        val mainActivity: MainActivity = activity as MainActivity
        mainActivity.showToolbar(true)
        // Scan shows the scanning title; every other destination type shows the uploading title.
        mainActivity.changeToolbarText(
            mainActivity.resources.getString(
                if (currentBluetoothDestinationType == BluetoothDestinationType.Scan) R.string.scanning else R.string.uploading_data
            )
        )
        mainActivity.hideAccountThreeDots()
        mainActivity.hideAccountDeleteIcon()
        binding.uploadDataBleDevicesRv.adapter = mAdapter
        binding.uploadDataBleDevicesRv.itemAnimator = CustomItemAnimator()
        binding.uploadedDataRv.layoutManager = LinearLayoutManager(requireContext())
        binding.uploadedDataRv.adapter = uploadDataAdapter
        binding.uploadedDataRv.itemAnimator = null
        // Acts as a back control: with a device connected it drops the connection, resets the
        // views to the device list and rescans; otherwise it leaves the screen.
        binding.uploadBleTitlesNfc.setOnClickListener {
            if (thereIsConnectedDevice) {

                bleHelper.disconnectGatt()
                binding.uploadDataBleAvailableDevsContainer.visibility = View.VISIBLE
                binding.uploadDataBleDevicesRv.visibility =View.VISIBLE
                // A new empty list replaces the field instead of clearing it, so the adapter is
                // handed a different list instance.
                uploadDataList = arrayListOf()
                uploadDataAdapter.submitList(uploadDataList)
                binding.uploadedDataRv.visibility = View.GONE
                binding.startUploadBleData.visibility = View.GONE
                binding.configureBleCv.visibility = View.GONE

                updateBleDevices()
            } else {
                findNavController().popBackStack()
            }
        }
        // Runs the permission and enable path again, so the user can retry after turning Bluetooth
        // on.
        binding.bluetoothIsOffCv.setOnClickListener {
            bleHelper.onPermissionGrant()
        }
        binding.uploadDataBleAvailableDevsIv.setOnClickListener {
            updateBleDevices()
        }
        binding.startUploadBleData.setOnClickListener {
            bleHelper.askArchiveInfo()
        }
        // Does nothing until a device has been picked. The flag is set before the dialog is shown
        // so that onPause sees it. Any exception from building or showing the dialog is swallowed.
        binding.configureBleCv.setOnClickListener {
            if (selectedDeviceModel != null) {
                try {
                    ifWasDirectedToSettings = true
                    SettingsBleFragment().apply {
                        arguments = Bundle().apply {
                            // The settings dialog gets the selected device's name under the key
                            // "si_id".
                            putString("si_id", selectedDeviceModel!!.deviceName)
                        }
                        // The flag holds only while the settings form is open.
                        lifecycle.addObserver(LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_DESTROY) ifWasDirectedToSettings = false
                        })
                    }.show(
                        activity?.supportFragmentManager!!,
                        "Fragment settings ble from upload data ble fragment"
                    )
                } catch (e: Exception) {
                    //ignore
                }
            }
        }

    }


    /**
     * Each stream is collected on the view lifecycle, so collection stops when the view is
     * destroyed. collectLatest cancels a handler that is still running when a newer value arrives.
     * Each value is handled by a new helper object that wraps this fragment.
     */
    override fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiEvent.collectLatest {
                BleUiEventHandler(this@UploadDataBleFragment).handle(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submittedDecodedMessages.collectLatest {
                UploadDataBatchHandler(this@UploadDataBleFragment).handle(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ifDataUploadingFinished.collectLatest {
                UploadCompletedSnackbar(this@UploadDataBleFragment).show(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.writeNewSettings.collectLatest {
                BleSettingsSender(this@UploadDataBleFragment).send(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Built once, so a connection kept through a stop (see onPause) stays in reach.
        if (!::bleHelper.isInitialized) bleHelper = BleHelper(
            requireContext(),
            resources,
            viewModel,
            scanCallback,
            bluetoothPermissionRequest,
            bluetoothLauncher
        )
        // init and startScan run on every start, also when bleHelper already existed from an
        // earlier start.
        bleHelper.init()

        bleHelper.startScan()

        // Paired with the two unregisterReceiver calls in onStop; both receivers are registered
        // here.
        registerBroadcastReceiver()

        // The refresh icon spins for one 2000 ms turn per cycle, endlessly, until the delayed task
        // below clears it.
        anim = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            repeatCount = RotateAnimation.INFINITE
            duration = 2000 // duration of one rotation in milliseconds
        }

        binding.uploadDataBleAvailableDevsIv.clearAnimation()
        binding.uploadDataBleAvailableDevsIv.startAnimation(anim)
        // The refresh button is disabled for 10000 ms after a scan starts, so a second scan cannot
        // be started during that window.
        binding.uploadDataBleAvailableDevsIv.isEnabled = false
        // The view is taken now: the binding is gone if the fragment is destroyed first.
        val availableDevsIv = binding.uploadDataBleAvailableDevsIv
        Handler(Looper.getMainLooper()).postDelayed({
            availableDevsIv.isEnabled = true
            availableDevsIv.clearAnimation()
        }, 10000)
    }


    override fun onPause() {
        super.onPause()

        // When the settings dialog is not open, pausing drops the connection, empties both lists
        // and returns the views to the device-list layout. When it is open, the connection and the
        // screen are left as they are.
        if (!ifWasDirectedToSettings) {
            bleHelper.disconnectGatt()
            binding.uploadDataBleAvailableDevsContainer.visibility = View.VISIBLE
            binding.uploadDataBleDevicesRv.visibility =View.VISIBLE
            uploadDataList = arrayListOf()
            uploadDataAdapter.submitList(uploadDataList)
            // Both the backing list and the adapter rows are cleared, so a later scan starts from
            // an empty list.
            foundDeviceList.clear()
            mAdapter.removeAll()

            binding.uploadedDataRv.visibility = View.GONE
            binding.startUploadBleData.visibility = View.GONE
            binding.configureBleCv.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes registerBroadcastReceiver from onStart; every start registers both receivers
        // again.
        requireActivity().unregisterReceiver(mGattUpdateReceiver)
        requireActivity().unregisterReceiver(pairingRequestReceiver)
    }

    /**
     * обновить устройства
     */
    private fun updateBleDevices() {
        // The old results are dropped before the scan, so the list shows only devices found by
        // this scan; the button lock matches the one in onStart.
        foundDeviceList.clear()
        mAdapter.removeAll()
        bleHelper.startScan()

        binding.uploadDataBleAvailableDevsIv.isEnabled = false
        binding.uploadDataBleAvailableDevsIv.clearAnimation()
        binding.uploadDataBleAvailableDevsIv.startAnimation(anim)

        val availableDevsIv = binding.uploadDataBleAvailableDevsIv
        Handler(Looper.getMainLooper()).postDelayed({
            availableDevsIv.isEnabled = true
            availableDevsIv.clearAnimation()
        }, 10000)
    }

    /**
     * получить девайс из списка найденных девайсов.
     * это необходимо, чтобы при переподключении менять подключен прав или нет
     * не создавая новый объект, а чтобы взять и поменять существующий
     */
    private fun getFoundDeviceFromList(): ConnectedDeviceModel? {
        // Matches by equality with selectedDeviceModel, so the instance stored in the list is the
        // one changed. Returns null when nothing is selected or no equal entry exists.
        return foundDeviceList.firstOrNull { it == selectedDeviceModel }
    }

    /**
     * обновить итем в адаптере.
     */
    private fun updateList() {
        // The row is found by its index in foundDeviceList and redrawn in place, without
        // rebuilding the whole list.
        mAdapter.notifyItemChanged(foundDeviceList.indexOf(getFoundDeviceFromList()))
    }


    /**
     * диалог для отображения процесса выгрузки архива на устройство
     */
    private fun showProgressDialog(memorySizeFilledWithMessages: Int) {
        // Plays a 200 ms beep at volume 100 on the music stream. The generator is released on the
        // main looper after the same 200 ms, so the tone can finish first.
        val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
        toneGenerator.startTone(
            ToneGenerator.TONE_PROP_BEEP,
            200
        )
        Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, 200)
        // The dialog receives the memory size after it was rounded down in the memory-size branch.
        ProgressBleDialog().apply {
            arguments = Bundle().apply {
                putInt("filled_memory", memorySizeFilledWithMessages)
            }
        }.show(
            activity?.supportFragmentManager!!,
            "Dialog progress from upload ble data"
        )
    }

    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter()
        arrayListOf(
            BleHelper.ACTION_GATT_CONNECTED,
            BleHelper.ACTION_CHARACTERISTICS_READ,
            BleHelper.ACTION_ID_VALUE,
            BleHelper.ACTION_FILL_MEMORY_SIZE_VALUE,
            BleHelper.ACTION_SETTINGS_INFO
        ).forEach { intentFilter.addAction(it) }

        // From API 33 the GATT receiver is registered as not exported, so only broadcasts from
        // inside the app reach it; older versions use the call without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                mGattUpdateReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                mGattUpdateReceiver,
                intentFilter
            )
        }
        // The pairing request is a system broadcast, registered separately with its own
        // single-action filter.
        requireActivity().registerReceiver(pairingRequestReceiver, IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST))
    }

    private val mGattUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // The settings arrive as JSON in EXTRA_DATA. They are parsed into NdefSI2 with
                // Gson, restructured by StringStructureUtil, stored on the selected model and
                // pushed into its adapter row. A missing extra is ignored.
                BleHelper.ACTION_SETTINGS_INFO -> {
                    val settingsInfoString =
                        intent.getStringExtra(BleHelper.EXTRA_DATA)

                    if (settingsInfoString != null) {
                        val settingsInfo: NdefSI2 =
                            Gson().fromJson(
                                settingsInfoString,
                                NdefSI2::class.java
                            )
                        val structuredSettings =
                            with(StringStructureUtil) { settingsInfo.structureSensorSettings() }
                        selectedDeviceModel?.settings = structuredSettings
                        mAdapter.addSettingsToItem(selectedDeviceModel, structuredSettings)
                    }
                }
                BleHelper.ACTION_GATT_CONNECTED -> {
                    LoggingUtil.i("тут1", "тут1")
                    // Connected only when the extra is exactly "1"; any other value, or a missing
                    // extra, is treated as a disconnect.
                    val isConnected =
                        intent.getStringExtra(BleHelper.EXTRA_DATA) == "1"
                    getFoundDeviceFromList()?.isConnected = isConnected
                    updateList()

                    LoggingUtil.i("isConnected", "isConnected: $isConnected")
                    // On connect, scanning stops before service discovery starts.
                    if (isConnected) {

                        thereIsConnectedDevice = true
                        bleHelper.stopScan()
                        requireActivity().runOnUiThread {
                            binding.uploadDataBleDevicesRv.visibility =View.VISIBLE
                        }
                        bleHelper.discoverServices()

                    } else {
                        thereIsConnectedDevice = false
                        // emitDeviceWasDisconnected is launched on the view lifecycle scope rather
                        // than run inside onReceive.
                        viewLifecycleOwner.lifecycleScope.launch {
                            emitDeviceWasDisconnected()
                        }

                        // The disconnect path rescans and resets the views only when
                        // ifShouldRescanWhenDeviceDisconnected is true; disconnectGatt is then
                        // called once more on the already lost link.
                        if (ifShouldRescanWhenDeviceDisconnected) {
                            updateBleDevices()
                            binding.uploadDataBleAvailableDevsContainer.visibility = View.VISIBLE
                            binding.startUploadBleData.visibility = View.GONE
                            binding.configureBleCv.visibility = View.GONE
                            bleHelper.disconnectGatt()
                            binding.uploadedDataRv.visibility = View.GONE
                        }
                    }
                }

                BleHelper.ACTION_CHARACTERISTICS_READ -> {
                    LoggingUtil.i("тут2", "тут2")
                    // Reading the characteristics only redraws the selected device's row.
                    updateList()
                }

                BleHelper.ACTION_ID_VALUE -> {
                    val id =
                        intent.getStringExtra(BleHelper.EXTRA_DATA)

                    // The id must occur as a substring of the selected device's name, and both
                    // values must be non-null. Broadcasts for any other device, or that arrive
                    // with no selection, change nothing.
                    if (selectedDeviceModel != null && id?.let {
                            selectedDeviceModel?.deviceName?.contains(
                                it
                            )
                        } == true) {

                        // Only the selected device's row is kept, found by its index in
                        // foundDeviceList.
                        mAdapter.removeAllExcept(
                            foundDeviceList.indexOf(
                                selectedDeviceModel
                            )
                        )

                        binding.uploadDataBleAvailableDevsContainer.visibility = View.GONE

                        // UploadData reveals the upload button, Scan reveals the configure card,
                        // and any other type reveals neither.
                        when (currentBluetoothDestinationType) {
                            BluetoothDestinationType.UploadData -> binding.startUploadBleData.visibility =
                                View.VISIBLE

                            BluetoothDestinationType.Scan -> binding.configureBleCv.visibility =
                                View.VISIBLE

                            else -> {}
                        }

                        // Notifications are enabled first, and then the settings request is
                        // started in a coroutine on the main dispatcher.
                        bleHelper.enableNotifications()
                        binding.uploadedDataRv.visibility = View.VISIBLE
                        CoroutineScope(Dispatchers.Main).launch {
                            askSettingsAfterDelay()
                        }
                    }
                }

                BleHelper.ACTION_FILL_MEMORY_SIZE_VALUE -> {
                    val fillMemorySizeFromIntent =
                        intent.getStringExtra(BleHelper.EXTRA_DATA)
                    LoggingUtil.i("fillMemorySize", fillMemorySizeFromIntent.toString())
                    // A missing value, a non-numeric value or a value of 0 or less is ignored.
                    // Otherwise the size is rounded down to a whole number of read batches. With a
                    // batch size of 10, a size of 57 becomes 50, and a size of 7 becomes 0, which
                    // still opens the dialog and sends the request.
                    fillMemorySizeFromIntent?.toIntOrNull()?.let { memory ->
                        if (memory > 0) {
                            fillMemorySize = memory - (memory % Constants.maxMessagesAmountToReadBle)
                            // Each new memory size restarts archive reading from address 0, so the
                            // first request below starts at address 0.
                            currentAddressToRequestArchive = 0
                            showProgressDialog(fillMemorySize!!)
                            bleHelper.requestArchive(
                                currentAddressToRequestArchive,
                            )

                        }
                    }
                }
            }
        }
    }

    private val pairingRequestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Only pairing requests are acted on, and only when the variant is a PIN.
            if (BluetoothDevice.ACTION_PAIRING_REQUEST == action) {
                LoggingUtil.i("ACTION_PAIRING_REQUEST", "ACTION_PAIRING_REQUEST")
                val device =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and above uses the typed getter. Older versions cast the extra
                        // with as?, so an extra of another type gives null and no PIN is set.
                        intent.getParcelableExtra(
                            BluetoothDevice.EXTRA_DEVICE,
                            BluetoothDevice::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable?>(
                            BluetoothDevice.EXTRA_DEVICE
                        ) as? BluetoothDevice
                    }
                // A missing variant falls back to BluetoothDevice.ERROR, which does not equal the
                // PIN variant, so such a request is ignored.
                val type = intent.getIntExtra(
                    BluetoothDevice.EXTRA_PAIRING_VARIANT,
                    BluetoothDevice.ERROR
                )
                if (type == BluetoothDevice.PAIRING_VARIANT_PIN) {
                    LoggingUtil.i("pin", "pin")
                    val pin = "000000"

                    val pin_bytes = pin.toByteArray()

                    // The fixed PIN's bytes are passed to setPin only when
                    // bleHelper.checkPermission returns true and the device extra was read.
                    if (bleHelper.checkPermission()) {
                        device?.setPin(pin_bytes)
                    }
                }
            }
        }
    }
}
