/*
 * Stand-in for the outside calendar widget's day marker, which no package registry serves:
 * a day that CalendarView shows in a colour of its own.
 */
package com.jasonkostempski.android.calendar;

import java.util.Calendar;

public class CalendarDayMarker {

	final int year, month, day, color;

	public CalendarDayMarker(Calendar day, int color) {
		this.year = day.get(Calendar.YEAR);
		this.month = day.get(Calendar.MONTH);
		this.day = day.get(Calendar.DAY_OF_MONTH);
		this.color = color;
	}
}
