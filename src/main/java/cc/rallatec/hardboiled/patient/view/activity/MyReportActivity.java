/*
 * Builds a health report screen from four independent local reads. The health record gives
 * risk-factor tags, and the latest IIEF-5 score, the latest EHS score and the latest Ed record
 * each give a score line and a conclusion. Each read runs on the io scheduler and is delivered on
 * the main thread, where it writes only its own views, so the sections can fill in any order.
 * Failures are logged for the health record and Ed reads and dropped silently for EHS.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.rallatec.hardboiled.data.algorithm.EdAnalyze;
import cc.rallatec.hardboiled.data.database.model.Ed;
import cc.rallatec.hardboiled.data.database.model.HealthRecords;
import cc.rallatec.hardboiled.data.database.repository.EHSScoreRepository;
import cc.rallatec.hardboiled.data.database.repository.EdRepository;
import cc.rallatec.hardboiled.data.database.repository.HealthRecordsRepository;
import cc.rallatec.hardboiled.data.database.repository.IIEF5ScoreRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.EHSScoreRepositoryImpl;
import cc.rallatec.hardboiled.data.database.repository.impl.EdRepositoryImpl;
import cc.rallatec.hardboiled.data.database.repository.impl.HealthRecordsRepositoryImp;
import cc.rallatec.hardboiled.data.database.repository.impl.IIEF5ScoreRepositoryImpl;
import cc.rallatec.hardboiled.data.model.EHSScore;
import cc.rallatec.hardboiled.data.model.IIEF5Score;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;

import com.socks.library.KLog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyReportActivity extends BaseTitleBarActivity {

    public static Intent getCallingIntent(Context context){
        Intent callingIntent = new Intent(context, MyReportActivity.class);
        return callingIntent;
    }

    @BindView(R.id.tf_dangerous_factors)
    TagFlowLayout mTfDangerousFactorsTag;
    /**
     * Rebuilt on each health-record delivery and handed to the tag flow layout.
     */
    TagAdapter<String> mTagAdapter;
    @BindView(R.id.tv_iief5_score)
    TextView mTvIIEF5Score;
    @BindView(R.id.tv_iief5_conclusion)
    TextView mTvIIEF5Conclusion;
    @BindView(R.id.tv_ehs_score)
    TextView mTvEHSScore;
    @BindView(R.id.tv_ehs_conclusion)
    TextView mTvEHSConclusion;
    @BindView(R.id.tv_rallatec_score)
    TextView mTvRallatecScore;
    @BindView(R.id.tv_rallatec_conclusion)
    TextView mTvRallatecConclusion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_report;
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {

        setBarTitle(R.string.my_report);
        // The four loads are started back to back and are not chained, so none waits for another.
        initScore();

    }

    private void initScore() {
        getHealthRecord();
        initIIEF5Score();
        initEHSScore();
        initEdScore();
    }

    private void getHealthRecord(){
        HealthRecordsRepository healthRecordsRepo = new HealthRecordsRepositoryImp();
        // subscribeOn still moves the read to io even though it comes after observeOn. The
        // callback runs on the main thread.
        healthRecordsRepo.getHealthRecords()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<HealthRecords>() {
                    @Override
                    public void accept(HealthRecords healthRecords) throws Exception {
                        // The list is never empty, so the flow layout always shows at least one
                        // tag.
                        List<String> dangerousFactors = getDangerousFactors(healthRecords);
                        setTagAdapter(dangerousFactors);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.i(throwable);
                    }
                });
    }

    private void initIIEF5Score() {
        IIEF5ScoreRepository iief5Repo = new IIEF5ScoreRepositoryImpl();
        iief5Repo.getLatestScore().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IIEF5Score>() {
            @Override
            public void accept(@NonNull IIEF5Score iief5Score) {
                // A negative total stands for "no score". For example, 15 shows "15" followed by
                // the score suffix, while -1 shows "--".
                int score = iief5Score.getTotalScore();
                String formatScore;
                if (score >= 0) {
                    formatScore = score + getString(R.string.score);
                } else {
                    formatScore = "--";
                }
                mTvIIEF5Score.setText(formatScore);

                String scoreLevel = "";
                // Bands: 22 and up normal, 12–21 slight, 8–11 medium, 0–7 serious; a negative
                // score shows no conclusion.
                if (score >= 22) {
                    scoreLevel = getString(R.string.l_iief5_conclusion_normal);
                }else if (score >= 12) {
                    scoreLevel = getString(R.string.l_iief5_conclusion_slight);
                }else if (score >= 8) {
                    scoreLevel = getString(R.string.l_iief5_conclusion_medium);
                }else if (score >= 0) {
                    scoreLevel = getString(R.string.l_iief5_conclusion_serious);
                }

                mTvIIEF5Conclusion.setText(scoreLevel);
            }

        });
    }

    private void initEHSScore() {
        EHSScoreRepository ehsRepo = new EHSScoreRepositoryImpl();
        ehsRepo.getLatestEHSScore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EHSScore>() {
                    @Override
                    public void accept(EHSScore ehsScore) throws Exception {
                        // Only levels 1 to 4 change the text. Any other value leaves both views as
                        // the layout set them.
                        switch (ehsScore.score) {
                            case 1:
                                mTvEHSScore.setText(R.string.l_first_level);
                                mTvEHSConclusion.setText(R.string.l_ehs_conclusion_first);
                                break;
                            case 2:
                                mTvEHSScore.setText(R.string.l_second_level);
                                mTvEHSConclusion.setText(R.string.l_ehs_conclusion_second);
                                break;
                            case 3:
                                mTvEHSScore.setText(R.string.l_third_level);
                                mTvEHSConclusion.setText(R.string.l_ehs_conclusion_third);
                                break;
                            case 4:
                                mTvEHSScore.setText(R.string.l_fourth_level);
                                mTvEHSConclusion.setText(R.string.l_ehs_conclusion_fourth);
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed read is dropped without logging and leaves the EHS section
                    // unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void initEdScore() {

        EdRepository repository = new EdRepositoryImpl();
        repository.getLatestEd().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Ed>() {
                    @Override
                    public void accept(Ed ed) throws Exception {
                        // The verdict uses only the record's maximum strength and its maximum
                        // duration in minutes.
                        int analyseResult = EdAnalyze.analyseNPT(ed.getMaxStrength(), ed.getMaxDurationMin());
                        String edConclusion = "";
                        String scoreText = "";
                        // 0: normal, 1: mixed, 2: organic
                        switch (analyseResult) {
                            case 0:
                                edConclusion = getString(R.string.l_report_ed_normal);
                                scoreText = getString(R.string.l_report_ed_type_normal);
                                break;
                            case 1:
                                edConclusion = getString(R.string.l_report_ed_mixed);
                                scoreText = getString(R.string.l_report_ed_type_mixed);
                                break;
                            case 2:
                                scoreText = getString(R.string.l_report_ed_type_organic);
                                edConclusion = getString(R.string.l_report_ed_organic);
                                break;
                        }
                        // An analysis code outside 0 to 2 sets both views to empty text.
                        mTvRallatecScore.setText(scoreText);
                        mTvRallatecConclusion.setText(edConclusion);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.i(throwable);
                    }
                });

    }

    /**
     * Computes body-mass index from weight and height, with height given in centimetres and
     * divided by 100. For example, 80 / 1.75² ≈ 26.1 is overweight, and exactly 25.0 also counts.
     */
    private boolean overWeight(HealthRecords healthRecords){
        double height = healthRecords.getHeight() / 100d;
        return (healthRecords.getWeight() / Math.pow(height, 2)) >= 25;
    }

    private List<String> getDangerousFactors(HealthRecords healthRecords) {
        List<String> result = new ArrayList<>();
        if (overWeight(healthRecords)) {
            result.add(getString(R.string.over_weight));
        }
        // Smoking and drinking count as risk factors only above level 1. Morning wood, sexual
        // regularity and erection count when their value is 0.
        if (healthRecords.getSmoking() > 1) {
            result.add(getString(R.string.smoke));
        }
        if (healthRecords.getDrinking() > 1) {
            result.add(getString(R.string.drink));
        }
        if (healthRecords.getMorningWood() == 0) {
            result.add(getString(R.string.no_morning_wood));
        }
        if (healthRecords.getSexual() == 0) {
            result.add(getString(R.string.sex_no_regularity));
        }
        if (healthRecords.getErection() == 0) {
            result.add(getString(R.string.no_erection));
        }

        // With no risk factor, the list holds a single healthy tag instead.
        if (result.size() == 0){
            result.add(getString(R.string.l_health));
        }

        return result;
    }

    private void setTagAdapter(List<String> source) {
        // The inflater is captured once so getView can reuse it for every tag.
        final LayoutInflater inflater = getLayoutInflater();
        mTagAdapter = new TagAdapter<String>(source) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv;
                // Strings longer than 7 characters use the medium oval layout and the rest use the
                // small one. Inflating with the flow layout as parent, but without attaching,
                // gives the view that layout's params while the flow layout adds it itself.
                if (s.length() > 7)
                    tv= (TextView) inflater.inflate(R.layout.medium_tv_blue_oval_background,
                            mTfDangerousFactorsTag, false);
                else
                    tv= (TextView) inflater.inflate(R.layout.small_tv_blue_oval_background,
                        mTfDangerousFactorsTag, false);
                tv.setText(s);
                return tv;
            }
        };
        // Setting a new adapter replaces any tags from an earlier delivery.
        mTfDangerousFactorsTag.setAdapter(mTagAdapter);
    }
}
