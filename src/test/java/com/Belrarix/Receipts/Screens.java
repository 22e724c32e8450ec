package com.Belrarix.Receipts;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
		connection.set(null, null);
		SettingsPopup.MyReceipt = SettingsPopup.MyInvoice = SettingsPopup.MyDetail = SettingsPopup.More = false;
	}

	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The intent the screen started last, or fails when it started none. */
	static Intent started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		return intent;
	}

	/** Opens the screen that from started last, as the system would. */
	static Activity follow(Activity from) throws Exception {
		Intent intent = started(from);
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static AlertDialog alert() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void press(AlertDialog dialog, int button) {
		click(dialog.getButton(button));
	}

	/** Opens the settings popup from the screen's header and taps one of its entries. */
	static PopupWindow popupEntry(Activity screen, int entry) {
		click(screen.findViewById(R.id.ivSetting));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(popup.getContentView().findViewById(entry));
		return popup;
	}

	static DBAdapter openDatabase() throws Exception {
		DBAdapter db = DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
		db.createDataBase();
		db.openDataBase();
		return db;
	}
}
