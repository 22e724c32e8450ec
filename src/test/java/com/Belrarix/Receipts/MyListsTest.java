/*
 * Checks the My Receipts and My Invoices lists that are opened from the home screen's settings
 * popup. Rows are seeded straight into the database. Each list is expected to show only the
 * entries whose generated flag is "Y", while the matching saved list shows the "N" ones. The tests
 * also cover deleting by swipe, opening a row for update, and reopening the section after leaving
 * it by back or by the home icon.
 */
package com.Belrarix.Receipts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;

public class MyListsTest extends Screens {

	@Test
	public void myReceiptsListsTheGeneratedOnesOpensAndDeletesThem() throws Exception {
		DBAdapter db = openDatabase();
		// The thirteenth argument is the generated flag. Receipts 1 and 3 are "Y", and receipt 2
		// is "N".
		db.CreateSavedReceiptEntry("1", "05-03-2026", "Ann", "Tiles", "10.00", "Cash", "", "", "", "", "", "", "Y", "", "0.00");
		db.CreateSavedReceiptEntry("2", "06-03-2026", "Ben", "Nails", "20.00", "Cash", "", "", "", "", "", "", "N", "", "0.00");
		db.CreateSavedReceiptEntry("3", "07-04-2026", "Cai", "Glue", "30.00", "Cash", "", "", "", "", "", "", "Y", "", "0.00");
		db.close();
		Activity home = start(MainActivity.class);
		popupEntry(home, R.id.ivMyReceipt);
		Activity mine = follow(home);
		assertEquals("MY RECEIPTS", text(mine, R.id.tvHeadertitle));
		assertTrue(SettingsPopup.MyReceipt);
		ListView list = (ListView) mine.findViewById(R.id.listViewNormal);
		// Only receipts 1 and 3 are listed, in id order. Each number is padded to five digits, the
		// date shows as day and short month name, and the amount gets a dollar sign.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("00001|RECEIVED FROM|Ann|05 Mar|$10.00|", row(list, 0));
		assertEquals("00003|RECEIVED FROM|Cai|07 Apr|$30.00|", row(list, 1));
		// Home row 1 is the saved-receipts list, which must hold only receipt 2.
		ListView saved = (ListView) openForm(1).findViewById(R.id.listViewNormal);
		assertEquals(1, saved.getAdapter().getCount());
		assertEquals("00002|RECEIVED FROM|Ben|06 Mar|$20.00|", row(saved, 0));

		// A leftward drag, from x 250 to 20, on row 0 (receipt 1) is expected to reveal the delete
		// list.
		swipe(list, 0, 250, 20);
		ListView deleteList = (ListView) mine.findViewById(R.id.listViewWithDelete);
		// getView builds row 0 afresh so that its delete button can be tapped. The positive button
		// of the alert that follows confirms the delete.
		click(deleteList.getAdapter().getView(0, null, deleteList).findViewById(R.id.btDelete));
		press(alert(), AlertDialog.BUTTON_POSITIVE);
		db = openDatabase();
		assertEquals(0, db.getReceiptinfo(1).getCount());
		db.close();

		// After the delete, row 0 must be receipt 3. This shows that the list was reloaded, not
		// just hidden.
		list.performItemClick(null, 0, 0);
		Intent update = started(mine);
		assertEquals(UpdateReceipt.class.getName(), update.getComponent().getClassName());
		assertEquals(3, update.getIntExtra("Receiptid", 0));
		// Opening a row for update finishes the list screen and clears its flag.
		assertTrue(mine.isFinishing());
		assertFalse(SettingsPopup.MyReceipt);
		popupEntry(home, R.id.ivMyReceipt);
		Activity again = follow(home);
		// The home icon must start the home screen.
		click(again.findViewById(R.id.ivHome));
		assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
		popupEntry(home, R.id.ivMyReceipt);
		// follow has already taken the earlier intent from home, so started sees only the one from
		// this last popup tap.
		assertEquals(MyReceipt.class.getName(), started(home).getComponent().getClassName());
	}

	@Test
	public void myInvoicesListsTheGeneratedOnesAndOpensAgainAfterBackAndHome() throws Exception {
		DBAdapter db = openDatabase();
		// The thirteenth argument is the generated flag. Invoice 1 is "N" and invoice 2 is "Y".
		db.CreateSavedInvoiceEntry("1", "05-03-2026", "Ann", "Tiles", "10.00", "31-03-2026", "", "", "", "", "", "", "N", "Cash", "", "0.00");
		db.CreateSavedInvoiceEntry("2", "06-03-2026", "Ben", "Nails", "20.00", "31-03-2026", "", "", "", "", "", "", "Y", "Cash", "", "0.00");
		db.close();
		Activity home = start(MainActivity.class);
		popupEntry(home, R.id.ivMyInvoice);
		Activity mine = follow(home);
		assertEquals("MY INVOICES", text(mine, R.id.tvHeadertitle));
		ListView list = (ListView) mine.findViewById(R.id.listViewNormal);
		// Only invoice 2 is listed. Its label reads "RECEIVABLE FROM" instead of the receipts'
		// "RECEIVED FROM".
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("00002|RECEIVABLE FROM|Ben|06 Mar|$20.00|", row(list, 0));
		// Home row 3 is the saved-invoices list, which must show invoice 1.
		ListView saved = (ListView) openForm(3).findViewById(R.id.listViewNormal);
		assertEquals("00001|RECEIVABLE FROM|Ann|05 Mar|$10.00|", row(saved, 0));

		assertTrue(SettingsPopup.MyInvoice);
		// Back must finish the list. A later popup tap must still open the section again.
		mine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(mine.isFinishing());
		popupEntry(home, R.id.ivMyInvoice);
		Activity again = follow(home);
		click(again.findViewById(R.id.ivHome));
		assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
		popupEntry(home, R.id.ivMyInvoice);
		assertEquals(MyInvoice.class.getName(), started(home).getComponent().getClassName());
	}
}
