/*
 * Collects the details of a new receipt on one screen and either stores it or stores it and opens
 * the receipt generator. onCreate binds the views, applies the font, installs the listeners and
 * shows the next receipt number, one above the value kept under "receiptid". Both the Save and
 * Generate paths first call getData to copy and normalise the field text into the str fields. They
 * stop while a required field is empty, then write a row through DBAdapter with "N" or "Y". After
 * that write the number is stored back under "receiptid" and the screen finishes, so the next
 * visit shows the following number.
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
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
 * onCreate never calls setContentView, so the views it looks up, and tvHeaderTitle, rlheader and
 * mPrefs, must already be in place once super.onCreate returns.
 */
public class NewReceipt extends BaseActivity
{
	/**
	 * Each etMoreDetailLable field holds a user-typed label for the matching etMoreDetail value;
	 * both are read only while lvMoreDetail is visible.
	 */
	EditText etEnterDate, etReceivedFrom, etFor, etAmountOf, etPaidBy, etMoreDetail1, etMoreDetail2, etMoreDetail3, etMoreDetailLable1, etMoreDetailLable2, etMoreDetailLable3, etComment, etTaxGstVat;
	TextView tvEnterDate, tvReceivedFrom, tvFor, tvAmountOf, tvPaidBy, tvAddMoreDetail, tvSave, tvGenerate, tvReceiptNo, tvComment, tvTaxGstVat;

	Typeface tf;

	RelativeLayout rlPaidBy, rlMoreDetail1, rlMoreDetail2, rlMoreDetail3, rlAddMoreDetail;
	LinearLayout lvMoreDetail, lvSave, lvGenerate;
	public SharedPreferences prefs;

	/**
	 * receiptNo is the last number read from preferences; Receipt_No is the number for this
	 * receipt, and it is what gets formatted, written and stored back.
	 */
	int receiptNo, Receipt_No;

	/**
	 * These start empty, and getData overwrites them on every save or generate, with empty strings
	 * whenever the extra-details block is hidden.
	 */
	String strMoreDetail1 = "", strMoreDetail2 = "", strMoreDetail3 = "", strMoreDetailLable1 = "", strMoreDetailLable2 = "", strMoreDetailLable3 = "";
	/**
	 * Filled by getData just before validation; strAmountOf and strTaxGstVat are reformatted
	 * there, so they can differ from the text in their fields.
	 */
	String strEnterDate, strReceivedFrom, strFor, strAmountOf, strPaidBy, strComment = "", strReceiptNo;
	String strTaxGstVat = "";

	/**
	 * Copied from the first row of the user-details cursor on the Generate path and sent on as
	 * intent extras.
	 */
	String Company, Address, Phone_no, Email_id, FirstName, LastName;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		etEnterDate = (EditText) findViewById(R.id.etEnterDate);
		etReceivedFrom = (EditText) findViewById(R.id.etReceivedFrom);
		etFor = (EditText) findViewById(R.id.etFor);
		etAmountOf = (EditText) findViewById(R.id.etAmountOf);
		etPaidBy = (EditText) findViewById(R.id.etPaidBy);
		etMoreDetail1 = (EditText) findViewById(R.id.etMoreDetail1);
		etMoreDetail2 = (EditText) findViewById(R.id.etMoreDetail2);
		etMoreDetail3 = (EditText) findViewById(R.id.etMoreDetail3);
		etMoreDetailLable1 = (EditText) findViewById(R.id.etmoredetaillable1);
		etMoreDetailLable2 = (EditText) findViewById(R.id.etmoredetaillable2);
		etMoreDetailLable3 = (EditText) findViewById(R.id.etmoredetaillable3);
		etComment = (EditText) findViewById(R.id.etComment);
		etTaxGstVat = (EditText) findViewById(R.id.etTaxGstVat);

