/*
 * Hosts day, week and month history fragments under a custom title bar. All three are created up
 * front, but only the day fragment is added at start. The title bar's tab callbacks hide the other
 * two fragments and show the chosen one, and the back-to-current callbacks forward to that
 * fragment's backToCurDate. A back click goes through normal back handling.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.MonitorHistoryTitleBar;
import cc.rallatec.hardboiled.patient.view.fragment.HistoryContentFragment;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;

public class NPTHistoricRecordActivity extends BaseTitleBarActivity {

    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, NPTHistoricRecordActivity.class);
        return callingIntent;
    }

    /**
     * All three fields are set in initFragments, and the listener's callbacks dereference them.
     */
    private HistoryContentFragment mDayFragment;
    private HistoryContentFragment mWeekFragment;
    private HistoryContentFragment mMonthFragment;


    @Override
    protected void initializeView(Bundle savedInstanceState) {
        initFragments();
    }

    private void initFragments() {
        // display types: 1 = day, 2 = week, 4 = month
        mDayFragment = HistoryContentFragment.newInstance(1);
        mWeekFragment = HistoryContentFragment.newInstance(2);
        mMonthFragment = HistoryContentFragment.newInstance(4);
        // Only the day fragment is added here. The week and month fragments reach the screen only
        // through showFragment in the tab callbacks.
        addFragment(R.id.fl_container, mDayFragment);
    }

    @Override
    protected void setupTitleBar() {

        // super.setupTitleBar is not called. The custom title view replaces the standard title and
        // reports its own back click.
        MonitorHistoryTitleBar titleBar = new MonitorHistoryTitleBar(this);
        mTitleBar.setCustomTitle(titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListenerImp());
    }

    /**
     * Each tab callback hides both other fragments before showing its own, so only the chosen one
     * is left shown whichever was visible before.
     */
    private class OnTitleBarListenerImp implements MonitorHistoryTitleBar.OnTitleBarListener {

        @Override
        public void onBackClicked() {
            onBackPressed();
        }

        @Override
        public void onDayClicked() {
            hideFragment(mWeekFragment);
            hideFragment(mMonthFragment);
            showFragment(mDayFragment);
        }

        @Override
        public void onWeekClicked() {
            hideFragment(mDayFragment);
            hideFragment(mMonthFragment);
            showFragment(mWeekFragment);
        }

        @Override
        public void onMonthClicked() {
            hideFragment(mDayFragment);
            hideFragment(mWeekFragment);
            showFragment(mMonthFragment);
        }

        @Override
        public void onBackToToday() {
            mDayFragment.backToCurDate();
        }

        @Override
        public void onBackToThisWeek() {
            mWeekFragment.backToCurDate();
        }

        @Override
        public void onBackToThisMonth() {
            mMonthFragment.backToCurDate();
        }
    }
}
