/*
 * Stand-in for com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter (the
 * program's own build of material-calendarview): the week days' labels, Sunday first.
 */
package com.prolificinteractive.materialcalendarview.format;

import java.util.Calendar;

public class ArrayWeekDayFormatter {
    private final CharSequence[] labels;

    public ArrayWeekDayFormatter(CharSequence[] labels) {
        if (labels == null || labels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        this.labels = labels;
    }

    /** dayOfWeek as Calendar.SUNDAY to Calendar.SATURDAY. */
    public CharSequence format(int dayOfWeek) {
        return labels[dayOfWeek - Calendar.SUNDAY];
    }
}
