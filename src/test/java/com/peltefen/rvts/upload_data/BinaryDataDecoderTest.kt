package com.peltefen.rvts.upload_data

import com.peltefen.rvts.data.ZeroByte.DataRelevance
import com.peltefen.rvts.data.ZeroByte.DataType
import com.peltefen.rvts.data.ZeroByte.RecordType
import com.peltefen.rvts.ui.screens.upload_data.BinaryDataDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Archive blocks as a sensor sends them: 2 header bytes, 8-byte records, a checksum byte. */
@RunWith(RobolectricTestRunner::class)
class BinaryDataDecoderTest {
    private fun record(type: Int, data: Int, relevance: Int, value: Int, seconds: Long) = listOf(
        (type shl 5) or (data shl 2) or relevance, 0, value and 0xff, value shr 8,
        (seconds and 0xff).toInt(), (seconds shr 8 and 0xff).toInt(), (seconds shr 16 and 0xff).toInt(), (seconds shr 24).toInt()
    ).map { it.toByte().toInt() }

    private fun block(records: List<List<Int>>, checksumDelta: Int = 0): IntArray {
        val bytes = records.flatten()
        val sum = bytes.sumOf { it and 0xff }
        return (listOf(1, 2) + bytes + ((256 - sum % 256) % 256 + checksumDelta).toByte().toInt()).toIntArray()
    }

    @Test
    fun decodesAValidBlockAndRefusesOneWithAWrongChecksum() {
        val records = listOf(record(0, 1, 1, 2150, 1_700_000_000), record(1, 2, 0, 5500, 1_700_000_600))

        val decoded = BinaryDataDecoder(block(records)).process()!!
        assertEquals(2, decoded.size)
        with(decoded[0]) {
            assertEquals(RecordType.Periodic, zeroByte.recordType)
            assertEquals(DataType.Temperature, zeroByte.dataType)
            assertEquals(DataRelevance.Actual, zeroByte.dataRelevance)
            assertEquals(2150L, value)
            assertEquals(1_700_000_000L, timestamp)
        }
        assertEquals(RecordType.Range, decoded[1].zeroByte.recordType)
        assertEquals(DataType.Humidity, decoded[1].zeroByte.dataType)
        assertEquals(DataRelevance.Expired, decoded[1].zeroByte.dataRelevance)

        assertNull(BinaryDataDecoder(block(records, checksumDelta = 1)).process())
    }
}
