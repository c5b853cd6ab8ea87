/*
 * Persists user and app state. Most properties read and write one key each in a single SPUtils
 * store named "SHARED_PREFERENCES". The BLE device is kept through CacheDoubleStaticUtils instead,
 * and a null device is stored as a placeholder that the getter maps back to null. Setting
 * isLoggedIn to false resets the account fields and the location before storing the flag.
 */
package app.support

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.rallatec.ble.bean.BleDevice

abstract class UserSession {

    companion object {
        val helper=AppPreferencesEditor
    }

    object AppPreferencesEditor{
        /**
         * The store is obtained once, when the object is first accessed, and shared by every
         * property.
         */
        private val _instance=SPUtils.getInstance("SHARED_PREFERENCES")

        var uid: Int
            get() = _instance.getInt("USER_INFO_UID")
            set(value) {
                _instance.put("USER_INFO_UID",value)
            }

        var token: String
            get() = _instance.getString("USER_INFO_TOKEN")
            set(value) {
                _instance.put("USER_INFO_TOKEN",value)
            }

        var phone: String
            get() = _instance.getString("USER_INFO_PHONE")
            set(value) {
                _instance.put("USER_INFO_PHONE",value)
            }

        var nickname: String
            get() = _instance.getString("USER_INFO_NICKNAME")
            set(value) {
                _instance.put("USER_INFO_NICKNAME",value)
            }

        var avatar: String
            get() = _instance.getString("USER_INFO_AVATAR")
            set(value) {
                _instance.put("USER_INFO_AVATAR",value)
            }

        var isLoggedIn: Boolean
            get() = _instance.getBoolean("USER_INFO_LOGIN", false)
            set(value) {
                // Only the account fields and the location are reset. The BLE device, last MAC,
                // protocol, monitor, health record and introduction values survive logout.
                if (!value) {
                    uid=0
                    token=""
                    phone=""
                    nickname=""
                    avatar=""
                    cityName=null
                    setCityCode(null)
                }
                _instance.put("USER_INFO_LOGIN",value)
            }

        var isInitIntroduction: Boolean
            get() = _instance.getBoolean("INIT_INTRODUCTION", false)
            set(value) {
                _instance.put("INIT_INTRODUCTION",value)
            }

        var lastMac: String
            get() = _instance.getString("LAST_TIME_MAC", "")
            set(value) {
                _instance.put("LAST_TIME_MAC",value)
            }

        /**
         * 协议版本
         */
        var protocolVersion: Int
            get() = _instance.getInt("PROTOCOL_VERSION", 0)
            set(value) {
                _instance.put("PROTOCOL_VERSION",value)
            }

        /**
         * 监测类型
         */
        var monitorType: Int
            get() = _instance.getInt("MONITOR_TYPE", 1)
            set(value) {
                _instance.put("MONITOR_TYPE",value)
            }

        var monitorTag: String
            get() = _instance.getString("MONITOR_TAG", "")
            set(value) {
                _instance.put("MONITOR_TAG",value)
            }

        var healthRecord: String
            get() = _instance.getString("HEALTH_RECORD", "")
            set(value) {
                _instance.put("HEALTH_RECORD",value)
            }

        /**
         * 保存的蓝牙设备信息，全零 MAC 表示未保存设备
         */
        var bleDevice: BleDevice?
            get() {
                // Null and the placeholder device both read as null, so callers never see the
                // placeholder.
                val device = CacheDoubleStaticUtils.getParcelable("BLE_DEVICE", BleDevice.CREATOR)
                return if (device == null || device.mac == "00:00:00:00:00:00") null else device
            }
            set(value) {
                // Null is not removed. It is written as a placeholder device that the getter
                // hides.
                CacheDoubleStaticUtils.put("BLE_DEVICE",value ?: BleDevice("00:00:00:00:00:00",""))
            }

        /**
         * 获取定位信息
         */
        var cityName: String?
            get() = _instance.getString("LOCATION_CITY_NAME", null)
            set(cityName) {
                _instance.put("LOCATION_CITY_NAME",cityName)
            }

        /**
         * Write-only: this object has no getter for the city code.
         */
        fun setCityCode(cityCode: String?) {
            _instance.put("LOCATION_CITY_CODE",cityCode)
        }
    }
}
