/*
 * Exercises the receipt form under Robolectric. It covers numbering, which is kept in default
 * shared preferences under "receiptid", the date and paid-by pickers, and the optional more-detail
 * fields. It also covers the required-field check, generation, which needs stored user details,
 * and the saved list with swipe delete and update. Tests reach forms through the home list: row 0
 * opens a new receipt and row 1 opens saved receipts. Results are read back from the database and
 * from the intents the forms start.
 */
package com.Belrarix.Receipts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class ReceiptTest extends Screens {

	/**
	 * Moves to the first row so that columns can be read. Callers close both the cursor and the
	 * adapter.
	 */
	private static Cursor receipt(DBAdapter db, int id) {
		Cursor row = db.getReceiptinfo(id);
		row.moveToFirst();
		return row;
	}

	/**
	 * Reads the last receipt number taken. The default of 0 means that no number has been used
	 * yet.
	 */
	private static int storedReceiptNo() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("receiptid", 0);
	}

	@Test
	public void newReceiptPicksDateAndPaidByAndSavesWithTheNextNumber() throws Exception {
		Activity form = openForm(0);
		// On an empty install the first receipt is numbered 00001.
		assertEquals("RECEIPT NO. 00001", text(form, R.id.tvReceiptNo));

		click(form.findViewById(R.id.etEnterDate));
		Dialog calendar = ShadowDialog.getLatestDialog();
		// withText finds the calendar cell showing "15". The picker is expected to open on the
		// current month, so the field should read 15 followed by the current month and year in
		// MM-yyyy form.
		click(withText(calendar.findViewById(R.id.calendar_view), "15"));
		assertEquals("15-" + new SimpleDateFormat("MM-yyyy").format(new Date()), text(form, R.id.etEnterDate));
		assertFalse(calendar.isShowing());

		click(form.findViewById(R.id.etPaidBy));
		ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvPaidBy);
		// Position 1 of the paid-by options is expected to be EFTPOS.
		options.performItemClick(null, 1, 1);
		assertEquals("EFTPOS", text(form, R.id.etPaidBy));

		View moreDetails = form.findViewById(R.id.lvMoreDetail);
		// This row toggles the more-detail block. A second tap hides it again, as the next test
		// shows.
		click(form.findViewById(R.id.rlAddMoreDetail));
		assertEquals(View.VISIBLE, moreDetails.getVisibility());
		type(form, R.id.etmoredetaillable1, "Colour");
		type(form, R.id.etMoreDetail1, "Blue");
		type(form, R.id.etReceivedFrom, "Bob Smith");
		type(form, R.id.etFor, "Paint");
		type(form, R.id.etAmountOf, "12.5");

		click(form.findViewById(R.id.lvSave));
		assertEquals("Receipt Saved Successfully", toast());
		assertTrue(form.isFinishing());
		// Saving takes number 1, so the next new form must show 00002.
		assertEquals(1, storedReceiptNo());
		DBAdapter db = openDatabase();
		Cursor row = receipt(db, 1);
		assertEquals("Bob Smith", row.getString(row.getColumnIndex("receivedfrom")));
		// The amount is compared as a number because the stored text format is not what the test
		// checks here.
		assertEquals(12.5, Double.parseDouble(row.getString(row.getColumnIndex("amount"))), 0);
		assertEquals("EFTPOS", row.getString(row.getColumnIndex("paidby")));
		assertEquals("Colour", row.getString(row.getColumnIndex("moredetailslable1")));
		assertEquals("Blue", row.getString(row.getColumnIndex("moredetails1")));
		// Save alone leaves the generated flag at "N".
		assertEquals("N", row.getString(row.getColumnIndex("receiptgenerated")));
		row.close();
		db.close();

		assertEquals("RECEIPT NO. 00002", text(openForm(0), R.id.tvReceiptNo));
	}

	@Test
	public void hiddenMoreDetailsAreNotStored() throws Exception {
		Activity form = filledNewReceipt();
		click(form.findViewById(R.id.rlAddMoreDetail));
		type(form, R.id.etmoredetaillable1, "Colour");
		// The second tap hides the block. A label typed there must then be stored as an empty
		// string, not as "Colour".
		click(form.findViewById(R.id.rlAddMoreDetail));
		assertEquals(View.GONE, form.findViewById(R.id.lvMoreDetail).getVisibility());

		click(form.findViewById(R.id.lvSave));
		DBAdapter db = openDatabase();
		Cursor row = receipt(db, 1);
		assertEquals("", row.getString(row.getColumnIndex("moredetailslable1")));
		row.close();
		db.close();
	}

	@Test
	public void anEmptyRequiredFieldStoresNothing() throws Exception {
		Activity form = filledNewReceipt();
		type(form, R.id.etFor, "");
		// Save and Generate must both refuse while the purpose is empty.
		for (int button : new int[] { R.id.lvSave, R.id.lvGenerate }) {
			click(form.findViewById(button));
			assertEquals("Enter Remaining Field", toast());
		}
		type(form, R.id.etFor, "Paint");
		type(form, R.id.etAmountOf, "");
		click(form.findViewById(R.id.lvSave));
		assertEquals("Enter Remaining Field", toast());
		assertFalse(form.isFinishing());
		DBAdapter db = openDatabase();
		assertEquals(0, db.getSavedReceiptinfo().getCount());
		db.close();
		// A refused save stores no row and takes no number, so the preference stays at 0.
		assertEquals(0, storedReceiptNo());
	}

	@Test
	public void generateWithoutUserDetailsWarnsAndOpensMyDetails() throws Exception {
		// No user details are stored here, so Generate is expected to warn instead of generating.
		Activity form = filledNewReceipt();
		click(form.findViewById(R.id.lvGenerate));

		AlertDialog warning = alert();
		assertEquals("WARNING", shadowOf(warning).getTitle());
		// OK on the warning must open My Details. No receipt is stored and no number is taken.
		press(warning, AlertDialog.BUTTON_POSITIVE);
		assertEquals(MyDetail.class.getName(), started(form).getComponent().getClassName());
		DBAdapter db = openDatabase();
		assertEquals(0, db.getSavedReceiptinfo().getCount());
		db.close();
		assertEquals(0, storedReceiptNo());
	}

	@Test
	public void generateStoresTheReceiptAsGeneratedAndOpensIt() throws Exception {
		// Stores the user row with company "Lee Hardware", so Generate can go ahead and pass the
		// company on.
		storeUserDetails();
		Activity form = filledNewReceipt();
		click(form.findViewById(R.id.lvGenerate));

		Intent generated = started(form);
		assertEquals(gen_receipt.class.getName(), generated.getComponent().getClassName());
		assertEquals("00001", generated.getStringExtra("recipt_no"));
		assertEquals("Bob Smith", generated.getStringExtra("strReceivedFrom"));
		assertEquals("Lee Hardware", generated.getStringExtra("Company"));
		// Generating takes number 1 and stores the receipt with flag "Y".
		assertEquals(1, storedReceiptNo());
		DBAdapter db = openDatabase();
		Cursor row = receipt(db, 1);
		assertEquals("Y", row.getString(row.getColumnIndex("receiptgenerated")));
		row.close();
		db.close();
	}

	/** Stores receipts 1 (saved), 2 (generated) and 3 (saved), then opens Saved Receipts from home. */
	private static SavedReceipt savedReceipts() throws Exception {
		DBAdapter db = openDatabase();
		db.CreateSavedReceiptEntry("1", "05-03-2026", "Ann", "Tiles", "10.00", "Cash", "", "", "", "", "", "", "N", "", "0.00");
		db.CreateSavedReceiptEntry("2", "06-03-2026", "Ben", "Nails", "20.00", "Cash", "", "", "", "", "", "", "Y", "", "0.00");
		// Receipt 3 also carries "Colour" and "Sky blue". The update test expects these back as
		// the first more-detail label and value.
		db.CreateSavedReceiptEntry("3", "07-04-2026", "Cai", "Glue", "30.00", "Cash", "Colour", "", "", "Sky blue", "", "", "N", "", "0.00");
		db.close();
		return (SavedReceipt) openForm(1);
	}

	@Test
	public void savedReceiptsListsOnlyTheSavedOnes() throws Exception {
		SavedReceipt saved = savedReceipts();
		assertEquals("SAVED RECEIPTS", text(saved, R.id.tvHeadertitle));
		ListView list = (ListView) saved.findViewById(R.id.listViewNormal);
		// Only receipts 1 and 3, the "N" ones, are listed.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("00001|RECEIVED FROM|Ann|05 Mar|$10.00|", row(list, 0));
		assertEquals("00003|RECEIVED FROM|Cai|07 Apr|$30.00|", row(list, 1));

		// Position 1 is receipt 3. The intent must name the update screen, carry Key
		// "UpdateReceipt" and carry id 3.
		list.performItemClick(null, 1, 1);
		Intent update = started(saved);
		assertEquals(UpdateReceipt.class.getName(), update.getComponent().getClassName());
		assertEquals("UpdateReceipt", update.getStringExtra("Key"));
		assertEquals(3, update.getIntExtra("Receiptid", 0));
	}

	@Test
	public void aSwipeShowsTheDeleteButtonWhoseOkDeletesAndCancelKeeps() throws Exception {
		SavedReceipt saved = savedReceipts();
		ListView list = (ListView) saved.findViewById(R.id.listViewNormal);
		ListView deleteList = (ListView) saved.findViewById(R.id.listViewWithDelete);
		// Swipes row 1 (receipt 3). The flipper must switch to child 1, the delete list, and only
		// the swiped row shows its delete button.
		swipe(list, 1, 250, 20);
		assertEquals(1, ((ViewFlipper) saved.findViewById(R.id.viewFlipper1)).getDisplayedChild());
		assertEquals(View.GONE, deleteList.getAdapter().getView(0, null, deleteList).findViewById(R.id.btDelete).getVisibility());
		View delete = deleteList.getAdapter().getView(1, null, deleteList).findViewById(R.id.btDelete);
		assertEquals(View.VISIBLE, delete.getVisibility());

		click(delete);
		// Cancel on the confirm alert keeps the row.
		press(alert(), AlertDialog.BUTTON_NEGATIVE);
		DBAdapter db = openDatabase();
		assertEquals(1, db.getReceiptinfo(3).getCount());
		db.close();

		click(delete);
		// OK deletes receipt 3. The normal list reloads to one row, and the flipper returns to
		// child 0.
		press(alert(), AlertDialog.BUTTON_POSITIVE);
		db = openDatabase();
		assertEquals(0, db.getReceiptinfo(3).getCount());
		db.close();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(0, ((ViewFlipper) saved.findViewById(R.id.viewFlipper1)).getDisplayedChild());
	}

	@Test
	public void updateReceiptLoadsTheReceiptAndSavesOrGeneratesIt() throws Exception {
		SavedReceipt saved = savedReceipts();
		((ListView) saved.findViewById(R.id.listViewNormal)).performItemClick(null, 1, 1);
		Activity update = follow(saved);
		// The update screen must load the stored number, name and date.
		assertEquals("RECEIPT NO. 00003", text(update, R.id.tvReceiptNo));
		assertEquals("Cai", text(update, R.id.etReceivedFrom));
		assertEquals("07-04-2026", text(update, R.id.etEnterDate));

		type(update, R.id.etFor, "");
		click(update.findViewById(R.id.lvSave));
		assertEquals("Enter Remaining Field", toast());
		assertFalse(update.isFinishing());
		// The refused save must leave the Save button enabled so that it can be pressed again.
		assertTrue(update.findViewById(R.id.lvSave).isEnabled());
		type(update, R.id.etFor, "Glue and tape");
		click(update.findViewById(R.id.lvSave));
		assertTrue(update.isFinishing());
		DBAdapter db = openDatabase();
		Cursor row = receipt(db, 3);
		assertEquals("Glue and tape", row.getString(row.getColumnIndex("forpurpose")));
		// Editing only the purpose must keep the more-detail label and value loaded from the row.
		assertEquals("Colour", row.getString(row.getColumnIndex("moredetailslable1")));
		assertEquals("Sky blue", row.getString(row.getColumnIndex("moredetails1")));
		row.close();
		db.close();

		storeUserDetails();
		// Reopens receipt 3 directly with the same extras that the saved list sends.
		update = updateReceipt3();
		type(update, R.id.etAmountOf, "35");
		click(update.findViewById(R.id.lvGenerate));
		Intent generated = started(update);
		assertEquals(gen_receipt.class.getName(), generated.getComponent().getClassName());
		assertEquals("00003", generated.getStringExtra("recipt_no"));
		assertEquals("Colour", generated.getStringExtra("lable1"));
		// A typed "35" must reach both the intent and the stored row formatted to two decimals as
		// "35.00".
		assertEquals("35.00", generated.getStringExtra("strAmountOf"));
		db = openDatabase();
		row = receipt(db, 3);
		assertEquals("35.00", row.getString(row.getColumnIndex("amount")));
		row.close();
		db.close();
	}

	/**
	 * Builds the intent with the Key and Receiptid extras that a tap in the saved list produces.
	 */
	private static UpdateReceipt updateReceipt3() {
		return start(UpdateReceipt.class, new Intent(RuntimeEnvironment.getApplication(), UpdateReceipt.class)
				.putExtra("Key", "UpdateReceipt").putExtra("Receiptid", 3));
	}

	/**
	 * Under a German locale, default number formatting writes a decimal comma. The amount passed
	 * on must still read "35.50" with a point.
	 */
	@Test
	@Config(qualifiers = "de-rDE")
	public void updateGeneratesWhereTheLocaleWritesADecimalComma() throws Exception {
		savedReceipts();
		storeUserDetails();
		UpdateReceipt update = updateReceipt3();
		type(update, R.id.etAmountOf, "35.5");
		click(update.findViewById(R.id.lvGenerate));
		assertEquals("35.50", started(update).getStringExtra("strAmountOf"));
	}
}
