/*
 * Drives a HorizontalCalendarView, a RecyclerView, as a snapping horizontal picker of days, weeks,
 * months or years. Builder fills defaults, build copies them in and calls loadHorizontalCalendar,
 * which configures the view, hides it and starts the background list task matching the data type.
 * DateHandler later receives a message whose what picks the adapter; it then shows the view,
 * clears loading and applies the selection that was pending while loading. Selection changes reach
 * the listener from three places, the scroll listener, the immediate branch of selectDate and the
 * handler, all guarded by latestPosition so one centre position is reported once.
 */
package cc.rallatec.hardboiled.patient.view.component.horizontalcalenar;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.adapter.DateAdapter;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.adapter.DayAdapter;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.adapter.MonthAdapter;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.adapter.WeekAdapter;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.adapter.YearAdapter;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.task.InitializeDayList;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.task.InitializeMonthList;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.task.InitializeWeekList;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.task.InitializeYearList;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 横向日历
 */
public class HorizontalCalendar {
    /**
     * Set per data type in loadHorizontalCalendar; two dates count as the same entry when their
     * formatted strings match.
     */
    private SimpleDateFormat dateFormat;
    private ArrayList<Date> mDateList;
    private DateAdapter mAdapter;
    private HorizontalCalendarView calendarView;
    private final HorizontalCalendarView horizontalCalendarView;
    private HorizontalCalendarListener calendarListener;
    private Date dateStartCalendar;
    private Date dateEndCalendar;
    private final int numberOfDatesOnScreen;
    private boolean loading;
    private DataType dataType;
    private DateHandler handler;


