/*
 * Stand-in for the outside calendar widget's day marker.
 */
package com.jasonkostempski.android.calendar;

import java.util.Calendar;

public class CalendarDayMarker {

	public CalendarDayMarker(Calendar day, int color) {
	}
}
