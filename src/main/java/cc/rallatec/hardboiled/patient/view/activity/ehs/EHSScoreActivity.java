/*
 * Shows the latest EHS score with a hint and offers reassessment or the record history. During
 * view setup it loads the newest stored score from the database. When an assessment launched with
 * REQUEST_CODE returns RESULT_OK, it shows the record carried in the result intent instead.
 * setData turns a score into the display: the texts depend on whether a score exists and whether
 * it reaches 4.
 */
package cc.rallatec.hardboiled.patient.view.activity.ehs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.rallatec.hardboiled.data.database.repository.EHSScoreRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.EHSScoreRepositoryImpl;
import cc.rallatec.hardboiled.data.model.EHSScore;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.patient.view.activity.BaseScoreActivity;
import cc.rallatec.hardboiled.patient.view.component.EHSScoreView;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EHSScoreActivity extends BaseScoreActivity {
    /**
     * Links navigateToAssess to onActivityResult; results that carry any other request code are
     * ignored here.
     */
    public static final int REQUEST_CODE = 100;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, EHSScoreActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ehs_score;
    }

    @Override
    protected void initializeView(final Bundle savedInstanceState) {
        // The base setup runs before any data load that could reach setData, which uses the base
        // class views.
        super.initializeView(savedInstanceState);
        setBarTitle(R.string.title_ehs_score);
        getLatestScore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed, because KEY_SCORE is only put into the intent on the RESULT_OK
        // path of the assessment.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            EHSScore score = data.getParcelableExtra("KEY_SCORE");
            setData(score);
        }
    }

    @Override
    protected void navigateToRecords() {
        Navigator.navigateToEHSScoreRecordActivity(this);
    }

    @Override
    protected void navigateToAssess() {
        Navigator.navigateToEHSAssessForResult(this, REQUEST_CODE);
    }

    /**
     * 获取最新的一次评分记录
     */
    private void getLatestScore() {
        EHSScoreRepository repo = new EHSScoreRepositoryImpl();
        repo.getLatestEHSScore()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<EHSScore>() {
                    @Override
                    public void accept(EHSScore score) throws Exception {
                        KLog.i(score);
                        setData(score);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // TODO: 本地数据库读取数据异常处理
                        KLog.i(throwable);
                    }
                });
    }

    /**
     * 设置界面数据
     */
    private void setData(EHSScore score) {
        // A score of 0 or below counts as no assessment yet: the button offers to start one and
        // the no-assessment hint is shown.
        if (score.score > 0) {
            setAssessTime(score.score, score.timestamp);
            ((EHSScoreView) mScoreView).setScore(score.score);
            mBtnAssess.setText(getString(R.string.reassess));
            // A score of 4 or more gets the normal hint; for example, a score of 3 shows the
            // reassess button with the exception hint.
            if (score.score >= 4) {
                mTvScoreHint.setText(getString(R.string.normal_assessment_hint));
            } else {
                mTvScoreHint.setText(getString(R.string.exception_assessment_hint));
            }
        } else {
            mBtnAssess.setText(getString(R.string.start_assess));
            mTvScoreHint.setText(getString(R.string.no_assessment_hint));
        }
    }
}
