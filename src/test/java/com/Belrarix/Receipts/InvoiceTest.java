/*
 * Checks the invoice flows: the New Invoice form's date and paid-by pickers, its required fields,
 * Save and Generate; the Saved Invoices list with tapping, swiping and deleting; and Update
 * Invoice loading, saving and generating a stored invoice. Tests set up rows through DBAdapter and
 * the Screens helpers, then read results back from the database after each action, closing the
 * cursor and database each time. One test runs under a locale with a decimal comma, to check the
 * amount passed to the generated invoice.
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
import android.view.View;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class InvoiceTest extends Screens {

	/** The home screen's New Invoice row, with every field but paid-by filled. */
	private static Activity filledNewInvoice() throws Exception {
		Activity form = openForm(2);
		type(form, R.id.etEnterDate, "01-05-2026");
		type(form, R.id.etPayableBy, "Dan Wu");
		type(form, R.id.etFor, "Shelving");
		type(form, R.id.etAmountOf, "80");
		type(form, R.id.etDueBydate, "31-05-2026");
		return form;
	}

	/**
	 * Clicks a date field, picks the day with the given text in the latest dialog's calendar, and
	 * returns what the field then shows.
	 */
	private static String pickDay(Activity form, int field, String day) {
		click(form.findViewById(field));
		Dialog calendar = ShadowDialog.getLatestDialog();
		click(withText(calendar.findViewById(R.id.calendar_view), day));
		return text(form, field);
	}

	/**
	 * Returns the cursor already on its first row; the caller closes it.
	 */
	private static Cursor invoice(DBAdapter db, int id) {
		Cursor row = db.getInvoiceinfo(id);
		row.moveToFirst();
		return row;
	}

	@Test
	public void newInvoicePicksBothDatesAndPaidByAndSaves() throws Exception {
		Activity form = filledNewInvoice();
		assertEquals("INVOICE NO. 00001", text(form, R.id.tvInvoiceNo));
		// The picked date takes the current month and year, so the expected value is the day plus
		// "-MM-yyyy" of today.
		String month = "-" + new SimpleDateFormat("MM-yyyy").format(new Date());
		assertEquals("15" + month, pickDay(form, R.id.etEnterDate, "15"));
		assertEquals("20" + month, pickDay(form, R.id.etDueBydate, "20"));
		// Picking the due date leaves the entry date as it was.
		assertEquals("15" + month, text(form, R.id.etEnterDate));

		click(form.findViewById(R.id.rlPaidBy));
		Dialog options = ShadowDialog.getLatestDialog();
		assertEquals("SELECT PAID OPTION", shadowOf(options).getTitle());
		((ListView) options.findViewById(R.id.lvPaidBy)).performItemClick(null, 3, 3);
		assertEquals("Cheque", text(form, R.id.etPaidBy));
		click(form.findViewById(R.id.rlAddMoreDetail));
		assertEquals(View.VISIBLE, form.findViewById(R.id.lvMoreDetail).getVisibility());
		// keys types through key events, unlike type, so the tax field's input handling is
		// exercised; "0.5" stays as typed.
		keys(form, R.id.etTaxGstVat, "0.5");
		assertEquals("0.5", text(form, R.id.etTaxGstVat));

		click(form.findViewById(R.id.lvSave));
		assertEquals("Invoice Saved Successfully", toast());
		assertTrue(form.isFinishing());
		DBAdapter db = openDatabase();
		Cursor row = invoice(db, 1);
		assertEquals("Dan Wu", row.getString(row.getColumnIndex("invoicepaidby")));
		assertEquals("20" + month, row.getString(row.getColumnIndex("invoiceduebydate")));
		assertEquals("Cheque", row.getString(row.getColumnIndex("invoicepaidbyoption")));
		// Compared as a number, so the test passes whether 0.5 is stored with one decimal or with
		// more.
		assertEquals(0.5, Double.parseDouble(row.getString(row.getColumnIndex("invoicetax_gst_vat"))), 0);
		// Save stores the invoice as not generated.
		assertEquals("N", row.getString(row.getColumnIndex("invoicegenerated")));
		row.close();
		db.close();
		// After invoice 1 is stored, a new form offers the next number, "00002".
		assertEquals("INVOICE NO. 00002", text(openForm(2), R.id.tvInvoiceNo));
	}

	@Test
	public void saveNeedsTheDueDateAndGenerateAlsoNeedsPaidBy() throws Exception {
		Activity form = filledNewInvoice();
		// The form lacks only paid-by, which Generate needs; after the due date is cleared, Save
		// refuses as well.
		click(form.findViewById(R.id.lvGenerate));
		assertEquals("Enter Remaining Field", toast());
		type(form, R.id.etDueBydate, "");
		click(form.findViewById(R.id.lvSave));
		assertEquals("Enter Remaining Field", toast());
		DBAdapter db = openDatabase();
		// No row is stored by either refused press.
		assertEquals(0, db.getSavedInvoiceinfo().getCount());
		db.close();

		type(form, R.id.etDueBydate, "31-05-2026");
		click(form.findViewById(R.id.lvSave));
		assertEquals("Invoice Saved Successfully", toast());
	}

	@Test
	public void generateWarnsWithoutUserDetailsThenStoresTheInvoiceAsGenerated() throws Exception {
		Activity form = filledNewInvoice();
		type(form, R.id.etPaidBy, "Cash");
		click(form.findViewById(R.id.lvGenerate));
		// With no user details stored, Generate shows a WARNING, and its positive button opens My
		// Details.
		AlertDialog warning = alert();
		assertEquals("WARNING", shadowOf(warning).getTitle());
		press(warning, AlertDialog.BUTTON_POSITIVE);
		assertEquals(MyDetail.class.getName(), started(form).getComponent().getClassName());

		// The same press, with details now stored, starts gen_invoice.
		storeUserDetails();
		click(form.findViewById(R.id.lvGenerate));
		Intent generated = started(form);
		assertEquals(gen_invoice.class.getName(), generated.getComponent().getClassName());
		// The number is passed under "recipt_no", the key gen_receipt reads, padded to five
		// digits.
		assertEquals("00001", generated.getStringExtra("recipt_no"));
		assertEquals("31-05-2026", generated.getStringExtra("strDueByDate"));
		// The payable-by value travels under strReceivedFrom, which gen_invoice shows as PAYABLE
		// BY.
		assertEquals("Dan Wu", generated.getStringExtra("strReceivedFrom"));
		DBAdapter db = openDatabase();
		Cursor row = invoice(db, 1);
		// Generating from the new form stores the invoice already flagged "Y".
		assertEquals("Y", row.getString(row.getColumnIndex("invoicegenerated")));
		row.close();
		db.close();
	}

	/** Stores invoices 1 (saved), 2 (generated) and 3 (saved), then opens Saved Invoices from home. */
	private static SavedInvoice savedInvoices() throws Exception {
		DBAdapter db = openDatabase();
		// The thirteenth argument is the generated flag; invoice 2 gets "Y" and so stays out of
		// Saved Invoices.
		db.CreateSavedInvoiceEntry("1", "05-03-2026", "Ann", "Tiles", "10.00", "31-03-2026", "", "", "", "", "", "", "N", "Cash", "", "0.00");
		db.CreateSavedInvoiceEntry("2", "06-03-2026", "Ben", "Nails", "20.00", "31-03-2026", "", "", "", "", "", "", "Y", "Cash", "", "0.00");
		db.CreateSavedInvoiceEntry("3", "07-04-2026", "Cai", "Glue", "30.00", "30-04-2026", "Colour", "", "", "Sky blue", "", "", "N", "Cash", "", "0.00");
		db.close();
		return (SavedInvoice) openForm(3);
	}

	@Test
	public void savedInvoicesListsTheSavedOnesOpensAndDeletesThem() throws Exception {
		SavedInvoice saved = savedInvoices();
		assertEquals("SAVED INVOICES", text(saved, R.id.tvHeadertitle));
		ListView list = (ListView) saved.findViewById(R.id.listViewNormal);
		// Only invoices 1 and 3, both flagged "N", are listed.
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is invoice 3, with the padded number, the RECEIVABLE FROM label, the party, the
		// short date and the amount with "$".
		assertEquals("00003|RECEIVABLE FROM|Cai|07 Apr|$30.00|", row(list, 1));

		list.performItemClick(null, 1, 1);
		Intent update = started(saved);
		assertEquals(UpdateInvoices.class.getName(), update.getComponent().getClassName());
		// A tap passes Key "UpdateInvoice" and the invoice number as an int in InvoiceId.
		assertEquals("UpdateInvoice", update.getStringExtra("Key"));
		assertEquals(3, update.getIntExtra("InvoiceId", 0));

		// A horizontal swipe over row 0 goes to getSwipeItem, which exposes the delete list with a
		// delete button for invoice 1.
		swipe(list, 0, 20, 250);
		ListView deleteList = (ListView) saved.findViewById(R.id.listViewWithDelete);
		click(deleteList.getAdapter().getView(0, null, deleteList).findViewById(R.id.btDelete));
		press(alert(), AlertDialog.BUTTON_POSITIVE);
		DBAdapter db = openDatabase();
		assertEquals(0, db.getInvoiceinfo(1).getCount());
		// Only invoice 1 is deleted; getSavedInvoiceinfo still counts invoices 2 and 3, while the
		// list drops to one row.
		assertEquals(2, db.getSavedInvoiceinfo().getCount());
		db.close();
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void updateInvoiceLoadsTheInvoiceAndSavesOrGeneratesIt() throws Exception {
		SavedInvoice saved = savedInvoices();
		((ListView) saved.findViewById(R.id.listViewNormal)).performItemClick(null, 1, 1);
		Activity update = follow(saved);
		assertEquals("INVOICE NO. 00003", text(update, R.id.tvInvoiceNo));
		assertEquals("Cai", text(update, R.id.etPayableBy));
		assertEquals("30-04-2026", text(update, R.id.etDueBydate));

		type(update, R.id.etFor, "");
		click(update.findViewById(R.id.lvSave));
		assertEquals("Enter Remaining Field", toast());
		// A refused save keeps the screen open, so the user can finish the fields.
		assertFalse(update.isFinishing());
		type(update, R.id.etFor, "Glue");
		type(update, R.id.etDueBydate, "15-05-2026");
		click(update.findViewById(R.id.lvSave));
		assertTrue(update.isFinishing());
		DBAdapter db = openDatabase();
		Cursor row = invoice(db, 3);
		assertEquals("15-05-2026", row.getString(row.getColumnIndex("invoiceduebydate")));
		// Saving keeps the extra label and detail the invoice was stored with.
		assertEquals("Colour", row.getString(row.getColumnIndex("invoicemoredetailslable1")));
		assertEquals("Sky blue", row.getString(row.getColumnIndex("invoicemoredetails1")));
		row.close();
		db.close();

		storeUserDetails();
		// Starts UpdateInvoices for invoice 3 directly, with the same extras that a tap in the
		// list passes.
		update = updateInvoice3();
		type(update, R.id.etFor, "Glue and tape");
		click(update.findViewById(R.id.lvGenerate));
		Intent generated = started(update);
		assertEquals(gen_invoice.class.getName(), generated.getComponent().getClassName());
		assertEquals("15-05-2026", generated.getStringExtra("strDueByDate"));
		db = openDatabase();
		row = invoice(db, 3);
		// Generate also writes the edited purpose back to the row.
		assertEquals("Glue and tape", row.getString(row.getColumnIndex("invoicepurpose")));
		row.close();
		db.close();
	}

	private static UpdateInvoices updateInvoice3() {
		return start(UpdateInvoices.class, new Intent(RuntimeEnvironment.getApplication(), UpdateInvoices.class)
				.putExtra("Key", "UpdateInvoice").putExtra("InvoiceId", 3));
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void updateGeneratesWhereTheLocaleWritesADecimalComma() throws Exception {
		savedInvoices();
		storeUserDetails();
		UpdateInvoices update = updateInvoice3();
		type(update, R.id.etAmountOf, "35.5");
		click(update.findViewById(R.id.lvGenerate));
		// "35.5" goes out as "35.50" with a point, not "35,50", even under this locale.
		assertEquals("35.50", started(update).getStringExtra("strAmountOf"));
	}
}
