/*
 * Hosts the app's screens in a navigation container and wires them to a sliding side drawer, a
 * shared toolbar, and camera and notification permission requests. Drawer taps go to
 * onItemSelected, which uses currentDrawerPosition (the screen last reached from the drawer) to
 * pick a navigation action, and the destination listener then sets margins and status bar style
 * for whichever screen appears. Opening the QR scanner is routed through a camera permission
 * check, and the permission callback repeats the navigation from the same saved position.
 * Fragments drive the toolbar through the public show/hide methods and must call
 * setUpNavigationDrawer after onCreate before the drawer can be used. The exit entry asks for
 * confirmation in a dialog, tells the server to detach the push token, and clears the stored
 * tokens when the server reports success.
 */
package com.peltefen.rvts.ui.main_activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.navigation_drawer.SlidingRootNav
import com.example.navigation_drawer.SlidingRootNavBuilder
import com.example.navigation_drawer.callback.DragStateListener
import com.example.rvts.R
import com.example.rvts.databinding.ActivityMainBinding
import com.peltefen.rvts.data.FunctionWrapper
import com.peltefen.rvts.data.api.Api
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.ui.dialogs.InfoDialog
import com.peltefen.rvts.ui.screens.acc.AccountFragment
import com.peltefen.rvts.ui.screens.scan.ScanFragment
import com.peltefen.rvts.ui.screens.upload_data.UploadDataFragment
import com.peltefen.rvts.ui.screens.upload_data_ble.UploadDataBleFragment
import com.peltefen.rvts.utils.Constants
import com.peltefen.rvts.utils.LoggingUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import javax.inject.Inject
import kotlin.UninitializedPropertyAccessException
import kotlinx.coroutines.launch

