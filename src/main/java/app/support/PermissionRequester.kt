/*
 * Requests runtime permissions through PermissionUtils and shows a PermissionView banner inside
 * the caller's layout while the request is open. Each public request method picks the permissions
 * and banner texts, choosing by API level where needed. It then calls checkAndRequest, which
 * returns success at once if every permission is held, or requestWithView. requestWithView adds
 * the banner, starts the request and leaves cleanup to PermissionCallback, which removes the
 * banner on either outcome. onFailed receives true only when some permission was permanently
 * denied and the app settings screen has been opened. rootView must be a ViewGroup, because it is
 * cast to one.
 */
package app.support

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.view.View
import android.view.ViewGroup

import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.widge.PermissionView

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils

abstract class PermissionRequester {
    companion object {

        /**
         * 请求录音权限。
         * 需要 [View] 参数。
         */
        fun requestAudio(rootView: View, onSuccess: (() -> Unit), onFailed: ((isSetting: Boolean) -> Unit)?) {
            checkAndRequest(rootView, listOf(Manifest.permission.RECORD_AUDIO),
                StringResources.permission_audio_title, StringResources.permission_audio, onSuccess, onFailed)
        }

        /**
         * 请求蓝牙配对权限，
         * 仅[Build.VERSION_CODES.S]以上需要权限申请，
         * 否则默认已拥有权限，直接调用[onSuccess]回调。
         * 需要 [View] 参数。
         */
        fun requestBluetoothConnect(rootView: View, onSuccess: (() -> Unit), onFailed: ((isSetting: Boolean) -> Unit)?) {
            // Below Android S (API 31), BLUETOOTH_CONNECT is not requested at runtime, so the
            // method succeeds without any dialog or banner.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                checkAndRequest(rootView, listOf(Manifest.permission.BLUETOOTH_CONNECT),
                    StringResources.permission_blue_tooth_title, StringResources.permission_blue_tooth, onSuccess, onFailed)
            } else {
                onSuccess.invoke()
            }
        }

        /**
         * 请求蓝牙扫描加连接权限。
         * 区分当前版本，Android S及以上版本请求蓝牙扫描和连接权限，否则请求定位权限。
         * 如果没有则申请。
         * 需要 [View] 参数。
         */
        fun requestBluetooth(rootView: View, onSuccess: (() -> Unit), onFailed: ((isSetting: Boolean) -> Unit)?) {
            // Below Android S, Bluetooth scanning depends on location permission, so fine and
            // coarse location are requested instead. In both branches every listed permission must
            // be granted for success.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                checkAndRequest(rootView, listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                    StringResources.permission_blue_tooth_title, StringResources.permission_blue_tooth, onSuccess, onFailed)
            } else {
                checkAndRequest(rootView, listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    StringResources.permission_blue_tooth_title, StringResources.permission_blue_tooth, onSuccess, onFailed)
            }
        }

        /**
         * 请求相机权限。
         * 需要 [View] 参数。
         */
        fun requestCamera(rootView: View, onSuccess: (() -> Unit), onFailed: ((isSetting: Boolean) -> Unit)?) {
            checkAndRequest(rootView, listOf("CAMERA"),
                StringResources.permission_camera_title, StringResources.permission_camera, onSuccess, onFailed)
        }

        /**
         * 请求图片权限。
         * 需要 [View] 参数。
         */
        fun requestImages(rootView: View, onSuccess: (() -> Unit), onFailed: ((isSetting: Boolean) -> Unit)?) {
            // Grants are checked here instead of in checkAndRequest, because any single one is
            // enough: full image access on 33+, user-selected partial access on 34+, or legacy
            // storage read. For example, a user on API 34 who allowed only some photos passes the
            // second branch.
            if (Build.VERSION.SDK_INT >= 33 && PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                onSuccess.invoke()
            } else if (Build.VERSION.SDK_INT >= 34 && PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                onSuccess.invoke()
            } else if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                onSuccess.invoke()
            } else {
                // The request list depends on the API level. API 34 and above asks for both full
                // and partial image access, 33 asks for READ_MEDIA_IMAGES only, and older versions
                // ask for READ_EXTERNAL_STORAGE.
                val permissions = if (Build.VERSION.SDK_INT >= 34)
                    listOf(
                        // API 33+
                        // API 34+部分选择部分权限，新增了独立的部分照片读取权限
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    )
                else if (Build.VERSION.SDK_INT == 33) listOf(Manifest.permission.READ_MEDIA_IMAGES)
                else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                // This calls requestWithView directly, since the granted check above has already
                // failed.
                requestWithView(
                    rootView as ViewGroup, permissions,
                    StringResources.permission_images_title,
                    StringResources.permission_images, onSuccess, onFailed
                )
            }
        }

        /** 定位权限。 */
        fun requestLocation(rootView: View, onSuccess: (() -> Unit), onFailed: ((isSetting: Boolean) -> Unit)?) {
            checkAndRequest(rootView, listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                StringResources.permission_location_title, StringResources.permission_location, onSuccess, onFailed)
        }

        /** [Activity] 当前位置是否打开。 */
        fun isLocationEnabled(activity: Activity): Boolean {
            val locationManager =
                activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Returns true when either the GPS or the network provider is on. It returns false
            // only when both are off.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        private fun checkAndRequest(
            view: View,
            requestedPermissionsList: List<String>,
            title: Int, desc: Int,
            callbackSuccess: (() -> Unit), callbackFailed: ((isSetting: Boolean) -> Unit)?
        ) {
            // The vararg isGranted returns true only if every permission in the list is held. One
            // missing permission sends the whole list to the request.
            if (PermissionUtils.isGranted(*requestedPermissionsList.toTypedArray())) {
                callbackSuccess.invoke()
            } else {
                requestWithView(view as ViewGroup, requestedPermissionsList, title, desc, callbackSuccess, callbackFailed)
            }
        }

        /**
         * The banner is added before the request starts and is removed only by PermissionCallback,
         * so it stays visible while the system dialog is showing. Calling this again before a
         * result arrives adds a second banner.
         */
        private fun requestWithView(
            rootView: ViewGroup,
            requestedPermissionsList: List<String>,
            title: Int, desc: Int,
            callbackSuccess: (() -> Unit), callbackFailed: ((isSetting: Boolean) -> Unit)?
        ) {
            val permissionView = PermissionView(rootView.context)
            permissionView.setTip(title, desc)
            rootView.addView(permissionView)
            // The theme block is given the Activity that hosts the request, and openAppSettings
            // sets that Activity to full screen.
            PermissionUtils.permission(*requestedPermissionsList.toTypedArray())
                .callback(PermissionCallback(callbackSuccess, rootView, permissionView, callbackFailed))
                .theme { activity -> openAppSettings(activity) }
                .request()
        }

        private fun openAppSettings(activity: Activity) {
            ScreenUtils.setFullScreen(activity)
        }

        /**
         * Keeps rootView and permissionView so the banner can be removed whatever the result.
         */
        private class PermissionCallback(private val onSuccess: (() -> Unit),
                                         private val rootView: ViewGroup,
                                         private val permissionView: PermissionView,
                                         private val onFailed: ((isSetting: Boolean) -> Unit)?) :
            PermissionUtils.FullCallback {

            override fun onGranted(granted: MutableList<String>) {
                // The success callback runs before the banner is removed.
                this.onSuccess.invoke()
                rootView.removeView(permissionView)
            }

            override fun onDenied(
                deniedForever: MutableList<String>,
                denied: MutableList<String>
            ) {
                // A permission denied with "don't ask again" can no longer show the system dialog.
                // The app details settings page is the only place left to grant it.
                if (deniedForever.isNotEmpty()) {
                    // 如果是被拒绝的权限中包含不再提示的权限
                    // 引导用户去设置中手动打开
                    PermissionUtils.launchAppDetailsSettings()
                }

                // The flag is true exactly when settings were just launched. This lets callers
                // tell a permanent refusal apart from an ordinary denial.
                onFailed?.invoke(deniedForever.isNotEmpty())
                rootView.removeView(permissionView)
            }
        }
    }
}
