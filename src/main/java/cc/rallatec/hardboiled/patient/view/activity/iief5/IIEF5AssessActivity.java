/*
 * Runs the IIEF5 questionnaire page by page, stores each chosen option as a byte, and uploads the
 * five answers once the last page is answered. onOptionSelected records each answer and either
 * turns the pager forward or calls uploadIIEFScores. That method posts the array on an I/O thread
 * and handles the reply on the main thread. A successful reply is saved locally, then the activity
 * either moves on to the EHS assessment when mInitialSetup is set or hands the first returned
 * score back to its caller. Any other outcome sends the user to login, and every path through the
 * reply closes the activity.
 */
package cc.rallatec.hardboiled.patient.view.activity.iief5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.rallatec.hardboiled.data.database.repository.IIEF5ScoreRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.IIEF5ScoreRepositoryImpl;
import cc.rallatec.hardboiled.data.model.IIEF5Score;
import cc.rallatec.hardboiled.data.net.model.request.UploadIIEF5Request;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.data.net.PatientNetworkDao;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.patient.view.activity.BaseAssessActivity;
import cc.rallatec.hardboiled.patient.view.component.AssessView;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IIEF5AssessActivity extends BaseAssessActivity implements AssessView.OnOptionSelectedListener {

    /**
     * Answers indexed by subject position. The array is allocated only when subject 0 is answered,
     * so it stays null until then.
     */
    byte[] scores;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, IIEF5AssessActivity.class);
    }

    /**
     * Stores the flag under KEY_INITIAL_SETUP. The one-argument variant adds no extra.
     */
    public static Intent getCallingIntent(Context context, boolean initialSetup) {
        Intent intent = new Intent(context, IIEF5AssessActivity.class);
        intent.putExtra("KEY_INITIAL_SETUP", initialSetup);
        return intent;
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        setBarTitle(R.string.title_score);
        initViewPager(5, 6, "assess_subject");
    }

    @Override
    protected String getInputWaring() {
        return getString(R.string.assess_description);
    }

    @Override
    public void onOptionSelected(int score, int subjectIndex) {
        KLog.i("score[" + subjectIndex + "] = " + score);
        // Answering the first subject starts a fresh five-slot array, so a second pass through the
        // pages drops earlier answers.
        if (subjectIndex == 0) {
            scores = new byte[5];
        }
        // The cast keeps only the low 8 bits of the option score.
        scores[subjectIndex] = (byte) score;
        // Advances while pages remain. With 5 pages, index 3 opens page 4, and index 4 triggers
        // the upload instead.
        if (subjectIndex < mViewPagerAssess.getAdapter().getCount() - 1) {
            mViewPagerAssess.setCurrentItem(subjectIndex + 1);
        } else {
            uploadIIEFScores(scores);
        }
    }

    private void uploadIIEFScores(byte[] scores) {
        UploadIIEF5Request uploadIIEF5Request = new UploadIIEF5Request();
        uploadIIEF5Request.scores = scores;
        PatientNetworkDao.getInspectionApi().uploadIIEF5(uploadIIEF5Request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<IIEF5Score[]>>() {
                    @Override
                    public void accept(@NonNull Result<IIEF5Score[]> result) {
                        // Only result code 0 counts as success. Any other code takes the same path
                        // as a failure and leads to login.
                        if (result.result == 0) {
                            KLog.i(result);
                            // The returned scores go through the same repository type that the
                            // record screen reads from.
                            saveScores(result.datas);
                            if (mInitialSetup){
                                Navigator.navigateToEHSAssess(IIEF5AssessActivity.this, true);
                            }else {
                                // Only the first returned score is passed back to the calling
                                // activity.
                                Intent intent = IIEF5ScoreActivity.getResultIntent(result.datas[0]);
                                setResult(RESULT_OK,intent);
                            }
                            finish();
                        } else {
                            Navigator.navigateToLogin(IIEF5AssessActivity.this);
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        // Any error from the request is handled like a non-zero result code:
                        // login, then close.
                        Navigator.navigateToLogin(IIEF5AssessActivity.this);
                        KLog.i(throwable);
                        finish();
                    }
                });
    }

    private void saveScores(IIEF5Score[] scores) {
        // A new repository instance is created for each save.
        IIEF5ScoreRepository scoreRepository = new IIEF5ScoreRepositoryImpl();
        scoreRepository.saveScores(scores);
    }
}
