package com.Belrarix.Receipts;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Base for screens with a normal list and a delete list that react to swipes and taps.
 */
public abstract class SwipeListViewActivity extends Activity {

	public abstract ListView getListView();

	public abstract ListView getListViewDelete();

	public abstract void getSwipeItem(boolean isRight, int position);

	public abstract void getSwipeItemDelete(boolean isRight, int position);

	public abstract void onItemClickListener(ListAdapter adapter, int position);
}
