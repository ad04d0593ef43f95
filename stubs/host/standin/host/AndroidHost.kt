package standin.host

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.example.rvts.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNfcAdapter
import standin.backend.BackendStandIn
import java.time.Duration

/**
 * Stand-in for the device and the system around the app, which Robolectric (the host here) leaves out: NFC hardware
 * that is switched on, the app's own named process with the content providers the system starts before the app
 * (Firebase, WorkManager), the setting that points the app at the backend stand-in, and the passing of time while the
 * app waits for the network.
 */
object AndroidHost {

    fun prepare(backend: BackendStandIn) {
        System.setProperty("rvts.base.url", backend.baseUrl())
        // A new process has no snackbar showing; Material's queue is a static that here outlives the run before.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName // the process the system starts is named after the package
        ShadowApplication.setProcessName(app.packageName)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider.authority)
        }
        // WorkManager lives as long as its process: each run is a new process, so an earlier run's one is replaced
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) {
            val work = Configuration.Builder().build()
            WorkManagerImpl.setDelegate(WorkManagerImpl(app, work, WorkManagerTaskExecutor(work.taskExecutor)))
        }
    }

    /** Lets the main thread and the clock run until [done] holds; requests to the backend run meanwhile. */
    fun runUntil(timeoutMs: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting; screen shows ${windowTexts()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Lets the app run for [ms] of its own time. */
    fun runFor(ms: Long) {
        for (i in 0 until ms / 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    fun label(activity: FragmentActivity): String? =
        activity.findNavController(R.id.fragment_container_view).currentDestination?.label?.toString()

    /** The texts shown in every window (the activity, dialogs, snackbars), top window last. */
    fun windowTexts(): List<String> = WindowManagerGlobal.getInstance().windowViews
        .filter { it.isShown }.flatMap { texts(it) }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
