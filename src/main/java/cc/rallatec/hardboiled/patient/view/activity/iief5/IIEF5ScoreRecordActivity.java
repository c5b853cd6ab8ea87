/*
 * Lists every IIEF5 score held in the local repository, using the list view provided by the base
 * record activity. initializeView runs the base setup first, then sets the title and starts
 * loading. The query runs on an I/O thread and its result arrives on the main thread. An adapter
 * is attached there only if at least one score exists.
 */
package cc.rallatec.hardboiled.patient.view.activity.iief5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.rallatec.hardboiled.data.database.repository.IIEF5ScoreRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.IIEF5ScoreRepositoryImpl;
import cc.rallatec.hardboiled.data.model.IIEF5Score;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.activity.BaseScoreRecordActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IIEF5ScoreRecordActivity extends BaseScoreRecordActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, IIEF5ScoreRecordActivity.class);
        return intent;
    }

    /**
     * Created only when scores are found, so it stays null after an empty result.
     */
    IIEF5ScoreAdapter mAdapter;

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        super.initializeView(savedInstanceState);
        setBarTitle(R.string.t_iief5_score_record);
        getIIEF5Scores();
    }

    private void getIIEF5Scores() {
        IIEF5ScoreRepository repo = new IIEF5ScoreRepositoryImpl();
        // subscribeOn moves the query to an I/O thread even though it comes after observeOn, which
        // only governs where the consumers run.
        repo.getAllScores()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<IIEF5Score>>() {
                    @Override
                    public void accept(List<IIEF5Score> iief5Scores) throws Exception {
                        // An empty list leaves the view without an adapter, so no rows appear.
                        if(iief5Scores.size()>0){
                            mAdapter = new IIEF5ScoreAdapter(IIEF5ScoreRecordActivity.this,iief5Scores);
                            mLvScoreRecord.setAdapter(mAdapter);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed query is dropped here, leaving the list empty with no message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
