/*
 * Shows three notification switches whose states are loaded from UserConfig.NotificationSetting
 * and saved straight back to it. The sound and vibration rows are visible only while the master
 * notification switch is on. init applies that rule from the stored value, and onCheckedChanged
 * applies it on every toggle. The fragment itself listens to all three switches and tells them
 * apart by view id.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.SwitchButton;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;
import cc.rallatec.hardboiled.utils.global.UserConfig;

public class MsgNotificationSettingFragment extends BaseFragment implements SwitchButton.OnCheckedChangeListener{

    @BindView(R.id.sb_msg_notification)
    SwitchButton mSbMsgNotification;
    @BindView(R.id.sb_sound)
    SwitchButton mSbSound;
    @BindView(R.id.sb_vibration)
    SwitchButton mSbVibration;
    @BindView(R.id.rl_sound)
    RelativeLayout mRlSound;
    @BindView(R.id.rl_vibration)
    RelativeLayout mRlVibration;

    public static MsgNotificationSettingFragment newInstance(){
        // Attaches an empty argument Bundle; init reads nothing from it.
        Bundle args = new Bundle();

        MsgNotificationSettingFragment fragment = new MsgNotificationSettingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_msg_notification_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListener();

        boolean isMsgNotificationChecked = UserConfig.NotificationSetting.getMsgNotification();

        mSbMsgNotification.setChecked(isMsgNotificationChecked);
        mSbSound.setChecked(UserConfig.NotificationSetting.getSound());
        mSbVibration.setChecked(UserConfig.NotificationSetting.getVibration());

        // The rows are hidden with GONE rather than INVISIBLE, so the layout closes the gap when
        // notifications are off.
        mRlSound.setVisibility(isMsgNotificationChecked ? View.VISIBLE : View.GONE);
        mRlVibration.setVisibility(isMsgNotificationChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each change is written to UserConfig at once; there is no separate save step.
        switch (view.getId()){
            case R.id.sb_msg_notification:
                // Turning the master switch off only hides the sound and vibration rows. Their
                // stored values are kept and show again when it is turned back on.
                mRlSound.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mRlVibration.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                UserConfig.NotificationSetting.setMsgNotification(isChecked);
                break;

            case R.id.sb_sound:
                UserConfig.NotificationSetting.setSound(isChecked);
                break;

            case R.id.sb_vibration:
                UserConfig.NotificationSetting.setVibration(isChecked);
                break;

            default:
                break;
        }
    }

    private void initListener(){
        mSbMsgNotification.setOnCheckedChangeListener(this);
        mSbSound.setOnCheckedChangeListener(this);
        mSbVibration.setOnCheckedChangeListener(this);
    }

}
