/*
 * Base for the calendar strip adapters: each subclass maps a list position to a Date, and
 * DateViewHolder holds a cell's root, number text and indicator views.
 */
package cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.rallatec.hardboiled.patient.R;

import java.util.Date;

public abstract class DateAdapter<VH extends DateAdapter.DateViewHolder>
        extends RecyclerView.Adapter {

    /**
     * Implementations throw IndexOutOfBoundsException for positions outside their date list.
     */
    public abstract Date getDateAt(int position)
            throws IndexOutOfBoundsException;

    public static class DateViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView tvNumber;
        public View viewIndicator;

        /**
         * Child views are looked up once here so binding reuses them; the item layout needs
         * tv_number and view_indicator.
         */
        public DateViewHolder(View view) {
            super(view);

            rootView = view;
            tvNumber = view.findViewById(R.id.tv_number);
            viewIndicator = view.findViewById(R.id.view_indicator);
        }

    }

}
