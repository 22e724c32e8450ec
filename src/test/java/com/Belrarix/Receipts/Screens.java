package com.Belrarix.Receipts;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test on a fresh install: the app's static database helper and section flags are
 * reset, since they outlive one test in the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

	@Before
	public void freshInstall() throws Exception {
		Field connection = DBAdapter.class.getDeclaredField("mDBConnection");
		connection.setAccessible(true);
		// mDBConnection is static, so Field.set ignores its object argument and takes null for it.
		connection.set(null, null);
		// These flags are static; a test that asserts one must see only the effect of its own
		// screens.
		SettingsPopup.MyReceipt = SettingsPopup.MyInvoice = SettingsPopup.MyDetail = SettingsPopup.More = false;
	}

	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup runs the activity through create, start and resume and makes it visible, so its
		// views can be clicked and laid out.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The intent the screen started last, or fails when it started none. */
	static Intent started(Activity from) {
		// Each call consumes the intent it returns, so asking twice after one start fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		return intent;
	}

	/** Opens the screen that from started last, as the system would. */
	static Activity follow(Activity from) throws Exception {
		Intent intent = started(from);
		// The same intent is passed on, so extras such as Receiptid reach the new screen;
		// asSubclass throws if the class is not an Activity.
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	static void idle() {
		// Work posted to the main looper runs only here, so click idles before anything is
		// asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static AlertDialog alert() {
		// Throws ClassCastException when the latest dialog is not an AlertDialog, such as the
		// calendar.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void press(AlertDialog dialog, int button) {
		// getButton gives null for a button the dialog lacks, and click then throws
		// NullPointerException.
		click(dialog.getButton(button));
	}

	/** Opens the settings popup from the screen's header and taps one of its entries. */
	static PopupWindow popupEntry(Activity screen, int entry) {
		click(screen.findViewById(R.id.ivSetting));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(popup.getContentView().findViewById(entry));
		return popup;
	}

	/** The first view under root that shows exactly this text. */
	static View withText(View root, String text) {
		// The search is depth first in child order and needs an exact match; it returns null when
		// nothing matches, and click(null) then throws.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Drags a finger across the list, from x1 to x2, at the height of the given row. */
	static void swipe(ListView list, int row, float x1, float x2) {
		// getChildAt counts laid-out children, not adapter positions, so the first visible
		// position is subtracted; 5 px below the top stays inside the row.
		float y = list.getChildAt(row - list.getFirstVisiblePosition()).getTop() + 5;
		// Down, a midpoint move and then up, at 0, 10 and 20 ms on one height: a horizontal drag
		// of x2 minus x1, that is -230 px for 250 to 20.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y, 0));
		idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** Types text into the field one key at a time, as a keyboard does. */
	static void keys(Activity screen, int field, String text) {
		for (char key : text.toCharArray()) {
			((EditText) screen.findViewById(field)).append(String.valueOf(key));
		}
	}

	static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	/** The home screen's New Receipt row, with the required fields filled. */
	static Activity filledNewReceipt() throws Exception {
		Activity form = openForm(0);
		// Dates are typed dd-MM-yyyy, as the form stores them.
		type(form, R.id.etEnterDate, "15-03-2026");
		type(form, R.id.etReceivedFrom, "Bob Smith");
		type(form, R.id.etFor, "Paint");
		type(form, R.id.etAmountOf, "12.5");
		type(form, R.id.etPaidBy, "Cash");
		return form;
	}

	/** The number, name, date and amount a saved-list row shows, each followed by |. */
	static String row(ListView list, int position) {
		// Passing a null convertView builds a new row each time, so the result does not depend on
		// what the list has laid out.
		View row = list.getAdapter().getView(position, null, list);
		StringBuilder texts = new StringBuilder();
		for (int id : new int[] { R.id.tvReceiptNo, R.id.tvSubName, R.id.tvName, R.id.tvDate, R.id.tvReceiptPrize }) {
			// Each of the five texts is followed by '|', including the last, for example
			// "00001|RECEIVED FROM|Ann|05 Mar|$10.00|".
			texts.append(((TextView) row.findViewById(id)).getText()).append('|');
		}
		return texts.toString();
	}

	static DBAdapter openDatabase() throws Exception {
		DBAdapter db = DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
		db.createDataBase();
		db.openDataBase();
		return db;
	}

	static void storeUserDetails() throws Exception {
		DBAdapter db = openDatabase();
		// The last argument, the logo, is null; a user row is what lets Generate go ahead, and
		// "Lee Hardware" comes back as its Company extra.
		db.CreateUserEntry("Ann", "Lee", "Lee Hardware", "1 High St", "555 0100", "ann@example.com", null);
		db.close();
	}

	/** Opens a new form from its home screen row and fills what the tests need there. */
	static Activity openForm(int homeRow) throws Exception {
		MainActivity home = start(MainActivity.class);
		((ListView) home.findViewById(R.id.listView1)).performItemClick(null, homeRow, homeRow);
		return follow(home);
	}
}
