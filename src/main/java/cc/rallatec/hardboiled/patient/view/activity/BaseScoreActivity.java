/*
 * Base for result screens. Subclasses decide where the assess button and the title bar's record
 * action lead by implementing navigateToAssess and navigateToRecords. setupTitleBar keeps the
 * parent's setup and adds the record action in blue. setAssessTime writes the assessment date
 * beside the score.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.ScoreView;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;
import cc.rallatec.hardboiled.ui.widget.TitleBar;
import cc.rallatec.hardboiled.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 展示测评结果的Activity基类。
 * {@link ScoreView}。
 */
public abstract class BaseScoreActivity extends BaseTitleBarActivity {

    @BindView(R.id.score_view)
    protected ScoreView mScoreView;
    @BindView(R.id.tv_assess_time)
    protected TextView mTvAssessTime;
    @BindView(R.id.tv_score_hint)
    protected TextView mTvScoreHint;
    @BindView(R.id.btn_assess)
    protected Button mBtnAssess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        // The view returned by addAction is cast to TextView so its text color can be set, which
        // relies on TextAction producing a TextView.
        final TextView record =
                (TextView) mTitleBar.addAction(new TitleBar.TextAction(getResources().getString(R.string.label_record)) {
                    @Override
                    public void performAction(View view) {
                        navigateToRecords();
                    }
                });
        record.setTextColor(getResources().getColor(R.color.rallatec_blue));
    }

    /**
     * 设置评测的时间.可以复写
     *
     * @param score 获得的评分
     * @param base  测评时间戳
     */
    protected void setAssessTime(int score, double base) {
        // A negative score means no assessment yet and is shown as '--'. Otherwise base is turned
        // into a Date by DateUtils.double2Date and only its date part is shown, formatted for the
        // device's default locale.
        String date = score < 0 ? "--" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(DateUtils.double2Date(base));

        mTvAssessTime.setText(getString(R.string.assess_time) + date);
    }

    /**
     * A click on the button just hands off to the subclass's navigateToAssess.
     */
    @OnClick(R.id.btn_assess)
    public void navigateToAssessActivity() {
        navigateToAssess();
    }

    protected abstract void navigateToAssess();

    protected abstract void navigateToRecords();


}
