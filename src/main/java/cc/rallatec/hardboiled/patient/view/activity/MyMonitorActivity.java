/*
 * Shows one day of monitor data in a DayFragment. If the launching intent carries a positive
 * sleep-start timestamp, the fragment opens in specific mode on that date; otherwise it opens in
 * latest mode on today. Only a launch whose extra is below zero, including one with no extra, gets
 * a history button in the title bar. The timestamp is read in setupTitleBar and used later by
 * initFragments.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.patient.view.fragment.DayFragment;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;
import cc.rallatec.hardboiled.ui.widget.TitleBar;
import cc.rallatec.hardboiled.utils.global.AppConstants;

import java.util.Calendar;
import java.util.Date;

public class MyMonitorActivity extends BaseTitleBarActivity {
    private DayFragment mDayFragment;
    /**
     * A value of -1 means no timestamp. It also stays -1 if setupTitleBar has not run when
     * initFragments reads it.
     */
    private long mStartSleep = -1;

    /**
     * The key for the timestamp extra is prefixed with the class name, so it cannot clash with
     * other extras.
     */
    public static final String EXTRA_START_SLEEP = MyMonitorActivity.class.getName() + ".extra.TIMESTAMP";

    public static Intent getCallingIntent(Context context, long startSleep) {
        Intent callingIntent = new Intent(context, MyMonitorActivity.class);
        callingIntent.putExtra(EXTRA_START_SLEEP, startSleep);
        return callingIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_monitor;
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        setBarTitle(R.string.my_monitor);
        initFragments();
    }

    @Override
    protected void setupTitleBar() {
        mStartSleep = getIntent().getLongExtra(EXTRA_START_SLEEP, -1);
        super.setupTitleBar();
        // A value of exactly 0 gets neither the history button nor specific mode, because 0 is
        // neither below nor above zero. It falls through to latest mode on today.
        if (mStartSleep < 0) {
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.analysis_btn_history) {
                @Override
                public void performAction(View view) {
                    Navigator.navigateToHistoricRecord(MyMonitorActivity.this);
                }
            });
        }
    }

    private void initFragments() {

        AppConstants.HistoricDisplayType displayType = mStartSleep > 0 ? AppConstants.HistoricDisplayType.SPECIFIC : AppConstants.HistoricDisplayType.LATEST;
        mDayFragment = DayFragment.newInstance(displayType);
        addFragment(R.id.fl_day_history_container, mDayFragment);
        // new Date takes the value as milliseconds since the epoch. The fragment is given its date
        // only after it has been added to the container.
        mDayFragment.dateSelected(mStartSleep > 0 ? new Date(mStartSleep) : Calendar.getInstance().getTime());
    }

}
