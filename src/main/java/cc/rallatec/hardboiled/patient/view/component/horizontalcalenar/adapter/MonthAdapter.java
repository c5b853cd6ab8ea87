/*
 * Shows one cell per date in the horizontal calendar, labelled with its month number and the month
 * string resource. The constructor takes the HorizontalCalendar from the view and fixes a cell
 * width from screen width and dates on screen. Taps on in-range dates centre the strip, long
 * presses on them are passed to the calendar's listener, and binding colours the selected cell and
 * whitens the cells near both ends.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 月适配器
 */
public class MonthAdapter extends DateAdapter<DateAdapter.DateViewHolder> {

    private final Context context;
    /**
     * Kept as passed in; list indexes double as adapter positions for clicks, binding and
     * getDateAt.
     */
    private ArrayList<Date> datesList;
    private HorizontalCalendarView horizontalCalendarView;
    private HorizontalCalendar horizontalCalendar;

    private int widthCell;
    private int numberOfDates;

    public MonthAdapter(final HorizontalCalendarView horizontalCalendarView,
                        ArrayList<Date> datesList) {
        this.horizontalCalendarView = horizontalCalendarView;
        this.context = horizontalCalendarView.getContext();
        this.datesList = datesList;

        this.horizontalCalendar = horizontalCalendarView.getHorizontalCalendar();
        // Read once here; changing the calendar's count later does not change widthCell.
        this.numberOfDates = horizontalCalendar.getNumberOfDatesOnScreen();

        // Needs numberOfDates set first, as the width is divided by it.
        calculateCellWidth();
    }

    @Override
    public DateAdapter.DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);

        // Only a minimum, so numberOfDates cells fill the screen width and larger content may
        // widen a cell.
        view.setMinimumWidth(widthCell);

        final DateAdapter.DateViewHolder holder = new DateAdapter.DateViewHolder(view);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date date = datesList.get(holder.getAdapterPosition());

                // Taps on dates outside the calendar's start and end bounds do nothing.
                if (date.before(horizontalCalendar.getDateStartCalendar())
                        || date.after(horizontalCalendar.getDateEndCalendar())) {
                    return;
                }

                // Scroll speed applies to the centring triggered next.
                horizontalCalendarView.setSmoothScrollSpeed(0.6f);
                horizontalCalendar.centerCalendarToPosition(holder.getAdapterPosition());
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Date date = datesList.get(holder.getAdapterPosition());
                HorizontalCalendarListener calendarListener = horizontalCalendar.getCalendarListener();
                // Requires both a listener and an in-range date; otherwise returns false so the
                // long press is not consumed.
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
        // Selected position: selected colour and visible indicator; others: normal colour, hidden
        // indicator. The block below overrides this for positions closer than half the on-screen
        // count to either end; with 7 on screen and 12 items, half is 3, so 0 to 2 and 9 to 11 are
        // white without an indicator.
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
            ((DateAdapter.DateViewHolder) holder).tvNumber.setTextColor(Color.WHITE);
            ((DateAdapter.DateViewHolder) holder).viewIndicator.setVisibility(View.INVISIBLE);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);

        // MONTH is zero-based, so MONTH 2 becomes 3 followed by the month string.
        String number = (calendar.get(Calendar.MONTH) + 1) + context.getString(R.string.month);
        ((DateAdapter.DateViewHolder) holder).tvNumber.setText(number);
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
        // Width comes from the default display, not from the RecyclerView.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width;
        // Display.getSize needs API 13; earlier versions fall back to deprecated getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        } else {
            //noinspection deprecation
            width = display.getWidth();
        }
        // Truncating division, e.g. 1080 px over 7 gives 154; a zero count would throw
        // ArithmeticException.
        widthCell = width / numberOfDates;
    }

}
