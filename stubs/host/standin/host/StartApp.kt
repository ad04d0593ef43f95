package standin.host

import android.graphics.Bitmap
import android.graphics.Canvas
import com.peltefen.rvts.ui.main_activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import java.io.File

/**
 * The start command (README): runs the app under Robolectric, its host here, on a device with NFC and a network,
 * against the backend stand-in; prints what each screen shows and, where Robolectric's native graphics run (x86-64 Linux), saves a PNG of the
 * scan screen under target/.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = BackendStandIn().start(0)
        println("backend stand-in at ${backend.baseUrl()}")
        AndroidHost.prepare(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var shown: String? = null
        AndroidHost.runUntil {
            val label = AndroidHost.label(activity)
            if (label != shown) {
                shown = label
                AndroidHost.runFor(500)
                println("screen $label: ${AndroidHost.windowTexts()}")
            }
            label == "fragment_scan"
        }
        AndroidHost.runFor(1000)
        println("screen ${AndroidHost.label(activity)}: ${AndroidHost.windowTexts()}")
        println("accounts on the backend stand-in: ${backend.accounts().map { it.linkId }}")
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") {
            println("no PNG: Robolectric's native graphics don't run on this machine")
        } else try {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screen-scan.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("saved ${file.absolutePath}")
        } catch (e: Throwable) {
            println("no PNG: Robolectric's native graphics failed here ($e)")
        }
        backend.stop()
    }
}
