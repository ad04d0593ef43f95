/*
 * Covers the archive upload by NFC and the binary record decoding beneath it. The screen tests
 * walk a sensor tag through the info, request and reply taps, checking each JSON command written
 * and the progress dialog. They also check paging by 50 records, list order, the kind filters and
 * the chart screen's arguments. The decoder tests build raw blocks with block(), which adds the
 * header and checksum, and pass them to BinaryDataDecoder.process. That call returns the trusted
 * records, or null when the whole block is rejected.
 */
package com.peltefen.rvts.nfc

import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.rvts.R
import com.peltefen.rvts.AppRun
import com.peltefen.rvts.data.ZeroByte
import com.peltefen.rvts.ui.screens.upload_data.BinaryDataDecoder
import com.peltefen.rvts.ui.screens.upload_data.ProgressDialog
import com.peltefen.rvts.ui.screens.upload_data.UploadDataChartsFragment
import com.peltefen.rvts.ui.screens.upload_data.UploadDataChartsFragmentArgs
import com.peltefen.rvts.ui.screens.upload_data.UploadDataFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.host.AndroidHost
import standin.nfc.NfcTagStandIn

/** Uploading a sensor's archive by NFC, with the tag stand-in; and the rules of the archive's records. */
@RunWith(RobolectricTestRunner::class)
class UploadDataTest {
    private val run = AppRun()

    @After
    fun stop() = run.backend.stop()

    /**
     * The shown screen is the primary navigation fragment inside the container. Either !! fails
     * the test if navigation has not set it up.
     */
    private fun screen() = run.activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
        .childFragmentManager.primaryNavigationFragment!!

    /** Brings the tag to the phone and lets the screen re-arm its reader (1 s after a tap). */
    private fun tap(tag: NfcTagStandIn) {
        tag.tap()
        AndroidHost.runFor(1200)
    }

    @Test
    fun anArchiveUploadsDecodedNewestFirstAndFiltersByKind() {
        run.start()
        val tag = NfcTagStandIn.sensor("4245", st = "ON")
        // 120 readings cycle through four kinds with i % 4, with values 2000 to 2119 and times one
        // minute apart.
        for (i in 0 until 120) tag.archive += NfcTagStandIn.Reading(0, i % 4, 1, 2000 + i, 1_700_000_000L + 60 * i)
        run.drawer(2)
        run.waitForLabel("fragment_upload_data")
        tap(tag)
        // The first tap writes the info request and opens the progress dialog.
        assertEquals("""{"ARCHIVE": "INFO", "PASS": "1111"}""", tag.written)
        assertTrue(run.activity.supportFragmentManager.fragments.any { it is ProgressDialog })
        // The next taps carry the exchange on until the first request, for 50 records from address
        // 0, is written.
        tap(tag)
        tap(tag)
        assertEquals("""{"ARCHIVE": "REQUEST", "ADDRESS": "0", "SIZE": "50", "PASS": "1111"}""", tag.written)
        tap(tag)
        // After the first page the upload stops with 50 items listed and waits for the user to
        // continue.
        run.waitForText("0/100")
        val upload = screen() as UploadDataFragment
        assertEquals(50, upload.uploadDataAdapter.currentList.size)
        run.tap(run.string(R.string.continue_uploading_data))
        run.waitForText(run.string(R.string.attach_sensor))
        tap(tag)
        // The second page starts at address 50 with the same size.
        assertEquals("""{"ARCHIVE": "REQUEST", "ADDRESS": "50", "SIZE": "50", "PASS": "1111"}""", tag.written)
        tap(tag)
        tap(tag)
        tap(tag)
        // On completion the progress dialog closes and the start card is hidden.
        run.waitForText(run.string(R.string.data_uploading_completed))
        assertTrue(run.activity.supportFragmentManager.fragments.none { it is ProgressDialog })
        assertEquals(View.GONE, run.activity.findViewById<View>(R.id.start_data_upload_cv).visibility)

        val list = upload.uploadDataAdapter.currentList
        // All 120 readings come back sorted newest first.
        assertEquals((119 downTo 0).map { 1_700_000_000L + 60 * it }, list.map { it.timestamp })
        // Reading 118 (i % 4 == 2) has value 2118, shown as 21.18% humidity, so values are in
        // hundredths.
        assertTrue(AndroidHost.windowTexts().containsAll(listOf("Демонтаж датчика", "Значение влажности: 21.18%")))

        run.activity.findViewById<View>(R.id.app_bar_filter_upload_data).performClick()
        run.tap(run.string(R.string.temperature))
        // The temperature filter keeps i % 4 == 1, so i runs from 117 down to 1 in steps of 4: 30
        // values, 2117 down to 2001.
        assertEquals((117 downTo 1 step 4).map { 2000L + it }, upload.uploadDataAdapter.currentList.map { it.value })
        assertEquals("Фильтр: температура", run.activity.findViewById<TextView>(R.id.filter_tv).text.toString())
        // 2117 hundredths show as 21.17 °C.
        assertTrue(AndroidHost.windowTexts().contains("Значение температуры: 21.17°C"))
        run.activity.findViewById<View>(R.id.app_bar_filter_upload_data).performClick()
        run.tap("Напряжение")
        // The voltage filter shows 2116 (i % 4 == 0) as 0.2116 V, which is the value divided by
        // 10000.
        assertTrue(AndroidHost.windowTexts().contains("Напряжение батареи: 0.2116В"))

        run.activity.findViewById<View>(R.id.app_bar_chart_upload_data).performClick()
        run.waitFor { screen() is UploadDataChartsFragment }
        // The chart screen gets all 120 records through its navigation arguments, not the filtered
        // list.
        assertEquals(120, UploadDataChartsFragmentArgs.fromBundle(screen().requireArguments()).decodedMessages.list.size)
    }

