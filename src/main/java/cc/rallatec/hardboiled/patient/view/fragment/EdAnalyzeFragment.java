/*
 * Shows a measurement-state line and an optional factor line for an Ed record passed in through
 * setData, choosing the text with EdAnalyze.isNPT. If setData arrives before the views are bound,
 * the record is kept in mEd and hasPendingEvent is set. init later checks that flag through
 * initView and clears it.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.rallatec.hardboiled.data.algorithm.EdAnalyze;
import cc.rallatec.hardboiled.data.database.model.Ed;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;

public class EdAnalyzeFragment extends BaseFragment {

    @BindView(R.id.tv_measurement_state)
    TextView mTvMeasurementState;

    @BindView(R.id.tv_intervention_factor)
    TextView mTvInterventionFactor;

    private int mIIEF5Score = -1;
    private Ed mEd;
    private boolean hasPendingEvent;

    public static EdAnalyzeFragment newInstance() {
        Bundle args = new Bundle();
        EdAnalyzeFragment fragment = new EdAnalyzeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_ed_analyze;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // The flag is cleared after the replay, so a repeated init only acts on a record that
        // arrived while the layout was unbound.
        if (hasPendingEvent) {
            analyze(mEd, mIIEF5Score);
            hasPendingEvent = false;
        }
    }

    private void analyze(Ed ed, int iief5Score) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setData(Ed ed) {
        mEd = ed;
        // A null binding means the layout is not bound yet, either before init or after the
        // binding's unbind nulled the fields, so the record is only remembered.
        if (mTvMeasurementState == null) {
            hasPendingEvent = true;
        } else {
            if (EdAnalyze.isNPT(ed)) {
                mTvMeasurementState.setText(R.string.npt_state);
                // NPT measurements hide the factor line; the other branch sets it back to
                // visible.
                mTvInterventionFactor.setVisibility(View.GONE);
            } else {
                mTvMeasurementState.setText(R.string.intervene_state);
                mTvInterventionFactor.setVisibility(View.VISIBLE);
                // A null or empty interference factor falls back to the not_night_measurement
                // string instead of leaving the line blank.
                mTvInterventionFactor.setText(TextUtils.isEmpty(ed.getInterferenceFactor()) ? getString(R.string.not_night_measurement) : ed.getInterferenceFactor());
            }
        }
    }
}
