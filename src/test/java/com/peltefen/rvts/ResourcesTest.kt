/*
 * Checks against a created MainActivity that resource ids, bindings and the navigation graph all
 * resolve at run time. One test maps committed ids from the app, a drawer library and RecyclerView
 * back to their entry names. Another inflates every binding class found on the test classpath. A
 * third checks the graph's start destination and the labels of the destinations. Each test gets
 * its own BackendStandIn, which stop shuts down afterwards.
 */
package com.peltefen.rvts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.rvts.R
import com.example.rvts.databinding.FragmentUploadDataBleBinding
import com.peltefen.rvts.ui.main_activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.host.AndroidHost
import java.io.File

/** The resources linked by the build, found through the ids of the committed R classes. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val backend = BackendStandIn().start(0)
    /**
     * The activity is only created, not started or resumed. Its resources, views and navigation
     * graph are available without waiting for the app's start-up flow.
     */
    private val activity = AndroidHost.prepare(backend).let { Robolectric.buildActivity(MainActivity::class.java).create().get() }

    @After
    fun stop() = backend.stop()

    @Test
    fun committedIdsResolveToTheirResources() {
        val res = activity.resources
        assertEquals("no_nfc_message", res.getResourceEntryName(R.string.no_nfc_message))
        assertEquals("srn_drawer_open", res.getResourceEntryName(com.example.navigation_drawer.R.string.srn_drawer_open))
        assertEquals("layoutManager", res.getResourceEntryName(androidx.recyclerview.R.attr.layoutManager))
        // RecyclerView reads app:layoutManager through the committed styleable
        val binding = FragmentUploadDataBleBinding.inflate(activity.layoutInflater, FrameLayout(activity), false)
        // A LinearLayoutManager here shows that the layout's app:layoutManager attribute was read.
        // That needs RecyclerView's styleable ids to match the linked resources.
        assertTrue(binding.uploadDataBleDevicesRv.layoutManager is LinearLayoutManager)
    }

    @Test
    fun everyLayoutInflatesThroughItsBindingUnderTheAppTheme() {
        assertTrue(activity.findViewById<ViewGroup>(R.id.fragment_container_view) is FragmentContainerView)
        // Lists the binding classes found in the package directory on the classpath.
        // ActivityMainBinding is left out, which leaves 40, so adding or removing a binding
        // changes the count and fails the test.
        val bindings = File(javaClass.getResource("/com/example/rvts/databinding")!!.toURI()).list()!!
            .filter { it.endsWith("Binding.class") && it != "ActivityMainBinding.class" }
        assertEquals(40, bindings.size)
        // Failures are collected rather than stopping at the first one, so a single run reports
        // every layout that cannot inflate.
        val failures = bindings.mapNotNull { file ->
            val name = file.removeSuffix(".class")
            try {
                Class.forName("com.example.rvts.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, activity.layoutInflater, FrameLayout(activity), false)
                null
            } catch (e: Exception) {
                "$name: ${(e.cause ?: e)}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun theDestinationsTheCodeComparesCarryTheirLabels() {
        val graph = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment).navController.graph
        assertEquals(R.id.splashScreenFragment, graph.startDestinationId)
        // Each destination must carry the label that the other tests wait for when they check
        // which screen is shown.
        mapOf(
            R.id.scanFragment to "fragment_scan", R.id.accountFragment to "fragment_account",
            R.id.accountSettingsModule to "module_account_settings",
            R.id.accountNotificationsModule to "module_account_notifications", R.id.moderFragment to "fragment_moder",
            R.id.QRScanerFragment to "fragment_qr_scaner", R.id.settingsFragment to "fragment_settings",
            R.id.uploadDataFragment to "fragment_upload_data", R.id.uploadDataBleFragment to "fragment_upload_data_ble",
            R.id.uploadDataChartsFragment to "fragment_upload_data_charts"
        ).forEach { (id, label) -> assertEquals(label, graph.findNode(id)!!.label) }
    }
}