    /**
     * Scroll state seen in the previous callback, used to tell a drag from a settle.
     */
    private int latestScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Last position reported to the listener; -1 matches no list index, so the first centred
     * position is always reported.
     */
    private int latestPosition = -1;


    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 当滚动停止  手指离开列表
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Acts only when idle follows a state other than dragging, such as settling after
                // a fling or snap, so the stop position is final.
                if (latestScrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    //列表没有滚动
                    mAdapter.notifyDataSetChanged();
                    int position = calendarView.getPositionOfCenterItem();
                    // Reports only a changed centre position, avoiding duplicate callbacks for the
                    // same item.
                    if (HorizontalCalendar.this.calendarListener != null && latestPosition != position) {
                        HorizontalCalendar.this.calendarListener.onDateSelected(mDateList.get(position), position);
                        latestPosition = position;
                    }
                }
            }
            // Stored after the check, so the check above compares against the state before this
            // one.
            latestScrollState = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Posted rather than called directly, because RecyclerView rejects adapter change
            // notifications made while it is scrolling or computing a layout.
            HorizontalCalendar.this.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
            //scroll listener
            if (calendarListener != null)
                calendarListener.onCalendarScroll(calendarView, dx, dy);
        }
    };

    private HorizontalCalendar(Builder b) {
        this.horizontalCalendarView = b.horizontalCalendarView;
        this.dateStartCalendar = b.dateStartCalendar;
        this.dateEndCalendar = b.dateEndCalendar;
        this.numberOfDatesOnScreen = b.numberOfDatesOnScreen;
        this.dataType = b.dataType;
        // The handler starts with the builder's default date as its pending selection.
        handler = new DateHandler(this, b.defaultSelectedDate);
    }


    /**
     * Load horizontal calendar when builded
     */
    private void loadHorizontalCalendar() {
        // DAY and WEEK compare at day precision, MONTH at month, YEAR at year.
        switch (dataType) {
            case DAY:
            case WEEK:
                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                break;
            case MONTH:
                dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                break;
            case YEAR:
                dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                break;
        }
        mDateList = new ArrayList<>();
        calendarView = horizontalCalendarView;
        calendarView.setHasFixedSize(true);
        calendarView.setHorizontalScrollBarEnabled(false);
        calendarView.setHorizontalCalendar(this);
        calendarView.addOnScrollListener(onScrollListener);
        // LinearSnapHelper makes each scroll stop with the nearest item centred.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(calendarView);
        // Stays hidden until DateHandler has set the adapter and calls show.
        hide();
        initializeDateList();
    }

    /**
     * Initialize date list on background
     */
    private void initializeDateList() {
        // Starts the list task matching dataType with this calendar.
        switch (dataType) {
            case DAY:
                new InitializeDayList(HorizontalCalendar.this).execute();
                break;
            case WEEK:
                new InitializeWeekList(HorizontalCalendar.this).execute();
                break;
            case MONTH:
                new InitializeMonthList(HorizontalCalendar.this).execute();
                break;
            case YEAR:
                new InitializeYearList(HorizontalCalendar.this).execute();
                break;
        }
    }


    public HorizontalCalendarListener getCalendarListener() {
        return calendarListener;
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }


    /**
     * 跳转到今天
     *
     * @param immediate 是否立即跳转（不使用滚动动画）
     */
    public void goToday(boolean immediate) {
        Calendar calendar = Calendar.getInstance();
        selectDate(calendar.getTime(), immediate);
    }

    /**
     * 选择一个日期
     *
     * @param date      日期
     * @param immediate 是否立即跳转（不使用滚动动画）
     */
    public void selectDate(Date date, boolean immediate) {
        // While loading, the date is stored as the handler's pending selection and applied once
        // the adapter exists; a later call overwrites an earlier one.
        if (loading) {
            handler.date = date;
            handler.immediate = immediate;
        } else {
            if (immediate) {
                // Weeks are found by range, other types by equal formatted date.
                int position = (dataType == DataType.WEEK ? positionOfWeek(date) : positionOfDate(date));
                centerToPositionWithNoAnimation(position);
                // The instant jump does not pass through the settle path the scroll listener
                // reports from, so after 100 ms the centre item is read and reported here.
                calendarView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int position = calendarView.getPositionOfCenterItem();
                        if (HorizontalCalendar.this.calendarListener != null && latestPosition != position) {
                            HorizontalCalendar.this.calendarListener.onDateSelected(mDateList.get(position), position);
                            latestPosition = position;
                        }
                    }
                }, 100);
            } else {
                calendarView.setSmoothScrollSpeed(5f);
                int position = (dataType == DataType.WEEK ? positionOfWeek(date) : positionOfDate(date));
                centerCalendarToPosition(position);
            }
        }
    }

    /**
     * Returns the first entry whose start plus seven days lies after the date, e.g. with entries
     * starting on day 1 and day 8, day 10 maps to index 1. A date before the first entry maps to
     * index 0, and a date past the last week gives -1.
     */
    private int positionOfWeek(Date date) {
        int position = -1;
        GregorianCalendar calendar = new GregorianCalendar();
        for (int i = 0; i < mDateList.size(); i++) {
            calendar.setTime(mDateList.get(i));
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            if (calendar.getTime().after(date)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * smoothScrollToPosition stops once the target is just on screen, at an edge. Aiming half a
     * screen past it, in the scroll direction, leaves the target near the centre, e.g. 5 dates on
     * screen gives a shift of 2, and target 10 with centre 4 scrolls to 12. A target already
     * centred or -1 causes no scroll.
     */
    public void centerCalendarToPosition(int position) {
        if (position != -1) {
            int shift = numberOfDatesOnScreen / 2;
            int center = calendarView.getPositionOfCenterItem();
            //right shift
            if (position > center) {
                calendarView.smoothScrollToPosition(position + shift);
                //left shift
            } else if (position < center) {
                calendarView.smoothScrollToPosition(position - shift);
            }
        }
    }


    /**
     * The non-animated form of centerCalendarToPosition; adapter rebinding is then posted so it
     * runs after the jump.
     */
    protected void centerToPositionWithNoAnimation(int position) {
        if (position != -1) {
            int shift = numberOfDatesOnScreen / 2;
            int center = calendarView.getPositionOfCenterItem();
            //right shift
            if (position > center) {
                calendarView.scrollToPosition(position + shift);
                //left shift
            } else if (position < center) {
                calendarView.scrollToPosition(position - shift);
            }
            calendarView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 显示
     */
    private void show() {
        calendarView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏
     */
    private void hide() {
        calendarView.setVisibility(View.INVISIBLE);
    }

    private void post(Runnable runnable) {
        calendarView.post(runnable);
    }

    /**
     * 设置Elevation  在Android 5.0+上可用
     *
     * @param e 高程
     */
    @TargetApi(21)
    public void setElevation(float e) {
        calendarView.setElevation(e);
    }


    /**
     * GET methods
     */
    public Date getSelectedDate() {
        // The selected date is always the entry in the centre of the view.
        return mDateList.get(calendarView.getPositionOfCenterItem());
    }

    public int getSelectedDatePosition() {
        return calendarView.getPositionOfCenterItem();
    }

    public Date getDateAt(int position) throws IndexOutOfBoundsException {
        return mAdapter.getDateAt(position);
    }

    public boolean contains(Date date) {
        return mDateList.contains(date);
    }

    public Date getDateStartCalendar() {
        return dateStartCalendar;
    }

    public Date getDateEndCalendar() {
        return dateEndCalendar;
    }

    public int getNumberOfDatesOnScreen() {
        return numberOfDatesOnScreen;
    }

    public int getTextColorNormal() {
        return Color.parseColor("#666666");
    }

    public int getTextColorSelected() {
        return Color.parseColor("#666666");
    }

    public ArrayList<Date> getListDays() {
        return mDateList;
    }

    public HorizontalCalendarView getCalendarView() {
        return calendarView;
    }

    /**
     * While true, selectDate stores its date in the handler instead of scrolling.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public DateHandler getHandler() {
        return handler;
    }

    /**
     * Linear scan for the first entry with the same formatted string; -1 if none.
     */
    public int positionOfDate(Date date) {
        int position = -1;
        for (int i = 0; i < mDateList.size(); i++) {
            if (isDatesDaysEquals(date, mDateList.get(i))) {
                position = i;
                break;
            }
        }
        return position;
    }

    /*
     * ENUMS
     */
    public static enum DataType {
        /**
         * sdf.format(date);
         * DAY    yyyy-MM-dd
         * WEEK    yyyy-MM-dd
         * MONTH  yyyy-MM
         * YEAR    yyyy
         */
        DAY, WEEK, MONTH, YEAR
    }

    /*
     * UTILS
     */
    public boolean isDatesDaysEquals(Date d, Date e) {
        // Needs dateFormat, which loadHorizontalCalendar sets during build, e.g. under MONTH any
        // two dates in the same month compare equal.
        return dateFormat.format(d).equals(dateFormat.format(e));
    }

    /*
     * BUILDER CLASS
     */
    public static class Builder {
        final HorizontalCalendarView horizontalCalendarView;
        Date dateStartCalendar;
        Date dateEndCalendar;
        int numberOfDatesOnScreen = 5;
        DataType dataType;
        Date defaultSelectedDate;

        public Builder(HorizontalCalendarView horizontalCalendarView) {
            this.horizontalCalendarView = horizontalCalendarView;
        }

        public Builder defaultSelectedDate(Date val) {
            defaultSelectedDate = val;
            return this;
        }

        public Builder startDate(Date val) {
            dateStartCalendar = val;
            return this;
        }

        public Builder endDate(Date val) {
            dateEndCalendar = val;
            return this;
        }

        public Builder numberOfDatesOnScreen(int val) {
            numberOfDatesOnScreen = val;
            return this;
        }

        public Builder dataType(DataType val) {
            dataType = val;
            return this;
        }

        /**
         * Returns once the list task has started; the calendar stays hidden and loading until
         * DateHandler handles its message.
         */
        public HorizontalCalendar build() {
            initDefaultValues();
            HorizontalCalendar horizontalCalendar = new HorizontalCalendar(this);
            horizontalCalendar.loadHorizontalCalendar();
            return horizontalCalendar;
        }

        /**
         * By default the range runs from one month before now to one month after, the selection is
         * now, and the type is DAY.
         */
        private void initDefaultValues() {
            if (dateStartCalendar == null) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -1);
                dateStartCalendar = calendar.getTime();
            }

            if (dateEndCalendar == null) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, 1);
                dateEndCalendar = calendar.getTime();
            }

            if (defaultSelectedDate == null)
                defaultSelectedDate = new Date();

            if (dataType == null)
                dataType = DataType.DAY;
        }
    }

    /**
     * 日期handler
     */
    public static class DateHandler extends Handler {
        private final WeakReference<HorizontalCalendar> horizontalCalendarWeakRef;

        public static final int MSG_DAY = 0;
        public static final int MSG_WEEK = 1;
        public static final int MSG_MONTH = 2;
        public static final int MSG_YEAR = 3;

        /**
         * Pending selection applied after the adapter is set; filled with the default date and
         * changed by selectDate while loading.
         */
        public Date date = null;
        public boolean immediate = true;

        public DateHandler(HorizontalCalendar horizontalCalendar, Date defaultSelectedDate) {
            horizontalCalendarWeakRef = new WeakReference<>(horizontalCalendar);
            this.date = defaultSelectedDate;
        }

        @Override
        public void handleMessage(Message m) {
            // If the calendar has already been collected, the message is ignored.
            final HorizontalCalendar calendar = horizontalCalendarWeakRef.get();
            if (calendar != null) {
                //create the proper adapter
                switch (m.what) {
                    case MSG_DAY:
                        calendar.mAdapter = new DayAdapter(calendar.calendarView, calendar.mDateList);
                        break;
                    case MSG_WEEK:
                        calendar.mAdapter = new WeekAdapter(calendar.calendarView, calendar.mDateList);
                        break;
                    case MSG_MONTH:
                        calendar.mAdapter = new MonthAdapter(calendar.calendarView, calendar.mDateList);
                        break;
                    case MSG_YEAR:
                        calendar.mAdapter = new YearAdapter(calendar.calendarView, calendar.mDateList);
                        break;
                }
                //set data in HorizontalCalendarView
                calendar.calendarView.setAdapter(calendar.mAdapter);
                calendar.calendarView.setLayoutManager(new HorizontalLayoutManager(calendar.calendarView.getContext(), false));
                calendar.show();
                // Cleared before selectDate, so the pending date now scrolls instead of being
                // stored again.
                calendar.loading = false;
                //do select and center this date
                if (date != null) {
                    calendar.selectDate(date, immediate);
                }
                //check the selected item
                calendar.calendarView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int position = calendar.calendarView.getPositionOfCenterItem();
                        if (calendar.calendarListener != null && calendar.latestPosition != position) {
                            calendar.calendarListener.onDateSelected(calendar.mDateList.get(position), position);
                            calendar.latestPosition = position;
                        }
                    }
                }, 100);
            }
        }
    }
}
