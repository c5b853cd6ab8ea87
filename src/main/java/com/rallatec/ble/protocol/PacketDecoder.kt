/*
 * Turns bytes received over BLE, held as lists of Int values, into frames, numbers, status checks
 * and measurement records. parseRawFrame converts a ByteArray to a list and passes it to
 * parseFrame, which splits off a command byte, a length byte and that many payload bytes. The
 * number readers reverse the byte order before converting. parseBleRecords reads up to three
 * timestamped values and a checksum from a record block. The class keeps no state, so its methods
 * can be called in any order.
 */
package com.rallatec.ble.protocol

import com.blankj.utilcode.util.ConvertUtils
import com.rallatec.ble.bean.BleInfo
import frame.Frame
import model.EdData

class PacketDecoder {

    /**
     * Each Int is narrowed to a byte, which keeps its low 8 bits, before ConvertUtils.bytes2Chars
     * builds the characters.
     */
    fun bytesToString(bytes: List<Int>): String {
        return String(ConvertUtils.bytes2Chars(bytes.map { it.toByte() }.toByteArray()))
    }

    /**
     * 解析记录数据
     */
    fun parseRecords(bytes: List<Int>): EdData? {
        return parseBleRecords(bytes)
    }

    /**
     * Reverses the byte order before bytesToInt; readStatus and isStatusReady use the same
     * conversion, and isStatusReady tests the result for 1.
     */
    fun readFlag(bytes: List<Int>): Int {
        return bytes.reversed().toIntArray().bytesToInt()
    }

    fun readStatus(bytes: List<Int>): Int {
        return bytes.reversed().toIntArray().bytesToInt()
    }

    fun isStatusReady(bytes: List<Int>): Boolean {
        return bytes.reversed().toIntArray().bytesToInt() == 1
    }

    fun readTimestamp(bytes: List<Int>): Long {
        return bytes.reversed().toIntArray().bytesToLong()
    }

    /**
     * 解析原始数据帧
     */
    @Throws(Exception::class)
    fun parseRawFrame(rawData: ByteArray): Frame {
        val bytes = rawData.toIntList()
        return parseFrame(bytes)
    }

    /**
     * 解析 [cmd(1字节)] [len(1字节)] [数据] 格式的帧
     */
    @Throws(Exception::class)
    fun parseFrame(data: List<Int>): Frame {
        // The list needs at least the command byte and the length byte; a shorter list throws.
        if (data.size < 2) {
            throw Exception("返回数据过短")
        }

        val cmdByte = data[0]

        val len = data[1]

        var payload: IntArray? = null

        // Bytes after the payload are ignored, so [0x05, 0x02, 0xAA, 0xBB, 0xCC] gives command
        // 0x05 and payload [0xAA, 0xBB]; a length larger than the bytes left throws.
        if (len > 0) {
            // 有负载数据
            if (data.size - 2 < len) {
                throw Exception("len验证错误")
            }
            payload = data.subList(2, 2 + len).toIntArray()
        } else {
            // len为 0，payload为空
            payload = null
        }

        return Frame(intArrayOf(cmdByte), payload)
    }

    /**
     * True only when the reversed bytes convert to zero.
     */
    fun isChecksumValid(bytes: List<Int>): Boolean {
        return bytes.reversed().toIntArray().bytesToInt() == 0
    }

    /**
     * An empty list never counts as success; only a first element of 0x00 does, and
     * isSuccessResponse applies the same test.
     */
    fun isSuccessFrame(payload: List<Int>): Boolean {
        return payload.isNotEmpty() && payload[0] == 0x00
    }

    fun isSuccessResponse(data: List<Int>): Boolean {
        return data.isNotEmpty() && data[0] == 0x00
    }

    /**
     * Fewer than 3 bytes gives null. The checksum is the two bytes just before the last one.
     */
    fun parseBleRecords(list: List<Int>): EdData? {
        if (list.size < 3) { return null }

        val checksumEnd = list.size - 1
        val checksumStart = checksumEnd - 2
        val checksum = list.subList(checksumStart, checksumEnd).reversed().toIntArray().bytesToInt()

        val gsList = arrayListOf<BleInfo>()

        // The content is every byte except the last four. A size of 10 or 12 covers only the first
        // record, while sizes 14 and 18 allow two and three records.
        if (list.size < 8) return EdData(checksum, gsList)

        val contentEnd = list.size - 4
        val contentList = list.subList(0, contentEnd)
        if (contentList.size < 6) { return EdData(checksum, gsList) }

        // 后续记录的时间均相对于第一条记录的时间
        val start = list.subList(0, 4).reversed().toIntArray().bytesToInt() * 1000L
        var cur = start

        var value = list.subList(4, 6).reversed().toIntArray().bytesToInt()
        // A zero value is skipped, but its bytes still count toward the length checks.
        if (value > 0) {
            gsList.add(BleInfo(value, cur))
        }

        if (contentList.size < 10) { return EdData(checksum, gsList) }
        // Bytes 6-7 and 10-11 are offsets added to start after scaling by 1000; bytes 8-9 and
        // 12-13 hold the matching values.
        cur = start + list.subList(6, 8).reversed().toIntArray().bytesToInt() * 1000L
        value = list.subList(8, 10).reversed().toIntArray().bytesToInt()
        if (value > 0) {
            gsList.add(BleInfo(value, cur))
        }
        if (contentList.size < 14 ) { return EdData(checksum, gsList) }
        cur = start + list.subList(10, 12).reversed().toIntArray().bytesToInt() * 1000L
        value = list.subList(12, 14).reversed().toIntArray().bytesToInt()
        if (value > 0) {
            gsList.add(BleInfo(value, cur))
        }

        return EdData(checksum, gsList)
    }


}
