/*
 * Builds a receipt's text from the extras the form passed, shows the user's stored logo, marks the
 * document generated in the database and offers it for sending by mail. A subclass changes only
 * documentName, headerBackground, partyLabel and markGenerated. onCreate calls all four, so an
 * override must not rely on anything set later in onCreate. The text put in tvDocument is read
 * back as the mail body when Send is pressed.
 */
package com.Belrarix.Receipts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The generated receipt: shows it from the values the form passed and the user's stored logo,
 * marks it generated, and sends it by e-mail.
 */
public class gen_receipt extends BaseActivity {

	TextView tvDocument;
	String strNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		tvHeaderTitle.setText(documentName());
		rlheader.setBackgroundResource(headerBackground());

		Bundle extras = getIntent().getExtras();
		// The number must be digits because markGenerated gets it through Integer.parseInt;
		// "00004" parses to 4, while the padded string stays in the text and the subject.
		strNo = extras.getString("recipt_no");
		StringBuilder text = new StringBuilder();
		text.append(documentName()).append(" NO. ").append(strNo).append('\n');
		line(text, "DATE", extras.getString("strEnterDate"));
		text.append('\n');
		// Lines without a label, so the user's name, company and address stand alone.
		line(text, null, extras.getString("FirstName") + " " + extras.getString("LastName"));
		line(text, null, extras.getString("Company"));
		line(text, null, extras.getString("Address"));
		line(text, "PHONE", extras.getString("Phone_no"));
		line(text, "E-MAIL", extras.getString("Email_id"));
		text.append('\n');
		line(text, partyLabel(), extras.getString("strReceivedFrom"));
		line(text, "FOR", extras.getString("strFor"));
		line(text, "AMOUNT", "$" + extras.getString("strAmountOf").trim());
		line(text, "TAX / GST / VAT", "$" + extras.getString("tax_gst_vat").trim());
		line(text, "DUE BY", extras.getString("strDueByDate"));
		line(text, "PAID BY", extras.getString("strPaidBy"));
		// Up to three extra details, keyed detail1 to detail3 with labels lable1 to lable3. An
		// empty detail is skipped, and an empty label lets the value stand alone.
		for (int i = 1; i <= 3; i++) {
			String detail = extras.getString("detail" + i);
			if (detail != null && !detail.equals("")) {
				line(text, extras.getString("lable" + i), detail);
			}
		}
		line(text, "COMMENT", extras.getString("Comment"));
		tvDocument = (TextView) findViewById(R.id.textView1);
		// trim removes the last line's newline, along with any trailing blank separator.
		tvDocument.setText(text.toString().trim());

		DBAdapter db = openDataBase();
		Cursor cUserInfo = db.getUserinfo();
		// Only the first user row is read; with no row or a null blob, imageView1 keeps the
		// layout's image.
		if (cUserInfo.moveToFirst()) {
			byte[] logo = cUserInfo.getBlob(cUserInfo.getColumnIndex("logo"));
			if (logo != null) {
				((ImageView) findViewById(R.id.imageView1))
						.setImageBitmap(BitmapFactory.decodeByteArray(logo, 0, logo.length));
			}
		}
		cUserInfo.close();
		// The document is marked generated as soon as this screen is created, whether or not it is
		// then sent.
		markGenerated(db, Integer.parseInt(strNo));
		db.close();

		findViewById(R.id.btSend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("message/rfc822");
				// The subject is the text's first line without the newline, e.g. "RECEIPT NO.
				// 00001".
				email.putExtra(Intent.EXTRA_SUBJECT, documentName() + " NO. " + strNo);
				email.putExtra(Intent.EXTRA_TEXT, tvDocument.getText().toString());
				startActivity(Intent.createChooser(email, "Send " + documentName()));
			}
		});
	}

	/** Adds "label: value" as a line, or the value alone without a label; an empty value adds nothing. */
	private static void line(StringBuilder text, String label, String value) {
		// A null or blank value adds nothing; label "FOR" with value " Paint " adds "FOR:
		// Paint\n".
		if (value == null || value.trim().equals("")) {
			return;
		}
		text.append(label == null || label.equals("") ? "" : label + ": ").append(value.trim()).append('\n');
	}

	@Override
	public int getLayoutXML() {
		return R.layout.gen_recipe;
	}

	String documentName() {
		return "RECEIPT";
	}

	int headerBackground() {
		return R.drawable.newreceiptheaderbg;
	}

	/** What the document calls the other party. */
	String partyLabel() {
		return "RECEIVED FROM";
	}

	void markGenerated(DBAdapter db, int number) {
		db.UpdateReceipt(number);
	}
}
