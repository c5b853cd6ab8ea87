// Stand-in for the WeChat OpenSDK's factory (com.tencent.mm.opensdk:wechat-sdk-android, not served
// here). WeChat counts as installed when the phone has its package, com.tencent.mm. A pay request
// is handed to WeChat as an intent for its package, and nothing is paid: payment is a service
// that is not rebuilt here, so the backend's order stays unpaid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;

public final class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {}

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always true and the id is ignored; the OpenSDK registers the app id with WeChat.
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(PayReq request) {
                if (!isWXAppInstalled()) return false;
                Log.i("WXAPI", "pay request " + request.prepayId + " handed to WeChat; the stand-in pays nothing");
                context.startActivity(new Intent("com.tencent.mm.opensdk.PAY").setPackage(WECHAT_PACKAGE)
                        .putExtra("prepayId", request.prepayId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        };
    }
}
