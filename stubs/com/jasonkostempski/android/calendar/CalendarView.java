/*
 * Stand-in for the outside calendar widget, which no package registry serves; written from the
 * app's calls. It shows the days of one month, with controls for the previous and next month;
 * a tap on a day selects it, and marked days show in their marker's colour.
 */
package com.jasonkostempski.android.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarView extends LinearLayout {

	public interface OnMonthChangedListener {
		void onMonthChanged(CalendarView view);
	}

	public interface OnSelectedDayChangedListener {
		void onSelectedDayChanged(CalendarView view);
	}

	private static final int SELECTED_COLOR = Color.LTGRAY;

	/** The first day of the month shown. */
	private final Calendar month = Calendar.getInstance();
	private final Calendar selected = Calendar.getInstance();
	private CalendarDayMarker[] markers = new CalendarDayMarker[0];
	private OnMonthChangedListener monthListener;
	private OnSelectedDayChangedListener dayListener;
	private final TextView title;
	private final LinearLayout weeks;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		month.set(Calendar.DAY_OF_MONTH, 1);

		LinearLayout navigation = new LinearLayout(context);
		navigation.addView(monthButton("<", -1));
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		navigation.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		navigation.addView(monthButton(">", 1));
		addView(navigation);

		weeks = new LinearLayout(context);
		weeks.setOrientation(VERTICAL);
		addView(weeks);
		showMonth();
	}

	public void setOnMonthChangedListener(OnMonthChangedListener listener) {
		monthListener = listener;
	}

	public void setOnSelectedDayChangedListener(OnSelectedDayChangedListener listener) {
		dayListener = listener;
	}

	public Calendar getSelectedDay() {
		return (Calendar) selected.clone();
	}

	public void setDaysWithEvents(CalendarDayMarker[] markers) {
		this.markers = markers;
		colorDays();
	}

	private Button monthButton(String text, final int step) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, step);
				showMonth();
				if (monthListener != null) {
					monthListener.onMonthChanged(CalendarView.this);
				}
			}
		});
		return button;
	}

	/** Lays out the shown month in weeks, its first day under its weekday. */
	private void showMonth() {
		title.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
		weeks.removeAllViews();
		int blanks = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		LinearLayout week = null;
		for (int cell = 0; cell < blanks + days; cell++) {
			if (cell % 7 == 0) {
				week = new LinearLayout(getContext());
				weeks.addView(week);
			}
			TextView day = new TextView(getContext());
			day.setGravity(Gravity.CENTER);
			day.setPadding(0, 12, 0, 12);
			if (cell >= blanks) {
				final int dayOfMonth = cell - blanks + 1;
				day.setText(String.valueOf(dayOfMonth));
				day.setTag(dayOfMonth);
				day.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						selected.setTime(month.getTime());
						selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						colorDays();
						if (dayListener != null) {
							dayListener.onSelectedDayChanged(CalendarView.this);
						}
					}
				});
			}
			week.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		for (int cell = (blanks + days) % 7; cell > 0 && cell < 7; cell++) {
			week.addView(new TextView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		colorDays();
	}

	/** Gives marked days their marker's colour and the selected day its own. */
	private void colorDays() {
		int year = month.get(Calendar.YEAR), monthOfYear = month.get(Calendar.MONTH);
		for (int w = 0; w < weeks.getChildCount(); w++) {
			LinearLayout week = (LinearLayout) weeks.getChildAt(w);
			for (int d = 0; d < week.getChildCount(); d++) {
				View day = week.getChildAt(d);
				if (day.getTag() == null) {
					continue;
				}
				int dayOfMonth = (Integer) day.getTag();
				int color = Color.TRANSPARENT;
				if (selected.get(Calendar.YEAR) == year && selected.get(Calendar.MONTH) == monthOfYear
						&& selected.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
					color = SELECTED_COLOR;
				}
				for (CalendarDayMarker marker : markers) {
					if (marker.year == year && marker.month == monthOfYear && marker.day == dayOfMonth) {
						color = marker.color;
					}
				}
				day.setBackgroundColor(color);
				// A coloured day gets dark text, so its number stays readable.
				((TextView) day).setTextColor(color == Color.TRANSPARENT ? title.getTextColors()
						: ColorStateList.valueOf(Color.BLACK));
			}
		}
	}
}
