/*
 * Stand-in for com.prolificinteractive.materialcalendarview.MaterialCalendarView (the program's own
 * build of material-calendarview, with setDarkDate and PageSelectedListener that the served one
 * lacks): a month grid with arrows to the months before and after, the selected day highlighted,
 * "dark" days (those with records) marked; it tells listeners of picked days and shown months.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {
    private final TextView          titleView;
    private final LinearLayout      grid;
    private int                     tileWidth  = LayoutParams.WRAP_CONTENT;
    private int                     tileHeight = LayoutParams.WRAP_CONTENT;
    private ArrayWeekDayFormatter   weekDayFormatter;
    private int                     firstDayOfWeek = Calendar.SUNDAY;
    private CalendarDay             minimumDate;
    private CalendarDay             maximumDate;
    private CalendarDay             selectedDate;
    private int                     year;
    private int                     month;
    private final List<CalendarDay> darkDays = new ArrayList<>();
    private OnDateSelectedListener  dateListener;
    private PageSelectedListener    pageListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        TextView prev = arrow("<", -1);
        TextView next = arrow(">", 1);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        header.addView(prev);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        render();
    }

    private TextView arrow(String text, final int step) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(30, 10, 30, 10);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(step);
            }
        });
        return view;
    }

    /** Shows the month step months away, within the minimum and maximum dates. */
    private void showMonth(int step) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, 1);
        cal.add(Calendar.MONTH, step);
        CalendarDay first = CalendarDay.from(cal);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        if ((maximumDate != null && maximumDate.isBefore(first)) || (minimumDate != null && CalendarDay.from(cal).isBefore(minimumDate))) {
            return;
        }
        year = first.getYear();
        month = first.getMonth();
        render();
        if (pageListener != null) {
            pageListener.onPageSelected(this, year, month);
        }
    }

    private void render() {
        titleView.setText(year + "年" + (month + 1) + "月");
        grid.removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < 7; i++) {
            int dayOfWeek = (firstDayOfWeek - 1 + i) % 7 + 1;
            row.addView(tile(weekDayFormatter == null ? String.valueOf(dayOfWeek) : weekDayFormatter.format(dayOfWeek), null));
        }
        grid.addView(row);
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, 1);
        int offset = (cal.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        row = null;
        for (int cell = 0; cell < offset + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            row.addView(cell < offset ? tile("", null) : tile(String.valueOf(cell - offset + 1), CalendarDay.from(year, month, cell - offset + 1)));
        }
    }

    private TextView tile(CharSequence text, final CalendarDay day) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(tileWidth, tileHeight));
        if (day != null) {
            view.setTag(day);
            boolean selected = day.equals(selectedDate);
            view.setSelected(selected);
            view.setBackgroundColor(selected ? Color.rgb(0xC6, 0x28, 0x28) : Color.TRANSPARENT);
            view.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
            if (darkDays.contains(day)) {
                view.setTypeface(Typeface.DEFAULT_BOLD);
                if (!selected) {
                    view.setTextColor(Color.rgb(0xC6, 0x28, 0x28));
                }
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate = day;
                    render();
                    if (dateListener != null) {
                        dateListener.onDateSelected(MaterialCalendarView.this, day, true);
                    }
                }
            });
        }
        return view;
    }

    public void setTileWidth(int width) {
        tileWidth = width;
        render();
    }

    public void setTileHeight(int height) {
        tileHeight = height;
        render();
    }

    public void setWeekDayFormatter(ArrayWeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        render();
    }

    public StateBuilder state() {
        return new StateBuilder();
    }

    /** Selects the day and shows its month. */
    public void setSelectedDate(Date date) {
        selectedDate = CalendarDay.from(date);
        year = selectedDate.getYear();
        month = selectedDate.getMonth();
        render();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /** Marks these days as having records. */
    public void setDarkDate(List<Calendar> days) {
        darkDays.clear();
        if (days != null) {
            for (Calendar day : days) {
                darkDays.add(CalendarDay.from(day));
            }
        }
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setonPageSelectedListener(PageSelectedListener listener) {
        pageListener = listener;
    }

    /** Told when another month is shown; month from 0. */
    public interface PageSelectedListener {
        void onPageSelected(MaterialCalendarView widget, int year, int month);
    }

    public class StateBuilder {
        private int         firstDay = firstDayOfWeek;
        private CalendarDay min      = minimumDate;
        private CalendarDay max      = maximumDate;

        public StateBuilder edit() {
            return this;
        }

        public StateBuilder setFirstDayOfWeek(int day) {
            firstDay = day;
            return this;
        }

        public StateBuilder setMinimumDate(CalendarDay day) {
            min = day;
            return this;
        }

        public StateBuilder setMaximumDate(Date date) {
            max = CalendarDay.from(date);
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            return this;
        }

        public void commit() {
            firstDayOfWeek = firstDay;
            minimumDate = min;
            maximumDate = max;
            render();
        }
    }
}
