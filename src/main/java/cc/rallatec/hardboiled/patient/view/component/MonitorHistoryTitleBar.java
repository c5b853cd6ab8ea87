/*
 * Title bar for a history screen that switches between day, week and month views and passes the
 * user's choices to one OnTitleBarListener. Radio buttons pick the period, and each newly checked
 * one both calls the matching listener method and resets the centre label to the today, this week
 * or this month string. A click on that label maps its current text back to the period and asks
 * the listener to return to the current one; a click on the back icon is forwarded as well. Views
 * come from an inflated layout bound by ButterKnife, so binding must run before any bound field is
 * used.
 */
package cc.rallatec.hardboiled.patient.view.component;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cc.rallatec.hardboiled.patient.R;

public class MonitorHistoryTitleBar extends FrameLayout {
    @BindView(R.id.tv_cur_date) TextView mTvCurDate;
    @BindView(R.id.rbtn_day) RadioButton mRbtnDay;
    /**
     * May be null; every callback checks it first, so events before setOnTitleBarListener are
     * dropped.
     */
    private OnTitleBarListener mOnTitleBarListener;

    public MonitorHistoryTitleBar(Context context) {
        this(context, null);
    }

    public MonitorHistoryTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorHistoryTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attributeSet) {
        // The layout is inflated into this frame, then bound; both must happen before the bound
        // fields below are touched.
        View.inflate(context, R.layout.layout_monitor_history_title_bar, this);
        ButterKnife.bind(this);

        // The listener is still null here, so the initial check reports nothing, and a listener
        // set later gets no initial onDayClicked.
        mRbtnDay.setChecked(true);
        // The label is set directly because setChecked raises no change event when the layout
        // already has the day button checked.
        initCurDateState(mRbtnDay.getId());
    }

    @OnClick({R.id.iv_back, R.id.tv_cur_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (mOnTitleBarListener != null) {
                    mOnTitleBarListener.onBackClicked();
                }
                break;
            case R.id.tv_cur_date:
                performCurDateClicked(v);
                break;
        }
    }

    /**
     * Dispatch goes by the label's current text; empty text, or text other than the three period
     * strings, triggers nothing.
     */
    private void performCurDateClicked(View v) {
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString();
            if (!TextUtils.isEmpty(text) && mOnTitleBarListener != null) {
                Resources res = getResources();
                if (text.equals(res.getString(R.string.today))) {
                    mOnTitleBarListener.onBackToToday();
                } else if (text.equals(res.getString(R.string.this_week))) {
                    mOnTitleBarListener.onBackToThisWeek();
                } else if (text.equals(res.getString(R.string.this_month))) {
                    mOnTitleBarListener.onBackToThisMonth();
                }
            }
        }
    }

    @OnCheckedChanged({R.id.rbtn_day, R.id.rbtn_week, R.id.rbtn_month})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also arrives here; the isChecked test reacts only to the newly checked
        // button.
        if (isChecked) {
            int id = buttonView.getId();
            if (mOnTitleBarListener != null) {
                switch (id) {
                    case R.id.rbtn_day:
                        mOnTitleBarListener.onDayClicked();
                        break;
                    case R.id.rbtn_week:
                        mOnTitleBarListener.onWeekClicked();
                        break;
                    case R.id.rbtn_month:
                        mOnTitleBarListener.onMonthClicked();
                        break;
                }
            }
            // The label resets even with no listener, so it stays in step with the selected
            // period.
            initCurDateState(id);
        }
    }

    /**
     * Ids other than the three radio buttons leave the label unchanged.
     */
    private void initCurDateState(int id) {
        switch (id) {
            case R.id.rbtn_day:
                mTvCurDate.setText(getResources().getString(R.string.today));
                break;
            case R.id.rbtn_week:
                mTvCurDate.setText(getResources().getString(R.string.this_week));
                break;
            case R.id.rbtn_month:
                mTvCurDate.setText(getResources().getString(R.string.this_month));
                break;
        }
    }

    public interface OnTitleBarListener {
        void onBackClicked();
        void onDayClicked();
        void onWeekClicked();
        void onMonthClicked();
        void onBackToToday();
        void onBackToThisWeek();
        void onBackToThisMonth();
    }

    public void setOnTitleBarListener(OnTitleBarListener onTitleBarListener) {
        mOnTitleBarListener = onTitleBarListener;
    }
}
