/*
 * Stand-in for com.prolificinteractive.materialcalendarview.OnDateSelectedListener (the program's
 * own build of material-calendarview): told when the user picks a day.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
