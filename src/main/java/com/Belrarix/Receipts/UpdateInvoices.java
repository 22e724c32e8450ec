/*
 * Lets the user edit one stored invoice and either save it or save it and go on to build the
 * invoice document. onCreate looks up the row whose id came in the intent, copies its columns into
 * the str* fields and then into the form. getData copies the form back into those fields and
 * normalizes the amount and tax. The Save and Generate clicks both call getData before running the
 * same required-field check, then write the row with UpdateInvoice. Generate also reads the user's
 * own details and starts gen_invoice with every value as an extra.
 */
package com.Belrarix.Receipts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jasonkostempski.android.calendar.CalendarDayMarker;
import com.jasonkostempski.android.calendar.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Screen built on BaseActivity; getLayoutXML supplies its layout. The str* fields are a shared
 * snapshot of the form: onCreate fills them from the database, and getData overwrites them from
 * the views just before each save.
 */
public class UpdateInvoices extends BaseActivity {

	EditText etEnterDate, etPayableBy, etFor, etAmountOf, etDueByDate,
			etComment, etTaxGstVat, etPaidBy, etMoreDetail1, etMoreDetail2,
			etMoreDetail3, etMoreDetailLable1, etMoreDetailLable2,
			etMoreDetailLable3;
	TextView tvEnterDate, tvPayableBy, tvFor, tvAddMoreDetail, tvAmountOf,
			tvPaidBy, tvGenerate, tvSave, tvDueByDate, tvInvoiceNo, tvComment,
			tvTaxGstVat;
	LinearLayout lvMoreDetail, lvSave, lvGenerate;

	RelativeLayout rlMoreDetail1, rlMoreDetail2, rlMoreDetail3, rlAddMoreDetail,rlPaidBy;

	Typeface tf;

	/**
	 * Id taken from the intent's "InvoiceId" extra; it is the key for both getInvoiceinfo in
	 * onCreate and UpdateInvoice on save.
	 */
	int Invoice_No;
	/**
	 * Id read back from the loaded row's invoiceid column; it drives only the shown number and the
	 * receipt number sent to gen_invoice, so it stays 0 when no row is found and both numbers come
	 * out blank.
	 */
	int invoiceNo;

	/**
	 * The more-detail, comment and tax fields start as "" so the equals("") checks in onCreate
	 * have a value even when no row is loaded; the other fields stay null until a row or getData
	 * sets them.
	 */
	String Key, strEnterDate, strPayableBy, strFor, strAmountOf,
			strDueByDate, strPaidBy, strInvoiceNo, strMoreDetail1 = "",
			strMoreDetail2 = "", strMoreDetail3 = "",
			strMoreDetailLable1 = "", strMoreDetailLable2 = "",
			strMoreDetailLable3 = "", strComment = "", strTaxGstVat = "";

	public SharedPreferences prefs;
	/**
	 * Filled only on the Generate path from the first user-info row, then passed on to
	 * gen_invoice.
	 */
	String Company, Address, Phone_no, Email_id, FirstName, LastName;
	
	/**
	 * Calendar inside the date dialog that is open now; SetDate assigns it before its first
	 * markDays call, and each new dialog replaces it.
	 */
	private CalendarView _calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		etEnterDate = (EditText) findViewById(R.id.etEnterDate);
		etPayableBy = (EditText) findViewById(R.id.etPayableBy);
		etFor = (EditText) findViewById(R.id.etFor);
		etAmountOf = (EditText) findViewById(R.id.etAmountOf);
		etDueByDate = (EditText) findViewById(R.id.etDueBydate);
		etPaidBy = (EditText) findViewById(R.id.etPaidBy);
		etMoreDetail1 = (EditText) findViewById(R.id.etMoreDetail1);
		etMoreDetail2 = (EditText) findViewById(R.id.etMoreDetail2);
		etMoreDetail3 = (EditText) findViewById(R.id.etMoreDetail3);
		etMoreDetailLable1 = (EditText) findViewById(R.id.etmoredetaillable1);
		etMoreDetailLable2 = (EditText) findViewById(R.id.etmoredetaillable2);
		etMoreDetailLable3 = (EditText) findViewById(R.id.etmoredetaillable3);
		etComment = (EditText) findViewById(R.id.etComment);
		etTaxGstVat = (EditText) findViewById(R.id.etTaxGstVat);

