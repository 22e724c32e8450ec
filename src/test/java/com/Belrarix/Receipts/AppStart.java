/*
 * Launches the app's launcher activity under Robolectric, using the package manager's launch
 * intent. It runs the main looper until idle, then prints the visible texts of that screen's
 * window and of the latest dialog if it is showing. There are no assertions, so the test fails
 * only if launching or printing throws. Each block is printed under a "== " heading, one text per
 * indented line.
 */
package com.Belrarix.Receipts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as a launcher would, and prints what its first screen and
 * any dialog over it show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class is taken from the launch intent, and setup drives it through create,
		// start and resume.
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Runs posted work, such as a dialog shown after create, before the screen is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog can return a dialog already dismissed, so it is printed only while it is
		// showing.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView());
		}
	}

	private static void print(View view) {
		List<String> lines = new ArrayList<String>();
		texts(view, lines);
		for (String line : lines) {
			System.out.println("  " + line);
		}
	}

	/** The texts a view shows, an adapter's rows each as one line. */
	private static void texts(View view, List<String> out) {
		// Invisible and gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Checked before ViewGroup because a ListView is also a ViewGroup. Rows are built through
		// getView, so rows off screen are printed too, each as "[A B]".
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				List<String> row = new ArrayList<String>();
				texts(list.getAdapter().getView(i, null, list), row);
				out.add("[" + String.join(" ", row) + "]");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
	}
}