		tvEnterDate = (TextView) findViewById(R.id.tventerdate);
		tvReceivedFrom = (TextView) findViewById(R.id.tvreceivedfrom);
		tvFor = (TextView) findViewById(R.id.tvfor);
		tvAmountOf = (TextView) findViewById(R.id.tvamountof);
		tvPaidBy = (TextView) findViewById(R.id.tvpaidby);
		tvAddMoreDetail = (TextView) findViewById(R.id.tvAddmoreDetails);
		tvComment = (TextView) findViewById(R.id.tvcomment);
		tvSave = (TextView) findViewById(R.id.tvSave);
		tvGenerate = (TextView) findViewById(R.id.tvGenerate);
		tvReceiptNo = (TextView) findViewById(R.id.tvReceiptNo);
		tvTaxGstVat = (TextView) findViewById(R.id.tvtaxgstvat);

		// createFromAsset throws if the font asset cannot be loaded, which would end onCreate
		// before any listener is installed.
		tf = Typeface.createFromAsset(getAssets(), "BEBASNEUE.OTF");
		tvEnterDate.setTypeface(tf);
		tvReceivedFrom.setTypeface(tf);
		tvFor.setTypeface(tf);
		tvAmountOf.setTypeface(tf);
		tvPaidBy.setTypeface(tf);
		tvAddMoreDetail.setTypeface(tf);
		etMoreDetailLable1.setTypeface(tf);
		etMoreDetailLable2.setTypeface(tf);
		etMoreDetailLable3.setTypeface(tf);
		tvSave.setTypeface(tf);
		tvGenerate.setTypeface(tf);
		tvReceiptNo.setTypeface(tf);
		tvComment.setTypeface(tf);
		tvTaxGstVat.setTypeface(tf);
		tvHeaderTitle.setText("NEW RECEIPT");
		rlheader.setBackgroundResource(R.drawable.newreceiptheaderbg);

		rlPaidBy = (RelativeLayout) findViewById(R.id.rlPaidBy);
		rlMoreDetail2 = (RelativeLayout) findViewById(R.id.rlMoreDetail2);
		rlMoreDetail3 = (RelativeLayout) findViewById(R.id.rlMoreDetail3);
		rlAddMoreDetail = (RelativeLayout) findViewById(R.id.rlAddMoreDetail);
		lvMoreDetail = (LinearLayout) findViewById(R.id.lvMoreDetail);
		lvSave = (LinearLayout) findViewById(R.id.lvSave);
		lvGenerate = (LinearLayout) findViewById(R.id.lvGenerate);

		// One shared listener handles these views by id, while the date field gets its own
		// listener that opens a calendar dialog.
		rlAddMoreDetail.setOnClickListener(OnClick);
		lvSave.setOnClickListener(OnClick);
		lvGenerate.setOnClickListener(OnClick);
		etEnterDate.setOnClickListener(CalanderOnClickListener);
		etPaidBy.setOnClickListener(OnClick);
		rlPaidBy.setOnClickListener(OnClick);