		tvTaxGstVat = (TextView) findViewById(R.id.tvtaxgstvat);

		tvComment = (TextView) findViewById(R.id.tvcomment);
		tvEnterDate = (TextView) findViewById(R.id.tventerdate);
		tvPayableBy = (TextView) findViewById(R.id.tvpayableby);
		tvFor = (TextView) findViewById(R.id.tvfor);
		tvAmountOf = (TextView) findViewById(R.id.tvamountof);
		tvDueByDate = (TextView) findViewById(R.id.tvduebydate);
		tvPaidBy = (TextView) findViewById(R.id.tvpaidby);
		tvAddMoreDetail = (TextView) findViewById(R.id.tvAddmoreDetails);
		tvSave = (TextView) findViewById(R.id.tvSave);
		tvGenerate = (TextView) findViewById(R.id.tvGenerate);
		tvInvoiceNo = (TextView) findViewById(R.id.tvInvoiceNo);

		// One typeface loaded from the app assets and shared by every label below; the asset name
		// must match the file exactly.
		tf = Typeface.createFromAsset(getAssets(), "BEBASNEUE.OTF");

		tvEnterDate.setTypeface(tf);
		tvPayableBy.setTypeface(tf);
		tvFor.setTypeface(tf);
		tvAmountOf.setTypeface(tf);
		tvDueByDate.setTypeface(tf);
		tvPaidBy.setTypeface(tf);
		tvAddMoreDetail.setTypeface(tf);
		etMoreDetailLable1.setTypeface(tf);
		etMoreDetailLable2.setTypeface(tf);
		etMoreDetailLable3.setTypeface(tf);
		tvSave.setTypeface(tf);
		tvGenerate.setTypeface(tf);
		tvInvoiceNo.setTypeface(tf);
		tvComment.setTypeface(tf);
		tvTaxGstVat.setTypeface(tf);

		// tvHeaderTitle and rlheader are not declared here, so they come from BaseActivity and
		// must be set up by the time super.onCreate returns.
		tvHeaderTitle.setText("UPDATE INVOICE");
		rlheader.setBackgroundResource(R.drawable.newinvoiceheaderbg);
		
		rlPaidBy = (RelativeLayout) findViewById(R.id.rlPaidBy);
		rlMoreDetail2 = (RelativeLayout) findViewById(R.id.rlMoreDetail2);
		rlMoreDetail3 = (RelativeLayout) findViewById(R.id.rlMoreDetail3);
		rlAddMoreDetail = (RelativeLayout) findViewById(R.id.rlAddMoreDetail);

		lvMoreDetail = (LinearLayout) findViewById(R.id.lvMoreDetail);
		lvSave = (LinearLayout) findViewById(R.id.lvSave);
		lvGenerate = (LinearLayout) findViewById(R.id.lvGenerate);

		// The paid-by row and the paid-by field both open the same option list. The two date
		// fields share one listener that tells them apart by view id.
		rlAddMoreDetail.setOnClickListener(OnClick);
		lvSave.setOnClickListener(OnClick);
		lvGenerate.setOnClickListener(OnClick);
		etEnterDate.setOnClickListener(CalanderOnClickListener);
		etDueByDate.setOnClickListener(CalanderOnClickListener);
		rlPaidBy.setOnClickListener(OnClick);
		etPaidBy.setOnClickListener(OnClick);

