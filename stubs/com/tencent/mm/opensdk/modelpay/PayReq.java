// Stand-in for the WeChat OpenSDK's pay request (com.tencent.mm.opensdk:wechat-sdk-android, which no
// registry here serves): the fields of an app payment that ui/pay/PayActivity fills in.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