		// Clears the amount field whenever the entered value is negative
		etAmountOf.addTextChangedListener(new TextWatcher()
		{
			// Text that is only a sign or a point, such as "-" or ".", counts as zero so the user
			// can keep typing a number. Other unparseable text also stays zero because the parse
			// failure is swallowed. Only a negative result clears the field; zero and positive
			// values are left as typed.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				String strEnteredVal = etAmountOf.getText().toString();
				float enteredVal = 0;

				if (strEnteredVal.equals("") || strEnteredVal.equals(".") || strEnteredVal.equals("-") || strEnteredVal.equals(".-") || strEnteredVal.equals("-."))
				{
					enteredVal = 0;
				}
				else
				{
					try
					{
						enteredVal = Float.parseFloat(strEnteredVal);
					}
					catch (Exception e)
					{}
				}

				if (enteredVal > 0)
				{
				}
				else if (enteredVal < 0)
				{
					// The watcher is detached before setText so clearing the field does not
					// re-enter this method, then attached again; typing "-5" leaves the field
					// empty.
					etAmountOf.removeTextChangedListener(this);
					try
					{
						etAmountOf.setText("");
						etAmountOf.addTextChangedListener(this);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}

			@Override
			public void afterTextChanged(Editable s)
			{}

		});

		// Clears the tax field whenever the entered value is negative
		etTaxGstVat.addTextChangedListener(new TextWatcher()
		{
			// Applies the same rules as the amount watcher, but to the tax field.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				String strEnteredVal = etTaxGstVat.getText().toString();
				float enteredVal = 0;

				if (strEnteredVal.equals("") || strEnteredVal.equals(".") || strEnteredVal.equals("-") || strEnteredVal.equals(".-") || strEnteredVal.equals("-."))
				{
					enteredVal = 0;
				}
				else
				{
					try
					{
						enteredVal = Float.parseFloat(strEnteredVal);
					}
					catch (Exception e)
					{}
				}

				if (enteredVal > 0)
				{
				}
				else if (enteredVal < 0)
				{
					// Detached around setText for the same reason as in the amount watcher, so
					// clearing "-3" does not call this method again.
					etTaxGstVat.removeTextChangedListener(this);
					try
					{
						etTaxGstVat.setText("");
						etTaxGstVat.addTextChangedListener(this);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}

			@Override
			public void afterTextChanged(Editable s)
			{}

		});

		// The stored count is read through mPrefs here, while the Save and Generate paths write it
		// through prefs.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		receiptNo = mPrefs.getInt("receiptid", 0);

		// A stored 41 makes this receipt 42, shown as 00042; a stored value of 0 or below starts
		// the count at 1.
		if (receiptNo > 0)
		{
			Receipt_No = receiptNo + 1;
			ReceiptNoFormat(Receipt_No);
		}
		else
		{
			Receipt_No = 1;
			ReceiptNoFormat(Receipt_No);
		}

	}

	/**
	 * Dispatches on the clicked view's id. Save and Generate share the same validation and
	 * database setup and differ in the flag they write and in what follows the write.
	 */
	private OnClickListener OnClick = new OnClickListener()
	{
		public void onClick(View v)
		{

			switch (v.getId())
			{
				case R.id.rlPaidBy:
					DialogShow();
					break;
				case R.id.etPaidBy:
					DialogShow();
					break;
				case R.id.rlAddMoreDetail:
					// Toggles the extra-details block and moves focus to the first label when it
					// appears; any other visibility, such as INVISIBLE, is left unchanged.
					if (lvMoreDetail.getVisibility() == View.VISIBLE)
					{
						lvMoreDetail.setVisibility(View.GONE);
					}
					else if (lvMoreDetail.getVisibility() == View.GONE)
					{
						lvMoreDetail.setVisibility(View.VISIBLE);
						etMoreDetailLable1.setFocusable(true);
						etMoreDetailLable1.requestFocus();
					}
					break;
				case R.id.lvSave:

					// getData must run first, because the check reads the str fields it fills. By
					// then an amount that is zero or unparseable has become empty, so it fails
					// here.
					getData();
					if (strEnterDate.equals("") || strReceivedFrom.equals("") || strFor.equals("") || strAmountOf.equals("") || strPaidBy.equals(""))
					{
						Toastmethod("Enter Remaining Field");
					}
					else
					{
						// Disabling the button stops a second tap from inserting the same receipt
						// again before finish takes effect.
						lvSave.setEnabled(false);
						DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(NewReceipt.this);
						try
						{
							// A failure here only shows a toast; openDataBase and the insert still
							// run afterwards.
							dbAdapter.createDataBase();
						}
						catch (Exception e1)
						{
							Toast.makeText(NewReceipt.this, e1.toString(), Toast.LENGTH_SHORT).show();

						}
						dbAdapter.openDataBase();
						// The Save path writes "N" in this position and the Generate path writes
						// "Y"; the other arguments are the same on both paths.
						dbAdapter.CreateSavedReceiptEntry(strReceiptNo, strEnterDate, strReceivedFrom, strFor, strAmountOf, strPaidBy, strMoreDetailLable1, strMoreDetailLable2, strMoreDetailLable3, strMoreDetail1, strMoreDetail2, strMoreDetail3, "N", strComment, strTaxGstVat);

						dbAdapter.close();

						Toastmethod("Receipt Saved Successfully");

						prefs = PreferenceManager.getDefaultSharedPreferences(NewReceipt.this);
						// commit writes the new count synchronously, so it is stored before finish
						// ends the screen and the next new receipt shows the following number.
						prefs.edit().putInt("receiptid", Receipt_No).commit();
						finish();
					}
					break;

				case R.id.lvGenerate:

					getData();
					if (strEnterDate.equals("") || strReceivedFrom.equals("") || strFor.equals("") || strAmountOf.equals("") || strPaidBy.equals(""))
					{
						Toastmethod("Enter Remaining Field");
					}
					else
					{
						DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(NewReceipt.this);
						try
						{
							dbAdapter.createDataBase();
						}
						catch (Exception e1)
						{
							Toast.makeText(NewReceipt.this, e1.toString(), Toast.LENGTH_SHORT).show();

						}
						dbAdapter.openDataBase();

						// This row supplies the company, address, contact and name extras for the
						// generator. The column indexes are looked up before the empty check
						// below.
						Cursor cursorUserInfo = dbAdapter.getUserinfo();
						int company = cursorUserInfo.getColumnIndex("company");
						int address = cursorUserInfo.getColumnIndex("address");
						int phone_no = cursorUserInfo.getColumnIndex("phone_no");
						int email_id = cursorUserInfo.getColumnIndex("email_id");
						int firstname = cursorUserInfo.getColumnIndex("first_name");
						int lastname = cursorUserInfo.getColumnIndex("last_name");

						// With no user-details row, nothing is written and the count is not
						// advanced. OK opens MyDetail, and the Generate button stays enabled so
						// the user can try again afterwards.
						if (cursorUserInfo == null || cursorUserInfo.getCount() == 0)
						{
							AlertDialog dia = new AlertDialog.Builder(NewReceipt.this).create();
							dia.setTitle("WARNING");
							dia.setMessage("Please Fill My Details!");
							dia.setButton("OK", new DialogInterface.OnClickListener()
							{

								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									dialog.dismiss();
									startActivity(new Intent(NewReceipt.this, MyDetail.class));
								}
							});
							dia.show();

						}
						else
						{
							lvGenerate.setEnabled(false);
							// Only the first row is read, even when the cursor holds several.
							cursorUserInfo.moveToFirst();

							Company = cursorUserInfo.getString(company);
							Address = cursorUserInfo.getString(address);
							Phone_no = cursorUserInfo.getString(phone_no);
							Email_id = cursorUserInfo.getString(email_id);
							FirstName = cursorUserInfo.getString(firstname);
							LastName = cursorUserInfo.getString(lastname);

							Log.e("Company", Company);

							// The row is written only after the user details were found, so a
							// receipt never gets the "Y" flag on the warning path.
							dbAdapter.CreateSavedReceiptEntry(strReceiptNo, strEnterDate, strReceivedFrom, strFor, strAmountOf, strPaidBy, strMoreDetailLable1, strMoreDetailLable2, strMoreDetailLable3, strMoreDetail1, strMoreDetail2, strMoreDetail3, "Y", strComment, strTaxGstVat);

							Intent intent = new Intent(v.getContext(), gen_receipt.class);

							intent.putExtra("strEnterDate", strEnterDate);

							// The generator gets the padded number, so 42 becomes "00042", while
							// the database row got the plain "42" that getData built from
							// Receipt_No.
							String Rec_NO = ReceiptNumberFormat(Receipt_No);

							intent.putExtra("recipt_no", Rec_NO);
							// The names are trimmed before they are passed on; every other value
							// is sent exactly as read or as getData left it.
							intent.putExtra("FirstName", FirstName.trim());
							intent.putExtra("LastName", LastName.trim());
							intent.putExtra("Company", Company);
							intent.putExtra("strReceivedFrom", strReceivedFrom);
							intent.putExtra("Address", Address);
							intent.putExtra("Phone_no", Phone_no);
							intent.putExtra("Email_id", Email_id);
							intent.putExtra("strFor", strFor);
							intent.putExtra("strAmountOf", strAmountOf);
							intent.putExtra("strPaidBy", strPaidBy);
							intent.putExtra("Comment", strComment);
							intent.putExtra("lable1", strMoreDetailLable1);
							intent.putExtra("lable2", strMoreDetailLable2);
							intent.putExtra("lable3", strMoreDetailLable3);
							intent.putExtra("detail1", strMoreDetail1);
							intent.putExtra("detail2", strMoreDetail2);
							intent.putExtra("detail3", strMoreDetail3);
							intent.putExtra("tax_gst_vat", strTaxGstVat);
							startActivityForResult(intent, 0);

							// The count is stored only after the row is written and the generator
							// is started, the same order as on the Save path.
							prefs = PreferenceManager.getDefaultSharedPreferences(NewReceipt.this);
							prefs.edit().putInt("receiptid", Receipt_No).commit();
							finish();

						}
						// The warning path also reaches these calls, because the dialog's listener
						// no longer needs the cursor or the database.
						cursorUserInfo.close();
						dbAdapter.close();

					}
					break;

				default:

					break;
			}
		}
	};

