/*
 * Hosts two switchable panes under a custom title bar: a conversation list, added at start, and a
 * doctors list filled from the local database. Title bar callbacks drive the switch. Current
 * consultation re-shows the conversations, my doctors reloads and shows the doctor list, and add
 * doctors opens DoctorsListActivity. A local broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, reloads the doctor list when a group-change action arrives while that
 * pane is visible. The two fragment fields are shared state, and the doctors fragment stays null
 * until its first load completes.
 */
package cc.rallatec.hardboiled.patient.view.activity.doctors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cc.rallatec.hardboiled.data.database.repository.impl.DoctorRepositoryImpl;
import cc.rallatec.hardboiled.data.model.Doctor;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.patient.view.component.MyDoctorTitleBar;
import cc.rallatec.hardboiled.patient.view.fragment.DoctorsListFragment;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;
import cc.rallatec.hardboiled.ui.chat.ConversationListFragment;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorsActivity extends BaseTitleBarActivity {
    /**
     * Created lazily by showDoctorListFragment on the first successful load, then reused and
     * updated in place.
     */
    private DoctorsListFragment mMyDoctorsFragment;
    /**
     * Added once in initFragments and afterwards only hidden or shown, never recreated.
     */
    private ConversationListFragment mConversationListFragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MyDoctorsActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the receiver stays active for the
        // activity's whole lifetime, including while it is stopped.
        registerNewFriendReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNewFriendReceiver();
    }

    @Override
    protected void initializeView(final Bundle savedInstanceState) {
        initFragments();
    }

    private void initFragments() {
        mConversationListFragment = ConversationListFragment.newInstance();
        // Added as the initial pane; the doctors pane gets its fragment only after onMyDoctors
        // fires and the load finishes.
        addFragment(R.id.fl_container, mConversationListFragment);
    }

    @Override
    protected void setupTitleBar() {
        MyDoctorTitleBar titleBar = new MyDoctorTitleBar(this);
        // The custom view replaces the base title, and its listener routes the four title bar
        // actions into this activity.
        mTitleBar.setCustomTitle(titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListenerImp());
    }

    private void getFriendList() {
        DoctorRepositoryImpl repo = new DoctorRepositoryImpl();
        // Passes true to the repository's state query; the read runs on an IO thread and the list
        // is delivered on the main thread.
        repo.getDoctorListByState(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Doctor>>() {
                    @Override
                    public void accept(List<Doctor> searchedDoctors) {
                        showDoctorListFragment((ArrayList<Doctor>) searchedDoctors);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        KLog.i(throwable);
                    }
                });
    }

    private void showDoctorListFragment(ArrayList<Doctor> doctorList) {
        // The conversations pane is hidden first so only one pane is visible at a time.
        hideFragment(mConversationListFragment);

        if (mMyDoctorsFragment == null) {
            mMyDoctorsFragment = DoctorsListFragment.newInstance(doctorList);
            showFragment(mMyDoctorsFragment);
        } else {
            // An existing but hidden fragment is shown before its data is refreshed; an already
            // visible one only has its data refreshed.
            if (isFragmentShown(mMyDoctorsFragment)) {
                mMyDoctorsFragment.notifyDoctorListDataChanged(doctorList);
            } else {
                showFragment(mMyDoctorsFragment);
                mMyDoctorsFragment.notifyDoctorListDataChanged(doctorList);
            }
        }
    }

    private void showConversationList() {
        // Reverses showDoctorListFragment by hiding the doctors pane and bringing back the
        // conversations.
        hideFragment(mMyDoctorsFragment);
        showFragment(mConversationListFragment);
    }

    private class OnTitleBarListenerImp implements MyDoctorTitleBar.OnTitleBarListener {
        @Override
        public void onBackClicked() {
            onBackPressed();
        }

        @Override
        public void onCurrentConsultation() {
            showConversationList();
        }

        @Override
        public void onMyDoctors() {
            getFriendList();
        }

        @Override
        public void onAddDoctors() {
            Navigator.navigateToDoctorsListActivity(MyDoctorsActivity.this);
        }
    }

    private BroadcastReceiver mNewFriendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (action.equals("action_group_changed")) {
                // Reloads only when the doctors pane is on screen; a hidden pane gets fresh data
                // the next time onMyDoctors reloads it.
                if (isFragmentShown(mMyDoctorsFragment)) {
                    getFriendList();
                } else {
                    if (mMyDoctorsFragment != null) {
                    }
                }
            }
        }
    };

    private void registerNewFriendReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_group_changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(mNewFriendReceiver, intentFilter);
    }

    private void unregisterNewFriendReceiver() {
        // Must receive the same receiver instance that was registered, which the shared field
        // provides.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNewFriendReceiver);
    }
}
