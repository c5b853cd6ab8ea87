/*
 * Converts between byte arrays, lists of unsigned byte values held as Ints, and multi-byte
 * integers, with extension functions at the end forwarding to the object. bytesToInt and
 * bytesToLong read the high byte first, while intToByteArray writes the low byte first.
 */
package com.rallatec.ble.protocol

import android.text.TextUtils
import com.blankj.utilcode.util.ConvertUtils

object ByteUtils {
    fun bytesToUnsignedList(array: ByteArray): MutableList<Int> {
        val unsigned: MutableList<Int> = ArrayList()
        var index = 0
        for (ignored in array) {
            // toUByte().toInt() turns byte -1 into 255, so every item lands in 0..255.
            unsigned.add(array[index++].toUByte().toInt() and 0xFF)
        }
        return unsigned
    }

    /**
     * Big-endian join: [0x12, 0x34] gives 0x1234. Items are ORed in unmasked, and with more than
     * four items the top bytes shift out.
     */
    fun bytesToInt(array: IntArray): Int {
        var value = 0
        for (item in array) {
            value = value shl 8
            value = value or item
        }
        return value
    }

    /**
     * Low byte first: byteLength 2 and value 0x1234 give [0x34, 0x12]; byteLength 0 returns a
     * single zero.
     */
    fun intToByteArray(byteLength: Int, value: Int): IntArray {
        var result = 0
        if (byteLength == 0) {
            return intArrayOf(0)
        }

        val bytes = IntArray(byteLength)
        for (i in 0 until byteLength) {
            result = value shr i * 8
            bytes[i] = result and 0xFF
        }
        return bytes.toList().toIntArray()
    }

    fun listToByteArray(array: List<Int>): ByteArray {
        val bytes = ByteArray(array.size)
        for ((index, value) in array.withIndex()) {
            // toByte keeps only the low 8 bits, so 255 is stored as -1.
            bytes[index] = value.toByte()
        }
        return bytes
    }

    /**
     * Same big-endian join as bytesToInt, but in a Long, so up to eight items fit.
     */
    fun bytesToLong(array: IntArray): Long {
        var value = 0L
        for (item in array) {
            value = value shl 8
            value = value or item.toLong()
        }
        return value
    }

    fun toHexStrings(array: List<Int>): List<String> {
        return array.map { value -> ConvertUtils.int2HexString(value) }
    }

    /** 十六进制字符串按两位拆分为字节值，奇数长度时末位单独成项。 */
    fun intToByteValues(value: Int): IntArray {
        val values: MutableList<Int> = ArrayList()
        // Example: 0x1A3 gives "1a3", which yields the pair "1a" and then the lone "3", so [26,
        // 3]. The odd digit is taken from the end, with no left padding.
        val hex = value.toString(16)
        for (i in 0 until hex.length / 2) {
            val item = TextUtils.substring(hex, i * 2, (i + 1) * 2).toInt(16)
            values.add(item)
        }
        if (hex.length % 2 == 1) {
            val item = TextUtils.substring(hex, hex.length - 1, hex.length).toInt(16)
            values.add(item)
        }
        return values.toIntArray()
    }
}

/**
 * Extension forms delegate to ByteUtils so call sites can chain.
 */
fun IntArray.bytesToInt(): Int = ByteUtils.bytesToInt(this)

fun IntArray.bytesToLong(): Long = ByteUtils.bytesToLong(this)

fun List<Int>.toHexStrings(): List<String> = ByteUtils.toHexStrings(this)

fun ByteArray.toIntList(): List<Int> = ByteUtils.bytesToUnsignedList(this)
