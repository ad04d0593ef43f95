/*
 * Drives the screen where a scanned sensor or base station is configured and the new settings are
 * written back to its tag over NFC. initView reads the navigation arguments, fills the dropdowns
 * and keeps the three mode switches exclusive. On finish it copies the chosen values into the
 * activity-scoped SettingsViewModel, scaling temperatures by 100 and falling back to defaults for
 * invalid bounds. initFlows then reacts to that view model: the NFC status turns reader mode on or
 * off with this fragment as callback, and result messages drive snackbars, dialogs and navigation
 * to the scan screen. onTagDiscovered writes the tag and asks the view model to finish setup for
 * ndef1's SN.
 */
package com.peltefen.rvts.ui.screens.settings

import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.rvts.R
import com.example.rvts.databinding.FragmentSettingsBinding
import com.google.gson.Gson
import com.peltefen.rvts.data.InfoMessage
import com.peltefen.rvts.data.nfc.NFCManager
import com.peltefen.rvts.data.nfc.NFCStatus
import com.peltefen.rvts.data.nfc.models.NdefBS2
import com.peltefen.rvts.data.nfc.models.NdefSI2
import com.peltefen.rvts.ui.CustomSnackbar
import com.peltefen.rvts.ui.dialogs.InfoDialog
import com.peltefen.rvts.ui.dialogs.LoadingDialog
import com.peltefen.rvts.ui.dialogs.NfcDialog
import com.peltefen.rvts.ui.dialogs.SelectBSDialog
import com.peltefen.rvts.ui.main_activity.MainActivity
import com.peltefen.rvts.ui.screens.scan.TagType
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.LoggingUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate),
    NfcAdapter.ReaderCallback {

    private val TAG = javaClass.toString()
    /**
     * Scoped to the activity, so the same instance holds the values set here while the NFC write
     * runs, and across this screen's view being recreated.
     */
    private val viewModel: SettingsViewModel by activityViewModels()
    private val args: SettingsFragmentArgs by navArgs()

    private lateinit var ndefSecondMessageString: String
    /**
     * The notNull delegate throws IllegalStateException if read before initView sets it, so
     * onTagDiscovered relies on initView having run first.
     */
    private var tagType by Delegates.notNull<TagType>()

    /**
     * Starts as Periodic to match switch1, which initView checks before any listener is attached.
     */
    private var currentSettingsType: SurveyModes = SurveyModes.Periodic

    /**
     * Mirrors switch4 and switch5 and is only copied into the view model when finish is pressed.
     */
    private var isHumidityRequired = false
    private var isMeshRequired = false

    override fun initView() {
        (activity as MainActivity).hideToolbar()

        // Only an SI second record seeds the view model's current settings from its SEN_TEM. A BS
        // record is only logged, and a null or other record leaves the view model untouched.
        when (val secondRecord = args.ndefMessages?.ndef2) {
            is NdefSI2 -> {
                viewModel.setCurrentSettings(secondRecord.SEN_TEM)
                LoggingUtil.i(TAG, "NdefSI2")
            }
            is NdefBS2 -> {
                LoggingUtil.i(TAG, "NdefBS2")
            }
        }

        // All three dropdowns use the same item layout. Their entries come from string arrays, and
        // nameToApn relies on the apns array lining up index for index with apns_code.
        val adapterPeriodSettings = ArrayAdapter(
            requireContext(),
            R.layout.item_dropdown,
            resources.getStringArray(R.array.period_settings)
        )

        val adapterSensitivitySettings = ArrayAdapter(
            requireContext(),
            R.layout.item_dropdown,
            resources.getStringArray(R.array.sensitivity_settings)
        )

        val adapterApnSettings = ArrayAdapter(
            requireContext(),
            R.layout.item_dropdown,
            resources.getStringArray(R.array.apns)
        )

        binding.periodSettings.setAdapter(adapterPeriodSettings)
        binding.sensitivitySettings.setAdapter(adapterSensitivitySettings)
        binding.apnBsSettings.setAdapter(adapterApnSettings)

        // Sets the two range thumbs to -10 and 10 with whole-unit steps. On finish these become
        // the lower and upper bounds, times 100.
        binding.slider.setValues(-10f, 10f)
        binding.slider.stepSize = 1f

        ndefSecondMessageString = Gson().toJson(args.ndefMessages!!.ndef1)
        // The !! throws if the navigation argument carries no ndefMessages, and the later uses of
        // args.ndefMessages!! make the same assumption.
        tagType = args.ndefMessages!!.type

        // A base station hides the container holding switch5 (mesh), so isMeshRequired stays false
        // unless it was toggled elsewhere. It also shows the APN dropdown.
        if(tagType == TagType.BaseStation) {
            binding.titleSettings.text = resources.getString(R.string.setting_up_bs)
            binding.containerSwitch5.visibility = View.GONE
            binding.apnPeriodSettings.visibility = View.VISIBLE
        } else {
            binding.titleSettings.text = resources.getString(R.string.setting_up_si)
        }

        binding.switch1.isChecked = true

        binding.backArrowSettings.setOnClickListener {
            // Coming from the sensor description also resets the drawer selection to the account
            // screen before going back.
            if(args.ndefMessages!!.url == Constants.fromAccountSensorDescription) {
                (activity as MainActivity).setCurrentDrawerPosition(Constants.PERSONAL_ACCOUNT_DRAWER_POSITION)
            }
            findNavController().popBackStack()
        }

        binding.infoSettings.setOnClickListener {
            showInfoDialog(InfoMessage(
                "", "" +
                        "1) Периодический режим: регистрация и передача значений параметров каждые 10/30/60 минут Максимально подробный отчет о климатических параметрах\n\n" +
                        "2) Периодческий режим с настраиваемым диапазоном: регистрация и передача значений параметров с периодом 10/30/60 минут при их выходе за заданный диапазон\n\n" +
                        "3) Периодческий режим с чувствительностью: регистрация и передача значений параметров при их изменении на заданную величину."
            ))
        }

        binding.infoNotifications.setOnClickListener {
            showInfoDialog(
                InfoMessage("", "" +
                        "Если вы превысите эти ограничения, вам будут приходить push-уведомления как в приложении, так и на веб-сервисе."
                )
            )
        }

        binding.infoTimeBounds.setOnClickListener {
            showInfoDialog(InfoMessage("", "" +
                    "Датчик будет активен в определенные временные интервалы. Допустимые значения: от 0 до 23."
            ))
        }

        // Each mode switch unchecks the other two first. Those calls fire their listeners' else
        // branches, which hide every group, and only then does this branch show its own views. For
        // example, if switch2 was on and switch1 is tapped, switch2's listener hides the slider
        // and period views, and switch1 re-shows the period views. Unchecking the active switch by
        // hand hides everything but leaves currentSettingsType at its last mode.
        binding.switch1.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                currentSettingsType = SurveyModes.Periodic
                binding.switch2.isChecked = false
                binding.switch3.isChecked = false

                visible(binding.containerPeriodSettings)
                visible(binding.finishSettings)
                gone(binding.tvBoundsSettings)
                gone(binding.slider)

                gone(binding.containerSensitivitySettings)

            } else {
                gone(binding.containerPeriodSettings)
                gone(binding.finishSettings)
                gone(binding.tvBoundsSettings)
                gone(binding.slider)

                gone(binding.containerSensitivitySettings)
            }
        }

        // Range mode is the only mode that shows the bound label and the two-thumb slider.
        binding.switch2.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                currentSettingsType = SurveyModes.Range
                binding.switch1.isChecked = false
                binding.switch3.isChecked = false

                visible(binding.finishSettings)
                visible(binding.containerPeriodSettings)
                visible(binding.tvBoundsSettings)
                visible(binding.slider)

                gone(binding.containerSensitivitySettings)
            } else {
                gone(binding.finishSettings)
                gone(binding.containerPeriodSettings)
                gone(binding.tvBoundsSettings)
                gone(binding.slider)

                gone(binding.containerSensitivitySettings)
            }
        }

        // Sensitivity mode is the only mode that shows the sensitivity dropdown.
        binding.switch3.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                currentSettingsType = SurveyModes.Sensitivity
                binding.switch1.isChecked = false
                binding.switch2.isChecked = false

                visible(binding.finishSettings)
                visible(binding.containerPeriodSettings)
                gone(binding.tvBoundsSettings)
                gone(binding.slider)

                visible(binding.containerSensitivitySettings)
            } else {
                gone(binding.finishSettings)
                gone(binding.containerPeriodSettings)
                gone(binding.tvBoundsSettings)
                gone(binding.slider)

                gone(binding.containerSensitivitySettings)
            }
        }

        binding.switch4.setOnCheckedChangeListener { button, isChecked ->
            isHumidityRequired = isChecked
        }

        binding.switch5.setOnCheckedChangeListener { button, isChecked ->
            isMeshRequired = isChecked
        }


        binding.finishSettings.setOnClickListener {
            // The period dropdown text loses its English or Russian minute suffix, so "30 min"
            // becomes "30". Both the radio exchange period and periodCom get this same value.
            viewModel.radioExchangePeriod = (
                binding.periodSettings.text
                .toString()
                .replace(" min", "")
                .replace(" мин", ""))

            viewModel.periodCom = (
                binding.periodSettings.text
                    .toString()
                    .replace(" min", "")
                    .replace(" мин", ""))

            viewModel.apn = (
                nameToApn(binding.apnBsSettings.text.toString())
            )

            try {
                // Each slider value goes Float to String to Double to Int, then times 100. For
                // example, -5.0f becomes "-5.0", then -5, then -500, so the view model receives
                // "-500".
                viewModel.lowerBound = (binding.slider.values[0].toString().toDouble().toInt()*100).toString()
            } catch (e : NumberFormatException) {
                viewModel.lowerBound = ""
            }

            try {
                viewModel.upperBound = (binding.slider.values[1].toString().toDouble().toInt()*100).toString()
            } catch (e : NumberFormatException) {
                viewModel.upperBound = ""
            }

            try {
                // "5 °C" becomes 5, then "500". With nothing picked the text is empty, toInt
                // throws NumberFormatException, and the hysteresis is set to an empty string.
                viewModel.histreesis = ((binding.sensitivitySettings.text
                    .toString()
                    .replace(" °C", "")
                    .toInt()*100).toString())

            } catch (e : NumberFormatException) {
                viewModel.histreesis = ""
            }

            // The mode is always copied, even if no switch is currently checked.
            viewModel.currentSettingsType = currentSettingsType

            viewModel.isHumidityRequired = isHumidityRequired
            viewModel.isMeshRequired = isMeshRequired

            // toIntOrNull yields null for empty or non-numeric input, which sends that pair to its
            // defaults below.
            val minTemp = binding.notificationsBoundsSettingsTempTietFrom.editableText.toString().toIntOrNull()
            val maxTemp = binding.notificationsBoundsSettingsTempTietTo.editableText.toString().toIntOrNull()
            val minHumid = binding.notificationsBoundsSettingsHumTietFrom.editableText.toString().toIntOrNull()
            val maxHumid = binding.notificationsBoundsSettingsHumTietTo.editableText.toString().toIntOrNull()
            val startTime = binding.timeBoundsSettingsTietFrom.editableText.toString().toIntOrNull()
            val endTime = binding.timeBoundsSettingsTietTo.editableText.toString().toIntOrNull()

            // Each pair is checked on its own: both fields must parse, the min must be strictly
            // below its max, and the hours must satisfy 0 <= start < end <= 23. A pair that fails
            // takes its defaults.
            if (minTemp != null && maxTemp != null && minTemp < maxTemp) {
                viewModel.tempMinAlertValue = minTemp.toString()
                viewModel.tempMaxAlertValue = maxTemp.toString()
            } else {
                viewModel.tempMinAlertValue = "10"
                viewModel.tempMaxAlertValue = "20"
            }
            if (minHumid != null && maxHumid != null && minHumid < maxHumid) {
                viewModel.humidMinAlertValue = minHumid.toString()
                viewModel.humidMaxAlertValue = maxHumid.toString()
            } else {
                viewModel.humidMinAlertValue = "40"
                viewModel.humidMaxAlertValue = "60"
            }
            if (startTime != null && endTime != null && startTime < endTime &&
                endTime <= 23 && startTime >= 0) {
                viewModel.workingTimeStart = startTime.toString()
                viewModel.workingTimeEnd = endTime.toString()

            } else {
                viewModel.workingTimeStart = "0"
                viewModel.workingTimeEnd = "23"

            }

            // Hands off to the view model's NFC check. Reader mode itself is switched only by the
            // NFC status collector in initFlows.
            viewModel.onCheckNFC(true)
        }
    }

    /**
     * Each collector is launched in the view lifecycle scope, so all of them are cancelled when
     * the view is destroyed. collectLatest cancels unfinished handling when a newer value arrives.
     */
    override fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeNFCStatus().collectLatest { nfcStatus ->

                if (nfcStatus == NFCStatus.NoOperation) {
                    // NoOperation turns reader mode off and Tap turns it on with this fragment as
                    // the ReaderCallback. Any other status is ignored here.
                    NFCManager.disableReaderMode(requireContext(), requireActivity())
                } else if (nfcStatus == NFCStatus.Tap) {
                    NFCManager.enableReaderMode(
                        requireContext(),
                        requireActivity(),
                        this@SettingsFragment,
                        viewModel.getNFCFlags(),
                        viewModel.getExtras()
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeTag().collectLatest { tag ->
                LoggingUtil.i(TAG, "observeTag $tag")
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The branch is picked by comparing the message text with string resources, so the
            // view model must emit exactly these resource strings. A success message shows a green
            // snackbar, closes the NFC prompt and goes to the scan screen. An SI success also
            // queues the base-station picker.
            viewModel.liveToast.collectLatest {
                LoggingUtil.i("message", it)
                if (it == resources.getString(R.string.response_si_post_successful) || it == resources.getString(
                        R.string.response_bs_post_successful
                    ) ||
                    it == resources.getString(R.string.response_si_update_successful) || it == resources.getString(
                        R.string.response_bs_update_successful
                    )
                ) {
                    if(it == resources.getString(R.string.response_si_post_successful) || it == resources.getString(
                            R.string.response_si_update_successful)) {

                        // The picker is posted with a 2000 ms delay, so it appears after the
                        // navigation below has already happened.
                        showSelectBSDialog(args.ndefMessages!!.ndef1.SN)

                    }

                    CustomSnackbar(resources).showSnackbar(
                        binding.root,
                        it,
                        ResourcesCompat.getColor(resources, R.color.green_700, null)
                    )

                    hideNfcDialog()

                    findNavController().navigate(R.id.action_settingsFragment_to_scanFragment)

                } else if (it == resources.getString(R.string.response_bs_post_unsuccessful) ||
                    it == resources.getString(R.string.response_si_post_unsuccessful)
                ) {
                    CustomSnackbar(resources).showSnackbar(
                        binding.root,
                        it,
                        ResourcesCompat.getColor(resources, R.color.red_700, null)
                    )

                    hideNfcDialog()

                    findNavController().navigate(R.id.action_settingsFragment_to_scanFragment)

                } else if (it == resources.getString(R.string.attach_sensor_to_complete_settings)) {
                    try {
                        val nfcDialog = NfcDialog()
                        val supportFragmentManager = activity?.supportFragmentManager

                        nfcDialog.show(supportFragmentManager!!, "Dialog nfc from settings")
                    } catch (e : Exception) {
                        LoggingUtil.e("NfcDialog settings fragment", "exception")
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // true shows a LoadingDialog under "loading_from_settings". false dismisses whatever
            // dialog has that tag 1500 ms later, and does nothing if the activity is gone by then.
            viewModel.showingLoadingDialog.collectLatest {

                if(it) {
                    val dialog = LoadingDialog()
                    val supportFragmentManager = activity?.supportFragmentManager

                    dialog.show(supportFragmentManager!!, "loading_from_settings")
                } else {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        val supportFragmentManager = activity?.supportFragmentManager
                        if(supportFragmentManager != null) {
                            (supportFragmentManager.findFragmentByTag("loading_from_settings") as LoadingDialog?)?.dismiss()
                        }
                    }, 1500L)
                }

            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every value from shouldCheckNfc is passed straight back to onCheckNFC, so the view
            // model can re-trigger or stop the NFC check by emitting.
            viewModel.shouldCheckNfc.collectLatest {
                LoggingUtil.e("shouldCheckNfc", "shouldCheckNfc: $it")
                viewModel.onCheckNFC(it)
            }
        }
    }

    /**
     * Leaving the screen closes the prompt and stops reader mode, so tags are not delivered to
     * this fragment while it is not visible.
     */
    override fun onStop() {
        super.onStop()
        hideNfcDialog()
        NFCManager.disableReaderMode(requireContext(), requireActivity())
    }

    /**
     * NfcAdapter calls this on a worker thread, not the main thread. A successful write finishes
     * either the BS or the SI setup for ndef1's SN. A failed write shows an error and closes the
     * prompt, on the main thread.
     */
    override fun onTagDiscovered(tag: Tag) {
        // Both branches write through writeTag with the current tagType. They differ only in which
        // finish call runs for the serial number from ndef1.
        if(tagType == TagType.BaseStation) {
            if (viewModel.writeTag(tag, tagType)) {
                // Called directly on the reader thread. Its outcome comes back to the UI through
                // the liveToast collector.
                viewModel.finishSettingUpBaseStation(args.ndefMessages!!.ndef1.SN)
            } else {
                Handler(Looper.getMainLooper()).post {
                    showReadingTagErrorSnackbar()
                    hideNfcDialog()
                }
            }
        } else {
            if (viewModel.writeTag(tag, tagType)) {
                viewModel.finishSettingUpSensor(args.ndefMessages!!.ndef1.SN)
            } else {
                Handler(Looper.getMainLooper()).post {
                    showReadingTagErrorSnackbar()
                    hideNfcDialog()
                }
            }
        }
    }

    /**
     * apns and apns_code are parallel arrays. A name found at index 2 maps to apnsCode[2], and an
     * unknown or empty name falls back to apnsCode[0].
     */
    private fun nameToApn(name: String) : String {
        val apns = resources.getStringArray(R.array.apns)
        val apnsCode = resources.getStringArray(R.array.apns_code)
        return if (apns.contains(name)) apnsCode[apns.indexOf(name)] else apnsCode[0]
    }

    /**
     * Shown from onTagDiscovered's failure path, which posts here on the main looper because views
     * are touched.
     */
    private fun showReadingTagErrorSnackbar() {
        CustomSnackbar(resources).showSnackbar(
            binding.root,
            resources.getString(R.string.reading_tag_error),
            resources.getColor(R.color.red_700, null)
        )

    }

    private fun gone(view: View) {
        view.visibility = View.GONE
    }

    private fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * The dialog receives its title and text as a two-element list under "message". Any exception,
     * including the !! on a missing activity, is caught without a trace.
     */
    private fun showInfoDialog(message: InfoMessage) {
        try {
            val dialog = InfoDialog()
            val args = Bundle()
            args.putStringArrayList("message", arrayListOf(message.title, message.message))
            dialog.arguments = args
            dialog.show(activity?.supportFragmentManager!!, "Dialog info from splash screen")
        } catch (e : Exception) {

        }
    }

    /**
     * Looks up the prompt by the tag used when it was shown and dismisses it only while it is
     * added. An IllegalStateException from the fragment manager is logged instead of thrown.
     */
    private fun hideNfcDialog() {
        try {
            val supportFragmentManager = activity?.supportFragmentManager
            if (supportFragmentManager != null) {
                val nfcDialog = supportFragmentManager.findFragmentByTag("Dialog nfc from settings")
                if (nfcDialog != null) {
                    if (nfcDialog.isAdded) {
                        (nfcDialog as NfcDialog).dismiss()
                    }
                    NfcDialog().dismiss()
                }
            }

        } catch (e : IllegalStateException) {
            LoggingUtil.e("hideNfcDialog", "hideNfcDialog exception")
        }
    }

    /**
     * After a 2000 ms delay, shows the base-station picker with the sensor's SN under "si_id". If
     * showing fails, for example with no activity attached, the exception is swallowed.
     */
    private fun showSelectBSDialog(id: String) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            try {
                val dialog = SelectBSDialog()
                val args = Bundle()

                args.putString("si_id", id)
                dialog.arguments = args

                dialog.show(activity?.supportFragmentManager!!, "Dialog select bs from settings fragment")

            } catch (e: Exception) {

            }
        }, 2000L)
    }
}
