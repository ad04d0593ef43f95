/*
 * Decodes a packet of byte values into DecodedMessages. The first two entries are skipped, the
 * last entry is a checksum, and the payload between them is split into 8-byte records. process
 * fills rawData and checks the length, processData compares the checksum with sumBytes, and then
 * each record goes through processMessage, which drops records that fail its checks. Signed bytes
 * (-128..127) are mapped to 0..255 wherever a value is read.
 */
package com.peltefen.rvts.ui.screens.upload_data

import android.util.Log
import com.peltefen.rvts.data.DecodedMessages
import com.peltefen.rvts.data.ZeroByte
import com.peltefen.rvts.data.ZeroByte.DataRelevance
import com.peltefen.rvts.data.ZeroByte.DataType
import com.peltefen.rvts.data.ZeroByte.RecordType

class BinaryDataDecoder(val data:IntArray) {

    lateinit var rawData:List<List<Int>>

    fun process(): ArrayList<DecodedMessages>? {
        val checkSum = data[data.size - 1]
        // A 19-entry packet leaves a 16-entry payload, which gives two records.
        rawData = data.drop(2).dropLast(1).chunked(8)
        // A short final chunk means the payload length is not a multiple of 8, so the whole packet
        // is rejected; so is an empty payload.
        return if(rawData.lastOrNull()?.size == 8){
            // The checksum is normalized the same way as the payload so that both sides are
            // compared in the 0..255 range.
            processData(rawData, if(checkSum<0) checkSum + 256 else checkSum)
        }else{
            null
        }
    }

    private fun processData(data: List<List<Int>>, checkSum:Int):ArrayList<DecodedMessages>?{
        val currentSum = sumBytes(data)
        return if(checkSum == currentSum){
            val processedMessages = arrayListOf<DecodedMessages>()
            for (message in data){
                processMessage(message)?.let { processedMessages.add(it) }
            }
            processedMessages
        }else{
            Log.e("incorrect checksum", "checkSum: $checkSum \ncurrentSum: $currentSum")
            null
        }
    }

    private fun sumBytes(bytes:List<List<Int>>):Int{
        var sum = 0
        for (bytesArr in bytes) {
            for (i in bytesArr) {
                sum += if (i < 0) i + 256 else i
            }
        }
        // This is the two's-complement byte sum, so the payload plus the checksum is 0 mod 256. A
        // sum of 300 gives 256-44=212, and a sum of 512 gives (256-0)%256=0.
        return (256 - (sum % 256))%256
    }

    private fun processMessage(message:List<Int>):DecodedMessages?{
        val processedZeroByte = processZeroByte(message[0])
        // Bytes 2-3 hold the value and bytes 4-7 hold the timestamp, both little-endian.
        val processedSecondToThirdByte = processBytesToDec(message[2], message[3])
        val processedFourthToSeventhByte = processBytesToDec(message[4], message[5], message[6], message[7])

        // A record is kept only if byte 1 has its top bit clear, its data type is known, and, when
        // it is a temperature, its value is below 10000.
        return if (
            processFirstByte(message[1]) &&
            (processedFourthToSeventhByte > 1606780800 ) && // value more than something like 01.12.2020
            processedZeroByte.dataType != DataType.Error &&
            ((processedZeroByte.dataType == DataType.Temperature && processedSecondToThirdByte<10000 ) || processedZeroByte.dataType != DataType.Temperature)
            ) {
                DecodedMessages(
                    zeroByte = processedZeroByte,
                    value = processedSecondToThirdByte,
                    timestamp = processedFourthToSeventhByte
                )
        }else{
            null
        }
    }

    // Combines little-endian bytes into one unsigned value
    private fun processBytesToDec(vararg bytes: Int): Long{
        val bytesTrans = bytes.map { if(it<0) it+256 else it }
        val bytesTrans16 = bytesTrans.map {
            if(Integer.toHexString(it).length == 1){
                "0"+Integer.toHexString(it)
            }else Integer.toHexString(it)
        }.reversed()
        // For the bytes 0x34, 0x12 the hex strings are "34" and "12". Reversed and joined they
        // give "1234", which is 4660; -1 becomes "ff".
        return bytesTrans16.joinToString(separator = "").toLong(16)
    }

    private fun processZeroByte(zeroByte:Int):ZeroByte {
        val zeroByteString = decTo8Bin(zeroByte)
        // The top 3 bits give the record type, the next 3 the data type and the low 2 the
        // relevance. 0x25 is "00100101", which splits into 1, 1, 1: Range, Temperature, Actual.
        val zeroByteFirstGroup = Integer.parseInt(zeroByteString.substring(0, 3), 2)
        val zeroByteSecondGroup = Integer.parseInt(zeroByteString.substring(3, 6), 2)
        val zeroByteThirdGroup = Integer.parseInt(zeroByteString.substring(6, 8), 2)

        val recordType =
        when (zeroByteFirstGroup){
            0 -> RecordType.Periodic
            1 -> RecordType.Range
            2 -> RecordType.Sensitivity
            else -> RecordType.Error
        }

        val dataType =
        when (zeroByteSecondGroup){
            0 -> DataType.BatteryVoltage
            1 -> DataType.Temperature
            2 -> DataType.Humidity
            3 -> DataType.Dismantling
            else -> DataType.Error
        }

        val dataRelevance =
        when (zeroByteThirdGroup){
            0 -> DataRelevance.Expired
            1 -> DataRelevance.Actual
            else -> DataRelevance.Error
        }

        return ZeroByte(
            recordType = recordType,
            dataType = dataType,
            dataRelevance = dataRelevance
        )
    }

    private fun processFirstByte(firstByte:Int): Boolean{
        val firstByteString = decTo8Bin(firstByte)
        // Any value from 0x80 upward fails this check.
        val firstByteTopBit = Integer.parseInt(firstByteString.substring(0, 1), 2)
        return (firstByteTopBit == 0)
    }

    private fun decTo8Bin(decRaw: Int) : String{
        val dec = if(decRaw<0) decRaw + 256 else decRaw
        var bin = dec.toUInt().toString(2)
        // For values 0..255 this left-pads the binary string to exactly 8 digits, so the fixed
        // substring ranges above line up with bit positions.
        while(bin.length != 8){
            bin = "0"+bin
        }
        return bin
    }
}
