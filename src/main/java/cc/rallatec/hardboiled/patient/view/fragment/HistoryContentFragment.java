/*
 * Builds a horizontal date strip for one of four granularities, plus a child fragment that shows
 * data for the chosen date. init reads the date type from the arguments, configures the calendar,
 * and then adds either a DayFragment for DAY or a WeekMonthFragment for WEEK, MONTH or YEAR into
 * fl_content_container. The calendar listener sends each selection to whichever child was created.
 * This only works because dataType and the child fields are derived from the same argument.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.HorizontalCalendar;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.HorizontalCalendarListener;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.HorizontalCalendarView;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;
import cc.rallatec.hardboiled.utils.global.AppConstants;

import java.util.Calendar;
import java.util.Date;

public class HistoryContentFragment extends BaseFragment {

    private static final String ARG_DATE_TYPE = "dateType";

    @BindView(R.id.calendar_view)
    HorizontalCalendarView mHorizontalCalendarView;
    private HorizontalCalendar horizontalCalendar;
    private HorizontalCalendar.DataType dataType;

    private DayFragment mDayFragment;
    private WeekMonthFragment mWeekMonthFragment;

    public static HistoryContentFragment newInstance(int dateType) {
        Bundle args = new Bundle();
        args.putInt(ARG_DATE_TYPE, dateType);

        HistoryContentFragment fragment = new HistoryContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_history_content;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // A missing argument yields -1, which the positive checks in both helpers reject, so no
        // calendar and no child are set up.
        int type = getArguments().getInt(ARG_DATE_TYPE, -1);

        initCalendar(type);

        initChildFragment(type);
    }

    private void initChildFragment(int dateType) {
        // DateType values are the single bits 1, 2, 4 and 8, so every valid type is positive; a
        // positive value outside them matches no case and adds nothing.
        if (dateType > 0) {
            switch (dateType) {
                case DateType.DAY:
                    mDayFragment = DayFragment.newInstance(AppConstants.HistoricDisplayType.NPT);
                    addFragment(R.id.fl_content_container, mDayFragment);
                    break;
                case DateType.WEEK:
                case DateType.MONTH:
                case DateType.YEAR:
                    mWeekMonthFragment = WeekMonthFragment.newInstance(dateType);
                    addFragment(R.id.fl_content_container, mWeekMonthFragment);
                    break;
            }
        }
    }

    private void initCalendar(int type) {
        // Five cells are visible by default; WEEK narrows this to three.
        int numberOfDatesOnScreen = 5;
        if (type > 0) {
            switch (type) {
                case DateType.DAY:
                    dataType = HorizontalCalendar.DataType.DAY;
                    break;
                case DateType.WEEK:
                    dataType = HorizontalCalendar.DataType.WEEK;
                    numberOfDatesOnScreen = 3;
                    break;
                case DateType.MONTH:
                    dataType = HorizontalCalendar.DataType.MONTH;
                    break;
                case DateType.YEAR:
                    dataType = HorizontalCalendar.DataType.YEAR;
                    break;
            }
        }
        // dataType stays null for any unmatched type, so no calendar is built and no listener is
        // attached in that case.
        if (dataType != null) {
            //start day config
            final Calendar endDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            // The range starts five months before today, and Calendar.add carries into the year,
            // so a today in February gives a start in September of the previous year.
            startDate.add(Calendar.MONTH, -5);
            // Today is both the last date and the date selected initially.
            horizontalCalendar = new HorizontalCalendar.Builder(mHorizontalCalendarView)
                    .startDate(startDate.getTime())
                    .endDate(endDate.getTime())
                    .defaultSelectedDate(endDate.getTime())
                    .dataType(dataType)
                    .numberOfDatesOnScreen(numberOfDatesOnScreen)
                    .build();

            horizontalCalendar.setCalendarListener(new HorizontalCalendarListenerImpl());
        }
    }

    /**
     * Depends on initCalendar having built the calendar, which happens only for one of the four
     * DateType values.
     */
    public void backToCurDate() {
        horizontalCalendar.goToday(true);
    }

    private class HorizontalCalendarListenerImpl extends HorizontalCalendarListener {
        @Override
        public void onDateSelected(Date date, int position) {
            // WEEK, MONTH and YEAR forward the date, the matching DateType bit and the visible
            // cell count to the week/month child. DAY passes only the date to mDayFragment, which
            // exists only when the argument was DAY.
            if (dataType != null) {
                switch (dataType) {
                    case DAY:
                        mDayFragment.dateSelected(date);
                        break;
                    case WEEK:
                        mWeekMonthFragment.dateSelected(date, DateType.WEEK, horizontalCalendar.getNumberOfDatesOnScreen());
                        break;
                    case MONTH:
                        mWeekMonthFragment.dateSelected(date, DateType.MONTH, horizontalCalendar.getNumberOfDatesOnScreen());
                        break;
                    case YEAR:
                        mWeekMonthFragment.dateSelected(date, DateType.YEAR, horizontalCalendar.getNumberOfDatesOnScreen());
                        break;
                }
            }
        }
    }

    /**
     * These are bit-valued constants for the date type argument, but both init helpers compare the
     * argument by equality, not as a mask.
     */
    public interface DateType {
        int DAY = 0x01;
        int WEEK = 0x02;
        int MONTH = 0x04;
        int YEAR = 0x08;
    }
}
