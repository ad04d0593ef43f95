package com.peltefen.rvts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.rvts.R
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.ui.main_activity.MainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendStandIn
import standin.host.AndroidHost
import java.io.ByteArrayInputStream

/** Runs [block]; returns the exceptions no one caught meanwhile, each of which would end the app's process. */
fun crashesOf(block: () -> Unit): List<Throwable> {
    val crashes = mutableListOf<Throwable>()
    val system = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
    try {
        block()
    } finally {
        Thread.setDefaultUncaughtExceptionHandler(system)
    }
    return crashes
}

/** Runs the app as a user does: started by the system on a device with NFC, against the backend stand-in. */
class AppRun(val backend: BackendStandIn = BackendStandIn().start(0)) {
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val label: String? get() = AndroidHost.label(activity)

    /** Starts the app and waits for the scan screen, which the splash screen opens. */
    fun start(): AppRun {
        AndroidHost.prepare(backend)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AndroidHost.runUntil { label == "fragment_scan" }
        return this
    }

    fun waitFor(condition: () -> Boolean) = AndroidHost.runUntil(done = condition)

    fun waitForLabel(expected: String) = waitFor { label == expected }

    fun waitForText(text: String) = waitFor { AndroidHost.windowTexts().any { it.contains(text) } }

    fun string(id: Int): String = activity.getString(id)

    /** Taps (or long-presses) a row of the drawer (0 account, 1 scan, 2 upload data, 3 QR scanner, 5 log out). */
    fun drawer(position: Int, long: Boolean = false) {
        val list = activity.findViewById<RecyclerView>(R.id.list)
        list.scrollToPosition(position)
        AndroidHost.runFor(100)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        if (long) row.performLongClick() else row.performClick()
        AndroidHost.runFor(300)
    }

    /** The shown view with this id, in the top window that has one. */
    fun <T : View> view(id: Int): T = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.reversed()
        .firstNotNullOf { it.findViewById<T>(id)?.takeIf { v -> v.isShown } }

    /** Taps the shown view (in any window, top window first) that displays [text], once it is shown; then lets the app run [thenMs]. */
    fun tap(text: String, thenMs: Long = 300) {
        var view: View? = null
        waitFor {
            view = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.reversed()
                .firstNotNullOfOrNull { find(it, text) }
            view != null
        }
        var target: View = view!!
        while (!target.isClickable && target.parent is View && target.parent !is AdapterView<*>) target = target.parent as View
        val list = target.parent
        if (list is AdapterView<*>) list.performItemClick(target, list.getPositionForView(target), 0) else target.performClick()
        AndroidHost.runFor(thenMs)
    }

    /** Taps the shown view [opener], which opens the gallery, and picks there a picture made of [bytes]. */
    fun pickPicture(opener: Int, bytes: ByteArray) {
        val uri = Uri.parse("content://media/internal/images/media/1")
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        view<View>(opener).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** Calls the backend stand-in's HTTP API as the signed-in app does (with its token); returns the body. */
    fun call(method: String, pathAndQuery: String): String {
        val request = Request.Builder().url(backend.baseUrl() + pathAndQuery)
            .header("Authorization", "Bearer " + SharedPreferencesManager(activity).authToken!!.token)
            .method(method, if (method == "GET") null else ByteArray(0).toRequestBody()).build()
        return AndroidHost.whileResting { OkHttpClient().newCall(request).execute().use { it.body!!.string() } }
    }

    fun stop() {
        controller.pause().stop().destroy()
        backend.stop()
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
