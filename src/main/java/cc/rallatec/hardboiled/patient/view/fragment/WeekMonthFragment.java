/*
 * Loads Ed records for a week or month window and feeds them to four HistoryChartView charts. The
 * host calls dateSelected: type 2 queries seven days from the selected day's start, and type 4
 * queries the calendar month. The reply arrives on the main thread and is routed by mDateType,
 * read from the arguments in init, not by the dateType passed in. An empty result is padded with
 * one blank Ed so each chart still gets an entry.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cc.rallatec.hardboiled.data.database.model.Ed;
import cc.rallatec.hardboiled.data.database.repository.EdRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.EdRepositoryImpl;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.HistoryChartView;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;
import cc.rallatec.hardboiled.utils.DateUtils;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekMonthFragment extends BaseFragment {
	@BindView(R.id.chartview_erect_count)
	HistoryChartView mChartViewErectCount;
	@BindView(R.id.chartview_persistent_period)
	HistoryChartView mChartViewPersistentPeriod;
	@BindView(R.id.chartview_erect_strength)
	HistoryChartView mChartViewErectStrength;
	@BindView(R.id.chartview_circumference_variation)
	HistoryChartView mChartViewCircumferenceVariation;
	@BindView(R.id.sv_data_container)
	ScrollView mSvDataContainer;
	@BindView(R.id.tv_no_data)
	TextView mTvNoData;

	/**
	 * Read from the arguments in init; 2 renders a week and 4 a month. The default -1 matches
	 * neither, so results are then dropped.
	 */
	private int mDateType;
	/**
	 * Stored for the asynchronous callback, which renders against the values of the latest
	 * dateSelected call.
	 */
	private Date mDateSelected;
	private int mNumberOfDatesOnScreen;

	private static final String ARG_DATE_TYPE = "dateType";

	/**
	 * Chart kinds passed to the data-model builders, one per chart.
	 */
	private static final int TYPE_COUNT = 0;
	private static final int TYPE_ERECTILE_STRENGTH = 1;
	private static final int TYPE_DURATION = 2;
	private static final int TYPE_CIRCUMFERENCE = 3;

	/**
	 * Overwritten by each getEd call, so onDestroy disposes only the most recent subscription.
	 */
	private Disposable mDisposable;

	public static WeekMonthFragment newInstance(int dateType) {
		WeekMonthFragment fragment = new WeekMonthFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_DATE_TYPE, dateType);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	protected int provideLayoutId() {
		return R.layout.fragment_week_month;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		mDateType = getArguments().getInt(ARG_DATE_TYPE, -1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mDisposable != null && !mDisposable.isDisposed()) {
			mDisposable.dispose();
		}
	}

	public void dateSelected(Date date, int dateType, int numberOfDatesOnScreen) {
		mDateSelected = date;
		mNumberOfDatesOnScreen = numberOfDatesOnScreen;

		// Any dateType other than 2 or 4 stores the date but starts no query.
		switch (dateType) {
			case 2: {
				long startTime = DateUtils.getDayStart(date).getTime();
				// 7L keeps the product in long. The window spans seven day-lengths from the
				// selected day's start.
				long endTime = startTime + 7L * DateUtils.dayDurationMillis();
				getEd(startTime, endTime);
				break;
			}
			case 4: {
				long startTime = DateUtils.getMonthStart(date).getTime();
				long endTime = DateUtils.getMonthEnd(date).getTime();
				getEd(startTime, endTime);
				break;
			}
		}
	}

	private void getEd(long startTime, long endTime) {
		EdRepository edRepository = new EdRepositoryImpl();
		mDisposable = edRepository.getNptEds(startTime, endTime)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<Ed>>() {
					@Override
					public void accept(@NonNull List<Ed> eds) {
						// Routing uses mDateType rather than the dateType argument, so init must
						// have run before a reply arrives.
						switch (mDateType) {
							case 2:
								setWeekData(eds, mDateSelected, mNumberOfDatesOnScreen);
								break;
							case 4:
								setMonthData(eds, mDateSelected);
								break;
						}
					}
				});
	}

	/**
	 * Builds inclusive labels from date to date plus six days, for example a Monday gives seven
	 * labels through Sunday. Both ends come from the same instant and step by whole days, so the
	 * equality test ends the loop exactly on the last day.
	 */
	private List<String> getWeekXAxisList(Date date, int numberOfDatesOnScreen) {
		Calendar startCalendar = Calendar.getInstance();
		startCalendar.setTime(date);

		Calendar endCalendar = Calendar.getInstance();
		endCalendar.setTime(date);
		endCalendar.add(Calendar.DAY_OF_MONTH, 6);

		List<String> list = new ArrayList<>();
		Date dateTmp = startCalendar.getTime();
		Calendar calendar = Calendar.getInstance();
		while (dateTmp.before(endCalendar.getTime()) || dateTmp.equals(endCalendar.getTime())) {
			calendar.setTime(dateTmp);
			list.add(DateUtils.dayOfWeekFormat(calendar.getTime()));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			dateTmp = calendar.getTime();
		}
		return list;
	}

	private void setWeekData(List<Ed> eds, Date date, int numberOfDatesOnScreen) {
		KLog.i("周数据=" + eds.size());
		// The list from the repository is modified in place. A blank Ed with empty infos gives
		// each chart one entry instead of none.
		if (eds.size() == 0) {
			Ed lEd = new Ed();
			lEd.setEdInfos(new ArrayList<>());
			eds.add(lEd);
		}
		mSvDataContainer.setVisibility(View.VISIBLE);
		// The label count and xMax are fixed at seven whatever numberOfDatesOnScreen holds.
		List<String> xAxisList = getWeekXAxisList(date, 7);
		// 勃起次数
		setChartData(mChartViewErectCount, 7, getWeekDataModelList(eds, TYPE_COUNT), xAxisList);
		// 持续时长
		setChartData(mChartViewPersistentPeriod, 7, getWeekDataModelList(eds, TYPE_DURATION), xAxisList);
		// 勃起硬度
		setChartData(mChartViewErectStrength, 7, getWeekDataModelList(eds, TYPE_ERECTILE_STRENGTH), xAxisList);
		// 周径变化
		setChartData(mChartViewCircumferenceVariation, 7, getWeekDataModelList(eds, TYPE_CIRCUMFERENCE), xAxisList);
	}

	private void setMonthData(List<Ed> nptDataList, Date date) {
		if (nptDataList.size() == 0) {
			Ed lEd = new Ed();
			lEd.setEdInfos(new ArrayList<>());
			nptDataList.add(lEd);
		}
		// xMax is the month's day count, for example 30 for a 30-day month. Null labels are
		// passed, so the chart uses its own x labels.
		int xMax = DateUtils.daysThisMonth(date);
		// 勃起次数
		setChartData(mChartViewErectCount, xMax, getMonthDataModelList(nptDataList, TYPE_COUNT), null);
		// 持续时长
		setChartData(mChartViewPersistentPeriod, xMax, getMonthDataModelList(nptDataList, TYPE_DURATION), null);
		// 勃起硬度
		setChartData(mChartViewErectStrength, xMax, getMonthDataModelList(nptDataList, TYPE_ERECTILE_STRENGTH), null);
		// 周径变化
		setChartData(mChartViewCircumferenceVariation, xMax, getMonthDataModelList(nptDataList, TYPE_CIRCUMFERENCE), null);
	}

	private void setChartData(HistoryChartView chartView, int xMax, List<HistoryChartView.DataModel> dataModels, List<String> xAxisList) {
		chartView.setXMax(xMax);
		chartView.setXAxises(xAxisList);
		chartView.setData(dataModels);
	}

	/**
	 * Makes one model per Ed. Its x value is the weekday label of its start timestamp, so two
	 * records on the same day share a label. The description is the record's interference factor.
	 */
	private List<HistoryChartView.DataModel> getWeekDataModelList(List<Ed> nptDataList, int type) {
		List<HistoryChartView.DataModel> list = new ArrayList<>();

		Calendar calendar = Calendar.getInstance();
		for (Ed nptData : nptDataList) {
			HistoryChartView.DataModel dataModel = new HistoryChartView.DataModel();
			calendar.setTimeInMillis(nptData.getStartTimestamp());
			dataModel.xValue = DateUtils.dayOfWeekFormat(calendar.getTime());
			dataModel.description = nptData.getInterferenceFactor();
			list.add(dataModel);
		}
		return list;
	}

	/**
	 * Makes one model per Ed, with x as the day of month of its start timestamp; for example, a
	 * start on the 15th gives 15.
	 */
	private List<HistoryChartView.DataModel> getMonthDataModelList(List<Ed> nptDataList, int type) {
		List<HistoryChartView.DataModel> list = new ArrayList<>();

		Calendar calendar = Calendar.getInstance();
		for (Ed nptData : nptDataList) {
			HistoryChartView.DataModel dataModel = new HistoryChartView.DataModel();
			calendar.setTimeInMillis(nptData.getStartTimestamp());
			dataModel.xValue = calendar.get(Calendar.DAY_OF_MONTH);
			list.add(dataModel);
		}
		return list;
	}
}
