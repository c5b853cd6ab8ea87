/*
 * Shared base for questionnaire screens, showing a pager of AssessView pages and a warning line.
 * Subclasses call initViewPager with the page count, option columns and a tag, and each page gets
 * this activity as its selection listener. Subclasses react to answers by overriding
 * onOptionSelected and supply the warning text through getInputWaring. The title bar is styled
 * white when the activity is started with KEY_INITIAL_SETUP set, and by the parent class
 * otherwise.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.AssessView;
import cc.rallatec.hardboiled.patient.view.component.ViewPagerCompat;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评Activity的基类
 */
public class BaseAssessActivity extends BaseTitleBarActivity implements AssessView.OnOptionSelectedListener {

    @BindView(R.id.viewpager_assess)
    protected ViewPager mViewPagerAssess;
    @BindView(R.id.tv_input_warning)
    protected TextView mInputWarning;

    /**
     * True when the starting Intent sets KEY_INITIAL_SETUP. It is filled in setupTitleBar, so it
     * reads false before that method runs.
     */
    protected boolean mInitialSetup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess;
    }

    protected void initViewPager(int pages, int columns, String tag) {
        List<AssessView> fragments = new ArrayList<>();

        for (int i = 0; i < pages; i++) {
            // The page index i lets the listener tell which page a score came from.
            AssessView assessView = new AssessView(this, i, columns, tag, this);
            fragments.add(assessView);
        }

        mViewPagerAssess.setAdapter(new ViewPagerCompat.PagerAdapterImpl(fragments));
        mInputWarning.setText(getInputWaring());
    }

    /**
     * Does nothing by default, and subclasses override it to record the chosen score.
     */
    @Override
    public void onOptionSelected(int score, int page) {
    }

    protected String getInputWaring() {
        return "";
    }

    @Override
    protected void setupTitleBar() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mInitialSetup = getIntent().getExtras().getBoolean("KEY_INITIAL_SETUP");
        }
        if (mInitialSetup) {
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
        } else {
            super.setupTitleBar();
        }
    }
}