	// Appends the receipt number zero-padded to five digits
	public void ReceiptNoFormat(int rec_no)
	{
		// Numbers from 1 to 99999 get zeros in front up to five digits, so 7 appends "00007".
		// Zero, negatives and anything from 100000 up append nothing. append keeps the text the
		// view already holds in front of the number.
		if (rec_no > 0)
		{
			if (rec_no < 10)
			{
				tvReceiptNo.append("0000" + rec_no);
			}
			else if (rec_no > 9 && rec_no < 100)
			{
				tvReceiptNo.append("000" + rec_no);
			}
			else if (rec_no > 99 && rec_no < 1000)
			{
				tvReceiptNo.append("00" + rec_no);
			}
			else if (rec_no > 999 && rec_no < 10000)
			{
				tvReceiptNo.append("0" + rec_no);
			}
			else if (rec_no > 9999 && rec_no < 100000)
			{
				tvReceiptNo.append("" + rec_no);
			}
		}
	}

	/**
	 * Uses the same padding as ReceiptNoFormat but returns the text instead of appending it. 1234
	 * gives "01234", and a number outside 1 to 99999 gives an empty string.
	 */
	public String ReceiptNumberFormat(int rec_no)
	{
		String formattedNo = "";
		if (rec_no > 0)
		{
			if (rec_no < 10)
			{
				formattedNo = "0000" + rec_no;
			}
			else if (rec_no > 9 && rec_no < 100)
			{
				formattedNo = "000" + rec_no;
			}
			else if (rec_no > 99 && rec_no < 1000)
			{
				formattedNo = "00" + rec_no;
			}
			else if (rec_no > 999 && rec_no < 10000)
			{
				formattedNo = "0" + rec_no;
			}
			else if (rec_no > 9999 && rec_no < 100000)
			{
				formattedNo = "" + rec_no;
			}
		}

		return formattedNo;
	}

