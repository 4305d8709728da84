/*
 * Stand-in for com.prolificinteractive.materialcalendarview.CalendarMode (the program's own build
 * of material-calendarview): whether a page shows a month or a week.
 */
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS, WEEKS
}
