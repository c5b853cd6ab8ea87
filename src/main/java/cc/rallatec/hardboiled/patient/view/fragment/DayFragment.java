/*
 * Shows one ED measurement record, chosen by a display type: the latest record, the NPT record of
 * a day, or the record at an exact time. newInstance stores the type in the arguments. init reads
 * the type back and adds HistoryDataFragment. dateSelected builds a repository query and delivers
 * the result on the main thread to setView. setView either shows the no-data view, or fills the
 * chart, the history fragment and the prediction fragment. The prediction fragment is created and
 * added lazily, only when an NPT record arrives.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cc.rallatec.hardboiled.data.algorithm.EdAnalyze;
import cc.rallatec.hardboiled.data.database.model.Ed;
import cc.rallatec.hardboiled.data.database.repository.EdRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.EdRepositoryImpl;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.daychart.DayChartView;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;
import cc.rallatec.hardboiled.utils.DateUtils;
import cc.rallatec.hardboiled.utils.global.AppConstants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;

public class DayFragment extends BaseFragment {

    /**
     * newInstance stores the display type under this key and init reads it back, so both must use
     * this constant.
     */
    public static final String ARG_DISPLAY_TYPE = "displayType";
    private AppConstants.HistoricDisplayType mHistoricDisplayType;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.sv_data_container)
    ScrollView mSvDataContainer;
    @BindView(R.id.ed_chart_view)
    DayChartView mDayChartView;
    private HistoryDataFragment mHistoryDataFragment;
    private ResultPredictionFragment mResultPredictionFragment;
    /**
     * Holds a date requested before the views were bound; init replays it once the history
     * fragment has been added.
     */
    private Date pendingDate;
    /**
     * Holds only the most recent query subscription; onDestroy disposes it.
     */
    private Disposable mDisposable;


    public static DayFragment newInstance(AppConstants.HistoricDisplayType displayType) {
        DayFragment fragment = new DayFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DISPLAY_TYPE, displayType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_day;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Requires the fragment to have been built by newInstance; otherwise getArguments() is
        // null and this line throws.
        mHistoricDisplayType = (AppConstants.HistoricDisplayType) getArguments().getSerializable(ARG_DISPLAY_TYPE);

        // 添加历史数据Fragment
        mHistoryDataFragment = HistoryDataFragment.newInstance();
        // Added before the pending date is replayed, so setHistoryDataFragmentData has a fragment
        // to fill.
        addFragment(R.id.fl_day_container, mHistoryDataFragment);

        if (pendingDate != null) {
            dateSelected(pendingDate);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a query still in flight from delivering its result to this destroyed
        // fragment.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public void dateSelected(Date date) {
        // mDayChartView is null before the binding sets it and again after unbind. A date chosen
        // during that time is parked, and only the last such date is kept.
        if (mDayChartView == null) {
            // 视图尚未绑定，等init时再加载
            pendingDate = date;
            return;
        }
        // No subscribeOn is applied here, so the query runs on whatever scheduler the repository's
        // observable uses; only the delivery moves to the main thread, where views may be touched.
        mDisposable = getEdObservable(mHistoricDisplayType, date)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Ed>() {
                    @Override
                    public void accept(@NonNull Ed ed) {
                        setView(ed);

                    }
                });
    }


    /**
     * 根据不同的显示类型（最新， NPT， 日期）获取相应的数据
     *
     * @param type 显示类型
     * @param date 对应的日期， 只在查询NPT或对应日期的时候才起作用
     * @return 之后用来订阅的Observable
     */
    private Observable<Ed> getEdObservable(AppConstants.HistoricDisplayType type, Date date) {
        EdRepository edRepository = new EdRepositoryImpl();
        Observable<Ed> observable = null;
        // LATEST ignores date, while NPT and SPECIFIC call date.getTime(), so those two need a
        // non-null date.
        switch (type) {
            case LATEST:
                observable = edRepository.getLatestEd();
                break;
            case NPT:
                long startTime = DateUtils.getDayStart(date).getTime();
                // The window is one dayDurationMillis long, counted from the start of the day. For
                // example, a start of 0 and a duration of 86,400,000 query from 0 to 86,400,000.
                long endTime = startTime + DateUtils.dayDurationMillis();
                observable = edRepository.getNptEd(startTime, endTime);
                break;
            case SPECIFIC:
                // Queries the exact millisecond of date rather than a day range.
                observable = edRepository.getSpecificEd(date.getTime());
                break;
            default:
                break;
        }
        return observable;
    }

    /**
     * 当获取到数据后， 更新页面
     *
     * @param ed 测量的数据
     */
    private void setView(Ed ed) {
        // A start timestamp of 0 or less counts as no record. Only the visibility switch happens,
        // and the record's info list is replaced with an empty one. The chart and the child
        // fragments are not updated, so they keep their earlier data, hidden inside the container.
        if (ed.getStartTimestamp() <= 0) {
            // 显示无数据页面
            mTvNoData.setVisibility(View.VISIBLE);
            mSvDataContainer.setVisibility(View.GONE);

            ed.setEdInfos(new ArrayList<>());
        } else {
            mTvNoData.setVisibility(View.GONE);
            mSvDataContainer.setVisibility(View.VISIBLE);

            setDayChartViewData(ed);
            setHistoryDataFragmentData(ed);
            setResultPredictionFragmentData(ed);
        }
    }

    private void setDayChartViewData(Ed ed) {
        mDayChartView.setData(ed);
    }

    private void setHistoryDataFragmentData(Ed ed) {
        mHistoryDataFragment.setData(ed);
    }

    private void setResultPredictionFragmentData(Ed ed) {
        // The prediction fragment is only added and filled for NPT records; for other records one
        // added earlier is hidden.
        if (EdAnalyze.isNPT(ed)) {
            addResultPredictionFragment();
            mResultPredictionFragment.setData(ed);
            setResultPredictionVisibility(View.VISIBLE);
        } else {
            setResultPredictionVisibility(View.GONE);
        }
    }

    private void setResultPredictionVisibility(int visibility) {
        // getView() is null until the child fragment's view has been created; in that case the
        // visibility is left as it is.
        if (mResultPredictionFragment != null && mResultPredictionFragment.getView() != null) {
            mResultPredictionFragment.getView().setVisibility(visibility);
        }
    }

    private void addResultPredictionFragment() {
        // Created once and reused for later NPT records; the isAdded check stops a second add into
        // fl_day_result_container.
        if (mResultPredictionFragment == null) {
            mResultPredictionFragment = ResultPredictionFragment.newInstance();
        }
        if (!mResultPredictionFragment.isAdded()) {
            addFragment(R.id.fl_day_result_container, mResultPredictionFragment);
        }
    }
}
