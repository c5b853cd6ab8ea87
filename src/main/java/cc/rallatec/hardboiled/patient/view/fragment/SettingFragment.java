/*
 * Settings screen that shows the stored account's phone number and offers two actions. The host
 * activity must implement both callback interfaces, since onAttach casts it to each. Tapping
 * new-message forwards straight to the activity. Tapping exit opens a confirm dialog; confirming
 * calls the logout API on the io scheduler and handles the reply on the main thread. Only a
 * success code then triggers the activity's onLogout.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.rallatec.hardboiled.data.database.repository.UserRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.UserRepositoryImpl;
import cc.rallatec.hardboiled.data.net.model.result.LogoutResult;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.data.net.model.result.User;
import cc.rallatec.hardboiled.patient.AppApplication;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.data.net.PatientNetworkDao;
import cc.rallatec.hardboiled.patient.view.dialog.superdialog.SuperDialog;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;
import cc.rallatec.hardboiled.utils.ToastUtils;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingFragment extends BaseFragment {
	@BindView(R.id.account_name)
	TextView accountNameTv;

	private OnNewMsgInterface mOnNewMsgInterface;
	private OnLogoutInterface mOnLogoutInterface;

	public static SettingFragment newInstance() {
		Bundle args = new Bundle();

		SettingFragment fragment = new SettingFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The casts throw ClassCastException if the activity lacks either interface.
		mOnNewMsgInterface = (OnNewMsgInterface) activity;
		mOnLogoutInterface = (OnLogoutInterface) activity;
	}

	@Override
	protected int provideLayoutId() {
		return R.layout.fragment_setting;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setupAccountName();
	}

	@OnClick(R.id.tv_new_msg)
	public void newMsg() {
		mOnNewMsgInterface.onNewMsgClicked();
	}

	@OnClick(R.id.tv_exit)
	public void exit() {
		// Only the positive button has a listener; it starts the logout request.
		new SuperDialog.Builder(getActivity())
				.setMessage("确认要退出登录吗？")
				.setNegativeButton(getString(R.string.cancel), null)
				.setPositiveButton(getString(R.string.l_confirm), new SuperDialog.OnClickPositiveListener() {
					@Override
					public void onClick(View v) {
						logout();
					}
				})
				.build();
	}

	private void logout() {
		// The network call runs on Schedulers.io(), and both consumers run on the main thread so
		// they can show toasts and call the activity.
		PatientNetworkDao.getUserApi()
				.logout()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Result<LogoutResult>>() {
					@Override
					public void accept(@NonNull Result<LogoutResult> result) {
						// A result code of 0 means success. Any other code shows the failure toast
						// and does not notify the activity.
						if (result.result != 0) {
							ToastUtils.show(AppApplication.get(), "退出失败");
						} else {
							KLog.d("logout: onSuccess");
							mOnLogoutInterface.onLogout();
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(@NonNull Throwable throwable) {
						// Network or parsing errors take the same failure path as a non-zero code.
						ToastUtils.show(AppApplication.get(), "退出失败");
					}
				});

	}

	private void setupAccountName() {
		// No subscribeOn is set, so the repository decides where the query runs. A null user
		// leaves the text unchanged, and errors are only logged.
		UserRepository repository = new UserRepositoryImpl();
		repository.getUser()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<User>() {
					@Override
					public void accept(User user) {
						if (user != null) {
							accountNameTv.setText(user.getPhone());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						KLog.i(throwable);
					}
				});
	}

	/**
	 * Implemented by the host activity to open the message screen.
	 */
	public interface OnNewMsgInterface {
		void onNewMsgClicked();
	}

	/**
	 * Implemented by the host activity; called only after the server confirms logout.
	 */
	public interface OnLogoutInterface {
		void onLogout();
	}
}
