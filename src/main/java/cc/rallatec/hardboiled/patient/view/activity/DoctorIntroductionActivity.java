/*
 * Presents one doctor's profile and lets the patient either open a chat with a bound doctor or
 * send a binding request. The Doctor arrives as a Parcelable extra through getCallingIntent.
 * initializeView stores it in mSearchedDoctor, and initView and onClickChat then read it. A
 * binding request disables the chat button, and only a failed result or an error turns it back on.
 * The isBinded flag comes from the passed object and is not changed here, so after a successful
 * request the button stays disabled while this screen is open.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.rallatec.hardboiled.data.model.Doctor;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.data.net.PatientNetworkDao;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;
import cc.rallatec.hardboiled.ui.widget.CircleImageView;
import cc.rallatec.hardboiled.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 显示医生的介绍，并提供向医生发送消息的入口。
 */
public class DoctorIntroductionActivity extends BaseTitleBarActivity {

    @BindView(R.id.doctor_image)
    CircleImageView doctorImage;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_doctor_workplace)
    TextView tvDoctorWorkplace;
    @BindView(R.id.tv_doctor_specialty)
    TextView tvDoctorSpecialty;
    @BindView(R.id.tv_doctor_education)
    TextView tvDoctorEducation;
    @BindView(R.id.tv_doctor_introduction)
    TextView tvDoctorIntroduction;
    @BindView(R.id.btn_chat_with_doctor)
    Button btnChatWithDoctor;

    /**
     * Set once in initializeView and used both for display and for choosing the click action.
     */
    private Doctor mSearchedDoctor;

    public static Intent getCallingIntent(Context context, Doctor searchedDoctor) {
        Intent callingIntent = new Intent(context, DoctorIntroductionActivity.class);
        callingIntent.putExtra("KEY_SEARCHED_DOCTOR", searchedDoctor);

        return callingIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_introduction;
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        // The extra is required: getParcelableExtra returns null when it is absent, and initView
        // reads from the doctor at once.
        mSearchedDoctor = getIntent().getParcelableExtra("KEY_SEARCHED_DOCTOR");

        initView();

        setBarTitle(R.string.title_doctor_introduction);
    }

    /**
     * Returning the title bar's own current background keeps whatever color the layout gave it.
     */
    @Override
    protected Drawable getTitleBarColor() {
        return mTitleBar.getBackground();
    }

    private void initView() {
        // Glide loads the thumbnail asynchronously into the round image view.
        Glide.with(this)
                .load(mSearchedDoctor.getThumbUrl())
                .into(doctorImage);

        tvDoctorName.setText(mSearchedDoctor.getName());
        // The doctor's level is mapped to a display title by StringUtils.getDoctorTitle.
        tvDoctorTitle.setText(StringUtils.getDoctorTitle(this, mSearchedDoctor.getLevel()));
        tvDoctorWorkplace.setText(mSearchedDoctor.getWorkplace());
        tvDoctorSpecialty.setText(mSearchedDoctor.getSpeciality());
        tvDoctorEducation.setText(mSearchedDoctor.getEducation());
        tvDoctorIntroduction.setText(mSearchedDoctor.getIntro());

        // Unbound doctors keep the button label from the layout. Bound ones get the send-message
        // label, matching the chat action taken in onClickChat.
        if (mSearchedDoctor.isBinded()) {
            btnChatWithDoctor.setText(R.string.label_send_message);
        }
    }

    @OnClick(R.id.btn_chat_with_doctor)
    public void onClickChat() {
        if (mSearchedDoctor.isBinded()) {
            Navigator.navigateToChatActivity(this,
                    mSearchedDoctor.getName(),
                    mSearchedDoctor.getUid());
        } else {
            // Disabling first prevents a second addFriend request while this one is pending.
            disableBindButton();
            bindDoctor(mSearchedDoctor.getUid());
        }
    }

    private void bindDoctor(String uid) {
        PatientNetworkDao.getFriendsApi().addFriend(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                               @Override
                               public void accept(Result result) {
                                   // Result 0 counts as success, and the button then stays
                                   // disabled because the doctor is not marked as bound here.
                                   if (result.result == 0) {
                                       KLog.i("绑定成功");
                                   } else {
                                       KLog.i("绑定失败");
                                       enableBindButton();
                                   }
                                   KLog.d(result);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                KLog.i(throwable);
                                KLog.i("绑定失败");
                                // Re-enabling lets the user retry after a network error.
                                enableBindButton();
                            }
                        });
    }

    /**
     * Both flags are cleared, so the button ignores taps and shows its disabled state.
     */
    private void disableBindButton() {
        btnChatWithDoctor.setClickable(false);
        btnChatWithDoctor.setEnabled(false);
    }

    private void enableBindButton() {
        btnChatWithDoctor.setClickable(true);
        btnChatWithDoctor.setEnabled(true);
    }
}
