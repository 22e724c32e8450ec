/*
 * Collects the fields of a new invoice, numbers it from the stored invoiceid counter, and either
 * saves it or saves it and passes it to gen_invoice. onCreate binds the views, attaches the click
 * and text listeners, and shows the next number in tvInvoiceNo. The Save and Generate clicks both
 * first call getData to copy and normalise the inputs into the str fields. Each then checks the
 * required fields, writes an entry through DBAdapter, records Invoice_No under invoiceid and
 * finishes. Date fields open a calendar dialog through SelectDate, and the paid-by field opens a
 * fixed option list through DialogShow.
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

public class NewInvoice extends BaseActivity {
	EditText etEnterDate; 
	EditText etPayableBy; 
	EditText etFor; 
	EditText etAmountOf;
	EditText etDueByDate;
	EditText etPaidBy; 
	EditText etMoreDetail1; 
	EditText etMoreDetail2; 
	EditText etMoreDetail3;
	EditText etMoreDetailLable1; 
	EditText etMoreDetailLable2; 
	EditText etMoreDetailLable3;
	EditText etComment,etTaxGstVat;
	TextView tvEnterDate; 
	TextView tvPayableBy; 
	TextView tvFor; 
	TextView tvAmountOf; 
	TextView tvDueByDate;
	TextView tvpaidby;
	TextView tvAddMoreDetail;
	TextView tvSave;
	TextView tvGenerate;
	TextView tvInvoiceNo;
	TextView tvComment,tvTaxGstVat;
	LinearLayout lvSave;
	LinearLayout lvGenerate;


	/**
	 * Filled from the first user info row only on Generate, then passed on as extras.
	 */
	String Company,Address,Phone_no,Email_id,FirstName,LastName;
	
	/**
	 * invoiceNo is the last counter read in onCreate; Invoice_No is the number given to this
	 * invoice, one past that counter, or 1 when nothing positive is stored.
	 */
	int invoiceNo,Invoice_No;
	

	RelativeLayout rlPaidBy;
	RelativeLayout rlMoreDetail1;
	RelativeLayout rlMoreDetail2;
	RelativeLayout rlMoreDetail3;
	RelativeLayout rlAddMoreDetail;
	LinearLayout lvMoreDetail;


	/**
	 * Null until getData runs; getData assigns every one of them on each Save or Generate click,
	 * so no value carries over from an earlier click.
	 */
	String strInvoiceNo,strEnterDate, strPayableBy, strFor, strAmountOf, strDueByDate,strMoreDetail1, strMoreDetailLable1, strMoreDetail2, strMoreDetailLable2,strMoreDetail3, strMoreDetailLable3;
	String strPaidBy;
	String strComment ="", strTaxGstVat = "";
	public SharedPreferences prefs;
	
	/**
	 * Assigned by each SelectDate call and read by markDays, so markDays only works once a
	 * calendar dialog has been built.
	 */
	private CalendarView _calendar;
	Typeface tf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Any exception in the setup below is only logged, and every step after the failing one is
		// skipped, including the listeners and the invoice number.
		try{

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
			
			tvEnterDate = (TextView) findViewById(R.id.tventerdate); 
			tvPayableBy = (TextView) findViewById(R.id.tvpayableby); 
			tvFor = (TextView) findViewById(R.id.tvfor); 
			tvAmountOf = (TextView) findViewById(R.id.tvamountof); 
			tvDueByDate = (TextView) findViewById(R.id.tvduebydate);
			tvpaidby = (TextView) findViewById(R.id.tvpaidby);
			tvAddMoreDetail = (TextView) findViewById(R.id.tvAddmoreDetails);
			tvComment = (TextView) findViewById(R.id.tvcomment);
			tvSave = (TextView) findViewById(R.id.tvSave);
			tvGenerate = (TextView) findViewById(R.id.tvGenerate);
			tvInvoiceNo = (TextView) findViewById(R.id.tvInvoiceNo);
			tvTaxGstVat = (TextView) findViewById(R.id.tvtaxgstvat);			

			//	        Setting for Fonts
			tf = Typeface.createFromAsset(getAssets(), "BEBASNEUE.OTF");
			tvEnterDate.setTypeface(tf); 
			tvPayableBy.setTypeface(tf); 
			tvFor.setTypeface(tf); 
			tvAmountOf.setTypeface(tf); 
			tvDueByDate.setTypeface(tf);
			tvpaidby.setTypeface(tf);
			tvAddMoreDetail.setTypeface(tf);
			etMoreDetailLable1.setTypeface(tf);
			etMoreDetailLable2.setTypeface(tf);
			etMoreDetailLable3.setTypeface(tf);
			tvSave.setTypeface(tf);
			tvGenerate.setTypeface(tf);
			tvInvoiceNo.setTypeface(tf);
			tvComment.setTypeface(tf);
			tvTaxGstVat.setTypeface(tf);

			tvHeaderTitle.setText("NEW INVOICE");
			rlheader.setBackgroundResource(R.drawable.newinvoiceheaderbg);


			rlPaidBy = (RelativeLayout) findViewById(R.id.rlPaidBy);
			rlMoreDetail1 = (RelativeLayout) findViewById(R.id.rlMoreDetail1);
			rlMoreDetail2 = (RelativeLayout) findViewById(R.id.rlMoreDetail2);
			rlMoreDetail3 = (RelativeLayout) findViewById(R.id.rlMoreDetail3);
			rlAddMoreDetail = (RelativeLayout) findViewById(R.id.rlAddMoreDetail);
			lvMoreDetail = (LinearLayout) findViewById(R.id.lvMoreDetail);	
			lvSave = (LinearLayout) findViewById(R.id.lvSave);	
			lvGenerate = (LinearLayout) findViewById(R.id.lvGenerate);	


			// Save, Generate, the more-detail toggle and both paid-by views share OnClick, which
			// branches on the view id; the two date fields share CalanderOnClickListener.
			rlAddMoreDetail.setOnClickListener(OnClick);
			lvSave.setOnClickListener(OnClick);
			lvGenerate.setOnClickListener(OnClick);
			etEnterDate.setOnClickListener(CalanderOnClickListener);
			etDueByDate.setOnClickListener(CalanderOnClickListener);
			etPaidBy.setOnClickListener(OnClick);
			rlPaidBy.setOnClickListener(OnClick);
			
			// Any text that parses to a value below zero clears the field. Lone ".", "-", ".-" and
			// "-." count as zero, as does anything Float.parseFloat rejects, and are kept so that an
			// amount below one can be typed; getData stores no zero amount.
			etAmountOf.addTextChangedListener(new TextWatcher() {            
                public void onTextChanged(CharSequence s, int start, int before, int count) {                        
                	String strEnteredVal = etAmountOf.getText().toString();
                	float enteredVal = 0;
                	if(!strEnteredVal.equals("") && !strEnteredVal.equals(".") && !strEnteredVal.equals("-") && !strEnteredVal.equals(".-") && !strEnteredVal.equals("-.")){
                		try{enteredVal = Float.parseFloat(strEnteredVal);}catch(Exception e){}
                	}else{
                		enteredVal = 0;
                	}
                	if(!(enteredVal > 0)){
                		if(enteredVal <0){
                			// Removing the watcher first stops setText from calling this method
                			// again, and it is re-added right after. For example, "-3" parses to
                			// -3 and clears the field, while "0" or "abc" count as zero and stay.
                			etAmountOf.removeTextChangedListener(this);
                			try{
		                			etAmountOf.setText("");
		                			etAmountOf.addTextChangedListener(this);
                			}catch (Exception e) {
                				e.printStackTrace();
							}
                		}
                	}
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });		
			
			// Same rule as the amount watcher: the tax field is cleared only for a negative number.
			etTaxGstVat.addTextChangedListener(new TextWatcher() {            
                public void onTextChanged(CharSequence s, int start, int before, int count) {                        
                	String strEnteredVal = etTaxGstVat.getText().toString();
                	float enteredVal = 0;
                	if(!strEnteredVal.equals("") && !strEnteredVal.equals(".") && !strEnteredVal.equals("-") && !strEnteredVal.equals(".-") && !strEnteredVal.equals("-.")){
                		try{enteredVal = Float.parseFloat(strEnteredVal);}catch(Exception e){}
                	}else{
                		enteredVal = 0;
                	}
                	if(!(enteredVal > 0)){
                		if(enteredVal <0){
                			// The watcher is removed around setText here for the same reason as in
                			// the amount watcher.
                			etTaxGstVat.removeTextChangedListener(this);
                			try{
		                			etTaxGstVat.setText("");
		                			etTaxGstVat.addTextChangedListener(this);
                			}catch (Exception e) {
                				e.printStackTrace();
							}
                		}
                	}
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });		
			

			prefs = PreferenceManager.getDefaultSharedPreferences(NewInvoice.this);

			//	        when user enter new invoice
			invoiceNo = mPrefs.getInt("invoiceid", 0);
			if(invoiceNo > 0){
				Invoice_No =  invoiceNo + 1;
				InvoiceNoFormat(Invoice_No);    							    			
			}
			else
			{
				Invoice_No = 1;
				InvoiceNoFormat(Invoice_No);

			}			

		}
		catch(Exception e)
		{
			Log.d("error", e.toString());
		}
	}

	/**
	 * Appends rec_no, zero-padded to five digits, after whatever tvInvoiceNo already shows, so a
	 * second call would add a second number. For example, 7 adds "00007" and 1234 adds "01234";
	 * zero, negative numbers and 100000 or more add nothing.
	 */
	public void InvoiceNoFormat(int rec_no){
		if (rec_no >0){

			if(rec_no < 10){

				tvInvoiceNo.append("0000"+rec_no);
			}

			else if (rec_no > 9 && rec_no < 100){
				tvInvoiceNo.append("000"+rec_no);
			}

			else if (rec_no > 99 && rec_no < 1000){

				tvInvoiceNo.append("00"+rec_no);
			}

			else if (rec_no > 999 && rec_no < 10000){

				tvInvoiceNo.append("0"+rec_no);
			}
			else if (rec_no > 9999 && rec_no < 100000){
				tvInvoiceNo.append(""+rec_no);
			}	
		}				
		
	}

	/**
	 * Uses the same five-digit padding as InvoiceNoFormat but returns it, e.g. 42 gives "00042";
	 * zero, negative numbers and 100000 or more give "". Generate sends it as the recipt_no extra,
	 * while the stored entry gets the unpadded strInvoiceNo.
	 */
	public String ReceiptNumberFormat(int rec_no){
		String formattedNo = "";
		if (rec_no >0){
			
			if(rec_no < 10){

				formattedNo ="0000"+rec_no;
			}

			else if (rec_no > 9 && rec_no < 100){
				formattedNo = "000"+rec_no;
			}

			else if (rec_no > 99 && rec_no < 1000){

				formattedNo ="00"+rec_no;
			}

			else if (rec_no > 999 && rec_no < 10000){

				formattedNo = "0"+rec_no;
			}
			else if (rec_no > 9999 && rec_no < 100000){
				formattedNo = ""+rec_no;
			}	
		}
		
		return formattedNo;
	}	



	/**
	 * The id switch picks which of the two date fields receives the day chosen in the shared
	 * calendar dialog.
	 */
	private View.OnClickListener CalanderOnClickListener = new View.OnClickListener() {

		public void onClick(final View v){
			switch (v.getId()) {

			case R.id.etEnterDate:

				SelectDate(etEnterDate);
				break;

			case R.id.etDueBydate:

				SelectDate(etDueByDate);
				break;

			default:
				break;
			}
		}
	};



	/**
	 * The Save and Generate branches follow the same sequence of getData, required-field check and
	 * DBAdapter write, but they differ in what they require, what flag they store and what happens
	 * after.
	 */
	private View.OnClickListener OnClick = new View.OnClickListener() {
		
		public void onClick(final View v){
			switch (v.getId()) {
			
			
			// Tapping either the row or the field itself opens the payment options.
			case R.id.rlPaidBy :
			DialogShow();
			break;
			
			case R.id.etPaidBy :
			DialogShow();
			break;

			case R.id.rlAddMoreDetail:

				// Opening the block moves focus to its first label. If the block is INVISIBLE
				// rather than GONE, neither branch runs and nothing changes.
				if(lvMoreDetail.getVisibility() == View.VISIBLE){
					lvMoreDetail.setVisibility(View.GONE);
				}
				else
					if(lvMoreDetail.getVisibility() == View.GONE){
						lvMoreDetail.setVisibility(View.VISIBLE);
						etMoreDetailLable1.setFocusable(true);
						etMoreDetailLable1.requestFocus();
					}

				break;

			case R.id.lvSave:	
				getData();
				
				// Save requires the date, payable by, for, amount and due date; paid by, comment,
				// tax and extra details may be empty. strAmountOf is already "" for a zero or
				// negative amount, so such an amount fails here.
				if(!strEnterDate.equals("") && !strPayableBy.equals("") && !strFor.equals("") && !strAmountOf.equals("")&& !strDueByDate.equals("")){

					// Disabled before the write, so a second tap cannot store the same invoice
					// again while the activity is finishing.
					lvSave.setEnabled(false);
					DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(NewInvoice.this);
					// A failure in createDataBase is only toasted; openDataBase and the insert
					// still run.
					try{
						dbAdapter.createDataBase();
					} catch (Exception e) {
						Toast.makeText(NewInvoice.this, e.toString(), Toast.LENGTH_SHORT).show();
					}

					dbAdapter.openDataBase();
					// Generate passes "Y" in the position where this call passes "N"; the other
					// arguments are the same.
					dbAdapter.CreateSavedInvoiceEntry(strInvoiceNo,strEnterDate, strPayableBy, strFor, strAmountOf, strDueByDate,strMoreDetailLable1, strMoreDetailLable2, strMoreDetailLable3, strMoreDetail1, strMoreDetail2, strMoreDetail3, "N", strPaidBy,strComment,strTaxGstVat);

					dbAdapter.close();

					Toastmethod("Invoice Saved Successfully");
					prefs = PreferenceManager.getDefaultSharedPreferences(NewInvoice.this);  
					// The counter is advanced only on this successful path, after the insert; a
					// failed required-field check leaves it unchanged. commit writes
					// synchronously, before finish.
					prefs.edit().putInt("invoiceid",Invoice_No).commit(); 

					finish();


				}
				else
				{
					Toastmethod("Enter Remaining Field");
				}
				break;

			case R.id.lvGenerate:

				getData();
				// Generate requires the same fields as Save plus paid by.
				if(!strEnterDate.equals("") && !strPayableBy.equals("") && !strFor.equals("") && !strAmountOf.equals("") && !strDueByDate.equals("") && !strPaidBy.equals("")){

					DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(NewInvoice.this);
					try{
						dbAdapter.createDataBase();
					} catch (Exception e) {
						Toast.makeText(NewInvoice.this, e.toString(), Toast.LENGTH_SHORT).show();
					}
					dbAdapter.openDataBase();


					// The user's own details must exist before anything is stored: with no row the
					// invoice is neither stored nor counted, the button stays enabled and the form
					// stays open.
					Cursor cursorUserInfo = dbAdapter.getUserinfo();
					int company = cursorUserInfo.getColumnIndex("company");
					int address = cursorUserInfo.getColumnIndex("address");
					int phone_no = cursorUserInfo.getColumnIndex("phone_no");
					int email_id = cursorUserInfo.getColumnIndex("email_id");
					int firstname = cursorUserInfo.getColumnIndex("first_name");
					int lastname = cursorUserInfo.getColumnIndex("last_name");

					if(cursorUserInfo != null && cursorUserInfo.getCount() != 0)
					{
						// Disabled for the same reason as the Save button, so a repeated tap
						// cannot store a duplicate entry.
						lvGenerate.setEnabled(false);

						cursorUserInfo.moveToFirst();
						Company = cursorUserInfo.getString(company);
						Address =cursorUserInfo.getString(address);
						Phone_no = cursorUserInfo.getString(phone_no);
						Email_id=cursorUserInfo.getString(email_id);
						FirstName=cursorUserInfo.getString(firstname);
						LastName = cursorUserInfo.getString(lastname);


						// Stored before gen_invoice starts, with "Y" where Save passes "N".
						dbAdapter.CreateSavedInvoiceEntry(strInvoiceNo,strEnterDate, strPayableBy, strFor, strAmountOf, strDueByDate,strMoreDetailLable1, strMoreDetailLable2, strMoreDetailLable3, strMoreDetail1, strMoreDetail2, strMoreDetail3, "Y", strPaidBy,strComment,strTaxGstVat);

						Log.e("Company", Company);
						// Payable by travels under the key strReceivedFrom, and the number under
						// recipt_no in five-digit form. The names are trimmed; the other strings
						// go across as entered or as normalised by getData.
						Intent intent = new Intent(v.getContext(), gen_invoice.class);
						intent.putExtra("strEnterDate", strEnterDate);
						String Rec_NO = ReceiptNumberFormat(Invoice_No);	
						intent.putExtra("recipt_no", Rec_NO);
						intent.putExtra("Company", Company); 
						intent.putExtra("FirstName", FirstName.trim());
						intent.putExtra("LastName", LastName.trim());
						intent.putExtra("strReceivedFrom", strPayableBy);//payable by
						intent.putExtra("Address", Address);
						intent.putExtra("Phone_no", Phone_no);
						intent.putExtra("Email_id", Email_id);
						intent.putExtra("strFor",strFor);
						intent.putExtra("strAmountOf", strAmountOf);
						intent.putExtra("strDueByDate", strDueByDate);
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

						prefs = PreferenceManager.getDefaultSharedPreferences(NewInvoice.this);  
						// The counter is recorded and this screen finished right after the launch,
						// leaving gen_invoice on top.
						prefs.edit().putInt("invoiceid",Invoice_No).commit(); 
						finish();

					}
					else
					{
						// Shown when no user info row exists; OK opens MyDetail over this form,
						// which keeps its entries.
						AlertDialog alrt_my_details = new AlertDialog.Builder(NewInvoice.this).create();
						alrt_my_details.setTitle("WARNING");
						alrt_my_details.setMessage("Please Fill My Details!");
						alrt_my_details.setButton("OK",new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int which) {
							
								dialog.dismiss();
								Intent intent = new Intent(NewInvoice.this,MyDetail.class);
								startActivity(intent);
							}
						});

						alrt_my_details.show();
					}
					// The cursor and adapter are closed on both branches, after the values have
					// been read from the cursor.
					cursorUserInfo.close();
					dbAdapter.close();
				}
				else
				{
					Toastmethod("Enter Remaining Field");
				}

				break;
			}
		}
	};
	
	
	public int getLayoutXML() {
		return R.layout.newinvoice;		
	}
	/**
	 * Copies every input into the string fields used by save and generate. The amount and tax are
	 * rewritten as two-decimal text with a point in every locale, e.g. "12.5" becomes "12.50".
	 * Unparseable or empty input becomes "0.00" for the tax, and an amount that is not positive
	 * becomes "", so the required check stops it.
	 */
	public void getData(){

		strComment = etComment.getText().toString();
		// Stored unpadded, e.g. "42", unlike the five-digit recipt_no extra.
		strInvoiceNo = String.valueOf(Invoice_No);
		strEnterDate = etEnterDate.getText().toString();
		strPayableBy = etPayableBy.getText().toString();
		strFor =etFor.getText().toString();
		strAmountOf = etAmountOf.getText().toString();
        float amount = 0;
        try{amount = Float.parseFloat(strAmountOf);}catch(Exception e){}
		// For example, "3" becomes "3.00", and "abc" or "-2" become "", which fails the required
		// check.
		strAmountOf = amount > 0 ? String.format(Locale.US, "%.2f", amount) : "";
		strTaxGstVat = etTaxGstVat.getText().toString();
        float taxamount = 0;
        try{taxamount = Float.parseFloat(strTaxGstVat);}catch(Exception e){}
		strTaxGstVat = String.format(Locale.US, "%.2f", taxamount);
		strDueByDate = etDueByDate.getText().toString();
		strPaidBy = etPaidBy.getText().toString();
		// Extra details are read only while their block is visible; otherwise all six become "",
		// so text typed before hiding the block is not saved.
		if(lvMoreDetail.getVisibility() == View.VISIBLE){
			strMoreDetail1 =etMoreDetail1.getText().toString();
			strMoreDetailLable1 = etMoreDetailLable1.getText().toString();
			strMoreDetail2 = etMoreDetail2.getText().toString();
			strMoreDetailLable2 = etMoreDetailLable2.getText().toString();
			strMoreDetail3 = etMoreDetail3.getText().toString();
			strMoreDetailLable3 = etMoreDetailLable3.getText().toString();
		}
		else
		{
			strMoreDetail1  = "";strMoreDetailLable1="";strMoreDetail2="";strMoreDetailLable2="";strMoreDetail3="";strMoreDetailLable3="";
		}
	}
	public void Toastmethod(String msg){
		Toast.makeText(NewInvoice.this, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Builds a fresh dialog on each call with six fixed options; tapping one closes the dialog and
	 * writes that option text into the paid-by field, replacing any earlier choice. Cancelling
	 * leaves the field as it was.
	 */
	public void DialogShow(){
		final Dialog dialog = new Dialog(NewInvoice.this, R.style.cust_dialog);
		dialog.setContentView(R.layout.dialog_paidby);
		dialog.setTitle("SELECT PAID OPTION");
		dialog.setCancelable(true);
        final String PaidByOption[] = new String[]{"Cash","EFTPOS","Direct Debit","Cheque","Money Order", "Any" };
		ListView  lv_options = (ListView) dialog.findViewById(R.id.lvPaidBy);
		lv_options.setAdapter(new ArrayAdapter <String> (this,R.layout.listview_text, PaidByOption));
		
		lv_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				dialog.cancel();
				etPaidBy.setText(PaidByOption[position]);
			}
		});
		dialog.show();
	}
	
	/**
	 * Opens a calendar dialog for one field; choosing a day writes it into that field and closes
	 * the dialog. Today is marked when the dialog is shown and again after every month change.
	 */
	public void SelectDate(final EditText edittext){
		try{
		
			final Dialog dialogCalender = new Dialog(NewInvoice.this, R.style.cust_dialog);
			dialogCalender.setContentView(R.layout.displaycalender);
			dialogCalender.setTitle("SELECT DATE");
			dialogCalender.setCancelable(true);

			_calendar = (CalendarView) dialogCalender.findViewById(R.id.calendar_view);

			_calendar.setOnMonthChangedListener(new CalendarView.OnMonthChangedListener() {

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
					// Gives a two-digit day and month and a four-digit year, separated by dashes,
					// formatted in the device's default locale.
					SimpleDateFormat format=new SimpleDateFormat("dd-MM-yyyy");  
					String s_date = format.format(date);
					edittext.setText(s_date);

					dialogCalender.dismiss();
				}
			});			
			markDays();
			dialogCalender.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Marks only the current day, in cyan. It reads _calendar, so it must run after SelectDate
	 * assigns it.
	 */
	private void markDays(){
		_calendar.setDaysWithEvents(new CalendarDayMarker[] { new CalendarDayMarker(Calendar.getInstance(), Color.CYAN) });
	}
}
