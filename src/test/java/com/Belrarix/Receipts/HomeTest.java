/*
 * Checks the home screen. The first start copies the database file, lists four rows and shows a
 * notice whose positive button opens My Details. Each row, clicked by position, then starts its
 * own screen.
 */
package com.Belrarix.Receipts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Shadows;

public class HomeTest extends Screens {

	@Test
	public void firstRunCopiesTheDatabaseAndShowsTheRowsAndTheNotice() throws Exception {
		MainActivity home = start(MainActivity.class);

		// The database must exist as a file on disk, not only as an open connection.
		assertTrue(home.getDatabasePath("rapidreceipt_db.sqlite").exists());
		ListView list = (ListView) home.findViewById(R.id.listView1);
		ListAdapter rows = list.getAdapter();
		String[] expected = { "New RECEIPT", "Saved RECEIPTS", "New INVOICE", "Saved INVOICES" };
		assertEquals(expected.length, rows.getCount());
		for (int i = 0; i < expected.length; i++) {
			View row = rows.getView(i, null, list);
			// A row reads as its sub name, a space and its name, e.g. "New" and "RECEIPT" give
			// "New RECEIPT".
			assertEquals(expected[i], ((TextView) row.findViewById(R.id.tvSubName)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tvName)).getText());
		}

		AlertDialog notice = alert();
		assertEquals("IMPORTANT NOTICE", Shadows.shadowOf(notice).getTitle());
		press(notice, AlertDialog.BUTTON_POSITIVE);
		assertEquals(MyDetail.class.getName(), started(home).getComponent().getClassName());
	}

	@Test
	public void eachRowOpensItsScreen() {
		MainActivity home = start(MainActivity.class);
		ListView list = (ListView) home.findViewById(R.id.listView1);
		Class<?>[] screens = { NewReceipt.class, SavedReceipt.class, NewInvoice.class, SavedInvoice.class };
		for (int i = 0; i < screens.length; i++) {
			// Position and id are both i; the screens array follows the row order.
			list.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
		}
	}
}
