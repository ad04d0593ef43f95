package com.peltefen.rvts

import android.os.Looper
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import com.peltefen.rvts.ui.main_activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import standin.backend.BackendStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun starts() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val backend = BackendStandIn().start(0)
        System.setProperty("rvts.base.url", backend.baseUrl())
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        for (p in app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            println("PROVIDER " + p.name + " " + p.authority)
            Robolectric.buildContentProvider(Class.forName(p.name) as Class<android.content.ContentProvider>).create(p.authority)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        println("ACCOUNTS " + backend.accounts().size)
        fun dump(v: View, d: Int) {
            if (v is TextView && v.visibility == View.VISIBLE) println(" ".repeat(d) + v.javaClass.simpleName + ": " + v.text)
            if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
        }
        dump(activity.window.decorView, 0)
    }
}
