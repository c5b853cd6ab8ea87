/*
 * Shows the maximum strength and maximum duration of an Ed record and nests an EdAnalyzeFragment
 * that receives the same record. setData forwards the record to the child when the child exists
 * and fills the two TextViews. If the TextViews are not bound yet, setData sets hasPendingEvent.
 * init then creates the child and replays setData with the stored record, so both parts receive
 * it.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import cc.rallatec.hardboiled.data.database.model.Ed;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;

public class HistoryDataFragment extends BaseFragment {

    @BindView(R.id.tv_strongest_erection)
    TextView mTvStrongestErection;
    @BindView(R.id.tv_longest_erection_time)
    TextView mTvLongestErectionTime;

    private EdAnalyzeFragment mEdAnalyzeFragment;

    private Ed mEd;
    private int mMaxErectionStrength = 0;
    private int mMaxDuration = 0;
    private boolean hasPendingEvent;

    public static HistoryDataFragment newInstance() {
        Bundle args = new Bundle();
        HistoryDataFragment fragment = new HistoryDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_history_data;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // The child must exist before the replay below, or the replayed record would not reach it.
        initChildFragments();
        if (hasPendingEvent) {
            setData(mEd);
            hasPendingEvent = false;
        }
    }


    private void initChildFragments() {
        mEdAnalyzeFragment = EdAnalyzeFragment.newInstance();
        addFragment(R.id.fl_ed_analyze_container, mEdAnalyzeFragment);
    }

    public void setData(Ed ed) {
        mEd = ed;
        if (mEdAnalyzeFragment != null) {
            mEdAnalyzeFragment.setData(ed);
        }
        displayDataDetail(ed);
    }

    private void displayDataDetail(Ed ed) {
        // If either field is null the layout counts as unbound, so nothing is written and the
        // record waits in mEd.
        if (mTvStrongestErection == null || mTvLongestErectionTime == null) {
            hasPendingEvent = true;
        } else {
            getStrongestErectionInfo(ed);

            // Each label is HTML text: the number enlarged inside a font tag, then a unit, a line
            // break and the caption. For example, a strength of 12 renders as a large 12 followed
            // by g, with the strongest-erection caption on the next line.
            StringBuilder strength = new StringBuilder();
            strength.append("<font color='#000000'><big>").append(mMaxErectionStrength).append("</big></font>").append("g").append("<br>").append(getString(R.string.l_strongest_erection));
            StringBuilder time = new StringBuilder();
            time.append("<font color='#000000'><big>").append(mMaxDuration).append("</big></font>").append("min").append("<br>").append(getString(R.string.l_longest_erection_time));
            mTvStrongestErection.setText(Html.fromHtml(strength.toString()));
            mTvLongestErectionTime.setText(Html.fromHtml(time.toString()));
        }
    }

    /**
     * Copies the two maxima into the fields that displayDataDetail formats; the duration comes
     * from the accessor that returns minutes.
     */
    private void getStrongestErectionInfo(Ed ed) {
        mMaxErectionStrength = ed.getMaxStrength();
        mMaxDuration = ed.getMaxDurationMin();
    }
}
