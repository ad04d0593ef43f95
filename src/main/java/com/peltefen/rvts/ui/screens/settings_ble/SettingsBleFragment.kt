/*
 * Shows a full-screen, transparent dialog where the user picks a survey mode and its parameters
 * for one sensor, then sends those settings to the device. initView wires the controls. Its finish
 * button copies and checks the inputs into the activity-scoped SettingsViewModel, reads
 * settingsJson from it and emits that JSON on UploadDataBleViewModel.writeNewSettings. initFlows
 * reacts to the results. A successful settings write calls finishSettingUpSensor(sensorId), and
 * the liveToast messages then lead to snackbars, a base-station selection dialog, an NFC prompt or
 * dismissal. onCreateView runs initView before initFlows, so sensorId is set (or the dialog is
 * dismissed) before any collector can read it.
 */
package com.peltefen.rvts.ui.screens.settings_ble

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.rvts.R
import com.example.rvts.databinding.FragmentSettingsBleBinding
import com.peltefen.rvts.data.InfoMessage
import com.peltefen.rvts.ui.CustomSnackbar
import com.peltefen.rvts.ui.dialogs.InfoDialog
import com.peltefen.rvts.ui.dialogs.LoadingDialog
import com.peltefen.rvts.ui.dialogs.NfcDialog
import com.peltefen.rvts.ui.dialogs.SelectBSDialog
import com.peltefen.rvts.ui.screens.settings.SettingsViewModel
import com.peltefen.rvts.ui.screens.settings.SurveyModes
import com.peltefen.rvts.ui.screens.upload_data_ble.UploadDataBleViewModel
import com.peltefen.rvts.utils.LoggingUtil
import com.peltefen.rvts.utils.StringStructureUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SettingsBleFragment : DialogFragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroy, and
     * `binding` throws if read while it is null.
     */
    private var _binding: FragmentSettingsBleBinding? = null
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the activity, so the values written here stay visible to
     * other screens that use the same instances.
     */
    private val viewModelSettings: SettingsViewModel by activityViewModels()
    private val viewModelBle: UploadDataBleViewModel by activityViewModels()

    /**
     * Set by initView from the "si_id" argument. It is later read by the
     * settingsWereWrittenSuccessfully collector and passed to showSelectBSDialog.
     */
    internal lateinit var sensorId: String
    /**
     * These three fields hold the UI choices until the finish button copies them into
     * viewModelSettings. The Periodic default matches switch1, which initView checks at start.
     */
    private var isHumidityRequired = false
    private var isMeshRequired = false
    private var currentSettingsType: SurveyModes = SurveyModes.Periodic

    override fun onStart() {
        super.onStart()
        // Sizing the window to the whole display and clearing the dim and background lets the
        // layout itself cover the screen. This is done in onStart, when the dialog's window is
        // available.
        val width: Int = requireActivity().resources.displayMetrics.widthPixels
        val height: Int = requireActivity().resources.displayMetrics.heightPixels
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                window.setLayout(width, height)
                window.setDimAmount(0F)
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated first because initView reads its views straight away.
        _binding = FragmentSettingsBleBinding.inflate(inflater, container, false)
        initView()
        initFlows()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    fun initView() = with(binding) {
        // A missing "si_id" argument throws. sensorId is assigned only when parsing succeeds;
        // otherwise the dialog is dismissed and sensorId stays unset.
        with(StringStructureUtil) { requireArguments().getString("si_id")!!.getIdFromString() }
            ?.let { sensorId = it }
            ?: dismiss()

        // Each dropdown is filled from a string array. The entries of the "apns" array are matched
        // by index against "apns_code" in nameToApn.
        val spinnerAdapterPeriodSettings =
            ArrayAdapter(
                requireContext(),
                R.layout.item_dropdown,
                resources.getStringArray(R.array.period_settings)
            )
        val spinnerAdapterSens =
            ArrayAdapter(
                requireContext(),
                R.layout.item_dropdown,
                resources.getStringArray(R.array.sensitivity_settings)
            )
        val spinnerAdapterApns =
            ArrayAdapter(
                requireContext(),
                R.layout.item_dropdown,
                resources.getStringArray(R.array.apns)
            )

        // apply the adapter to spinners
        periodSettings.setAdapter(spinnerAdapterPeriodSettings)
        sensitivitySettings.setAdapter(spinnerAdapterSens)
        apnBsSettings.setAdapter(spinnerAdapterApns)
        // The two slider thumbs start at -10 and 10 with step 1, so both values are whole numbers
        // before the finish handler scales them by 100.
        slider.setValues(-10.0f, 10.0f)
        slider.stepSize = 1.0f
        // This is set before any listener is attached, so no checked-change callback fires here
        // and the starting visibility comes from the layout.
        switch1.isChecked = true

        /** CLICK LISTENERS **/
        backArrowSettings.setOnClickListener {
            dialog?.dismiss()
        }

        infoSettings.setOnClickListener {
            showInfoDialog(
                message = InfoMessage(
                    title = "",
                    message = "1) Периодический режим: регистрация и передача значений параметров каждые 10/30/60 минут" +
                    " Максимально подробный отчет о климатических параметрах\n\n" +
                    "2) Периодческий режим с настраиваемым диапазоном: регистрация и передача значений параметров с периодом 10/30/60 минут при их выходе за заданный диапазон\n\n" +
                    "3) Периодческий режим с чувствительностью: регистрация и передача значений параметров при их изменении на заданную величину."
                )
            )
        }
        infoNotifications.setOnClickListener {
            showInfoDialog(
                message = InfoMessage(
                    title = "",
                    message = "Если вы превысите эти ограничения, вам будут приходить push-уведомления как в приложении, так и на веб-сервисе."
                )
            )
        }
        infoTimeBounds.setOnClickListener {
            showInfoDialog(
                message = InfoMessage(
                    title = "",
                    message = "Датчик будет активен в определенные временные интервалы. Допустимые значения: от 0 до 23."
                )
            )
        }

        // The three mode switches act as a radio group. Checking one sets currentSettingsType and
        // unchecks the other two, whose else branches hide every mode view. The visible() calls
        // come after the unchecking, so the chosen mode's views end up shown. Unchecking the
        // active switch directly hides the finish button but leaves currentSettingsType at the
        // last mode.
        switch1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                currentSettingsType = SurveyModes.Periodic
                switch2.isChecked = false
                switch3.isChecked = false
                visible(containerPeriodSettings)
                visible(finishSettings)
                gone(tvBoundsSettings)
                gone(slider)
                gone(containerSensitivitySettings)
            } else {
                gone(containerPeriodSettings)
                gone(finishSettings)
                gone(tvBoundsSettings)
                gone(slider)
                gone(containerSensitivitySettings)
            }
        }

        switch2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                currentSettingsType = SurveyModes.Range
                switch1.isChecked = false
                switch3.isChecked = false
                visible(finishSettings)
                visible(containerPeriodSettings)
                visible(tvBoundsSettings)
                visible(slider)
                gone(containerSensitivitySettings)
            } else {
                gone(finishSettings)
                gone(containerPeriodSettings)
                gone(tvBoundsSettings)
                gone(slider)
                gone(containerSensitivitySettings)
            }
        }

        switch3.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                currentSettingsType = SurveyModes.Sensitivity
                switch1.isChecked = false
                switch2.isChecked = false
                visible(finishSettings)
                visible(containerPeriodSettings)
                gone(tvBoundsSettings)
                gone(slider)
                visible(containerSensitivitySettings)
            } else {
                gone(finishSettings)
                gone(containerPeriodSettings)
                gone(tvBoundsSettings)
                gone(slider)
                gone(containerSensitivitySettings)
            }
        }

        // These flags only record the switch state; they reach the view model when the finish
        // button is pressed.
        switch4.setOnCheckedChangeListener { _, isChecked ->
            isHumidityRequired = isChecked
        }
        switch5.setOnCheckedChangeListener { _, isChecked ->
            isMeshRequired = isChecked
        }

        /** FINISH SETTINGS UP SENSOR **/
        finishSettings.setOnClickListener {
            // The unit suffix is stripped in either language, e.g. "30 min" or "30 мин" gives
            // "30". The same value goes into both radioExchangePeriod and periodCom.
            viewModelSettings.radioExchangePeriod = periodSettings.text.toString()
                .replace(" min", "").replace(" мин", "")
            viewModelSettings.periodCom =
                periodSettings.text.toString().replace(" min", "").replace(" мин", "")
            viewModelSettings.apn = nameToApn(apnBsSettings.text.toString())
            try {
                // Slider floats are truncated and scaled by 100, e.g. -5.0f gives "-5.0", then
                // -5.0, then -5, then "-500". If parsing fails, the bound is set to an empty
                // string.
                viewModelSettings.lowerBound =
                    (slider.values[0].toString().toDouble().toInt() * 100).toString()
            } catch (e: NumberFormatException) {
                viewModelSettings.lowerBound = ""
            }
            try {
                viewModelSettings.upperBound =
                    (slider.values[1].toString().toDouble().toInt() * 100).toString()
            } catch (e: NumberFormatException) {
                viewModelSettings.upperBound = ""
            }
            try {
                // Sensitivity text such as "2 °C" becomes 2 and then "200". Text whose number is
                // not an integer throws here, and histreesis becomes empty.
                viewModelSettings.histreesis =
                    (sensitivitySettings.text.toString().replace(" °C", "")
                        .toInt() * 100).toString()
            } catch (e: NumberFormatException) {
                viewModelSettings.histreesis = ""
            }

            viewModelSettings.currentSettingsType = currentSettingsType
            viewModelSettings.isHumidityRequired = isHumidityRequired
            viewModelSettings.isMeshRequired = isMeshRequired

            // toIntOrNull turns blank or non-numeric fields into null, which makes the pair checks
            // below fall back to their defaults.
            val tempNotificationValueFrom =
                notificationsBoundsSettingsTempTietFrom.editableText.toString().toIntOrNull()
            val tempNotificationValueTo =
                notificationsBoundsSettingsTempTietTo.editableText.toString().toIntOrNull()
            val humNotificationValueFrom =
                notificationsBoundsSettingsHumTietFrom.editableText.toString().toIntOrNull()
            val humNotificationValueTo =
                notificationsBoundsSettingsHumTietTo.editableText.toString().toIntOrNull()
            val timeValueFrom =
                timeBoundsSettingsTietFrom.editableText.toString().toIntOrNull()
            val timeValueTo =
                timeBoundsSettingsTietTo.editableText.toString().toIntOrNull()

            // check each pair of values on correctness; a pair that fails takes its defaults
            if (
                tempNotificationValueFrom != null
                && tempNotificationValueTo != null
                && tempNotificationValueFrom < tempNotificationValueTo
            ) {
                viewModelSettings.tempMinAlertValue = tempNotificationValueFrom.toString()
                viewModelSettings.tempMaxAlertValue = tempNotificationValueTo.toString()
            } else {
                viewModelSettings.tempMinAlertValue = "10"
                viewModelSettings.tempMaxAlertValue = "20"
            }
            if (
                humNotificationValueFrom != null
                && humNotificationValueTo != null
                && humNotificationValueFrom < humNotificationValueTo
            ) {
                viewModelSettings.humidMinAlertValue = humNotificationValueFrom.toString()
                viewModelSettings.humidMaxAlertValue = humNotificationValueTo.toString()
            } else {
                viewModelSettings.humidMinAlertValue = "40"
                viewModelSettings.humidMaxAlertValue = "60"
            }
            // Working hours must also stay within 0..23. For example, from 8 to 24 fails the
            // check, so the hours are reset to 0 and 23.
            if (
                timeValueFrom != null
                && timeValueTo != null
                && timeValueFrom < timeValueTo && timeValueTo <= 23
                && timeValueFrom >= 0
            ) {
                viewModelSettings.workingTimeStart =
                    timeValueFrom.toString()
                viewModelSettings.workingTimeEnd =
                    timeValueTo.toString()
            } else {
                viewModelSettings.workingTimeStart = "0"
                viewModelSettings.workingTimeEnd = "23"
            }

            // Without a chosen period the settings can't be built, and nothing is written.
            val settingsJson: String = try {
                viewModelSettings.settingsJson
            } catch (e: NumberFormatException) {
                // A settingsJson NumberFormatException shows a red snackbar on this dialog and
                // returns early, so nothing is emitted to the BLE view model.
                CustomSnackbar(resources).apply {
                    val color = ResourcesCompat.getColor(resources, R.color.red_700, null)
                    showSnackbar(root, resources.getString(R.string.data_filled_incorrectly), color)
                }
                return@setOnClickListener
            }

            // The emit runs in the view's lifecycle scope. initFlows continues the flow when
            // settingsWereWrittenSuccessfully emits.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModelBle.writeNewSettings.emit(settingsJson)
            }
        }
    }

    /**
     * Each collector runs in viewLifecycleOwner.lifecycleScope, so it stops when the view's
     * lifecycle ends. collectLatest cancels a collector's unfinished handling when a newer value
     * arrives.
     */
    fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelSettings.liveToast.collectLatest { message ->
                LoggingUtil.i("message", message)
                // Messages are matched by exact equality with resource strings, so a message text
                // that differs from them falls through every branch and only gets logged.
                if (message == resources.getString(R.string.response_si_post_successful)
                    || message == resources.getString(R.string.response_bs_post_successful)
                    || message == resources.getString(R.string.response_si_update_successful)
                    || message == resources.getString(R.string.response_bs_update_successful)
                ) {
                    // After a sensor post or update succeeds, the base-station selection dialog is
                    // scheduled as well as the green snackbar. Base-station successes only show
                    // the snackbar.
                    if (
                        message == resources.getString(R.string.response_si_post_successful)
                        || message == resources.getString(R.string.response_si_update_successful)
                    ){
                        showSelectBSDialog(sensorId)
                    }
                    CustomSnackbar(resources).apply {
                        val color = ResourcesCompat.getColor(
                            resources,
                            R.color.green_700,
                            null
                        )
                        showSnackbar(binding.root, message, color)
                    }
                } else if (message == resources.getString(R.string.response_bs_post_unsuccessful)
                    || message == resources.getString(R.string.response_si_post_unsuccessful)
                ) {
                    CustomSnackbar(resources).apply {
                        val color = ResourcesCompat.getColor(
                            resources,
                            R.color.red_700,
                            null
                        )
                        // The snackbar is attached to the activity's content view because this
                        // dialog is dismissed right after it.
                        showSnackbar(requireActivity().findViewById(android.R.id.content), message, color)
                    }
                    // On a failed post, the snackbar is shown on the activity and then this dialog
                    // is dismissed.
                    dialog?.dismiss()
                } else if (message == resources.getString(R.string.attach_sensor_to_complete_settings)) {
                    // The NFC prompt is shown on the activity's fragment manager. A missing
                    // activity or a failed show is only logged.
                    try {
                        NfcDialog().show(
                            activity?.supportFragmentManager!!,
                            "Dialog nfc from settings"
                        )
                    } catch (e: Exception) {
                        LoggingUtil.e("NfcDialog settings fragment", "exception")
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelSettings.showingLoadingDialog.collectLatest { isShowing ->
                if (isShowing) {
                    // Each true value shows a new LoadingDialog under the tag
                    // "loading_from_settings".
                    LoadingDialog().show(
                        activity?.supportFragmentManager!!,
                        "loading_from_settings"
                    )
                } else {
                    // Hiding waits 1500 ms and then looks the dialog up by tag. If no fragment has
                    // that tag at that moment, nothing is dismissed.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity?.supportFragmentManager?.findFragmentByTag("loading_from_settings")?.let {
                            (it as LoadingDialog).dismiss()
                        }
                    }, 1500)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Losing the BLE connection closes this dialog.
            viewModelBle.ifDeviceWasDisconnected.collectLatest { isDisconnected ->
                if (isDisconnected) {
                    dialog?.dismiss()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A true result continues with finishSettingUpSensor for this sensor. A false result
            // shows an error snackbar and leaves the dialog open, so the user can press finish
            // again.
            viewModelBle.settingsWereWrittenSuccessfully.collectLatest { successSettings ->
                if (successSettings) {
                    viewModelSettings.finishSettingUpSensor(sensorId)
                } else {
                    CustomSnackbar(resources).apply {
                        val color = ResourcesCompat.getColor(
                            resources,
                            R.color.red_700,
                            null
                        )
                        showSnackbar(binding.root, resources.getString(R.string.error_writing_settings), color)
                    }
                }
            }
        }
    }

    private fun gone(view: View) {
        view.visibility = View.GONE
    }

    private fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * The title and message travel as a two-element string list under the "message" key. Any
     * exception from showing the dialog, such as a detached fragment with no activity, is dropped.
     */
    private fun showInfoDialog(message: InfoMessage) {
        try {
            InfoDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList("message", arrayListOf(message.title, message.message))
                }
            }.show(
                activity?.supportFragmentManager!!,
                "Dialog info from splash screen"
            )
        } catch (_: Exception) {

        }
    }

    /**
     * The selection dialog appears 2000 ms later on the main looper and gets the sensor id under
     * "si_id". It is shown on the activity's fragment manager, and any exception thrown while
     * showing it is caught without action.
     */
    private fun showSelectBSDialog(id: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                SelectBSDialog().apply {
                    arguments = Bundle().apply {
                        putString("si_id", id)
                    }
                }.show(
                    activity?.supportFragmentManager!!,
                    "Dialog select bs from settings fragment"
                )
            } catch (e: Exception) {
            }
        }, 2000L)
    }

    /**
     * Maps a displayed APN name to the code at the same index in the parallel "apns_code" array.
     * For example, the name at index 2 gives apnCodes[2]. An unknown or empty name falls back to
     * the first code.
     */
    private fun nameToApn(name: String): String {
        val apnNames = resources.getStringArray(R.array.apns)
        val apnCodes = resources.getStringArray(R.array.apns_code)
        if (apnNames.contains(name)) {
            return apnCodes[apnNames.indexOf(name)]
        } else {
            return apnCodes[0]
        }
    }
}
