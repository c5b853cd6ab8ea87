// Stand-in for vivo push (a vendor download): the result of asking for the registration id.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String regId);

    void onFail(Integer errorCode);
}