	@Override
	public int getLayoutXML()
	{
		return R.layout.newreceipt;

	}

	/**
	 * Builds a new dialog on each call. Tapping a row closes it and copies that row's label into
	 * the paid-by field, which the required check reads later. The array is final so the item
	 * listener can index it by position.
	 */
	public void DialogShow()
	{
		final Dialog dialog = new Dialog(NewReceipt.this, R.style.cust_dialog);
		dialog.setContentView(R.layout.dialog_paidby);
		dialog.setTitle("SELECT PAID OPTION");
		dialog.setCancelable(true);
		final String[] PaidByOption = {
				"Cash", "EFTPOS", "Direct Debit", "Cheque", "Money Order", "Other"
		};
		ListView lv_options = (ListView) dialog.findViewById(R.id.lvPaidBy);
		lv_options.setAdapter(new ArrayAdapter<String>(NewReceipt.this, R.layout.listview_text, PaidByOption));

		lv_options.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				dialog.cancel();
				etPaidBy.setText(PaidByOption[position]);

			}
		});
		dialog.show();

	}

	/**
	 * Copies every input into the str fields that Save and Generate validate, write and send on.
	 * The receipt number comes from Receipt_No, not from the text shown in tvReceiptNo.
	 */
	public void getData()
	{
		strComment = etComment.getText().toString();

		strReceiptNo = String.valueOf(Receipt_No);
		strEnterDate = etEnterDate.getText().toString();
		strReceivedFrom = etReceivedFrom.getText().toString();
		strFor = etFor.getText().toString();
		strAmountOf = etAmountOf.getText().toString();

		strTaxGstVat = etTaxGstVat.getText().toString();

		float amount = 0;
		try
		{
			// A parse failure leaves the amount at 0, which the formatting below turns into an
			// empty string.
			amount = Float.parseFloat(strAmountOf);
		}
		catch (Exception e)
		{}

		// An empty, unparseable or zero amount stays empty, so the required check stops it. 12.5
		// becomes "12.50" in every locale, and this string is what gets stored and passed on.
		strAmountOf = amount > 0 ? String.format(Locale.US, "%.2f", amount) : "";

		float taxamount = 0;
		try
		{
			// A parse failure leaves the tax at 0, so text like "abc" is stored as "0.00".
			taxamount = Float.parseFloat(strTaxGstVat);
		}
		catch (Exception e)
		{}

		// Same formatting as the amount, but an empty tax field becomes "0.00".
		strTaxGstVat = String.format(Locale.US, "%.2f", taxamount);

		strPaidBy = etPaidBy.getText().toString();
		// Hidden extras are cleared, so text typed into the block and then hidden is neither
		// stored nor passed to the generator.
		if (lvMoreDetail.getVisibility() == View.VISIBLE)
		{
			strMoreDetail1 = etMoreDetail1.getText().toString();
			strMoreDetailLable1 = etMoreDetailLable1.getText().toString();
			strMoreDetail2 = etMoreDetail2.getText().toString();
			strMoreDetailLable2 = etMoreDetailLable2.getText().toString();
			strMoreDetail3 = etMoreDetail3.getText().toString();
			strMoreDetailLable3 = etMoreDetailLable3.getText().toString();

		}
		else
		{
			strMoreDetail1 = "";
			strMoreDetailLable1 = "";
			strMoreDetail2 = "";
			strMoreDetailLable2 = "";
			strMoreDetail3 = "";
			strMoreDetailLable3 = "";

		}

	}

	public void Toastmethod(String msg)
	{
		Toast.makeText(NewReceipt.this, msg, Toast.LENGTH_SHORT).show();
	}

	private CalendarView _calendar;
	/**
	 * Each tap opens a new calendar dialog and points _calendar at its view. markDays reads that
	 * field, so it must be assigned before the first markDays call.
	 */
	private OnClickListener CalanderOnClickListener = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			try
			{
				final Dialog dialog_calender = new Dialog(NewReceipt.this, R.style.cust_dialog);
				dialog_calender.setContentView(R.layout.displaycalender);
				dialog_calender.setTitle("SELECT DATE");
				dialog_calender.setCancelable(true);
				_calendar = (CalendarView) dialog_calender.findViewById(R.id.calendar_view);
				_calendar.setOnMonthChangedListener(new CalendarView.OnMonthChangedListener()
				{
					@Override
					public void onMonthChanged(CalendarView view)
					{
						markDays();
					}
				});
				_calendar.setOnSelectedDayChangedListener(new CalendarView.OnSelectedDayChangedListener()
				{
					@Override
					public void onSelectedDayChanged(CalendarView view)
					{
						Calendar cal = _calendar.getSelectedDay();
						Date date = cal.getTime();
						// The chosen day goes into the date field as a two-digit day, a two-digit
						// month and a four-digit year, separated by dashes; that text is what
						// getData later reads.
						SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy");
						String s_date = date_format.format(date);
						etEnterDate.setText(s_date);
						dialog_calender.dismiss();
					}
				});

				// Today is marked once before the dialog appears, and the month listener marks it
				// again on each month change.
				markDays();
				dialog_calender.show();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
	};

	// Marks today in the calendar
	private void markDays()
	{

		// The array holds a single cyan marker built from Calendar.getInstance, so the marker
		// follows the current day and time whenever this runs.
		_calendar.setDaysWithEvents(new CalendarDayMarker[]{
			new CalendarDayMarker(Calendar.getInstance(), Color.CYAN)
		});

	}

}
