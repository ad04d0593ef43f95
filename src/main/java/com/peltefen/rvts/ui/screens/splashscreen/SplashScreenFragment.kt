/*
 * Runs the app's startup checks and then hands off to the scan screen. It first checks for a
 * network transport and NFC support, and only if both pass asks the view model for a backend
 * health check. The flows collected in initFlows drive the rest. A healthy result starts
 * authentication. A close signal starts FCM and navigates after a three-second delay. Error and
 * info messages become InfoDialogs. The new-account message is stored instead of shown, and the
 * navigation listener, registered only between onResume and onPause, shows it once the scan
 * destination is reached.
 */
package com.peltefen.rvts.ui.screens.splashscreen

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.example.rvts.R
import com.example.rvts.databinding.FragmentSplashscreenBinding
import com.peltefen.rvts.data.FunctionWrapper
import com.peltefen.rvts.data.InfoMessage
import com.peltefen.rvts.data.nfc.NFCManager
import com.peltefen.rvts.ui.dialogs.InfoDialog
import com.peltefen.rvts.ui.main_activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashScreenFragment : Hilt_SplashScreenFragment<FragmentSplashscreenBinding>(FragmentSplashscreenBinding::inflate) {

    private val viewModel: SplashScreenViewModel by viewModels()

    // Held back until the scan screen is reached
    private var shouldShowNewAccountDialog: InfoMessage? = null

    /**
     * Fires on every destination change while registered; the match relies on the scan
     * destination's label being exactly "fragment_scan", and on reaching it the stored message is
     * shown and the master password is set.
     */
    private val navListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.label == "fragment_scan") {
            if (shouldShowNewAccountDialog != null) {
                showInfoDialogNewAccount(shouldShowNewAccountDialog!!)
                viewModel.setMasterPassword()
            }
        }
    }

    override fun initView() = with(binding) {
        // Checks run in order and only the first failing one shows a dialog; neither failure
        // starts the health check, so startup stops there.
        if (!isOnline()) {
            showInfoDialog(
                InfoMessage(
                    resources.getString(R.string.error),
                    resources.getString(R.string.no_interner_message)
                )
            )
        } else if (!NFCManager.isSupported(requireActivity())) {
            showInfoDialog(
                InfoMessage(
                    resources.getString(R.string.error),
                    resources.getString(R.string.no_nfc_message)
                )
            )
        } else {
            viewModel.getHealthCheck()
        }
    }

    override fun initFlows() {

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older value when a new one arrives; each true
            // value calls startAuth again.
            viewModel.healthCheck.collectLatest { isHealthy ->
                if (isHealthy) {
                    viewModel.startAuth()
                } else {
                    showInfoDialog(
                        InfoMessage(
                            resources.getString(R.string.error),
                            resources.getString(R.string.backend_is_unhealthy)
                        )
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showingInfoDialog.collectLatest { message ->
                if (message.message == resources.getString(R.string.new_account_has_been_created)) {
                    shouldShowNewAccountDialog = message
                } else {
                    showInfoDialog(message)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.canSplashScreenBeClosed.collectLatest { canBeClosed ->
                if (canBeClosed) {
                    viewModel.initFcm()
                    // Posted to the main looper for 3000 ms; the delay is not tied to the view
                    // lifecycle, hence the isAdded check inside.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // A fragment gone within the delay (the activity was recreated) leaves
                        // the navigation to the one that replaced it.
                        if (!isAdded) return@postDelayed
                        try {
                            (activity as MainActivity).setUpNavigationDrawer()
                            // navigate throws IllegalArgumentException when the action is not
                            // available from the current destination, for example if navigation
                            // already happened; that case is ignored.
                            findNavController().navigate(R.id.action_splashScreenFragment_to_scanFragment)
                        } catch (e: java.lang.IllegalArgumentException) {
                        }
                    }, 3000)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Adding here and removing in onPause keeps at most one registration of the listener
        // across resume cycles.
        findNavController().addOnDestinationChangedListener(navListener)
    }

    override fun onPause() {
        findNavController().removeOnDestinationChangedListener(navListener)
        super.onPause()
    }

    /**
     * Returns true only when the active network reports a cellular, Wi-Fi or Ethernet transport;
     * no active network or null capabilities gives false.
     */
    private fun isOnline(): Boolean {
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities?.run {
            when {
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } ?: false
    }

    private fun showInfoDialogNewAccount(infoMessage: InfoMessage) {
        // A fragment no longer attached makes the activity null, so the !! in show throws and the
        // catch swallows it, showing nothing.
        try {
            InfoDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("function_wrapper_new_account", FunctionWrapper() {
                        try {
                            // The splash-screen action is tried first; when the dialog is used
                            // from the scan screen that action is missing, so the scan-screen
                            // action is tried next, and if both are missing nothing happens.
                            this@SplashScreenFragment.findNavController().navigate(R.id.action_splashScreenFragment_to_accountSettingsModule)
                        } catch (e: java.lang.IllegalArgumentException) {
                            try {
                                this@SplashScreenFragment.findNavController().navigate(R.id.action_scanFragment_to_accountSettingsModule)
                            } catch (e: java.lang.IllegalArgumentException) {
                            }
                        }
                    })

                    // The dialog reads a two-element list, title first and message second, under
                    // the same key used by showInfoDialog.
                    putStringArrayList(
                        "message",
                        arrayListOf(infoMessage.title, infoMessage.message)
                    )
                }
            }.show(activity?.supportFragmentManager!!, "Dialog info from main activity")
        } catch (e: Exception) {
        }
    }

    /**
     * Same dialog without a callback argument, so it only displays the title and message.
     */
    private fun showInfoDialog(infoMessage: InfoMessage) {
        try {
            InfoDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList(
                        "message",
                        arrayListOf(infoMessage.title, infoMessage.message)
                    )
                }
            }.show(activity?.supportFragmentManager!!, "Dialog info from splash screen")
        } catch (e: Exception) {
        }
    }
}
