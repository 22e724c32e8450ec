package com.Belrarix.Receipts;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Base for screens with a normal list and a delete list. Once the subclass has set up its lists in
 * onCreate, a horizontal swipe over a row calls getSwipeItem (normal list) or getSwipeItemDelete
 * (delete list), and a tap on a row calls onItemClickListener with that list's adapter.
 */
public abstract class SwipeListViewActivity extends Activity {

	public abstract ListView getListView();

	public abstract ListView getListViewDelete();

	/** isRight is true for a swipe from left to right. */
	public abstract void getSwipeItem(boolean isRight, int position);

	public abstract void getSwipeItemDelete(boolean isRight, int position);

	public abstract void onItemClickListener(ListAdapter adapter, int position);

	/**
	 * onPostCreate runs after the subclass's onCreate, so both lists are set up by this point.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		listen(getListView(), false);
		listen(getListViewDelete(), true);
	}

	/**
	 * As in More, the first back press closes the screen, here through finish, so a subclass that
	 * overrides finish sees it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void listen(final ListView list, final boolean isDeleteList) {
		// A screen that returns null for one of its lists gets no listeners on it.
		if (list == null) {
			return;
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemClickListener(list.getAdapter(), position);
			}
		});
		// The density-scaled paging slop, in pixels, is the least horizontal travel that counts as
		// a swipe.
		final int minDistance = ViewConfiguration.get(this).getScaledPagingTouchSlop();
		list.setOnTouchListener(new View.OnTouchListener() {
			float downX, downY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					// Only down and up are looked at. Moves reach the list untouched, so scrolling
					// still works.
					downX = event.getX();
					downY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					float dx = event.getX() - downX;
					// The row is taken from where the finger went down. A press below the last row
					// gives INVALID_POSITION and no swipe.
					int position = list.pointToPosition((int) downX, (int) downY);
					// Horizontal travel must pass the slop and exceed twice the vertical travel.
					// For example, dx 60 with dy 25 is a swipe, but with dy 35 it is not.
					if (Math.abs(dx) > minDistance && Math.abs(dx) > 2 * Math.abs(event.getY() - downY)
							&& position != AdapterView.INVALID_POSITION) {
						// The list sees a cancel instead of the lift, so the swipe is not also a tap.
						MotionEvent cancel = MotionEvent.obtain(event);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						list.onTouchEvent(cancel);
						cancel.recycle();
						if (isDeleteList) {
							getSwipeItemDelete(dx > 0, position);
						} else {
							getSwipeItem(dx > 0, position);
						}
						// Consuming the lift keeps the list from acting on it. Every other event
						// returns false so the list handles it as usual.
						return true;
					}
					break;
				}
				return false;
			}
		});
	}
}
