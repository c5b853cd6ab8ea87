package model

import com.rallatec.ble.bean.BleInfo

/**
 * One ED record frame from the device: its sequence number (the two bytes before the last, see
 * PacketDecoder.parseBleRecords) and the samples it carries.
 */
data class EdData(val signal: Int, val list: List<BleInfo>)
