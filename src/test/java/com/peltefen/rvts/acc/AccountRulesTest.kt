package com.peltefen.rvts.acc

import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.example.rvts.R
import com.google.gson.Gson
import com.peltefen.rvts.AppRun
import com.peltefen.rvts.data.api.models.GetNotificationHistoryResultList
import com.peltefen.rvts.data.api.models.ResultSILA
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import com.peltefen.rvts.ui.screens.acc.AccountNotificationsFragmentAdapter
import com.peltefen.rvts.ui.screens.acc.AccountRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        try {
            val context = ContextThemeWrapper(app, R.style.Theme_RVTS)
            val parent = FrameLayout(context)
            fun sensorRow(date: String?): String {
                val adapter = AccountRecyclerAdapter(false, context)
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
            assertEquals("05.03.2024 13:07:09", sensorRow("Tue, 05 Mar 2024 10:07:09 GMT"))
            assertEquals("", sensorRow(null))
            assertEquals("05-03-2024 13:07:09", alertRow("Tue, 05 Mar 2024 10:07:09 GMT"))
            assertEquals("", alertRow("2024-03-05 10:07:09"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theMasterPasswordComesFromTheOpenKeyAndMakesTheAccountMaster() {
        val run = AppRun().start()
        try {
            val prefs = SharedPreferencesManager(app)
            val key = prefs.accessToken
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
            assertEquals(key.chunked(16).map { letters[it.sumOf(Char::code) % 77] }.joinToString(""), password)
            // What the first start stored on the backend is the SHA-256 of the same password.
            assertEquals(BigInteger(1, MessageDigest.getInstance("SHA-256").digest(password.toByteArray())),
                BigInteger(run.backend.account(key).fields["link_master_passwd"], 16))
            ShadowDialog.getLatestDialog().onBackPressed()

            prefs.saveMasterAccCondition(false)
            run.activity.findViewById<View>(R.id.key_account_settings).performClick()
            run.waitForText(run.string(R.string.enter_master_password))
            dialogView<EditText>(R.id.dialog_master_et).setText(password)
            run.tap(run.string(R.string.ok))
            assertEquals(run.string(R.string.you_received_full_access), ShadowToast.getTextOfLatestToast())
            assertTrue(prefs.masterAccCondition)
            assertFalse(run.string(R.string.enter_master_password) in AndroidHost.windowTexts())
        } finally {
            run.backend.stop()
        }
    }

    private fun <T : View> dialogView(id: Int): T =
        WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.firstNotNullOf { it.findViewById<T>(id) }
}
