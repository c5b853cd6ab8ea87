/*
 * Base screen for login flows, providing the login layout, the app-wide socket and shared login UI
 * helpers. On creation it takes the socket from the application and starts IOSocketService, which
 * connects it. Subclasses then emit a login with a uid, wrap the wait in a progress dialog built
 * once and reused, and show an error banner inside a view group they supply.
 */
package cc.rallatec.hardboiled.ui.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.rallatec.hardboiled.ui.BaseApplication;
import cc.rallatec.hardboiled.ui.R;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;
import cc.rallatec.hardboiled.ui.service.IOSocketService;
import cc.rallatec.hardboiled.utils.LeakFixUtils;

import com.devspark.appmsg.AppMsg;
import com.socks.library.KLog;

import io.socket.client.Socket;

/**
 * 登陆Activity基类
 */
public abstract class BaseLoginActivity extends BaseTitleBarActivity {

    protected Socket mSocket;

    protected ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication application = (BaseApplication) getApplication();
        // Taken from the application, the same source the service uses, so login events go out on
        // the connection the service manages.
        mSocket = application.getSocket();

        // Calling startService on a service that is already running does not recreate it; it only
        // reaches onStartCommand again, which reconnects the socket if it has dropped.
        startIOSocketService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeakFixUtils.fixInputMethodManagerLeak(this);
    }

    protected void chatLoginWithUid(String uid) {
        // Requires onCreate to have run so mSocket is set; the uid is the whole payload of the
        // "login" event.
        mSocket.emit("login", uid);
    }

    protected void initProgressDialog() {
        // Built only on first use and reused by every later show call.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling by back key only logs here; it does not stop a login already
                    // emitted.
                    KLog.d("Cancel login");
                }
            });

            mProgressDialog.setMessage(getString(R.string.is_landing));
        }
    }

    protected void showProgressDialog() {
        initProgressDialog();
        mProgressDialog.show();
    }

    protected void dismissProgressDialog() {
        // Does nothing if the dialog was never shown, since it is only created by
        // showProgressDialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    protected void showAppMsg(ViewGroup viewGroup) {
        TextView tvMsg = new TextView(this);
        tvMsg.setText(getString(R.string.login_error_hint));
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setTextSize(12);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setBackgroundColor(Color.parseColor("#ff807a"));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The style holds the banner for 3000 ms.
        AppMsg.Style style = new AppMsg.Style(3000, R.color.colorToast);
        AppMsg appMsg = AppMsg.makeText(this, getString(R.string.login_error_hint), style);
        appMsg.setLayoutParams(layoutParams);
        appMsg.setFloating(true);
        // The custom TextView replaces the default view, so its text, colours and size are what
        // appear.
        appMsg.setView(tvMsg);
        appMsg.setPriority(0);
        // The banner is placed inside the given view group rather than at the top of the window.
        appMsg.setParent(viewGroup);
        appMsg.show();
    }

    private void startIOSocketService() {
        Intent intent = IOSocketService.getCallingIntent(this);
        startService(intent);
    }
}
