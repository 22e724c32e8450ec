/*
 * Stand-in for the outside calendar widget.
 */
package com.jasonkostempski.android.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

public class CalendarView extends LinearLayout {

	public interface OnMonthChangedListener {
		void onMonthChanged(CalendarView view);
	}

	public interface OnSelectedDayChangedListener {
		void onSelectedDayChanged(CalendarView view);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnMonthChangedListener(OnMonthChangedListener listener) {
	}

	public void setOnSelectedDayChangedListener(OnSelectedDayChangedListener listener) {
	}

	public Calendar getSelectedDay() {
		return Calendar.getInstance();
	}

	public void setDaysWithEvents(CalendarDayMarker[] markers) {
	}
}
