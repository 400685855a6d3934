/*
 * Builds, from the context's theme, the year range and year styles a calendar uses. Constraints
 * holds the first year and the count of years, and a Scheduler2 carries one style for ordinary
 * years and one for the current year.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;
import com.welsavex.ledshowtime.R;

/** The years a calendar offers, from start.year for yearSpan years, and how they look. */
public final class MaterialCalendar {
    public final Constraints calendarConstraints;
    public final Scheduler2 calendarStyle;

    /** Styles come from the theme: today outlined in the primary colour, other years plain. */
    public MaterialCalendar(Context context, int startYear, int endYear) {
        // Both ends count, so startYear 10 and endYear 12 give a span of 3.
        calendarConstraints = new Constraints(startYear, endYear - startYear + 1);
        int onSurface = MaterialColors.getColor(context, R.attr.colorOnSurface, Color.BLACK);
        int primary = MaterialColors.getColor(context, R.attr.colorPrimary, Color.BLUE);
        calendarStyle = new Scheduler2(0, context);
        calendarStyle.yearStyle = new ItemStyle(onSurface, Color.TRANSPARENT, Color.TRANSPARENT, 0);
        // The last argument is the display density rounded to an int, so a density of 2.75 gives
        // 3.
        calendarStyle.todayYearStyle = new ItemStyle(primary, Color.TRANSPARENT, primary,
                Math.round(context.getResources().getDisplayMetrics().density));
    }

    public static final class Constraints {
        public final Month start;
        public final int yearSpan;

        public Constraints(int startYear, int yearSpan) {
            this.start = new Month(startYear);
            this.yearSpan = yearSpan;
        }
    }

    public static final class Month {
        public final int year;

        public Month(int year) {
            this.year = year;
        }
    }
}
