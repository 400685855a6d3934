package com.welsavex.base;

import java.util.Calendar;
import java.util.TimeZone;

/** Dates in UTC, as the calendar picker counts them. */
public final class UtcDates {
    /** Today at midnight UTC. */
    public static Calendar getTodayCalendar() {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // set() leaves the milliseconds alone, hence the next line; together they give midnight of
        // today's UTC date.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
