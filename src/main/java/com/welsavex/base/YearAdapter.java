/*
 * RecyclerView adapter listing one year per item for a MaterialCalendar, starting at the
 * constraints' start year and covering yearSpan items. Each bound item shows the year number and
 * gets an accessibility description and a style. The current year gets its own description and the
 * today style.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.ledshowtime.R;

import java.util.Calendar;
import java.util.Locale;

public final class YearAdapter extends RecyclerView.Adapter<YearViewHolder> {
    public final MaterialCalendar materialCalendar;

    public YearAdapter(@NonNull MaterialCalendar materialCalendar) {
        this.materialCalendar = materialCalendar;
    }

    @NonNull
    @Override
    public final YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout's root must be a TextView; attaching is left to the RecyclerView,
        // hence false.
        TextView textView =
                (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mtrl_calendar_year, parent, false);
        return new YearViewHolder(textView);
    }

    @Override
    public final void onBindViewHolder(@NonNull YearViewHolder holder, int position) {
        // Position maps to year as an offset from the start year: with start year Y, position 3
        // shows Y + 3.
        int year = materialCalendar.calendarConstraints.start.year + position;
        TextView yearText = holder.textView;

        // Formatting with the default locale can render the digits in that locale's numerals.
        yearText.setText(String.format(Locale.getDefault(), "%d", year));
        Context context = yearText.getContext();
        // The current year gets a description saying so, and every other year gets a
        // navigate-to-year description; both are filled with the year number.
        String contentDescription = UtcDates.getTodayCalendar().get(
Calendar.YEAR) == year ? String.format(context.getString(R.string.mtrl_picker_navigate_to_current_year_description), year) : String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), year);
        yearText.setContentDescription(contentDescription);
        Scheduler2 calendarStyle = materialCalendar.calendarStyle;

        Calendar thisYearCalendar = UtcDates.getTodayCalendar();
        if (thisYearCalendar.get(Calendar.YEAR) == year) {
            calendarStyle.todayYearStyle.styleItem(yearText);
        } else {

            calendarStyle.yearStyle.styleItem(yearText);
        }
    }

    @Override
    public final int getItemCount() {
        // The item count is yearSpan, so positions run from 0 to yearSpan - 1.
        return materialCalendar.calendarConstraints.yearSpan;
    }
}
