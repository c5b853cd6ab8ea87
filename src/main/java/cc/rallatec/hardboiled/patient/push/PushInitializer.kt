/*
 * Registers the app with the vendor push services that match the device ROM, gets each service's
 * registration ID or token, and passes it to uploadRegId. uploadRegId saves the value in
 * PushTokenStore and sends non-empty values to the server through DeviceRepository. Tokens arrive
 * in one of three ways: read right after registering (Xiaomi), through SDK callbacks (OPPO, vivo,
 * Honor), or from a coroutine on the shared scope (Huawei). OPPO, vivo, Xiaomi and Honor setup run
 * inside try/catch, so an exception there is printed and the remaining services still start.
 */
package cc.rallatec.hardboiled.patient.push

import android.content.Context
import cc.rallatec.hardboiled.patient.base.MyApplication
import cc.rallatec.hardboiled.patient.repository.DeviceRepository
import com.blankj.utilcode.util.RomUtils
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import coroutine.ScopeFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import app.support.SdkLog
import com.xiaomi.mipush.sdk.LoggerInterface

object PushInitializer {
    /**
     * Shared scope that runs the Huawei token lookup and every upload, so this work continues
     * after the calling method returns.
     */
    private val scope = ScopeFactory.create()
    /**
     * Lazy, so the repository is only built when the first upload is launched.
     */
    private val repository by lazy { DeviceRepository() }

    /**
     * The ROM checks are separate ifs, not else-ifs, so every check that matches runs its setup.
     * Honor setup is always attempted, and checkSupportHonorPush inside it decides whether it
     * proceeds.
     */
    fun initPush() {
        if (RomUtils.isOppo()) {
            initOppo(MyApplication.getInstance())
        }
        if (RomUtils.isVivo())
            initVivo(MyApplication.getInstance())
        if (RomUtils.isHuawei())
            initHuawei(MyApplication.getInstance())
        if (RomUtils.isXiaomi())
            initXiaomi(MyApplication.getInstance())
        initHonor(MyApplication.getInstance())
    }