		// Amount validation: clear the field when the value is negative
		etAmountOf.addTextChangedListener(new TextWatcher() {

			// Runs on every edit. Any value below zero, such as "-3", is wiped. "0", "." and anything
			// that fails to parse (which stays 0) are kept, so an amount below one can be typed.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String strEnteredVal = etAmountOf.getText().toString();
				float enteredVal = 0;
				// The partial entries "", ".", "-", ".-" and "-." count as 0 without parsing, so a
				// lone "-" stays, but typing "5" after it gives "-5", which parses to -5.0 and
				// empties the field.
				if (strEnteredVal.equals("") || strEnteredVal.equals(".")
						|| strEnteredVal.equals("-") || strEnteredVal.equals(".-")
						|| strEnteredVal.equals("-.")) {
					enteredVal = 0;
				} else {
					try {
						enteredVal = Float.parseFloat(strEnteredVal);
					} catch (Exception e) {

					}
				}

		if (enteredVal < 0) {

			// The watcher is taken off before setText("") so that clearing the text does not fire
			// this same watcher again inside itself, then it is attached again.
			etAmountOf.removeTextChangedListener(this);

			try {

				etAmountOf.setText("");
				etAmountOf.addTextChangedListener(this);

			} catch (Exception e) {

				e.printStackTrace();

			}

		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

});
		// Tax/GST/VAT validation: clear the field when the value is negative
		etTaxGstVat.addTextChangedListener(new TextWatcher() {

			// Same rule as the amount watcher: only a negative tax value clears the field.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String strEnteredVal = etTaxGstVat.getText().toString();
				float enteredVal = 0;
				if (strEnteredVal.equals("") || strEnteredVal.equals(".")
						|| strEnteredVal.equals("-") || strEnteredVal.equals(".-")
						|| strEnteredVal.equals("-.")) {
					enteredVal = 0;
				} else {
					try {
						enteredVal = Float.parseFloat(strEnteredVal);
					} catch (Exception e) {

					}
				}

		if (enteredVal < 0) {

			// Detached around the clear for the same reason as in the amount watcher.
			etTaxGstVat.removeTextChangedListener(this);

			try {

				etTaxGstVat.setText("");
				etTaxGstVat.addTextChangedListener(this);

			} catch (Exception e) {

				e.printStackTrace();

			}

		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

});
		
		// Without extras, or with a Key other than "UpdateInvoice", Invoice_No stays 0, and that 0
		// is what gets looked up below and later written back as the update key.
		Bundle extra = getIntent().getExtras();
		// When extras are present the "Key" string is expected among them; only the key
		// "UpdateInvoice" makes the "InvoiceId" int the row to load.
		if (extra != null) {
			Key = extra.getString("Key");
			if (Key.equals("UpdateInvoice")) {
				Invoice_No = extra.getInt("InvoiceId");
			}
		}

		// createDataBase is tried first and any failure is only shown as a toast, after which
		// openDataBase still runs.
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
		try {
			dbAdapter.createDataBase();
		} catch (Exception e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}
		dbAdapter.openDataBase();

		// Reads the row for Invoice_No; each column index is looked up once by name, before the
		// loop uses it.
		Cursor cursorSavedInvoiceInfo = dbAdapter.getInvoiceinfo(Invoice_No);

		int invoiceid = cursorSavedInvoiceInfo
				.getColumnIndex("invoiceid");
		int date = cursorSavedInvoiceInfo
				.getColumnIndex("invoicedate");
		int payableby = cursorSavedInvoiceInfo
				.getColumnIndex("invoicepaidby");
		int forpurpose = cursorSavedInvoiceInfo
				.getColumnIndex("invoicepurpose");
		int amount = cursorSavedInvoiceInfo
				.getColumnIndex("invoiceamount");
		int duebydate = cursorSavedInvoiceInfo
				.getColumnIndex("invoiceduebydate");
		int paidby = cursorSavedInvoiceInfo
				.getColumnIndex("invoicepaidbyoption");
		int moredetailslable1 = cursorSavedInvoiceInfo
				.getColumnIndex("invoicemoredetailslable1");
		int moredetailslable2 = cursorSavedInvoiceInfo
				.getColumnIndex("invoicemoredetailslable2");
		int moredetailslable3 = cursorSavedInvoiceInfo
				.getColumnIndex("invoicemoredetailslable3");
		int moredetails1 = cursorSavedInvoiceInfo
				.getColumnIndex("invoicemoredetails1");
		int moredetails2 = cursorSavedInvoiceInfo
				.getColumnIndex("invoicemoredetails2");
		int moredetails3 = cursorSavedInvoiceInfo
				.getColumnIndex("invoicemoredetails3");
		int comment = cursorSavedInvoiceInfo
				.getColumnIndex("invoicecomment");
		int taxgstvat = cursorSavedInvoiceInfo
				.getColumnIndex("invoicetax_gst_vat");
		// With several rows the loop keeps overwriting the fields, so the last row wins; with
		// none, every field keeps its starting value and invoiceNo stays 0.
		if (cursorSavedInvoiceInfo != null
				&& cursorSavedInvoiceInfo.getCount() != 0) {
			for (cursorSavedInvoiceInfo.moveToFirst(); !cursorSavedInvoiceInfo
					.isAfterLast(); cursorSavedInvoiceInfo.moveToNext()) {
				invoiceNo = cursorSavedInvoiceInfo.getInt(invoiceid);
				strEnterDate = cursorSavedInvoiceInfo.getString(date);
				strPayableBy = cursorSavedInvoiceInfo.getString(payableby);
				strFor = cursorSavedInvoiceInfo.getString(forpurpose);
				strAmountOf = cursorSavedInvoiceInfo.getString(amount);
				strDueByDate = cursorSavedInvoiceInfo.getString(duebydate);
				strPaidBy = cursorSavedInvoiceInfo.getString(paidby);
				strMoreDetail1 = cursorSavedInvoiceInfo.getString(moredetails1);
				strMoreDetail2 = cursorSavedInvoiceInfo.getString(moredetails2);
				strMoreDetail3 = cursorSavedInvoiceInfo.getString(moredetails3);
				strMoreDetailLable1 = cursorSavedInvoiceInfo
						.getString(moredetailslable1);
				strMoreDetailLable2 = cursorSavedInvoiceInfo
						.getString(moredetailslable2);
				strMoreDetailLable3 = cursorSavedInvoiceInfo
						.getString(moredetailslable3);
				strComment = cursorSavedInvoiceInfo.getString(comment);
				strTaxGstVat = cursorSavedInvoiceInfo.getString(taxgstvat);
			}
		}
		// Both are closed before the form is filled, because the values have already been copied
		// into fields.
		cursorSavedInvoiceInfo.close();
		dbAdapter.close();

		// The displayed number comes from the stored row (invoiceNo), while saving uses Invoice_No
		// from the intent.
		InvoiceNoFormat(invoiceNo);

		etEnterDate.setText(strEnterDate);
		etPayableBy.setText(strPayableBy);
		etFor.setText(strFor);
		etAmountOf.setText(strAmountOf);
		etDueByDate.setText(strDueByDate);
		etPaidBy.setText(strPaidBy);
		etComment.setText(strComment);
		if (!strTaxGstVat.equals("")) {
			etTaxGstVat.setText(strTaxGstVat);
		} else {
			etTaxGstVat.setText("");
		}
		// The more-detail panel opens when any of the six label or detail values is non-empty. For
		// example, with only label 2 set the joined string is non-empty and the panel shows.
		if (!(strMoreDetail1 + strMoreDetail2 + strMoreDetail3 + strMoreDetailLable1 + strMoreDetailLable2 + strMoreDetailLable3).equals("")) {
			lvMoreDetail.setVisibility(View.VISIBLE);
		}
		// Each field is written only when its stored value is non-empty; otherwise it keeps the
		// text the layout gives it.
		if (!strMoreDetail1.equals("")) {
			etMoreDetail1.setText(strMoreDetail1);
		}
		if (!strMoreDetail2.equals("")) {
			etMoreDetail2.setText(strMoreDetail2);
		}
		if (!strMoreDetail3.equals("")) {
			etMoreDetail3.setText(strMoreDetail3);
		}
		if (!strMoreDetailLable1.equals("")) {
			etMoreDetailLable1.setText(strMoreDetailLable1);
		}
		if (!strMoreDetailLable2.equals("")) {
			etMoreDetailLable2.setText(strMoreDetailLable2);
		}
		if (!strMoreDetailLable3.equals("")) {
			etMoreDetailLable3.setText(strMoreDetailLable3);
		}

	}

	/**
	 * Appends the number to whatever tvInvoiceNo already shows, padded to five digits: 7 gives
	 * "00007", 123 gives "00123" and 45678 gives "45678". Zero, negatives and values of 100000 or
	 * more append nothing, and each further call appends again.
	 */
	public void InvoiceNoFormat(int rec_no) {
		if (rec_no > 0) {
			if (rec_no < 10) {
				tvInvoiceNo.append("0000" + rec_no);

			} else if (rec_no > 9 && rec_no < 100) {
				tvInvoiceNo.append("000" + rec_no);

			} else if (rec_no > 99 && rec_no < 1000) {
				tvInvoiceNo.append("00" + rec_no);
			} else if (rec_no > 999 && rec_no < 10000) {
				tvInvoiceNo.append("0" + rec_no);
			} else if (rec_no > 9999 && rec_no < 100000) {
				tvInvoiceNo.append("" + rec_no);
			}
		}
	}


	/**
	 * Same padding as InvoiceNoFormat, but it returns the string. It returns "" for values out of
	 * the range 1 to 99999.
	 */
	public String ReceiptNumberFormat(int rec_no) {
		// Example: 42 takes the 10-to-99 branch and gives "00042"; 0 skips every branch and
		// returns "".
		String formattedNo = "";
		if (rec_no > 0) {
			if (rec_no < 10) {
				formattedNo = "0000" + rec_no;

			} else if (rec_no > 9 && rec_no < 100) {
				formattedNo = "000" + rec_no;

			} else if (rec_no > 99 && rec_no < 1000) {
				formattedNo = "00" + rec_no;
			} else if (rec_no > 999 && rec_no < 10000) {
				formattedNo = "0" + rec_no;
			} else if (rec_no > 9999 && rec_no < 100000) {
				formattedNo = "" + rec_no;
			}
		}

		return formattedNo;
	}
	
	@Override
	public int getLayoutXML() {
		// Every id that onCreate looks up must exist in this layout.
		return R.layout.newinvoice;
	}

	/**
	 * Shows a cancelable list of payment options. Tapping one closes the dialog and puts that
	 * option's text into etPaidBy, which replaces any earlier value.
	 */
	public void DialogShow() {

		final Dialog dialog;
		// Declared final so the item listener can read it; the tapped position indexes this array
		// directly.
		final String[] PaidByOption = { "Cash", "EFTPOS", "Direct Debit",
				"Cheque", "Money Order", "Any" };

		dialog = new Dialog(UpdateInvoices.this, R.style.cust_dialog);
		dialog.setContentView(R.layout.dialog_paidby);
		dialog.setTitle("SELECT PAID OPTION");
		dialog.setCancelable(true);

		ListView lv_options = (ListView) dialog.findViewById(R.id.lvPaidBy);
		lv_options.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_text,
				PaidByOption));

