package com.welsavex.base;

/** A kind-switch holder: kind says what target is. */
public class Scheduler2 {
    /**
     * Only kind and target are fixed; data, token and the two styles are set after construction.
     */
    public final int kind;
    public final Object target;
    /** Kind 9 (product params builder): the product details and its offer token. */
    public Object data;
    public String token;
    /** As a calendar's style (MaterialCalendar.calendarStyle): how today's year and other years look. */
    public ItemStyle todayYearStyle;
    public ItemStyle yearStyle;

    public Scheduler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
