package standin.host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Looper
import android.provider.MediaStore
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
import java.io.ByteArrayOutputStream
import java.time.Duration

/**
 * Stand-in for the device and the system around the app, which Robolectric (the host here) leaves out: NFC hardware
 * that is switched on, the app's own named process with the content providers the system starts before the app
 * (Firebase, WorkManager), the setting that points the app at the backend stand-in, the system's media store (the
 * gallery), the network's delay (a reply never comes before the code that asked for it has finished its turn on the
 * main thread), and the passing of time while the app waits for the network.
 */
object AndroidHost {
    lateinit var gallery: Gallery

    /** True while the main thread rests between its turns, when none of the app's code runs on it. */
    @Volatile
    private var resting = false

    fun prepare(backend: BackendStandIn, nfc: Boolean = true) {
        System.setProperty("rvts.base.url", backend.baseUrl())
        // A new process has no snackbar showing; Material's queue is a static that here outlives the run before.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // Loopback answers within a millisecond, sooner than a slow turn of the main thread here may get from sending
        // a request to waiting for it; no phone's network does. Replies wait for the main thread's rest (5 s at most).
        backend.beforeReply = Runnable {
            val end = System.currentTimeMillis() + 5_000
            while (!resting && backend.running() && System.currentTimeMillis() < end) Thread.sleep(1)
        }
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName // the process the system starts is named after the package
        ShadowApplication.setProcessName(app.packageName)
        if (nfc) {
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
            ShadowNfcAdapter.setNfcHardwareExists(true)
            shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        }
        for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider.authority)
        }
        // WorkManager lives as long as its process: each run is a new process, so an earlier run's one is replaced
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) {
            val work = Configuration.Builder().build()
            WorkManagerImpl.setDelegate(WorkManagerImpl(app, work, WorkManagerTaskExecutor(work.taskExecutor)))
        }
        gallery = Robolectric.buildContentProvider(Gallery::class.java).create(MediaStore.AUTHORITY).get()
    }

    /** Lets the main thread and the clock run until [done] holds; requests to the backend run meanwhile. */
    fun runUntil(timeoutMs: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting; screen shows ${windowTexts()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rest(10)
        }
    }

    /** Lets the app run for [ms] of its own time. */
    fun runFor(ms: Long) {
        for (i in 0 until ms / 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rest(10)
        }
    }

    /** Runs [block] on the main thread as a rest of it: a call of the run's own that waits for the backend. */
    fun <T> whileResting(block: () -> T): T {
        resting = true
        try {
            return block()
        } finally {
            resting = false
        }
    }

    private fun rest(ms: Long) = whileResting { Thread.sleep(ms) }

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

    /** The media store: each insert is a new item, its values and the bytes the app then writes to it. */
    class Gallery : ContentProvider() {
        val items = mutableListOf<Pair<ContentValues, ByteArrayOutputStream>>()

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val item = ContentUris.withAppendedId(uri, items.size + 1L)
            items += ContentValues(values) to ByteArrayOutputStream().also { shadowOf(context!!.contentResolver).registerOutputStream(item, it) }
            return item
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }
}
