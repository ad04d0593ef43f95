/*
 * Checks the rules behind the account screens. It covers how the sensor and notification adapters
 * format backend dates in the device's time zone. It also covers how a recycled row is reset when
 * bound to a different item, and how a tap reports the row's current position. Finally it checks
 * how the master password is derived from the stored key, sent hashed to the backend, and later
 * accepted to restore full access. The adapter tests bind views by hand in a themed context, while
 * the password test drives the whole app through AppRun.
 */
package com.peltefen.rvts.acc

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.example.rvts.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.peltefen.rvts.AppRun
import com.peltefen.rvts.data.api.models.GetNotificationHistoryResultList
import com.peltefen.rvts.data.api.models.ResultBSLA
import com.peltefen.rvts.data.api.models.ResultSILA
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.ui.screens.acc.AccountNotificationsFragmentAdapter
import com.peltefen.rvts.ui.screens.acc.AccountRecyclerAdapter
import com.peltefen.rvts.ui.screens.acc.OnRecyclerItemClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.host.AndroidHost
import java.math.BigInteger
import java.security.MessageDigest
import java.util.TimeZone

/** The rules the account screens rest on: the dates their lists show, the master password. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun listsShowTheBackendsDatesInTheDevicesZone() {
        val zone = TimeZone.getDefault()
        // A fixed zone three hours ahead of GMT makes the expected times exact. The previous
        // default is restored in finally, so other tests keep their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        try {
            // The app theme is applied so the item layouts can resolve their theme attributes when
            // inflated.
            val context = ContextThemeWrapper(app, R.style.Theme_RVTS)
            val parent = FrameLayout(context)
            fun sensorRow(date: String?): String {
                val adapter = AccountRecyclerAdapter(false, context)
                // Each item is built from JSON, so only the fields the row needs are set. The date
                // goes through toJson, which turns null into a JSON null.
                adapter.submitList(listOf(Gson().fromJson("""{"sensor_id":1,"temperature":"1","humidity":"1","dt_last_connected":${Gson().toJson(date)}}""", ResultSILA::class.java)))
                val holder = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
                return holder.itemView.findViewById<TextView>(R.id.date_bs_or_si_tv).text.toString()
            }
            fun alertRow(date: String?): String {
                val adapter = AccountNotificationsFragmentAdapter(context)
                adapter.submitList(listOf(Gson().fromJson("""{"alert_text":"a","alert_color":"red","alert_created":${Gson().toJson(date)}}""", GetNotificationHistoryResultList::class.java)))
                val holder = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
                return holder.itemView.findViewById<TextView>(R.id.date_noti_tv).text.toString()
            }
            // 10:07:09 GMT appears as 13:07:09 in the +3 zone. The sensor row separates the date
            // with dots, and the notification row uses dashes.
            assertEquals("05.03.2024 13:07:09", sensorRow("Tue, 05 Mar 2024 10:07:09 GMT"))
            // A null date, or one in another format, shows nothing instead of failing the bind.
            assertEquals("", sensorRow(null))
            assertEquals("", sensorRow("2024-03-05 10:07:09"))
            assertEquals("05-03-2024 13:07:09", alertRow("Tue, 05 Mar 2024 10:07:09 GMT"))
            assertEquals("", alertRow("2024-03-05 10:07:09"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aRowBoundAgainShowsOnlyItsNewItemAndATapNamesItsPositionNow() {
        val context = ContextThemeWrapper(app, R.style.Theme_RVTS)
        val adapter = AccountRecyclerAdapter(true, context)
        val taps = mutableListOf<Int>()
        adapter.setOnItemClickListener(object : OnRecyclerItemClickListener {
            override fun onItemClick(position: Int) { taps += position }
            override fun onLongItemClick(position: Int) {}
        })
        // Without an item animator, changed and removed rows are rebound in place, so getChildAt
        // returns the same views at once.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); itemAnimator = null }
        list.adapter = adapter
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // Lays the list out at a fixed 1080 by 2000 pixels without attaching it to a window.
        fun layout() = list.run { measure(exactly(1080), exactly(2000)); layout(0, 0, 1080, 2000) }
        fun sensor(id: Int, name: String?, value: String, color: String) = Gson().fromJson(
            """{"sensor_id":$id,"name":${Gson().toJson(name)},"temperature":"$value","humidity":"$value","color_t":"$color","color_h":"$color"}""",
            ResultSILA::class.java)
        // A base station without a voltage, then a nameless sensor with warnings, which the master selects.
        val items = mutableListOf<Any>(Gson().fromJson("""{"bs_id":7,"bat_voltage":"Нет информации"}""", ResultBSLA::class.java),
            sensor(101, null, "35", "red"))
        adapter.submitList(items)
        layout()
        // The two row views are kept so the later checks can prove they were reused and not
        // inflated anew.
        val (first, second) = listOf(list.getChildAt(0), list.getChildAt(1))
        second.performLongClick()

        // The same two rows then show a named sensor each, the second with normal but unknown values.
        items[0] = sensor(102, "Склад", "20", "green")
        items[1] = sensor(103, "Погреб", "Нет информации", "")
        // Notifying a change at both positions rebinds the existing holders instead of creating
        // new ones.
        adapter.notifyItemRangeChanged(0, 2)
        layout()
        // assertSame proves the holders were rebound, so each later check reads views that showed
        // the old items.
        assertSame(first, list.getChildAt(0))
        assertSame(second, list.getChildAt(1))
        // The first row showed a base station before. Bound to a sensor, it must show the
        // temperature part, the separator and the humidity part.
        for (id in listOf(R.id.item_bs_or_si_temperature_container, R.id.item_bs_or_si_separator1, R.id.item_bs_or_si_humidity_container)) {
            assertEquals(View.VISIBLE, first.findViewById<View>(id).visibility)
        }
        assertEquals(app.getString(R.string.humidity_), first.findViewById<TextView>(R.id.item_bs_or_si_humidity_text).text)
        assertEquals("20%", first.findViewById<TextView>(R.id.item_bs_or_si_humidity).text.toString())
        val title = first.findViewById<TextView>(R.id.item_bs_or_si_tv).layoutParams as ViewGroup.MarginLayoutParams
        // Margins left by the earlier item must be reset to zero.
        assertEquals(listOf(0, 0, 0, 0), listOf(title.leftMargin, title.topMargin, title.rightMargin, title.bottomMargin))
        for ((row, id) in listOf(first to "102", second to "103")) {
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.item_bs_or_si_id).visibility)
            assertEquals(id, row.findViewById<TextView>(R.id.item_bs_or_si_id).text)
        }
        // The second row's values are unknown, so both read blank in the dark text color. The card
        // background is transparent, whatever the warned sensor had set.
        for (value in listOf(R.id.item_bs_or_si_temperature, R.id.item_bs_or_si_humidity)) {
            assertEquals("", second.findViewById<TextView>(value).text.toString())
            assertEquals(context.getColor(R.color.dark_text_color), second.findViewById<TextView>(value).currentTextColor)
        }
        assertEquals(context.getColor(R.color.transparent),
            second.findViewById<MaterialCardView>(R.id.card_view_item_bs_or_si).cardBackgroundColor.defaultColor)

        // The first row goes; a tap on the row below it then opens the item now at position 0.
        items.removeAt(0)
        adapter.notifyItemRemoved(0)
        layout()
        list.getChildAt(0).performClick()
        assertEquals(listOf(0), taps)
    }

    @Test
    fun theMasterPasswordComesFromTheOpenKeyAndMakesTheAccountMaster() {
        val run = AppRun().start()
        try {
            val prefs = SharedPreferencesManager(app)
            val key = prefs.accessToken
            // Waits until the first start has made this account master.
            run.waitFor { prefs.masterAccCondition }
            run.drawer(0)
            run.waitForLabel("fragment_account")
            run.activity.findViewById<View>(R.id.app_bar_three_dots).performClick()
            run.tap(run.string(R.string.settings))
            run.activity.findViewById<View>(R.id.key_account_settings).performClick()
            run.waitForText(run.string(R.string.master_password_is))
            val password = dialogView<TextView>(R.id.dialog_master_tv).text.toString()
            // One letter a 16-character piece of the key: the sum of its codes, modulo 77, in this alphabet.
            val letters = "123456789ABCDEFGHIJKLMNPQRSTUVWXYZ123456789abcdefghijklmnpqrstuvwxyz123456789"
            // A key of n characters gives ceil(n / 16) letters. A last piece shorter than 16
            // characters still yields one letter.
            assertEquals(key.chunked(16).map { letters[it.sumOf(Char::code) % 77] }.joinToString(""), password)
            // What the first start stored on the backend is the SHA-256 of the same password.
            assertEquals(BigInteger(1, MessageDigest.getInstance("SHA-256").digest(password.toByteArray())),
                BigInteger(run.backend.account(key).fields["link_master_passwd"], 16))
            // Closes the dialog with back before the master state is cleared.
            ShadowDialog.getLatestDialog().onBackPressed()

            // With the stored master state cleared, the same settings entry asks for the password
            // instead of showing it.
            prefs.saveMasterAccCondition(false)
            run.activity.findViewById<View>(R.id.key_account_settings).performClick()
            run.waitForText(run.string(R.string.enter_master_password))
            dialogView<EditText>(R.id.dialog_master_et).setText(password)
            run.tap(run.string(R.string.ok))
            // The right password shows the full-access toast, restores the master state and closes
            // the prompt.
            assertEquals(run.string(R.string.you_received_full_access), ShadowToast.getTextOfLatestToast())
            assertTrue(prefs.masterAccCondition)
            assertFalse(run.string(R.string.enter_master_password) in AndroidHost.windowTexts())
        } finally {
            run.backend.stop()
        }
    }

    /**
     * Unlike AppRun.view, this takes the first shown window that has the id, and it does not
     * require the view itself to be shown.
     */
    private fun <T : View> dialogView(id: Int): T =
        WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.firstNotNullOf { it.findViewById<T>(id) }
}
