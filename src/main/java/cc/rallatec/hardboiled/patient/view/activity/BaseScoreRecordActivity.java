/*
 * Base for score history screens: it supplies the activity_score_record layout and exposes its
 * list view for subclasses to fill.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.widget.ListView;

import butterknife.BindView;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;

public class BaseScoreRecordActivity extends BaseTitleBarActivity {

    @BindView(R.id.lv_score_record)
    protected ListView mLvScoreRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_record;
    }

}
