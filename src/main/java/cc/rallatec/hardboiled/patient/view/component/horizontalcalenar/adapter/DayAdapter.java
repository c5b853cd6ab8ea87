/*
 * Shows one cell per date in the horizontal calendar, each labelled month.day. The constructor
 * reads the HorizontalCalendar from the given view and sizes every cell from screen width and the
 * number of dates on screen. A tap on an in-range date centres the strip on it, and a long press
 * on one goes to the calendar's listener. Binding colours the selected position, then turns the
 * cells near either end white with no indicator.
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

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DayAdapter extends DateAdapter<DateAdapter.DateViewHolder> {

    private final Context context;
    /**
     * Stored as given; its indexes are the adapter positions used by clicks, binding and
     * getDateAt.
     */
    private ArrayList<Date> datesList;
    private HorizontalCalendarView horizontalCalendarView;
    private HorizontalCalendar horizontalCalendar;

    private int widthCell;
    private int numberOfDates;

    public DayAdapter(final HorizontalCalendarView horizontalCalendarView,
                      ArrayList<Date> datesList) {
        this.horizontalCalendarView = horizontalCalendarView;
        this.context = horizontalCalendarView.getContext();
        this.datesList = datesList;
        KLog.i("日期长度=" + datesList.size());

        this.horizontalCalendar = horizontalCalendarView.getHorizontalCalendar();
        // Read once, so later changes to the calendar's count do not resize cells.
        this.numberOfDates = horizontalCalendar.getNumberOfDatesOnScreen();

        // Must follow the line above, since the width is divided by numberOfDates.
        calculateCellWidth();
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);

        // A minimum width, so numberOfDates cells together span the screen while wider content can
        // still grow a cell.
        view.setMinimumWidth(widthCell);

        final DateViewHolder holder = new DateViewHolder(view);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date date = datesList.get(holder.getAdapterPosition());

                // Dates before the calendar's start or after its end ignore taps.
                if (date.before(horizontalCalendar.getDateStartCalendar())
                        || date.after(horizontalCalendar.getDateEndCalendar())) {
                    return;
                }

                // Sets the scroll speed used by the centring call that follows.
                horizontalCalendarView.setSmoothScrollSpeed(0.6f);
                horizontalCalendar.centerCalendarToPosition(holder.getAdapterPosition());
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Date date = datesList.get(holder.getAdapterPosition());
                HorizontalCalendarListener calendarListener = horizontalCalendar.getCalendarListener();
                // Handled only when a listener exists and the date is in range; the listener's
                // return value decides whether the press is consumed.
                if (calendarListener != null && !date.before(horizontalCalendar.getDateStartCalendar()) && !date.after(horizontalCalendar.getDateEndCalendar())) {
                    return calendarListener.onDateLongClicked(date, holder.getAdapterPosition());
                } else {
                    // False leaves the long press unconsumed.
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
        // The selected position gets the selected colour and a visible indicator, all others the
        // normal colour; the edge block below then overrides both within half a screen of either
        // end. With 5 dates on screen and 10 items, half is 2, so positions 0, 1, 8 and 9 turn
        // white without an indicator, even when selected.
        if (position == selectedItemPosition) {
            ((DateViewHolder) holder).tvNumber.setTextColor(horizontalCalendar.getTextColorSelected());
            ((DateViewHolder) holder).viewIndicator.setVisibility(View.VISIBLE);
        } else {
            ((DateViewHolder) holder).tvNumber.setTextColor(horizontalCalendar.getTextColorNormal());
            ((DateViewHolder) holder).viewIndicator.setVisibility(View.INVISIBLE);
        }

        // start end item
        if (position >= 0 && (position < (horizontalCalendar.getNumberOfDatesOnScreen() / 2)
                || Math.abs(position - (datesList.size() - 1)) < (horizontalCalendar.getNumberOfDatesOnScreen() / 2))) {
            ((DateViewHolder) holder).tvNumber.setTextColor(Color.WHITE);
            ((DateViewHolder) holder).viewIndicator.setVisibility(View.INVISIBLE);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);

        // Calendar.MONTH is zero-based, hence the +1; MONTH 2 with DAY_OF_MONTH 5 gives the label
        // 3.5.
        String number = (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH) ;
        ((DateViewHolder) holder).tvNumber.setText(number);
    }

    @Override
    public int getItemCount() {
        return datesList.size();
    }

    @Override
    public Date getDateAt(int position)
            throws IndexOutOfBoundsException {
        return datesList.get(position);
    }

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
        // Integer division truncates: 1080 px over 7 dates gives 154. numberOfDates must be above
        // zero or this throws ArithmeticException.
        widthCell = width / numberOfDates;
    }

}