    private fun initOppo(context: Context) {
        try {
            SdkLog.info("启动oppo推送功能")
            // The init call comes before register. The isSupportPush result is only logged, and
            // register is called either way.
            HeytapPushManager.init(context, true)
            SdkLog.info("oppo推送 是否支持推送=" + HeytapPushManager.isSupportPush(context))
            HeytapPushManager.register(
                context,
                "YOUR_OPPO_APP_KEY",
                "YOUR_OPPO_APP_SECRET",
                object : ICallBackResultService {
                    override fun onRegister(responseCode: Int, regId: String?, packageName: String?, callbackPackageName: String?) {
                        SdkLog.info("oppo推送 注册成功")
                        // A null regId becomes "", which clears the stored token and skips the
                        // upload.
                        uploadRegId("oppo", regId ?: "")
                    }

                    override fun onUnRegister(responseCode: Int, packageName: String?, callbackPackageName: String?) {
                        SdkLog.info("oppo推送 取消注册")
                        // Passing null overwrites the stored token with "" and makes no server
                        // call.
                        uploadRegId("oppo", null)
                    }

                    override fun onGetPushStatus(responseCode: Int, status: Int) {
                    }

                    override fun onSetPushTime(responseCode: Int, pushTime: String) {
                    }

                    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
                        SdkLog.info("oppo推送 通知栏回调 responseCode=$responseCode status=$status")
                        // When the SDK reports status 1, the system notification settings screen
                        // is opened.
                        if (status == 1) {
                            HeytapPushManager.openNotificationSettings()
                        }
                    }

                    override fun onError(responseCode: Int, errorMessage: String?, packageName: String?, callbackPackageName: String?) {
                        SdkLog.warn("oppo推送 注册异常 code=$responseCode msg=$errorMessage")
                    }
                }
            )
        } catch (e: Exception) {
            SdkLog.warn("启动oppo推送功能报错")
            e.printStackTrace();
        }
    }

    private fun initVivo(context: Context) {
        try {
            SdkLog.info("启动vivo推送功能")
            // The privacy flag is set in the config passed to initialize, and initialize runs
            // before turnOnPush on the same PushClient instance.
            val pushConfig = PushConfig.Builder().agreePrivacyStatement(true).build()
            PushClient.getInstance(context).initialize(pushConfig)
            PushClient.getInstance(context).turnOnPush { i: Int -> onVivoPushToggled(context, i) }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Only state 0 counts as success. Any other code is logged as false and no regId is requested.
     */
    private fun onVivoPushToggled(applicationContext: Context, turnOnPush: Int) {
        SdkLog.info("vivo推送 启动推送=" + (turnOnPush == 0))
        if (turnOnPush == 0) {
            PushClient.getInstance(applicationContext).getRegId(object : IPushQueryActionListener {
                override fun onSuccess(regId: String?) {
                    uploadRegId("vivo", regId)
                }

                override fun onFail(integer: Int?) {
                    SdkLog.warn("vivo推送 RegId获取失败 code=$integer")
                }
            })
        }
    }

    private fun initXiaomi(context: Context) {
        SdkLog.info("启动xiaomi推送功能")
        try {
            // The regId is read right after registerPush. If it comes back null or empty,
            // uploadRegId stores "" and skips the upload.
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
            // Routes SDK log messages into SdkLog. The tag is ignored and any Throwable is
            // dropped.
            com.xiaomi.mipush.sdk.Logger.setLogger(context, object : LoggerInterface {
                override fun setTag(tag: String) {
                }

                override fun log(content: String, t: Throwable) {
                    SdkLog.info("小米推送：$content")
                }

                override fun log(content: String) {
                    SdkLog.info("小米推送：$content")
                }
            })
            uploadRegId("xiaomi", com.xiaomi.mipush.sdk.MiPushClient.getRegId(context))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun initHuawei(context: Context) {
        SdkLog.info("启动huawei推送功能")
        scope.launch(Dispatchers.Default) {
            // first() takes the token currently saved by uploadRegId. An empty value means nothing
            // has been cached yet.
            val deviceToken = PushTokenStore.tokenFlow().first()
            if (deviceToken.isEmpty()) {
                SdkLog.info("huawei推送 本地没有token")
                try {
                    // Only ApiException is caught here. A token is uploaded only when it is
                    // non-empty.
                    val token = HmsInstanceId.getInstance(context).getToken("YOUR_HUAWEI_APP_ID", "HCM")
                    if (token.isNotEmpty()) {
                        uploadRegId("huawei", token)
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                }
            } else {
                // A cached token is uploaded again on each start without asking HMS for a new one.
                uploadRegId("huawei", deviceToken)
            }
        }
    }

    private fun initHonor(context: Context) {
        try {
            // When Honor push is unsupported, the whole Honor path is skipped, including its log
            // line.
            if (HonorPushClient.getInstance().checkSupportHonorPush(context)) {
                SdkLog.info("启动Honor推送功能")
                HonorPushClient.getInstance().init(context, true)
                HonorPushClient.getInstance().getPushToken(object : HonorPushCallback<String> {
                    override fun onSuccess(o: String?) {
                        SdkLog.info("Honor推送 注册成功")
                        uploadRegId("honor", o)
                    }

                    override fun onFailure(code: Int, errorString: String) {
                        SdkLog.warn("Honor推送 PushToken获取失败 code=$code msg=$errorString")
                    }

                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Stores the token locally, then reports it to the server if it is not empty
    fun uploadRegId(brand: String, token: String?) {
        // Runs on IO because it writes to the local store before making the network call.
        scope.launch(Dispatchers.IO) {
            // The save happens before the empty check, so a null or empty token replaces any
            // earlier stored value with "".
            PushTokenStore.saveToken(token ?: "")
            if (token.isNullOrEmpty())
                return@launch
            // The flow is collected only to trigger the upload. Errors are absorbed by catch, and
            // emitted values are not used.
            repository.uploadPushDevices(brand, token).flowOn(Dispatchers.Default).catch {
            }.onCompletion {
            }.collectLatest {

            };
        }
    }
}