    @Test
    fun aFailedFirstRequestIsSentAgainAndClosingTheAppSoonAfterATapIsNoCrash() {
        run.start()
        val tag = NfcTagStandIn.sensor("4250", st = "ON")
        run.drawer(2)
        run.waitForLabel("fragment_upload_data")
        // A card without NDEF comes first: the info request can't be written to it.
        val card = Tag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.NFC_A), arrayOf(Bundle()), 1, 0L, null)
        // Dispatching through the adapter's shadow reaches the screen's reader the way a real
        // discovery does.
        shadowOf(NfcAdapter.getDefaultAdapter(run.activity)).dispatchTagDiscovered(card)
        AndroidHost.runFor(1200)
        tap(tag)
        // After the card, the info request goes to the next tag, so the request that failed was
        // kept and sent again.
        assertEquals("""{"ARCHIVE": "INFO", "PASS": "1111"}""", tag.written)
        // No wait after this tap, so the 1 s re-arm is still pending when the activity is
        // destroyed.
        tag.tap()
        run.controller.pause().stop().destroy() // the app is closed within 1 s of the tap
        AndroidHost.runFor(1200)
    }

    /** A block as the device sends it: 2 header bytes, the records, the checksum; bytes as the app reads them (signed). */
    private fun block(vararg records: List<Int>, checksumError: Int = 0): IntArray {
        val bytes = records.flatMap { it }
        // The checksum is the byte that brings the record bytes to 0 mod 256: bytes summing to 300
        // give 300 % 256 = 44, then 256 - 44 = 212. checksumError shifts it, and the zero header
        // adds nothing. toByte().toInt() turns 212 into -44, the signed form the decoder is fed.
        return (listOf(0, 0) + bytes + ((256 - bytes.sum() % 256) % 256 + checksumError) % 256).map { it.toByte().toInt() }.toIntArray()
    }

    /** Time 1700000000 (0x6553F100) little-endian; the last record of the second test is at 1606780800 (2020-12-01). */
    private val time = listOf(0x00, 0xF1, 0x53, 0x65)

    @Test
    fun theDecoderReadsKindRelevanceValueAndTime() {
        // Each record is eight bytes: a bit-grouped first byte, three value bytes and four time
        // bytes. By the expected results, the groups are record type, data type and relevance. The
        // last two value bytes are little-endian, as in 0x66, 0x08 giving 0x0866 = 2150.
        val decoded = BinaryDataDecoder(block(
            listOf(0b000_001_01, 0, 0x66, 0x08) + time,
            listOf(0b001_010_00, 0x7F, 0x10, 0x27) + time,
            listOf(0b010_000_01, 0, 0xA0, 0x8C) + time,
            listOf(0b000_011_01, 0, 0, 0) + listOf(0x01, 0xF1, 0x53, 0x65),
        )).process()!!
        assertEquals(
            listOf(
                listOf(ZeroByte.RecordType.Periodic, ZeroByte.DataType.Temperature, ZeroByte.DataRelevance.Actual, 2150L),
                listOf(ZeroByte.RecordType.Range, ZeroByte.DataType.Humidity, ZeroByte.DataRelevance.Expired, 10000L),
                listOf(ZeroByte.RecordType.Sensitivity, ZeroByte.DataType.BatteryVoltage, ZeroByte.DataRelevance.Actual, 36000L),
                listOf(ZeroByte.RecordType.Periodic, ZeroByte.DataType.Dismantling, ZeroByte.DataRelevance.Actual, 0L),
            ),
            decoded.map { listOf(it.zeroByte.recordType, it.zeroByte.dataType, it.zeroByte.dataRelevance, it.value) }
        )
        // The last record's time differs only in its first byte, which is therefore the lowest.
        assertEquals(listOf(1_700_000_000L, 1_700_000_000L, 1_700_000_000L, 1_700_000_001L), decoded.map { it.timestamp })
    }

    @Test
    fun theDecoderDropsRecordsItCannotTrustAndRejectsABadBlock() {
        val good = listOf(0b000_001_01, 0, 0x66, 0x08) + time
        val decoded = BinaryDataDecoder(block(
            good,
            listOf(0b000_001_01, 0x80, 0x66, 0x08) + time,
            listOf(0b000_001_01, 0, 0x10, 0x27) + time,
            listOf(0b000_100_01, 0, 0x66, 0x08) + time,
            listOf(0b000_001_01, 0, 0x66, 0x08) + listOf(0x80, 0x87, 0xC5, 0x5F),
        )).process()!!
        // Only the first record survives. Each of the others differs from it in one way: first
        // value byte 0x80, a temperature of 10000, data-type group 100, or a time older than the
        // others. Each of these makes the decoder drop the record.
        assertEquals(listOf(2150L), decoded.map { it.value })
        // A wrong checksum rejects the whole block, not just one record.
        assertNull(BinaryDataDecoder(block(good, checksumError = 1)).process())
        // One extra byte beyond whole records rejects the block.
        assertNull(BinaryDataDecoder(block(good + listOf(1))).process())
        // An empty block is rejected, and so is a block whose only record is a single byte.
        assertNull(BinaryDataDecoder(block()).process())
        assertNull(BinaryDataDecoder(block(listOf(1))).process())
    }
}
