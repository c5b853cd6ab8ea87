/*
 * Hosts the conversation list and the current user's doctor list in one screen, showing one and
 * hiding the other. init adds the conversation list to fl_container. getFriendList loads doctors
 * from DoctorRepositoryImpl off the main thread and hands them to showDoctorListFragment, which
 * creates, refreshes or re-shows DoctorsListFragment. A local broadcast receiver is registered in
 * onCreate and removed in onDestroy. When a doctor-change broadcast arrives, it reloads the list
 * only while the doctor list is shown.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cc.rallatec.hardboiled.data.database.repository.impl.DoctorRepositoryImpl;
import cc.rallatec.hardboiled.data.model.Doctor;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;
import cc.rallatec.hardboiled.ui.chat.ConversationListFragment;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DoctorModuleFragment extends BaseFragment {

    private ConversationListFragment mConversationListFragment;
    /**
     * Null until the first doctor list arrives; showDoctorListFragment creates it then.
     */
    private DoctorsListFragment mMyDoctorsFragment;
    // 接收医生变动的广播
    private BroadcastReceiver mNewFriendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 医生变动
            if (intent.getAction().equals("action_group_changed")) {
                if (isFragmentShown(mMyDoctorsFragment)) {
                    getFriendList();
                } else if (mMyDoctorsFragment != null) {

                }
            }
        }
    };

    public static DoctorModuleFragment newInstance() {
        DoctorModuleFragment fragment = new DoctorModuleFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; getActivity() is available here, because
        // onCreate runs after the fragment is attached.
        registerNewFriendReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNewFriendReceiver();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_doctor_module;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initFragments();
    }

    /**
     * 显示消息列表
     */
    public void showConversationList() {
        hideFragment(mMyDoctorsFragment);
        showFragment(mConversationListFragment);
    }

    /**
     * 获取当前登录人自己的医生
     */
    public void getFriendList() {
        new DoctorRepositoryImpl()
                .getDoctorListByState(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Doctor>>() {
                    @Override
                    public void accept(List<Doctor> searchedDoctors) {
                        // The cast needs the repository to return an ArrayList, because
                        // DoctorsListFragment.newInstance takes one for putParcelableArrayList;
                        // any other List type throws ClassCastException here.
                        showDoctorListFragment((ArrayList<Doctor>) searchedDoctors);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed load is only logged, and the screen stays as it was.
                        KLog.i(throwable);
                    }
                });
    }

    /**
     * 显示医生列表
     */
    public void showDoctorListFragment(ArrayList<Doctor> doctorList) {
        hideFragment(mConversationListFragment);
        // On the first load, the list travels in the newInstance arguments and
        // DoctorsListFragment.init reads it there. Later loads go through
        // notifyDoctorListDataChanged, and a hidden list is first shown and then refreshed.
        if (mMyDoctorsFragment == null) {
            mMyDoctorsFragment = DoctorsListFragment.newInstance(doctorList);
            showFragment(mMyDoctorsFragment);
        } else if (isFragmentShown(mMyDoctorsFragment)) {
            mMyDoctorsFragment.notifyDoctorListDataChanged(doctorList);
        } else {
            showFragment(mMyDoctorsFragment);
            mMyDoctorsFragment.notifyDoctorListDataChanged(doctorList);
        }
    }

    private void initFragments() {
        // Only the conversation list is created up front; the doctor list is created when the
        // first data arrives.
        mConversationListFragment = ConversationListFragment.newInstance();
        addFragment(R.id.fl_container, mConversationListFragment);
    }

    /**
     * 注册医生变动的广播
     */
    private void registerNewFriendReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_group_changed");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mNewFriendReceiver, filter);
    }

    /**
     * 解注册医生变动的广播
     */
    private void unregisterNewFriendReceiver() {
        // getActivity() is still available in onDestroy, which runs before the fragment is
        // detached, so the same LocalBroadcastManager is used as for registration.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mNewFriendReceiver);
    }
}
