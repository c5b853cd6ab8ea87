/*
 * Shows one cell per date in the horizontal calendar, labelled only with that date's year. The
 * constructor pulls the HorizontalCalendar from the given view and sets one cell width from screen
 * width and dates on screen. In-range taps centre the strip on the cell, in-range long presses go
 * to the calendar's listener, and binding colours the selected cell before whitening the cells
 * near either end.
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
 * 年适配器
 */
public class YearAdapter extends DateAdapter<DateAdapter.DateViewHolder> {

    private final Context context;
    /**
     * Stored as given; its indexes serve as adapter positions for clicks, binding and getDateAt.
     */
    private ArrayList<Date> datesList;
    private HorizontalCalendarView horizontalCalendarView;
    private HorizontalCalendar horizontalCalendar;

    private int widthCell;
    private int numberOfDates;

    public YearAdapter(final HorizontalCalendarView horizontalCalendarView,
                       ArrayList<Date> datesList) {
        this.horizontalCalendarView = horizontalCalendarView;
        this.context = horizontalCalendarView.getContext();
        this.datesList = datesList;

        this.horizontalCalendar = horizontalCalendarView.getHorizontalCalendar();
        // Taken once; later changes to the calendar's count do not resize cells.
        this.numberOfDates = horizontalCalendar.getNumberOfDatesOnScreen();

        // Relies on numberOfDates being set just before, since it divides by it.
        calculateCellWidth();
    }

    @Override
    public DateAdapter.DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);

        // Only a minimum, so numberOfDates cells span the screen while larger content can still
        // widen one.
        view.setMinimumWidth(widthCell);

        final DateAdapter.DateViewHolder holder = new DateAdapter.DateViewHolder(view);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date date = datesList.get(holder.getAdapterPosition());

                // Dates outside the calendar's start to end range ignore taps.
                if (date.before(horizontalCalendar.getDateStartCalendar())
                        || date.after(horizontalCalendar.getDateEndCalendar())) {
                    return;
                }

                // The speed set here governs the centring call right after.
                horizontalCalendarView.setSmoothScrollSpeed(0.6f);
                horizontalCalendar.centerCalendarToPosition(holder.getAdapterPosition());
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Date date = datesList.get(holder.getAdapterPosition());
                HorizontalCalendarListener calendarListener = horizontalCalendar.getCalendarListener();
                // Needs a listener and an in-range date; the listener's return value decides
                // whether the press is consumed, and false otherwise leaves it unconsumed.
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
        // indicator. The block below overrides both closer than half the on-screen count to either
        // end; with 5 on screen and 10 items, positions 0, 1, 8 and 9 show white with no
        // indicator.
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

        // Only the calendar year number is shown, so dates in the same year get identical labels.
        String number = String.valueOf(calendar.get(Calendar.YEAR));
        ((DateAdapter.DateViewHolder) holder).tvNumber.setText(number);
    }

    @Override
    public int getItemCount() {
        return datesList.size();
    }

    @Override
    public Date getDateAt(int position)
            throws IndexOutOfBoundsException {
        // Same list as binding uses, so a position maps to the date whose year that cell shows.
        return datesList.get(position);
    }

    private void calculateCellWidth() {
        // Width is the default display's, not the RecyclerView's.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width;
        // Display.getSize needs API 13; older versions use the deprecated getWidth.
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
