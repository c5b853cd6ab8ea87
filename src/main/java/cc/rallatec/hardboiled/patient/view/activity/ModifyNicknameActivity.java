/*
 * Lets the user edit their nickname: the locally stored user's name is loaded into the edit field,
 * and the title bar's Save action sends the field text to the server. When the server reports
 * success, the local user record is updated and the text is returned to the caller as the activity
 * result. A non-zero result code shows a toast, and any request error marks the user as logged out
 * and opens login. The only subscription kept for cleanup is the initial load, which onDestroy
 * disposes.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cc.rallatec.hardboiled.data.database.repository.UserRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.UserRepositoryImpl;
import cc.rallatec.hardboiled.data.net.model.request.UpdateNicknameRequest;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.data.net.model.result.UpdateNicknameResult;
import cc.rallatec.hardboiled.data.net.model.result.User;
import cc.rallatec.hardboiled.patient.AppApplication;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.data.net.PatientNetworkDao;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;
import cc.rallatec.hardboiled.ui.widget.TitleBar;
import cc.rallatec.hardboiled.utils.SoftKeyInputHidWidget;
import cc.rallatec.hardboiled.utils.ToastUtils;
import cc.rallatec.hardboiled.utils.global.UserConfig;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ModifyNicknameActivity extends BaseTitleBarActivity {

    /**
     * Builds the explicit intent that starts this screen. It carries no extras, so the name shown
     * first always comes from the local user record.
     */
    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, ModifyNicknameActivity.class);
        return callingIntent;
    }

    @BindView(R.id.et_edit_nickname)
    EditText mEtEditNickname;
    /**
     * Holds the initial user load so onDestroy can cancel it if the activity closes before the
     * record arrives. The save requests are not stored here.
     */
    private Disposable mGetUserDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        SoftKeyInputHidWidget.assistActivity(this);
        // The load started here fills the field asynchronously, so text typed before a non-empty
        // stored name arrives is overwritten by setText.
        initView();
        setBarTitle(getString(R.string.modify_nickname));
    }

    @Override
    protected Drawable getTitleBarColor() {

        // Hands the base class the title bar's own current background, so the bar keeps whatever
        // colour the layout or setup gave it.
        return mTitleBar.getBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a null disposable (initView never ran) and against disposing twice.
        if (mGetUserDisposable != null && !mGetUserDisposable.isDisposed()) {
            mGetUserDisposable.dispose();
        }
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        // The cast relies on addAction returning a TextView for a TextAction, and throws
        // ClassCastException otherwise. Holding the view lets the label be recoloured below.
        TextView saveAction = (TextView)mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.save)) {
            @Override
            public void performAction(View view) {
                // saveNickName returns this text as the result and finishes only once the server
                // accepts it.
                String edtText = mEtEditNickname.getText().toString();
                saveNickName(edtText);
            }
        });
        saveAction.setTextColor(getResources().getColor(R.color.colorPrimaryBlue));
    }

    private void initView() {
        // A new repository instance is used for each call. The record is read once and delivered
        // on the main thread, so the EditText may be touched in the callback.
        UserRepository userDao = new UserRepositoryImpl();
        mGetUserDisposable = userDao.getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
            @Override
            public void accept(@NonNull User user) {
                // TextUtils.isEmpty also covers null, so a missing or empty stored name leaves the
                // field as it is.
                if (!TextUtils.isEmpty(user.name)) {
                    mEtEditNickname.setText(user.name);
                }
            }
        });
    }

    private void saveNickName(final String nickname) {
          // Only text longer than two characters is sent. For example, "ab" does nothing at all:
          // no message appears and the screen stays open.
          if (!TextUtils.isEmpty(nickname) && nickname.length() > 2) {
              UpdateNicknameRequest updateNicknameRequest = new UpdateNicknameRequest();
              updateNicknameRequest.nickname = nickname;
              // The request runs on the io scheduler and is handled on the main thread, because
              // the handler shows toasts and calls setResult and finish.
              PatientNetworkDao.getUserApi().updateNickname(updateNicknameRequest)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Consumer<Result<UpdateNicknameResult>>() {
                          @Override
                          public void accept(@NonNull Result<UpdateNicknameResult> result) {
                              KLog.i("-->> result = " + result.result);
                              // A result code of 0 counts as success. Any other code keeps the
                              // screen open with a save-failure toast.
                              if (result.result == 0) {
                                  final UserRepository userRepository = new UserRepositoryImpl();
                                  // The local update runs on io and is not awaited. The activity
                                  // finishes right after subscribing, so the stored name may be
                                  // written after the caller has received the result.
                                  userRepository.getUser().subscribeOn(Schedulers.io()).subscribe(new Consumer<User>() {
                                      @Override
                                      public void accept(@NonNull User user) {
                                          // The stored name is capped at 15 characters. A
                                          // 20-character nickname keeps its first 15 locally,
                                          // while the result intent below carries all 20.
                                          user.name = nickname.length() > 15 ? nickname.substring(0, 15) : nickname;
                                          userRepository.saveUser(user);
                                      }
                                  });
                                  // The result carries the untrimmed text that the server
                                  // accepted.
                                  Intent resultIntent = AccountInfoActivity.getResultIntent(nickname);
                                  setResult(RESULT_OK, resultIntent);
                                  finish();
                              } else {
                                  ToastUtils.show(AppApplication.get(), "保存失败");
                              }
                          }
                      }, new Consumer<Throwable>() {
                          @Override
                          public void accept(@NonNull Throwable throwable) {
                              // Every failure delivered here is handled as a lost login: the user
                              // is sent to the login screen and the login flag is cleared. This
                              // activity itself is not finished.
                              KLog.i("-->> " + throwable.getMessage());
                              ToastUtils.show(AppApplication.get(), "未登录");
                              Navigator.navigateToLogin(ModifyNicknameActivity.this);
                              UserConfig.UserInfo.setLogin(false);
                          }
                      });
          }
    }
}