		lv_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					final int position, long id) {

				dialog.cancel();

				etPaidBy.setText(PaidByOption[position]);

			}
		});

		dialog.show();
	}

	/**
	 * Copies the form into the str* fields that both save paths check and write. Invoice_No
	 * becomes text here, so 12 becomes "12", and the click handler parses it back to an int.
	 */
	public void getData() {
		strComment = etComment.getText().toString();
		strInvoiceNo = String.valueOf(Invoice_No);
		strEnterDate = etEnterDate.getText().toString();
		strPayableBy = etPayableBy.getText().toString();
		strFor = etFor.getText().toString();
		strAmountOf = etAmountOf.getText().toString();
		float amount = 0;

		try {
			amount = Float.parseFloat(strAmountOf);
		} catch (Exception e) {

		}
		// The number is written with a point in every locale. For example, "12.5" becomes "12.50",
		// and an empty, unparsable or zero amount becomes "", so the required check stops it.
		strAmountOf = amount > 0 ? String.format(Locale.US, "%.2f", amount) : "";
		strTaxGstVat = etTaxGstVat.getText().toString();
		float taxamount = 0;
		try {
			taxamount = Float.parseFloat(strTaxGstVat);
		} catch (Exception e) {

		}
		// The tax value is formatted the same way, but an empty tax field is stored as "0.00".
		strTaxGstVat = String.format(Locale.US, "%.2f", taxamount);
		strDueByDate = etDueByDate.getText().toString();
		strPaidBy = etPaidBy.getText().toString();
		// Values from a hidden more-detail panel are saved as empty strings, so hiding the panel
		// before saving clears them from the row.
		if (lvMoreDetail.getVisibility() == View.VISIBLE) {
			strMoreDetail1 = etMoreDetail1.getText().toString();
			strMoreDetailLable1 = etMoreDetailLable1.getText().toString();
			strMoreDetail2 = etMoreDetail2.getText().toString();
			strMoreDetailLable2 = etMoreDetailLable2.getText().toString();
			strMoreDetail3 = etMoreDetail3.getText().toString();
			strMoreDetailLable3 = etMoreDetailLable3.getText().toString();
		} else {
			strMoreDetail1 = "";
			strMoreDetailLable1 = "";
			strMoreDetail2 = "";
			strMoreDetailLable2 = "";
			strMoreDetail3 = "";
			strMoreDetailLable3 = "";
		}

	}

	public void Toastmethod(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sends the tapped date field to SetDate; taps from any other view id do nothing.
	 */
	private View.OnClickListener CalanderOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.etEnterDate:
				SetDate(etEnterDate);
				break;
			case R.id.etDueBydate:
				SetDate(etDueByDate);
				break;
			}
		}
	};

	/**
	 * Opens a calendar dialog with new listeners each time. Picking a day writes it into the given
	 * field as two-digit day, two-digit month and four-digit year joined by dashes, then closes
	 * the dialog. An exception during setup is printed and no dialog appears.
	 */
	public void SetDate(final EditText edittext) {

		try {
			final Dialog dialogCalender;

			dialogCalender = new Dialog(UpdateInvoices.this, R.style.cust_dialog);
			dialogCalender.setContentView(R.layout.displaycalender);
			dialogCalender.setTitle("SELECT DATE");
			dialogCalender.setCancelable(true);

			_calendar = (CalendarView) dialogCalender
					.findViewById(R.id.calendar_view);

			// markDays runs again whenever the shown month changes, and once before the dialog
			// opens.
			_calendar.setOnMonthChangedListener(new CalendarView.OnMonthChangedListener() {

				@Override
				public void onMonthChanged(CalendarView view) {
					markDays();
				}
			});

			_calendar
					.setOnSelectedDayChangedListener(new CalendarView.OnSelectedDayChangedListener() {

						@Override
						public void onSelectedDayChanged(CalendarView view) {
							Calendar cal = _calendar.getSelectedDay();
							Date date = cal.getTime();
							SimpleDateFormat format = new SimpleDateFormat(
									"dd-MM-yyyy");
							String s_date = format.format(date);
							edittext.setText(s_date);
							// Dismissed right after writing, so a single tap both sets the date
							// and closes the picker.
							dialogCalender.dismiss();
						}
					});
			markDays();

			dialogCalender.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Marks today on the calendar
	private void markDays() {
		// Calendar.getInstance() is taken on each call, so the marker always uses the moment of
		// that call.
		_calendar
				.setDaysWithEvents(new CalendarDayMarker[] { new CalendarDayMarker(
						Calendar.getInstance(), Color.CYAN) });
	}

	private View.OnClickListener OnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.rlPaidBy:
					DialogShow();
				
				break;
			case R.id.etPaidBy:
				DialogShow();
			
			break;	
			case R.id.rlAddMoreDetail:

				// Toggles between VISIBLE and GONE only; any other state is left as it is. Opening
				// moves focus to the first label so the user can start typing there.
				if (lvMoreDetail.getVisibility() == View.VISIBLE) {
					lvMoreDetail.setVisibility(View.GONE);
				} else if (lvMoreDetail.getVisibility() == View.GONE) {
					lvMoreDetail.setVisibility(View.VISIBLE);
					etMoreDetailLable1.setFocusable(true);
					etMoreDetailLable1.requestFocus();
				}
				break;

			// Save path: date, payable by, for, amount and paid by are required, while due date,
			// comment, tax and details may be empty. An amount of zero fails the check because
			// getData turns it into "".
			case R.id.lvSave:

				getData();
				if (strEnterDate.equals("") || strPayableBy.equals("")
						|| strFor.equals("") || strAmountOf.equals("")
						|| strPaidBy.equals("")) {
					Toastmethod("Enter Remaining Field");
				} else {
					// Disabled before the write so a second tap cannot run the update again while
					// the activity is finishing.
					lvSave.setEnabled(false);
					DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(UpdateInvoices.this);
					try {
						dbAdapter.createDataBase();
					} catch (Exception e) {
						Toast.makeText(UpdateInvoices.this, e.toString(),
								Toast.LENGTH_SHORT).show();
					}
					dbAdapter.openDataBase();

					// strInvoiceNo was set from Invoice_No in getData, so this is the id that came
					// in the intent.
					int invoiceid = Integer.parseInt(strInvoiceNo);
					// Arguments go in UpdateInvoice's parameter order: the three labels before the
					// three details, then "N", paid by, comment and tax. The Generate path passes
					// the same order.
					dbAdapter.UpdateInvoice(invoiceid, strEnterDate,
							strPayableBy, strFor, strAmountOf,
							strDueByDate, strMoreDetailLable1,
							strMoreDetailLable2, strMoreDetailLable3,
							strMoreDetail1, strMoreDetail2, strMoreDetail3,
							"N", strPaidBy, strComment,strTaxGstVat);

					dbAdapter.close();
					Toastmethod("Invoice Updated Successfully");
					finish();
				}
				break;

			// Generate path: it runs the same check, then opens the database without
			// createDataBase and needs a user-info row before anything is written.
			case R.id.lvGenerate:
				
				getData();
				if (strEnterDate.equals("") || strPayableBy.equals("")
						|| strFor.equals("") || strAmountOf.equals("")
						|| strPaidBy.equals("")) {
					Toastmethod("Enter Remaining Field");
				} else {
					
					DBAdapter dbAdapter = DBAdapter
							.getDBAdapterInstance(UpdateInvoices.this);
								
		dbAdapter.openDataBase();
	    int invoiceid = Integer.parseInt(strInvoiceNo);
		Cursor cursorUserInfo = dbAdapter
				.getUserinfo();
		int company = cursorUserInfo
				.getColumnIndex("company");
		int address = cursorUserInfo
				.getColumnIndex("address");
		int phone_no = cursorUserInfo
				.getColumnIndex("phone_no");
		int email_id = cursorUserInfo
				.getColumnIndex("email_id");

		int firstname = cursorUserInfo
				.getColumnIndex("first_name");
		int lastname = cursorUserInfo
				.getColumnIndex("last_name");
		
		// With no user details, the user sees a warning whose OK button opens MyDetail; this
		// screen stays open and the invoice is not updated.
		if (cursorUserInfo == null
				|| cursorUserInfo.getCount() == 0) {
			
			AlertDialog dialog = new AlertDialog.Builder(
					UpdateInvoices.this).create();
			dialog.setTitle("WARNING");
			dialog.setMessage("Please Fill My Details!");
			
			dialog.setButton("OK",new DialogInterface.OnClickListener() 
			{
				
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
				startActivity(new Intent(UpdateInvoices.this,MyDetail.class));
			}
			});

			dialog.show();

		}else 
		{
			
			// getData wrote the amount with a point, so this parse does not depend on the locale.
			if (Float.parseFloat(strAmountOf) > 0) {

				// Disabled before writing so repeated taps cannot update the row and start
				// gen_invoice twice.
				lvGenerate.setEnabled(false);

				// Only the first user-info row is read.
				cursorUserInfo.moveToFirst();
					
				  Company = cursorUserInfo.getString(company);
				  Address = cursorUserInfo.getString(address);
				  Phone_no = cursorUserInfo.getString(phone_no);
				  Email_id = cursorUserInfo.getString(email_id);
				  FirstName  = cursorUserInfo.getString(firstname);
				  LastName = cursorUserInfo.getString(lastname);
					
				  Log.e("Company", Company);

					Log.e("para0",
							strEnterDate + Invoice_No + Company
									+ Address + Phone_no + Email_id
									+ strFor + strAmountOf
									+ strPaidBy + strPayableBy);

					// The row is updated before gen_invoice starts, so the stored invoice holds
					// the same values that the next screen receives.
					dbAdapter.UpdateInvoice(invoiceid,strEnterDate, strPayableBy, strFor,
							strAmountOf, strDueByDate, strMoreDetailLable1, strMoreDetailLable2, strMoreDetailLable3,
							strMoreDetail1, strMoreDetail2, strMoreDetail3, "N",
							strPaidBy, strComment,strTaxGstVat);

					Intent intent = new Intent(v.getContext(),
							gen_invoice.class);
					intent.putExtra("strEnterDate", strEnterDate);
					 // The receipt number comes from invoiceNo, the loaded row's id, padded to
					 // five digits: row id 7 gives "00007".
					 String Rec_NO = ReceiptNumberFormat(invoiceNo);
					intent.putExtra("recipt_no", Rec_NO);
					intent.putExtra("Company", Company);
					// Only the first and last names are trimmed; the other user details are passed
					// exactly as stored.
					intent.putExtra("FirstName", FirstName.trim());
					intent.putExtra("LastName", LastName.trim());
					intent.putExtra("strReceivedFrom", strPayableBy);
					intent.putExtra("Address", Address);
					intent.putExtra("Phone_no", Phone_no);
					intent.putExtra("Email_id", Email_id);
					intent.putExtra("strFor", strFor);
					intent.putExtra("strAmountOf", strAmountOf);
					intent.putExtra("strPaidBy", strPaidBy);
					intent.putExtra("strDueByDate", strDueByDate);
					intent.putExtra("Comment", strComment);
					intent.putExtra("lable1",strMoreDetailLable1);
					intent.putExtra("lable2",strMoreDetailLable2);
					intent.putExtra("lable3",strMoreDetailLable3);
					intent.putExtra("detail1",strMoreDetail1);
					intent.putExtra("detail2",strMoreDetail2);
					intent.putExtra("detail3",strMoreDetail3);
					intent.putExtra("tax_gst_vat",strTaxGstVat);
					startActivityForResult(intent, 0);
					
					// The edit screen closes as soon as gen_invoice has been started.
					finish();

			} else {
				Toast.makeText(v.getContext(), "Please Enter Amount",
						Toast.LENGTH_SHORT).show();
			}
		
		}
					
	// Closed on both branches, after the warning dialog is shown or after gen_invoice is launched.
	cursorUserInfo.close();
	dbAdapter.close();
				
}
				break;

			}
		}
	};
}
