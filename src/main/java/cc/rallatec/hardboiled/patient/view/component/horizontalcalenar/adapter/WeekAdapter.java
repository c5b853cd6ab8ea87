/*
 * Shows one cell per week start in the horizontal calendar, labelled as a range from that date to
 * the end of its period. The constructor takes the HorizontalCalendar from the view and fixes a
 * cell width from screen width and dates on screen. Taps on in-range dates centre the strip on
 * them, and long presses go to the calendar's listener. Binding colours the selected cell, whitens
 * cells near both ends, and works out each range's end from the following list entry or, for the
 * last entry, from a one-week span capped at the current time.
 */
package cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.HorizontalCalendar;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.HorizontalCalendarListener;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.HorizontalCalendarView;
import cc.rallatec.hardboiled.utils.DateUtils;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * @Description 星期适配器
 */
public class WeekAdapter extends DateAdapter<DateAdapter.DateViewHolder> {

    private final Context context;
    /**
     * Held as passed in; each range end is read from the next element, so the list is expected in
     * ascending order.
     */
    private ArrayList<Date> datesList;
    private HorizontalCalendarView horizontalCalendarView;
    private HorizontalCalendar horizontalCalendar;

    private int widthCell;
    private int numberOfDates;

    public WeekAdapter(final HorizontalCalendarView horizontalCalendarView,
                       ArrayList<Date> datesList) {
        this.horizontalCalendarView = horizontalCalendarView;
        this.context = horizontalCalendarView.getContext();
        this.datesList = datesList;
        KLog.i("星期长度=" + datesList.size());

        this.horizontalCalendar = horizontalCalendarView.getHorizontalCalendar();
        // Read once; later changes to the calendar's count leave widthCell as it was.
        this.numberOfDates = horizontalCalendar.getNumberOfDatesOnScreen();

        // Depends on numberOfDates being set on the line above.
        calculateCellWidth();
    }

    @Override
    public DateAdapter.DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);

        // A minimum width, so numberOfDates cells fill the screen and wider labels can still
        // stretch a cell.
        view.setMinimumWidth(widthCell);

        final DateAdapter.DateViewHolder holder = new DateAdapter.DateViewHolder(view);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date date = datesList.get(holder.getAdapterPosition());

                // Entries before the calendar's start or after its end ignore taps.
                if (date.before(horizontalCalendar.getDateStartCalendar())
                        || date.after(horizontalCalendar.getDateEndCalendar())) {
                    return;
                }

                // This speed is used by the centring call that follows.
                horizontalCalendarView.setSmoothScrollSpeed(0.6f);
                horizontalCalendar.centerCalendarToPosition(holder.getAdapterPosition());
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Date date = datesList.get(holder.getAdapterPosition());
                HorizontalCalendarListener calendarListener = horizontalCalendar.getCalendarListener();
                // Handled only with a listener present and the date in range; the listener's
                // result decides consumption, and false otherwise leaves the press unconsumed.
                if (calendarListener != null && !date.before(horizontalCalendar.getDateStartCalendar()) && !date.after(horizontalCalendar.getDateEndCalendar())) {
                    return calendarListener.onDateLongClicked(date, holder.getAdapterPosition());
                } else {
                    return false;
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Date day = datesList.get(position);

        // center item
        int selectedItemPosition = horizontalCalendar.getSelectedDatePosition();
        // The selected position gets the selected colour and indicator, others the normal colour;
        // the edge block below overrides this within half a screen of either end, e.g. 5 on screen
        // and 10 items turns positions 0, 1, 8 and 9 white with no indicator.
        if (position == selectedItemPosition) {
            ((DateAdapter.DateViewHolder) holder).tvNumber.setTextColor(horizontalCalendar.getTextColorSelected());
            ((DateAdapter.DateViewHolder) holder).viewIndicator.setVisibility(View.VISIBLE);
        } else {
            ((DateAdapter.DateViewHolder) holder).tvNumber.setTextColor(horizontalCalendar.getTextColorNormal());
            ((DateAdapter.DateViewHolder) holder).viewIndicator.setVisibility(View.INVISIBLE);
        }

        // start end item
        if (position >= 0 && (position < (horizontalCalendar.getNumberOfDatesOnScreen() / 2)
                || Math.abs(position - (datesList.size() - 1)) < (horizontalCalendar.getNumberOfDatesOnScreen() / 2))) {
            ((DateAdapter.DateViewHolder) holder).tvNumber.setTextColor(Color.WHITE);
            ((DateAdapter.DateViewHolder) holder).viewIndicator.setVisibility(View.INVISIBLE);
        }

        // The end of each range is computed next; the first setTime is replaced by either branch.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(day);

        // 未到底部,计算日期
        if (position < datesList.size() - 1) {
            // 计算在第position + 1天的前一天,得到position天至position+1天
            calendar.setTime(datesList.get(position + 1));
            // Ends one day before the next entry: entries on the 3rd and 10th give the first cell
            // a range of 3rd to 9th.
            calendar.add(Calendar.DATE, -1);
        } else {
            // The last entry has no successor, so its end is derived from its own date.
            calendar.setTime(day);
            // 结束日期为一周后的前一天
            calendar.add(Calendar.WEEK_OF_MONTH, 1);
            // One week on, minus a day: a start on the 10th ends on the 16th.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            // 日期超出当天，设置当天
            if (calendar.getTime().after(new Date())) {
                // If that end is after the current time it is clamped to now, so with today the
                // 14th the last cell shows 10th to 14th.
                calendar.setTime(new Date());
            }
        }
        Date end = calendar.getTime();

        // Both ends use the same formatter and are joined with a hyphen.
        String startDate = DateUtils.dayOfWeekFormat(day);
        String endDate = DateUtils.dayOfWeekFormat(end);
        String number = startDate + "-" + endDate;

        ((DateAdapter.DateViewHolder) holder).tvNumber.setText(number);
    }

    @Override
    public int getItemCount() {
        // One cell per entry; the last entry is the only one without a following start.
        return datesList.size();
    }

    @Override
    public Date getDateAt(int position)
            throws IndexOutOfBoundsException {
        return datesList.get(position);
    }

    /**
     * Uses the full width of the default display rather than the RecyclerView's own width.
     */
    private void calculateCellWidth() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width;
        // Display.getSize exists from API 13; older devices use the deprecated getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        } else {
            //noinspection deprecation
            width = display.getWidth();
        }
        // Integer division truncates, e.g. 1080 px over 7 gives 154; numberOfDates of zero would
        // throw ArithmeticException.
        widthCell = width / numberOfDates;
    }

}
