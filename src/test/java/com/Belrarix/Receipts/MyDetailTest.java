/*
 * Drives the My Details screen under Robolectric and checks four things. A filled form lands in
 * the single user-info row, and a second save overwrites that row. A blank field is refused with a
 * toast. A picked logo is stored as a blob and shown again. The Screens base class resets the
 * database helper and the section flags before each test, so every test starts with no stored
 * details. The fill and userInfo helpers are shared by the tests.
 */
package com.Belrarix.Receipts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyDetailTest extends Screens {

	/**
	 * These are the six edit fields that fill writes into. Company is in the list too, so it is
	 * written twice.
	 */
	private static final int[] FIELDS = { R.id.etFirstName, R.id.etLastName, R.id.etCompany, R.id.etAddress,
			R.id.etPhone, R.id.etEmail };

	/**
	 * Every field first gets "x", and then company is overwritten. The company argument is
	 * therefore the only value a test varies, and passing "" leaves exactly that one field blank.
	 */
	private static void fill(Activity details, String company) {
		for (int field : FIELDS) {
			type(details, field, "x");
		}
		type(details, R.id.etCompany, company);
	}

	/**
	 * Moves to the first row so that getString can read it. The caller must close the cursor.
	 */
	private static Cursor userInfo(DBAdapter db) {
		Cursor row = db.getUserinfo();
		row.moveToFirst();
		return row;
	}

	@Test
	public void detailsEnteredFromTheFirstRunNoticeAreSavedAndTheNoticeIsGone() throws Exception {
		MainActivity home = start(MainActivity.class);
		// On a fresh install the home screen opens with a notice. Its positive button is expected
		// to start the details screen, which follow then opens.
		press(alert(), AlertDialog.BUTTON_POSITIVE);
		Activity details = follow(home);
		assertEquals("MY DETAILS", text(details, R.id.tvHeadertitle));
		// The section flag is expected to be true while details are open and false once the screen
		// finishes (checked after the save).
		assertTrue(SettingsPopup.MyDetail);

		fill(details, "Lee Hardware");
		click(details.findViewById(R.id.rlfooterSaveMyDetail));
		assertEquals("My Details Saved Successfully", toast());
		assertTrue(details.isFinishing());
		assertFalse(SettingsPopup.MyDetail);
		DBAdapter db = openDatabase();
		Cursor row = userInfo(db);
		assertEquals(1, row.getCount());
		assertEquals("Lee Hardware", row.getString(row.getColumnIndex("company")));
		row.close();
		db.close();

		// Counts the dialogs shown so far. A second home screen must add none, which shows that
		// the first-run notice stops once details are stored.
		int dialogs = ShadowDialog.getShownDialogs().size();
		start(MainActivity.class);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void aSecondSaveUpdatesTheSameRow() throws Exception {
		Activity details = start(MyDetail.class);
		fill(details, "Lee Hardware");
		click(details.findViewById(R.id.rlfooterSaveMyDetail));

		// A fresh instance must load the stored row back into the fields before the edit.
		details = start(MyDetail.class);
		assertEquals("Lee Hardware", text(details, R.id.etCompany));
		type(details, R.id.etCompany, "Lee & Sons");
		click(details.findViewById(R.id.rlfooterSaveMyDetail));
		DBAdapter db = openDatabase();
		Cursor row = userInfo(db);
		// A count of 1 proves that the second save updated the row instead of inserting a new one.
		assertEquals(1, row.getCount());
		assertEquals("Lee & Sons", row.getString(row.getColumnIndex("company")));
		row.close();
		db.close();
	}

	@Test
	public void anEmptyFieldStoresNothingAndBackLeaves() throws Exception {
		Activity details = start(MyDetail.class);
		fill(details, "");
		click(details.findViewById(R.id.rlfooterSaveMyDetail));
		assertEquals("Enter Remaining Field", toast());
		assertFalse(details.isFinishing());
		DBAdapter db = openDatabase();
		// A count of 0 means the refused save wrote nothing.
		assertEquals(0, db.getUserinfo().getCount());
		db.close();

		// The back key alone must finish the screen and clear the flag.
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(details.isFinishing());
		assertFalse(SettingsPopup.MyDetail);
	}

	@Test
	public void thePickedLogoIsStoredAndShownAgain() throws Exception {
		Activity details = start(MyDetail.class);
		assertNull(((ImageView) details.findViewById(R.id.imguploaded)).getDrawable());
		click(details.findViewById(R.id.img_upload));
		// The upload icon is expected to start a content picker limited to images.
		Intent pick = started(details);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		// Uses the app's own PNG from the source tree so that the screen has real image bytes to
		// decode. The relative path resolves against the working directory, so the test must run
		// from the project root.
		byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/upload.png"));
		Uri picked = Uri.parse("content://media/logo");
		// Makes the content resolver return these bytes for the picked URI.
		shadowOf(details.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
		// Delivers the picker's OK result with the URI, as the system would after a pick.
		shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertNotNull(((ImageView) details.findViewById(R.id.imguploaded)).getDrawable());
		fill(details, "Lee Hardware");
		click(details.findViewById(R.id.rlfooterSaveMyDetail));

		DBAdapter db = openDatabase();
		Cursor row = userInfo(db);
		// The stored blob must equal the input byte for byte.
		assertArrayEquals(image, row.getBlob(row.getColumnIndex("logo")));
		row.close();
		db.close();
		// A new screen must show the logo again from the stored blob.
		assertNotNull(((ImageView) start(MyDetail.class).findViewById(R.id.imguploaded)).getDrawable());
	}
}
