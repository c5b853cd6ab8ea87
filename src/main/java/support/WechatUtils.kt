/*
 * Asks the WeChat SDK, through an API object made without an app id, whether WeChat is installed.
 */
package support

import android.content.Context
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** WeChat on the phone, as the WeChat SDK sees it. */
object WechatUtils {
    fun isInstalled(context: Context): Boolean = WXAPIFactory.createWXAPI(context, null).isWXAppInstalled
}
