// Stand-in for the WeChat OpenSDK's API (com.tencent.mm.opensdk:wechat-sdk-android, not served
// here), with the members that ui/pay/PayActivity and support/WechatUtils call.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(PayReq request);
}