/**
 * sharedPreferencesManager and api are filled by Hilt through the generated Hilt_MainActivity
 * base, so they can be used once super.onCreate has returned.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), DrawerAdapter.OnItemSelectedListener {

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var api: Api

    private lateinit var binding: ActivityMainBinding
    /**
     * Keeps the savedInstanceState from onCreate so the public setUpNavigationDrawer, called
     * later, can hand it to the drawer builder.
     */
    private var bundle: Bundle? = null

    private lateinit var slidingRootNav: SlidingRootNav

    /**
     * Receives clicks on the toolbar delete icon; it is null until a screen registers itself
     * through setOnItemClickListener, and clicks are dropped while it is null.
     */
    private var listener: OnItemClickListener? = null

    /**
     * False until the first onItemSelected call, which only flips it; every later drawer selection
     * navigates.
     */
    private var wasDrawerTriggered = false
    /**
     * Makes the notification-click redirect in navListener run once per activity instance, even if
     * the scan screen is shown again.
     */
    private var wasNavListenerTriggered = false
    /**
     * Drawer position of the screen currently shown; the navigation branches read it as the "from"
     * side of each action, so it must be updated after every successful move.
     */
    private var currentDrawerPosition = Constants.SCANNING_DRAWER_POSITION
    private lateinit var navController: NavController
    private lateinit var adapter: DrawerAdapter
    private lateinit var screenTitles: Array<String>
    private lateinit var screenIcons: Array<Drawable?>
    /**
     * Initial open state given to the drawer builder; nothing in this class changes it.
     */
    private var currentIsMenuOpened = false
    /**
     * Back-press counter on top-level screens: 1 means no recent press, 2 means one press within
     * the last two seconds.
     */
    private var doubleBackToExitPressed = 1
    /**
     * Limits the automatic repeat of a denied camera request to one per activity instance.
     */
    var ifCameraPermissionAskedOneTime = false

    /**
     * True while the "fragment_moder" destination is shown, so the next drawer selection first
     * pops it off the back stack.
     */
    private var moderDialogIsOpened = false

    /**
     * Runs on every destination change while the activity is resumed; besides the notification
     * redirect it picks the top margin of the fragment container for each screen label. Labels not
     * listed leave the margins and moderDialogIsOpened as they were.
     */
    private val navListener = NavController.OnDestinationChangedListener { _, destination, _ ->

        if (destination.label == "fragment_scan" && !wasNavListenerTriggered
            && intent.getStringExtra(Constants.notificationWasClicked) == Constants.notificationWasClicked
        ) {
            // Set before navigating, because the navigate call below changes the destination again
            // and would re-enter this listener.
            wasNavListenerTriggered = true

            //navigate to account/notifications
            currentDrawerPosition = Constants.PERSONAL_ACCOUNT_DRAWER_POSITION
            // The drawer highlight and currentDrawerPosition are moved to the account entry first,
            // so later drawer taps choose actions that start from the account screen.
            adapter.setSelected(Constants.PERSONAL_ACCOUNT_DRAWER_POSITION)
            findNavController(R.id.fragment_container_view)
                .navigate(R.id.action_scanFragment_to_accountNotificationsModule)
        }

        // On the scan screen the app bar is pushed below the status bar by its height, and the
        // status bar gets a dark background with the light-bar appearance (dark icons).
        if (destination.label == "fragment_scan") {
            setDeviceMarginToAppBar()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.pretty_black)
            WindowCompat.getInsetsController(window, window.decorView)
                .isAppearanceLightStatusBars = true
        }

        // Screens given setNoToolbarMargin get a status-bar-height top margin on the content
        // container; screens given setToolbarMargin get zero, since the app bar above them already
        // carries that margin.
        when (destination.label) {
            "fragment_qr_scaner" -> {
                setNoToolbarMargin()
                moderDialogIsOpened = false
            }
            "module_account_settings" -> {
                setNoToolbarMargin()
                moderDialogIsOpened = false
            }
            "module_account_notifications" -> {
                setNoToolbarMargin()
                moderDialogIsOpened = false
            }
            "fragment_settings" -> {
                setNoToolbarMargin()
                moderDialogIsOpened = false
            }
            "fragment_upload_data_charts" -> {
                setNoToolbarMargin()
                moderDialogIsOpened = false
            }
            "fragment_scan" -> {
                setToolbarMargin()
                moderDialogIsOpened = false
            }
            "fragment_upload_data" -> {
                setToolbarMargin()
                moderDialogIsOpened = false
            }
            "fragment_upload_data_ble" -> {
                setToolbarMargin()
                moderDialogIsOpened = false
            }
            "fragment_account" -> {
                setToolbarMargin()
                moderDialogIsOpened = false
            }
            "fragment_settings_ble" -> {
                setNoToolbarMargin()
                moderDialogIsOpened = false
            }
            "fragment_moder" -> {
                // Only this label sets the flag; every other listed label clears it.
                moderDialogIsOpened = true
            }
        }

    }

    /**
     * Registered during construction, which the Activity Result API requires (before the activity
     * is started); granting repeats the QR navigation, where the fallback action is used when the
     * one from the expected screen is not found.
     */
    private val checkCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // The action is chosen from the screen that was current when permission was asked
                // for. Positions other than 0 to 2 navigate nowhere; 1 and 2 can also stand for the
                // BLE upload screen, as in onItemSelected.
                when (currentDrawerPosition) {
                    Constants.PERSONAL_ACCOUNT_DRAWER_POSITION -> navigateToQrScannerFragmentWithPermission(R.id.action_accountFragment_to_QRScanerFragment)
                    Constants.SCANNING_DRAWER_POSITION -> try {
                        navigateToQrScannerFragmentWithPermission(R.id.action_scanFragment_to_QRScanerFragment)
                    } catch (ex: IllegalArgumentException) {
                        navigateToQrScannerFragmentWithPermission(R.id.action_uploadDataBleFragment_to_QRScanerFragment)
                    }
                    Constants.UPLOADING_DATA_DRAWER_POSITION -> try {
                        navigateToQrScannerFragmentWithPermission(R.id.action_uploadDataFragment_to_QRScanerFragment)
                    } catch (ex: IllegalArgumentException) {
                        navigateToQrScannerFragmentWithPermission(R.id.action_uploadDataBleFragment_to_QRScanerFragment)
                    }
                }
            } else {
                // A first denial asks once more; after that a denial only restores the drawer
                // highlight.
                if (!ifCameraPermissionAskedOneTime) {
                    askCameraPermission()
                    ifCameraPermissionAskedOneTime = true
                }
                // Puts the drawer highlight back on the screen still shown, since the QR entry was
                // tapped but never opened.
                setCurrentDrawerPosition(currentDrawerPosition)
            }
        }


    /**
     * The drawer is not built here; it waits for setUpNavigationDrawer, so drawer-dependent calls
     * before that fail or, in showToolbar, restart the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        bundle = savedInstanceState

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)


        // Lets the layout draw under the status bar, which is why the margin helpers below add the
        // status bar height by hand.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Runs on every creation, including after rotation, but only asks when the permission is
        // still missing.
        askNotificationPermission()

        // The lambda reads listener at click time, so a listener set later still gets the click.
        binding.appBarDelete.setOnClickListener {
            listener?.onDeleteIconClick()
        }

    }


    /**
     * The NavController is looked up here and not in onCreate; onPause reads this lateinit field,
     * which is safe because onPause always follows onResume.
     */
    override fun onResume() {
        super.onResume()
        navController = findNavController(R.id.fragment_container_view)
        navController.addOnDestinationChangedListener(navListener)

    }

    /**
     * Removing the listener keeps destination changes made while paused from touching the window
     * or margins.
     */
    override fun onPause() {
        navController.removeOnDestinationChangedListener(navListener)

        super.onPause()
    }


    /**
     * On the four drawer screens the first back press only warns and the second within two seconds
     * finishes; other screens and the moder dialog use normal back handling. Nothing happens if
     * the container or its primary fragment is absent.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentById(R.id.fragment_container_view)?.let { navFragment ->
            navFragment.childFragmentManager.primaryNavigationFragment?.let { currentFragment ->
                if (currentFragment is ScanFragment || currentFragment is AccountFragment
                    || currentFragment is UploadDataFragment || currentFragment is UploadDataBleFragment
                ) {
                    // Example: first press, counter 1 becomes 2 and a toast shows; a press 1.5 s
                    // later sees 2 and finishes; if 2 s pass first, the posted reset brings it
                    // back to 1.
                    if (doubleBackToExitPressed == 2) finish()
                    else {
                        doubleBackToExitPressed++
                        Toast.makeText(
                            this, resources.getString(
                                R.string.double_back_pressed
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                    // A reset is posted after every press, so an earlier reset can end a later
                    // window early.
                    Handler(Looper.getMainLooper()).postDelayed({
                        doubleBackToExitPressed = 1
                    }, 2000)
                } else onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Chooses a navigation action from the pair (tapped position, currentDrawerPosition), since
     * each action is declared from one specific source screen. Tapping the entry already shown
     * matches no inner branch and does nothing.
     */
    override fun onItemSelected(position: Int) {

        // The menu is closed before navigating, so the content is visible and clickable again.
        slidingRootNav.closeMenu()

        // Pops the moder dialog so the current destination is the drawer screen the actions below
        // start from.
        if (moderDialogIsOpened) findNavController(R.id.fragment_container_view).popBackStack()

        // The first call only sets the flag and navigates nowhere.
        if (wasDrawerTriggered) {
            when (position) {
                Constants.PERSONAL_ACCOUNT_DRAWER_POSITION -> {
                    when (currentDrawerPosition) {
                        Constants.SCANNING_DRAWER_POSITION -> {
                            // Navigation throws IllegalArgumentException when the action is
                            // unknown from the current destination, which is how the code detects
                            // that the BLE upload screen, not the scan screen, is shown under this
                            // drawer position.
                            try {
                                findNavController(R.id.fragment_container_view).navigate(
                                    R.id.action_scanFragment_to_accountFragment
                                )
                            } catch (ex: IllegalArgumentException) {
                                findNavController(R.id.fragment_container_view).navigate(
                                    R.id.action_uploadDataBleFragment_to_accountFragment
                                )
                            }
                        }

                        Constants.UPLOADING_DATA_DRAWER_POSITION -> {
                            try {
                                findNavController(R.id.fragment_container_view).navigate(
                                    R.id.action_uploadDataFragment_to_accountFragment
                                )
                            } catch (ex: IllegalArgumentException) {
                                findNavController(R.id.fragment_container_view).navigate(
                                    R.id.action_uploadDataBleFragment_to_accountFragment
                                )
                            }
                        }

                        // From the QR scanner there is one action per target, so no fallback is
                        // tried.
                        Constants.QR_SCANNER_DRAWER_POSITION -> {
                            findNavController(R.id.fragment_container_view).navigate(
                                R.id.action_QRScanerFragment_to_accountFragment
                            )
                        }
                    }
                }
                Constants.SCANNING_DRAWER_POSITION -> {
                    when (currentDrawerPosition) {
                        Constants.PERSONAL_ACCOUNT_DRAWER_POSITION -> {
                            findNavController(R.id.fragment_container_view).navigate(
                                R.id.action_accountFragment_to_scanFragment
                            )
                        }

                        Constants.UPLOADING_DATA_DRAWER_POSITION -> {
                            try {
                                findNavController(R.id.fragment_container_view).navigate(
                                    R.id.action_uploadDataFragment_to_scanFragment
                                )
                            } catch (ex: IllegalArgumentException) {
                                findNavController(R.id.fragment_container_view).navigate(
                                    R.id.action_uploadDataBleFragment_to_scanFragment
                                )
                            }
                        }

                        Constants.QR_SCANNER_DRAWER_POSITION -> {
                            findNavController(R.id.fragment_container_view).navigate(
                                R.id.action_QRScanerFragment_to_scanFragment
                            )
                        }
                    }
                }
                Constants.UPLOADING_DATA_DRAWER_POSITION -> {
                    when (currentDrawerPosition) {
                        Constants.PERSONAL_ACCOUNT_DRAWER_POSITION -> {
                            findNavController(R.id.fragment_container_view).navigate(
                                R.id.action_accountFragment_to_uploadDataFragment
                            )
                        }

                        Constants.SCANNING_DRAWER_POSITION -> {
                            try {
                                findNavController(R.id.fragment_container_view).navigate(
                                    R.id.action_scanFragment_to_uploadDataFragment
                                )
                            } catch (ex: IllegalArgumentException) {
                                findNavController(R.id.fragment_container_view).navigate(
                                    R.id.action_uploadDataBleFragment_to_uploadDataFragment
                                )
                            }
                        }

                        Constants.QR_SCANNER_DRAWER_POSITION -> {
                            findNavController(R.id.fragment_container_view).navigate(
                                R.id.action_QRScanerFragment_to_uploadDataFragment
                            )
                        }
                    }
                }

                // Each branch goes through the permission check, so without camera access these
                // start a request and the permission callback finishes the move.
                Constants.QR_SCANNER_DRAWER_POSITION -> {
                    when (currentDrawerPosition) {
                        Constants.PERSONAL_ACCOUNT_DRAWER_POSITION -> {
                            navigateToQrScannerFragmentWithPermission(R.id.action_accountFragment_to_QRScanerFragment)

                        }

                        Constants.SCANNING_DRAWER_POSITION -> {
                            try {
                                navigateToQrScannerFragmentWithPermission(R.id.action_scanFragment_to_QRScanerFragment)
                            } catch (ex: IllegalArgumentException) {
                                navigateToQrScannerFragmentWithPermission(R.id.action_uploadDataBleFragment_to_QRScanerFragment)
                            }
                        }

                        Constants.UPLOADING_DATA_DRAWER_POSITION -> {
                            try {
                                navigateToQrScannerFragmentWithPermission(R.id.action_uploadDataFragment_to_QRScanerFragment)
                            } catch (ex: IllegalArgumentException) {
                                navigateToQrScannerFragmentWithPermission(R.id.action_uploadDataBleFragment_to_QRScanerFragment)
                            }
                        }
                    }
                }

                // The highlight is moved back to the current screen, because exit is an action and
                // not a screen; the session ends only after the dialog's confirm button runs the
                // detach request.
                Constants.EXIT_DRAWER_POSITION -> {
                    adapter.setSelected(currentDrawerPosition)
                    finishCurrentSession()
                }
            }
            // Exit never becomes the current position, and the QR position is stored only when the
            // camera is already allowed; otherwise the old position stays so the permission
            // callback knows which screen the move starts from.
            if (position != Constants.EXIT_DRAWER_POSITION) {
                if (position == Constants.QR_SCANNER_DRAWER_POSITION) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            android.Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    )
                        currentDrawerPosition = position
                } else currentDrawerPosition = position
            }

        } else wasDrawerTriggered = true

    }

    /**
     * Only the account entry reacts; the action exists only from the account screen, so on any
     * other screen the navigate call throws and the error is only logged.
     */
    override fun onLongItemClicked(position: Int) {
        if (position == Constants.PERSONAL_ACCOUNT_DRAWER_POSITION) {
            try {

                findNavController(R.id.fragment_container_view).navigate(
                    R.id.action_accountFragment_to_moderDialog
                )

            } catch (ex: Exception) {
                LoggingUtil.e("onLongItemClicked", "moder navigation action exception")
            }

        }
    }

    /**
     * Looks up the system dimension "status_bar_height"; if it is missing the id is 0 and the
     * margin is 0. Example: a height of 72 px gives the app bar a top margin of 72 px.
     */
    private fun setDeviceMarginToAppBar() {
        val resourseId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0

        if (resourseId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourseId)
        }

        val params: ViewGroup.MarginLayoutParams =
            binding.appBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, statusBarHeight, 0, 0)
        binding.appBarLayout.layoutParams = params

    }

    /**
     * Same lookup as setDeviceMarginToAppBar, applied to the fragment container instead of the app
     * bar.
     */
    private fun setNoToolbarMargin() {
        val resourseId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0

        if (resourseId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourseId)
        }

        val params: ViewGroup.MarginLayoutParams =
            binding.fragmentContainerView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, statusBarHeight, 0, 0)
        binding.fragmentContainerView.layoutParams = params
    }

    /**
     * Clears the container's top margin, leaving the rest of the layout params as they were.
     */
    private fun setToolbarMargin() {
        val params: ViewGroup.MarginLayoutParams =
            binding.fragmentContainerView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)
        binding.fragmentContainerView.layoutParams = params
    }

    /**
     * With the camera allowed it navigates and marks the QR position; otherwise it only launches
     * the request and returns, and the callback calls this again with an action chosen from
     * currentDrawerPosition.
     */
    private fun navigateToQrScannerFragmentWithPermission(navigation: Int) {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) askCameraPermission()
        else {
            findNavController(R.id.fragment_container_view).navigate(
                navigation
            )
            // Set after navigate, so a failed action (an IllegalArgumentException caught by the
            // caller) leaves the old position for the fallback attempt.
            currentDrawerPosition = Constants.QR_SCANNER_DRAWER_POSITION
        }
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null detaches it.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Public entry point for screens; it must run after onCreate, since it needs binding and the
     * saved bundle.
     */
    fun setUpNavigationDrawer() {
        setUpNavigationDrawer(this.bundle)
    }

    /**
     * The slide-in animation starts from one app bar height above and takes 150 ms, and runs only
     * when the bar was hidden before.
     */
    fun showToolbar(withoutAnimation: Boolean = false) {
        val appBarLayout = binding.appBarLayout

        // Сначала делаем видимым, без анимации
        if (appBarLayout.visibility != View.VISIBLE) {
            appBarLayout.visibility = View.VISIBLE

            // Если нужно - анимируем появление
            if (!withoutAnimation) {
                appBarLayout.translationY = -appBarLayout.height.toFloat()
                appBarLayout.animate()
                    .translationY(0f)
                    .setDuration(150)
            }
        }

        // When the drawer has not been built, this instance is replaced by a new MainActivity and
        // finished instead of unlocking the menu.
        if (::slidingRootNav.isInitialized) {
            slidingRootNav.setMenuLocked(false)
        } else {
            startActivity(Intent(this@MainActivity, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Any non-null argument, true or false, keeps the current lock state; only null locks the
     * drawer.
     */
    fun hideToolbar(withoutLocking: Boolean? = null) {

        try {
            if (binding.appBarLayout.visibility != View.GONE) {
                binding.appBarLayout.visibility = View.GONE
            }

            // If the drawer is not built yet the lateinit read throws, which is caught here after
            // the app bar has already been hidden.
            if (withoutLocking == null) slidingRootNav.setMenuLocked(true)

        } catch (ex: UninitializedPropertyAccessException) {
        }

    }

    fun showAccountDeleteIcon() {
        binding.appBarDelete.visibility = View.VISIBLE
    }

    fun hideAccountDeleteIcon() {
        binding.appBarDelete.visibility = View.GONE
    }

    /**
     * appBarThreeDots is shared with showScanThreeDots; the click listener set last wins, and
     * either hide method hides the same view.
     */
    fun showAccountThreeDots(
        settingsLambda: () -> Unit = {},
        shareAccLambda: () -> Unit = {},
        notificationsLambda: () -> Unit = {}
    ) {
        binding.appBarThreeDots.visibility = View.VISIBLE

        // A new popup is built on every click; returning true marks the item as handled, and false
        // for unknown ids leaves it to the default handling.
        binding.appBarThreeDots.setOnClickListener { v ->
            val popupMenu = PopupMenu(this, v, Gravity.END)
            popupMenu.menuInflater.inflate(R.menu.account_options, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.settings -> {
                        settingsLambda(); true
                    }

                    R.id.share_acc -> {
                        shareAccLambda(); true
                    }

                    R.id.notifications -> {
                        notificationsLambda(); true
                    }

                    else -> {
                        false
                    }
                }
            }
            popupMenu.show()
        }
    }

    fun hideAccountThreeDots() {
        binding.appBarThreeDots.visibility = View.GONE
    }

    /**
     * Replaces the click listener set by showAccountThreeDots with a menu for the two upload
     * modes.
     */
    fun showScanThreeDots(
        uploadingDataByNFCLambda: () -> Unit = {},
        uploadingDataByBLELambda: () -> Unit = {}
    ) {

        binding.appBarThreeDots.visibility = View.VISIBLE

        binding.appBarThreeDots.setOnClickListener { v ->
            val popupMenu = PopupMenu(this, v, Gravity.END)
            popupMenu.menuInflater.inflate(R.menu.scan_options, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.upload_data_by_nfc -> {
                        uploadingDataByNFCLambda(); true
                    }

                    R.id.upload_data_by_bluetooth -> {
                        uploadingDataByBLELambda(); true
                    }

                    else -> {
                        false
                    }
                }
            }
            popupMenu.show()
        }
    }

    fun hideScanThreeDots() {
        binding.appBarThreeDots.visibility = View.GONE
    }

    fun changeToolbarText(text: String) {
        binding.toolbar.title = text
    }

    fun hideUploadDataImages() {
        binding.appBarChartUploadData.visibility = View.GONE
        binding.appBarFilterUploadData.visibility = View.GONE
    }

    /**
     * The chart icon runs its lambda directly, while the filter icon opens a popup where each data
     * kind has its own lambda; the defaults do nothing.
     */
    fun showUploadDataImages(
        appBarCharUploadDataLambda: () -> Unit = {},
        appBarFilterAllUploadDataLambda: () -> Unit = {},
        appBarFilterTemperatureUploadDataLambda: () -> Unit = {},
        appBarFilterHumidityUploadDataLambda: () -> Unit = {},
        appBarFilterBatteryVoltageUploadDataLambda: () -> Unit = {},
        appBarFilterDismantlingUploadDataLambda: () -> Unit = {}
    ) {
        binding.appBarChartUploadData.visibility = View.VISIBLE
        binding.appBarChartUploadData.setOnClickListener { appBarCharUploadDataLambda() }

        binding.appBarFilterUploadData.visibility = View.VISIBLE
        binding.appBarFilterUploadData.setOnClickListener { v ->
            val popupMenu = PopupMenu(this, v, Gravity.END)
            popupMenu.menuInflater.inflate(R.menu.filter_upload_data, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->

                when (item.itemId) {
                    R.id.all -> {
                        appBarFilterAllUploadDataLambda(); true
                    }

                    R.id.temperature -> {
                        appBarFilterTemperatureUploadDataLambda(); true
                    }

                    R.id.humidity -> {
                        appBarFilterHumidityUploadDataLambda(); true
                    }

                    R.id.battery_voltage -> {
                        appBarFilterBatteryVoltageUploadDataLambda(); true
                    }

                    R.id.dismantling -> {
                        appBarFilterDismantlingUploadDataLambda(); true
                    }

                    else -> {
                        false
                    }
                }
            }
            popupMenu.show()
        }
    }

    fun openDrawerMenu() {
        slidingRootNav.openMenu()
    }

    fun closeDrawerMenu() {
        slidingRootNav.closeMenu()
    }

    /**
     * Keeps currentDrawerPosition and the highlight in step with the screen, since this move does
     * not go through onItemSelected.
     */
    fun openScanFragmentFromQRScannerFragment() {
        findNavController(R.id.fragment_container_view).navigate(
            R.id.action_QRScanerFragment_to_scanFragment
        )
        currentDrawerPosition = Constants.SCANNING_DRAWER_POSITION
        adapter.setSelected(Constants.SCANNING_DRAWER_POSITION)

    }

    /**
     * Used when a screen changes outside the drawer; later drawer taps then build their actions
     * from this position.
     */
    fun setCurrentDrawerPosition(position: Int) {
        currentDrawerPosition = position
        adapter.setSelected(position)
    }

    /**
     * Builds the sliding menu around the content, fills the drawer list and selects the scan
     * entry. Running it again builds a new drawer and adapter in place of the old ones.
     */
    private fun setUpNavigationDrawer(savedInstanceState: Bundle?) {
        slidingRootNav = SlidingRootNavBuilder(this)
            .withToolbarMenuToggle(binding.toolbar)
            .withMenuOpened(currentIsMenuOpened)
            .withContentClickableWhenMenuOpened(false)
            .withSavedState(savedInstanceState)
            .addDragStateListener(object : DragStateListener {
                // Each drag start flips the status bar icon appearance, and the drag end sets it
                // from the final menu state. The light status bar appearance (dark icons) is used
                // when the menu is closed.
                override fun onDragStart() {
                    // Логика, которая будет выполняться при начале перетаскивания
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    val windowInsetsController =
                        WindowCompat.getInsetsController(window, window.decorView)

                    windowInsetsController.isAppearanceLightStatusBars =
                        !windowInsetsController.isAppearanceLightStatusBars
                }

                override fun onDragEnd(isMenuOpened: Boolean) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    WindowCompat.getInsetsController(
                        window,
                        window.decorView
                    ).isAppearanceLightStatusBars = !isMenuOpened
                }
            })
            .withMenuLayout(R.layout.menu_left_drawer)
            .inject()
        // Icons and titles must be loaded before the items are made, because
        // createItemForNavigationDrawer indexes these arrays by position.
        screenIcons = loadScreenIcons()
        screenTitles = loadScreenTitles()
        // The order of this list is the order of rows in the drawer, with a 96-unit SpaceItem
        // before the exit entry; the cast to the adapter's item type is unchecked.
        val items = listOf(
            createItemForNavigationDrawer(Constants.PERSONAL_ACCOUNT_DRAWER_POSITION),
            createItemForNavigationDrawer(Constants.SCANNING_DRAWER_POSITION),
            createItemForNavigationDrawer(Constants.UPLOADING_DATA_DRAWER_POSITION),
            createItemForNavigationDrawer(Constants.QR_SCANNER_DRAWER_POSITION),
            SpaceItem(96),
            createItemForNavigationDrawer(Constants.EXIT_DRAWER_POSITION)
        ) as List<DrawerItem<DrawerAdapter.ViewHolder>>
        // The listener is set before setSelected so this activity receives selection callbacks
        // from the start.
        adapter = DrawerAdapter(items)

        adapter.setListener(this)
        val list: RecyclerView = findViewById(R.id.list)
        list.isNestedScrollingEnabled = false
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        adapter.setSelected(Constants.SCANNING_DRAWER_POSITION)
    }

    private fun loadScreenTitles(): Array<String> {
        return resources.getStringArray(R.array.nav_drawer_titles)
    }

    /**
     * Resource ids come from a TypedArray; an entry with id 0 leaves a null slot, which
     * createItemForNavigationDrawer would hit with !! if that position is used.
     */
    private fun loadScreenIcons(): Array<Drawable?> {
        val ta = resources.obtainTypedArray(R.array.nav_drawer_icons)
        val icons = arrayOfNulls<Drawable>(ta.length())
        for (i in 0..<ta.length()) {
            val id = ta.getResourceId(i, 0)
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(this, id)!!
            }
        }
        // The TypedArray must be recycled after use and cannot be read afterwards.
        ta.recycle()
        return icons
    }

    /**
     * Shows InfoDialog with the logout work wrapped in a FunctionWrapper under the
     * "function_wrapper" key; nothing is sent until the dialog runs that function. Any exception
     * while building or showing the dialog is caught and ignored.
     */
    private fun finishCurrentSession() {
        try {
            val dialog = InfoDialog()
            val bundle = Bundle()


            // The lambda is passed to InfoDialog inside a FunctionWrapper. When it runs, it
            // launches the detach request and calls finish once the response is handled.
            bundle.putParcelable(
                "function_wrapper", FunctionWrapper(
                    {
                        // Runs in lifecycleScope, so the request is cancelled if the activity is
                        // destroyed first; authToken must be non-null at this point.
                        lifecycleScope.launch {
                            val detechFcmResponse = try {
                                api.detachFcm(
                                    "Bearer ${sharedPreferencesManager.authToken!!.token}",
                                    sharedPreferencesManager.accessToken,
                                    sharedPreferencesManager.fcmToken,
                                    "android_app",
                                    getIpvAddress()
                                )
                            } catch (ex: IOException) {
                                // A network failure finishes the activity with all stored tokens
                                // kept.
                                finish()
                                return@launch
                            }

                            LoggingUtil.i(
                                "detechFcmResponse",
                                "Authorization: Bearer <hidden>"
                            )
                            LoggingUtil.i(
                                "detechFcmResponse",
                                "open_key: <hidden>"
                            )
                            LoggingUtil.i(
                                "detechFcmResponse",
                                "token_id: <hidden>"
                            )
                            LoggingUtil.i("detechFcmResponse", "token_type: android_app")
                            LoggingUtil.i("detechFcmResponse", "ip_addr: ${getIpvAddress()}")
                            LoggingUtil.i(
                                "detechFcmResponse in Main Activity",
                                detechFcmResponse.body().toString()
                            )
                            // Tokens are cleared only for an HTTP success whose body response
                            // equals Constants.successResponse; any other reply finishes the
                            // activity with the tokens kept.
                            if (detechFcmResponse.isSuccessful && detechFcmResponse.body()!!.response == Constants.successResponse) {
                                sharedPreferencesManager.saveFcmToken("")
                                sharedPreferencesManager.saveAccessToken(null)
                                sharedPreferencesManager.saveAuthToken(null)
                                sharedPreferencesManager.saveMasterAccCondition(false)
                            }
                            // Runs on both branches above, so the activity closes whether or not
                            // the server accepted the detach.
                            finish()
                        }
                    }
                )
            )

            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "Dialog info from main activity")
        } catch (ex: Exception) {
        }
    }

    // Returns the first non-loopback IPv4 address found, or "0.0.0.0"
    fun getIpvAddress(): String {
        // getNetworkInterfaces can return null, in which case the loop is skipped and the fallback
        // value is returned.
        val networkInterfaces = NetworkInterface.getNetworkInterfaces()
        val networkInterfaceList = networkInterfaces?.toList()
        networkInterfaceList?.map { networkInterface ->
            val inetAddresses = networkInterface.inetAddresses

            val inetAddressesList = inetAddresses?.toList()

            val ip = inetAddressesList?.find { it.isLoopbackAddress.not() && it is Inet4Address }

            // map is inline, so this return leaves getIpvAddress at once with the first match, in
            // interface order.
            ip?.let { return it.hostAddress }

        }

        return "0.0.0.0"
    }

    /**
     * position is used as an index into screenIcons and screenTitles, so each drawer constant must
     * be a valid index into both resource arrays; only the selected title is tinted differently.
     */
    private fun createItemForNavigationDrawer(position: Int): SimpleItem {
        return SimpleItem(
            screenIcons[position]!!,
            screenTitles[position]
        )
            .withIconTint(ContextCompat.getColor(this, R.color.pretty_white))
            .withTextTint(ContextCompat.getColor(this, R.color.pretty_white))
            .withSelectedIconTint(ContextCompat.getColor(this, R.color.pretty_white))
            .withSelectedTextTint(ContextCompat.getColor(this, R.color.light_blue))
    }

    /**
     * The answer arrives in the checkCameraPermission callback, which may call this again once
     * after a denial.
     */
    private fun askCameraPermission() {
        checkCameraPermission.launch(android.Manifest.permission.CAMERA)
    }

    /**
     * On older versions notifications need no runtime permission, so nothing is asked.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API 33 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Directly ask for the permission
                requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Declared last but created during construction like checkCameraPermission, so it exists when
     * onCreate uses it; the result is ignored.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }

}
