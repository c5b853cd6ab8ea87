/*
 * Collects the user's notes after a sleep session, stores them on the matching Ed record and
 * reports back whether the user said they slept. The starting Intent carries the session start
 * time, and addNotesCompleted uses it to load the Ed. The tag layout, free-text field and yes/no
 * radio group are read at click time and merged into that record, with the lookup on the io
 * scheduler. Back on the main thread, the record is saved only for a sleep answer, every unsynced
 * record is uploaded, and the activity finishes with RESULT_OK. Back presses are ignored.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.rallatec.hardboiled.data.database.model.Ed;
import cc.rallatec.hardboiled.data.database.repository.EdRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.EdRepositoryImpl;
import cc.rallatec.hardboiled.data.net.model.request.EdRecord;
import cc.rallatec.hardboiled.data.net.model.request.UploadEdRequest;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.data.net.PatientNetworkDao;
import cc.rallatec.hardboiled.patient.view.component.DefaultTagLayout;

import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddNotesActivity extends Activity {

    /**
     * The extra key is prefixed with the class name so it cannot collide with other extras on the
     * same Intent.
     */
    private static final String EXTRA_START_SLEEP = AddNotesActivity.class.getName() + ".extra.START_SLEEP";
    @BindView(R.id.rgrp_is_sleep)
    RadioGroup mRgrpIsSleep;
    @BindView(R.id.tl_common_marks)
    DefaultTagLayout mTgCommonMarks;
    @BindView(R.id.et_others)
    EditText mEtOthers;

    /**
     * Builds the Intent that starts this screen. startSleep is the key that addNotesCompleted
     * later passes to getEd, so callers must supply the session's start time here.
     */
    public static Intent getCallingIntent(Context context, long startSleep) {
        Intent intent = new Intent(context, AddNotesActivity.class);
        intent.putExtra(EXTRA_START_SLEEP, startSleep);

        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes);
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    /**
     * Not calling super is what keeps the activity open when back is pressed.
     */
    @Override
    public void onBackPressed() {
        // 睡眠失眠都必须填写笔记，不可以返回。
    }

    /**
     * Runs when the completion icon is tapped and creates a fresh repository for each tap.
     */
    @OnClick(R.id.iv_add_notes_completed)
    public void addNotesCompleted() {
        final EdRepository edRepository = new EdRepositoryImpl();

        // zip combines the stored Ed with the two UI values once all three are available. The
        // notes and the sleep choice are computed now on the main thread, since Observable.just
        // takes ready values. getEd is subscribed on the io scheduler. If the extra is absent,
        // getLongExtra yields -1 and that value becomes the lookup key.
        Observable.zip(
                edRepository.getEd(getIntent().getLongExtra(EXTRA_START_SLEEP, -1)),
                Observable.just(getNotesText()),
                Observable.just(isSleep()),
                new Function3<Ed, String, Boolean, Ed>() {
                    @Override
                    public Ed apply(@NonNull final Ed ed, @NonNull String notes, @NonNull Boolean isSleep) {
                        // Example: notes 'A;B。' mark the record interferential. Empty notes leave
                        // the flag as it was loaded, because this code only ever sets it to true.
                        if (!TextUtils.isEmpty(notes) && !notes.equals(getString(R.string.nothing))) {
                            /* 干扰事件不为空或者”无干扰”，则判定存在干扰事件 */
                            ed.setInterferential(true);
                        }
                        // The notes text is stored even when empty, replacing any earlier value on
                        // the record.
                        ed.setInterferenceFactor(notes);
                        ed.setSleep(isSleep);

                        return ed;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Ed>() {
                    @Override
                    public void accept(@NonNull Ed ed) throws Exception {
                        // Only a sleep answer is persisted, and for a 'no' answer the modified
                        // record is dropped. The upload below still runs for any records already
                        // pending.
                        if (ed.isSleep()) {
                            edRepository.saveEd(ed);
                        }
                        /* 上传睡眠记录 */
                        uploadEdRecord();

                        // The caller reads KEY_IS_SLEEP from the result to learn which answer was
                        // chosen.
                        Intent intent = new Intent();
                        intent.putExtra("KEY_IS_SLEEP", ed.isSleep());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure the error is only logged and the activity stays open, so the
                        // user can tap again.
                        KLog.i(throwable);
                    }
                });
    }

    /**
     * Appends the free text after ';' when it is non-empty, then ends with '。' if anything was
     * written. Example: tags text 'A' and other text 'B' give 'A;B。'.
     */
    private String getNotesText() {
        StringBuilder sb = new StringBuilder();
        sb.append(mTgCommonMarks.getText());
        if (!TextUtils.isEmpty(mEtOthers.getText())) {
            sb.append(";").append(mEtOthers.getText());
        }
        if (sb.length() > 0) {
            sb.append("。");
        }

        return sb.toString();
    }

    /**
     * Scans the group's children for the checked one: rbtn_yes gives true and rbtn_no gives false.
     * With nothing checked, or a checked child of another id, the default true is returned. Every
     * child must be a RadioButton or the cast throws.
     */
    private boolean isSleep() {
        boolean res = true;
        for (int i = 0; i < mRgrpIsSleep.getChildCount(); i++) {
            RadioButton childAt = (RadioButton) mRgrpIsSleep.getChildAt(i);
            if (childAt.isChecked()) {
                switch (childAt.getId()) {
                    case R.id.rbtn_yes:
                        res = true;
                        break;
                    case R.id.rbtn_no:
                        res = false;
                        break;
                }
            }
        }
        return res;
    }

    /**
     * Sends all records not yet synced in one request and, on a server result of 0, marks them
     * synced. Nothing is sent when the list is null or empty. The query runs on the calling
     * thread, here the main thread, while the network call is asynchronous, so the activity may
     * already be finishing when the response arrives.
     */
    private void uploadEdRecord() {
        final EdRepository repository = new EdRepositoryImpl();
        List<Ed> notSyncEd = repository.getNotSyncEd();
        if (notSyncEd == null || notSyncEd.size() == 0) {
            return;
        }

        // One EdRecord per pending Ed, in the same order as the query returned them.
        EdRecord[] records = new EdRecord[notSyncEd.size()];
        for (int i = 0; i < notSyncEd.size(); i++) {
            records[i] = EdRecord.convertEdToRequest(notSyncEd.get(i));
        }

        UploadEdRequest request = new UploadEdRequest();
        request.datas = records;

        PatientNetworkDao.getInspectionApi().uploadEdRecord(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                               @Override
                               public void accept(Result result) throws Exception {
                                   KLog.i(result);
                                   // Any other result leaves the records unsynced, so they are
                                   // included again in the next upload.
                                   if (result.result == 0) {
                                       repository.updateEdSyncState();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network errors are only logged, and the records stay pending.
                                KLog.i(throwable);
                            }
                        });
    }
}
