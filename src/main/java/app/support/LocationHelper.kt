/*
 * Keeps one app-wide lookup that turns the device position into province and city names through
 * Geocoder. bindActivity must run first, since it supplies both the LocationManager and the
 * context for the Geocoder. setAddressListener sets where results go. requestLocation reports the
 * last known position at once if there is one; otherwise it registers the listener, which geocodes
 * each update until stopLocationUpdates. The activity is held weakly, so after it is collected
 * geocoding yields nothing.
 */
package app.support

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.location.GpsSatellite
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import java.lang.ref.WeakReference
import java.util.Locale

object LocationHelper {
    private var activityRef: WeakReference<Activity>? = null
    private var locationManager: LocationManager? = null
    private var provider: String = LocationManager.PASSIVE_PROVIDER
    private var minTime: Long = 1000
    private var minDistance: Float = 0.0f
    private var callback: ((address: String, city: String) -> Unit)? = null
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            //位置信息变化时触发，进行逆地理编码
            reverseGeocode(location)
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            //Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发
        }

        override fun onProviderEnabled(provider: String) {
            //Provider被enable时触发
        }

        override fun onProviderDisabled(provider: String) {
            //Provider被diasble时触发
        }
    }

    /**
     * Asks for a single address. Geocoder errors are caught and only printed, and an empty or
     * missing result skips the callback.
     */
    private fun reverseGeocode(location: Location) {
        try {
            val geo = activityRef?.get()?.let { Geocoder(it, Locale.getDefault()) }
            val addresses = geo?.getFromLocation(location.latitude, location.longitude, 1)
            Log.i("TAG","获取地址信息：$addresses")
            if (addresses?.isNotEmpty() == true)
                callback?.invoke(addresses[0].adminArea, addresses[0].locality)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 返回结果的回调， address: 返回的省份(如：辽宁省), city: 返回的具体城市(如：大连市)
     */
    fun setAddressListener(listener: (address: String, city: String) -> Unit) {
        this.callback = listener
    }

    /***
     * 停止定位更新
     */
    fun stopLocationUpdates() {
        // Removal runs only while the bound activity is still reachable.
        activityRef?.get()?.let {
            locationManager?.removeUpdates(locationListener)
        }
    }

    /***
     * 获取定位使用的卫星数量
     */
    fun getSatelliteCount(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API level 30 the status comes only to a registered callback, so the count is
            // that of the satellites used in the last GPS fix (its "satellites" extra).
            @SuppressLint("MissingPermission") val gpsFix = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            // Bundle.getInt returns 0 when the extra is absent, and a missing manager or fix also
            // gives 0.
            return gpsFix?.extras?.getInt("satellites") ?: 0
        } else {
            @SuppressLint("MissingPermission") val gpsStatus = locationManager?.getGpsStatus(null)
            val satelliteList = gpsStatus?.satellites?.iterator()
            // Counts satellites used in the fix, stopping once the count passes maxSatellites.
            // With no status available, the result is 0.
            gpsStatus?.maxSatellites?.let { max ->
                var count = 0
                var satellites: GpsSatellite
                while (satelliteList?.hasNext() == true) {
                    if (count <= max) {
                        satellites = satelliteList.next()
                        if (satellites.usedInFix()) count++
                    } else {
                        break
                    }
                }
                return count
            }
            return 0
        }
    }

    /**
     * 绑定 Activity 并获取定位管理类
     */
    fun bindActivity(activity: Activity) {
        activityRef = WeakReference(activity)
        //定位管理类；
        activityRef?.get()?.let {
            locationManager = it.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
    }

    /**
     * 请求定位
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        locationManager?.let { mLocaManager ->
            //如果为真则只返回可用的Provider，否则返回所有的；
            val providers = mLocaManager.getProviders(true)
            //判断当前【已激活】的定位方式是否有GPS；
            provider = if (getSatelliteCount() > 0 && providers.contains(LocationManager.GPS_PROVIDER)) {
                LocationManager.GPS_PROVIDER
            } else {
                //否则使用网络定位（如WIFI/基站等网络定位）；
                LocationManager.NETWORK_PROVIDER
            }

            //获取该provider最后已知的位置；
            val baseLoc = mLocaManager.getLastKnownLocation(provider)
            //刚开启定位服务时，先读取已知的位置信息；
            if (baseLoc != null) {
                //如果读取设备已知的位置信息成功则进行逆地理编码过程；
                reverseGeocode(baseLoc)
            } else {
                //绑定LocationListener实例，请求位置更新
                locationManager?.requestLocationUpdates(provider, minTime, minDistance, locationListener)
            }
        }
    }
}
