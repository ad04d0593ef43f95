/*
 * Checks the app's Hilt setup under Robolectric. The application's component must be the singleton
 * component, and MainActivity must receive an Api. The splash screen's view model must hold an Api
 * and a SharedPreferencesManager, and each listed view model must be creatable from the activity.
 * A BackendStandIn is started and handed to AndroidHost before the activity is built, and it is
 * stopped at the end.
 */
package com.peltefen.rvts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.rvts.R
import com.peltefen.rvts.app.App_HiltComponents
import com.peltefen.rvts.data.api.Api
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.ui.main_activity.MainActivity
import com.peltefen.rvts.ui.screens.acc.AccountViewModel
import com.peltefen.rvts.ui.screens.qrscaner.QRScanerViewModel
import com.peltefen.rvts.ui.screens.scan.ScanViewModel
import com.peltefen.rvts.ui.screens.settings.SettingsViewModel
import com.peltefen.rvts.ui.screens.splashscreen.SplashScreenFragment
import com.peltefen.rvts.ui.screens.splashscreen.SplashScreenViewModel
import com.peltefen.rvts.ui.screens.upload_data.UploadDataViewModel
import com.peltefen.rvts.ui.screens.upload_data_ble.UploadDataBleViewModel
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn
import standin.host.AndroidHost

@RunWith(RobolectricTestRunner::class)
class HiltTest {
    @Test
    fun theAppComponentInjectsTheActivityAndCreatesEveryViewModel() {
        // The cast to GeneratedComponentManager holds only if Hilt has set up the application
        // class. Otherwise the cast itself fails the test.
        val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
        assertTrue(app.generatedComponent() is App_HiltComponents.SingletonC)
        val backend = BackendStandIn().start(0)
        AndroidHost.prepare(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.api is Api)

        // Right after setup, the nav host's primary navigation fragment is the start destination,
        // the splash screen.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
        val splash = navHost.childFragmentManager.primaryNavigationFragment as SplashScreenFragment
        val viewModel = ViewModelProvider(splash)[SplashScreenViewModel::class.java]
        // The fields are read by reflection with access forced, so their visibility does not
        // matter. A value left null by injection fails isInstance.
        for ((field, type) in listOf("api" to Api::class.java, "sharedPreferencesManager" to SharedPreferencesManager::class.java)) {
            val value = SplashScreenViewModel::class.java.getDeclaredField(field).apply { isAccessible = true }.get(viewModel)
            assertTrue(type.isInstance(value))
        }
        for (type in listOf<Class<out ViewModel>>(AccountViewModel::class.java, QRScanerViewModel::class.java,
                ScanViewModel::class.java, SettingsViewModel::class.java, UploadDataViewModel::class.java,
                UploadDataBleViewModel::class.java)) {
            // Each view model is scoped to the activity, so it is built through the activity's
            // default factory. A dependency that cannot be supplied makes this call throw.
            assertTrue(type.isInstance(ViewModelProvider(activity)[type]))
        }
        backend.stop()
    }
}
