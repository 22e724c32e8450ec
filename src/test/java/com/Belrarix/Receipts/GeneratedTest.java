/*
 * Checks generated receipts and invoices from end to end. Each test stores the user's details,
 * reaches a filled form, presses Generate and follows the started activity. It then checks the
 * shown text, the generated flag in the database and, for two of them, the mail that Send
 * prepares. The navigation and input helpers are inherited from Screens.
 */
package com.Belrarix.Receipts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ImageView;
import android.widget.ListView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class GeneratedTest extends Screens {

	/**
	 * Reads one column of the cursor's first row, then closes both the cursor and the database, so
	 * each call needs a freshly opened database.
	 */
	private static String firstValue(DBAdapter db, Cursor row, String column) {
		row.moveToFirst();
		String flag = row.getString(row.getColumnIndex(column));
		row.close();
		db.close();
		return flag;
	}

	@Test
	public void aNewReceiptsGenerateShowsItWithTheUsersDetailsAndSendsIt() throws Exception {
		DBAdapter db = openDatabase();
		// The logo is read from the app's drawable file by a relative path, so the test must run
		// from the module directory; this gives imageView1 a drawable to show.
		db.CreateUserEntry("Ann", "Lee", "Lee Hardware", "1 High St", "555 0100", "ann@example.com",
				Files.readAllBytes(Paths.get("src/main/res/drawable/upload.png")));
		db.close();
		Activity form = filledNewReceipt();
		type(form, R.id.etComment, "Thank you");
		click(form.findViewById(R.id.rlAddMoreDetail));
		type(form, R.id.etmoredetaillable2, "Colour");
		type(form, R.id.etMoreDetail2, "Blue");
		click(form.findViewById(R.id.lvGenerate));

		Activity receipt = follow(form);
		String shown = text(receipt, R.id.textView1);
		// The expected text follows line's rules: blank lines split header, user and party blocks,
		// no DUE BY line appears, the second extra detail shows under its own label, and trim
		// leaves no final newline.
		assertEquals("RECEIPT NO. 00001\nDATE: 15-03-2026\n\nAnn Lee\nLee Hardware\n1 High St\n"
				+ "PHONE: 555 0100\nE-MAIL: ann@example.com\n\nRECEIVED FROM: Bob Smith\nFOR: Paint\n"
				+ "AMOUNT: $12.50\nTAX / GST / VAT: $0.00\nPAID BY: Cash\nColour: Blue\nCOMMENT: Thank you", shown);
		assertNotNull(((ImageView) receipt.findViewById(R.id.imageView1)).getDrawable());
		db = openDatabase();
		// The receipt shows as generated only because creating the screen ran markGenerated.
		assertEquals("Y", firstValue(db, db.getReceiptinfo(1), "receiptgenerated"));

		click(receipt.findViewById(R.id.btSend));
		// Send wraps the mail in a chooser, and the mail itself travels as the chooser's
		// EXTRA_INTENT.
		Intent chooser = started(receipt);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("RECEIPT NO. 00001", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body must equal the displayed text character for character.
		assertEquals(shown, email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void generatingASavedReceiptFromUpdateMarksItGenerated() throws Exception {
		storeUserDetails();
		DBAdapter db = openDatabase();
		// Stored as number "4" with generated flag "N", so the test sees the flag change and the
		// padded "00004" in the text.
		db.CreateSavedReceiptEntry("4", "07-04-2026", "Cai", "Glue", "30.00", "Cash", "", "", "", "", "", "", "N", "", "0.00");
		db.close();
		SavedReceipt saved = (SavedReceipt) openForm(1);
		((ListView) saved.findViewById(R.id.listViewNormal)).performItemClick(null, 0, 0);
		Activity update = follow(saved);
		click(update.findViewById(R.id.lvGenerate));

		Activity receipt = follow(update);
		assertTrue(text(receipt, R.id.textView1).startsWith("RECEIPT NO. 00004\n"));
		db = openDatabase();
		assertEquals("Y", firstValue(db, db.getReceiptinfo(4), "receiptgenerated"));
	}

	@Test
	public void aGeneratedInvoiceShowsPayableByAndItsDueDate() throws Exception {
		storeUserDetails();
		DBAdapter db = openDatabase();
		// An invoice carries a due date; Cash fills the paid-by option, as the expected PAID BY
		// line shows.
		db.CreateSavedInvoiceEntry("3", "07-04-2026", "Cai", "Glue", "30.00", "30-04-2026", "", "", "", "", "", "", "N", "Cash", "", "0.00");
		db.close();
		SavedInvoice saved = (SavedInvoice) openForm(3);
		((ListView) saved.findViewById(R.id.listViewNormal)).performItemClick(null, 0, 0);
		Activity update = follow(saved);
		click(update.findViewById(R.id.lvGenerate));

		Activity invoice = follow(update);
		assertEquals("INVOICE", text(invoice, R.id.tvHeadertitle));
		String shown = text(invoice, R.id.textView1);
		assertTrue(shown, shown.startsWith("INVOICE NO. 00003\nDATE: 07-04-2026\n"));
		// For an invoice, the party is labelled PAYABLE BY, and DUE BY sits between tax and
		// paid-by.
		assertTrue(shown, shown.contains("\nPAYABLE BY: Cai\nFOR: Glue\nAMOUNT: $30.00\nTAX / GST / VAT: $0.00\nDUE BY: 30-04-2026\nPAID BY: Cash"));
		db = openDatabase();
		assertEquals("Y", firstValue(db, db.getInvoiceinfo(3), "invoicegenerated"));

		click(invoice.findViewById(R.id.btSend));
		Intent email = started(invoice).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("INVOICE NO. 00003", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
