/*
 * Lists the stored EHS score records. After the base view setup it reads all records from the
 * database on an IO thread. If there are any, it attaches an EHSScoreAdapter to the list view on
 * the main thread.
 */
package cc.rallatec.hardboiled.patient.view.activity.ehs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.rallatec.hardboiled.data.database.repository.EHSScoreRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.EHSScoreRepositoryImpl;
import cc.rallatec.hardboiled.data.model.EHSScore;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.activity.BaseScoreRecordActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EHSScoreRecordActivity extends BaseScoreRecordActivity {
    private EHSScoreAdapter mAdapter;

    public static Intent getCallingIntent(Context context) {
        final Intent intent = new Intent(context, EHSScoreRecordActivity.class);
        return intent;
    }

    @Override
    protected void initializeView(final Bundle savedInstanceState) {
        // Base setup runs before the title is set and the load begins.
        super.initializeView(savedInstanceState);
        setBarTitle(R.string.t_ehs_score_record);
        getEHSScoreRecord();
    }

    private void getEHSScoreRecord() {
        EHSScoreRepository repo = new EHSScoreRepositoryImpl();
        repo.getEHSScoreList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<EHSScore>>() {
                    @Override
                    public void accept(List<EHSScore> ehsScores) throws Exception {
                        // An empty result attaches no adapter, so the list view shows nothing
                        // rather than a zero-row adapter.
                        if (ehsScores.size() > 0) {
                            mAdapter = new EHSScoreAdapter(EHSScoreRecordActivity.this, ehsScores);
                            mLvScoreRecord.setAdapter(mAdapter);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
