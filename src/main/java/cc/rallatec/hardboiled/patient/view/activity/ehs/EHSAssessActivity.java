/*
 * Runs the EHS assessment questionnaire and uploads the chosen score. The zero-based index of the
 * selected option becomes the score, which is sent to the inspection API. On a success code the
 * returned record is saved locally. During initial setup the activity then marks setup as finished
 * and opens the main screen; otherwise it hands the record back to its caller as a result. In both
 * cases it then finishes.
 */
package cc.rallatec.hardboiled.patient.view.activity.ehs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cc.rallatec.hardboiled.data.database.repository.EHSScoreRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.EHSScoreRepositoryImpl;
import cc.rallatec.hardboiled.data.model.EHSScore;
import cc.rallatec.hardboiled.data.net.model.request.UploadEHSRequest;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.data.net.PatientNetworkDao;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.patient.view.activity.BaseAssessActivity;
import cc.rallatec.hardboiled.utils.PreferenceUtils;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EHSAssessActivity extends BaseAssessActivity {
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, EHSAssessActivity.class);
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        setBarTitle(R.string.t_ehs_score);
        // Sets up the base class question pager with these arguments and the subject resource key.
        initViewPager(1, 4, "ehs_assess_subject");
    }

    @Override
    protected String getInputWaring() {
        return getString(R.string.m_ehs_warning);
    }

    // 提交
    @Override
    public void onOptionSelected(final int index, final int size) {
        // Converts the zero-based option index to a one-based score: index 0 gives 1 and index 3
        // gives 4.
        byte score = (byte) (index + 1);
        uploadEHSScore(score);
    }

    private void uploadEHSScore(byte ehsScore) {
        UploadEHSRequest request = new UploadEHSRequest();
        request.score = ehsScore;
        PatientNetworkDao.getInspectionApi()
                .uploadEHSRecord(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<EHSScore>>() {
                    @Override
                    public void accept(Result<EHSScore> ehsScoreResult) throws Exception {
                        KLog.i(ehsScoreResult);
                        // Only result code 0 saves, navigates or finishes; any other code leaves
                        // the questionnaire open.
                        if (ehsScoreResult.result == 0) {
                            saveScore(ehsScoreResult.datas);
                            // mInitialSetup comes from the base class and decides between
                            // first-run navigation and returning a result.
                            if (mInitialSetup) {
                                saveInitialSetupFlag();
                                Navigator.navigateToMain(EHSAssessActivity.this);
                            }else {
                                Intent intent = new Intent();
                                // EHSScoreActivity reads this KEY_SCORE extra in onActivityResult
                                // to update its display without reloading from the database.
                                intent.putExtra("KEY_SCORE",ehsScoreResult.datas);
                                setResult(RESULT_OK,intent);
                            }
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged and the activity stays open, so the user can
                        // submit again.
                        KLog.i(throwable);
                    }
                });
    }

    /**
     * 初始设置完成标识
     */
    private void saveInitialSetupFlag() {
        SharedPreferences preference = PreferenceUtils.getInstance(this);
        // The flag is written before navigateToMain runs; apply commits it to disk asynchronously.
        preference.edit().putBoolean("PREF_INITIAL_SETUP_FINISHED", true).apply();
    }

    private void saveScore(EHSScore score) {
        EHSScoreRepository repo = new EHSScoreRepositoryImpl();
        repo.saveEHSScore(score);
    }
}
