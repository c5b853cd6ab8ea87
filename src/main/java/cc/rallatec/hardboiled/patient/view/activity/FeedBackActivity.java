/*
 * Collects a feedback text and a contact string, shows a live character counter, and posts both to
 * the user API off the main thread. initializeView binds the views before initEvent attaches the
 * counter watcher, and that order is required because the watcher setup dereferences bound fields.
 * Submitting is skipped when the question box is empty. A result code of 0 reveals the success
 * panel, and its button leaves through onBackPressed. Any error instead opens the login screen and
 * finishes this activity.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.rallatec.hardboiled.data.net.model.request.FeedBackRequest;
import cc.rallatec.hardboiled.data.net.model.result.FeedBackResult;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.data.net.PatientNetworkDao;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FeedBackActivity extends BaseTitleBarActivity {
    @BindView(R.id.feedback_success_view)
    LinearLayout feedbackSuccessView;
    @BindView(R.id.feedBack_question_etv)
    EditText feedBackQuestionEtv;
    @BindView(R.id.feedBack_telephone_etv)
    EditText feedBackTelephoneEtv;
    @BindView(R.id.feedback_submit_btn)
    Button feedbackSubmitBtn;
    @BindView(R.id.feedBack_success_btn)
    Button feedBackSuccessBtn;
    @BindView(R.id.text_count_tv)
    TextView textCountTv;
    /**
     * Used only by the counter label; nothing in this class cuts or rejects longer input.
     */
    private final int MAX_CHAR_NUM = 200;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance in the task is brought forward and
        // the activities above it are closed, so a second copy is not stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected Drawable getTitleBarColor() {
        return null;
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initEvent();
        setBarTitle(R.string.user_feedback);
    }

    private void initEvent() {
        feedBackQuestionEtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 45 characters show "45/200". Past 200 the label stops updating and
                // keeps the last value it showed, so a paste that jumps from 10 to 250 characters
                // leaves "10/200".
                int textCount = s.length();
                if (textCount <= MAX_CHAR_NUM) {
                    textCountTv.setText(textCount + "/" + MAX_CHAR_NUM);        // 动态显示已输入字数
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @OnClick({R.id.feedback_submit_btn, R.id.feedBack_success_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_btn:
                // The check uses the untrimmed length, so a question made only of spaces still
                // counts as non-empty and is sent.
                if (feedBackQuestionEtv.getText().toString().length() > 0) {
                    feedBack();
                }
                break;

            case R.id.feedBack_success_btn:
                onBackPressed();
                break;
        }
    }

    private void feedBack() {

        FeedBackRequest feedBackRequest = new FeedBackRequest();
        // Only the contact is trimmed; the content is sent exactly as typed, and time is the
        // device clock in epoch milliseconds.
        feedBackRequest.contact = feedBackTelephoneEtv.getText().toString().trim();
        feedBackRequest.content = feedBackQuestionEtv.getText().toString();
        feedBackRequest.time = System.currentTimeMillis();

        // The request runs on the IO scheduler, and both callbacks run on the main thread because
        // they touch views or start activities.
        PatientNetworkDao.getUserApi().feedBack(feedBackRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<FeedBackResult>>() {
                    @Override
                    public void accept(@NonNull Result<FeedBackResult> feedBackResultResult) {
                        // Any result other than 0 leaves the form as it is, with no message shown.
                        if (feedBackResultResult.result == 0) {
                            feedbackSuccessView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        // Every failure, network errors included, is handled the same way: the
                        // login screen opens, the error is logged, and this screen closes.
                        Navigator.navigateToLogin(FeedBackActivity.this);
                        KLog.i(throwable);
                        finish();
                    }
                });
    }

}
